package com.sy.anim.actor;

import java.util.Hashtable;

import javax.microedition.b.k;
import javax.microedition.b.l;
import javax.microedition.b.n;

import com.sy.game.Screen;

/**
 * Base for animated actors: holds the loaded act3 resource, a camera point and static caches of
 * parsed resources and images that are shared by every actor.
 */
public abstract class ActorBase extends Screen{

	private final String	defaultDir	= "res";
	private String resRoot		= defaultDir;
	
	private l		camera		= new l();
	private l		pivot = new l();
	
	private boolean autoPlay		= true;//是否自动播放

	public Act3Resource actResource;//当前的动画资源
	
	/**
	 * Keyed by file name only, not by directory, so the same name loaded from two roots returns
	 * whichever was cached first.
	 */
	private static Hashtable actCache	= new Hashtable();
	private static Hashtable imageCache	= new Hashtable();
	
	public ActorBase()
	{
		autoPlay		= true;
	}
	
	public final k getImage(int index)
	{
		return actResource.getImage(index);
	}
	
	public final k getImage(String str)
	{
		return actResource.getImage(str);
	}
	
	/**
	 * 动画帧速
	 */
	private int frameRate = 80;
	/**
	 * 动作组的切换
	 * @param index 动作组的ID
	 */
	public abstract void selectActionSet(int index);
	/**
	 * 动作的切换
	 * @param action 动作的ID
	 */
	public abstract void selectAction(int action);
	
	/**
	 * 读取动画资源包中的图片，读取的图片按路径缓存
	 * @param path 资源目录下的路径，如：/todd/walk123.png
	 * @param ib 未使用
	 * @param sizeMode 尺寸，大于0时设置到图片上并放入缓存
	 * @return 图片
	 */
	public final k loadImage(String path,javax.microedition.a.b ib,int sizeMode)
	{
		k img=null;
		// Cached images are returned without applying sizeMode again.
		if (imageCache.containsKey(path)) {
			img=(k) imageCache.get(path);
		} else {
			try {
				// path is expected to start with "/", since the root is joined to it without a
				// separator.
				img=k.a("/"+resRoot+path);
			} catch (Exception e) {
				javax.microedition.a.c.a("图片", path+"有问题");
			}
			// When loading fails, img is still null here and is returned uncached. With sizeMode
			// of 0 or less the image is returned but never cached, so it is reloaded on every call.
			if (sizeMode>0 && img!=null) {
				img.a(sizeMode);
				imageCache.put(path, img);
			}
		}
		return img;
	}
	
	/**
	 * 重置摄像机，放在屏幕的外边
	 */
	public final void resetCamera()
	{
		// Moves the camera to (-1000,-1000) so that anything drawn relative to it starts off
		// screen.
		camera.b(-1000,-1000);
	}
	
	private int loadId;
	private static int loadCounter;
	private String currentName;
	public final void load(String fileName,int sizeMode)
	{
		actResource = loadAct(fileName, sizeMode);
	}

	/**
	 * 从指定目录读取动画资源，目录中没有该文件时使用默认目录
	 * @param fileName 动画文件名，不含扩展名
	 */
	public final void loadFromRoot(String fileName,String resRoot,int sizeMode)
	{
		// Falls back to the default directory when the given root has no fileName.act3. The chosen
		// root stays in effect for later loads.
		this.resRoot = javax.microedition.a.b.a(resRoot).d(fileName+".act3") ? resRoot : defaultDir;
		load(fileName, sizeMode);
	}
	
	private Act3Resource loadAct(String actFileName, int sizeMode) {
		try {
			// Each load takes a new id from a static counter shared by all actors.
			loadCounter ++;
			loadId = loadCounter;
			currentName = actFileName;
			
			//  先从缓存中查找是否有当前Act(动画资源包)
			if (actCache.containsKey(currentName)) {
				actResource = (Act3Resource) actCache.get(currentName);
			} else {
				String resPath="/"+resRoot+"/"+actFileName+".act3";
				actResource = Act3Resource.create(resPath, sizeMode, this);
				if(actResource.isLoaded()){
					//统一放大
					if (sizeMode>0) {
						actResource.setScale(sizeMode);
						actCache.put(currentName, actResource);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Resets to action set 0 and action 0, unless a failed load left actResource null.
		if (actResource != null) {
			selectActionSet(0);
			selectAction(0);
		}
		// Recentres the camera on the screen, undoing resetCamera.
		camera.b(screenWidth/2,screenHeight/2);
		return actResource;
	}
	
	public final void setCamera(l p)
	{
		// Stores p.a() instead of p itself.
		camera = p.a();
	}

	/**
	 * 取得序列第i帧
	 * @param i 索引ID
	 * @return 数字条
	 */
	public final javax.microedition.b.e newNumberStrip(int i)
	{
		return new javax.microedition.b.e(getImage(i));
	}
	
	/**
	 * 按动画名取得序列
	 * @param str
	 * @return 数字条
	 */
	public final javax.microedition.b.e newNumberStrip(String str)
	{
		return new javax.microedition.b.e(getImage(str));
	}
	
	public final boolean isAutoPlay()
	{
		return autoPlay;
	}
	
	public final void enableAutoPlay()
	{
		autoPlay = true;
	}

	public final l getCamera()
	{
		return camera;
	}
	
	public final String getName()
	{
		return currentName;
	}
	
	/**
	 * 供内部使用的全局变量
	 */
	int hitBoxOffsetY = 3;
	protected n hitBox = new n();
	private int		overlayColor			= 0;			// 叠加色
	private boolean paused = false;
	
	boolean showHitBox = false;
	boolean showPartA = false;
	boolean showPartB = false;
	boolean showPartC = false;
	public final boolean isPartA() {
		return showPartA;
	}

	public final boolean isPartB() {
		return showPartB;
	}

	public final boolean isPartC() {
		return showPartC;
	}

	final int getOverlayColor()
	{
		return overlayColor;
	}
}
