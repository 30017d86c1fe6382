/*
 * Loads bg.mp3 when built, then calls g() if MIDlet.b().e() is true, else f() and
 * javax.microedition.c.b.a(true).
 */
package com.sy.game;

import javax.microedition.midlet.MIDlet;

public final class BackgroundMusic extends javax.microedition.b.c {

    public BackgroundMusic() {
        a("bg.mp3");
        if (MIDlet.b().e()) {
            g();
        } else {
            f();
            javax.microedition.c.b.a(true);
        }
    }
}
