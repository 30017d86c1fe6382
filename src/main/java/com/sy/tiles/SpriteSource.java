package com.sy.tiles;

import javax.microedition.b.k;
import javax.microedition.b.n;

/**
 * Tiles精灵资源接口，定义了精灵资源的基本操作。
 * 实现此接口的类应该提供精灵图片和边界信息的访问。
 *
 * @see Layer
 */
public interface SpriteSource {

	/**
	 * 获取精灵的边界信息。
	 * 
	 * @param position 精灵的资源索引
	 * @param type 边界索引
	 * @return 包含精灵边界信息的矩形
	 */
	n getBounds(int position, int type);
	/**
	 * 获取精灵的图片资源。
	 * 
	 * @param index 精灵的索引
	 * @return 精灵图片
	 */
	k getImage(int index);
}
