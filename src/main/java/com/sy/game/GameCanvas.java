package com.sy.game;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import javax.microedition.b.h;
import javax.microedition.b.j;
import javax.microedition.b.k;
import javax.microedition.b.l;

/**
 * Base canvas: owns the off-screen frame buffer, scales touch input to it and
 * forwards input to overridable callbacks.
 */
public abstract class GameCanvas {

    /**
     * Static state is shared by every canvas instance.
     */
    private static j graphics;
    private static CanvasView canvas;
    private static h screenSize = new h();

    /**
     * These defaults apply until setScreenSize is called.
     */
    private static int screenWidth = 854;
    private static int screenHeight = 480;

    private static Bitmap screenBitmap;

    l pointerPosition = new l();

    int pointerCount;

    public static boolean ready = true;

    /**
     * Renders one frame into the given graphics.
     */
    protected abstract void paint(j g);

    //-------------------------------------------------------------------------
    // Pointer Input
    //-------------------------------------------------------------------------
    public void onPointerDown(l p) {
    }

    public void onPointerUp() {
    }

    public void onPointerMove() {
    }

    public void onKeyDown(int keyCode) {
    }

    public void onKeyUp(int keyCode) {
    }

    /**
     * Allocates a fresh frame buffer of the given size and shares its size with Screen.screenWidth
     * and Screen.screenHeight.
     */
    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        k frameBufferImage = k.a(screenWidth, screenHeight);
        graphics = frameBufferImage.a();
        screenBitmap = frameBufferImage.b();

        Screen.screenWidth = screenWidth;
        Screen.screenHeight = screenHeight;
        // setScreenSize sets ready to false.
        ready = false;

        screenSize.a(screenWidth, screenHeight);
        canvas = javax.microedition.midlet.c.c();
    }

    /**
     * Set the screen size to that of the current device, in landscape.
     */
    public static void setDisplayMetrics(DisplayMetrics m) {
        int w = Math.max(m.widthPixels, m.heightPixels);
        int h = Math.min(m.widthPixels, m.heightPixels);
        screenSize.a(w, h);
    }

    /**
     * Paints into the frame buffer and hands its bitmap on for display.
     */
    public final synchronized void repaint() {

        // Nothing is painted until setScreenSize has created the frame buffer.
        if (graphics == null) {
            return;
        }

        paint(graphics);

        javax.microedition.midlet.c.a(screenBitmap, screenWidth, screenHeight);
    }

    public void onBackPressed() {
    }

    public static int getScreenWidth() {
        return screenSize.width;
    }

    public static int getScreenHeight() {
        return screenSize.height;
    }

    /**
     * Each pointer is scaled from view pixels to frame-buffer pixels and reported in turn.
     */
    public final void onTouchEvent(MotionEvent event) {

        // Get the pointer count
        pointerCount = event.getPointerCount();
        int action = event.getAction();
        // Action code without the pointer index
        int actionCode = action & MotionEvent.ACTION_MASK;

        // Loop through all pointers
        for (int i = 0; i < pointerCount; ++i) {
            // Get the x and y positions for this event
            int x = (int) event.getX(i);
            int y = (int) event.getY(i);
            // Translate x,y coordinates into frame buffer values.
            x = (x * screenWidth) / canvas.getWidth();

            y = (y * screenHeight) / canvas.getHeight();

            // One shared position object is reused, so handlers see it change on later events.
            pointerPosition.b(x, y);

            // Handle the event as appropriate
            switch (actionCode) {

                // The first and any added pointer down are handled the same way, once for the
                // pointer that went down.
                case MotionEvent.ACTION_DOWN:

                case MotionEvent.ACTION_POINTER_DOWN: {
                    l p = pointerPosition;
                    if (i == event.getActionIndex()) {
                        onPointerDown(p);
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE:
                    l p = pointerPosition;

                    onPointerMove();
                    break;

                // Likewise once for the pointer that went up.
                case MotionEvent.ACTION_UP:

                case MotionEvent.ACTION_POINTER_UP:
                    p = pointerPosition;
                    if (i == event.getActionIndex()) {
                        onPointerUp();
                    }
                    break;

            }
        }
    }
}
