package javax.microedition.a;

import android.util.Log;

/**
 * 日志
 */
public final class c {
	/**
	 * 记录一条信息
	 * @param tag	标签
	 * @param message	信息
	 */
	public static void a(String tag, String message) {
		// Every message is logged at warning level, whatever its content.
		Log.w(tag, message);
	}
}
