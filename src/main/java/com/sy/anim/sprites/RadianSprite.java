/*
 * ActionActor loaded from a file, optionally under a resource root, that paints at the screen
 * centre and gives access to its first frame's data.
 */
package com.sy.anim.sprites;

import com.sy.anim.actor.ActionActor;
import com.sy.anim.actor.FrameData;

import javax.microedition.b.g;
import javax.microedition.b.j;

/**
 * Actor drawn at the screen centre, rotated about a pivot when the angle is positive.
 */
public final class RadianSprite extends ActionActor {

    private float pivotX;
    private float pivotY;
    private double angle;

    public RadianSprite() {
    }

    public RadianSprite(String file) {
        load(file, 0);
    }

    public RadianSprite(String file, String resRoot, int ratio) {
        loadFromRoot(file, resRoot, ratio);
    }

    public final void paint(j graphics) {
        // angle goes to current.a as is, without the degree conversion DegreeSprite does; the
        // centre uses integer halves, so an 854 by 480 screen draws at 427, 240.
        if (angle > (double) 0) {
            g saved = graphics.f();
            g current = graphics.f();
            current.a(angle, pivotX, pivotY);
            graphics.a(current);

            draw(graphics, screenWidth / 2, screenHeight / 2);
            graphics.a(saved);
        } else {
            draw(graphics, screenWidth / 2, screenHeight / 2);
        }
    }

    public final FrameData getFirstFrame() {
        return actResource.getFrameData(0);
    }
}
