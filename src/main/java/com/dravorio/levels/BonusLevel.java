package com.dravorio.levels;

import com.sy.board.TileSheet;
import javax.microedition.b.k;

public final class BonusLevel extends BaseLevel {

    @Override
    public final void buildLevel() {
        int[] layoutOffsets = {0, 30, 20, 10};
        // Colours grow by one per level after level 3, and cappedColors caps them at 12.
        int maxColors = 5 + (level > 3 ? level - 3 : 0);
        int cappedColors = 12 >= maxColors ? maxColors : 12;
        timeLimit = 420 - level / 2;
        // chapterIndex must be 0 to 3 to index layoutOffsets. The result wraps over 40 layout
        // files.
        int layoutNumber = ( level + layoutOffsets[chapterIndex] ) % 40;
        game.boardGenerator.loadLevel( "" + layoutNumber + ".m", levelArchive );
        k tileSource = levelArchive.b( chapterIndex + ".png" );
        TileSheet imageSet = new TileSheet( tileSource );
        int colorCount = cappedColors > imageSet.getTileCount() ? imageSet.getTileCount() : cappedColors;
        game.boardGenerator.shuffleGems( colorCount );
        game.startLevel( imageSet );
    }
}
