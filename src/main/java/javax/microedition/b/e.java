package javax.microedition.b;

/**
 * 数字条：一幅图片横向等分出的帧，默认十帧即数字0到9
 */
public final class e {
	private final k[] frameImages;
	private int loopCount;

	/**
	 * 十帧数字条
	 * @param image	图片
	 */
	public e(k image) {
		this(image, 10);
	}

	/**
	 * @param image	图片
	 * @param frames	帧数
	 */
	public e(k image, int frames) {
		frameImages = new k[frames];
		// Integer division drops the leftover pixels on the right. For example, 105 pixels over 10
		// frames gives frames 10 pixels wide, and the last 5 pixels are unused.
		int width = image.c() / frames;
		for (int i = 0; i < frames; i++) {
			frameImages[i] = k.a(image, i * width, 0, width, image.d());
		}
	}

	/**
	 * 设置循环次数
	 * @param loops	次数
	 */
	public final void a(int loops) {
		this.loopCount = loops;
	}

	/**
	 * 从左到右绘制数值，每位一帧（以帧数为进制）
	 * @param graphics	图形
	 * @param x	左坐标
	 * @param y	上坐标
	 * @param value	数值
	 */
	public final void a(j graphics, int x, int y, int value) {
		// Digits are written in base frames.length, so with 10 frames the value 42 draws frame 4
		// and then frame 2. The value must not be negative, because '-' has no frame.
		String digits = Integer.toString(value, frameImages.length);
		for (int i = 0; i < digits.length(); i++) {
			k frame = frameImages[Character.digit(digits.charAt(i), frameImages.length)];
			graphics.a(frame, x, y);
			x += frame.c();
		}
	}
}
