package com.sy.anim.actor;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.b.j;
import javax.microedition.b.l;
import javax.microedition.b.n;

/**
 * One animation frame: image parts plus three rectangle groups, where partsA is touch, partsB is
 * attack and partsC is body.
 */
public final class FrameData {

	private Part[]	parts;			// 每帧包含的图片块
	private String	frameName	= "";	// 标签
	private int m_nPartCount; // 图片块数目
	private Act3Resource	owner;
	
	private n[] partsA;//触摸
	private n[] partsB;//攻击
	private n[] partsC;//身体

	private boolean hasPartsB;

	FrameData(Act3Resource res) {
		owner = res;
		hasPartsB = false;
	}

	private void allocParts(int count) {
		m_nPartCount = count;
		parts = new Part[count];
		for (int l = 0; l < count; l++) {
			parts[l] = new Part(owner);
		}
	}

	public final int hitTest(l p)
	{
		int x = p.a;
		int y = p.b;
		if (partsA!=null) {
			// Touch boxes are offset by the actor's camera before testing, so p must be in screen
			// coordinates. Returns the first hit index, or -1.
			l camera=owner.getActor().getCamera();
			for(int i = 0; i < partsA.length; i++) {
				n part = partsA[i].c();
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
		// Assumes readFrom has run, because partsC is null before that.
		return partsC.length > 0 ? partsC[0] : new n();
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
			// typeID packs class and level. For example 204 gives type 2 (MatrixAnimation) and
			// level 4. Any unknown type keeps the plain Part from allocParts, which has not read
			// its data, so the stream is misaligned after it.
			int subType = typeID % 100;
			int type = typeID / 100;

			switch (type) {
			case 0:
				parts[j] = new Part(owner);
				parts[j].readFrom(stream, subType);
				break;
			case 1:
				parts[j] = new com.sy.anim.parts.RotationAnimation(owner);
				parts[j].readFrom(stream, subType);
				break;
			case 2:
				parts[j] = new com.sy.anim.parts.MatrixAnimation(owner);
				parts[j].readFrom(stream, subType);
				break;
			}
		}

		hasPartsB = stream.readBoolean();
		if (hasPartsB) {
			int size = stream.readInt();
			// Files older than version 2 with a count of 0 still hold one rectangle, so it is read
			// to stay aligned.
			if (size == 0 && version < 2) {
				size++;
			}
			partsB = new n[size];
			for (int j = 0; j < partsB.length; j++) {
				partsB[j] = new n();
				partsB[j].a(stream);
			}
		}

		int size = stream.readInt();
		if (size == 0 && version < 2) {
			size++;
		}
		partsC = new n[size];
		for (int j = 0; j < partsC.length; j++) {
			partsC[j] = new n();
			partsC[j].a(stream);
		}

		stream.readBoolean();
		stream.readBoolean();

		int sizePartA=stream.readInt();
		// partsA stays null when the count is 0, which hitTest and drawParts check for.
		if (sizePartA>0) {
			partsA=new n[sizePartA];
			for(int i=0;i<sizePartA;i++)
			{
				partsA[i]=new n();
				partsA[i].a(stream);
			}
		}
	}

	public final void drawParts(j g,int x,int y,int mode) {
		switch (mode) {
		case 0:// 身体
			for (int l = 0; l < partsC.length; l++) {
				partsC[l].a(g,x,y,0xffff00,"身体");
			}
			break;
		case 1:// 攻击
			if (hasPartsB) {
				for (int l = 0; l < partsB.length; l++) {
					partsB[l].a(g,x,y,0xff0000,"攻击");
				}
			}
			break;
		case 2:// 触摸
			if (partsA!=null) {
				for (int l = 0; l < partsA.length; l++) {
					partsA[l].a(g,x,y,0xff0000,"触摸"+l);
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
	
	public final n getAttackBox() {
		// Requires at least six parts.
		return parts[5].getBounds();
	}
	
	public final FrameData copy() {
		int count = parts.length;
		FrameData result = new FrameData(owner);
		result.allocParts(count);
	
		// The mirror correction follows only part 0's level, and a frame with no parts throws
		// here.
		int level=getPart(0).getLevel();
		for (int l = 0; l < count; l++) {
			result.parts[l] = parts[l].copy();
			result.parts[l].mirrorFrom(parts[l]);
		}

		result.hasPartsB = hasPartsB;
		if (result.hasPartsB) {
			result.partsB = new n[partsB.length];
			for (int l = 0, size = result.partsB.length; l < size; l++) {
				result.partsB[l] = partsB[l].c();
				// Levels below 2 are anchored at the top left, so x is negated. Centred levels are
				// symmetric and keep it.
				if (level<2) {
					//参数1的镜像时修正
					result.partsB[l].a = -partsB[l].a();
				}
			}
		}
		
		if (partsA != null) {
			result.partsA = new n[partsA.length];
			for (int l = 0; l < partsA.length; l++) {
				result.partsA[l] = partsA[l].c();
				if (level<2) {
					result.partsA[l].a = -partsA[l].a();
				}
			}
		}

		result.partsC = new n[partsC.length];
		for (int l = 0, size = result.partsC.length; l < size; l++) {
			result.partsC[l] = partsC[l].c();
			if (level<2) {
				result.partsC[l].a = -partsC[l].a();
			}
		}
		
		return result;
	}
}
