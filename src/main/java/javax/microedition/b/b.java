/*
 * Holds the settings for drawing one image piece; a() turns clip, target, anchor and rotation into
 * an Android Matrix, and h() builds a new instance with every field carried over.
 */
package javax.microedition.b;

import android.graphics.Matrix;

/**
 * 图片块的绘制变换：图片中的裁剪区、目标区、旋转、锚点、镜像、透明度与叠加色
 */
public final class b {
	private String name = "";
	private double rotation;
	private n clip = new n();
	private n target = new n();
	private int anchor;
	private boolean mirrored;
	private int alpha = 255;
	private int overlayColor;

	/** 设置名称 */
	public final void a(String name) {
		this.name = name;
	}

	/** 设置角度（度） */
	public final void a(double rotation) {
		this.rotation = rotation;
	}

	/** 取得角度（度） */
	public final double c() {
		return rotation;
	}

	/** 设置图片中的裁剪区 */
	public final void a(n clip) {
		this.clip = clip;
	}

	/** 取得图片中的裁剪区 */
	public final n d() {
		return clip;
	}

	/** 设置目标区 */
	public final void b(n target) {
		this.target = target;
	}

	/** 取得目标区本身，而非副本 */
	public final n e() {
		return target;
	}

	/** 取得目标区的位置 */
	public final l f() {
		return target.b();
	}

	/**
	 * 设置锚点：2 以目标区的位置为中心放置并绕中心旋转，其他值以位置为左上角放置并绕左上角旋转
	 * @param anchor	锚点
	 */
	public final void a(int anchor) {
		this.anchor = anchor;
	}

	/** 设置是否镜像 */
	public final void a(boolean mirrored) {
		this.mirrored = mirrored;
	}

	/** 是否镜像 */
	public final boolean b() {
		return mirrored;
	}

	/** 设置透明度（0-255） */
	public final void b(int alpha) {
		this.alpha = alpha;
	}

	/** 取得透明度 */
	public final int g() {
		return alpha;
	}

	/** 设置叠加色，0为不叠加 */
	public final void c(int color) {
		this.overlayColor = color;
	}

	/** 取得叠加色 */
	public final int i() {
		return overlayColor;
	}

	/** 副本 */
	public final b h() {
		b copy = new b();
		copy.name = name;
		copy.rotation = rotation;
		// Clip and target go through c() rather than being assigned, unlike the plain fields.
		copy.clip = clip.c();
		copy.target = target.c();
		copy.anchor = anchor;
		copy.mirrored = mirrored;
		copy.alpha = alpha;
		copy.overlayColor = overlayColor;
		return copy;
	}

	/**
	 * 把裁剪区大小的位图缩放到目标区大小，并按锚点旋转的矩阵；位置由绘制者再加上。
	 * 镜像时绘制者先把目标区宽度取负，缩放随之左右翻转。
	 * @return	矩阵
	 */
	public final Matrix a() {
		Matrix matrix = new Matrix();
		// With clip c,d of 50,50 and target c,d of 100,50, the float divisions give a scale of 2
		// by 1.
		matrix.setScale((float) target.c / clip.c, (float) target.d / clip.d);
		if (anchor == 2) {
			// Anchor 2 shifts the scaled piece back by half the target, so the rotation, which
			// turns about the origin, spins it about its centre; a 100 by 50 target shifts by -50,
			// -25.
			matrix.postTranslate(-target.c / 2f, -target.d / 2f);
		}
		// postRotate takes degrees, the unit stored by a(double).
		matrix.postRotate((float) rotation);
		return matrix;
	}
}
