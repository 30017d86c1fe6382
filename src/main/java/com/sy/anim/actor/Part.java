/*
 * Stores one drawable piece of a frame. readFrom loads its label, rect, rotation, sheet and frame
 * indexes and alpha, then configures transform from them and from the sheet frame rect. draw
 * renders owner.images[imageIndex] through transform, applying the actor's overlay colour on every
 * call. copy followed by mirrorFrom produces the mirrored piece used by FrameData.copy.
 */
package com.sy.anim.actor;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.b.b;
import javax.microedition.b.j;
import javax.microedition.b.l;
import javax.microedition.b.n;

public class Part {

	private int				frameNo		= 0;			// 当前一块的帧编号
	protected int	imageIndex		= 0;			// 此图片使用图片的编号
	private double			rotation		= 0;			// 角度
	private b transform	= new b();
	private String			label			= "";			// 标签
	private boolean			visible		= true;			// 是否可见
	protected Act3Resource owner;
	private int alpha;
	private int level=0;
	
	public Part(Act3Resource res) {
		owner = res;
	}

	public final n getBounds() {
		n bounds = transform.e().c();
		bounds.a(owner.getActor().getCamera());
		// Level above 1 uses the centred anchor set in readFrom, so the result is shifted back by
		// half of c and half of d.
		if (level>1) {
			bounds.a(-bounds.c/2,-bounds.d/2);
		}
		return bounds;
	}

	final void mirrorFrom(Part part) {
		// Rotation is mirrored around 360 (30 becomes 330); this relies on copy having already set
		// level and transform, because the level test and the negated a both read this part's own
		// state.
		rotation = (360.0)-part.rotation;
		n target = part.transform.e().c();
		target.d(-target.c, target.d);
		if (level<2) {
			target.a = -transform.e().a;
		}
		transform.b(target);
		transform.a(rotation);
	}

	public void readFrom(DataInputStream stream, int level) throws IOException {
		this.level=level;
		this.label = stream.readUTF();

		n rect = new n();
		rect.a(stream);

		l off = new l();
		off.a = stream.readInt();
		off.b = stream.readInt();

		// Levels 0 to 2 store rotation as an int, while level 3 and up store it as a double.
		if (this.level < 3) {
			this.rotation = stream.readInt();
		} else {
			this.rotation = stream.readDouble();
		}
		this.frameNo = stream.readInt();
		this.imageIndex = stream.readInt();
		this.alpha = stream.readInt();
		stream.readBoolean();

		this.transform.a(this.owner.getActor().getName());
		this.transform.b(this.alpha);
		this.transform.a(this.rotation);
		// The owner's sheets must already be read, since imageIndex and frameNo select a sheet and
		// one of its frame rects.
		n frameRect=this.owner.getBounds(this.imageIndex, this.frameNo);
		this.transform.a(frameRect);
		this.transform.b(rect);
		if (this.level>1) {
			this.transform.a(2);//锚点中央
		} else {
			this.transform.a(0);
		}
	}

	public void draw(j g, l offset) {
		if (visible) {
			l off=offset.a();
			ActorBase actor=owner.getActor();
			transform.c(actor.getOverlayColor());
			g.a(owner.images[imageIndex], transform, off);
		}
	}
	
	public final Part copy() {
		Part dst = new Part(owner);
		dst.frameNo = frameNo;
		dst.imageIndex = imageIndex;
		dst.rotation = rotation;
		dst.alpha = alpha;
		dst.level = level;
		dst.transform.b(alpha);
		dst.transform.a(rotation);
		dst.transform.a(transform.d());
		dst.transform.b(transform.e());
		return dst;
	}
	
	final int getLevel()
	{
		return level;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	@Override
	public String toString() {
		return "角度" + this.rotation + " " + this.transform.e();
	}
}
