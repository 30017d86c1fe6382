/*
 * Reads one action's frames from a data stream into parallel id and delay arrays, then answers
 * lookups by frame index.
 */
package com.sy.anim.actor;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 一个动作的帧序列：帧数，然后每帧的帧ID与滞留时间
 */
public final class ActionFrames {

	private int[] frameIds;
	private int[] frameDelays;

	final void readFrom(DataInputStream dis, Act3Resource res) throws IOException {
		// The count comes first and sizes both arrays; each frame then reads its id before its
		// delay, so a count of 2 reads four more ints.
		int count = dis.readInt();
		frameIds = new int[count];
		frameDelays = new int[count];
		for (int i = 0; i < count; i++) {
			frameIds[i] = dis.readInt();
			frameDelays[i] = dis.readInt();
		}
	}

	public final int getFrameCount() {
		return frameIds.length;
	}

	public final int getFrameId(int index) {
		return frameIds[index];
	}

	public final int getFrameDelay(int index) {
		return frameDelays[index];
	}
}
