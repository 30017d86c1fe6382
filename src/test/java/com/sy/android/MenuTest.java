/*
 * Drives the whole game from launch with taps through Play and checks which screen is on top, the
 * sound and music state, tool counts and saved record values. Each test starts with Play.start(),
 * and paid purchases take effect only after d.answerPaid(true).
 */
package com.sy.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.dravorio.levels.BaseLevel;
import com.dravorio.levels.MainMenu;
import com.dravorio.levels.SettingsMenu;
import com.sy.game.ScreenStack;
import com.sy.scene.BuyGameScene;
import com.sy.scene.ShopScene;

import javax.a.a.d;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Settings, shop, the buy prompt and the sound toggles, tapped from the game's start. */
@RunWith(LinkTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class MenuTest {

    private static boolean playing() {
        // Playing means no stacked screens and a board in place, both read while holding the lock
        // on Play.loop().
        synchronized (Play.loop()) {
            return ScreenStack.getScreenCount() == 0 && GameScreen.instance.tiles != null;
        }
    }

    @Test
    public void settingsResumeRestartSoundAndMainMenu() {
        Play.start();
        Play.openLevel(0);
        Play.tap(Play.SETTINGS);
        assertTrue(Play.top() instanceof SettingsMenu);
        Play.tap(Play.RESUME);
        assertTrue(playing());

        Cell[][] board = GameScreen.instance.tiles;
        Play.tap(Play.SETTINGS);
        Play.tap(Play.RESTART);
        assertTrue(playing());
        // Restart must build a new board array and return to level 0.
        assertNotSame(board, GameScreen.instance.tiles);
        assertEquals(0, BaseLevel.level);

        Play.tap(Play.SETTINGS);
        Play.tap(Play.SETTINGS_SOUND);
        // The settings sound button turns the shared sound flag off, and its swatch must show the
        // off image.
        assertFalse(MIDlet.b().e());
        assertTrue(Play.shows(Play.SOUND_OFF, Play.pixel(Play.SETTINGS_SOUND_SWATCH)));
        Play.tap(Play.MAIN_MENU);
        assertTrue(Play.top() instanceof MainMenu);
    }

    @Test
    public void shopAddsToolsOnlyWhenPaid() throws Exception {
        Play.start();
        Play.openLevel(0);
        int[] counts = GameScreen.instance.statusBar.toolCounts;
        Play.tap(Play.SHOP);
        assertTrue(Play.top() instanceof ShopScene);
        Play.tap(Play.shopItem(3));
        Play.tap(Play.shopItem(10));
        // Before payment is answered, neither item changes the counts, so all four stay at 5.
        assertArrayEquals(new int[] {5, 5, 5, 5}, counts);

        d.answerPaid(true);
        Play.tap(Play.shopItem(3));
        // Item 3 adds 10 to the second tool only: 5 becomes 15.
        assertArrayEquals(new int[] {5, 15, 5, 5}, counts);
        Play.tap(Play.shopItem(10));
        // Item 10 adds 20 to every tool: 5 becomes 25 and 15 becomes 35.
        assertArrayEquals(new int[] {25, 35, 25, 25}, counts);
        int[] saved = Play.record();
        // The saved record keeps the four counts at indexes 120 to 123.
        assertArrayEquals(counts, new int[] {saved[120], saved[121], saved[122], saved[123]});
        Play.tap(Play.BACK);
        assertTrue(playing());
    }

    @Test
    public void buyPromptGuardsTheFourthLevel() throws Exception {
        Play.start();
        Play.tap(Play.CLASSIC);
        Play.tap(Play.CHAPTER_1);
        GameScreen.instance.getLevelFlags()[3] = 1;
        GameScreen.instance.getLevelFlags()[4] = 1;
        Play.tap(Play.levelCell(3));
        assertTrue(Play.top() instanceof BuyGameScene);
        Play.tap(Play.BUY);
        // Without a paid answer, BUY leaves the prompt up and the game locked.
        assertTrue(Play.top() instanceof BuyGameScene);
        assertFalse(GameScreen.gameUnlocked);
        Play.tap(Play.BUY_BACK);
        assertTrue(Play.top() instanceof MainMenu);

        Play.tap(Play.CLASSIC);
        Play.tap(Play.CHAPTER_1);
        Play.tap(Play.levelCell(3));
        d.answerPaid(true);
        Play.tap(Play.BUY);
        assertTrue(GameScreen.gameUnlocked);
        assertTrue(playing());
        // A paid BUY unlocks the game, starts the level and stores 1 at record index 125.
        assertEquals(1, Play.record()[125]);

        Play.tap(Play.SETTINGS);
        Play.tap(Play.MAIN_MENU);
        Play.tap(Play.CLASSIC);
        Play.tap(Play.CHAPTER_1);
        // Once unlocked, cell 4 opens directly, setting the level to 4 without the prompt.
        Play.tap(Play.levelCell(4));
        assertTrue(playing());
        assertEquals(4, BaseLevel.level);
    }

    @Test
    public void soundTogglesShowTheirStateAndSilence() {
        Play.start();
        assertTrue(Play.shows(Play.SOUND_ON, Play.pixel(Play.MENU_SOUND_SWATCH)));
        Play.tap(Play.MENU_SOUND);
        assertTrue(Play.shows(Play.SOUND_OFF, Play.pixel(Play.MENU_SOUND_SWATCH)));
        // Turning all sound off also stops the music.
        assertFalse(Play.music.isPlaying());
        Play.tap(Play.MENU_SOUND);
        assertTrue(Play.music.isPlaying());

        // Item 3 switches the music alone.
        Play.tap(Play.MUSIC);
        assertFalse(Play.music.isPlaying());
        Play.effects().clearPlayed();
        Play.tap(Play.CLASSIC);
        Play.tap(Play.CHAPTER_1);
        // With only the music off, effects still play, so the button press sound is heard.
        assertTrue(Play.played("pressbutton.ogg"));
        Play.tap(Play.BACK);
        Play.tap(Play.BACK);
        Play.tap(Play.MUSIC);
        assertTrue(Play.music.isPlaying());

        Play.openLevel(0);
        // The HUD swatch starts on the on image, since sound was restored above.
        assertTrue(Play.shows(Play.SOUND_ON, Play.pixel(Play.HUD_SOUND_SWATCH)));
        Play.tap(Play.HUD_SOUND);
        assertTrue(Play.shows(Play.SOUND_OFF, Play.pixel(Play.HUD_SOUND_SWATCH)));
        assertFalse(Play.music.isPlaying());
        Play.effects().clearPlayed();
        Play.tap(Play.TOOL_HINT);
        // With sound off, the tool effect is silent.
        assertFalse(Play.played("useTool.ogg"));

        Play.tap(Play.SETTINGS);
        assertTrue(Play.shows(Play.SOUND_OFF, Play.pixel(Play.SETTINGS_SOUND_SWATCH)));
        Play.tap(Play.SETTINGS_SOUND);
        // Turning sound on in settings restarts the music, and the HUD swatch follows once the
        // game resumes.
        assertTrue(Play.shows(Play.SOUND_ON, Play.pixel(Play.SETTINGS_SOUND_SWATCH)));
        assertTrue(Play.music.isPlaying());
        Play.tap(Play.RESUME);
        assertTrue(Play.shows(Play.SOUND_ON, Play.pixel(Play.HUD_SOUND_SWATCH)));
        Play.tap(Play.TOOL_HINT);
        assertTrue(Play.played("useTool.ogg"));
    }
}
