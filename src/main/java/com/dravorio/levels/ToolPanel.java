package com.dravorio.levels;

import com.sy.android.GameScreen;
import com.sy.android.Link;
import com.sy.anim.sprites.RadianSprite;
import java.util.Vector;
import javax.microedition.b.j;
import javax.microedition.b.l;
import javax.microedition.b.m;

public final class ToolPanel {
    /**
     * The counts are ordered bonus time, hint, swap, shuffle. They are drawn in a 2x2 grid: s%2
     * picks the column and s/2 picks the row.
     */
    public int[] toolCounts = new int[]{5, 5, 5, 5};
    m toolBatch = new m();
    private int maxCoins = 1000;
    private int hudY = 1000;
    private GameScreen game;
    private javax.microedition.b.e toolIcons;

    public ToolPanel( GameScreen gameScreen ) {
        game = gameScreen;
        RadianSprite sprite = game.getUiSprite();
        toolIcons = sprite.newNumberStrip( "toolNum.png" );
        toolBatch.a( sprite.getImage( "ui05.png" ) );
        l p = sprite.getFirstFrame().getBounds().b();
        p.a( 9, 9 );
        toolBatch.a( p );
    }

    public final void useBonusPoints() {
        if ( toolCounts[ 0 ] > 0 ) {
            // Adds 50 to the remaining time, capped at maxCoins (1000). The charge is used even
            // when the time is already at the cap.
            game.timeLeft += 50;
            if ( game.timeLeft > maxCoins ) {
                game.timeLeft = maxCoins;
            }
            toolCounts[ 0 ]--;
        }
    }

    public final void setHudY( int y ) {
        hudY = y;
    }

    public final void draw( j g ) {

        int[] skillIconX = new int[]{84, 194};
        int[] skillIconY = new int[]{418, 516};

        // The HUD is positioned horizontally by the time left.
        this.toolBatch.a( game.timeLeft, hudY );
        toolBatch.a( g );
        for( int s = 0; s < this.toolCounts.length; s++ ) {
            toolIcons.a( g, skillIconX[ s % 2 ], skillIconY[ s / 2], toolCounts[ s ] );
        }
    }

    public final void useHint() {
        if ( toolCounts[ 1 ] > 0 ) {
            game.findAndSelectPair();
            if ( toolCounts[ 1 ] > 0 ) {
                toolCounts[ 1 ]--;
            }
        }
    }

    public final void useSkip() {
        if ( toolCounts[3] > 0 ) {
            game.boardGenerator.scrambleCells();
            toolCounts[3]--;
        }
    }

    public final void useSwap() {
        if ( toolCounts[2] > 0 ) {
            Vector pair = game.boardGenerator.findFirstMatch( game.getTiles() );
            if ( pair.size() == 2 ) {
                l u = (l)pair.elementAt( 0 );
                l v = (l)pair.elementAt( 1 );
                Link link = game.link;
                link.firstCell.d( u );
                link.secondCell.d( v );
            }
            // The charge is spent even when findPair returns no pair.
            toolCounts[2] = toolCounts[2] - 1;
        }
    }
}
