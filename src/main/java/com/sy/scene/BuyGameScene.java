/*
 * Unlock prompt scene: choice 0 goes to commandHandler, and choice 1 opens MainMenu. a() sets
 * gameUnlocked and saves progress, so startLevel stops showing this prompt, then calls s().
 */
package com.sy.scene;

import com.sy.android.GameScreen;
import com.dravorio.levels.MainMenu;

import javax.a.a.c;
import javax.a.a.d;
import javax.microedition.b.p;

public final class BuyGameScene extends p implements c{

    public BuyGameScene(){
        super("buyGame");
    }
    @Override
    public final void a(int i) {
        switch (i) {
            case 0:
                this.commandHandler.a(0);
                break;

            case 1:
                a(new MainMenu());
                break;
        }
    }
    @Override
    public final void a() {
        GameScreen.gameUnlocked= true;
        GameScreen.instance.saveProgress();
        s();
    }

    private d commandHandler= new d(this);
}
