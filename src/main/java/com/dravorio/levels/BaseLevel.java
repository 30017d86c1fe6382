package com.dravorio.levels;

import com.sy.android.GameScreen;
import javax.microedition.b.o;

public abstract class BaseLevel extends o {
    public static javax.microedition.a.b tileMap;
    public static int levelIndex;
    public static GameScreen game;
    public static int timeLimit;
    public static int turns;
    public static int stage;

    public BaseLevel() {
    }

    public static int getStage() {
        return stage;
    }

    public static void setStage( int s ) {
        stage = s;
    }

    public abstract void buildLevel();

    public static void attachGame( GameScreen gameScreen ) {
        // Loads the shared archive that every level reads its images and layouts from.
        tileMap = javax.microedition.a.b.a( "map.z1" );
        game = gameScreen;

    }

    public static int getTimeLimit() {
        return timeLimit;
    }

    public final void advance() {
        turns++;
        buildLevel();
    }
    static {
        // The starting turn value is 2, and advance() increments it before each rebuild.
        turns = 2;
        stage = 0;
        
    }

}
