// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;

/** Plays an animation once: it lasts as long as its frames; nothing is drawn. */
public class Animate extends Action {

	protected Animate(Animation animation) {
		super(animation.getDuration());
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}
}
