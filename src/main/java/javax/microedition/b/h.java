package javax.microedition.b;

/**
 * 尺寸
 */
public final class h {
	/** 宽度 */
	public int width;
	/** 高度 */
	public int height;

	/**
	 * 设置尺寸
	 * @param width	宽度
	 * @param height	高度
	 */
	public final void a(int width, int height) {
		// No check is made, so negative sizes are stored as given.
		this.width = width;
		this.height = height;
	}
}
