/*
 * Part that reads a value, a frame count and a loop count after its base data. It builds
 * numberStrip from the owner's image at imageIndex and frameCount, and on each draw passes value
 * to it at origin shifted by the offset. draw needs readFrom first, as origin and numberStrip
 * start null.
 */
package com.sy.anim.parts;

import com.sy.anim.actor.Act3Resource;
import com.sy.anim.actor.Part;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.b.e;
import javax.microedition.b.j;
import javax.microedition.b.k;
import javax.microedition.b.l;

public final class RotationAnimation extends Part {

    private int value;
    private e numberStrip;
    private int frameCount;
    private int loopCount;
    private l origin;

    public RotationAnimation(Act3Resource r) {
        super(r);
        frameCount = 0;
        loopCount = 0;
    }

    @Override
    public final void readFrom(DataInputStream is, int positionType) throws IOException {

        super.readFrom(is, positionType);
        // The first int after the base data is skipped; value, frameCount and loopCount follow in
        // that order.
        is.readInt();
        value = is.readInt();
        frameCount = is.readInt();
        loopCount = is.readInt();
        k image = owner.images[imageIndex];

        origin = getBounds().b();

        numberStrip = new e(image, frameCount);
        // A negative loop count leaves the number strip at its default looping.
        if (loopCount >= 0) {
            numberStrip.a(loopCount);
        }
    }

    @Override
    public final void draw(j g, l offset) {
        l draw = origin.a();
        draw.c(offset);
        numberStrip.a(g, draw.a, draw.b, value);
    }
}
