/*
 * Builds and caches Android Paint objects for measuring and drawing text. The static factory a()
 * looks up a cache keyed by face, style and size. On a miss it maps the face to an Android font
 * family and wraps an anti-aliased Paint in a new instance. The constructor sets that Paint's size
 * and reads its metrics, which the measuring and accessor methods then serve. Every caller of b()
 * gets the same shared Paint.
 */
package javax.microedition.b;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * 文字度量属性封装
 */
public final class i {
	private final static HashMap cache = new HashMap(100);
	
	private Paint paint;

	private Paint.FontMetrics fontMetrics;

	private final Rect b = new Rect();
	
	private int textSize = 28;
	/**
	 * 取得等宽字体的度量对象，按字型、样式与尺寸缓存
	 * @return	度量对象
	 */
	public static i a() {
		//取得字型名称
		String face = "Monospaced";
		//取得样式
		int style = Typeface.NORMAL;
		//取得字体尺寸
		int size = 28;
		
		// With these fixed inputs the key is "monospaced028", so every call returns the same
		// cached instance.
		String cacheKey = (new StringBuilder(String.valueOf(face)).append(style)
				.append(size)).toString().toLowerCase();
		i instance = (i) cache.get(cacheKey);
		if (instance == null) {
			String name = face;
			// Any face not matched here is passed to Typeface.create unchanged.
			if (face.equalsIgnoreCase("Serif") || face.equalsIgnoreCase("TimesRoman"))
				name = "serif";
			else if (face.equalsIgnoreCase("SansSerif") || face.equalsIgnoreCase("Helvetica"))
				name = "sans-serif";
			else if (face.equalsIgnoreCase("Monospaced") || face.equalsIgnoreCase("Courier") || face.equalsIgnoreCase("Dialog"))
				name = "monospace";
			Typeface font = Typeface.create(name, style);
			Paint paint = new Paint();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			paint.setTypeface(font);
			cache.put(cacheKey, instance = new i(paint));
		}
		return instance;
	}
	private i(Paint paint) {
		this.paint = paint;
		// 设置文字大小
		this.paint.setTextSize(this.textSize);
		// Font metrics are read after the text size is set, so they match the 28 in textSize.
		this.fontMetrics = paint.getFontMetrics();
	}
	/**
	 * 取得行高
	 * @return	行高
	 */
	public final int e() {
		Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();        
		// Returns the font's recommended line spacing in whole pixels.
		return paint.getFontMetricsInt(fontMetricsInt);
	}
	public final int a(char word) {
		char[] text = Character.toChars(word);
		// The measured width is truncated to int, so fractional advances are dropped.
		return (int)paint.measureText(text, 0, 1);
	}
	
	public final int a(String word) {
		
		return (int)paint.measureText(word);
	}

	/**
	 * 返回画笔
	 * @return	画笔
	 */
	public final Paint b() {
		return paint;
	}
	/**
	 * 返回字体元数据
	 * @return	字体元数据
	 */
	public final Paint.FontMetrics c() {
		return fontMetrics;
	}

	public final int d() {
		return textSize;
	}
}
