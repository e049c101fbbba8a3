// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Starts its action again each time it ends; never over. */
public class RepeatForever extends Action {
	private final Action action;

	protected RepeatForever(Action action) {
		super(0);
		this.action = action;
	}

	public static RepeatForever make(Action action) {
		return new RepeatForever(action);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		action.start(target);
	}

	@Override
	public boolean step(float dt) {
		if (action.step(dt)) {
			action.start(target);
		}
		return false;
	}
}
