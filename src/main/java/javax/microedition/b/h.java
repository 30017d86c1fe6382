package javax.microedition.b;

/**
 * 尺寸
 */
public final class h {
	/** 宽度 */
	public int a;
	/** 高度 */
	public int b;

	/**
	 * 设置尺寸
	 * @param width	宽度
	 * @param height	高度
	 */
	public final void a(int width, int height) {
		this.a = width;
		this.b = height;
	}
}
