/*
 * Base game sprite that reads the window size on creation, picks a random vertical direction and
 * sets vertical bounds. When the engine reports a position change, it reverses vertical velocity
 * once the sprite leaves those bounds. Subclasses set the horizontal bounds and may replace the
 * vertical ones after the super constructor returns.
 */
package com.calnenex.tafang3.model;

import com.calnenex.tafang3.util.SystemUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

/**
 * @BaseSprite用于管理精灵对象数据
 */
public class BaseSprite extends Sprite implements Node.IPositionListener {
	
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	
	public static final int UP = 0;
	public static final int DOWN = 1;

	protected Float scale = 0.35f;
	
	protected WYSize wySize;
	
	public int weight = 0;
	
	public int defaultDirection = RIGHT;
	
	public int directionX = RIGHT;
	
	public int directionY = UP;

	protected int xMax;
	
	protected int xMin;
	
	protected int yMax;
	
	protected int yMin;
	
	protected int speedX = 0;
	
	protected int speedY = 0;
	
	protected int addspeedX = 0;
	
	protected int addspeedY = 0;

	protected int velocityX = 0;
	
	protected int velocityY = 0;

	protected int accelerationX = 0;
	
	protected int accelerationY = 0;

	protected BaseSprite(Texture2D tex) {
		super(tex);
		init();
	}

	protected BaseSprite(Texture2D tex, WYRect texRect) {
		super(tex, texRect);
		init();
	}

	/**
	 * Runs inside both constructors, before any subclass constructor body, so subclasses can
	 * overwrite the bounds set here.
	 */
	public void init() {
		wySize = Director.getInstance().getWindowSize();
		directionX = RIGHT;
		// nextInt(2) yields 0 or 1, matching UP or DOWN.
		directionY = SystemUtil.RANDOM.nextInt(2);
		// For an 800-pixel-high window, yMax is 800 - 240 = 560.
		yMax = (int) wySize.height 
				- (int) (wySize.height*0.3f);
		yMin = 120;
	}

	/**
	 * The engine passes a native pointer, which Node.from wraps so the position can be read.
	 */
	public void onPositionChanged(int nodePointer) {
		Node node = Node.from(nodePointer);

		float y = node.getPositionY();

		// bounce vertically between yMin and yMax
		if (y > yMax) {
			// Only the sign comes from the bound crossed, and the magnitude is always speedY; with
			// the default speedY of 0, vertical velocity is set to zero.
			node.setVelocityY(-speedY);
			directionY = DOWN;
		} else if (y < yMin) {
			node.setVelocityY(speedY);
			directionY = UP;
		}
	}

}
