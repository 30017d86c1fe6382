/*
 * Level picker for the chosen chapter. It reads the level flags from GameScreen once, at
 * construction. It draws the numbers 1 to 30 and puts a lock on every level whose flag is not
 * positive. When a level is picked, it sets BaseLevel.level, switches GameScreen to mode 0 and
 * builds that level through currentMode.
 */
package com.dravorio.levels;

import com.sy.android.GameScreen;
import javax.microedition.b.j;
import javax.microedition.b.l;
import javax.microedition.b.p;

public final class LevelSelect extends p {

    private int[] levelFlags;
    javax.microedition.b.k lockImage = e( 16 );
    javax.microedition.b.e levelDigits = f( 17 );

    public LevelSelect() {
        super( "main" );
        d( 2 );
        levelFlags = GameScreen.instance.getLevelFlags();
    }

    @Override
    public final void a( int i ) {
        GameScreen.clickSound.b();
        if ( i >= 0 ) {
            switch( i ) {
                case 30:
                    s();
                    break;
                default:
                    // A level can only be opened once its flag is positive; otherwise a
                    // "previous level not cleared" message is shown.
                    if ( levelFlags[ i ] > 0 ) {
                        BaseLevel.level = i;
                        GameScreen.instance.setMode(0);
                        GameScreen.instance.currentMode.buildLevel();
                    } else
                        a( new MessageDialog( "前一关还未通过" ), true );
                    break;
            }
        }
    }

    @Override
    public final void a( j g ) {
        super.a( g );
        for( int i = 0; i < 30; i++ ) {
            l p = g( i + 4 ).a().b();
            // The x argument of the second call is 10 for i below 9 (numbers 1 to 9) and -7 for
            // two-digit numbers. The calls after the digit pass the negatives of these pairs, so
            // the lock is drawn with only the (26,15) pair applied.
            p.a( 26, 15 );

            if ( i < 9 ) {
                p.a( 10, 15 );
            } else {
                p.a( -7, 15 );
            }
            g.a( levelDigits, p.a, p.b, i + 1 );
            if ( i < 9 )
                p.a( -10, -15 );
            else
                p.a( 7, -15 );
            if ( levelFlags[ i ] <= 0 )
                g.a( lockImage, p );
        }
    }
}
