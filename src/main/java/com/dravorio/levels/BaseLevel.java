/*
 * Holds the level state that every level type shares in static fields: the archive opened from
 * "map.z1", the chosen chapter, the game screen, the time limit, the level number and the game
 * mode. attachGame must run before any buildLevel, because subclasses read levelArchive and game.
 * advance raises level by one and then rebuilds through the subclass's buildLevel.
 */
package com.dravorio.levels;

import com.sy.android.GameScreen;
import javax.microedition.b.o;

public abstract class BaseLevel extends o {
    public static javax.microedition.a.b levelArchive;
    public static int chapterIndex;
    public static GameScreen game;
    public static int timeLimit;
    public static int level;
    public static int gameMode;

    public BaseLevel() {
    }

    public static int getGameMode() {
        return gameMode;
    }

    public static void setGameMode( int mode ) {
        gameMode = mode;
    }

    public abstract void buildLevel();

    public static void attachGame( GameScreen gameScreen ) {
        levelArchive = javax.microedition.a.b.a( "map.z1" );
        game = gameScreen;

    }

    public static int getTimeLimit() {
        return timeLimit;
    }

    public final void advance() {
        level++;
        buildLevel();
    }
    static {
        // The starting level value is 2, and advance() increments it before each rebuild.
        level = 2;
        gameMode = 0;
        
    }

}
