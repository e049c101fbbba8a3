// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.actions;

/**
 * Moves the node at a speed in pixels a second, along an angle in degrees measured clockwise from
 * the positive x axis (90 points down, 270 up). The pin point and pin angle are kept; nothing is
 * drawn, so the node is not turned.
 */
public class MoveByAngle extends MoveBy {
	private float pinX;
	private float pinY;
	private float pinAngleDelta;

	protected MoveByAngle(float duration, int degree, int velocity) {
		super(duration, (float) (velocity * duration * Math.cos(Math.toRadians(degree))),
				(float) (-velocity * duration * Math.sin(Math.toRadians(degree))));
	}

	public static MoveByAngle make(float duration, int degree, int velocity) {
		return new MoveByAngle(duration, degree, velocity);
	}

	public void setPinPoint(float x, float y) {
		pinX = x;
		pinY = y;
	}

	public void setPinAngleDelta(float delta) {
		pinAngleDelta = delta;
	}
}
