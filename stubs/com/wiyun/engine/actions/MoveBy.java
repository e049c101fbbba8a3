// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Moves the node by (dx, dy), evenly over the duration. */
public class MoveBy extends Action {
	private final float dx;
	private final float dy;
	private float done;

	protected MoveBy(float duration, float dx, float dy) {
		super(duration);
		this.dx = dx;
		this.dy = dy;
	}

	public static MoveBy make(float duration, float dx, float dy) {
		return new MoveBy(duration, dx, dy);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		done = 0;
	}

	@Override
	protected void update(float t) {
		target.setPosition(target.getPositionX() + dx * (t - done), target.getPositionY() + dy * (t - done));
		done = t;
	}
}
