/*
 * Loads a whole zip asset into memory when opened, mapping each entry name to its bytes, and later
 * answers lookups by name without touching the stream again.
 */
package javax.microedition.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.microedition.b.k;
import javax.microedition.midlet.MIDlet;

/**
 * 资源包：读入内存的zip资源
 */
public final class b {
	private final Hashtable entries = new Hashtable();

	/**
	 * 打开资源包；资源不存在或不是zip时得到空资源包
	 * @param name	资源名称
	 * @return	资源包
	 */
	public static b a(String name) {
		b bundle = new b();
		InputStream in = MIDlet.a(name);
		if (in == null) {
			return bundle;
		}
		try {
			ZipInputStream zip = new ZipInputStream(in);
			byte[] buffer = new byte[4096];
			// Each entry is drained completely before moving on; a repeated entry name replaces
			// the earlier bytes in the table.
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				// read returns -1 at the end of the current entry, which ends this loop but not
				// the outer one.
				for (int n; (n = zip.read(buffer)) > 0;) {
					data.write(buffer, 0, n);
				}
				bundle.entries.put(entry.getName(), data.toByteArray());
			}
			zip.close();
		} catch (IOException e) {
			c.a("资源包", name + "有问题");
		}
		return bundle;
	}

	/**
	 * 取得图片
	 * @param name	条目名称
	 * @return	图片，没有该条目时为null
	 */
	public final k b(String name) {
		byte[] data = c(name);
		return data == null ? null : k.a(data, data.length);
	}

	/**
	 * 取得条目的字节
	 * @param name	条目名称
	 * @return	字节，没有该条目时为null
	 */
	public final byte[] c(String name) {
		return (byte[]) entries.get(name);
	}

	/**
	 * 是否含有条目
	 * @param name	条目名称
	 * @return	true：含有
	 */
	public final boolean d(String name) {
		return entries.containsKey(name);
	}
}
