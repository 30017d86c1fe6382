package javax.microedition.b;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * 由布局绘制的屏幕。布局是文本资源 ui/&lt;id&gt;.txt：
 * "image 文件名" 列出图片（在 ui/ 下），"page" 开始一页，
 * "element x y 宽 高 图片..." 与 "button x y 宽 高 图片..." 为页中的元素；
 * 有多幅图片的元素是开关按钮，按状态显示其中一幅。
 */
public class f extends o {
	private k[] layoutImages;
	private d[][] pageElements;
	private int currentPage;
	/** 开关按钮显示的状态 */
	int toggleState;

	/**
	 * 载入布局
	 * @param id	布局名
	 * @param flags	标志（保留）
	 */
	public final void a(String id, int flags) {
		Vector images = new Vector();
		Vector pages = new Vector();
		Vector page = null;
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(MIDlet.a("ui/" + id + ".txt"), "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				// Each line is trimmed and split on runs of whitespace. Lines with an unknown
				// first word, including blank lines, are ignored.
				String[] words = line.trim().split("\\s+");
				if (words[0].equals("image")) {
					// Images are numbered in the order of their image lines, and elements refer to
					// them by that number.
					images.addElement(k.a("/ui/" + words[1]));
				} else if (words[0].equals("page")) {
					// Element lines after this one belong to this page. An element line must never
					// come before the first page line.
					pages.addElement(page = new Vector());
				} else if (words[0].equals("element") || words[0].equals("button")) {
					// Everything after x, y, width and height is an image number. For example,
					// "button 10 20 80 40 0 1" gives states {0, 1}. Each element needs at least
					// one image number.
					int[] states = new int[words.length - 5];
					for (int i = 0; i < states.length; i++) {
						states[i] = Integer.parseInt(words[i + 5]);
					}
					page.addElement(new d(new n(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
							Integer.parseInt(words[3]), Integer.parseInt(words[4])),
							states, words[0].equals("button")));
				}
			}
			reader.close();
		} catch (IOException e) {
			// After a read error, the images and pages parsed so far are still kept.
			javax.microedition.a.c.a("布局", id + "有问题");
		}
		layoutImages = new k[images.size()];
		images.copyInto(layoutImages);
		pageElements = new d[pages.size()][];
		for (int i = 0; i < pageElements.length; i++) {
			Vector elements = (Vector) pages.elementAt(i);
			pageElements[i] = new d[elements.size()];
			elements.copyInto(pageElements[i]);
		}
	}

	/**
	 * 返回类型标识：ui
	 * @return	ui
	 */
	public String n() {
		return "ui";
	}

	/**
	 * 选择页
	 * @param page	页号
	 */
	public final void d(int page) {
		// The page must be one that was loaded, because drawing, g and b all index by it.
		this.currentPage = page;
	}

	/**
	 * 取得布局中的图片
	 * @param index	序号
	 * @return	图片
	 */
	public final k e(int index) {
		return layoutImages[index];
	}

	/**
	 * 取得布局中的图片作为数字条
	 * @param index	序号
	 * @return	数字条
	 */
	public final e f(int index) {
		return new e(e(index));
	}

	/**
	 * 取得当前页的元素
	 * @param index	序号
	 * @return	元素
	 */
	public final d g(int index) {
		return pageElements[currentPage][index];
	}

	/**
	 * 点中的按钮在当前页按钮中的序号
	 * @param point	点
	 * @return	序号，没有点中按钮时为-1
	 */
	public final int b(l point) {
		// Only buttons are counted, so the result skips plain elements. For example, with element,
		// button, button on a page, a hit on the third returns 1.
		int button = 0;
		d[] page = pageElements[currentPage];
		for (int i = 0; i < page.length; i++) {
			if (page[i].isButton) {
				// Where buttons overlap, the first one in file order wins.
				if (page[i].rectangle.b(point.a, point.b)) {
					return button;
				}
				button++;
			}
		}
		return -1;
	}

	/**
	 * 把点中的按钮交给 a(int)
	 */
	@Override
	public boolean a(l point) {
		// The touch is always consumed, even when no button was hit and a(-1) is called.
		a(b(point));
		return true;
	}

	/**
	 * 按钮被点中，默认不处理
	 * @param button	按钮序号，-1为没有点中
	 */
	public void a(int button) {
	}

	/**
	 * 绘制当前页
	 */
	@Override
	public void a(j graphics) {
		d[] page = pageElements[currentPage];
		for (int i = 0; i < page.length; i++) {
			int[] states = page[i].stateImages;
			// toggleState applies to every element on the page and is capped at each element's
			// last image. For example, state 1 on a one-image element still shows image 0.
			graphics.a(layoutImages[states[Math.min(toggleState, states.length - 1)]], page[i].rectangle.a, page[i].rectangle.b);
		}
	}
}
