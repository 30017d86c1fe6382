package com.sy.game;

import java.util.Random;
import java.util.Vector;

import javax.microedition.b.i;
import javax.microedition.b.n;
import javax.microedition.midlet.MIDlet;

public abstract class Screen {

    public static int screenWidth;
    public static int screenHeight;
    public static i font = i.a();
    public static int fontHeight = font.e();

    public static int charWidth = font.a('宽');

    public static Random random = new Random();

    /**
     * Returns a value from a up to b-1; when b <= a it always returns a.
     */
    public static int randomInt(int a, int b) {
        if (b <= a) {
            b = a + 1;
        }
        return random.nextInt(b - a) + a;
    }

    /**
     * Splits on newlines and on measured width; a width of 0 splits only on newlines.
     */
    public static String[] wrapText(String source, int width) {
        i metrics = i.a();
        Vector strings = new Vector();

        source += "\n"; //terminates the last line
        int wrapcnt = 0; //width of the current line
        int istart = 0;
        //measure each character and break the line when it gets too wide

        for (int i = 0; i < source.length(); i++) {
            if (width != 0) {
                wrapcnt += metrics.a(source.charAt(i));
            }

            //add string if length exceeds width
            if (source.charAt(i) == '\n' || wrapcnt > width) {
                String line = new String(source.substring(istart, i));
                strings.addElement(line);

                if (source.charAt(i) == '\n') {
                    istart = (i + 1);
                    wrapcnt = 0;
                } else {
                    // The character that overflowed starts the next line, so it is not dropped
                    // and its width counts there.
                    istart = i;
                    wrapcnt = metrics.a(source.charAt(i));
                }

            }
        }
        String[] out = new String[strings.size()];
        for (int i = 0; i < strings.size(); i++) {
            out[i] = (String) strings.elementAt(i);
        }
        return out;
    }

    public static final n getViewport() {
        return MIDlet.f();
    }
    private String text = "";
    private boolean visible = true;
    private int flags = 0x0;

    public void setVisible(boolean b) {
        visible = b;
    }

    public final boolean isVisible() {
        return visible;
    }
}
