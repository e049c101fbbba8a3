// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.actions;

/** Makes the node invisible, at once. */
public class Hide extends Action {

	protected Hide() {
		super(0);
	}

	public static Hide make() {
		return new Hide();
	}

	@Override
	protected void update(float t) {
		target.setVisible(false);
	}
}
