// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one scene at a time. About 60 times a second, on the main looper, it moves the running
 * scene's nodes by their velocity, steps their actions and ticks the Scheduler.
 */
public class Director {
	private static final Director INSTANCE = new Director();
	private static final long FRAME_MILLIS = 16;

	private Context context;
	private Scene runningScene;
	private Handler handler;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			step((now - lastFrame) / 1000f);
			lastFrame = now;
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public static Director getInstance() {
		return INSTANCE;
	}

	public void attachInView(WYGLSurfaceView view) {
		context = view.getContext();
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	public Context getContext() {
		return context;
	}

	/** The display's size in pixels. */
	public WYSize getWindowSize() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return WYSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	/** A point on the view (y grows downward) in GL coordinates (y grows upward). */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, getWindowSize().height - y);
	}

	public void runWithScene(Scene scene) {
		replaceScene(scene);
	}

	/** The old scene leaves: every node of it that asked for callbacks gets jOnExit. */
	public void replaceScene(Scene scene) {
		if (runningScene != null) {
			for (Node node : nodesOf(runningScene)) {
				if (node.virtualMethods != null) {
					node.virtualMethods.jOnExit();
				}
			}
		}
		runningScene = scene;
	}

	/**
	 * A touch goes down to every touch-enabled node of the running scene (wyTouchesBegan) and up
	 * (wyTouchesEnded); a touch that ends inside a Button calls its selector.
	 */
	public void dispatchTouch(MotionEvent event) {
		Scene scene = runningScene;
		if (scene == null) {
			return;
		}
		WYPoint point = convertToGL(event.getX(), event.getY());
		for (Node node : nodesOf(scene)) {
			if (runningScene != scene) {
				return;
			}
			if (node.touchEnabled && event.getAction() == MotionEvent.ACTION_DOWN) {
				node.wyTouchesBegan(event);
			} else if (node.touchEnabled && event.getAction() == MotionEvent.ACTION_UP) {
				node.wyTouchesEnded(event);
			}
			if (node instanceof Button && event.getAction() == MotionEvent.ACTION_UP
					&& node.getBoundingBoxRelativeToWorld().containsPoint(point)) {
				((Button) node).selector.invoke();
			}
		}
	}

	private void step(float dt) {
		if (runningScene != null) {
			for (Node node : nodesOf(runningScene)) {
				node.step(dt);
			}
		}
		Scheduler.getInstance().tick(dt);
	}

	private static List<Node> nodesOf(Scene scene) {
		List<Node> nodes = new ArrayList<Node>();
		scene.collect(nodes);
		return nodes;
	}
}
