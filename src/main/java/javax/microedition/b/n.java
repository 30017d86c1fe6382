package javax.microedition.b;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 矩形
 */
public final class n {
	public int a;
	public int b;
	public int c;
	public int d;
	
	public n() {
	}
	
	public n(int x, int y, int width, int height) {
		this.a = x;
		this.b = y;
		this.c = width;
		this.d = height;
	}
	
	public final int a() {
		return a + c;
	}
	/**
	 * 从数据输入流中读取矩形的坐标值
	 * @param input	数据输入流
	 * @throws IOException
	 */
	public final void a(DataInputStream input) throws IOException {		
		// Reads four big-endian ints in the order x, y, width, height.
		this.a = input.readInt();
		this.b = input.readInt();
		this.c = input.readInt();
		this.d = input.readInt();
	}
	/**
	 * 位置偏移
	 * @param x	X轴应偏移像素
	 * @param y	Y轴应偏移像素
	 */
	public final void a(int x, int y) {
		this.a += x;
		this.b += y;
	}
	
	/**
	 * 为矩形绘制一个标签说明
	 * @param graphics	图形
	 * @param xOffset	X轴坐标偏移
	 * @param yOffset	Y轴坐标偏移
	 * @param color	边框颜色
	 * @param label	说明文字
	 */
	public final void a(j graphics, int xOffset, int yOffset, int color, String label) {		
		graphics.a(color);
		graphics.b(a + xOffset, b + yOffset, c, d);
		if (label != null) {
			graphics.a(label, a + xOffset, b + yOffset, 0);
		}
	}
	/**
	 * 位置偏移
	 * @param point	偏移步长
	 */
	public final void a(l point) {
		a(point.a, point.b);
	}
	
	public final l b() {
		return new l(this.a, this.b);
	}
	
	/**
	 * 判断点是否位于矩形内
	 * @param px	点横坐标
	 * @param py	点纵坐标
	 * @return	true：位于矩形内
	 */
	public final boolean b(int px, int py) {
		int w = this.c;
		int h = this.d;
		// A negative width or height means the rectangle contains no point.
		if ((w | h) < 0)
			return false;
		int x = this.a;
		int y = this.b;
		if (px < x || py < y)
			return false;
		w += x;
		h += y;
		// The right and bottom edges are exclusive; the w<x and h<y terms accept sums that wrapped
		// past Integer.MAX_VALUE.
		return ((w < x || w > px) && (h < y || h > py));
	}
	
	public final n c() {
		return new n(a, b, c, d);
	}
	/**
	 * 设置矩形位置
	 * @param x	横坐标
	 * @param y	纵坐标
	 */
	public final void c(int x, int y) {
		this.a = x;
		this.b = y;
	}
	
	@Override
	public final Object clone() {
		return c();
	}
	
	public final void d(int width, int height) {
		this.c = width;
		this.d = height;
	}
	
	@Override
	public final String toString() {
		return "Rectangle[x=" + a + ",y=" + b + ",width=" + c + ",height=" + d + "]";
	}
}
