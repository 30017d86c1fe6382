/*
 * Holds one keyframe of a layer: its time, its visibility, its easing and a transform object
 * filled from the stream by load. Layer reads these through getTime, getPosition, getTransform and
 * getEasing. It builds in-between frames by copying a keyframe and shifting the copy with
 * translate.
 */
package com.sy.tiles;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.b.b;
import javax.microedition.b.l;
import javax.microedition.b.n;

/**
 * Tiles动画关键帧，定义Layer在特定时间点的状态。
 * 包含位置、旋转等变换信息，以及缓动设置。
 * 此类为不可继承类。
 * 
 * 关键属性：
 * 1. 时间点
 * 2. 位置坐标
 * 3. 旋转角度
 * 4. 缓动参数
 *
 * @see Layer
 * @see Easing
 */
public final class Keyframe {
	private b transform = new b();
	private int time;
	private boolean visible;
	private Easing easing = new Easing();
	private double originX;
	private double originY;
	
	public final l getPosition() {
		return transform.f();
	}
	
	public final void translate( int dx, int dy) {
		n bounds = transform.e().c();
		bounds.a(dx,dy);
		transform.b(bounds);
	}
	
	/**
	 * Values are read in a fixed stream order, and the easing block comes last in each keyframe
	 * record.
	 */
	final void load( DataInputStream dis, Layer parent) throws IOException {
		int bindingType = dis.readInt();
		visible = dis.readBoolean();
		time = dis.readInt();
		n bounds = new n();
		bounds.a(dis);
		double rotation = dis.readDouble();
		originX = dis.readDouble();
		originY = dis.readDouble();
		int alpha = dis.readInt();
		int scaleX = dis.readInt();
		int scaleY = dis.readInt();
		int anchorX = dis.readInt();
		int anchorY = dis.readInt();
		int anchor = dis.readInt();
		// parent.getBounds() must already be set; Layer.load assigns its bounds before loading
		// keyframes.
		transform.a(parent.getBounds());
		transform.b(bounds);
		transform.b( alpha);
		transform.a(rotation);
		easing.load(dis);
		// Binding type 3 passes 2 to the transform, and every other value passes 1.
		if ( bindingType == 3 ) {
			transform.a(2);
		} else {
			transform.a(1);
		}
	}
	public final void setVisible( boolean value) {
		visible = value;
	}
	
	public final int getTime() { return time;}
	public final boolean isVisible() {
		return visible;
	}
	
	@Override
	public final Object clone() {
		return copy();
	}
	
	public final b getTransform() {
		return transform;
	}
	
	/**
	 * The copy carries only the transform and the origin, so it starts with time 0, not visible
	 * and with a fresh easing; callers set visibility themselves.
	 */
	public final Keyframe copy() {
		Keyframe frame = new Keyframe();
		frame.transform = transform.h();
		frame.originX = this.originX;
		frame.originY = this.originY;
		return frame;
	}
	
	final Easing getEasing() { return easing;}
	
	@Override
	public final String  toString() {
		return "坐标:"+transform.f()+ " "+transform;
	}
}
