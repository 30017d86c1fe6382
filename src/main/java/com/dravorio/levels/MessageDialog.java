/*
 * Message box whose whole state lives in static fields, so each new MessageDialog resets the
 * shared animation. Each paint call advances one step. slideOffset falls by 4 per frame from 20 to
 * 0, and then the text shows while frameCounter counts up to 61. Past 60, unless keepOpen is set,
 * dismissed is set. The box then slides shut by 4 per frame until slideOffset reaches boxH, and at
 * that point b(0) is called and opening is cleared.
 */
package com.dravorio.levels;

import javax.microedition.b.j;
import javax.microedition.b.l;
import javax.microedition.b.o;

public final class MessageDialog extends o {
    private static boolean dismissed = false;
    private static boolean textShown = false;
    private static boolean opening = false;
    private static TextScroller textScroller = new TextScroller();
    private static int slideOffset = 20;
    private static byte frameCounter = 0;
    private static int cooldown = 0;
    private static boolean keepOpen;

    public MessageDialog( String msg ) {
        dismissed = textShown = false;
        opening = true;
        frameCounter = 0;
        slideOffset = 20;
        int margin = font.a( '\u5bbd' );
        textScroller.layoutText( msg, screenWidth - margin * 2 - 2 );
        cooldown = 0;
    }

    @Override
    public final void a( j g ) {
        g.d( 0, 0, screenWidth, screenHeight );
        // The height is g.b().e() plus 2 for each text line, plus 8. For example, 3 lines with a
        // value of 20 give 3*22+8 = 74.
        int boxH = textScroller.getLineCount() * (  g.b().e() + 2  ) + 8;
        int boxY = ( screenHeight - boxH ) / 2;

        g.a(  1841428  );
        g.c( -1, slideOffset + boxY - 2, screenWidth + 2, boxH - slideOffset * 2 );
        if ( textShown ) {
            g.a(  15866651  );
            if ( textScroller.getLineCount() > 1 )
                textScroller.drawScrolling( g, boxY + 4 );
            else {
                textScroller.drawCentered( g, boxY + 4 );
            }
            if ( frameCounter < 61 ) {
                frameCounter++;
            }
        }
        if ( frameCounter > 60 && !keepOpen ) {
            dismissed = true;
            frameCounter = 0;
        }
        g.a(  8947316  );
        g.b( -1, slideOffset + boxY - 2, screenWidth + 2, boxH - slideOffset * 2 );
        g.a(  1184012  );
        boxY--;
        g.b( -1, boxY + slideOffset, screenWidth + 2, boxH - 2 - slideOffset * 2 );
        // The box slides in only while it is opening and not dismissed. In every other case it
        // slides out and the text is hidden.
        if ( !( opening && !dismissed ) ) {
            slideOffset += 4;
            textShown = false;
            if ( slideOffset >= boxH ) {
                slideOffset = boxH;
                b( 0 );
                opening = false;
            }
        } else if (  ( slideOffset -= 4 ) < 0  ) {
            slideOffset = 0;
            textShown = true;
        }
        if ( cooldown > 0 )
            cooldown--;
    }

    @Override
    public final boolean a( l p ) {
        b( 0 );
        return true;
    }

    @Override
    public final void a_() {
    }

    @Override
    public final void b( int key ) {
        // Keys act only when cooldown is not positive. The constructor sets cooldown to 0, so the
        // first key acts at once.
        if ( cooldown <= 0 ) {
            s();
        }
    }
}
