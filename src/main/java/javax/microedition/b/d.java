/*
 * Holder for one layout element with final fields; f reads them directly and picks an image by
 * toggle state.
 */
package javax.microedition.b;

/**
 * 布局元素：矩形、图片（按状态取，可多于一幅）与是否为按钮
 */
public final class d {
	final n rectangle;
	final int[] stateImages;
	final boolean isButton;

	d(n rectangle, int[] images, boolean button) {
		this.rectangle = rectangle;
		this.stateImages = images;
		this.isButton = button;
	}

	/**
	 * 取得矩形
	 * @return	矩形
	 */
	public final n a() {
		return rectangle;
	}
}
