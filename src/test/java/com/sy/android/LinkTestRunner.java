/*
 * Robolectric runner whose sandbox class loader also takes in javax.microedition and javax.a
 * classes, reusing the configuration the base runner builds for each test method.
 */
package com.sy.android;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads javax.* classes into its sandbox, yet the framework's javax.microedition
 * classes (and the javax.a billing stand-in) are the project's own and extend Android classes:
 * this runner has the sandbox load them too.
 */
public final class LinkTestRunner extends RobolectricTestRunner {

    public LinkTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new Configuration(super.createClassLoaderConfig(method));
    }

    private static final class Configuration extends InstrumentationConfiguration {

        Configuration(InstrumentationConfiguration base) {
            // The super call only satisfies the constructor; the loop below overwrites every
            // instance field with the base configuration's value, so this object behaves like the
            // base apart from shouldAcquire.
            super(Collections.emptyMap(), Collections.emptySet(), Collections.emptyList(),
                    Collections.emptySet(), Collections.emptySet(), Collections.emptySet(),
                    Collections.emptySet(), Collections.emptySet(), null);
            try {
                for (Field field : InstrumentationConfiguration.class.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(this, field.get(base));
                    }
                }
            } catch (IllegalAccessException e) {
                // An access failure stops the run instead of leaving a half-copied configuration.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean shouldAcquire(String name) {
            // The khronos subpackage is left to the base rule, while any other javax.microedition
            // or javax.a class, and anything the base acquires, is loaded by the sandbox.
            return name.startsWith("javax.microedition.") && !name.startsWith("javax.microedition.khronos.")
                    || name.startsWith("javax.a.") || super.shouldAcquire(name);
        }
    }
}
