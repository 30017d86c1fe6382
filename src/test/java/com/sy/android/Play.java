package com.sy.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sy.game.GameCanvas;
import com.sy.game.ScreenStack;

import java.util.function.BooleanSupplier;

import javax.microedition.b.l;
import javax.microedition.b.o;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.c;

import org.robolectric.Robolectric;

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

    static LinkGame start() {
        LinkGame game = Robolectric.buildActivity(LinkGame.class).setup().get();
        frames(1);
        return game;
    }

    static Object loop() {
        return MIDlet.currentCanvas;
    }

    /** Taps at a point of the game screen, through the view. */
    static void tap(int x, int y) {
        View view = c.c();
        float vx = x * view.getWidth() / 1280f, vy = y * view.getHeight() / 720f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, vx, vy, 0));
        frames(1);
    }

    static void tap(int[] point) {
        tap(point[0], point[1]);
    }

    /** Taps the middle of a board cell. */
    static void tapCell(l cell) {
        GameScreen game = GameScreen.instance;
        tap(game.boardArea.a + cell.a * game.tileSize + game.tileSize / 2,
                game.boardArea.b + cell.b * game.tileSize + game.tileSize / 2);
    }

    /** Paints n frames with the game's own loop. */
    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            ((GameCanvas) loop()).repaint();
        }
    }

    /** Paints frames until the condition holds, at most 200. */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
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
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        frames(1);
        view.draw(new Canvas(shot));
        return shot;
    }

    /** The colour shown at a point of the game screen. */
    static int pixel(int[] point) {
        Bitmap shot = frame();
        return shot.getPixel(point[0] * shot.getWidth() / 1280, point[1] * shot.getHeight() / 720);
    }

    static boolean greenish(int color) {
        return Color.green(color) > Color.red(color) + 40;
    }

    static boolean reddish(int color) {
        return Color.red(color) > Color.green(color) + 40;
    }

    static o top() {
        synchronized (loop()) {
            return ScreenStack.getTop();
        }
    }
}
