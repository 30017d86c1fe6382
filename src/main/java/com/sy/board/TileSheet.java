/*
 * Cuts one image into a grid of equal tiles once, at construction, and draws a tile by index.
 */
package com.sy.board;

import com.sy.game.Screen;

import javax.microedition.b.j;
import javax.microedition.b.k;

public final class TileSheet extends Screen {
    public int tileWidth = 106;
    public int tileHeight = 106;
    k[] tiles;

    // Cuts the sheet into tiles, row by row.
    public TileSheet(k image) {
    	k[] crops;
    	
        if (image == null) {
        	crops = null; 
        } else {
            // Field initializers run before this body, so the 106 defaults apply; tile i takes x =
            // (i % cols) * tileWidth and y = (i / cols) * tileHeight, so with 3 columns tile 4
            // starts at (106, 106).
            int cols = image.c() / tileWidth;
            int rows = image.d() / tileHeight;
            crops = new k[(cols * rows)];
            
            for (int i = 0; i < (cols * rows); i++) {
            	crops[i] = k.a(image, (i % cols) * tileWidth, (i / cols) * tileHeight, tileWidth, tileHeight);
            }
        }

        tiles = crops;
    }

    /**
     * A null image leaves tiles null, so this and drawTile need a non-null image at construction.
     */
    public final int getTileCount() {
        return tiles.length;
    }

    public final void drawTile(j g, int x, int y, int tile) {
        // Null tiles are skipped; tile must lie from 0 to getTileCount() - 1.
        if (tiles[tile] != null) {
            g.a(tiles[tile], x, y);
        }
    }
        
}
