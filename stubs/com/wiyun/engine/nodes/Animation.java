// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.nodes;

import com.wiyun.engine.EngineObject;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Frames, each shown for its delay: rectangles of a sprite sheet, or whole images by resource id. */
public class Animation extends EngineObject {
	private final int id;
	private final List<Object> frames = new ArrayList<Object>();
	private float duration;

	public Animation(int id) {
		this.id = id;
	}

	public Animation(int id, float delay, int[] resIds) {
		this(id);
		for (int resId : resIds) {
			frames.add(resId);
		}
		duration = delay * resIds.length;
	}

	public void addFrame(float delay, WYRect... rects) {
		frames.addAll(Arrays.asList(rects));
		duration += delay * rects.length;
	}

	public float getDuration() {
		return duration;
	}
}
