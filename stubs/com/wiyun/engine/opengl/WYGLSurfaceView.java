// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

/** The game's view. Nothing is rendered; its touches go to the Director's running scene. */
public class WYGLSurfaceView extends View {

	public WYGLSurfaceView(Context context) {
		super(context);
	}

	public WYGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director.getInstance().dispatchTouch(event);
		return true;
	}
}
