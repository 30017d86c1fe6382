/*
 * Each record is a whole file in app-private storage: open reads it fully into a byte array, and
 * save replaces it.
 */
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.midlet.MIDlet;

/**
 * 记录仓库：应用私有存储中的一个文件
 */
public final class RecordStore {

    private final byte[] data;

    private RecordStore(byte[] data) {
        this.data = data;
    }

    /**
     * 打开记录
     * @param name	记录名称
     * @return	记录
     * @throws IOException	没有该记录时
     */
    public static RecordStore open(String name) throws IOException {
        File file = MIDlet.b().getFileStreamPath(name);
        // The array is sized from the file length, so an empty file gives an empty record, while a
        // missing file makes FileInputStream throw.
        byte[] data = new byte[(int) file.length()];
        DataInputStream input = new DataInputStream(new FileInputStream(file));
        try {
            input.readFully(data);
        } finally {
            input.close();
        }
        return new RecordStore(data);
    }

    /**
     * 保存记录，覆盖原有数据
     * @param name	记录名称
     * @param data	数据
     */
    public static void save(String name, byte[] data) throws IOException {
        FileOutputStream output = MIDlet.b().openFileOutput(name, MIDlet.MODE_PRIVATE);
        // The stream is closed even when writing fails.
        try {
            output.write(data);
        } finally {
            output.close();
        }
    }

    /**
     * Returns the stored array itself, so changes to it show in later getData calls.
     */
    public byte[] getData() {
        return data;
    }
}
