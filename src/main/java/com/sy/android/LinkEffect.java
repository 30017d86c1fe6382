/*
 * Plays the clearing animation for one matched pair. GameScreen creates it, passes the two board
 * Cell objects to setCells and their grid positions to setPoints, then calls draw every frame.
 * Once the first animation finishes, draw sets both cells' type to 0 and isFinished turns true,
 * which GameScreen uses to drop the effect and score the pair.
 */
package com.sy.android;

import com.sy.anim.sprites.DegreeSprite;
import javax.microedition.b.j;
import javax.microedition.b.l;

/**
 *
 * @Description: 连线效果
 */
public final class LinkEffect {

    public LinkEffect()
    {
        this.startPoint = new l();
        this.endPoint = new l();
        this.finished= false;
        this.firstCell= new Cell();
        this.secondCell= new Cell();

        this.firstAnimation= new DegreeSprite("e02", 1);
        this.secondAnimation= new DegreeSprite("e02", 1);

        // GameScreen.instance must already exist, because setPoints reads its boardArea and
        // tileSize.
        this.game = GameScreen.instance;
    }

    public final void setCells(final Cell firstCell, final Cell secondCell)
    {
        // Keeps references, so setting their type to 0 in draw empties the live board squares.
        this.firstCell = firstCell;
        this.secondCell = secondCell;
    }

    public final void draw(final j graphics)
    {
        this.firstAnimation.render(graphics);
        this.secondAnimation.render(graphics);

        // Check end of the first animation.
        if (this.firstAnimation.isFinished())
        {
            firstCell.type = 0;
            secondCell.type = 0;
            finished= true;
        }
    }

    public final void setPoints(final l startPoint, final l endPoint)
    {
        this.startPoint= startPoint.a();
        this.endPoint= endPoint.a();

        // Each animation is centred on its cell: the cell's pixel corner plus half a tile on each
        // axis.
        l pos= game.boardArea.b();
        pos.a(startPoint.a*game.tileSize, startPoint.b*game.tileSize);
        pos.a(game.tileSize/2, game.tileSize/2);

        firstAnimation.setCamera(pos);

        pos= game.boardArea.b();
        pos.a(endPoint.a*game.tileSize, endPoint.b*game.tileSize);
        pos.a(game.tileSize/2, game.tileSize/2);

        secondAnimation.setCamera(pos);
    }

    public final boolean isFinished()
    {
        return finished;
    }

    private boolean finished;

    GameScreen game;

    DegreeSprite firstAnimation;
    DegreeSprite secondAnimation;

    private Cell firstCell;
    private Cell secondCell;

    private l startPoint, endPoint;
}
