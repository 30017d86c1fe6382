/*
 * Checks layoutText: colour tags vanish from the lines, their colour reaches each enclosed
 * character, and wrapping splits the text without losing characters.
 */
package com.dravorio.levels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sy.android.LinkTestRunner;
import com.sy.game.Screen;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The message text: colour tags, line breaks and wrapping to a width. */
@RunWith(LinkTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextScrollerTest {
    private static final int WHITE = 0xffffff, RED = 0xff0000, GREEN = 0x00ff00, YELLOW = 0xffff00;

    /**
     * charColors is private, so reflection reads it; each row holds one colour per character of
     * the matching line.
     */
    private static int[][] colors(TextScroller scroller) throws ReflectiveOperationException {
        Field field = TextScroller.class.getDeclaredField("charColors");
        field.setAccessible(true);
        return (int[][]) field.get(scroller);
    }

    @Test
    public void tagsColourTheirTextAndAreNotShown() throws Exception {
        TextScroller scroller = new TextScroller();
        // <1 opens red and > closes it, so of "abcde" only c and d are red.
        scroller.layoutText("ab<1cd>e", 1000);
        assertArrayEquals(new String[] {"abcde"}, scroller.lines);
        assertArrayEquals(new int[][] {{WHITE, WHITE, RED, RED, WHITE}}, colors(scroller));

        // A tag left open across line breaks keeps its colour on the following lines.
        scroller.layoutText("ab\n<2c\nd>", 1000);
        assertArrayEquals(new String[] {"ab", "c", "d"}, scroller.lines);
        assertArrayEquals(new int[][] {{WHITE, WHITE}, {GREEN}, {GREEN}}, colors(scroller));
    }

    @Test
    public void wrappingKeepsEveryCharacterAndItsColour() throws Exception {
        TextScroller scroller = new TextScroller();
        // Five widths of 'a' force the 16 visible characters onto several lines.
        int width = Screen.font.a('a') * 5;
        scroller.layoutText("<3aaaa>bbbbbbbbbbbb", width);
        assertTrue(scroller.getLineCount() >= 3);
        assertEquals("aaaabbbbbbbbbbbb", String.join("", scroller.lines));
        int[][] colors = colors(scroller);
        int index = 0;
        for (int[] line : colors) {
            for (int color : line) {
                // Counting across lines, the first four characters stay yellow from <3 and the
                // other twelve are white.
                assertEquals(index++ < 4 ? YELLOW : WHITE, color);
            }
        }
        assertEquals(16, index);
    }
}
