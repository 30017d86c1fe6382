package com.sy.android;

import java.util.Vector;

import javax.microedition.b.k;
import javax.microedition.b.l;

/**
 *
 * @Description: 需要连接的点
 */
public final class Link {

    public Link() {
        this.firstCell = new l();
        this.secondCell = new l();
        this.path = new Vector();
        this.startPoint = new l();
        this.endPoint = new l();
        this.active = false;
        // The direction is +1 or -1 along the segment being drawn and is changed while the path is
        // drawn.
        this.direction = 1;
        this.arrowSprite = k.a("/res/guang0.png");
    }

    public l firstCell;
    public l secondCell;
    public Vector path;
    public l startPoint;
    public l endPoint;
    public boolean active;
    k arrowSprite;
    int direction ;
}
