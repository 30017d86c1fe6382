/*
 * Checks saving in two ways: one test changes progress, buys a shop item and starts the game again
 * to see the changes read back; the other drives the record store, its reader and a writer
 * directly, including a name with no record.
 */
package com.sy.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import javax.a.a.d;
import javax.microedition.d.h;
import javax.microedition.rms.RecordReader;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Progress saved in the app's storage and read back by a new start. */
@RunWith(LinkTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class SaveTest {

    @Test
    public void newStartReadsBackTheSavedGame() {
        Play.start();
        GameScreen.instance.getLevelFlags()[7] = 1;
        GameScreen.gameUnlocked = true;
        Play.bestScore(9);
        Play.openLevel(0);
        Play.tap(Play.SHOP);
        d.answerPaid(true);
        // Item 0 is bought with a paid answer after the flag, unlock and best-score changes above.
        Play.tap(Play.shopItem(0));

        Play.start();
        GameScreen game = GameScreen.instance;
        // Play.start sets bestScore to 0 and gameUnlocked to false, so 9 and true after the second
        // start show they were read back from storage.
        assertEquals(1, game.getLevelFlags()[7]);
        assertEquals(0, game.getLevelFlags()[8]);
        // Buying item 0 raised the first tool count to 6, against 5 for the others.
        assertArrayEquals(new int[] {6, 5, 5, 5}, game.statusBar.toolCounts);
        assertEquals(9, Play.bestScore());
        assertTrue(GameScreen.gameUnlocked);
    }

    @Test
    public void recordStoreRoundTripAndMissingRecords() throws IOException {
        Play.start();
        try {
            // A name with no record makes RecordStore.open throw an IOException, while
            // RecordReader.open returns null.
            RecordStore.open("none");
            fail("a missing record opened");
        } catch (IOException expected) {
        }
        assertNull(RecordReader.open("none"));

        h writer = new h("kept");
        writer.a(7);
        writer.a(true);
        writer.a();
        // The count 7 is stored as four big-endian bytes and true as a single 1; readCount and
        // readFlag read them back in the same order.
        assertArrayEquals(new byte[] {0, 0, 0, 7, 1}, RecordStore.open("kept").getData());
        RecordReader reader = RecordReader.open("kept");
        assertNotNull(reader);
        assertEquals(7, reader.readCount());
        assertTrue(reader.readFlag());
    }
}
