/*
 * Android activity that shows the game's CanvasView full screen with no title bar and keeps the
 * screen on. onCreate builds a FrameLayout root, adds the canvas view to it, passes the display
 * metrics to GameCanvas, and attaches the MIDlet's current canvas. Activity results are forwarded
 * to the canvas view. The back key pops ScreenStack and ends the whole process, and the static
 * instance holds the most recently created activity.
 */
package javax.microedition.midlet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sy.game.CanvasView;
import com.sy.game.GameCanvas;
import com.sy.game.ScreenStack;

public class OtherActivity extends Activity {
	private CanvasView canvasView;
	private static OtherActivity instance;
	private FrameLayout rootLayout;

	/**
	 * Each added view gets its own RelativeLayout wrapper, and the FrameLayout stacks these
	 * wrappers, so views added later draw over earlier ones.
	 */
	public void addView(View view) {
		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(view);
		rootLayout.addView(layout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		canvasView.handleActivityResult(this);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 去掉窗口背景
		getWindow().setBackgroundDrawable(null);
		// The shared mode is set before the canvas is built.
		ActivityState.mode = 1;
		instance = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		rootLayout = new FrameLayout(this);
		canvasView = new CanvasView(this);
		addView(canvasView);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		GameCanvas.setDisplayMetrics(metrics);
		// The canvas that is current on the object returned by MIDlet.b() is read only once, when
		// the activity is created.
		canvasView.setCanvas(MIDlet.b().currentCanvas);
		setContentView(rootLayout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			ScreenStack.pop();
			// Calling onDestroy directly runs System.exit(0), so the process ends right after the
			// screen stack is popped.
			onDestroy();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.exit(0);

	}

}
