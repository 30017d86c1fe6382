/*
 * Holds public X and Y scale factors, both 1 by default.
 */
package com.sy.tiles;

/**
 * Tiles动画缩放配置类，保存X轴和Y轴的缩放比例。
 * 此类为不可继承类。
 */
public final class Scale
{
	public float scaleX = 1F;
	public float scaleY = 1F;
}
