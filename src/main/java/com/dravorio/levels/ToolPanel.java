/*
 * Holds four tool charges, 5 of each, and draws their counts along with the time bar. Index 0 adds
 * time and index 1 asks GameScreen for a hint pair. Index 2 highlights the first matching pair
 * through game.link, and index 3 scrambles the board. Each use costs one charge and does nothing
 * when that count is 0.
 */
package com.dravorio.levels;

import com.sy.android.GameScreen;
import com.sy.android.Link;
import com.sy.anim.sprites.RadianSprite;
import java.util.Vector;
import javax.microedition.b.j;
import javax.microedition.b.l;
import javax.microedition.b.m;

public final class ToolPanel {
    public int[] toolCounts = new int[]{5, 5, 5, 5};
    m timeBar = new m();
    private int maxTime = 1000;
    /**
     * timeLimit is the bar's full scale and is set for each level through setTimeLimit. maxTime
     * separately caps the bonus time, so a level whose limit is below 1000 can be topped up past
     * its own limit.
     */
    private int timeLimit = 1000;
    private GameScreen game;
    private javax.microedition.b.e toolDigits;

    public ToolPanel( GameScreen gameScreen ) {
        game = gameScreen;
        RadianSprite sprite = game.getUiSprite();
        toolDigits = sprite.newNumberStrip( "toolNum.png" );
        timeBar.a( sprite.getImage( "ui05.png" ) );
        l p = sprite.getFirstFrame().getBounds().b();
        p.a( 9, 9 );
        timeBar.a( p );
    }

    public final void useBonusTime() {
        if ( toolCounts[ 0 ] > 0 ) {
            // Adds 50 to the remaining time, capped at maxTime (1000). The charge is used even
            // when the time is already at the cap.
            game.timeLeft += 50;
            if ( game.timeLeft > maxTime ) {
                game.timeLeft = maxTime;
            }
            toolCounts[ 0 ]--;
        }
    }

    public final void setTimeLimit( int limit ) {
        timeLimit = limit;
    }

    public final void draw( j g ) {

        // Counts are laid out in a 2x2 grid: index s uses column s%2 and row s/2, so tool 3 is
        // drawn at (194,516).
        int[] skillIconX = new int[]{84, 194};
        int[] skillIconY = new int[]{418, 516};

        // The bar shows timeLeft/timeLimit of its width.
        this.timeBar.a( game.timeLeft, timeLimit );
        timeBar.a( g );
        for( int s = 0; s < this.toolCounts.length; s++ ) {
            toolDigits.a( g, skillIconX[ s % 2 ], skillIconY[ s / 2], toolCounts[ s ] );
        }
    }

    public final void useHint() {
        if ( toolCounts[ 1 ] > 0 ) {
            game.findAndSelectPair();
            // The charge is taken after findAndSelectPair whatever the call found, as long as the
            // count is still positive.
            if ( toolCounts[ 1 ] > 0 ) {
                toolCounts[ 1 ]--;
            }
        }
    }

    public final void useShuffle() {
        if ( toolCounts[3] > 0 ) {
            game.boardGenerator.scrambleCells();
            toolCounts[3]--;
        }
    }

    public final void useSwap() {
        if ( toolCounts[2] > 0 ) {
            Vector pair = game.boardGenerator.findFirstMatch( game.getTiles() );
            // If the Vector holds anything other than exactly two points, the highlights stay as
            // they were.
            if ( pair.size() == 2 ) {
                l u = (l)pair.elementAt( 0 );
                l v = (l)pair.elementAt( 1 );
                Link link = game.link;
                link.highlightFirst.d( u );
                link.highlightSecond.d( v );
            }
            // The charge is spent even when findFirstMatch returns no pair.
            toolCounts[2] = toolCounts[2] - 1;
        }
    }
}
