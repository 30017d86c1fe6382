/*
 * Holds a keyframe's time, visibility and n rectangle read from a stream; copy and clone build a
 * new Keyframe whose position comes from position.c().
 */
package com.sy.path;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.b.n;

/**
 * Keyframe holding a visibility flag, a time and a rectangle.
 */
public final class Keyframe {

    private n position = new n();
    private int time;
    private boolean visible;

    public Keyframe copy() {
        Keyframe key = new Keyframe();
        key.time = time;
        key.visible = visible;
        key.position = this.position.c();

        return key;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void read(DataInputStream is) throws IOException {
        // Stream order is a skipped int, the visibility boolean, the time int, then the
        // rectangle's own data.
        is.readInt();
        this.visible = is.readBoolean();
        this.time = is.readInt();
        position.a(is);
    }

    public void setVisible(boolean b) {
        this.visible = b;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public int getTime() {
        return time;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Returns the field itself, so a caller that changes it changes this keyframe; PathSampler
     * writes its interpolated values into a sample this way.
     */
    public n getPosition() {
        return position;
    }
}
