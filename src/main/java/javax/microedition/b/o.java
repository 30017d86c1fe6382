package javax.microedition.b;

/**
 * 本地屏幕
 */
public abstract class o extends com.sy.game.Screen {
	private boolean onTop;
	/**
	 * 背景音乐，所有屏幕共用一个
	 */
	static javax.microedition.c.b music = null;
	/**
	 * 本地屏幕所属拥有者
	 */
	private o owner;
	
	public static void r() {
	}
	
	public static void u() {
	}
	
	public static void v() {
	}
	
	/**
	 * 取背景音乐，改为播放指定资源
	 * @param resource	资源名称
	 * @return	背景音乐
	 */
	public static javax.microedition.c.b a(String resource) {
		// One player is shared by all screens; later calls only point it at a new resource.
		if ( music == null ) {
			music = new javax.microedition.c.b(resource, (byte) 0);
		} else {
			music.a(resource);
		}
		
		return music;
	}
	
	/**
	 * 以非插入方式显示一个页面
	 * @param screen	被显示页面
	 */
	public static void a(o screen) { a(screen, false); }
	
	/**
	 * 显示一个页面
	 * @param screen	被显示页面
	 * @param isInsert	定义当前窗体插入方式
	 */
	public static void a(o screen, boolean isInsert) {
		com.sy.game.ScreenStack.push(screen, isInsert);
		// Records the screen below this one on the stack as its owner, after the push.
		screen.owner = com.sy.game.ScreenStack.getPrevious();
	}
	
	/**
	 * 释放屏幕资源
	 */
	protected static void o(){
		soundEffects.a();
	}
	
	/**
	 * Clears the flag, then removes the top screen from the stack.
	 */
	public final void s() {
		this.onTop = false;
		com.sy.game.ScreenStack.pop();
	}
	
	public final void t() {
		this.onTop = false;
		// Clears the whole screen stack, not just this screen.
		com.sy.game.ScreenStack.clear();
	}
	
	/**
	 * 加载资源，空实现
	 * @return	始终为false
	 */
	public static boolean p() {
		return false;
	}
	
	/**
	 * 是否为透明
	 * @return	始终为false
	 */
	public static boolean q() {
		return false;
	}
	/**
	 * 绘制
	 * @param graphics	图形
	 */
	public void a(j graphics) {
	    ;
	}
	
	public boolean a(l point) {
		return false;
	}
	
	public void a_() {
		;
	}
	
	public void b(int key) {
		
	}
	
	public final void b(boolean value) {
		this.onTop = value;
	}
	
	static javax.microedition.c.c soundEffects = new javax.microedition.c.c();
}
