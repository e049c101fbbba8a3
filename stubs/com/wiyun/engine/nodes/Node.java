// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.EngineObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of the scene tree. A child's position is in its parent's content space, measured from the
 * parent's bottom-left corner. The Director's frame loop moves nodes by their velocity and steps
 * their actions.
 */
public class Node extends EngineObject {

	/** Told, with the node's handle, after every change of the node's position. */
	public interface IPositionListener {
		void onPositionChanged(int nodePointer);
	}

	private static final Map<Integer, Node> NODES = new HashMap<Integer, Node>();
	private static int nextPointer = 1;

	private final int pointer;
	private Node parent;
	final List<Node> children = new ArrayList<Node>();
	private final List<Action> actions = new ArrayList<Action>();
	private float x;
	private float y;
	private float anchorX = 0.5f;
	private float anchorY = 0.5f;
	private float scale = 1;
	private float width;
	private float height;
	private float velocityX;
	private float velocityY;
	private boolean visible = true;
	private boolean noDraw;
	boolean touchEnabled;
	INodeVirtualMethods virtualMethods;
	private IPositionListener positionListener;

	protected Node() {
		pointer = nextPointer++;
	}

	public static Node from(int pointer) {
		return NODES.get(pointer);
	}

	public void addChild(Node child) {
		child.parent = this;
		children.add(child);
	}

	public void addChild(Node child, int z) {
		addChild(child);
	}

	/** Removing a node that is no longer a child does nothing. */
	public void removeChild(Node child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
			if (cleanup) {
				child.stopAllActions();
			}
		}
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		if (positionListener != null) {
			positionListener.onPositionChanged(pointer);
		}
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchorPercent(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVelocity(float velocityX, float velocityY) {
		this.velocityX = velocityX;
		this.velocityY = velocityY;
	}

	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	public float getVelocityX() {
		return velocityX;
	}

	public float getVelocityY() {
		return velocityY;
	}

	/** The listener resolves the node by its handle, so the node is registered for from(). */
	public void setPositionListener(IPositionListener positionListener) {
		this.positionListener = positionListener;
		NODES.put(pointer, this);
	}

	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	public void setJavaVirtualMethods(INodeVirtualMethods virtualMethods) {
		this.virtualMethods = virtualMethods;
	}

	public void setNoDraw(boolean noDraw) {
		this.noDraw = noDraw;
	}

	public void runAction(Action action) {
		action.start(this);
		actions.add(action);
	}

	public void stopAllActions() {
		actions.clear();
	}

	/** Calls the selector once, after delay seconds of frame time. */
	public void scheduleOnce(TargetSelector selector, float delay) {
		Scheduler.getInstance().schedule(new Timer(selector, delay, true));
	}

	/** The node's box in world coordinates: anchor, size and scale, inside its parents' boxes. */
	public WYRect getBoundingBoxRelativeToWorld() {
		WYPoint origin = toWorld(0, 0);
		float worldScale = 1;
		for (Node node = this; node != null; node = node.parent) {
			worldScale *= node.scale;
		}
		return WYRect.make(origin.x, origin.y, width * worldScale, height * worldScale);
	}

	private WYPoint toWorld(float px, float py) {
		float inParentX = x - anchorX * width * scale + px * scale;
		float inParentY = y - anchorY * height * scale + py * scale;
		return parent == null ? WYPoint.make(inParentX, inParentY) : parent.toWorld(inParentX, inParentY);
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	/** Content as large as the window, from the origin: scenes, layers and stretched backgrounds. */
	void fillWindow() {
		WYSize window = Director.getInstance().getWindowSize();
		setAnchorPercent(0, 0);
		setContentSize(window.width, window.height);
	}

	void collect(List<Node> out) {
		out.add(this);
		for (Node child : children) {
			child.collect(out);
		}
	}

	void step(float dt) {
		if (velocityX != 0 || velocityY != 0) {
			setPosition(x + velocityX * dt, y + velocityY * dt);
		}
		for (Action action : new ArrayList<Action>(actions)) {
			if (actions.contains(action) && action.step(dt)) {
				actions.remove(action);
			}
		}
	}
}
