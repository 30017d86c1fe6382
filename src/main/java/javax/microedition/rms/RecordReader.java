/*
 * Reads typed values in order from the bytes of a record store. The private constructor opens the
 * store and wraps its data in a DataInputStream. The static open factory returns the reader, or
 * null when opening failed. Each open resets the static failure flag, which all readers share.
 */
package javax.microedition.rms;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class RecordReader {

    RecordStore descriptor;
    private DataInputStream input;
    private static boolean failed = false;

    private RecordReader(String path) {
        try {
            failed = false;
            descriptor = RecordStore.open(path);
            ByteArrayInputStream stream = new ByteArrayInputStream(descriptor.getData());
            input = new DataInputStream(stream);
        } catch (Exception e) {
            // A failed open sets this flag, and open() then returns null for it.
            failed = true;
            try {
                // If the open or getData call threw, input is still null, so this close throws and
                // the exception is ignored.
                input.close();
            } catch (Exception exception) {
            }
            System.out.println("记录仓库:" + path + "没发现");
        }
    }

    public static RecordReader open(String path) {
        // Returns null when this attempt failed.
        RecordReader reader = new RecordReader(path);
        // The static flag is read right after the constructor sets it, because a later open resets
        // it.
        return failed ? null : reader;
    }

    public final boolean readFlag() throws IOException {
        return input.readBoolean();
    }

    public final int readCount() throws IOException {
        return input.readInt();
    }
}
