/*
 * Checks what a start shows and how the main menu and a second host activity behave, by sampling
 * colours on the view and tapping and pressing keys through Play.
 */
package com.sy.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.dortera.androidAPI.Gamesy;
import com.dravorio.levels.LevelSelect;
import com.dravorio.levels.MainMenu;
import com.dravorio.levels.MessageDialog;
import com.sy.game.GameLoop;

import javax.microedition.b.l;
import javax.microedition.midlet.OtherActivity;
import javax.microedition.midlet.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The two starts, the main menu's own items and the second host activity. */
@RunWith(LinkTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class StartTest {

    @Test
    public void gameStarts() {
        Play.start();
        // The loop's current screen is the GameScreen, with the MainMenu on the stack above it.
        assertTrue(GameLoop.getCurrentScreen() instanceof GameScreen);
        assertTrue(Play.top() instanceof MainMenu);
        assertTrue(Play.music.isPlaying());
        // Music is playing, and the Classic button shows the layout's placeholder blue.
        assertTrue(Play.shows(Play.CLASSIC_BLUE, Play.pixel(Play.CLASSIC_SWATCH)));
    }

    @Test
    public void demoShowsBoss() {
        Play.start();
        // Gamesy is started over the running game, and two points are sampled for fixed colours.
        Robolectric.buildActivity(Gamesy.class).setup();
        assertTrue(Play.shows(0x8040c0, Play.pixel(new int[] {427, 310})));
        assertTrue(Play.shows(0x0000ff, Play.pixel(new int[] {100, 100})));
    }

    @Test
    public void menuItemsHideAndLeave() {
        LinkGame game = Play.start();
        Play.tap(Play.HIDE);
        // HIDE moves the task to the back without finishing it; EXIT then finishes the activity.
        assertTrue(shadowOf(game).isTaskMovedToBack());
        assertFalse(game.isFinishing());
        Play.tap(Play.EXIT);
        assertTrue(game.isFinishing());
    }

    @Test
    public void otherActivityHostsTheRunningCanvas() {
        Play.start();
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class).setup().get();
        // The running canvas view now belongs to OtherActivity, and the menu's sound toggle still
        // shows on.
        assertSame(other, c.c().getContext());
        assertTrue(Play.shows(Play.SOUND_ON, Play.pixel(Play.MENU_SOUND_SWATCH)));

        Play.tap(Play.CLASSIC);
        Play.tap(Play.CHAPTER_1);
        Play.tap(Play.levelCell(5));
        assertTrue(Play.top() instanceof MessageDialog);
        // Key 1 closes the level index 5 dialog as a tap would, leaving LevelSelect on top.
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        assertTrue(Play.top() instanceof LevelSelect);

        Play.tap(Play.levelCell(0));
        GameScreen game = GameScreen.instance;
        assertFalse(game.hasSelection);
        // Key 5 on the board selects cell (1, 1), the first cell inside the empty ring.
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
        synchronized (Play.loop()) {
            assertTrue(game.hasSelection);
            assertTrue(game.firstCell.a(new l(1, 1)));
        }
    }
}
