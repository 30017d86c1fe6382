/*
 * Turns a message with inline colour tags into wrapped lines and a colour table with one entry per
 * character, then draws it either centered or as a scrolling list. layoutText must run before
 * either draw method, because it fills lines, charColors, lineHeight, totalHeight and lineCount.
 * Every drawn line is shifted by scrollOffset. The scrolling draw moves scrollOffset by scrollStep
 * (3) when autoScroll or one of the static direction flags is set.
 */
package com.dravorio.levels;

import java.util.Vector;

public final class TextScroller extends com.sy.game.Screen {

    public String[] lines;
    private int[][] charColors;
    private static boolean scrollingForward;
    private static boolean scrollingBackward;
    private static char[] tagChars = new char[]{'<', '>'};
    private static char[] newlineChars = new char[]{'\n', 'n'};
    private int[] palette = new int[]{16777215, 16711680, 65280, 16776960, 16711935, 14247168, 9799017, 7961044, 12429019, 9163842};
    private int viewWidth;
    private int viewHeight;
    private int scrollOffset;
    private int pauseTicks;
    private int totalHeight;
    private int lineHeight;
    private int lineCount;
    private int firstLine;
    private boolean autoScroll = false;
    private int scrollStep;
    private boolean atEnd;

    public TextScroller() {
        scrollStep = 3;
        firstLine = 0;
    }

    /**
     * Returns 0 before layoutText has run, because reading the length of a null lines array throws
     * and the exception is caught.
     */
    public final int getLineCount() {
        int i = 0;
        try {
            i = lines.length;
        } catch (Exception ex) {
        }
        return i;
    }

    public final void layoutText( String text, int pixelWidth ) {
        int i=0;

        Vector vColor = new Vector();
        Vector vWord = new Vector();
        char[] chars = text.toCharArray();

        // "<N...>" colours the enclosed text with palette[N]
        for (; i < chars.length; i++) {
            if ( chars[i] != tagChars[0] ) {
                if( chars[i] != newlineChars[0] ) {
                    vWord.addElement( "" + chars[i] );
                    vColor.addElement( new int[]{palette[0]} );
                } else {
                    // Newlines, inside tags or outside, add text but no colour entry, so vColor
                    // holds exactly one entry for each visible character.
                    vWord.addElement( "\n" );
                }
            } else {
                // A '<' needs a character after it, or chars[i+1] throws. A '<' followed by a
                // non-digit is dropped and adds nothing to either list.
                int n = chars[   i+1   ] - '0';
                if ( n >= 0 && n <= 9 ) {
                    String subString = text.substring( i );
                    // The tag content runs from after the digit up to the first '>'. Afterwards i
                    // sits on the '>', which the loop's i++ then skips. For "<2ab>" at i=0 the
                    // content is "ab" and i becomes 4.
                    String tagContent = subString.substring( 2, subString.indexOf(  tagChars[ 1 ]  ) );
                    i = 2 + i + tagContent.length();

                    char[] contentChars = tagContent.toCharArray();
                    for( int p = 0; p < contentChars.length; p++ ) {
                        if( contentChars[ p ] != newlineChars[0] ) {
                            vColor.addElement( new int[]{ palette[ n ] } );
                        }
                    }
                    vWord.addElement( tagContent );
                }
            }
        }
        String wordString="";
        for( i = 0; i < vWord.size(); i++ ) {
            wordString += vWord.elementAt( i );
        }
        // The colour pass below takes one vColor entry, in order, for each character of each
        // wrapped line. The wrapped lines must therefore hold exactly the characters that received
        // colours.
        lines = wrapText( wordString, pixelWidth );
        charColors = new int[lines.length][];
        int p=0;
        for( i = 0; i < lines.length; i++ )  {
            char[] lineChars = lines[ i ].toCharArray();
            charColors[ i ] = new int[ lineChars.length ];
            for( int j = 0; j < lineChars.length; j++ ) {
                int[] cData = (int[])vColor.elementAt( p++ );

                charColors[i][j] = ( int )cData[ 0 ];
            }
        }
        lineHeight = font.e();

        if ( lines.length > 0 ) {
            // One extra line of height is reserved: 4 lines at 20 pixels give 100. With no lines,
            // totalHeight keeps its earlier value, or becomes one lineHeight if that value is not
            // positive.
            totalHeight = ( lines.length + 1 ) * lineHeight;
        }
        if ( totalHeight <= 0 ) {
            totalHeight = lineHeight;
        }
        lineCount = lines.length;
    }

    public final void drawScrolling( javax.microedition.b.j g, int y ) {
        if ( viewWidth > 0 && viewHeight > 0 ) {
            g.d( 5, y, viewWidth, viewHeight );
        }
        if ( lines != null ) {
            for( int line = 0; line < lineCount; line++ ) {
                // Any exception on a line, such as firstLine+line running past lines or a colour
                // row that is too short, silently ends the drawing of that line only.
                try {
                    int left = 0;
                    for( int cn = 0; cn < lines[ firstLine + line ].length(); cn++ ) {
                        char c = lines[ firstLine + line ].charAt( cn );
                        if( charColors != null ) {
                            g.a( charColors[firstLine+line][cn] );
                        }
                        g.a( c, left +  5, lineHeight * line + y + scrollOffset );
                        left += font.a( c );
                    }
                }
                catch (Exception ex) {
                }
            }
            // With autoScroll on, the text holds still for 10 frames after each reset and then
            // moves up by scrollStep every frame.
            if ( autoScroll ) {
                pauseTicks++;
                if ( pauseTicks > 10 ) {
                    scrollOffset -= scrollStep;
                }
            }
            // Once the text has moved past its full height plus half a line, it restarts from
            // viewHeight - lineHeight.
            if ( scrollOffset < -( totalHeight + lineHeight / 2 ) ) {
                scrollOffset = viewHeight - lineHeight;
                pauseTicks = 0;
            }
            // For example, totalHeight 1500 on a 1280-pixel screen puts the threshold at
            // -(1500-1280+50) = -270.
            if ( scrollOffset < -( totalHeight - com.sy.game.Screen.screenHeight + 50 ) ) {
                atEnd = true;
            } else {
                atEnd = false;
            }
        } else {
            return;
        }
        if ( scrollingForward ) {
            scrollOffset += scrollStep;
        } else if ( scrollingBackward ) {
            scrollOffset -= scrollStep;
        }
    }

    public final void drawCentered( javax.microedition.b.j g, int y ) {
        if( lines != null ) {
            for( int line = 0; line < lineCount; line++ ) {
                try {
                    // The width is measured on lines[line] while the characters come from
                    // lines[firstLine+line]. firstLine is only ever 0, so these are the same line.
                    int left = ( com.sy.game.Screen.screenWidth - font.a( lines[ line ] ) ) / 2;
                    int acc = 0;
                    for( int cn = 0; cn < lines[ firstLine + line ].length(); cn++ ) {
                        char c = lines[ firstLine + line ].charAt( cn );
                        if( charColors != null ) {
                            g.a( charColors[ firstLine + line ][ cn ] );
                        }
                        g.a( c, left + acc, lineHeight * line + y + scrollOffset );
                        acc += font.a( c );
                    }
                }
                catch (Exception ex) {
                }
            }
        }
    }
}
