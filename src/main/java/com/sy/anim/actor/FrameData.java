/*
 * Holds one frame from an act3 stream: its drawable parts plus body, attack and touch boxes.
 * readFrom fills everything in stream order: version, name, parts, optional attack boxes, body
 * boxes, two skipped booleans, then touch boxes. drawAll, drawParts, hitTest and getBounds assume
 * readFrom has run. copy builds the mirrored twin that ActionActor draws when mirrored is set,
 * flipping each part with mirrorFrom.
 */
package com.sy.anim.actor;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.b.j;
import javax.microedition.b.l;
import javax.microedition.b.n;

/**
 * One animation frame: image parts plus touch, attack and body boxes.
 */
public final class FrameData {

	private Part[]	parts;			// 每帧包含的图片块
	private String	frameName	= "";	// 标签
	private int m_nPartCount; // 图片块数目
	private Act3Resource	owner;
	
	private n[] touchBoxes;//触摸
	private n[] attackBoxes;//攻击
	private n[] bodyBoxes;//身体

	private boolean hasAttackBoxes;

	FrameData(Act3Resource res) {
		owner = res;
		hasAttackBoxes = false;
	}

	/**
	 * Sets the count and fills every slot with a plain Part; readFrom replaces slots of type 0, 1
	 * or 2, and copy overwrites each slot.
	 */
	private void allocParts(int count) {
		m_nPartCount = count;
		parts = new Part[count];
		for (int l = 0; l < count; l++) {
			parts[l] = new Part(owner);
		}
	}

	/**
	 * Checks the touch boxes in order, each combined with the actor's camera through a(camera),
	 * and returns the first index where b(x, y) holds; it returns -1 when none match or the frame
	 * has no touch boxes.
	 */
	public final int hitTest(l p)
	{
		int x = p.a;
		int y = p.b;
		if (touchBoxes!=null) {
			l camera=owner.getActor().getCamera();
			for(int i = 0; i < touchBoxes.length; i++) {
				n part = touchBoxes[i].c();
				part.a(camera);
				if(part.b(x, y)) {
					return i;
				}
			}
		}
		return -1;
	}

	public final Part getPart(int index) {
		if (index >= 0 && index < parts.length) {
			return parts[index];
		} else {
			return null;
		}
	}

	public final n getBounds() {
		// Assumes readFrom has run, because bodyBoxes is null before that.
		return bodyBoxes.length > 0 ? bodyBoxes[0] : new n();
	}

	final void readFrom(DataInputStream stream) throws IOException
	{
		int version = stream.readInt();
		frameName = stream.readUTF();
		m_nPartCount = stream.readInt();
		allocParts(m_nPartCount);

		for (int j = 0; j < m_nPartCount; j++)
		{
			int typeID = stream.readInt();
			// The stored id packs type and level; for example, 203 gives type 2 (MatrixAnimation)
			// with level 3, and 5 gives type 0 (plain Part) with level 5.
			int level = typeID % 100;
			int type = typeID / 100;

			switch (type) {
			case 0:
				parts[j] = new Part(owner);
				parts[j].readFrom(stream, level);
				break;
			case 1:
				parts[j] = new com.sy.anim.parts.RotationAnimation(owner);
				parts[j].readFrom(stream, level);
				break;
			case 2:
				parts[j] = new com.sy.anim.parts.MatrixAnimation(owner);
				parts[j].readFrom(stream, level);
				break;
			}
		}

		hasAttackBoxes = stream.readBoolean();
		if (hasAttackBoxes) {
			int size = stream.readInt();
			// For frame versions below 2, a count of 0 still reads one box; for example, version 1
			// with count 0 allocates and reads a single n.
			if (size == 0 && version < 2) {
				size++;
			}
			attackBoxes = new n[size];
			for (int j = 0; j < attackBoxes.length; j++) {
				attackBoxes[j] = new n();
				attackBoxes[j].a(stream);
			}
		}

		int size = stream.readInt();
		if (size == 0 && version < 2) {
			size++;
		}
		bodyBoxes = new n[size];
		for (int j = 0; j < bodyBoxes.length; j++) {
			bodyBoxes[j] = new n();
			bodyBoxes[j].a(stream);
		}

		stream.readBoolean();
		stream.readBoolean();

		int touchBoxCount=stream.readInt();
		// touchBoxes stays null when the count is 0, which hitTest and drawParts check for.
		if (touchBoxCount>0) {
			touchBoxes=new n[touchBoxCount];
			for(int i=0;i<touchBoxCount;i++)
			{
				touchBoxes[i]=new n();
				touchBoxes[i].a(stream);
			}
		}
	}

	public final void drawParts(j g,int x,int y,int mode) {
		switch (mode) {
		case 0:// 身体
			for (int i = 0; i < bodyBoxes.length; i++) {
				bodyBoxes[i].a(g,x,y,0xffff00,"身体");
			}
			break;
		case 1:// 攻击
			if (hasAttackBoxes) {
				for (int i = 0; i < attackBoxes.length; i++) {
					attackBoxes[i].a(g,x,y,0xff0000,"攻击");
				}
			}
			break;
		case 2:// 触摸
			if (touchBoxes!=null) {
				for (int i = 0; i < touchBoxes.length; i++) {
					touchBoxes[i].a(g,x,y,0xff0000,"触摸"+i);
				}
			}
			break;
		}
	}
	
	public final void drawAll(j g, l p) {
		int len= parts.length;
		for (short i = 0; i < len; i++) {
			parts[i].draw(g, p);
		}
	}
	
	/**
	 * Needs at least six parts, because it returns the bounds of the part at index 5.
	 */
	public final n getAttackBox() {
		return parts[5].getBounds();
	}
	
	public final FrameData copy() {
		int count = parts.length;
		FrameData result = new FrameData(owner);
		result.allocParts(count);
	
		// The first part's level decides the mirroring of every box list, so the frame must have
		// at least one part.
		int level=getPart(0).getLevel();
		for (int l = 0; l < count; l++) {
			result.parts[l] = parts[l].copy();
			result.parts[l].mirrorFrom(parts[l]);
		}

		result.hasAttackBoxes = hasAttackBoxes;
		if (result.hasAttackBoxes) {
			result.attackBoxes = new n[attackBoxes.length];
			for (int i = 0, size = result.attackBoxes.length; i < size; i++) {
				result.attackBoxes[i] = attackBoxes[i].c();
				// At level 0 or 1, the mirrored box negates field a (12 becomes -12); at level 2
				// and above, a is kept unchanged.
				if (level<2) {
					//参数1的镜像时修正
					result.attackBoxes[i].a = -attackBoxes[i].a();
				}
			}
		}
		
		if (touchBoxes != null) {
			result.touchBoxes = new n[touchBoxes.length];
			for (int i = 0; i < touchBoxes.length; i++) {
				result.touchBoxes[i] = touchBoxes[i].c();
				if (level<2) {
					result.touchBoxes[i].a = -touchBoxes[i].a();
				}
			}
		}

		result.bodyBoxes = new n[bodyBoxes.length];
		for (int i = 0, size = result.bodyBoxes.length; i < size; i++) {
			result.bodyBoxes[i] = bodyBoxes[i].c();
			if (level<2) {
				result.bodyBoxes[i].a = -bodyBoxes[i].a();
			}
		}
		
		return result;
	}
}
