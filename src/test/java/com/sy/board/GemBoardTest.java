/*
 * Tests the board's rules on small boards drawn as strings, where '.' is an empty cell and a digit
 * is a tile of that kind, and reads boards back the same way. The helpers build a board through
 * createBoard and then overwrite every cell, so the random deal does not affect these tests.
 * assertLinked checks any vector from findConnection: it must have two to four points, each run
 * between points must be straight, and every cell a run passes over must be empty. The pattern and
 * dealing tests compare whole boards, or counts of kinds, against expected results.
 */
package com.sy.board;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sy.android.Cell;
import com.sy.android.LinkTestRunner;

import java.util.Vector;

import javax.microedition.b.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The board's rules: the path search, the sliding patterns and the dealing of pairs. */
@RunWith(LinkTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GemBoardTest {

    /** A board drawn row by row: '.' empty, a digit a tile of that kind. */
    private static GemBoard board(String... rows) {
        GemBoard board = new GemBoard();
        // createBoard with one kind sizes the grid as rows.length by rows[0].length, and the loop
        // then overwrites the dealt cells; every row is assumed to be as long as the first.
        board.createBoard(1, rows.length, rows[0].length());
        Cell[][] grid = board.getGrid();
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                // Subtracting '0' turns a digit into its kind, so '9' gives kind 9, which the
                // tests use as a wall that never matches a 1 or 2.
                grid[y][x].type = rows[y].charAt(x) == '.' ? 0 : rows[y].charAt(x) - '0';
            }
        }
        return board;
    }

    private static String[] rows(GemBoard board) {
        Cell[][] grid = board.getGrid();
        String[] rows = new String[grid.length];
        for (int y = 0; y < grid.length; y++) {
            StringBuilder row = new StringBuilder();
            for (Cell cell : grid[y]) {
                // This is the inverse of board() and stays readable only while kinds are 0 to 9.
                row.append(cell.type == 0 ? '.' : (char) ('0' + cell.type));
            }
            rows[y] = row.toString();
        }
        return rows;
    }

    /** The path joins a and b with straight runs over empty cells and turns at most twice. */
    private static void assertLinked(GemBoard board, l a, l b) {
        Vector path = board.findConnection(a, b);
        // An empty vector means no link, so fewer than two points fails here.
        assertTrue("no path", path.size() > 1);
        // Four points make three straight runs, which is two turns.
        assertTrue(path.size() <= 4);
        // The path is listed from b back to a.
        assertTrue(((l) path.firstElement()).a(b));
        assertTrue(((l) path.lastElement()).a(a));
        Cell[][] grid = board.getGrid();
        for (int i = 0; i + 1 < path.size(); i++) {
            l p = (l) path.elementAt(i), q = (l) path.elementAt(i + 1);
            assertTrue(p.a == q.a || p.b == q.b);
            int dx = Integer.signum(q.a - p.a), dy = Integer.signum(q.b - p.b);
            // The walk starts one step past p and stops before q, so only the cells between two
            // corners must be empty; the end tiles themselves are skipped.
            for (l c = new l(p.a + dx, p.b + dy); !c.a(q); c.a(dx, dy)) {
                assertEquals(0, grid[c.b][c.a].type);
            }
        }
    }

    @Test
    public void pathsTurnAtMostTwice() {
        assertLinked(board("......", ".1..1.", "......"), new l(1, 1), new l(4, 1));
        assertLinked(board("....", ".11.", "...."), new l(1, 1), new l(2, 1));
        // One turn, with the ring blocked.
        assertLinked(board("9999999", "91...99", "9999.99", "9999199", "9999999"), new l(1, 1), new l(4, 3));
        // Two turns around a tile in between.
        assertLinked(board("99999", "91919", "9...9", "99999"), new l(1, 1), new l(3, 1));
        // Around the empty border ring.
        GemBoard ring = board(".......", ".19991.", ".99999.", ".......");
        assertLinked(ring, new l(1, 1), new l(5, 1));
        // A b of 0 puts the second point on the top row, so the path leaves through the empty
        // border row.
        assertEquals(0, ((l) ring.findConnection(new l(1, 1), new l(5, 1)).elementAt(1)).b);
    }

    @Test
    public void aOneCellSegmentStaysOnItsCell() {
        // A segment from a cell to itself must still report that cell at position 0, for either
        // value of the second argument.
        PathSegment segment = new PathSegment(new GemBoard(), 0, new l(3, 2), new l(3, 2));
        assertTrue(segment.pointAt(0).a(new l(3, 2)));
        segment = new PathSegment(new GemBoard(), 1, new l(3, 2), new l(3, 2));
        assertTrue(segment.pointAt(0).a(new l(3, 2)));
    }

    @Test
    public void blockedOrWindingPairsDoNotLink() {
        GemBoard blocked = board("99999", "91219", "99999");
        assertEquals(0, blocked.findConnection(new l(1, 1), new l(3, 1)).size());
        // With no linkable pair, hasMoves is false and findFirstMatch returns an empty vector.
        assertFalse(blocked.hasMoves());
        assertEquals(0, blocked.findFirstMatch(blocked.getGrid()).size());
        // Three turns would be needed.
        GemBoard winding = board("9999999", "91.9999", "99.9.19", "99...99", "9999999");
        assertEquals(0, winding.findConnection(new l(1, 1), new l(5, 2)).size());
    }

    @Test
    public void firstMatchIsALinkablePair() {
        // Each 1 and each 2 is walled in by 9s on one side but can reach its partner through the
        // border ring.
        GemBoard board = board("......", ".2992.", ".1991.", "......");
        assertTrue(board.hasMoves());
        Vector pair = board.findFirstMatch(board.getGrid());
        assertEquals(2, pair.size());
        l a = (l) pair.elementAt(0), b = (l) pair.elementAt(1);
        assertEquals(board.getGrid()[a.b][a.a].type, board.getGrid()[b.b][b.a].type);
        assertLinked(board, a, b);
    }

    @Test
    public void patternsSlideTilesInsideTheRing() {
        String[] start = {"........", ".1.1..1.", "....2...", "........"};
        GemBoard board = board(start);
        // Pattern 1 slides tiles left inside the ring, so ".1.1..1." becomes ".111....". Patterns
        // 2, 3 and 4 slide them right, up and down, and the border stays empty.
        board.applyPattern(1);
        assertArrayEquals(new String[] {"........", ".111....", ".2......", "........"}, rows(board));
        board = board(start);
        board.applyPattern(2);
        assertArrayEquals(new String[] {"........", "....111.", "......2.", "........"}, rows(board));
        board = board(start);
        board.applyPattern(3);
        assertArrayEquals(new String[] {"........", ".1.12.1.", "........", "........"}, rows(board));
        board = board(start);
        board.applyPattern(4);
        assertArrayEquals(new String[] {"........", "........", ".1.12.1.", "........"}, rows(board));
        board = board(start);
        // Pattern 21 is expected to leave the board unchanged.
        board.applyPattern(21);
        assertArrayEquals(start, rows(board));
    }

    @Test
    public void dealingMakesPairsOfTheGivenKinds() {
        GemBoard board = new GemBoard();
        board.createBoard(5, 7, 11);
        // The 5 by 9 interior has 45 cells; that is odd, so only 44 can hold pairs.
        assertEquals(44, board.countGems());
        int[] kinds = new int[6];
        Cell[][] grid = board.getGrid();
        for (int y = 0; y < grid.length; y++) {
            for (int x = 0; x < grid[y].length; x++) {
                boolean ring = y == 0 || x == 0 || y == grid.length - 1 || x == grid[y].length - 1;
                assertTrue(!ring || grid[y][x].type == 0);
                kinds[grid[y][x].type]++;
            }
        }
        for (int kind = 1; kind <= 5; kind++) {
            assertEquals(0, kinds[kind] % 2);
            assertTrue(kinds[kind] > 0);
        }
        // A 4 by 4 grid has a 2 by 2 interior, which holds two pairs; this deal is expected to
        // give one pair of kind 1 and one pair of kind 2.
        board.createBoard(3, 4, 4);
        String[] rows = rows(board);
        String inner = rows[1].substring(1, 3) + rows[2].substring(1, 3);
        assertEquals(2, inner.chars().filter(c -> c == '1').count());
        assertEquals(2, inner.chars().filter(c -> c == '2').count());
    }
}
