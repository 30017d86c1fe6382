/*
 * Builds an act3 sheet in memory, with an embedded 30x20 PNG and one frame, and reads it through a
 * stream that returns at most 16 bytes per bulk read. The checks show the reader gathers the whole
 * image even when each read comes back short.
 */
package com.sy.anim.actor;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.sy.android.LinkTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** A sheet with its image bytes inside the act3 file. */
@RunWith(LinkTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpriteSheetTest {

    @Test
    public void anEmbeddedImageIsReadWholeWhenTheStreamGivesItInPieces() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(file);
        // Written in the order readFrom reads: the name, an int 0, a true flag, the PNG's length
        // and bytes, a count of 1, an int 0, six frame fields, then a closing false.
        out.writeUTF("inside.png");
        out.writeInt(0);
        out.writeBoolean(true);
        out.writeInt(png.size());
        out.write(png.toByteArray());
        out.writeInt(1);
        out.writeInt(0);
        for (int field : new int[] {0, 0, 5, 6, 7, 8}) {
            out.writeInt(field);
        }
        out.writeBoolean(false);

        SpriteSheet sheet = new SpriteSheet();
        sheet.readFrom(new DataInputStream(new FilterInputStream(new ByteArrayInputStream(file.toByteArray())) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                // Caps each bulk read at 16 bytes, far below the PNG's size, so a reader that
                // expects one read call to fill its buffer gets a short image.
                return super.read(b, off, Math.min(len, 16));
            }
        }));
        // The decoded image must report its full width of 30, and frame 0 the 7 from its six
        // written fields.
        assertEquals(30, sheet.getImage().c());
        assertEquals(7, sheet.getFrameRect(0).c);
    }
}
