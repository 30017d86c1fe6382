package com.sy.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the latest frame scaled to the view and hands touch and key input to the game canvas,
 * between frames.
 */
public final class CanvasView extends View {

    /**
     * This canvas is also the lock that drawing and input take, so both run between two frames of
     * the loop.
     */
    private GameCanvas canvas;
    private Bitmap frame;
    private final Rect bounds = new Rect();

    public CanvasView(Context context) {
        super(context);
        setFocusable(true);
        // Focus in touch mode lets key events still reach this view after the screen has been
        // touched.
        setFocusableInTouchMode(true);
    }

    /**
     * Takes input for the canvas and makes this view the one that shows its frames.
     */
    public void setCanvas(GameCanvas canvas) {
        this.canvas = canvas;
        // Also registers this view with the display bridge, so new frames are sent here.
        javax.microedition.midlet.c.a(this);
        requestFocus();
    }

    /**
     * Back in the given activity, this view shows the frames again.
     */
    public void handleActivityResult(Activity activity) {
        javax.microedition.midlet.c.a(this);
        postInvalidate();
    }

    public void setFrame(Bitmap frame) {
        this.frame = frame;
        postInvalidate();
    }

    /**
     * The frame is drawn between two frames of the loop, never while one is being painted.
     */
    @Override
    protected void onDraw(Canvas g) {
        // Nothing is drawn until both a frame and a canvas have arrived.
        if (frame != null && canvas != null) {
            // The bounds follow the view's current size, so the frame is stretched to fill the
            // view and its aspect ratio is not kept.
            bounds.set(0, 0, getWidth(), getHeight());
            synchronized (canvas) {
                g.drawBitmap(frame, null, bounds, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canvas == null) {
            return false;
        }
        synchronized (canvas) {
            canvas.onTouchEvent(event);
        }
        // Once a canvas is set, every touch is consumed, even one the canvas ignores.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that have no Unicode character, such as Back, fall through to the default handling.
        // The canvas only ever gets character codes.
        if (canvas == null || event.getUnicodeChar() == 0) {
            return super.onKeyDown(keyCode, event);
        }
        synchronized (canvas) {
            canvas.onKeyDown(event.getUnicodeChar());
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (canvas == null || event.getUnicodeChar() == 0) {
            return super.onKeyUp(keyCode, event);
        }
        synchronized (canvas) {
            canvas.onKeyUp(event.getUnicodeChar());
        }
        return true;
    }
}
