/*
 * Loads real assets through the sprite, board and layout readers and checks the values they give,
 * then drives the low-level image and drawing calls on small offscreen images and reads their
 * pixels back. Each test first calls Play.start to bring the game up before any reader or image
 * call.
 */
package com.sy.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sy.anim.actor.Act3Resource;
import com.sy.anim.actor.Part;
import com.sy.anim.sprites.DegreeSprite;
import com.sy.anim.sprites.RadianSprite;
import com.sy.board.GemBoard;
import com.sy.board.TileSheet;

import javax.microedition.a.b;
import javax.microedition.b.e;
import javax.microedition.b.g;
import javax.microedition.b.j;
import javax.microedition.b.k;
import javax.microedition.b.l;
import javax.microedition.b.n;
import javax.microedition.b.p;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The readers of the asset formats on the assets themselves (act3, .m boards, layouts), the number strip and the drawing rules. */
@RunWith(LinkTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class ReaderTest {

    private static String rect(n r) {
        // Joins the four fields in order, so two rectangles compare in a single string assertion.
        return r.a + "," + r.b + "," + r.c + "," + r.d;
    }

    /** Paints the sprite n times, as the game does once a frame. */
    private static void paint(DegreeSprite sprite, int n) {
        // One 1280x720 target is reused for every render; only how far the sprite advances is
        // checked, never its pixels.
        j graphics = k.a(1280, 720).a();
        for (int i = 0; i < n; i++) {
            sprite.render(graphics);
        }
    }

    @Test
    public void act3FilesReadIntoFramesActionsAndTracks() {
        Play.start();
        Act3Resource boss = new RadianSprite("boss2").actResource;
        assertTrue(boss.isLoaded());
        assertEquals(1, boss.getActionSetCount());
        // boss2 holds one action set, whose first action has two frames.
        assertEquals(2, boss.getActionSet(0).getAction(0).getFrameCount());
        assertEquals("-100,-112,200,200", rect(boss.getFrameData(1).getBounds()));

        Part part = boss.getFrameData(0).getPart(0);
        // A copied part keeps the bounds of the part it was copied from.
        assertEquals(rect(part.getBounds()), rect(part.copy().getBounds()));

        // A second file loaded into the same actor plays its own frames.
        RadianSprite reloaded = new RadianSprite("boss2");
        reloaded.load("hud", 0);
        j graphics = k.a(1280, 720).a();
        for (int i = 0; i < 30; i++) {
            reloaded.draw(graphics, 0, 0);
        }
        // After 30 draws, the current frame is the loaded resource's frame 0 itself, compared by
        // identity.
        assertSame(reloaded.actResource.getFrameData(0), reloaded.getFrame());

        RadianSprite hud = new RadianSprite("hud");
        assertEquals(200, hud.getImage("toolNum.png").c());
        assertNotNull(hud.getImage("ui05.png").b());
        assertEquals("281,8,858,42", rect(hud.getFirstFrame().getBounds()));

        // e02 built with 1 is still running after eight renders and has finished after the ninth.
        DegreeSprite effect = new DegreeSprite("e02", 1);
        paint(effect, 8);
        assertFalse(effect.isFinished());
        paint(effect, 1);
        assertTrue(effect.isFinished());
        DegreeSprite marker = new DegreeSprite("x");
        // x, built without a second argument, is still running after 40 renders.
        paint(marker, 40);
        assertFalse(marker.isFinished());
        DegreeSprite label = new DegreeSprite("successed", 2);
        paint(label, 31);
        assertTrue(label.isFinished());
    }

    @Test
    public void everyBoardFitsTheScreenWithAnEmptyRing() {
        Play.start();
        b map = b.a("map.z1");
        GemBoard board = new GemBoard();
        // Boards 0.m to 39.m must each fit 7 rows by 11 columns and keep the outer ring of cells
        // empty.
        for (int i = 0; i < 40; i++) {
            board.loadLevel(i + ".m", map);
            Cell[][] grid = board.getGrid();
            assertTrue(grid.length <= 7 && grid[0].length <= 11);
            int tiles = 0;
            for (int y = 0; y < grid.length; y++) {
                for (int x = 0; x < grid[y].length; x++) {
                    boolean ring = y == 0 || x == 0 || y == grid.length - 1 || x == grid[y].length - 1;
                    assertFalse(ring && grid[y][x].type != 0);
                    tiles += grid[y][x].type != 0 ? 1 : 0;
                }
            }
            assertEquals(tiles, board.countGems());
            // Each board's tile count must be above 0, even, and equal to countGems.
            assertTrue(tiles > 0 && tiles % 2 == 0);
        }
        for (int chapter = 0; chapter < 4; chapter++) {
            // Tile sheets 0.png to 3.png in the same archive must each hold at least 12 tiles.
            assertTrue(new TileSheet(map.b(chapter + ".png")).getTileCount() >= 12);
        }
    }

    @Test
    public void numberStripDrawsEachDigitsFrameLeftToRight() {
        Play.start();
        k strip = k.a(100, 10);
        // Builds ten 10-pixel frames in a 100-pixel strip, frame d filled with d * 0x1c1c1c, so
        // each digit has its own grey.
        for (int digit = 0; digit < 10; digit++) {
            strip.a().a(digit * 0x1c1c1c);
            strip.a().c(digit * 10, 0, 10, 10);
        }
        k screen = k.a(40, 10);
        // Drawing 307 at x = 5 puts its digits at x 5 to 14, 15 to 24 and 25 to 34, so the samples
        // at 8, 18 and 28 read 3, 0 and 7.
        new e(strip).a(screen.a(), 5, 0, 307);
        int[] shown = {screen.b().getPixel(8, 5), screen.b().getPixel(18, 5), screen.b().getPixel(28, 5)};
        assertTrue(Play.shows(3 * 0x1c1c1c, shown[0]));
        assertTrue(Play.shows(0, shown[1]));
        assertTrue(Play.shows(7 * 0x1c1c1c, shown[2]));
    }

    @Test
    public void drawingKeepsTextClipsAndTransformsInPlace() {
        Play.start();
        k text = k.a(200, 80);
        text.a().a(0xffffff);
        text.a().a("H", 10, 20, 20);
        // Rows 0 to 23 must stay black across the whole width, so this text call puts nothing in
        // the top 24 rows.
        for (int y = 0; y < 24; y++) {
            for (int x = 0; x < 200; x++) {
                assertTrue(Play.shows(0, text.b().getPixel(x, y)));
            }
        }

        // A mirrored draw is clipped to its region each time, not only the first.
        k red = k.a(20, 10);
        red.a().a(0xff0000);
        red.a().c(0, 0, 20, 10);
        k screen = k.a(40, 10);
        screen.a().a(red, 10, 10, 2, 20, 0);
        screen.a().a(red, 10, 10, 2, 20, 0);
        // After two identical mirrored draws, x = 15 is still black and x = 25 red, so the second
        // draw is clipped like the first.
        assertTrue(Play.shows(0, screen.b().getPixel(15, 5)));
        assertTrue(Play.shows(0xff0000, screen.b().getPixel(25, 5)));

        // A transform replaces the canvas matrix instead of composing with it.
        j graphics = screen.a();
        graphics.a(new g(new float[] {2, 0, 0, 2, 0, 0}));
        // A scale of 2 followed by a shift of 3 must leave exactly the second matrix.
        graphics.a(new g(new float[] {1, 0, 0, 1, 0, 3}));
        double[] matrix = new double[6];
        graphics.f().a(matrix);
        assertArrayEquals(new double[] {1, 0, 0, 1, 0, 3}, matrix, 1e-6);
    }

    @Test
    public void layoutHitTestCountsButtonsOnly() {
        Play.start();
        p layout = new p("main");
        layout.d(2);
        assertEquals(0, layout.b(new l(250, 110)));
        // The point is 990, 680; x = 350 in the next line lies past the first 106-pixel cell at
        // 240 and before the second at 370, so it hits no button.
        assertEquals(29, layout.b(new l(240 + 130 * 5 + 100, 100 + 120 * 4 + 100)));
        assertEquals(30, layout.b(new l(1180, 654)));
        assertEquals(-1, layout.b(new l(350, 110)));
        assertEquals(-1, layout.b(new l(640, 40)));
        assertEquals("240,100,106,106", rect(layout.g(4).a()));
        // With d(0), MENU_SOUND's point is button 6.
        layout.d(0);
        assertEquals(6, layout.b(new l(1164, 654)));
    }
}
