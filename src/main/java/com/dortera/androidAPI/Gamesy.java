/*
 * Entry class whose a() passes 854 and 480, installs a BossScene bound to itself, then calls d();
 * BossScene fills backgroundImage.
 */
package com.dortera.androidAPI;

import javax.microedition.b.k;
import javax.microedition.b.n;
import javax.microedition.midlet.MIDlet;

/**
 *
 * @Description: 主类
 */
public class Gamesy extends MIDlet {
    @Override
    public final void a()
    {
        a(854,480);
        a(new BossScene(this));
        d();
    }

    k backgroundImage;

    private n layerA = new n();
    private n layerB = new n();
}
