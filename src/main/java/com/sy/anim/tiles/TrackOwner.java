/*
 * A single query with no state; each implementer decides how it answers.
 */
package com.sy.anim.tiles;

/**
 * 轨道的拥有者：轨道绘制时询问是否镜像
 */
public interface TrackOwner {
	boolean isMirrored();
}
