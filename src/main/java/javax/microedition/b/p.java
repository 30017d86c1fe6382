package javax.microedition.b;

/**
 * Ui主元素
 */
public class p extends f {
	/**
	 * 建立Ui主元素
	 */
	public p() { }
	public p( String id ) {
		// Without flags the layout is loaded with flags 0.
		this.a( id, 0 );
	}
	public p( String id, int flags ) {
		this.a( id, flags );
	}
	
	/**
	 * 返回类型标识：ui2
	 * @return	ui2
	 */
	@Override
	public final String n() {
		return "ui2";
	}
}
