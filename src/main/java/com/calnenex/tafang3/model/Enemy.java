/*
 * Builds one enemy sprite for a tower-defence level and manages its movement and its health bar.
 * The static initializer runs initAnimation once, so the walk animation and the bar textures exist
 * before any constructor uses them, and every instance shares them. The constructor sets stats
 * from the enemy type and turns the inherited direction fields into signed velocity and
 * acceleration. It then places the sprite at x 0 with a random y and attaches the health bar.
 * Velocity is only stored at construction; go applies it, slow scales it down, and hurtLife lowers
 * life and animates the bar.
 */
package com.calnenex.tafang3.model;

import com.calnenex.tafang3.R;
import com.calnenex.tafang3.util.SystemUtil;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.ProgressTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.ResolutionIndependent;

// 敌人
public class Enemy extends BaseSprite {

	/**
	 * Size of one frame cell passed to SystemUtil.frameAt, resolved from dp so frames scale with
	 * screen density.
	 */
	public static Float ENEMY_ITEM_WIDTH = ResolutionIndependent.resolveDp(50);
	public static Float ENEMY_ITEM_HEIGHT = ResolutionIndependent.resolveDp(52);
	/**
	 * Static, so every Enemy shares one walk animation and one dead animation instead of building
	 * them per instance.
	 */
	private static Animation enemyWalkAnimation;
	private static Animation enemyDeadAnimation;
	private static Texture2D lifeProgressRedTexture2D;// 血条红色
	private static Texture2D lifeProgressGreenTexture2D;// 血条绿色
	/**
	 * Per-instance bar whose percentage hurtLife animates; it is created in addLifeProgress, so
	 * hurtLife needs the constructor to have finished.
	 */
	private ProgressTimer progressTimer;// 血条定时器

	public int x;
	public int y;
	public EnemyEnum enemyType; // 敌人类型
	public int price; // 价格
	public int totalLife; // 总的生命
	public int life; // 当前生命

	static {
		// Must run before any constructor, because the constructor passes enemyWalkAnimation to
		// repeatForeverAnimation.
		initAnimation();
	}

	/**
	 * 构造器
	 * 
	 * @param enemyType 敌人类型
	 * @param texture 纹理
	 * @param rect
	 */
	public Enemy(EnemyEnum enemyType, Texture2D texture, WYRect rect) {
		super(texture, rect);

		scale = .9f;
		this.enemyType = enemyType;
		// Each of the 35 EnemyEnum constants has a case, so every field here is always set. Price
		// rises by 1 per type from 10 to 44, and totalLife is always price times 10. Speeds follow
		// no formula.
		switch (enemyType) {
		case ENEMY1:
			price = 10;
			totalLife = 100;
			life = totalLife;
			speedX = 50;
			speedY = 0;
			break;
		case ENEMY2:
			price = 11;
			totalLife = 110;
			life = totalLife;
			speedX = 48;
			speedY = 5;
			break;
		case ENEMY3:
			price = 12;
			totalLife = 120;
			life = totalLife;
			speedX = 55;
			speedY = 1;
			break;
		case ENEMY4:
			price = 13;
			totalLife = 130;
			life = totalLife;
			speedX = 57;
			speedY = 2;
			break;
		case ENEMY5:
			price = 14;
			totalLife = 140;
			life = totalLife;
			speedX = 60;
			speedY = 2;
			break;
		case ENEMY6:
			price = 15;
			totalLife = 150;
			life = totalLife;
			speedX = 65;
			speedY = 0;
			break;
		case ENEMY7:
			price = 16;
			totalLife = 160;
			life = totalLife;
			speedX = 66;
			speedY = 2;
			break;
		case ENEMY8:
			price = 17;
			totalLife = 170;
			life = totalLife;
			speedX = 70;
			speedY = 1;
			break;
		case ENEMY9:
			price = 18;
			totalLife = 180;
			life = totalLife;
			speedX = 71;
			speedY = 3;
			break;
		case ENEMY10:
			price = 19;
			totalLife = 190;
			life = totalLife;
			speedX = 70;
			speedY = 7;
			break;
		case ENEMY11:
			price = 20;
			totalLife = 200;
			life = totalLife;
			speedX = 75;
			speedY = 5;
			break;
		case ENEMY12:
			price = 21;
			totalLife = 210;
			life = totalLife;
			speedX = 83;
			speedY = 0;
			break;
		case ENEMY13:
			price = 22;
			totalLife = 220;
			life = totalLife;
			speedX = 81;
			speedY = 5;
			break;
		case ENEMY14:
			price = 23;
			totalLife = 230;
			life = totalLife;
			speedX = 80;
			speedY = 9;
			break;
		case ENEMY15:
			price = 24;
			totalLife = 240;
			life = totalLife;
			speedX = 90;
			speedY = 2;
			break;
		case ENEMY16:
			price = 25;
			totalLife = 250;
			life = totalLife;
			speedX = 85;
			speedY = 10;
			break;
		case ENEMY17:
			price = 26;
			totalLife = 260;
			life = totalLife;
			speedX = 98;
			speedY = 0;
			break;
		case ENEMY18:
			price = 27;
			totalLife = 270;
			life = totalLife;
			speedX = 100;
			speedY = 1;
			break;
		case ENEMY19:
			price = 28;
			totalLife = 280;
			life = totalLife;
			speedX = 94;
			speedY = 10;
			break;
		case ENEMY20:
			price = 29;
			totalLife = 290;
			life = totalLife;
			speedX = 100;
			speedY = 7;
			break;
		case ENEMY21:
			price = 30;
			totalLife = 300;
			life = totalLife;
			speedX = 95;
			speedY = 15;
			break;
		case ENEMY22:
			price = 31;
			totalLife = 310;
			life = totalLife;
			speedX = 100;
			speedY = 13;
			break;
		case ENEMY23:
			price = 32;
			totalLife = 320;
			life = totalLife;
			speedX = 110;
			speedY = 6;
			break;
		case ENEMY24:
			price = 33;
			totalLife = 330;
			life = totalLife;
			speedX = 119;
			speedY = 0;
			break;
		case ENEMY25:
			price = 34;
			totalLife = 340;
			life = totalLife;
			speedX = 117;
			speedY = 5;
			break;
		case ENEMY26:
			price = 35;
			totalLife = 350;
			life = totalLife;
			speedX = 100;
			speedY = 25;
			break;
		case ENEMY27:
			price = 36;
			totalLife = 360;
			life = totalLife;
			speedX = 120;
			speedY = 8;
			break;
		case ENEMY28:
			price = 37;
			totalLife = 370;
			life = totalLife;
			speedX = 121;
			speedY = 10;
			break;
		case ENEMY29:
			price = 38;
			totalLife = 380;
			life = totalLife;
			speedX = 130;
			speedY = 4;
			break;
		case ENEMY30:
			price = 39;
			totalLife = 390;
			life = totalLife;
			speedX = 127;
			speedY = 10;
			break;
		case ENEMY31:
			price = 40;
			totalLife = 400;
			life = totalLife;
			speedX = 130;
			speedY = 10;
			break;
		case ENEMY32:
			price = 41;
			totalLife = 410;
			life = totalLife;
			speedX = 140;
			speedY = 3;
			break;
		case ENEMY33:
			price = 42;
			totalLife = 420;
			life = totalLife;
			speedX = 136;
			speedY = 10;
			break;
		case ENEMY34:
			price = 43;
			totalLife = 430;
			life = totalLife;
			speedX = 140;
			speedY = 9;
			break;
		case ENEMY35:
			price = 44;
			totalLife = 440;
			life = totalLife;
			speedX = 152;
			speedY = 0;
			break;
		}

		// Walk frames loop for the enemy's whole life.
		repeatForeverAnimation(enemyWalkAnimation);
		// The sheet faces defaultDirection, so the image is mirrored only when the enemy moves the
		// other way.
		if (directionX != defaultDirection) {
			setFlipX(true);
		}
		// 根据朝向设置运动速度
		if (directionX == LEFT) {
			// For example, ENEMY1 moving LEFT gets velocityX -50 and acceleration -addspeedX.
			velocityX = -speedX;
			accelerationX = -addspeedX;
		} else {
			velocityX = speedX;
			accelerationX = addspeedX;
		}
		// The Y sign runs opposite to X: UP moves toward positive y, while LEFT moves toward
		// negative x.
		if (directionY == UP) {
			velocityY = speedY;
			accelerationY = addspeedY;
		} else {
			velocityY = -speedY;
			accelerationY = -addspeedY;
		}

		// These locals shadow the public x and y fields, which this constructor leaves at 0.
		int x = 0;
		// Gives an inclusive range, e.g. yMin 100 and yMax 300 give 100 to 300. nextInt throws
		// IllegalArgumentException unless yMax is at least yMin.
		int y = SystemUtil.RANDOM.nextInt(yMax - yMin + 1) + yMin;

		setPosition(x, y);
		setScale(scale);
		setPositionListener(this);
		// Added after setScale, and the bar's position is taken from getWidth and getHeight.
		addLifeProgress();
	}

	/**
	 * 添加血条
	 */
	public void addLifeProgress() {
		Sprite lifeProgressRedSprite = (Sprite) Sprite.make(lifeProgressRedTexture2D).autoRelease();
		lifeProgressRedSprite.setAnchorPercent(0.5f, 0.5f);// 锚点
		// The bar sits at four tenths of the sprite's width, on its top edge. The red sprite is
		// the background that shows through as life is lost.
		lifeProgressRedSprite.setPosition(getWidth() / 10 * 4, getHeight());// 位置
		lifeProgressRedSprite.setScale(0.15f);// 缩放
		addChild(lifeProgressRedSprite);

		Sprite lifeProgressGreenSprite = (Sprite) Sprite.make(lifeProgressGreenTexture2D).autoRelease();
		// The green sprite is wrapped in a ProgressTimer so only a percentage of it is drawn over
		// the red one.
		progressTimer = (ProgressTimer) ProgressTimer.make(lifeProgressGreenSprite).autoRelease();
		progressTimer.setStyle(3);// 风格
		progressTimer.setAnchorPercent(0.5f, 0.5f);
		// Same anchor and position as the red sprite so the green part lines up exactly with the
		// red background.
		progressTimer.setPosition(lifeProgressRedSprite.getPositionX(), lifeProgressRedSprite.getPositionY());// 位置
		progressTimer.setScale(0.15f);// 缩放
		addChild(progressTimer);

		// 设置血条动作
		ProgressTo progressTo = (ProgressTo) ProgressTo.make(.2f, 100f, 100f).autoRelease();
		// Animates from 100 to 100 over 0.2 s, which just shows the bar full at spawn.
		progressTimer.runAction(progressTo);
	}

	/**
	 * 伤害生命
	 * 
	 * @param lifeHurt 伤害值
	 */
	public void hurtLife(int lifeHurt) {
		// The previous life is the start point of the bar animation.
		int oldLife = life;

		// Life is not clamped, so damage above the remaining life leaves it negative.
		life -= lifeHurt;
		// Multiplying by 1f forces float division; integer division would give 0 for anything
		// below full life. Example: totalLife 200, life 200, hurt 50 animates the bar from 100 to
		// 75.
		ProgressTo progressTo = (ProgressTo) ProgressTo.make(.2f, oldLife / (totalLife * 1f) * 100, life / (totalLife * 1f) * 100).autoRelease();
		// Stops an unfinished earlier bar animation so it cannot run alongside the new one.
		progressTimer.stopAllActions();
		progressTimer.runAction(progressTo);
	}

	/**
	 * 重复动画
	 * 
	 * @param anim 动画
	 */
	public void repeatForeverAnimation(Animation anim) {
		// Each call adds a new looping action to this sprite.
		runAction((RepeatForever) RepeatForever.make((Animate) Animate.make(anim).autoRelease()).autoRelease());
	}

	/**
	 * 初始化动画、血条红、血条绿
	 */
	public static void initAnimation() {
		// The null checks make repeated calls build each animation and texture only once.
		if (enemyWalkAnimation == null) {
			enemyWalkAnimation = new Animation(1);
			// Four frames at 0.1 s each, taken from frameAt indices 0 to 3 with second index 0.
			// The dead animation uses second index 1.
			enemyWalkAnimation.addFrame(.1f, SystemUtil.frameAt(0, 0, ENEMY_ITEM_WIDTH, ENEMY_ITEM_HEIGHT),
					SystemUtil.frameAt(1, 0, ENEMY_ITEM_WIDTH, ENEMY_ITEM_HEIGHT), SystemUtil.frameAt(2, 0, ENEMY_ITEM_WIDTH, ENEMY_ITEM_HEIGHT),
					SystemUtil.frameAt(3, 0, ENEMY_ITEM_WIDTH, ENEMY_ITEM_HEIGHT));
		}
		if (enemyDeadAnimation == null) {
			enemyDeadAnimation = new Animation(2);
			enemyDeadAnimation.addFrame(.1f, SystemUtil.frameAt(0, 1, ENEMY_ITEM_WIDTH, ENEMY_ITEM_HEIGHT),
					SystemUtil.frameAt(1, 1, ENEMY_ITEM_WIDTH, ENEMY_ITEM_HEIGHT), SystemUtil.frameAt(2, 1, ENEMY_ITEM_WIDTH, ENEMY_ITEM_HEIGHT),
					SystemUtil.frameAt(3, 1, ENEMY_ITEM_WIDTH, ENEMY_ITEM_HEIGHT));
		}
		if (lifeProgressRedTexture2D == null) {
			lifeProgressRedTexture2D = Texture2D.makePNG(R.drawable.progress_red);
		}
		if (lifeProgressGreenTexture2D == null) {
			lifeProgressGreenTexture2D = Texture2D.makePNG(R.drawable.progress_green);
		}
	}

	/**
	 * 运行
	 */
	public void go() {
		// Movement starts only when this is called, using the signed velocity the constructor
		// computed.
		setVelocity(velocityX, velocityY);
	}

	/**
	 * 运动减速
	 * 
	 * @param proportion 比例
	 */
	public void slow(int proportion) {
		// Divides the current velocity, not the base speed, so repeated calls compound. Proportion
		// 1 turns 50 into 25, and 0 leaves it unchanged.
		setVelocity(getVelocityX() / (1 + proportion), getVelocityY() / (1 + proportion));
	}
}
