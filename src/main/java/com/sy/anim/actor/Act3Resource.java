/*
 * Loads an act3 animation file and serves its sheets' images, frames and action sets to one actor.
 * readFile opens the file through MIDlet.a and hands a DataInputStream to readStream, which reads
 * in a fixed order: version, sheets with their images, frames, action sets, then optional later
 * sections. Failures in either step set loaded to false instead of throwing, so callers check
 * isLoaded first. Bounds start as the first frame's body box and may be replaced by the
 * TrackSet's.
 */
package com.sy.anim.actor;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.b.k;
import javax.microedition.b.n;
import javax.microedition.midlet.MIDlet;

import com.sy.tiles.SpriteSource;
import com.sy.tiles.TrackSet;

public final class Act3Resource implements SpriteSource{

	private SpriteSheet[] sheets;

	public k[] images;
	private FrameData[] frames;
	// 动画 -- 动作动画
	private ActionSet[] actionSets;
	private int scale;
	private TrackSet extra;
	
	NameList nameList = null;
	
	private n bounds = new n();

	private ActorBase actor;
	private String fileName;
	
	/**
	 * 创建Act数据
	 * @param fileName 绝对路径
	 * @param sizeMode
	 * @param actor
	 */
	private Act3Resource(String fileName, int sizeMode, ActorBase actor) {
		this.actor = actor;
		try {
			this.fileName = fileName;
			// 打开文件
			readFile(fileName, sizeMode);
		} catch (Exception e) {
			loaded = false;
		}
	}
	
	static Act3Resource create(String fileName, int sizeMode, ActorBase actor) {
		return new Act3Resource(fileName, sizeMode, actor);
	}

	/**
	 * Every section is read in one pass, so the read order must match the file exactly; any
	 * exception leaves loaded false and passes fileName to javax.microedition.a.c.a.
	 */
	private final void readStream(DataInputStream dis, int sizeMode)
	{
		try {
			// -------------- 文件标识部份 --------------
			int version = dis.readInt();
			
			dis.readInt();
			// 资源数量
			int imgCount; //图片数量
			imgCount = dis.readInt();
			sheets = new SpriteSheet[imgCount];
			if (images == null)
			{
				images = new k[imgCount];
			}
			for (int i=0; i < imgCount; i++) {
				// 已经被缓存的图片不再读取
				if (images[i] == null) {
					sheets[i] = new SpriteSheet();
					sheets[i].readFrom(dis);
					images[i] = sheets[i].getImage();
					// A sheet without embedded image data is loaded by name through the actor; for
					// example, name walk.png with resRoot res gives /res/walk.png, which is cached
					// there only when sizeMode is positive.
					if (null==images[i]) {
						images[i]=actor.loadImage("/"+sheets[i].getName(), null, sizeMode);
					}
				}
			}// 图片装载结束
				//--------------- 动画 -- 帧动画（需要解释图片部份的信息） ---------------

			int frameCount=0;//帧数量
			frameCount=dis.readInt();
			frames=new FrameData[frameCount];
			for(int i=0;i<frameCount;i++)
			{
				// Frames are read after all sheets because each Part calls getBounds(sheet, frame)
				// while it reads.
				frames[i]=new FrameData(this);
				frames[i].readFrom(dis);
			}
			// 有帧的时候
			if (frames.length>0) {
				// 取第一帧中的边框信息
				this.bounds = frames[0].getBounds();
			}

			dis.readInt();
			dis.readInt();
			dis.readUTF();
			int actionSetCount;//动作组数量

			// 动作组的数量
			actionSetCount=dis.readInt();
			actionSets = new ActionSet[actionSetCount];
			for (int i=0; i < actionSetCount; i++) {
				actionSets[i] = new ActionSet(dis,this);
			}
			
			boolean nL = false;
			// Version gates the tail: 30 reads neither section, 31 adds the optional
			// comma-separated name list, and 32 and above also read the TrackSet.
			if (version>30) {
				nL = dis.readBoolean();
				if (nL) {
					String str=dis.readUTF();
					String[] names = str.split(",");
					nameList = new NameList(names);
				}
			}
			
			if (version>31) {
				extra = new TrackSet();
				extra.load(dis, this);
				n bounds = extra.getBounds();
				if (bounds!=null) {
					// The TrackSet bounds replace the first frame's body box only when both c and
					// d are positive.
					if (bounds.c>0 && bounds.d>0) {
						this.bounds=bounds;
					}
				}
			}
			
			dis.close();
			loaded=true;
		} catch (Exception e) {
			loaded = false;
			e.printStackTrace();
			javax.microedition.a.c.a(" ACT3 ", fileName+"【有问题】");
		}
	}

	private final void readFile(String fileName, int sizeMode)
	{
		try {
			InputStream in = MIDlet.a(fileName);
			if (in != null) {
				int total = in.available();
				DataInputStream dis;
				// 可用字节数不可靠时，先数出总长度再重新打开读取
				if (total < 5) {
					// For example, if available() reports 0 for a 1200-byte file, this loop counts
					// 1200, and the reopened stream then fills a 1200-byte array that readStream
					// parses.
					int byteCount = 0;
					int ch = in.read();
					while (ch != -1) {
						byteCount++;
						ch = in.read();
					}
					byte[] data = new byte[byteCount];
					in.close();
					DataInputStream is = new DataInputStream(MIDlet.a(fileName));
					is.readFully(data);
					is.close();
					ByteArrayInputStream dd = new ByteArrayInputStream(data);
					dis = new DataInputStream(dd);
					readStream(dis,sizeMode);
					dis.close();
				}else{
					dis = new DataInputStream(in);
					readStream(dis, sizeMode);
					dis.close();
				}
			}
		} catch (Exception e) {
			loaded = false;
		}
	}

	/**
	 * 按名称取得图片
	 * @param name
	 * @return Image
	 */
	public final k getImage(String name)
	{
		k img=null;
		for (int i=0; i < sheets.length; i++) {
			String str=sheets[i].getName();
			if (str.equals(name)) {
				img=images[i];
				break;
			}
		}
		return img;
	}
	
	public final n getBounds()
	{
		return bounds.c();
	}
	
	@Override
	public final n getBounds(int spIndex,int fmIndex)
	{
		SpriteSheet sp=sheets[spIndex];
		n rc=sp.getFrameRect(fmIndex);
		return rc;
	}
	
	/**
	 * 设置图片的尺寸
	 * @param size
	 */
	public final void setScale(int size)
	{
		scale=size;
	}

	/**
	 * 取得动作组的数量
	 * @return int
	 */
	public final int getActionSetCount()
	{
		return actionSets.length;
	}
	
	/**
	 * 取得动作组
	 * @param index
	 * @return
	 */
	public final ActionSet getActionSet(int index)
	{
		// An out-of-range index gives null and a printed message, not an exception;
		// ActionActor.selectActionSet returns early when set 0 is null.
		ActionSet r = null;
		try {
			r = actionSets[index];
		} catch (Exception e) {
			System.out.println(fileName+":的数据为空");
		}
		return r;
	}
	
	public final ActorBase getActor()
	{
		return actor;
	}
	
	private boolean loaded;
	public final boolean isLoaded()
	{
		return loaded;
	}

	/**
	 * 获取指定帧
	 * @param id 帧ID
	 * @return 帧数据
	 */
	public final FrameData getFrameData(int id)
	{
		return frames[id];
	}
	
	public final TrackSet getExtra()
	{
		return extra;
	}

	@Override
	public final k getImage(int i) {
		// Indexes at or past the end give null, but a negative index still throws.
		return i<images.length ? images[i] : null;
	}
}
