/*
 * Plays short effects through one static SoundPool, created lazily by the first constructor with
 * four streams, and loads each asset from a copy in the cache directory.
 */
package javax.microedition.c;

import android.media.SoundPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.midlet.MIDlet;

/**
 * 音效：声音打开时播放一次
 */
public final class c {
	private static SoundPool a;
	private int soundId;

	public c() {
	}

	public c(String file) {
		this(file, (byte) 0);
	}

	/**
	 * @param file	资源名称；播放不了时静音
	 * @param type	类型（保留）
	 */
	public c(String file, byte type) {
		try {
			if (a == null) {
				a = new SoundPool.Builder().setMaxStreams(4).build();
			}
			// A failed load leaves soundId at 0, which b() treats as nothing to play.
			soundId = a.load(a(file), 1);
		} catch (Exception e) {
			javax.microedition.a.c.a("音效", file + "无法播放");
		}
	}

	/**
	 * 把资源复制到缓存目录（SoundPool 与 MediaPlayer 按路径读取）
	 * @param file	资源名称
	 * @return	文件路径
	 */
	static String a(String file) throws IOException {
		File copy = new File(MIDlet.b().getCacheDir(), file);
		InputStream in = MIDlet.a(file);
		OutputStream out = new FileOutputStream(copy);
		byte[] buffer = new byte[4096];
		// read returns -1 at end of stream, ending the copy; the cached file is rewritten on every
		// call.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		out.close();
		in.close();
		return copy.getPath();
	}

	/**
	 * 播放一次
	 */
	public final void b() {
		if (soundId != 0 && MIDlet.b().e()) {
			// Full volume on both channels, priority 0, no repeat and normal rate.
			a.play(soundId, 1, 1, 0, 0, 1);
		}
	}

	/**
	 * 停止正在播放的音效
	 */
	public final void a() {
		if (a != null) {
			// autoPause acts on the whole shared pool, so it pauses the streams of every instance.
			a.autoPause();
		}
	}
}
