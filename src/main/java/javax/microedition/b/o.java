package javax.microedition.b;

/**
 * 本地屏幕
 */
public abstract class o extends com.sy.game.Screen {
	private boolean a_4;
	/**
	 * 资源加载器
	 */
	static javax.microedition.c.b L = null;
	/**
	 * 本地屏幕所属拥有者
	 */
	private o b_3;
	
	public static void r() {
	}
	
	public static void u() {
	}
	
	public static void v() {
	}
	
	/**
	 * 取资源加载器
	 * @param resource	待加载资源名称
	 * @return	资源加载器
	 */
	public static javax.microedition.c.b a(String resource) {
		// One loader is shared by all screens; later calls only point it at a new resource.
		if ( L == null ) {
			L = new javax.microedition.c.b(resource, (byte) 0);
		} else {
			L.a(resource);
		}
		
		return L;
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
		screen.b_3 = (o) com.sy.game.ScreenStack.getPrevious();
	}
	
	/**
	 * 释放屏幕资源
	 */
	protected static void o(){
		M.a();
	}
	
	/**
	 * Clears the flag, then removes the top screen from the stack.
	 */
	public final void s() {
		this.a_4 = false;
		com.sy.game.ScreenStack.pop();
	}
	
	public final void t() {
		this.a_4 = false;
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
		this.a_4 = value;
	}
	
	static javax.microedition.c.c M = new javax.microedition.c.c();
}
