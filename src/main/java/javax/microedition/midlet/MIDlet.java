/*
 * Android activity base: onCreate records the instance, clears the screen stack, registers a fresh
 * CanvasView with the display bridge and then calls the subclass's a(); d() attaches the shared
 * game loop to that view. Static helpers open assets, hold the sound flag and reach the running
 * activity.
 */
package javax.microedition.midlet;

import android.app.Activity;
import android.os.Bundle;
import android.os.Vibrator;

import com.sy.game.CanvasView;
import com.sy.game.GameCanvas;
import com.sy.game.GameLoop;
import com.sy.game.ScreenStack;
import com.sy.game.Screen;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.b.n;
import javax.microedition.b.o;

/**
 * 程序入口：建立显示视图后调用子类的 a()
 */
public abstract class MIDlet extends Activity {
	private static MIDlet instance;
	private static boolean soundOn = true;

	/**
	 * 游戏循环，每个进程一个
	 */
	public static GameCanvas currentCanvas;

	/**
	 * 子类在此设置屏幕、场景并启动游戏
	 */
	public abstract void a();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Set first, because a() and the static helpers reach the activity through instance.
		instance = this;
		// 新的启动从空的屏幕栈开始（同一进程中可能还留着另一个程序的屏幕）
		ScreenStack.clear();
		CanvasView view = new CanvasView(this);
		// The view must be registered before a() runs, since d() looks it up through c.c().
		c.a(view);
		setContentView(view);
		a();
	}

	/**
	 * 取得实例
	 * @return	当前的MIDlet
	 */
	public static MIDlet b() {
		return instance;
	}

	/**
	 * 设置屏幕尺寸
	 */
	public final void a(int width, int height) {
		GameCanvas.setScreenSize(width, height);
	}

	/**
	 * 设置当前场景
	 */
	public final void a(o screen) {
		GameLoop.setCurrentScreen(screen);
	}

	/**
	 * 启动游戏：建立游戏循环并交给显示视图
	 */
	public final void d() {
		// The loop is static and outlives the activity, so a re-created activity reuses it with
		// the new view.
		if (currentCanvas == null) {
			currentCanvas = new GameLoop();
		}
		c.c().setCanvas(currentCanvas);
	}

	/**
	 * 打开资源
	 * @param name	资源名称，开头的'/'被去掉
	 * @return	输入流，没有该资源时为null
	 */
	public static InputStream a(String name) {
		try {
			// Requires onCreate to have run, since instance supplies the asset manager.
			return instance.getAssets().open(name.startsWith("/") ? name.substring(1) : name);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * 取得屏幕区域
	 * @return	屏幕矩形
	 */
	public static n f() {
		return new n(0, 0, Screen.screenWidth, Screen.screenHeight);
	}

	/**
	 * 声音是否打开
	 */
	public final boolean e() {
		return soundOn;
	}

	/**
	 * 打开或关闭声音
	 */
	public final void a(boolean on) {
		soundOn = on;
	}

	/**
	 * 按模式振动
	 * @param pattern	各段毫秒数，停与振交替
	 */
	public final void a(int[] pattern) {
		// Ints are widened to longs for Vibrator; a repeat index of -1 plays the pattern once.
		long[] timings = new long[pattern.length];
		for (int i = 0; i < pattern.length; i++) {
			timings[i] = pattern[i];
		}
		((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(timings, -1);
	}

	/**
	 * 退出游戏
	 */
	public final void g() {
		finish();
	}

	/**
	 * 转到后台，游戏保持原样
	 */
	public final void h() {
		moveTaskToBack(true);
	}
}
