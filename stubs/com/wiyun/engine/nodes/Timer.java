// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.nodes;

import com.wiyun.engine.EngineObject;
import com.wiyun.engine.utils.TargetSelector;

/** Calls its selector every interval of frame time while it is scheduled. */
public class Timer extends EngineObject {
	final TargetSelector selector;
	final float interval;
	final boolean once;
	float elapsed;

	public Timer(TargetSelector selector, float interval) {
		this(selector, interval, false);
	}

	Timer(TargetSelector selector, float interval, boolean once) {
		this.selector = selector;
		this.interval = interval;
		this.once = once;
	}
}
