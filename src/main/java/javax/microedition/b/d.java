package javax.microedition.b;

/**
 * 布局元素：矩形、图片（按状态取，可多于一幅）与是否为按钮
 */
public final class d {
	final n a;
	final int[] b;
	final boolean c;

	d(n rectangle, int[] images, boolean button) {
		this.a = rectangle;
		this.b = images;
		this.c = button;
	}

	/**
	 * 取得矩形
	 * @return	矩形
	 */
	public final n a() {
		return a;
	}
}
