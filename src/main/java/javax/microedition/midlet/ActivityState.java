/*
 * One static int, initially 0, readable and writable by any class.
 */
package javax.microedition.midlet;

/**
 * 共享的活动状态：OtherActivity 承载画布时为1
 */
public final class ActivityState {
	public static int mode;
}
