/*
 * Shared state for one link attempt: the path of grid points between the two chosen cells, its end
 * points, the two hint markers, and the beam image GameScreen draws along the path.
 */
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
        this.highlightFirst = new l();
        this.highlightSecond = new l();
        this.path = new Vector();
        this.startPoint = new l();
        this.endPoint = new l();
        this.active = false;
        this.direction = 1;
        this.beamImage = k.a("/res/guang0.png");
    }

    public l highlightFirst;
    public l highlightSecond;
    public Vector path;
    public l startPoint;
    public l endPoint;
    public boolean active;
    k beamImage;
    /**
     * Sign of the current beam segment, +1 or -1, which GameScreen rewrites for each segment it
     * draws.
     */
    int direction ;
}
