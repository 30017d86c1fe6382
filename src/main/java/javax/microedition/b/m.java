package javax.microedition.b;

public final class m {
	private k b;
	private int e;
	l a = new l();
	private int c = 1;
	private int d = 1;
	public final void a(int num, int den) {
		this.c = num;
		this.d = den;
	}
	public final void a(j graphics) {
		// 按比例裁剪宽度，最多为图像宽度
		int clipwidth = this.e * this.c / this.d;
		if (clipwidth > this.e)
			clipwidth = this.e;
		// Requires an image set by a(k); b is dereferenced before the null check below.
		graphics.d(this.a.a, this.a.b, clipwidth, b.d());
		if (this.b != null) {
			graphics.a(b, a);
		}
		// Widens the clip again afterwards so later draws are not cut off.
		graphics.d(0, 0, 2000, 2000);
	}
	
	public final void a(k image) {
		this.b = image;
		this.e = this.b.c();
	}
	
	public final void a(l position) {
		int x = position.a;
		int y = position.b;
		this.a.b(x, y);
	}
}
