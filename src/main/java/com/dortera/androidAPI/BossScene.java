/*
 * Builds a scene that hands the shared Gamesy object a value obtained from a resource path and
 * creates a named RadianSprite; each paint call makes three coordinate calls on the graphics
 * object, then paints the sprite.
 */
package com.dortera.androidAPI;

import com.sy.anim.sprites.RadianSprite;
import javax.microedition.b.j;
import javax.microedition.b.k;
import javax.microedition.b.l;
import javax.microedition.b.o;

final class BossScene extends o
{
    public BossScene(final Gamesy gamesy)
    {
        super();

        this.gamesy = gamesy;
        this.gamesy.backgroundImage = k.a("/res/test2.png");
        this.bossSprite = new RadianSprite("boss2");
    }

    @Override
    public final void a(j g)
    {
        g.d();

        g.e();

        // Coordinates span the full width at half height, then the full height at half width.
        g.a(0,screenHeight/2,screenWidth,screenHeight/2);
        g.a(screenWidth/2,0,screenWidth/2,screenHeight);

        // The same vertical span, 200 pixels right of the centre.
        g.a(screenWidth/2+200,0,screenWidth/2+200,screenHeight);

        bossSprite.paint(g);

    }

    l position = new l(100,100);

    RadianSprite bossSprite;

    final Gamesy gamesy;
}
