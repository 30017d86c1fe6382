package javax.microedition.b;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 *       提供简单的2D几何渲染功能。
 */
public final class j {
	private static final Matrix b = new Matrix();
	
	private static final PaintFlagsDrawFilter k =
		new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	Path a = new Path();

	private int i_2, j;
	private Bitmap c_2;
	private Canvas d;
	private Paint e;
	
	/**
	 * 图形剪切区域
	 */
	private Rect f;
	private i g;
	private boolean h;
	
	/**
	 * 通过位图构建一个图形对象。
	 * @param bitmap	位图
	 */
	public j(Bitmap bitmap) {
		this.c_2 = bitmap;
		// Fields start null here, so a fresh Paint and Canvas are always created; the else
		// branches never run from this constructor.
		if (e == null) e = new Paint();
        if (d == null) d = new Canvas(this.c_2);
        else d.setBitmap(this.c_2);
        if (javax.microedition.midlet.c.a()) {
        	d.setDrawFilter(k);
        }
        this.i_2 = this.c_2.getWidth();
        this.j = this.c_2.getHeight();
        // Clips to the full bitmap and records that rectangle in f, which d(int,int,int,int) later
        // compares against.
        d.clipRect(0, 0, i_2, j);
        this.f = d.getClipBounds();
        i font = i.a();
        if (!this.h) {
            Paint paint = font.b();
            if (this.e != null) {
            	this.e.setTextSize(font.d());
            	this.e.setTypeface(paint.getTypeface());
            	this.e.setUnderlineText(paint.isUnderlineText());
			} else {
				this.e = new Paint(paint);
			}
            this.g = font;
        }
        // This saved clip state is what d(int,int,int,int) restores to when a new clip must grow
        // beyond the current one.
        d.save(Canvas.CLIP_SAVE_FLAG);
        // Installs the draw filter unconditionally, replacing the conditional filter set above.
        d.setDrawFilter(
    			new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        this.h = false;
	}
	
	private static Bitmap a(Bitmap source, int type, int width, int height) {
		Bitmap rotateBitmap = source;
		try {
			Matrix matrix = new Matrix();
			switch (type) {
			case 5:
				matrix.postRotate(90);
				rotateBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
				break;
			case 6:
				matrix.postRotate(270);
				rotateBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
				break;
			case 3:
				matrix.postRotate(180);
				rotateBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
				break;
			default:
				// Any other type is treated as an angle in degrees and rotated by its negative; on
				// failure the source bitmap is returned unrotated.
				matrix.postRotate(-type);
				rotateBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
			}
		} catch (Exception e) {

		}
		return rotateBitmap;
	}
	
	private static float[] a(float[] matrix) {
		// Reorders a 2x3 affine array {m00,m10,m01,m11,m02,m12} into row-major 3x3 form; the
		// bottom row is fixed at 0,0,1.
		float[] matrixArray = new float[] { matrix[0], matrix[3], matrix[1],
				matrix[4], matrix[2], matrix[5], 0, 0, 1 };
		return matrixArray;
	}
	
	private void b(Bitmap image, int x, int y, int flip) {
		int a;
		int b;
		int linesave = d.save(Canvas.MATRIX_SAVE_FLAG);
		// Bit 2 mirrors horizontally: scaling by -1 means x must become -x-width so the image
		// lands at the original left edge. Example: x=10, width=30 gives -40.
		if ((flip & 0x2) == 0x2) {
			a = -1;
			x = -x - image.getWidth();
		} else {
			a = 1;
		}
		// Bit 1 mirrors vertically in the same way using the image height.
		if ((flip & 0x1) == 0x1) {
			b = -1;
			y = -y - image.getHeight();
		} else {
			b = 1;
		}
		d.scale(a, b);
		d.drawBitmap(image, x, y, e);
		d.restoreToCount(linesave);
	}
	
	private static float[] b(g transform) {
		double[] matrix = new double[9];
		transform.a(matrix);
		float[] matrixvalues = new float[matrix.length];
		matrixvalues[0] = (float) matrix[0];
		matrixvalues[1] = (float) matrix[2];
		matrixvalues[2] = (float) matrix[4];
		matrixvalues[3] = (float) matrix[1];
		matrixvalues[4] = (float) matrix[3];
		matrixvalues[5] = (float) matrix[5];
		matrixvalues[6] = 0f;
		matrixvalues[7] = 0f;
		matrixvalues[8] = 1f;
		return matrixvalues;
	}
	
	private static int e(int r, int g, int b, int a) {
		// Packs channels as ARGB; each argument must already be in 0..255.
		return  (a << 24) | (r << 16) | (g << 8) | b;
	}
	
	/**
	 * 取得当前画布矩阵的逆变换
	 * @return	逆变换矩阵值
	 */
	private float[] g() {
		if (h) return null;
		
		g current = new g(a(h()));
		try {
			// If inversion throws, the uninverted matrix is used.
			current = current.a();
		} catch (Exception e) {
			;
		}
		return b(current);
	}
	
	private float[] h() {
		if (h) return null;
		
		float[] matrixValues = new float[9];
		Matrix matrix = d.getMatrix();
		matrix.getValues(matrixValues);
		return matrixValues;
	}
	
	/**
	 * 设置阴影颜色
	 */
	public final void a() {
		if (!h) {
			//阴影透明度
			int color = e(0x00, 0x00, 0x00, 0x3C);
			e.setColor(color);
		}
	}
	
	/**
	 * 在坐标位置绘制字符
	 * @param word	字符
	 * @param x	左坐标
	 * @param y	上坐标
	 */
	public final void a(char word, int x, int y) {
		if (!h) {
			int flags = e.getFlags();
			e.setFlags(Paint.ANTI_ALIAS_FLAG);
			// y is the top of the text; g.d() (the cached text size) is added to reach an
			// approximate baseline.
			d.drawText(Character.toString(word), x, g.d() + y, e);
			e.setFlags(flags);
		}
	}
	/**
	 * 设置画笔颜色
	 * @param color	画笔颜色
	 */
	public final void a(int color) {
		if (!h) {
			
			int r = (color >> 16) & 0xFF; //红色值
			int g = (color >> 8) & 0xFF;  //绿色值
			int b = color & 0xFF;         //蓝色值
			int a = 255;				  //透明度
			int nativecolor = e(r, g, b, a);
			e.setColor(nativecolor);
		}
	}
	/**
	 * 绘制直线，终点方向延长1像素
	 * @param x1	起点x坐标
	 * @param y1	起点y坐标
	 * @param x2	终点x坐标
	 * @param y2	终点y坐标
	 */
	public final void a(int x1, int y1, int x2, int y2) {
		if (!h) {
			// Extends the end farther from the origin by one pixel on each axis so the last pixel
			// is covered.
			if (x1 > x2) {
				x1++;
			} else {
				x2++;
			}
			if (y1 > y2) {
				y1++;
			} else {
				y2++;
			}
			d.drawLine(x1, y1, x2, y2, e);
		}
	}
	/**
	 * 在指定的点绘制字符串
	 * @param word0	文字
	 * @param x	左坐标
	 * @param y	上坐标
	 * @param anchor	参考坐标方式
	 */
	public final void a(String word0, int x, int y, int anchor) {
		if (!h) {
			// Every string is shifted 4 pixels down before anchoring.
			y += 4;
			if (anchor == 0) {
				// Anchor 0 defaults to 20, that is top (0x10) plus left (4).
				anchor = 20;
			}
			if ((anchor & 0x10) != 0) {
				// ascent is negative, so subtracting it moves y from the top edge down to the
				// baseline.
				y = (int) (y - g.c().ascent);
			} else if ((anchor & 0x20) != 0) {
				y = (int) (y - g.c().descent);
			}
			if ((anchor & 1) != 0) {
				// Bit 1 centres horizontally, bit 8 right-aligns; width comes from the cached font
				// paint, not e.
				x = (int) (x - g.b().measureText(word0)/2);
			} else if ((anchor & 8) != 0) {
				x = (int) (x - g.b().measureText(word0));
			}
			int flags = e.getFlags();
			e.setFlags(Paint.ANTI_ALIAS_FLAG);
			d.drawText(word0, x, y, e);
			e.setFlags(flags);
		}
	}
	public final void a(e element, int x, int y, int scrollValue) {
		element.a(this, x, y, scrollValue);
	}
	/**
	 * 应用一个转换
	 * @param transform	转换矩阵
	 */
	public final void a(g transform) {
		if (!h) {
			b.reset();
			b.setValues(b(transform));
			Matrix matrix = new Matrix();
			// The inverse of the matrix current before this call is applied, then the transform,
			// so the canvas ends with the transform itself; g() returns null when h is set, but
			// this branch only runs when h is false.
			matrix.setValues(g());
			d.concat(matrix);
			d.concat(b);
		}
	}
	
	/**
	 * 在坐标(100, 285)处绘制图像
	 * @param image	图像
	 */
	public final void a( k image ) {
		// Fixed drawing position (100, 285).
		a(image, 100, 285);
	}
	
	/**
	 * 在指定位置绘制图像
	 * @param image	图像
	 * @param x	左坐标
	 * @param y	上坐标
	 */
	public final void a(k image, int x, int y) {
		if (image == null) return;
		Bitmap bitmap = image.b();
		if (this.h || (bitmap == null)) return;// 处理图无效，不绘制
		d.drawBitmap(bitmap, x, y, e);
	}
	
	public final void a(k image, int width, int height,
			int type, int x, int y) {
		Bitmap bitmap = image.b();
		Rect clip = new Rect(f);
		d.save();
		if (type > 0) {
			switch (type) {
			default: {
				// Types other than 1 to 4 and 7 are rotated via a(Bitmap,int,int,int) and drawn
				// without clipping.
				Bitmap rotate = a(bitmap, type, width, height);
				d.drawBitmap(rotate, x, y, e);
				break;
			}
			case 1:
				this.d(x, y, width, height);
				// Types 1, 2 and 3 reuse the flip bits of b(Bitmap,int,int,int); the offsets align
				// the kept width/height region with (x,y) after mirroring.
				this.b(bitmap, x + 0, y
						- (bitmap.getHeight() + 0 - height), type);
				break;
			case 2:
				this.d(x, y, width, height);
				this.b(bitmap, x
						- (bitmap.getWidth() + 0 - width), y + 0, type);
				break;
			case 3:
				this.d(x, y, width, height);
				this.b(bitmap, x
						- (bitmap.getWidth() + 0 - width), y
						- (bitmap.getHeight() + 0 - height), type);
				break;
			case 4:
			case 7: {
				Matrix tranfrom = new Matrix();
				Matrix m0 = new Matrix();
				// Mirrors in x, then rotates 270 (type 4) or 90 (type 7) degrees.
				m0.setValues(new float[] { -1, 0, 0, 0, 1, 0, 0, 0, 1 });
				tranfrom.postConcat(m0);
				if (type == 7) {
					tranfrom.postRotate(90);
				} else {
					tranfrom.postRotate(270);
				}
				Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
						height, tranfrom, true);
				tranfrom.setTranslate(x, y);
				d.drawBitmap(rotateBitmap, tranfrom, null);
			}
				break;
			}
		} else {
			this.d(x, y, width, height);
			Rect src = new Rect(0, 0, width + 0, height + 0);
			Rect dst = new Rect(x, y, x + width, y + height);
			d.drawBitmap(bitmap, src, dst, e);
		}
		// Restores the canvas state saved at the start, undoing any clip set by d(), and the
		// recorded clip with it.
		d.restore();
		f.set(clip);
	}
	
	/**
	 * 按变换帧绘制图像的一个区域
	 * @param image	图像
	 * @param transform	变换帧
	 * @param offset	偏移坐标
	 */
	public final void a(k image, b transform, l offset) {
		int offsetX = offset.a;
		int offsetY = offset.b;
		n bounds = transform.e();
		n clip = transform.d();
		l position = bounds.b();
		position.a(offsetX, offsetY);
		b.reset();
		transform.c();
		if (transform.b()) {
			// For mirrored frames the size and x position become negative, so the later overlay
			// uses Math.abs.
			bounds.d(-bounds.c, bounds.d);
			bounds.a = -bounds.a;
		}
		// Paint alpha is swapped for the frame's alpha only for the bitmap draw, then put back.
		int alpha = e.getAlpha();
		e.setAlpha(transform.g());
		b.set(transform.a());
		b.postTranslate(position.a, position.b);
		// Cuts the clip region out of the source; it must lie within the image or createBitmap
		// throws.
		Bitmap bitmap = Bitmap.createBitmap(image.b(), clip.a, clip.b,
				clip.c, clip.d);
		d.drawBitmap(bitmap, b, e);
		e.setAlpha(alpha);
		
		//以变亮模式叠加一层纯色
		if (transform.i() != 0) {
			// LIGHTEN keeps the brighter of overlay and frame per channel; the xfermode is cleared
			// afterwards so later draws use normal blending.
			e.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
			int width0 = Math.abs(bounds.c);
			int height0 = Math.abs(bounds.d);
			int color = transform.i();
			Bitmap overlay = Bitmap.createBitmap(width0, height0, Bitmap.Config.ARGB_8888);
			Canvas overlayCanvas = new Canvas(overlay);
			Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
			fill.setColor(color);
			fill.setStyle(Paint.Style.FILL_AND_STROKE);
			overlayCanvas.drawRect(0, 0, width0, height0, fill);
			d.drawBitmap(overlay, b, e);
			e.setXfermode(null);
			d.drawPath(new Path(), e);
		}
	}
	
	/**
	 * 在指定坐标处绘制一个图像
	 * @param image	图像
	 * @param coordinate	坐标点
	 */
	public final void a(k image, l coordinate) {
		a(image, coordinate.a, coordinate.b);
	}
	
	/**
	 * 以矩形位置为起点，按画布尺寸绘制一个矩形框
	 * @param rectangle	矩形参数
	 */
	public final void a(n rectangle) {
		if (!h) {
			Paint.Style style = e.getStyle();
			e.setStyle(Paint.Style.STROKE);
			// Width and height come from the canvas size, not from the rectangle's own c and d.
			d.drawRect(rectangle.a, rectangle.b, rectangle.a + this.i_2,
					rectangle.b + this.j, e);
			e.setStyle(style);
		}
	}
	
	/**
	 * 取得字体绘制对象
	 * @return	字体绘制对象
	 */
	public final i b() {
		return h ? null : g;
	}
	
	/**
	 * 绘制一个矩形框
	 * @param x	矩形左坐标
	 * @param y	矩形上坐标
	 * @param width	矩形宽度
	 * @param height	矩形高度
	 */
	public final void b(int x, int y, int width, int height) {
		if (!h) {
			Paint.Style style = e.getStyle();
			e.setStyle(Paint.Style.STROKE);
			d.drawRect(x, y, x + width, y + height, e);
			e.setStyle(style);
		}
	}
	
	/**
	 * 同 {@link j#c(int, int, int, int)}
	 * @param rectangle	矩形参数
	 */
	public final void b(n rectangle) {
		c(rectangle.a, rectangle.b, rectangle.c, rectangle.d);
	}
	
	public final void c() {
		b(o.getViewport());
	}
	
	/**
	 * 填充一个矩形框
	 * @param x	矩形左坐标
	 * @param y	矩形上坐标
	 * @param width	矩形宽度
	 * @param height	矩形高度
	 */
	public final void c(int x, int y, int width, int height) {
		if (!h) {
			Paint.Style style = e.getStyle();
			e.setStyle(Paint.Style.FILL_AND_STROKE);
			d.drawRect(x, y, x + width, y + height, e);
			e.setStyle(style);
		}
	}
	
	/**
	 * 绘制调试辅助线
	 */
	public final void d() {
		e.setColor(e(0, 0, 255, 255));
		b(o.getViewport());
		a(0xff0000);
	}
	
	/**
	 * 裁剪图形的绘制范围
	 * @param x	裁剪左坐标
	 * @param y	裁剪上坐标
	 * @param width	裁剪宽度
	 * @param height	裁剪高度
	 */
	public final void d(int x, int y, int width, int height) {
		if (!h) {
			// Nothing happens when the requested clip equals the current one.
			if ((x != f.left) || ((x + width) != f.right)
					|| (y != f.top)
					|| ((y + height) != f.bottom)) {
				// clipRect can only shrink the clip, so a larger area first restores the
				// full-bitmap clip saved in the constructor and saves it again.
				if ((x < f.left) || ((x + width) > f.right)
						|| (y < f.top)
						|| ((y + height) > f.bottom)) {
					d.restore();
					d.save(Canvas.CLIP_SAVE_FLAG);
				}
				f.left = x;
				f.top = y;
				f.right = x + width;
				f.bottom = y + height;
				d.clipRect(f);
			}
		}
	}
	
	/**
	 * 获取裁剪边界
	 * @return	裁剪边界
	 */
	public final n e() {
		// Returns the clip as x, y, width, height.
		return new n(f.left, f.top, f.right
				- f.left, f.bottom - f.top);
	}
	
	/**
	 * 获取矩阵
	 * @return	矩阵
	 */
	public final g f() {
		return new g(a(h()));
	}
	
	@Override
	public final String toString() {
		return getClass().getSimpleName();
	}
}
