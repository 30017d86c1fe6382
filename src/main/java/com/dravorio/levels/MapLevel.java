/*
 * Builds a level from sheet "0.png" with at most 5 tile types, a board sized to the screen in
 * 105-pixel tiles, and a pattern chosen by level. With a 720x1280 screen this gives 720/105-1 = 5
 * columns and 1280/105+1 = 13 rows.
 */
package com.dravorio.levels;

import com.sy.board.TileSheet;
import javax.microedition.b.k;

public final class MapLevel extends BaseLevel {
    private int tileSize = 105;

    @Override
    public final void buildLevel() {
        timeLimit = 500;
        // Each level removes 2 from the 500 limit, so level 10 gives 480.
        timeLimit -= level * 2;
        int tilesWide = screenWidth / tileSize - 1;
        int tilesHigh = screenHeight / tileSize + 1;

        k tileSource = levelArchive.b( "0.png" );
        TileSheet imageSet = new TileSheet( tileSource );
        int maxTypes = 5 > imageSet.getTileCount() ? imageSet.getTileCount() : 5;
        game.boardGenerator.createBoard( maxTypes, tilesHigh, tilesWide );
        game.boardGenerator.applyPattern( level );
        game.startLevel( imageSet );
    }
}
