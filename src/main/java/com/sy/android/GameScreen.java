/*
 * Runs one board of a pair-matching game in which two cells of equal non-zero type are linked and
 * cleared. Touch or key input moves touchPoint and fills firstCell, then secondCell;
 * updateSelection asks GemBoard.findConnection for a path, and a path of more than one point
 * starts lineTimer and pendingLine. Each frame, a(graphics) ticks the clock, draws cells and
 * markers, turns pendingLine into a LinkEffect, retires finished effects while scoring, and draws
 * beam segments along link.path. Level flags, tool counts, best score and the unlock flag are read
 * once in the constructor and written by saveProgress in the same order.
 */
package com.sy.android;

import com.sy.board.GemBoard;
import com.sy.board.TileSheet;
import com.sy.anim.sprites.DegreeSprite;
import com.sy.anim.sprites.RadianSprite;
import com.dravorio.levels.BaseLevel;
import com.dravorio.levels.BonusLevel;
import com.dravorio.levels.MainMenu;
import com.dravorio.levels.MapLevel;
import com.dravorio.levels.ResultScreen;
import com.dravorio.levels.SettingsMenu;
import com.dravorio.levels.ToolPanel;
import com.sy.scene.BuyGameScene;
import com.sy.scene.ShopScene;
import com.sy.game.ScreenStack;

import java.util.Vector;

import javax.microedition.b.h;
import javax.microedition.b.j;
import javax.microedition.b.k;
import javax.microedition.b.l;
import javax.microedition.b.n;
import javax.microedition.rms.RecordReader;
import javax.microedition.midlet.MIDlet;

/**
 *
 * @Description: 游戏场景
 */
public final class GameScreen extends javax.microedition.b.c {
    /**
     * Indexed [row][column], and a type of 0 means empty. It is set to null when the level ends,
     * so painting and touch selection stop.
     */
    Cell[][] tiles; // 格子类型
    /**
     * Drives the clock: timeLeft drops on every third frame, and the counter wraps to 0 once it
     * passes 100000.
     */
    private int frameCounter;
    TileSheet tileRenderer; // 格子渲染
    /**
     * Drops by one every three painted frames; when it reaches 0, the level is lost.
     */
    public int timeLeft;
    n boardArea; // 格子的区域
    n selectionArea; // 选择点的区域
    /**
     * Both points are used as tiles[b][a], so a is the column and b is the row.
     */
    l firstCell;
    l secondCell;
    boolean hasSelection; // 是否选中
    /**
     * Set to 4 when a path is found and decremented once per frame, so the LinkEffect is queued on
     * the next frame, when it reaches 3.
     */
    public int lineTimer;
    /**
     * Set by findAndSelectPair, so the next successful link plays bombSound instead of toObjSound
     * and skips the MIDlet call.
     */
    private boolean matchSelected;
    /**
     * True from the moment a path is found until the LinkEffect for that pair is created.
     */
    private boolean pendingLine;

    public Link link;
    public GemBoard boardGenerator;
    /**
     * Static and never reset in this class; each cleared pair adds level + 1.
     */
    public static int score;
    /**
     * Persisted; once it is true, startLevel no longer opens BuyGameScene.
     */
    public static boolean gameUnlocked;
    private static int bestScore;
    /**
     * Pixel side of one square, used both for drawing and for locating touched cells.
     */
    public int tileSize; // 图片大小
    h boardSize;
    l touchPoint;
    int gridSize;
    public ToolPanel statusBar;
    private javax.microedition.b.e digitsSmall;
    private javax.microedition.b.e digitsLarge;
    private k dashImage;
    /**
     * Refers to classicMode or challengeMode, as chosen by setMode.
     */
    public BaseLevel currentMode; // 当前模式
    public BonusLevel classicMode;
    public MapLevel challengeMode;
    private Vector linkEffects;
    /**
     * Four chapters of 30 levels each; completeLevel writes 1 to the next level's entry, and entry
     * 0 of each chapter is forced to 1.
     */
    private int[][] levelFlags;
    /**
     * Set in the constructor; LinkEffect, ShopScene and BuyGameScene reach the game through it.
     */
    public static GameScreen instance;
    public static javax.microedition.c.c clickSound;
    javax.microedition.c.c toObjSound;
    javax.microedition.c.c useToolSound;
    javax.microedition.c.c bombSound;
    javax.microedition.c.c winSound;
    javax.microedition.c.c loseSound;
    DegreeSprite markRenderer;
    private RadianSprite uiSprite; // 界面动画：道具数字与时间条
    k selectImage;
    /**
     * Record store name shared by loadProgress and saveProgress.
     */
    private final String recordStoreName = "zp3Bllk";
    private final String musicFile = "llk.mp3";
    public boolean paused;

    public GameScreen() {
        super("bg", 1);
        this.boardGenerator = new GemBoard();
        this.boardArea = new n();
        this.selectionArea = new n();
        this.tileSize = 105;
        this.boardSize = new h();
        this.firstCell = new l();
        this.secondCell = new l();
        this.touchPoint = new l();
        this.gridSize = 8;
        this.paused = false;
        this.timeLeft = 1000;
        this.frameCounter = 0;
        this.matchSelected = false;
        this.pendingLine = false;
        this.linkEffects = new Vector();
        this.levelFlags = new int[4][30];
        this.clickSound = new javax.microedition.c.c("pressbutton.ogg", (byte) 0);
        this.toObjSound = new javax.microedition.c.c("toObj.ogg");
        this.useToolSound = new javax.microedition.c.c("useTool.ogg");
        this.bombSound = new javax.microedition.c.c("bomb1.ogg");
        this.winSound = new javax.microedition.c.c("win.ogg");
        this.loseSound = new javax.microedition.c.c("lose.ogg");
        this.markRenderer = new DegreeSprite("x");
        this.selectImage = k.a("/res/sel2.png");
        this.classicMode = new BonusLevel();
        this.challengeMode = new MapLevel();
        this.link = new Link();
        // Called before setMode and buildLevel below use the level objects.
        BaseLevel.attachGame(this);
        this.digitsSmall = f(7);
        this.digitsLarge = f(12);
        this.dashImage = e(13);
        this.uiSprite = new RadianSprite("hud");
        // Must be built before loadProgress, which fills its toolCounts.
        this.statusBar = new ToolPanel(this);

        // Loads saved flags first; the loop then forces the first level of each chapter open, even
        // when nothing was saved or the save held 0.
        this.loadProgress();
        for (int idx = 0; idx < this.levelFlags.length; ++idx)
        {
            this.levelFlags[idx][0]= 1;
        }

        // Assigned before setMode and buildLevel, so code they reach can use GameScreen.instance.
        instance= this;

        // Starts in mode 0 (classicMode) and builds its level before MainMenu is opened over it.
        setMode(0);
        currentMode.buildLevel();
        s();

        a(new MainMenu());
    }

    /**
     * Resolves secondCell against firstCell. The same position cancels the selection; equal types
     * try to link; an empty second cell clears the selection; different non-empty types move the
     * selection to the second cell. Example: first (1,1) type 3 and second (4,1) type 3 with a
     * three-point path give lineTimer 4, pendingLine true, the link sound, and no selection left.
     */
    private void updateSelection()
    {
        clickSound.b();

        // Both types are read first, so both positions must lie inside tiles.
        final int tile1 = tiles[firstCell.b][firstCell.a].type;
        final int tile2 = tiles[secondCell.b][secondCell.a].type;

        if (firstCell.a(secondCell))
        {
            hasSelection= false;
        }
        else if (tile1==tile2 || tile2==0)
        {
            // An empty second cell skips linking, and the code below then only clears the
            // selection.
            if (tile2 != 0) {
                link.path.removeAllElements();
                final l firstCell= this.firstCell, secondCell= this.secondCell;

                if (!firstCell.a(secondCell)) {

                    final Link links = this.link;
                    boolean pathFound= false;

                    if (!firstCell.a(secondCell))
                    {
                        links.path= instance.boardGenerator.findConnection(firstCell, secondCell);
                        links.startPoint= firstCell.a();
                        links.endPoint= secondCell.a();

                        // If the chosen pair is the hint pair, in either order, the hint markers
                        // are reset.
                        if ((firstCell.a(links.highlightFirst) && secondCell.a(links.highlightSecond)) ||
                            (firstCell.a(links.highlightSecond) && secondCell.a(links.highlightFirst)))
                        {
                            links.highlightFirst.b(0, 0);
                            links.highlightSecond.b(0, 0);
                        }

                        // A path with more than one point counts as a connection.
                        if (links.path.size()>1)
                        {
                            instance.lineTimer = 4;
                            pathFound= true;
                            links.active= true;

                            // Any hint still showing is cleared once a link succeeds.
                            if (links.highlightFirst.a != 0)
                            {
                                links.highlightFirst.b(0, 0);
                                links.highlightSecond.b(0, 0);
                            }
                        }
                    }
                    pendingLine= pathFound;
                    if (pendingLine) {
                        // Links made through findAndSelectPair play bombSound once; normal links
                        // play toObjSound and make the MIDlet call with {10, 20}.
                        if (matchSelected)
                        {
                            bombSound.b();
                            matchSelected= false;
                        }
                        else
                        {
                            toObjSound.b();
                            MIDlet.b().a(new int[] {10, 20});
                        }
                    }
                }
            }

            this.hasSelection = false; // 是否选中
            // Equal types but an empty path: the selection moves to the second cell.
            if (this.link.path.size() == 0 && tile2 != 0) {
                this.firstCell.d(this.secondCell); // 将连句点设置为当前点
                if (tile1 != 0) {
                    this.hasSelection = true; // 已经选中了点
                }
            }
        }
        else
        {
            // Types differ and the second cell is non-empty, so the second cell becomes the new
            // first selection.
            this.firstCell.d(this.secondCell);
            if (tile1 != 0)
            {
                this.hasSelection= true;
            }
        }
    }

    /**
     * Reads in exactly the order saveProgress writes: every level flag row by row (120 with the 4
     * x 30 array), each tool count, bestScore, then gameUnlocked. A null reader leaves the
     * defaults; an exception is swallowed, and values read before it are kept.
     */
    private void loadProgress()
    {
        try
        {
            RecordReader reader;

            reader= RecordReader.open(recordStoreName);

            if (reader != null)
            {
                for (int idx0 = 0; idx0 < this.levelFlags.length; ++idx0)
                {
                    for (int idx1 = 0; idx1 < this.levelFlags[idx0].length; ++idx1)
                    {
                        this.levelFlags[idx0][idx1]= reader.readCount();
                    }
                }
                ToolPanel statusBar= this.statusBar;
                for (int idx = 0; idx < statusBar.toolCounts.length; ++idx)
                {
                    statusBar.toolCounts[idx]= reader.readCount();
                }

                bestScore= reader.readCount();

                gameUnlocked= reader.readFlag();
            }
        }
        catch(Exception ex)
        {
        }
    }

    /**
     * Prepares a new board: takes GemBoard's grid, applies the time limit, sizes and places the
     * board, sets the inner selection area one tile in from each edge, and resets the hint, cursor
     * and selection.
     */
    public final void startLevel(final TileSheet tileRenderer)
    {
        t();

        this.tiles= this.boardGenerator.getGrid();

        this.tileRenderer = tileRenderer;
        int time= BaseLevel.getTimeLimit();

        this.statusBar.setTimeLimit(time);

        this.timeLeft = time;

        // Width comes from the column count and height from the row count; for example, 8 columns
        // by 6 rows at 105 give 840 x 630.
        this.boardSize.a(this.tiles[0].length * this.tileSize, this.tiles.length * this.tileSize);

        this.boardArea.c= this.boardSize.width;
        this.boardArea.d= this.boardSize.height;

        // Fixed x of 185; y is centred vertically, then moved 15 pixels down.
        this.boardArea.c(185, (screenHeight - this.boardSize.height) / 2 + 15);

        // The area starts one tile inside each edge and is two tiles smaller per axis, so touches
        // on the outer ring of cells are ignored.
        this.selectionArea.c(this.boardArea.a + this.tileSize, this.boardArea.b + this.tileSize);
        this.selectionArea.d(this.boardSize.width - this.tileSize * 2, this.boardSize.height - this.tileSize * 2);

        // An x of -1000 places both hint markers far left of the board.
        link.highlightFirst.b(-1000, 0);
        link.highlightSecond.b(-1000, 0);

        // The cursor starts tileSize + 1 pixels in from the board origin on each axis.
        touchPoint= this.boardArea.b();
        touchPoint.a(tileSize+1, tileSize+1);

        hasSelection= false;

        // Past level 2 (0-based) the buy prompt appears unless the game is already unlocked.
        if (BaseLevel.level>2 && !gameUnlocked)
        {
            a(new BuyGameScene(), true);
        }
    }

    /**
     * Draws the frame and runs the game. The background and HUD always draw; everything else stops
     * while another screen is stacked or tiles is null. After that, the method ticks the clock,
     * draws cells, cursor, selection and hint, counts down lineTimer, spawns and advances
     * LinkEffects with scoring, win and reshuffle, draws the beam, and finally checks for time
     * out.
     */
    @Override
    public final void a(final j graphics)
    {
        graphics.a(0);

        graphics.c(0, 0, screenWidth, screenHeight);
        super.a(graphics);

        // Mode 1 shows score and best score; other modes show chapter and level, both 1-based, so
        // chapterIndex 0 at level 2 shows 1 and 3.
        if (BaseLevel.getGameMode()==1)
        {
            graphics.a(this.digitsSmall, 40, 235, score);
            graphics.a(this.digitsSmall, 40, 308, bestScore);
        }
        else
        {
            graphics.a(this.digitsLarge, 60, 270, BaseLevel.chapterIndex + 1);
            graphics.a(this.dashImage);
            graphics.a(this.digitsLarge, 130, 270, BaseLevel.level + 1);
        }

        this.statusBar.draw(graphics);

        // The clock and board freeze while another screen is stacked or after the level has ended.
        if (ScreenStack.getScreenCount()> 0 || tiles==null)
        {
            return;
        }

        // One time unit every third frame, so a timeLeft of 1000 lasts about 3000 frames.
        if (frameCounter++ % 3 == 0)
        {
            timeLeft--;

            if (timeLeft<0)
            {
                timeLeft= 0;
            }
        }

        if (frameCounter> 100000)
        {
            frameCounter = 0;
        }

        for (int i = 0; i < this.tiles.length; ++i)
        {
            for (int j = 0; j < this.tiles[i].length; ++j)
            {
                graphics.a(0XFF0000);

                // Board types are 1-based but sheet tiles are 0-based, so type 3 draws sheet tile
                // 2, and type 0 draws nothing.
                if (this.tiles[i][j] != null && this.tiles[i][j].type > 0 && this.tileRenderer != null)
                {
                    this.tileRenderer.drawTile(graphics, this.boardArea.a + this.tileSize * j, this.boardArea.b + this.tileSize * i, this.tiles[i][j].type - 1);
                }
            }
        }

        // The cursor mark goes half a tile in from touchPoint, in its cell's centre.
        l markPos= touchPoint.a();
        markPos.a(tileSize/2, tileSize/2);
        this.markRenderer.update(graphics, markPos);

        if (hasSelection && selectImage!=null)
        {
            graphics.a(selectImage, this.boardArea.a + this.firstCell.a * this.tileSize+3, this.boardArea.b + this.firstCell.b * this.tileSize+3);
        }

        final Link links = this.link;
        final GameScreen game= GameScreen.instance;

        // The hint pair is drawn whenever highlightFirst's x is non-zero.
        if (links.highlightFirst.a != 0 && game.selectImage!=null)
        {
            graphics.a(game.selectImage, game.boardArea.a + links.highlightFirst.a * game.tileSize+3, game.boardArea.b + links.highlightFirst.b * game.tileSize+3);
            graphics.a(game.selectImage, game.boardArea.a + links.highlightSecond.a * game.tileSize+3, game.boardArea.b + links.highlightSecond.b * game.tileSize+3);
        }

        // Counts down once per frame and stops at 0.
        if (--this.lineTimer < 0)
        {
            this.lineTimer= 0;
        }

        // On the frame after a link (4 to 3), a LinkEffect is queued with the live Cell objects of
        // the chosen pair.
        if (lineTimer==3 && pendingLine)
        {
            final LinkEffect linkEffect = new LinkEffect();
            linkEffect.setCells(this.tiles[firstCell.b][firstCell.a], this.tiles[secondCell.b][secondCell.a]);
            linkEffect.setPoints(firstCell, secondCell);

            this.linkEffects.add(linkEffect);

            this.pendingLine= false;
        }

        // Walks backwards, so removing an element does not skip the next one.
        for (int idx= this.linkEffects.size()-1; idx>=0; --idx)
        {
            final LinkEffect linkEffect = (LinkEffect)this.linkEffects.elementAt(idx);
            linkEffect.draw(graphics);
            if (linkEffect.isFinished())
            {
                this.linkEffects.remove(idx);

                // The beam path is cleared as soon as a pair finishes.
                this.link.path.removeAllElements();

                // Each pair scores level + 1.
                score+= BaseLevel.level+1;

                // Mode 1 also tracks the best score and calls applyPattern after every pair.
                if (BaseLevel.getGameMode()==1)
                {
                    if (bestScore<score)
                    {
                        bestScore= score;
                    }

                    this.boardGenerator.applyPattern(BaseLevel.level);
                }

                int gemCount= boardGenerator.countGems();

                // No cells left: the level is won, and tiles is set to null so later frames stop
                // before reaching this point again.
                if (gemCount == 0)
                {
                    this.lineTimer = 0;

                    this.pendingLine= false;

                    this.tiles= null;

                    winSound.b();

                    a(new ResultScreen(0));

                }
                else
                {
                    // The board is scrambled until a move exists. gemCount is never decreased.
                    while(gemCount>=0 && !boardGenerator.hasMoves())
                    {
                        boardGenerator.scrambleCells();
                    }
                }
            }
        }

        final Link theLink = this.link;
        final int count= theLink.path.size();
        final int tileSize= GameScreen.instance.tileSize;

        // The beam is drawn while lineTimer > 0 and the path has at least two points; each
        // consecutive pair of points is one straight segment.
        if (GameScreen.instance.lineTimer > 0 && count > 1)
        {

            for (int i = 0; i < count-1; ++i) {

                final l path0= (l)theLink.path.elementAt(i);
                final l path1= (l)theLink.path.elementAt(i + 1);

                if (theLink.beamImage!=null)
                {
                    // Zero-length segments are skipped.
                    if (path0.a==path1.a && path0.b==path1.b)
                    {
                        continue;
                    }

                    int angle= 0;
                    int divAxis= 1; // 长度分割依据（0-x轴方向上划分，1-y轴方向）
                    int tileLen; // 划分步数

                    // A row change selects transform 5, splits along y, and sets the length in
                    // rows, with direction -1 when the segment runs upward.
                    if (path0.b!=path1.b)
                    {
                        angle= 5;
                        tileLen= Math.abs(path0.b-path1.b);
                        theLink.direction= 1;

                        if (path0.b>path1.b)
                        {
                            theLink.direction= -1;
                        }
                    }
                    else
                    {
                        tileLen= 1;
                    }

                    // A column change overrides this: transform 0, split along x, length in
                    // columns. Example: (2,3) to (5,3) gives tileLen 3 and direction +1.
                    if (path0.a!=path1.a)
                    {
                        angle= 0;
                        divAxis= 0;
                        tileLen= Math.abs(path0.a-path1.a);
                        theLink.direction= 1;

                        if (path0.a>path1.a)
                        {
                            theLink.direction= -1;
                        }
                    }

                    final int imgWidth= theLink.beamImage.c();
                    final int imgHeight= theLink.beamImage.d();

                    // Draws tileLen + 1 beam pieces, one per tile, offset perpendicular by half
                    // the image height and centred in the tile.
                    for (int j= 0; j<=tileLen; ++j)
                    {
                        // Each piece is the full image, except that the two end pieces are halved
                        // in width below.
                        int regionWidth= imgWidth;
                        final int transformType = angle;
                        int regionHeight = imgHeight;

                        int xAxis= 0;
                        int yAxis= 0;

                        if (divAxis==0)
                        {
                            xAxis= 1;
                        }
                        else
                        {
                            yAxis= 1;
                        }

                        // Starts from the pixel corner of path0's cell.
                        final l pos = game.boardArea.b();
                        pos.a(path0.a * tileSize, path0.b * tileSize);

                        // Steps j tiles along the segment and shifts back by half the image height
                        // across it.
                        if (xAxis==1)
                        {
                            // x轴上长度
                            pos.a(j * tileSize*xAxis*theLink.direction, j * tileSize*yAxis*theLink.direction-regionHeight/2);
                        }
                        if (yAxis==1)
                        {
                            pos.a(j * tileSize*xAxis*theLink.direction-regionHeight/2, j * tileSize*yAxis*theLink.direction);
                        }

                        // Adds half a tile on the axis across the segment, centring the beam in
                        // the cells.
                        pos.a((tileSize/2)*yAxis, (tileSize/2)*xAxis);
                        // End pieces are shifted so the beam stops at cell centres: with direction
                        // +1, the first piece moves half a tile and the last does not; with -1, it
                        // is the reverse.
                        if (j==0 || j==tileLen)
                        {
                            boolean shiftHalfTile;

                            shiftHalfTile= true;
                            if (j==0)
                            {
                                if (theLink.direction==-1)
                                {
                                    shiftHalfTile= false;
                                }
                            }
                            if (j==tileLen)
                            {
                                if (theLink.direction==-1)
                                {
                                    shiftHalfTile= true;
                                }
                                else
                                {
                                    shiftHalfTile= false;
                                }
                            }

                            if (shiftHalfTile)
                            {
                                pos.a((tileSize/2) * xAxis, (tileSize/2) * yAxis);
                            }

                            regionWidth/= 2;
                        }

                        graphics.a(theLink.beamImage, regionWidth, regionHeight, transformType, pos.a, pos.b);
                    }
                }
            }
        }

        // Time out: tiles is set to null, so this runs once, then ResultScreen(1) opens with the
        // lose sound.
        if (this.timeLeft == 0)
        {
            this.tiles = null;

            a(new ResultScreen(1));
            loseSound.b();
        }

    }

    /**
     * Routes a touch by the value b(point) returns: 0-3 use a ToolPanel tool, 4 selects a board
     * cell, 5 opens ShopScene, 6 opens SettingsMenu, and 7 calls c(1) when h() is true, otherwise
     * c(0), then j(). It always returns true.
     */
    @Override
    public final boolean a(final l point)
    {
        final int result= b(point);

        switch(result)
        {
            case 0:
            case 1:
            case 2:
            case 3:
                clickSound.b();
                final ToolPanel statusBar = this.statusBar;
                switch(result)
                {
                    case 0:
                        statusBar.useBonusTime();
                        break;

                    case 1:
                        statusBar.useHint();
                        break;

                    case 2:
                        statusBar.useSwap();
                        break;

                    case 3:
                        statusBar.useShuffle();
                        break;
                }
                break;

            case 4:
                // Only touches inside the inner selection area count.
                if (selectionArea.b(point.a, point.b))
                {
                    if (tiles!=null)
                    {
                        // pos must come out as grid indices, because it indexes tiles directly.
                        l pos= point.a();
                        pos.b(boardArea.b());
                        pos.a(tileSize);

                        // Empty cells cannot be chosen by touch.
                        if (tiles[pos.b][pos.a].type!=0)
                        {
                            // touchPoint is rebuilt as cell indices times tileSize, plus the board
                            // origin and one pixel, in the same form startLevel uses.
                            touchPoint.d(point);
                            touchPoint.b(boardArea.b());
                            touchPoint.a(tileSize);

                            touchPoint.a*= tileSize;
                            touchPoint.b*= tileSize;
                            touchPoint.a(boardArea.a+1, boardArea.b+1);

                            // Reuses the key handler with key 4 to select or link the cell under
                            // touchPoint.
                            this.b(4);
                        }
                    }
                }
                break;

            case 5:
                clickSound.b();
                a(new ShopScene(), true);
                break;

            case 6:
                clickSound.b();
                a(new SettingsMenu());
                break;

            case 7:
                clickSound.b();
                if (h())
                {
                    c(1);
                }
                else
                {
                    c(0);
                }
                j();
                break;
        }

        return true;
    }

    public final RadianSprite getUiSprite()
    {
        return this.uiSprite;
    }

    public final void setOptionState(final int state)
    {
        c(state);
    }

    public final Cell[][] getTiles()
    {
        return this.tiles;
    }

    /**
     * Clears queued effects, records the mode, picks challengeMode for 1 (restarting at level 0)
     * or classicMode otherwise, then calls d() with the mode and calls c(1) when h() is false.
     */
    public final void setMode(final int mode)
    {
        this.linkEffects.removeAllElements();
        BaseLevel.setGameMode(mode);
        if (mode == 1)
        {
            BaseLevel.level = 0;
            currentMode = this.challengeMode;
        }
        else
        {
            currentMode = this.classicMode;
        }
        d(BaseLevel.getGameMode());
        if (!this.h())
        {
            this.c(1);
        }
    }

    /**
     * Asks GemBoard for the first matching pair. With exactly two points, it loads them as
     * firstCell and secondCell and runs updateSelection, so the pair links at once and
     * matchSelected switches the sound to bombSound. Any other result only plays the tool sound
     * and resets the mark.
     */
    public final void findAndSelectPair()
    {
        final Vector points= boardGenerator.findFirstMatch(tiles);

        useToolSound.b();

        markRenderer.resetCamera();

        if (points.size()==2)
        {
            matchSelected= true;

            final l firstCell= (l)(points.elementAt(0));
            final l secondCell= (l)(points.elementAt(1));

            this.firstCell.d(firstCell);
            this.secondCell.d(secondCell);

            hasSelection= true;

            updateSelection();
        }
    }

    /**
     * Keys 53 and 4 act on touchPoint's cell: with a selection, the cell becomes secondCell and
     * updateSelection runs; without one, it becomes firstCell and is selected only if it is
     * non-empty. Other keys are ignored.
     */
    @Override
    public final void b(final int key) {
        switch (key)
        {
            case 53:
            case 4:

                if (this.hasSelection)
                {
                    l pos= touchPoint.a();
                    pos.b(this.boardArea.b());
                    pos.a(tileSize);

                    this.secondCell.d(pos);

                    this.boardArea.b();
                    this.updateSelection();
                }
                else
                {
                    l pos= touchPoint.a();
                    pos.b(this.boardArea.b());
                    pos.a(tileSize);

                    this.firstCell.d(pos);
                    if (tiles[firstCell.b][firstCell.a].type!=0)
                    {
                        this.hasSelection = true;
                        clickSound.b();
                    }
                }
                break;
        }
    }

    /**
     * Writes in the order loadProgress reads: every level flag, each tool count, bestScore, then
     * gameUnlocked, followed by writer.a(). Exceptions are swallowed, so a failed save is silent.
     */
    public final void saveProgress()
    {
        try
        {
            javax.microedition.d.h writer= new javax.microedition.d.h(recordStoreName);

            // Changing the count or order here breaks reading of existing saves unless
            // loadProgress changes to match.
            for (int idx0 = 0; idx0 < this.levelFlags.length; ++idx0)
            {
                for (int idx1 = 0; idx1 < this.levelFlags[idx0].length; ++idx1)
                {
                    writer.a(this.levelFlags[idx0][idx1]);
                }
            }
            ToolPanel statusBar= this.statusBar;
            for (int idx = 0; idx < statusBar.toolCounts.length; ++idx)
            {
                writer.a(statusBar.toolCounts[idx]);
            }

            writer.a(bestScore);

            writer.a(gameUnlocked);

            writer.a();
        }
        catch(Exception ex)
        {
        }
    }

    /**
     * Returns the live row for the current chapter, so writes by callers change the state that is
     * saved.
     */
    public final int[] getLevelFlags()
    {
        return this.levelFlags[BaseLevel.chapterIndex];
    }

    public final void completeLevel()
    {
        // Only the classicMode object, a BonusLevel, opens levels; challengeMode does not.
        if (currentMode instanceof BonusLevel)
        {
            // Marks the next level as available; the chapter's last level has none.
            if (BaseLevel.level+1 < this.levelFlags[BaseLevel.chapterIndex].length)
                this.levelFlags[BaseLevel.chapterIndex][BaseLevel.level+1] = 1;
        }

        // Saves before advance(), so the newly opened level is stored under the current chapter.
        saveProgress();

        currentMode.advance();
    }

}
