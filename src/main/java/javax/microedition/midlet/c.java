package javax.microedition.midlet;

import android.graphics.Bitmap;

import com.sy.game.CanvasView;

/**
 * 显示桥：把画好的帧交给当前显示的视图
 */
public final class c {
	/**
	 * Only one view receives frames, and setting another view replaces it.
	 */
	private static CanvasView currentView;

	/**
	 * 取得当前显示的视图
	 * @return	视图
	 */
	public static CanvasView c() {
		return currentView;
	}

	/**
	 * 设置显示帧的视图
	 * @param view	视图
	 */
	public static void a(CanvasView view) {
		currentView = view;
	}

	/**
	 * 交出一帧
	 * @param frame	帧位图
	 * @param width	宽度
	 * @param height	高度
	 */
	public static void a(Bitmap frame, int width, int height) {
		if (currentView != null) {
			// With no view set, the frame is dropped.
			currentView.setFrame(frame);
		}
	}

	/**
	 * 图形绘制时是否过滤位图
	 * @return	true：过滤
	 */
	public static boolean a() {
		return true;
	}
}
