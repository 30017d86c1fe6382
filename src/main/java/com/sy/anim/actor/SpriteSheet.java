/*
 * Reads one sprite sheet: its name, a skipped int, an optional length-prefixed embedded image,
 * then a frame count, another skipped int and that many SpriteFrames. Exceptions are printed and
 * swallowed, so a broken sheet can leave image or frames null.
 */
package com.sy.anim.actor;

import java.io.DataInputStream;

import javax.microedition.b.k;
import javax.microedition.b.n;

public final class SpriteSheet {
    private k image;
    private String sheetName;
    boolean hasImage;
    private int frameCount;
    private SpriteFrame[] frames;

    public SpriteSheet() {
    }

    public final k getImage() {
        return this.image;
    }

    public final n getFrameRect(int frameIndex) {
        return this.frames[frameIndex].getRect();
    }

    final void readFrom(DataInputStream stream) {
        try {
            this.sheetName = stream.readUTF();
            stream.readInt();
            this.hasImage = stream.readBoolean();
            // When hasImage is false, image stays null and Act3Resource loads the picture by sheet
            // name instead.
            if (this.hasImage) {
                int length = stream.readInt();
                byte[] data = new byte[length];
                stream.readFully(data);
                this.image = k.a(data, length);
            }
            this.frameCount = stream.readInt();
            stream.readInt();

            this.frames = new SpriteFrame[this.frameCount];
            for (int i = 0; i < this.frameCount; i++) {
                this.frames[i] = new SpriteFrame();
                this.frames[i].readFrom(stream);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    final String getName() {
        return this.sheetName;
    }
}
