/*
 * Holds a back-reference to the Layer that creates it during loading.
 */
package com.sy.tiles;

/**
 * Tiles动画绑定，持有所属的Layer。
 * 此类为不可继承类。
 */
public final class Binding {
	Layer layer;
	
	Binding( Layer layer) {
		this.layer = layer;
	}
}
