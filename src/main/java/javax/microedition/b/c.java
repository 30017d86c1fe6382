/*
 * Layout screen whose toggle state tracks sound: j() flips the shared sound flag, sets music off
 * to match, and shows image 0 for on or 1 for off.
 */
package javax.microedition.b;

import javax.microedition.midlet.MIDlet;

/**
 * 带声音控制的布局屏幕
 */
public class c extends f {

	public c() {
	}

	public c(String id) {
		a(id, 0);
	}

	public c(String id, int flags) {
		a(id, flags);
	}

	/**
	 * 声音是否打开
	 */
	public final boolean h() {
		return MIDlet.b().e();
	}

	/**
	 * 开关按钮显示状态n（1为关）
	 */
	public final void c(int state) {
		this.toggleState = state;
	}

	/**
	 * 打开或关闭声音，背景音乐随之，并显示新的状态
	 */
	public final void j() {
		boolean on = !h();
		MIDlet.b().a(on);
		javax.microedition.c.b.a(!on);
		g();
		c(on ? 0 : 1);
	}

	/**
	 * 播放背景音乐
	 */
	public final void g() {
		music.b();
	}

	/**
	 * 暂停背景音乐
	 */
	public final void f() {
		music.c();
	}

	/**
	 * 单独打开或关闭背景音乐
	 */
	public final void i() {
		// Flips only the music-off flag; sound effects keep following the sound flag.
		javax.microedition.c.b.a(!javax.microedition.c.b.a());
		g();
	}
}
