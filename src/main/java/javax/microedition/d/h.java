/*
 * Buffers big-endian ints and booleans in memory and hands the whole buffer to RecordStore.save on
 * a(); the buffer is never reset, so later saves include earlier writes, e.g. two ints and a
 * boolean make 9 bytes.
 */
package javax.microedition.d;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

/**
 * 记录写入器：依次写入数值，a()时存入记录仓库
 */
public final class h {
	private final String a;
	private final ByteArrayOutputStream b = new ByteArrayOutputStream();
	private final DataOutputStream c = new DataOutputStream(b);

	/**
	 * @param name	记录名称
	 */
	public h(String name) {
		this.a = name;
	}

	public final void a(int value) throws IOException {
		c.writeInt(value);
	}

	public final void a(boolean value) throws IOException {
		c.writeBoolean(value);
	}

	/**
	 * 存入记录仓库
	 */
	public final void a() throws IOException {
		RecordStore.save(a, b.toByteArray());
	}
}
