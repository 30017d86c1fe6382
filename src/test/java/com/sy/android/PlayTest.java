/*
 * Plays classic and challenge rounds end to end on a freshly started game, tapping and painting
 * frames through Play, then checks the GameScreen instance's board, score, timer, tool counts and
 * saved record. Every test begins with Play.start, which resets the static score, level, mode and
 * unlock state, so no test depends on another having run first. The private helpers read the board
 * while holding the loop object, the same monitor Play.until and Play.top hold while they read
 * game state, so a search and its read see one board.
 */
package com.sy.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Vibrator;

import com.dravorio.levels.BaseLevel;
import com.dravorio.levels.ChapterScreen;
import com.dravorio.levels.LevelSelect;
import com.dravorio.levels.MainMenu;
import com.dravorio.levels.MessageDialog;
import com.dravorio.levels.ResultScreen;
import com.dravorio.levels.ToolPanel;
import com.sy.game.ScreenStack;

import java.util.Arrays;
import java.util.Vector;

import javax.a.a.d;

import javax.microedition.b.l;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Classic and challenge play: menus to a board, matching, results, time out and the tools. */
@RunWith(LinkTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class PlayTest {

    private static GameScreen game() {
        return GameScreen.instance;
    }

    /** The first pair that the game itself can link. */
    private static l[] linkablePair() {
        synchronized (Play.loop()) {
            // findFirstMatch returns the cells as a Vector; only its first two elements are used.
            Vector pair = game().boardGenerator.findFirstMatch(game().tiles);
            return new l[] {(l) pair.elementAt(0), (l) pair.elementAt(1)};
        }
    }

    private static int type(l cell) {
        // The tiles array is indexed row first, so cell.b picks the row and cell.a the column, as
        // keepOnly's new l(col, row) shows; a type of 0 is an empty cell.
        return game().tiles[cell.b][cell.a].type;
    }

    /** Empties every cell but the two given. */
    private static void keepOnly(l[] pair) {
        synchronized (Play.loop()) {
            Cell[][] tiles = game().tiles;
            for (int row = 0; row < tiles.length; row++) {
                for (int col = 0; col < tiles[row].length; col++) {
                    // Each position is rebuilt as a new l and compared with both kept cells
                    // through l.a, so only the two given positions keep their type.
                    if (!pair[0].a(new l(col, row)) && !pair[1].a(new l(col, row))) {
                        tiles[row][col].type = 0;
                    }
                }
            }
        }
    }

    private static int[] types() {
        synchronized (Play.loop()) {
            // Flattens the board row by row into one array, so two boards compare element by
            // element and, once sorted, by how many tiles of each type they hold.
            return Arrays.stream(game().tiles).flatMapToInt(row -> Arrays.stream(row).mapToInt(cell -> cell.type)).toArray();
        }
    }

    @Test
    public void classicModeOpensLevelsFromTheMap() {
        Play.start();
        Play.tap(Play.CLASSIC);
        assertTrue(Play.top() instanceof ChapterScreen);
        Play.tap(Play.CHAPTER_1);
        assertTrue(Play.top() instanceof LevelSelect);
        // Tapping level index 4 brings up a MessageDialog instead of a board, and a second tap at
        // the same point closes it again.
        Play.tap(Play.levelCell(4));
        assertTrue(Play.top() instanceof MessageDialog);
        Play.tap(Play.levelCell(4));
        assertTrue(Play.top() instanceof LevelSelect);

        Play.tap(Play.levelCell(0));
        synchronized (Play.loop()) {
            // A running level leaves nothing on the ScreenStack; Play.start set BaseLevel.level to
            // 2, so reading 0 shows the tap on level index 0 chose it.
            assertEquals(0, ScreenStack.getScreenCount());
            assertEquals(0, BaseLevel.level);
            // map.z1's 0.m: 8 columns by 6 rows with 24 tiles.
            assertEquals(6, game().tiles.length);
            assertEquals(8, game().tiles[0].length);
            assertEquals(24, game().boardGenerator.countGems());
        }
        // Samples 113 game pixels right of and below the board's corner and requires the colour
        // there not to match the given green.
        int shown = Play.pixel(new int[] {game().boardArea.a + 105 + 8, game().boardArea.b + 105 + 8});
        assertFalse(Play.shows(0x1f4d2e, shown));
    }

    @Test
    public void matchingPairsVanishAndScore() {
        Play.start();
        Play.openLevel(0);
        l[] pair = linkablePair();
        int kind = type(pair[0]);
        Play.tapCell(pair[0]);
        Play.tapCell(pair[1]);
        // Removal is awaited over frames with Play.until rather than checked right after the
        // second tap.
        Play.until(() -> type(pair[0]) == 0 && type(pair[1]) == 0);
        // One match scores level + 1, which is 1 on level index 0.
        assertEquals(BaseLevel.level + 1, GameScreen.score);
        assertTrue(kind > 0);
        Vibrator vibrator = (Vibrator) MIDlet.b().getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow keeps the last vibration pattern: a 10 ms delay, then 20 ms on.
        assertArrayEquals(new long[] {10, 20}, Shadows.shadowOf(vibrator).getPattern());

        // An equal pair with no path: the selection moves to the second tile.
        l[] blocked = null;
        synchronized (Play.loop()) {
            Cell[][] tiles = game().tiles;
            // Walks all 48 cells of the 8-by-6 board as i = row * 8 + col, pairs each with every
            // later cell, and keeps the first same-type pair for which findConnection finds no
            // path.
            for (int i = 0; i < 48 && blocked == null; i++) {
                for (int j = i + 1; j < 48 && blocked == null; j++) {
                    l a = new l(i % 8, i / 8), b = new l(j % 8, j / 8);
                    if (type(a) > 0 && type(a) == type(b) && game().boardGenerator.findConnection(a, b).size() == 0) {
                        blocked = new l[] {a, b};
                    }
                }
            }
        }
        Play.tapCell(blocked[0]);
        Play.tapCell(blocked[1]);
        synchronized (Play.loop()) {
            assertTrue(game().hasSelection);
            // After the blocked second tap, firstCell holds that second cell and both tiles are
            // still on the board.
            assertTrue(game().firstCell.a(blocked[1]));
            assertTrue(type(blocked[0]) > 0 && type(blocked[1]) > 0);
        }
        // The same tile twice clears the selection.
        Play.tapCell(blocked[1]);
        synchronized (Play.loop()) {
            assertFalse(game().hasSelection);
        }
    }

    @Test
    public void clearedBoardOpensTheNextLevel() throws Exception {
        Play.start();
        Play.openLevel(0);
        l[] pair = linkablePair();
        // With only the pair left, a single match empties the board.
        keepOnly(pair);
        Play.tapCell(pair[0]);
        Play.tapCell(pair[1]);
        Play.until(() -> Play.top() instanceof ResultScreen);
        // Twelve more frames let the result screen draw before (450, 330) is sampled for the value
        // Play names SOUND_ON; the time-out test reads SOUND_OFF at the same point.
        Play.frames(12);
        assertTrue(Play.shows(0x2e9d4a, Play.pixel(new int[] {450, 330})));
        // The result screen moves on by itself to level index 1 with a fresh 24-tile board.
        Play.until(() -> BaseLevel.level == 1 && game().tiles != null);
        synchronized (Play.loop()) {
            assertEquals(0, ScreenStack.getScreenCount());
            assertEquals(1, game().getLevelFlags()[1]);
            assertEquals(24, game().boardGenerator.countGems());
        }
        // record() lists the 120 level flags first, so index 1 is the flag just set in memory.
        assertEquals(1, Play.record()[1]);
    }

    @Test
    public void clearingTheLastLevelOfAChapterGoesOn() throws Exception {
        Play.start();
        Play.tap(Play.CLASSIC);
        Play.tap(Play.CHAPTER_1);
        // Every level flag is set so level index 29 can be opened; answerPaid(true) decides how
        // the BUY tap that follows is answered.
        Arrays.fill(game().getLevelFlags(), 1);
        Play.tap(Play.levelCell(29));
        d.answerPaid(true);
        Play.tap(Play.BUY);
        l[] pair = linkablePair();
        keepOnly(pair);
        // The hint tool links the one remaining pair itself, clearing the board with no taps on
        // cells.
        Play.tap(Play.TOOL_HINT);
        Play.until(() -> Play.top() instanceof ResultScreen);
        Play.until(() -> BaseLevel.level == 30 && game().tiles != null);
        synchronized (Play.loop()) {
            assertEquals(0, ScreenStack.getScreenCount());
            assertTrue(game().boardGenerator.countGems() > 0);
        }
        int[] saved = Play.record();
        // Index 121 of the record is the second of the four tool counts, 4 after the one hint;
        // index 125 is the unlock flag, 1 after the paid BUY.
        assertEquals(4, saved[121]);
        assertEquals(1, saved[125]);
    }

    @Test
    public void timeOutShowsFailThenGoesBack() {
        Play.start();
        Play.openLevel(0);
        // The timer loses one unit every third frame.
        synchronized (Play.loop()) {
            // Under the lock, 30 frames take 10 units off the timer: 300 becomes 290.
            game().timeLeft = 300;
            Play.frames(30);
            assertEquals(290, game().timeLeft);
        }
        // With a single unit left, the level ends within a few frames and shows its result.
        game().timeLeft = 1;
        Play.until(() -> Play.top() instanceof ResultScreen);
        Play.frames(12);
        // The result at (450, 330) now shows the SOUND_OFF value, where a cleared board showed
        // SOUND_ON.
        assertTrue(Play.shows(0xb83232, Play.pixel(new int[] {450, 330})));
        Play.until(() -> Play.top() instanceof LevelSelect);

        // Taps a path from level select back to the main menu and then into a challenge round.
        Play.tap(Play.BACK);
        Play.tap(Play.SETTINGS);
        Play.tap(Play.MAIN_MENU);
        Play.tap(Play.CHALLENGE);
        game().timeLeft = 1;
        // A challenge time-out returns to the main menu and resets the score to 0.
        Play.until(() -> Play.top() instanceof MainMenu);
        assertEquals(0, GameScreen.score);
    }

    @Test
    public void toolsSpendTheirCounts() {
        Play.start();
        Play.openLevel(0);
        ToolPanel tools = game().statusBar;

        game().timeLeft = 500;
        Play.tap(Play.TOOL_TIME);
        // The time tool adds up to 50 units: from 500 the result must land above 540 and at most
        // at 550; from 990 it may not pass 1000.
        assertTrue(game().timeLeft > 540 && game().timeLeft <= 550);
        game().timeLeft = 990;
        Play.tap(Play.TOOL_TIME);
        assertTrue(game().timeLeft > 990 && game().timeLeft <= 1000);

        Play.tap(Play.TOOL_SWAP);
        synchronized (Play.loop()) {
            Link link = game().link;
            // The swap tool marks two distinct cells of one type; a column above 0 keeps the left
            // column of the empty ring out.
            assertTrue(link.highlightFirst.a > 0 && !link.highlightFirst.a(link.highlightSecond));
            assertEquals(type(link.highlightFirst), type(link.highlightSecond));
        }

        int[] before = types();
        Play.tap(Play.TOOL_MIX);
        int[] after = types();
        // Mixing must change the order of the types but keep their counts: the arrays differ as
        // they are and match once both are sorted.
        assertFalse(Arrays.equals(before, after));
        Arrays.sort(before);
        Arrays.sort(after);
        assertArrayEquals(before, after);

        l[] pair = linkablePair();
        Play.tap(Play.TOOL_HINT);
        Play.until(() -> type(pair[0]) == 0 && type(pair[1]) == 0);
        // Two time uses and one each of swap, mix and hint leave {3, 4, 4, 4}, from a start of 5
        // each.
        assertArrayEquals(new int[] {3, 4, 4, 4}, tools.toolCounts);

        // At 0 a tool does nothing.
        Arrays.fill(tools.toolCounts, 0);
        game().timeLeft = 500;
        int[] board = types();
        Play.tap(Play.TOOL_TIME);
        Play.tap(Play.TOOL_HINT);
        Play.tap(Play.TOOL_MIX);
        synchronized (Play.loop()) {
            // With every count at 0, the timer may only have fallen, hint selects nothing, mix
            // leaves the board unchanged and no count drops below 0.
            assertTrue(game().timeLeft <= 500);
            assertFalse(game().hasSelection);
            assertArrayEquals(board, types());
            assertArrayEquals(new int[] {0, 0, 0, 0}, tools.toolCounts);
        }
    }

    @Test
    public void challengeSlidesTilesAndKeepsTheBest() throws Exception {
        Play.start();
        Play.tap(Play.CHALLENGE);
        synchronized (Play.loop()) {
            // Challenge mode is game mode 1 and opens its board at once, without the map screens.
            assertEquals(1, BaseLevel.getGameMode());
            // 1280x720 with 105-pixel tiles: 7 rows of 11, 44 of the 45 inner cells filled.
            assertEquals(7, game().tiles.length);
            assertEquals(11, game().tiles[0].length);
            assertEquals(44, game().boardGenerator.countGems());
        }
        l[] pair = linkablePair();
        // Emptying all but the pair lets one match clear the challenge board and move it to level
        // 1.
        keepOnly(pair);
        Play.tapCell(pair[0]);
        Play.tapCell(pair[1]);
        Play.until(() -> BaseLevel.level == 1 && game().tiles != null && Play.top() == game());
        // The match on level index 0 scores 0 + 1 = 1.
        assertEquals(1, GameScreen.score);

        // Level 1's pattern slides every row's tiles to the left after a match.
        l[] next = linkablePair();
        Play.tapCell(next[0]);
        Play.tapCell(next[1]);
        // The match on level 1 scores 1 + 1 = 2, so the total reaches 3.
        Play.until(() -> GameScreen.score == 3);
        synchronized (Play.loop()) {
            for (Cell[] row : game().tiles) {
                // Starts at column 2 because column 0 is the empty ring: no tile may have an empty
                // cell directly on its left.
                for (int col = 2; col < row.length; col++) {
                    assertFalse(row[col].type > 0 && row[col - 1].type == 0);
                }
            }
        }
        assertEquals(3, Play.bestScore());

        game().timeLeft = 1;
        Play.until(() -> Play.top() instanceof MainMenu);
        // The time-out resets the score to 0 but keeps the best of 3, both in memory and at record
        // index 124.
        assertEquals(0, GameScreen.score);
        assertEquals(3, Play.bestScore());
        assertEquals(3, Play.record()[124]);
    }
}
