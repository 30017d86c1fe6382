package javax.microedition.b;

/**
 * 坐标点
 */
public final class l {
	public int a;
	public int b;
	/**
	 * 默认初始值为0
	 */
	public l() {
	}
	
	public l(int x, int y) {
		this.a = x;
		this.b = y;
	}
	/**
	 * 点坐标副本
	 * @return	新的坐标点
	 */
	public final l a() {
		return new l(a, b);
	}
	/**
	 * 使点坐标除以系数
	 * @param coefficient	缩放率
	 */
	public final void a(int coefficient) {
		// Integer division truncates toward zero; a coefficient of 0 throws ArithmeticException.
		a /= coefficient;
		b /= coefficient;
	}
	/**
	 * 使点偏移
	 * @param xoff	水平移动值
	 * @param yoff	垂直移动值
	 */
	public final void a(int xoff, int yoff) {
		a += xoff;
		b += yoff;
	}
	
	public final boolean a(l point) {
		return (this.a == point.a && this.b == point.b);
	}
	
	/**
	 * Sets both coordinates, unlike a(int,int), which adds to them.
	 */
	public final void b(int x, int y) {
		this.a = x;
		this.b = y;
	}
	/**
	 * 与点相减
	 * @param p	点
	 */
	public final void b(l p) {
		this.a -= p.a;
		this.b -= p.b;
	}
	
	/**
	 * Adds the point's coordinates to this point.
	 */
	public final void c(l point) {
		a(point.a, point.b);
	}
	
	@Override
	public final Object clone() {
		return a();
	}
	
	public final void d(l point) {
		b(point.a, point.b);
	}
	
	@Override
	public final String toString() {
		return "ZPoint(" + a + "," + b + ")";
	}
}
