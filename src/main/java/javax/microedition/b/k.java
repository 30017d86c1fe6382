package javax.microedition.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import javax.microedition.midlet.MIDlet;

/**
 * 图像
 */
public final class k {
	public final static BitmapFactory.Options a = new BitmapFactory.Options();
	public final static BitmapFactory.Options b = new BitmapFactory.Options();
	private Bitmap c;
	private j d;
	private int e = 0;
	/**
	 * 当采用此方法创建图像时,该图像并没有加载
	 */
	public k() {
	}
	
	/**
	 * 通过现有位图创建新图像对象
	 * @param baseImage - 一幅现有的位图
	 */
	private k(Bitmap baseImage) {
		this.c = baseImage;
	}
	
	/**
	 * 将指定字节数据解码为图片对象
	 * @param image	字节图像
	 * @param length	数据长度
	 * @return	图像
	 */
	public static k a(byte[] image, int length) {
		// Both shared option objects are set, but only b is passed to the decoder.
		a(a);
		a(b);
		k im = new k(
				BitmapFactory.decodeByteArray(image, 0, length, b));
		return im;
	}
	
	private static void a(BitmapFactory.Options options) {
		options.inPurgeable = true;
		options.inInputShareable = true;
	}
	
	private static k a(int[] pixels, int width, int height) {
		Bitmap bitmap;
		try {
			// The retry repeats the same call, so a second failure propagates to the caller.
			bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_4444);
		} catch (Exception e) {
			bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_4444);
		}
		return new k(bitmap);
	}
	
	/**
	 * 根据指定名称的资源创建图像对象
	 * @param resource - 资源名称
	 * @return 资源图片
	 */
	public static k a(String resource) {
		k image = new k();
		// The image holds null if the stream cannot be decoded; c() and d() then return 0.
		image.c = BitmapFactory.decodeStream(MIDlet.a(resource));
		return image; 
	}
	
	/**
	 * 从指定图像中裁剪出新的图像对象
	 * @param image	原图像
	 * @param x	裁剪坐标x
	 * @param y	裁剪坐标y
	 * @param width	裁剪宽度
	 * @param height	裁剪高度
	 * @return	裁剪产生的图像
	 */
	public static k a(k image, int x, int y, int width, int height) {
		// The region must lie inside the source image or getPixels throws; width*height must not
		// overflow.
		int[] pixels = new int[width * height];
		image.c.getPixels(pixels, 0, width, x, y, width, height);
		return a(pixels, width, height);
	}
	
	/**
	 * 用指定宽高创建空的图形
	 * @param width	图像宽
	 * @param height	图像高
	 * @return	图像
	 */
	public static k a(int width, int height) {
		return new k(width, height);
	}
	
	private k(int width, int height) {
		try {
			c = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		} catch (Exception e) {
			try {
				c = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			} catch (Exception e2) {
			    // If both attempts fail, c stays null and callers get an image without a bitmap.
			    System.out.println("\ufffd\ufffd\ufffd\ufffd");
			}
		}
	}
	
	@Override
	public final Object clone() {
		// The clone shares the same Bitmap object.
		return new k(this.c);
	}
	
	public final j a() {
		// The graphics object is created lazily once and reused for this image.
		if (d == null)
			d = new j(c);
		return d;
	}
	
	/**
	 * 设置FLAG
	 * @param flag	FLAG
	 */
	public final void a(int flag) {
		e = flag;
	}
	
	/**
	 * 返回图片
	 * @return	图片
	 */
	public final Bitmap b() {
		return c;
	}
	
	/**
	 * 获取位图的宽度
	 * @return	被加载的图片不可用时,返回0
	 */
	public final int c() {
		return this.c != null ? this.c.getWidth() : 0;
	}
	
	/**
	 * 获取位图的高度
	 * @return	被加载的图片不可用时,返回0
	 */
	public final int d() {
		return this.c != null ? this.c.getHeight() : 0;
	}
}
