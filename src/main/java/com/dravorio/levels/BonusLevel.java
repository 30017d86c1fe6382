package com.dravorio.levels;

import com.sy.board.TileSheet;
import javax.microedition.b.k;

public final class BonusLevel extends BaseLevel {

    @Override
    public final void buildLevel() {
        int[] delays = {0, 30, 20, 10};
        // Colours grow by one per level after level 3, and boardStyle caps them at 12.
        int maxColors = 5 + (level > 3 ? level - 3 : 0);
        int boardStyle = 12 >= maxColors ? maxColors : 12;
        timeLimit = 420 - level / 2;
        // chapterIndex must be in the range 0 to 3 to index delays. The result wraps over 40 layout
        // files.
        int styleIndex = level + delays[chapterIndex];
        int backdrop = styleIndex % 40;
        game.boardGenerator.loadLevel( "" + backdrop + ".m", levelArchive );
        k tileSource = levelArchive.b( chapterIndex + ".png" );
        TileSheet imageSet = new TileSheet( tileSource );
        int colorCount = boardStyle > imageSet.getTileCount() ? imageSet.getTileCount() : boardStyle;
        game.boardGenerator.shuffleGems( colorCount );
        game.startLevel( imageSet );
    }
}
