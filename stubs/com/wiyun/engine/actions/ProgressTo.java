// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.ProgressTimer;

/** Runs a ProgressTimer's percentage from one value to another. */
public class ProgressTo extends Action {
	private final float from;
	private final float to;

	protected ProgressTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static ProgressTo make(float duration, float from, float to) {
		return new ProgressTo(duration, from, to);
	}

	@Override
	protected void update(float t) {
		((ProgressTimer) target).setPercentage(from + (to - from) * t);
	}
}
