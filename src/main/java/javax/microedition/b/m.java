/*
 * Draws a stored image with its visible width limited to numerator/denominator of the image width,
 * then widens the clip again. a(k) must set the image before a(j) draws.
 */
package javax.microedition.b;

public final class m {
	private k image;
	private int imageWidth;
	l position = new l();
	private int numerator = 1;
	private int denominator = 1;
	public final void a(int num, int den) {
		this.numerator = num;
		this.denominator = den;
	}
	public final void a(j graphics) {
		// 按比例裁剪宽度，最多为图像宽度
		int clipwidth = this.imageWidth * this.numerator / this.denominator;
		// Width 100 at 3/4 gives 75; at 5/4 it gives 125, capped to 100.
		if (clipwidth > this.imageWidth)
			clipwidth = this.imageWidth;
		// Requires an image set by a(k); image is dereferenced before the null check below.
		graphics.d(this.position.a, this.position.b, clipwidth, image.d());
		if (this.image != null) {
			graphics.a(image, position);
		}
		graphics.d(0, 0, 2000, 2000);
	}
	
	public final void a(k image) {
		this.image = image;
		this.imageWidth = this.image.c();
	}
	
	public final void a(l position) {
		this.position.b(position.a, position.b);
	}
}
