/*
 * Reads one sprite frame as offsetX, offsetY, rect and flipped, in that order; an IOException is
 * printed and swallowed, leaving the remaining fields at their defaults.
 */
package com.sy.anim.actor;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.b.n;

public final class SpriteFrame {
	private n rect;
	boolean flipped = false;
	int offsetX;
	int offsetY;

	public SpriteFrame() {
		rect = new n();
	}

	final n getRect() {
		return rect;
	}

	final void readFrom(DataInputStream stream) {
		try {
			offsetX = stream.readInt();
			offsetY = stream.readInt();
			rect.a(stream);
			flipped = stream.readBoolean();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
