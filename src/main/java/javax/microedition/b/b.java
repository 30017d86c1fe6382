package javax.microedition.b;

import android.graphics.Matrix;

/**
 * 图片块的绘制变换：图片中的裁剪区、目标区、旋转、锚点、镜像、透明度与叠加色
 */
public final class b {
	private String a = "";
	private double b;
	private n c = new n();
	private n d = new n();
	private int e;
	private boolean f;
	private int g = 255;
	private int h;

	/** 设置名称 */
	public final void a(String name) {
		this.a = name;
	}

	/** 设置角度（度） */
	public final void a(double rotation) {
		this.b = rotation;
	}

	/** 取得角度（度） */
	public final double c() {
		return b;
	}

	/** 设置图片中的裁剪区 */
	public final void a(n clip) {
		this.c = clip;
	}

	/** 取得图片中的裁剪区 */
	public final n d() {
		return c;
	}

	/** 设置目标区 */
	public final void b(n target) {
		this.d = target;
	}

	/** 取得目标区本身，而非副本 */
	public final n e() {
		return d;
	}

	/** 取得目标区的位置 */
	public final l f() {
		return d.b();
	}

	/**
	 * 设置锚点：2 以目标区的位置为中心放置并绕中心旋转，其他值以位置为左上角放置并绕左上角旋转
	 * @param anchor	锚点
	 */
	public final void a(int anchor) {
		this.e = anchor;
	}

	/** 设置是否镜像 */
	public final void a(boolean mirrored) {
		this.f = mirrored;
	}

	/** 是否镜像 */
	public final boolean b() {
		return f;
	}

	/** 设置透明度（0-255） */
	public final void b(int alpha) {
		this.g = alpha;
	}

	/** 取得透明度 */
	public final int g() {
		return g;
	}

	/** 设置叠加色，0为不叠加 */
	public final void c(int color) {
		this.h = color;
	}

	/** 取得叠加色 */
	public final int i() {
		return h;
	}

	/** 副本 */
	public final b h() {
		b copy = new b();
		copy.a = a;
		copy.b = b;
		copy.c = c.c();
		copy.d = d.c();
		copy.e = e;
		copy.f = f;
		copy.g = g;
		copy.h = h;
		return copy;
	}

	/**
	 * 把裁剪区大小的位图缩放到目标区大小，并按锚点旋转的矩阵；位置由绘制者再加上。
	 * 镜像时绘制者先把目标区宽度取负，缩放随之左右翻转。
	 * @return	矩阵
	 */
	public final Matrix a() {
		Matrix matrix = new Matrix();
		matrix.setScale((float) d.c / c.c, (float) d.d / c.d);
		if (e == 2) {
			matrix.postTranslate(-d.c / 2f, -d.d / 2f);
		}
		matrix.postRotate((float) b);
		return matrix;
	}
}
