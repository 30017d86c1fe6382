package com.sy.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dravorio.levels.BaseLevel;
import com.sy.game.GameCanvas;
import com.sy.game.Screen;
import com.sy.game.ScreenStack;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.a.a.d;

import javax.microedition.b.l;
import javax.microedition.b.o;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.c;
import javax.microedition.rms.RecordReader;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Drives the running game as a player would: taps on the view, scaled to the 1280x720 game
 * screen, and frames painted by the game's own loop, each step taken between two of its frames.
 */
final class Play {
    // Button centres, in game pixels, from the layouts in src/main/assets/ui.
    static final int[] CLASSIC = {640, 210}, CHALLENGE = {640, 310}, MUSIC = {444, 534}, HIDE = {640, 534},
            EXIT = {834, 534}, MENU_SOUND = {1164, 654}, CHAPTER_1 = {640, 210}, BACK = {1180, 654};
    static final int[] TOOL_TIME = {64, 448}, TOOL_HINT = {174, 448}, TOOL_SWAP = {64, 546}, TOOL_MIX = {174, 546},
            SHOP = {64, 634}, SETTINGS = {174, 634}, HUD_SOUND = {118, 686};
    static final int[] RESUME = {640, 250}, RESTART = {640, 340}, SETTINGS_SOUND = {640, 430}, MAIN_MENU = {640, 520};
    static final int[] BUY = {490, 440}, BUY_BACK = {780, 440};
    // Points on the sound toggles and the Classic button away from their words, to read colours at.
    static final int[] MENU_SOUND_SWATCH = {1086, 626}, HUD_SOUND_SWATCH = {20, 670},
            SETTINGS_SOUND_SWATCH = {486, 401}, CLASSIC_SWATCH = {466, 176};
    // Colours of the layouts' placeholders: a sound toggle on and off, the Classic button.
    static final int SOUND_ON = 0x2e9d4a, SOUND_OFF = 0xb83232, CLASSIC_BLUE = 0x2f6fd6;

    /**
     * Set by the create listener in start to the player made last, which the tests take to be the
     * music.
     */
    static MediaPlayer music;

    /** Starts the game as a new process would: sound on, locked, the billing stand-in unpaid. */
    static LinkGame start() {
        // Statics outlive an activity, and a test may start twice, so every start resets them
        // here.
        if (MIDlet.b() != null) {
            MIDlet.b().a(true);
        }
        javax.microedition.c.b.a(false);
        d.answerPaid(false);
        GameScreen.gameUnlocked = false;
        GameScreen.score = 0;
        // Cleared by reflection because the field is private to GameScreen.
        bestScore(0);
        BaseLevel.level = 2;
        BaseLevel.chapterIndex = 0;
        BaseLevel.setGameMode(0);
        // Robolectric's media player needs media info for a source before it can prepare. Every
        // source here lasts 1000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music = player);
        // setup() runs the activity through create, start and resume, so the game loop exists when
        // this returns.
        return Robolectric.buildActivity(LinkGame.class).setup().get();
    }

    /** Classic mode, chapter 1, the level with this index (0 is level 1). */
    static void openLevel(int level) {
        tap(CLASSIC);
        tap(CHAPTER_1);
        tap(levelCell(level));
    }

    static int[] levelCell(int level) {
        // Level buttons sit in rows of 6, 130 apart from x 240 and 120 apart from y 100. Adding 53
        // gives the middle of a 106-pixel cell, so level 4 is (813, 153) and level 29 is (943,
        // 633).
        return new int[] {240 + 130 * (level % 6) + 53, 100 + 120 * (level / 6) + 53};
    }

    static int[] shopItem(int item) {
        // Shop items sit in rows of 4, 290 apart from x 80 and 120 apart from y 130, so item 0 is
        // (210, 175).
        return new int[] {80 + 290 * (item % 4) + 130, 130 + 120 * (item / 4) + 45};
    }

    static int bestScore() {
        try {
            // A static field, read with a null receiver. If it is renamed, this fails as an
            // AssertionError rather than a skipped check.
            Field field = GameScreen.class.getDeclaredField("bestScore");
            field.setAccessible(true);
            return field.getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void bestScore(int value) {
        try {
            Field field = GameScreen.class.getDeclaredField("bestScore");
            field.setAccessible(true);
            field.setInt(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The sound effects' pool, as Robolectric records what it plays. */
    static ShadowSoundPool effects() {
        try {
            // The pool is held in a private static field named "a".
            Field field = javax.microedition.c.c.class.getDeclaredField("a");
            field.setAccessible(true);
            return Shadows.shadowOf((SoundPool) field.get(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static boolean played(String effect) {
        // The path must match the one the pool was given: a file of this name in the cache
        // directory.
        return effects().wasPathPlayed(new File(MIDlet.b().getCacheDir(), effect).getPath());
    }

    /** The saved record's values: 120 level flags, 4 tool counts, the best score, the unlock flag. */
    static int[] record() throws IOException {
        // open returns null when no record exists, so this throws NullPointerException before the
        // game has saved.
        RecordReader reader = RecordReader.open("zp3Bllk");
        int[] values = new int[126];
        // The order must match the save: indexes 0 to 119 are flags, 120 to 123 tool counts and
        // 124 the best score. The unlock flag is last, as a flag and not a count.
        for (int i = 0; i < 125; i++) {
            values[i] = reader.readCount();
        }
        values[125] = reader.readFlag() ? 1 : 0;
        return values;
    }

    static Object loop() {
        // Tests lock this object to read or change game state between two frames.
        return MIDlet.currentCanvas;
    }

    /** Taps at a point of the game screen, through the view. */
    static void tap(int x, int y) {
        View view = c.c();
        // The test screen is 640x360 view pixels, half the game's size, so (640, 210) is tapped at
        // (320, 105).
        float vx = x * view.getWidth() / (float) Screen.screenWidth;
        float vy = y * view.getHeight() / (float) Screen.screenHeight;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, vx, vy, 0));
    }

    static void tap(int[] point) {
        tap(point[0], point[1]);
    }

    /** Taps the middle of a board cell. */
    static void tapCell(l cell) {
        GameScreen game = GameScreen.instance;
        // tiles[cell.b][cell.a] is how cells are indexed, so a is the column and b the row.
        tap(game.boardArea.a + cell.a * game.tileSize + game.tileSize / 2,
                game.boardArea.b + cell.b * game.tileSize + game.tileSize / 2);
    }

    /** Paints n frames with the game's own loop. */
    static void frames(int n) {
        // Each repaint runs one step of the game on this thread. The frame counts in the tests
        // depend on this.
        for (int i = 0; i < n; i++) {
            ((GameCanvas) loop()).repaint();
        }
    }

    /** Paints frames until the condition holds, at most 200. */
    static void until(BooleanSupplier condition) {
        // The bound turns a state that never comes into a failure instead of a hang.
        for (int i = 0; i < 200; i++) {
            // Checked under the loop's lock so a step is never seen half done.
            synchronized (loop()) {
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            frames(1);
        }
        throw new AssertionError("not reached in 200 frames");
    }

    /** The view as it shows the game's latest frame. */
    static Bitmap frame() {
        View view = c.c();
        // Sized in view pixels, not game pixels.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Paints a frame first so the view shows the state the test just set.
        frames(1);
        view.draw(new Canvas(shot));
        return shot;
    }

    /** The colour shown at a point of the game screen. */
    static int pixel(int[] point) {
        Bitmap shot = frame();
        // Integer scaling of a game point, so (466, 176) is read at (233, 88).
        return shot.getPixel(point[0] * shot.getWidth() / Screen.screenWidth,
                point[1] * shot.getHeight() / Screen.screenHeight);
    }

    /** Whether a shown colour is this colour, within the frame buffer's 16-bit precision. */
    static boolean shows(int rgb, int color) {
        // A 5-bit channel can be off by up to 7 after the 16-bit round trip, so a difference below
        // 12 leaves margin. Alpha is not compared.
        return Math.abs(Color.red(rgb) - Color.red(color)) < 12 && Math.abs(Color.green(rgb) - Color.green(color)) < 12
                && Math.abs(Color.blue(rgb) - Color.blue(color)) < 12;
    }

    static o top() {
        // Read under the lock so the stack is not caught mid-step.
        synchronized (loop()) {
            return ScreenStack.getTop();
        }
    }
}
