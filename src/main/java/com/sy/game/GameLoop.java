/*
 * Keeps a static current screen that is updated and repainted on a thread the constructor starts,
 * which loops forever at a fixed frame delay. Each frame calls o.u() and then repaint, which
 * paints the current screen and then the ScreenStack into the frame buffer. Input callbacks go to
 * ScreenStack first. The current screen itself receives only pointer-down and key events, and only
 * when the stack is empty.
 */
package com.sy.game;

import javax.microedition.b.j;
import javax.microedition.b.l;
import javax.microedition.b.o;

/**
 * Game loop thread that updates and repaints the current screen.
 */
public final class GameLoop extends GameCanvas implements Runnable {

    /**
     * Milliseconds per frame; the default of 50 gives 20 frames a second.
     */
    private static long frameDelay = 50;
    private static o currentScreen;
    private Thread thread;

    public GameLoop() {
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    public static void setFrameRate(long fps) {
        // Integer division: 30 fps gives 33 ms, anything above 1000 gives 0 and no wait, and 0
        // throws ArithmeticException.
        frameDelay = 1000 / fps;
    }

    @Override
    public final void run() {

        while (true) {
            // Timing counts from before the update, so a frame whose update and paint take longer
            // than frameDelay starts the next one at once.
            long t0 = System.currentTimeMillis();

            if (currentScreen != null) {
                o.u();
                repaint();
            }

            // wait out the rest of the frame
            while (System.currentTimeMillis() - t0 < frameDelay) {
                Thread.yield();
            }
        }
    }

    public static void setCurrentScreen(o s) {
        currentScreen = s;
    }

    public static o getCurrentScreen() {
        return currentScreen;
    }

    @Override
    public final void onPointerUp() {
        // When the stack holds screens, dispatchPointerUp calls o.p() and returns false, so o.p()
        // runs here only with an empty stack.
        if (ScreenStack.dispatchPointerUp()) {
            o.p();
        }
    }

    @Override
    public final void onKeyDown(int keyCode) {

        keyCode = Math.abs(keyCode);
        if (ScreenStack.dispatchKey(Math.abs(keyCode))) {
            currentScreen.b(Math.abs(keyCode));
        }
    }

    @Override
    public final void onKeyUp(int keyCode) {
        o.r();
    }

    @Override
    protected final void paint(j g) {

        g.a(0x000000);
        g.c(0, 0, getScreenWidth(), getScreenHeight());

        if (currentScreen != null) {

            currentScreen.a(g);

            ScreenStack.paint(g);
            // The current screen's b gets true only when no stacked screen was painted over it.
            if (ScreenStack.getScreenCount() == 0) {
                currentScreen.b(true);
            } else {
                currentScreen.b(false);
            }
        }
    }

    @Override
    public final void onPointerDown(l p) {
        if (ScreenStack.dispatchPointer(p)) {
            currentScreen.a(p);
        }
    }

    @Override
    public final void onPointerMove() {
        if (ScreenStack.dispatchPointerMove()) {
            o.q();
        }
    }

    @Override
    public final void onBackPressed() {
        o.v();
    }
}
