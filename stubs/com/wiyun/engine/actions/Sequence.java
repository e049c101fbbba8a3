// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Its actions one after the other; one that ends starts the next in the same frame. */
public class Sequence extends Action {
	private final Action[] actions;
	private int index;

	protected Sequence(Action[] actions) {
		super(0);
		this.actions = actions;
	}

	public static Sequence make(Action... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		index = 0;
		actions[0].start(target);
	}

	@Override
	public boolean step(float dt) {
		while (actions[index].step(dt)) {
			if (++index == actions.length) {
				return true;
			}
			actions[index].start(target);
			dt = 0;
		}
		return false;
	}
}
