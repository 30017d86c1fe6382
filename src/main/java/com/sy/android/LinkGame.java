package com.sy.android;

import com.sy.game.BackgroundMusic;

import javax.microedition.midlet.MIDlet;

/**
 *
 * @Description: 连连看主类
 */
public final class LinkGame extends MIDlet {
    /**
     * Sets a 1280 by 720 size, starts the music, installs the game screen and then calls d() on
     * the base class.
     */
    @Override
    public final void a()
    {
        // Runs first: the size is set before the game screen is built and the loop started.
        a(1280, 720);
        new BackgroundMusic();
        a(new GameScreen());
        // Runs last, once the size and first screen are in place: d() creates the game loop and
        // hands it to the view.
        d();
    }
}
