/*
 * Holds one named list of ActionFrames; the reading constructor skips an int and a string, then
 * reads the name and a count-prefixed run of actions. getAction expects an index from 0 to
 * getActionCount()-1.
 */
package com.sy.anim.actor;

import java.io.DataInputStream;
import java.io.IOException;

public final class ActionSet {

	private ActionFrames[] actions;
	private String name;

	public ActionSet() {
	}
	
	ActionSet(DataInputStream dis, Act3Resource res) throws IOException {
		dis.readInt();
		dis.readUTF();
		// 名称
		name = dis.readUTF();
		actions = new ActionFrames[dis.readInt()];
		for (int i = 0; i < actions.length; i++) {
			actions[i] = new ActionFrames();
			actions[i].readFrom(dis, res);
		}
	}

	/**
	 * 取得动作的数量
	 * @return int
	 */
	public final int getActionCount()
	{
		int len=0;
		len=actions.length;
		return len;
	}
	
	/**
	 * 取得动作的动作数据
	 * @param index 序列
	 * @return ActionFrames
	 */
	public final ActionFrames getAction(int index)
	{
		return actions[index];
	}
}
