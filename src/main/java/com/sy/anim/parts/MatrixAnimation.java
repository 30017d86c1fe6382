/*
 * Part whose readFrom builds an m from the part's bounds and its owner's image at imageIndex, and
 * whose draw combines the stored position with the offset before handing that point and the
 * graphics to the m. readFrom must run before draw, since matrix is null until then.
 */
package com.sy.anim.parts;

import com.sy.anim.actor.Act3Resource;
import com.sy.anim.actor.Part;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.b.j;
import javax.microedition.b.k;
import javax.microedition.b.l;
import javax.microedition.b.m;

public final class MatrixAnimation extends Part {

    private m matrix;
    l position = new l();

    public MatrixAnimation(Act3Resource r) {
        super(r);
    }

    @Override
    public final void readFrom(DataInputStream is, int positionType) throws IOException {

        super.readFrom(is, positionType);
        // Two ints after the base data are read and dropped only to advance the stream past them.
        is.readInt();
        is.readInt();
        matrix = new m();
        this.position = getBounds().b();
        matrix.a(getBounds().b());

        k image = owner.images[imageIndex];
        matrix.a(image);
    }

    @Override
    public final void draw(j g, l offset) {
        l p = position.a();
        p.c(offset);
        matrix.a(p);
        matrix.a(g);
    }
}
