/*
 * Main menu that resets GameScreen.score to 0 when it is built. Choice 0 sets mode 0 and hands a
 * new ChapterScreen to a(). Choice 1 sets mode 1 and builds a level at once from the current
 * BaseLevel.level. The other cases call framework methods.
 */
package com.dravorio.levels;

import com.sy.android.GameScreen;
import javax.microedition.midlet.MIDlet;

public final class MainMenu extends javax.microedition.b.c {

    public MainMenu() {
        super("main",1);
        t();
        GameScreen.score = 0;
        if (!h()) c(1);
    }

    @Override
    public final void a( int i ) {
        o();
        switch( i ) {
            case 0:
                GameScreen.instance.setMode(0);
                a(new ChapterScreen(), true);
                break;
            case 1:
                GameScreen.instance.setMode(1);
                GameScreen.instance.currentMode.buildLevel();
                break;
            case 3:
                i();
                break;
            case 4:
                MIDlet.b().h();
                break;
            case 5:
                MIDlet.b().g();
                break;
            case 6:
                j();
                break;
        }
    }
}
