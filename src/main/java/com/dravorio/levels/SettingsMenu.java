/*
 * System menu with four choices. Choice 3 hands a new MainMenu to a(), and choice 0 calls s().
 * Choice 1 rebuilds the current level. Choice 2 flips the option and passes the new value to
 * GameScreen.setOptionState.
 */
package com.dravorio.levels;

import com.sy.android.GameScreen;

public final class SettingsMenu extends javax.microedition.b.c {

    public SettingsMenu() {
        super("system");
        if (!h()) c(1);
    }

    @Override
    public final void a( int i ) {
        GameScreen.clickSound.b();
        if ( i >= 0 ) {
            switch( i ) {
                case 3:
                    a( new MainMenu() );
                    break;
                case 0:
                    s();
                    break;
                case 1:
                    // Restart rebuilds the current level without advancing it.
                    GameScreen.instance.currentMode.buildLevel();
                    t();
                    break;
                case 2:
                    // The value sent to setOptionState matches the one given to c: 1 when h() is
                    // true, otherwise 0.
                    if ( h() ) {
                        c(1);
                        GameScreen.instance.setOptionState( 1 );
                    } else {
                        c(0);
                        GameScreen.instance.setOptionState( 0 );
                    }
                    j();
                    break;
            }
        }
    }
}
