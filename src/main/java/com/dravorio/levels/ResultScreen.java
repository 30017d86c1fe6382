/*
 * End-of-level screen that shows a "successed" or "fail" label sprite. On each frame after the
 * label finishes, it saves progress and acts on the result. A result of 1 clears the score and
 * hands a new LevelSelect (mode 0) or MainMenu to a(). Any other result calls completeLevel.
 */
package com.dravorio.levels;

import com.sy.android.GameScreen;
import com.sy.anim.sprites.DegreeSprite;
import javax.microedition.b.j;
import javax.microedition.b.o;
import javax.microedition.midlet.MIDlet;

public final class ResultScreen extends o {
    DegreeSprite resultLabel;
    private int result;

    public ResultScreen( int resultState ) {
        this.result = resultState;
        // Only 0 picks the success label, and only 1 takes the reset branch, so a value such as 2
        // shows "fail" and still completes the level.
        if (  resultState == 0  ) {
            this.resultLabel = new DegreeSprite( "successed", 2 );
        } else {
            this.resultLabel = new DegreeSprite( "fail", 2 );
        }
    }

    @Override
    public final void a( j g ) {
        g.a();
        g.b( MIDlet.f() );
        g.a( 16711680 );
        this.resultLabel.paintRotated( g );
        if ( this.resultLabel.isFinished() ) {
            GameScreen.instance.saveProgress();
            if ( result == 1 ) {
                GameScreen.score = 0;
                // Classic mode (0) returns to level selection; any other mode to the main menu.
                if ( BaseLevel.getGameMode() == 0 ) {
                    a( new LevelSelect() );
                } else {
                    a( new MainMenu() );
                }
            } else {
                GameScreen.instance.completeLevel();
            }
        }
    }
}
