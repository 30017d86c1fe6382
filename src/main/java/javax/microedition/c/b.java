/*
 * Loops one asset through a MediaPlayer; the static flag musicOff gates starting, and the last
 * constructed instance is the one a(boolean) pauses.
 */
package javax.microedition.c;

import android.media.MediaPlayer;

/**
 * 背景音乐：循环播放一个资源，全局一个
 */
public final class b {
	private static boolean musicOff;
	private static b instance;
	private MediaPlayer mediaPlayer;

	/**
	 * @param file	资源名称
	 * @param type	类型（保留）
	 */
	public b(String file, byte type) {
		instance = this;
		a(file);
	}

	/**
	 * 改为播放另一个资源；播放不了时静音
	 * @param file	资源名称
	 */
	public final void a(String file) {
		// The old player is released before a new one is built, so a failed switch leaves no
		// player, and b() and c() then do nothing.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		try {
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(javax.microedition.c.c.a(file));
			player.setLooping(true);
			player.prepare();
			mediaPlayer = player;
		} catch (Exception e) {
			javax.microedition.a.c.a("音乐", file + "无法播放");
		}
	}

	/**
	 * 设置背景音乐是否关闭；关闭时暂停
	 * @param off	true：关闭
	 */
	public static void a(boolean off) {
		musicOff = off;
		// Turning music back on only clears the flag; playback resumes at the next b() call.
		if (off && instance != null) {
			instance.c();
		}
	}

	/**
	 * 背景音乐是否关闭
	 */
	public static boolean a() {
		return musicOff;
	}

	/**
	 * 播放，背景音乐关闭时不播放
	 */
	public final void b() {
		if (!musicOff && mediaPlayer != null && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	/**
	 * 暂停
	 */
	public final void c() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}
}
