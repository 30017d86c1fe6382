/*
 * AnimatedSprite painted three ways: update sets the camera to pos and paints, render just paints,
 * and paintRotated wraps paint in a rotation of degrees about the pivot.
 */
package com.sy.anim.sprites;

import com.sy.tiles.AnimatedSprite;

import javax.microedition.b.g;
import javax.microedition.b.j;
import javax.microedition.b.l;

public final class DegreeSprite extends AnimatedSprite {

    private float pivotX;
    private float pivotY;
    private int degrees;

    public DegreeSprite() {
    }

    public DegreeSprite(String file) {
        load(file, 0);
    }

    public DegreeSprite(String file, int ratio) {
        load(file, ratio);
    }

    public final void update(j graphics, l pos) {
        setCamera(pos);
        paint(graphics);
    }

    @Override
    public final void render(j graphics) {
        paint(graphics);
    }

    public final void paintRotated(j graphics) {
        // Zero or negative degrees skip every transform call. Otherwise degrees go through
        // Math.toRadians, only current is changed, and saved is passed back to graphics after
        // paint.
        if (degrees > 0) {
            g saved = graphics.f();
            g current = graphics.f();
            current.a(Math.toRadians(degrees), pivotX, pivotY);
            graphics.a(current);

            paint(graphics);
            graphics.a(saved);
        } else {
            paint(graphics);
        }
    }
}
