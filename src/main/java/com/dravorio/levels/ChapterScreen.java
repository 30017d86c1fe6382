package com.dravorio.levels;

import com.sy.android.GameScreen;
import javax.microedition.b.p;

public final class ChapterScreen extends p {

    public ChapterScreen() {
        super("main");
        d( 1 );
    }

    @Override
    public final void a( int i ) {
        GameScreen.clickSound.b();
        // Negative indices carry no selection and are ignored.
        if ( i >= 0 ) {
            switch( i ) {
                case 4:
                    s();
                    break;
                default:
                    // BonusLevel later uses the chosen chapter index to index its layoutOffsets
                    // table and to pick "<index>.png".
                    BaseLevel.chapterIndex = i;
                    a( new LevelSelect(), true );
                    break;
            }
        }
    }
}
