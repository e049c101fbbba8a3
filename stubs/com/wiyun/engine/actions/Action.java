// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.actions;

import com.wiyun.engine.EngineObject;
import com.wiyun.engine.nodes.Node;

/** Something a node does over a duration of frame time, stepped by the Director's frame loop. */
public abstract class Action extends EngineObject {
	protected Node target;
	protected final float duration;
	private float elapsed;

	protected Action(float duration) {
		this.duration = duration;
	}

	public void start(Node target) {
		this.target = target;
		elapsed = 0;
	}

	/** Advances by dt seconds; true once the action is over. */
	public boolean step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
		return elapsed >= duration;
	}

	/** Shows the action at progress t, from 0 to 1. */
	protected void update(float t) {
	}
}
