/*
 * Shop scene that adds to the toolCounts of GameScreen.instance's ToolPanel. a(int) plays the
 * click sound and stores the index, then calls s() for 14 or passes index + 1 to commandHandler.
 * a() applies the grant for the stored index and saves. Indices 0-7 add to a single slot; 8-13 add
 * the same amount to all four.
 */
package com.sy.scene;

import com.sy.android.GameScreen;

import javax.a.a.c;
import javax.a.a.d;
import javax.microedition.b.p;

public final class ShopScene extends p implements c{
    @Override
    public final void a() {
        // Uses the index stored by the last a(int) call; before any call it is 0, which grants one
        // of slot 0.
        switch(this.selectedItem)
        {
            case 0:
                GameScreen.instance.statusBar.toolCounts[0]++;
                break;

            case 1:
                GameScreen.instance.statusBar.toolCounts[0]+=15;
                break;

            case 2:
                GameScreen.instance.statusBar.toolCounts[1]+=5;
                break;

            case 3:
                GameScreen.instance.statusBar.toolCounts[1]+=10;
                break;

            case 4:
                GameScreen.instance.statusBar.toolCounts[3]+=10;
                break;

            case 5:
                GameScreen.instance.statusBar.toolCounts[3]+=25;
                break;

            case 6:
                GameScreen.instance.statusBar.toolCounts[2]+=10;
                break;

            case 7:
                GameScreen.instance.statusBar.toolCounts[2]+=15;
                break;

            // Bundles: each adds one amount to all four slots, rising from 5 at index 8 to 50 at
            // index 13.
            case 8:
                GameScreen.instance.statusBar.toolCounts[0]+=5;
                GameScreen.instance.statusBar.toolCounts[1]+=5;
                GameScreen.instance.statusBar.toolCounts[2]+=5;
                GameScreen.instance.statusBar.toolCounts[3]+=5;
                break;

            case 9:
                GameScreen.instance.statusBar.toolCounts[0]+=10;
                GameScreen.instance.statusBar.toolCounts[1]+=10;
                GameScreen.instance.statusBar.toolCounts[2]+=10;
                GameScreen.instance.statusBar.toolCounts[3]+=10;
                break;

            case 10:
                GameScreen.instance.statusBar.toolCounts[0]+=20;
                GameScreen.instance.statusBar.toolCounts[1]+=20;
                GameScreen.instance.statusBar.toolCounts[2]+=20;
                GameScreen.instance.statusBar.toolCounts[3]+=20;
                break;

            case 11:
                GameScreen.instance.statusBar.toolCounts[0]+=30;
                GameScreen.instance.statusBar.toolCounts[1]+=30;
                GameScreen.instance.statusBar.toolCounts[2]+=30;
                GameScreen.instance.statusBar.toolCounts[3]+=30;
                break;

            case 12:
                GameScreen.instance.statusBar.toolCounts[0]+=40;
                GameScreen.instance.statusBar.toolCounts[1]+=40;
                GameScreen.instance.statusBar.toolCounts[2]+=40;
                GameScreen.instance.statusBar.toolCounts[3]+=40;
                break;

            case 13:
                GameScreen.instance.statusBar.toolCounts[0]+=50;
                GameScreen.instance.statusBar.toolCounts[1]+=50;
                GameScreen.instance.statusBar.toolCounts[2]+=50;
                GameScreen.instance.statusBar.toolCounts[3]+=50;
                break;

            // Any other index grants nothing, yet progress is still saved below.
            default:
                break;
        }

        // Saves at once, so the added counts go into GameScreen's record store.
        GameScreen.instance.saveProgress();
    }

    @Override
    public final void a(int i) {
        GameScreen.clickSound.b();

        this.selectedItem= i;

        // Negative indices are stored but otherwise ignored.
        if (i>=0)
        {
            switch(i)
            {
                case 14:
                    s();
                    break;

                default:
                    // The index is shifted up by one, so item 0 reaches the handler as 1.
                    this.commandHandler.a(i+1);
                    break;
            }
        }
    }
    public ShopScene(){
        super("shop");
    }

    d commandHandler= new d(this);
    private int selectedItem;
}
