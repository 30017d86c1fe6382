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
	private static final Matrix sharedMatrix = new Matrix();
	
	private static final PaintFlagsDrawFilter smoothFilter =
		new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	Path a = new Path();

	private int bitmapWidth, bitmapHeight;
	private Bitmap targetBitmap;
	private Canvas canvas;
	private Paint paint;
	
	/**
	 * 图形剪切区域
	 */
	private Rect clipBounds;
	private i font;
	private boolean disabled;
	
	/**
	 * 通过位图构建一个图形对象。
	 * @param bitmap	位图
	 */
	public j(Bitmap bitmap) {
		this.targetBitmap = bitmap;
		// Fields start null here, so a fresh Paint and Canvas are always created; the else
		// branches never run from this constructor.
		if (paint == null) paint = new Paint();
        if (canvas == null) canvas = new Canvas(this.targetBitmap);
        else canvas.setBitmap(this.targetBitmap);
        if (javax.microedition.midlet.c.a()) {
        	canvas.setDrawFilter(smoothFilter);
        }
        this.bitmapWidth = this.targetBitmap.getWidth();
        this.bitmapHeight = this.targetBitmap.getHeight();
        // Clips to the full bitmap and records that rectangle in clipBounds, which
        // d(int,int,int,int) later compares against.
        canvas.clipRect(0, 0, bitmapWidth, bitmapHeight);
        this.clipBounds = canvas.getClipBounds();
        i font = i.a();
        if (!this.disabled) {
            Paint fontPaint = font.b();
            if (this.paint != null) {
            	this.paint.setTextSize(font.d());
            	this.paint.setTypeface(fontPaint.getTypeface());
            	this.paint.setUnderlineText(fontPaint.isUnderlineText());
			} else {
				this.paint = new Paint(fontPaint);
			}
            this.font = font;
        }
        // This saved clip state is what d(int,int,int,int) restores to when a new clip must grow
        // beyond the current one.
        canvas.save(Canvas.CLIP_SAVE_FLAG);
        // Installs the draw filter unconditionally, replacing the conditional filter set above.
        canvas.setDrawFilter(
    			new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        this.disabled = false;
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
		// Reorders Android's row-major getValues() array into {m00,m10,m01,m11,m02,m12},
		// padded with 0,0,1.
		return new float[] { matrix[0], matrix[3], matrix[1],
				matrix[4], matrix[2], matrix[5], 0, 0, 1 };
	}
	
	private void b(Bitmap image, int x, int y, int flip) {
		int scaleX;
		int scaleY;
		int saveCount = canvas.save(Canvas.MATRIX_SAVE_FLAG);
		// Bit 2 mirrors horizontally: scaling by -1 means x must become -x-width so the image
		// lands at the original left edge. Example: x=10, width=30 gives -40.
		if ((flip & 0x2) == 0x2) {
			scaleX = -1;
			x = -x - image.getWidth();
		} else {
			scaleX = 1;
		}
		// Bit 1 mirrors vertically in the same way using the image height.
		if ((flip & 0x1) == 0x1) {
			scaleY = -1;
			y = -y - image.getHeight();
		} else {
			scaleY = 1;
		}
		canvas.scale(scaleX, scaleY);
		canvas.drawBitmap(image, x, y, paint);
		canvas.restoreToCount(saveCount);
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
		if (disabled) return null;
		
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
		if (disabled) return null;
		
		float[] matrixValues = new float[9];
		canvas.getMatrix().getValues(matrixValues);
		return matrixValues;
	}
	
	/**
	 * 设置阴影颜色
	 */
	public final void a() {
		if (!disabled) {
			//阴影透明度
			paint.setColor(e(0x00, 0x00, 0x00, 0x3C));
		}
	}
	
	/**
	 * 在坐标位置绘制字符
	 * @param ch	字符
	 * @param x	左坐标
	 * @param y	上坐标
	 */
	public final void a(char ch, int x, int y) {
		if (!disabled) {
			int flags = paint.getFlags();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			// y is the top of the text; font.d() (the cached text size) is added to reach an
			// approximate baseline.
			canvas.drawText(Character.toString(ch), x, font.d() + y, paint);
			paint.setFlags(flags);
		}
	}
	/**
	 * 设置画笔颜色
	 * @param color	画笔颜色
	 */
	public final void a(int color) {
		if (!disabled) {
			
			int r = (color >> 16) & 0xFF; //红色值
			int g = (color >> 8) & 0xFF;  //绿色值
			int b = color & 0xFF;         //蓝色值
			int a = 255;				  //透明度
			paint.setColor(e(r, g, b, a));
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
		if (!disabled) {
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
			canvas.drawLine(x1, y1, x2, y2, paint);
		}
	}
	/**
	 * 在指定的点绘制字符串
	 * @param text	文字
	 * @param x	左坐标
	 * @param y	上坐标
	 * @param anchor	参考坐标方式
	 */
	public final void a(String text, int x, int y, int anchor) {
		if (!disabled) {
			// Every string is shifted 4 pixels down before anchoring.
			y += 4;
			if (anchor == 0) {
				// Anchor 0 defaults to 20, that is top (0x10) plus left (4).
				anchor = 20;
			}
			if ((anchor & 0x10) != 0) {
				// ascent is negative, so subtracting it moves y from the top edge down to the
				// baseline.
				y = (int) (y - font.c().ascent);
			} else if ((anchor & 0x20) != 0) {
				y = (int) (y - font.c().descent);
			}
			if ((anchor & 1) != 0) {
				// Bit 1 centres horizontally, bit 8 right-aligns; width comes from the cached font
				// paint, not this.paint.
				x = (int) (x - font.b().measureText(text)/2);
			} else if ((anchor & 8) != 0) {
				x = (int) (x - font.b().measureText(text));
			}
			int flags = paint.getFlags();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			canvas.drawText(text, x, y, paint);
			paint.setFlags(flags);
		}
	}
	public final void a(e element, int x, int y, int value) {
		element.a(this, x, y, value);
	}
	/**
	 * 应用一个转换
	 * @param transform	转换矩阵
	 */
	public final void a(g transform) {
		if (!disabled) {
			sharedMatrix.reset();
			sharedMatrix.setValues(b(transform));
			Matrix matrix = new Matrix();
			// The inverse of the matrix current before this call is applied, then the transform,
			// so the canvas ends with the transform itself; g() returns null when disabled, but
			// this branch only runs when not disabled.
			matrix.setValues(g());
			canvas.concat(matrix);
			canvas.concat(sharedMatrix);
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
		if (this.disabled || (bitmap == null)) return;// 处理图无效，不绘制
		canvas.drawBitmap(bitmap, x, y, paint);
	}
	
	public final void a(k image, int width, int height,
			int type, int x, int y) {
		Bitmap bitmap = image.b();
		Rect clip = new Rect(clipBounds);
		canvas.save();
		if (type > 0) {
			switch (type) {
			default: {
				// Types other than 1 to 4 and 7 are rotated via a(Bitmap,int,int,int) and drawn
				// without clipping.
				canvas.drawBitmap(a(bitmap, type, width, height), x, y, paint);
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
				Matrix transform = new Matrix();
				Matrix mirror = new Matrix();
				// Mirrors in x, then rotates 270 (type 4) or 90 (type 7) degrees.
				mirror.setValues(new float[] { -1, 0, 0, 0, 1, 0, 0, 0, 1 });
				transform.postConcat(mirror);
				if (type == 7) {
					transform.postRotate(90);
				} else {
					transform.postRotate(270);
				}
				Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
						height, transform, true);
				transform.setTranslate(x, y);
				canvas.drawBitmap(rotateBitmap, transform, null);
			}
				break;
			}
		} else {
			this.d(x, y, width, height);
			Rect src = new Rect(0, 0, width + 0, height + 0);
			Rect dst = new Rect(x, y, x + width, y + height);
			canvas.drawBitmap(bitmap, src, dst, paint);
		}
		// Restores the canvas state saved at the start, undoing any clip set by d(), and the
		// recorded clip with it.
		canvas.restore();
		clipBounds.set(clip);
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
		sharedMatrix.reset();
		transform.c();
		if (transform.b()) {
			// For mirrored frames the size and x position become negative, so the later overlay
			// uses Math.abs.
			bounds.d(-bounds.c, bounds.d);
			bounds.a = -bounds.a;
		}
		// Paint alpha is swapped for the frame's alpha only for the bitmap draw, then put back.
		int alpha = paint.getAlpha();
		paint.setAlpha(transform.g());
		sharedMatrix.set(transform.a());
		sharedMatrix.postTranslate(position.a, position.b);
		// Cuts the clip region out of the source; it must lie within the image or createBitmap
		// throws.
		Bitmap bitmap = Bitmap.createBitmap(image.b(), clip.a, clip.b,
				clip.c, clip.d);
		canvas.drawBitmap(bitmap, sharedMatrix, paint);
		paint.setAlpha(alpha);
		
		//以变亮模式叠加一层纯色
		if (transform.i() != 0) {
			// LIGHTEN keeps the brighter of overlay and frame per channel; the xfermode is cleared
			// afterwards so later draws use normal blending.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
			int overlayWidth = Math.abs(bounds.c);
			int overlayHeight = Math.abs(bounds.d);
			int color = transform.i();
			Bitmap overlay = Bitmap.createBitmap(overlayWidth, overlayHeight, Bitmap.Config.ARGB_8888);
			Canvas overlayCanvas = new Canvas(overlay);
			Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
			fill.setColor(color);
			fill.setStyle(Paint.Style.FILL_AND_STROKE);
			overlayCanvas.drawRect(0, 0, overlayWidth, overlayHeight, fill);
			canvas.drawBitmap(overlay, sharedMatrix, paint);
			paint.setXfermode(null);
			canvas.drawPath(new Path(), paint);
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
		if (!disabled) {
			Paint.Style style = paint.getStyle();
			paint.setStyle(Paint.Style.STROKE);
			// Width and height come from the canvas size, not from the rectangle's own c and d.
			canvas.drawRect(rectangle.a, rectangle.b, rectangle.a + this.bitmapWidth,
					rectangle.b + this.bitmapHeight, paint);
			paint.setStyle(style);
		}
	}
	
	/**
	 * 取得字体绘制对象
	 * @return	字体绘制对象
	 */
	public final i b() {
		return disabled ? null : font;
	}
	
	/**
	 * 绘制一个矩形框
	 * @param x	矩形左坐标
	 * @param y	矩形上坐标
	 * @param width	矩形宽度
	 * @param height	矩形高度
	 */
	public final void b(int x, int y, int width, int height) {
		if (!disabled) {
			Paint.Style style = paint.getStyle();
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(x, y, x + width, y + height, paint);
			paint.setStyle(style);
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
		if (!disabled) {
			Paint.Style style = paint.getStyle();
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			canvas.drawRect(x, y, x + width, y + height, paint);
			paint.setStyle(style);
		}
	}
	
	/**
	 * 绘制调试辅助线
	 */
	public final void d() {
		paint.setColor(e(0, 0, 255, 255));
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
		if (!disabled) {
			// Nothing happens when the requested clip equals the current one.
			if ((x != clipBounds.left) || ((x + width) != clipBounds.right)
					|| (y != clipBounds.top)
					|| ((y + height) != clipBounds.bottom)) {
				// clipRect can only shrink the clip, so a larger area first restores the
				// full-bitmap clip saved in the constructor and saves it again.
				if ((x < clipBounds.left) || ((x + width) > clipBounds.right)
						|| (y < clipBounds.top)
						|| ((y + height) > clipBounds.bottom)) {
					canvas.restore();
					canvas.save(Canvas.CLIP_SAVE_FLAG);
				}
				clipBounds.left = x;
				clipBounds.top = y;
				clipBounds.right = x + width;
				clipBounds.bottom = y + height;
				canvas.clipRect(clipBounds);
			}
		}
	}
	
	/**
	 * 获取裁剪边界
	 * @return	裁剪边界
	 */
	public final n e() {
		// Returns the clip as x, y, width, height.
		return new n(clipBounds.left, clipBounds.top, clipBounds.right
				- clipBounds.left, clipBounds.bottom - clipBounds.top);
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
