/*
 * Static stack of o screens held in a Vector whose last element is the top. paint walks from
 * bottom to top. The dispatch methods send input only to the top and return true when the stack is
 * empty, so the caller handles it instead. Removal through a non-transparent push, pop or clear
 * calls a_() on each screen it removes.
 */
package com.sy.game;

import java.util.Vector;

import javax.microedition.b.j;
import javax.microedition.b.l;
import javax.microedition.b.o;

/**
 * Manages all of the currently running screens.
 */
public final class ScreenStack {

    private static Vector screens = new Vector();

    public static int getScreenCount() {
        return screens.size();
    }

    public static void paint(j g) {
        // Screen.screenWidth and screenHeight are the values GameCanvas.setScreenSize stored.
        g.d(0, 0, Screen.screenWidth, Screen.screenHeight);
        if (screens.size() > 0) {
            for (int i = 0; i < screens.size(); i++) {
                ((o) screens.elementAt(i)).a(g);
            }
        }
    }

    public static void push(o screen, boolean transparent) {
        o before = null;
        if (screens.size() > 0) {
            before = (o) screens.lastElement();
        }

        screens.addElement(screen);
        // A non-transparent push drops the previous top and calls its a_(), while a transparent
        // push keeps it beneath. Pushing the current top again removes its first, lower entry and
        // still calls its a_().
        if (!transparent) {
            screens.removeElement(before);
            if (before != null) {
                before.a_();
            }
        }
    }

    public static boolean dispatchKey(int k) {
        int index = screens.size() - 1;
        if (index >= 0) {
            ((o) screens.elementAt(index)).b(k);
            return false;
        }
        return true;
    }

    public static boolean dispatchPointer(l p) {
        int index = screens.size() - 1;
        if (index >= 0) {
            ((o) screens.elementAt(index)).a(p);
            return false;
        }
        return true;
    }

    /**
     * Each screen gets its a_() release call before the stack is emptied, as with pop.
     */
    public static void clear() {
        int size = screens.size();
        for (int i = 0; i < size; i++) {
            ((o) screens.elementAt(i)).a_();
        }
        screens.removeAllElements();
    }

    public static void pop() {
        if (screens.size() > 0) {
            o back = (o) screens.lastElement();
            screens.removeElement(back);
            back.a_();
        }
    }

    public static boolean dispatchPointerUp() {
        if (screens.size() > 0) {
            screens.lastElement();
            // With screens stacked, the static o.p() runs here rather than a call on the top
            // screen.
            o.p();
            return false;
        }
        return true;
    }

    public static boolean dispatchPointerMove() {
        if (screens.size() > 0) {
            screens.lastElement();
            o.q();
            return false;
        }
        return true;
    }

    public static o getTop() {
        if (screens.size() > 0) {
            return (((o) screens.lastElement()));
        } else {
            return GameLoop.getCurrentScreen();
        }
    }

    public static o getPrevious() {
        // Second from the top: with three screens this is index 1. With fewer than two, the
        // current screen is returned, as getTop does when the stack is empty.
        int index = screens.size() - 2;
        if (index >= 0) {
            return (o) screens.elementAt(index);
        }
        return GameLoop.getCurrentScreen();
    }
}
