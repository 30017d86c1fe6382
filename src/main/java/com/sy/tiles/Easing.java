/*
 * Reads and copies one keyframe's easing settings: a reverse flag, a count of extra full spins and
 * a mode value. Layer uses these when it interpolates rotation.
 */
package com.sy.tiles;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Tiles动画缓动配置类，用于控制关键帧间的过渡效果。
 * 此类为不可继承类。
 */
public final class Easing
 {
	private boolean reverse = false;
	private int spins=0;
	private int mode = 0;
	
	final void load( DataInputStream dis)throws IOException{
		// This first int is read and dropped so that the next reads line up with the stream.
		int tempVal = dis.readInt();
		reverse = dis.readBoolean();
		mode = dis.readInt();
		spins = dis.readInt();
	}
	
	public final boolean isReverse() { return reverse;}
	public final int getSpins() { return spins; }
	@Override
	public final Object clone() {
		Easing easing = new Easing();
		easing.reverse = reverse;
		easing.spins = spins;
		easing.mode = mode;
		return easing;
	}
}
