package javax.microedition.b;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * 文字度量属性封装
 */
public final class i {
	private final static HashMap a = new HashMap(100);
	
	private Paint c;

	private Paint.FontMetrics d;

	private final Rect b = new Rect();
	
	private int e = 28;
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
		
		// The cache key joins face, style and size and lowercases it, so "Monospaced0 28" variants
		// differing only in case share one entry.
		String family = (new StringBuilder(String.valueOf(face)).append(style)
				.append(size)).toString().toLowerCase();
		i instance = (i) a.get(family);
		if (instance == null) {
			String name = face;
			// Maps the usual font names onto Android family names; any other name is passed to
			// Typeface.create unchanged.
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
			a.put(family, instance = new i(paint));
		}
		return instance;
	}
	private i(Paint paint) {
		this.c = paint;
		// 设置文字大小
		this.c.setTextSize(this.e);
		// Font metrics are read after the text size is set, so d matches the 28 stored in e.
		this.d = paint.getFontMetrics();
	}
	/**
	 * 取得行高
	 * @return	行高
	 */
	public final int e() {
		Paint.FontMetricsInt fontMetricsInt = c.getFontMetricsInt();        
		// Returns the recommended line spacing in whole pixels, and also fills fontMetricsInt.
		int fontHeight = c.getFontMetricsInt(fontMetricsInt);
		return fontHeight;
	}
	public final int a(char word) {
		char[] text = Character.toChars(word);
		// Measures a single char; the result is truncated toward zero by the int cast.
		return (int)c.measureText(text, 0, 1);
	}
	
	public final int a(String word) {
		
		return (int)c.measureText(word);
	}

	/**
	 * 返回画笔
	 * @return	画笔
	 */
	public final Paint b() {
		return c;
	}
	/**
	 * 返回字体元数据
	 * @return	字体元数据
	 */
	public final Paint.FontMetrics c() {
		return d;
	}

	public final int d() {
		return e;
	}
}
