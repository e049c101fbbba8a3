/*
 * Runs one stage of a shooting defence game on a WiYun engine layer. The constructor loads shared
 * textures, reads the player's saved gold and upgrade levels for stage id, builds the HUD and
 * hero, fills a spawn queue through addEnemyById and schedules checkUpdate at timeInterval ticks
 * per second. Each tick, checkUpdate releases queued enemies onto the screen, tests arrows fired
 * from wyTouchesBegan against them, charges escaped enemies against life and ends the stage by
 * replacing the scene with GameOverScene. Taps on the three skill icons go through
 * showDaojuEffect, which blocks touches, plays a full-screen animation and later applies the
 * effect in excuteDaojuAction. Every removal from a tracked list is staged in a matching del list
 * and applied after iteration, and jOnExit must run to stop the scheduled timer.
 */
package com.calnenex.tafang3.layer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.calnenex.tafang3.R;
import com.calnenex.tafang3.model.DaoJuEnum;
import com.calnenex.tafang3.model.Enemy;
import com.calnenex.tafang3.model.EnemyEnum;
import com.calnenex.tafang3.model.JiNeng;
import com.calnenex.tafang3.model.Lv;
import com.calnenex.tafang3.model.OptionEnum;
import com.calnenex.tafang3.scene.GameOverScene;
import com.calnenex.tafang3.util.SystemUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveByAngle;
import com.wiyun.engine.actions.ProgressTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.filters.ColorMatrix;
import com.wiyun.engine.filters.ColorMatrixColorFilter;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements INodeVirtualMethods so the engine calls jDraw, jOnEnter, jOnEnterTransitionDidFinish
 * and jOnExit on this object once the constructor registers it with setJavaVirtualMethods(this).
 */
public class GameLayer extends Layer implements INodeVirtualMethods {
	/**
	 * The textures and animations declared static here are built once by initResource and shared
	 * by every GameLayer. A colour filter set on one of them, as makeTexture2DBlack does, stays on
	 * it in later stages until it is cleared. Entry n-1 of this array holds the sheet for
	 * EnemyEnum ENEMYn.
	 */
	private static Texture2D[] enemyTexture2D;
	public static final int[] DAOJU_TYPE = new int[]{0, GameLayer.DAO_JU_LIGHT, GameLayer.DAO_JU_FIRE};
	private static Texture2D heroTexture2D;
	/**
	 * Plays the hero2 drawable and then hero1, ending on the same drawable heroTexture2D uses, so
	 * after one run the hero looks as it did before firing.
	 */
	private static Animation heroFireAnimation;
	private static Texture2D jianTexture2D;
	private static Texture2D lvTexture2D;
	private static Texture2D backTexture2D;
	private static Texture2D gateTexture2D;
	private static Texture2D lifeProgressRedTexture2D;
	private static Texture2D lifeProgressGreenTexture2D;
	private static Texture2D blastAnimTexture2D;
	private static Animation blast1Animation;
	private static Animation blast2Animation;
	private static Animation blast3Animation;
	private static Animation blast4Animation;
	private static Animation blast5Animation;
	private static Animation blast6Animation;
	private static Texture2D currentGoldTexture2D;
	private static Texture2D numberTexture2D;
	private static Texture2D iconBaseTexture2D;
	private static Texture2D iconFireTexture2D;
	private static Texture2D iconIceTexture2D;
	private static Texture2D iconLightTexture2D;
	private static Texture2D daojuLightTexture2D;
	private static Texture2D daojuIceTexture2D;
	private static Texture2D daojuBoomTexture2D;
	private static Animation daojuLightAnimation;
	private static Animation daojuIceAnimation;
	private static Animation daojuBoomAnimation;
	/**
	 * Maps the characters 0 to 9 to 33 by 38 dp cells of numberTexture2D. Both the gold counter
	 * and the floating reward labels draw with it, so they can only show digits.
	 */
	private static CharMap charMap;
	/**
	 * Spawn queue for the stage. addEnemyById fills it in roster order and checkUpdate moves its
	 * head, index 0, onto the screen one enemy at a time.
	 */
	private List<Enemy> enemyList = new ArrayList<Enemy>();
	/**
	 * Enemies that have been added to the layer and have not yet been killed or escaped.
	 * Collision, escape and skill damage all iterate this list.
	 */
	private List<Enemy> currentEnemyList = new ArrayList<Enemy>();
	/**
	 * Staging list for enemies leaving currentEnemyList. Removing an element inside a for-each
	 * loop over currentEnemyList would throw ConcurrentModificationException, so removals wait for
	 * clearDelEnemy after the loop ends.
	 */
	private List<Enemy> delEnemyList = new ArrayList<Enemy>();
	/**
	 * Arrows in flight. wyTouchesBegan only fires a new volley when this list is empty, so only
	 * one volley is ever on screen.
	 */
	private List<Sprite> jianList = new ArrayList<Sprite>();
	/**
	 * Arrows that hit something or left the screen this tick; clearDelJian detaches them and drops
	 * them from jianList after the hit loop ends.
	 */
	private List<Sprite> delJianList = new ArrayList<Sprite>();
	private static final int JIAN_BASE_SPEED = 300;
	/**
	 * Cap on how many enemies may be on screen at once. addEnemyById sets it from the stage id,
	 * from 2 at stage 1 up to 17 above stage 55.
	 */
	private int allowScreenMaxBugNum;
	/**
	 * Counts checkUpdate ticks. On every timeInterval-th tick, when timeCount % timeInterval is 0,
	 * the layer spawns at most one enemy and sweeps finished labels and blasts.
	 */
	private int timeCount = 0;
	/**
	 * Floating reward labels still shown or animating; clearMoneyAtlasLabel moves the hidden ones
	 * into delMoneyAtlasLabels and detaches them from the layer.
	 */
	private List<AtlasLabel> moneyAtlasLabels = new ArrayList<AtlasLabel>();
	private List<AtlasLabel> delMoneyAtlasLabels = new ArrayList<AtlasLabel>();
	/**
	 * Blast sprites still playing; clearBlast moves the hidden ones into delBlasts and detaches
	 * them, using the same two-pass sweep as the reward labels.
	 */
	private List<Sprite> blasts = new ArrayList<Sprite>();
	private List<Sprite> delBlasts = new ArrayList<Sprite>();
	/**
	 * Result score handed to GameOverScene: GATE_POINT_0 on defeat, and 1 to 3 on victory
	 * depending on how much life is left.
	 */
	public static final int GATE_POINT_0 = 0;
	public static final int GATE_POINT_1 = 1;
	public static final int GATE_POINT_2 = 2;
	public static final int GATE_POINT_3 = 3;
	public static final int NONE = 0;
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	/**
	 * Skill ids carried through the scheduled excuteDaojuAction call. showDaojuEffect maps
	 * DaoJuEnum.light to DAO_JU_LIGHT, ice to DAO_JU_ICE and boom to DAO_JU_FIRE.
	 */
	public static final int DAO_JU_LIGHT = 1;
	public static final int DAO_JU_ICE = 2;
	public static final int DAO_JU_FIRE = 3;
	/**
	 * Blast styles 1 to 6. Each one is the second frameAt argument for the frames of its blast
	 * animation and for the first frame that showBlast sets.
	 */
	public static final int BLAST_TYPE_1 = 1;
	public static final int BLAST_TYPE_2 = 2;
	public static final int BLAST_TYPE_3 = 3;
	public static final int BLAST_TYPE_4 = 4;
	public static final int BLAST_TYPE_5 = 5;
	public static final int BLAST_TYPE_6 = 6;
	/**
	 * Cell sizes in the blast and skill sprite sheets. They are converted from dp with
	 * ResolutionIndependent.resolveDp when the class loads, so they match the device density.
	 */
	public static Float BLAST_ITEM_WIDTH = ResolutionIndependent.resolveDp(100);
	public static Float BLAST_ITEM_HEIGHT = ResolutionIndependent.resolveDp(100);
	public static Float DaoJu_ITEM_WIDTH = ResolutionIndependent.resolveDp(68);
	public static Float DaoJu_ITEM_HEIGHT = ResolutionIndependent.resolveDp(68);
	public static Float DaoJu_ICE_ITEM_WIDTH = ResolutionIndependent.resolveDp(178.75f);
	public static Float DaoJu_ICE_ITEM_HEIGHT = ResolutionIndependent.resolveDp(203);
	public static Float DaoJu_LIGHT_ITEM_WIDTH = ResolutionIndependent.resolveDp(320);
	public static Float DaoJu_LIGHT_ITEM_HEIGHT = ResolutionIndependent.resolveDp(450);
	public static Float DaoJu_BOOM_ITEM_WIDTH = ResolutionIndependent.resolveDp(144);
	public static Float DaoJu_BOOM_ITEM_HEIGHT = ResolutionIndependent.resolveDp(203);
	/**
	 * This value does two jobs. The timer fires checkUpdate every 1/timeInterval s, which is 0.05
	 * s at 20, and spawning and sweeping run every timeInterval ticks, about once a second. It is
	 * public and mutable, and changing it changes both.
	 */
	public static int timeInterval = 20;
	/**
	 * One scale for every digit label, shared by the gold counter and the floating rewards.
	 */
	private static Float atlasLabelScale = 0.3f;
	/**
	 * Stage number. It selects the enemy roster and the on-screen cap, suffixes every preference
	 * key read in the constructor and is passed to GameOverScene.
	 */
	private int id;
	private SharedPreferences sharedPreferences;
	/**
	 * Gold held, starting at the saved USER_SCORE value. showEnemyMoney adds each kill's price,
	 * checkUpdate shows it every tick, and it is passed on to GameOverScene.
	 */
	private int currentGold;
	/**
	 * Upgrade levels read from preferences. powerLv sets arrow damage, speedLv sets arrow speed,
	 * multipleLv sets arrows per volley and lifeLv sets total life. The fire, ice and light levels
	 * set the strength of each skill.
	 */
	private Lv lv;
	/**
	 * Full life, lifeLv * 100 + 900: 1000 at level 1 and 1200 at level 3. It is final, so the life
	 * bar percentages and the result thresholds keep the same base for the whole stage.
	 */
	private final int totalLife;
	/**
	 * Remaining life. Each escaping enemy subtracts its own remaining life, and reaching zero or
	 * below ends the stage as a defeat.
	 */
	private int life;
	private Vibrator vibrator;
	/**
	 * Window size, read once in the constructor. It drives the HUD layout, the off-screen test for
	 * arrows and the escape test for enemies.
	 */
	private WYSize wySize;
	private Sprite heroSprite;
	private float prevAngle;
	/**
	 * True from a skill tap until excuteDaojuAction runs. While it is set, wyTouchesBegan ignores
	 * every touch, both skill taps and shots.
	 */
	private boolean canNotTouchEvent = false;
	/**
	 * Green life bar drawn over the red backing sprite; its percentage follows life / totalLife.
	 */
	private ProgressTimer progressTimer;
	/**
	 * Skill buttons. wyTouchesBegan clears a button's canUse flag and desaturates its texture when
	 * that skill is used.
	 */
	private JiNeng iconFireJiNeng;
	private JiNeng iconIceJiNeng;
	private JiNeng iconLightJiNeng;
	private AtlasLabel currentGoldAtlasLabel;
	/**
	 * Scheduler timer that drives checkUpdate; it is kept in a field so jOnExit can unschedule it.
	 */
	private Timer timer;

	/**
	 * Builds the stage for the given id, and the order of steps matters. initResource must run
	 * before any texture or charMap below is used. The preferences must be read before totalLife
	 * is derived. addEnemyById must fill the queue before the timer starts calling checkUpdate.
	 */
	public GameLayer(int id) {
		autoRelease(true);
		initResource();
		this.id = id;
		// Vibrator from the Android context, used for a 50 ms buzz whenever an enemy escapes.
		vibrator = (Vibrator) Director.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE);
		// Registers this object for the engine's Java callbacks, including jOnExit, which
		// unschedules the timer.
		setJavaVirtualMethods(this);
		setNoDraw(true);
		setTouchEnabled(true);
		sharedPreferences = Director.getInstance().getContext()
				.getSharedPreferences(OptionEnum.PREFS_NAME.getName(), Context.MODE_PRIVATE);
		// Each saved value is keyed by its option name plus the stage id, so stage 3 reads keys
		// ending in 3. A missing gold key gives 0 and a missing level key gives 1.
		currentGold = sharedPreferences.getInt(OptionEnum.USER_SCORE.getName() + id, 0);
		lv = new Lv();
		lv.fireLv = sharedPreferences.getInt(OptionEnum.FIRE_LV.getName() + id, 1);
		lv.iceLv = sharedPreferences.getInt(OptionEnum.ICE_LV.getName() + id, 1);
		lv.lightLv = sharedPreferences.getInt(OptionEnum.LIGHT_LV.getName() + id, 1);
		lv.speedLv = sharedPreferences.getInt(OptionEnum.SPEED_LV.getName() + id, 1);
		lv.powerLv = sharedPreferences.getInt(OptionEnum.POWER_LV.getName() + id, 1);
		lv.multipleLv = sharedPreferences.getInt(OptionEnum.MULTIPLE_LV.getName() + id, 1);
		lv.lifeLv = sharedPreferences.getInt(OptionEnum.LIFE_LV.getName() + id, 1);
		// With the default lifeLv of 1, this gives 1 * 100 + 900 = 1000.
		totalLife = lv.lifeLv * 100 + 900;
		life = totalLife;
		wySize = Director.getInstance().getWindowSize();
		prevAngle = 0;
		// Stretched background at z -1, behind the enemies, arrows, labels and blasts, which are
		// added later at the default z.
		TiledSprite backTiledSprite = (TiledSprite) TiledSprite.make(backTexture2D).autoRelease();
		backTiledSprite.setTileDirection(false, false);
		backTiledSprite.setStretch(true);
		addChild(backTiledSprite, -1);

		Float currentGoldScale = 0.4f;
		Sprite currentGoldSprite = (Sprite) Sprite.make(currentGoldTexture2D).autoRelease();
		currentGoldSprite.setScale(currentGoldScale);
		// The icon's scaled centre sits half a scaled width in from a 10 px margin, at 28/30 of
		// the screen height, which is the HUD row at the top.
		currentGoldSprite.setPosition(10 + currentGoldSprite.getWidth() * currentGoldScale / 2f, wySize.height / 30f
				* 28);
		addChild(currentGoldSprite);
		currentGoldAtlasLabel = (AtlasLabel) AtlasLabel.make("0", numberTexture2D, charMap).autoRelease();
		// Anchored at its left middle so the number grows to the right as digits are added. It is
		// placed 15 px past the scaled right edge of the gold icon, on the same row.
		currentGoldAtlasLabel.setAnchorPercent(0, 0.5f);
		currentGoldAtlasLabel.setPosition(currentGoldSprite.getPositionX() + currentGoldSprite.getWidth()
				* currentGoldScale / 2f + 15, currentGoldSprite.getPositionY());
		currentGoldAtlasLabel.setScale(atlasLabelScale);
		addChild(currentGoldAtlasLabel);

		Float gateScale = 0.3f;
		Sprite gateSprite = (Sprite) Sprite.make(gateTexture2D).autoRelease();
		// Anchored at its right edge 5 px from the screen's right side, on the same row as the
		// gold counter. The stage label below is centred half a scaled badge width to its left.
		gateSprite.setAnchorPercent(1, 0.5f);
		gateSprite.setPosition(wySize.width - 5, wySize.height / 30f * 28);
		gateSprite.setScale(gateScale);
		addChild(gateSprite);

		// Shows the stage id as 12 point text on the stage badge.
		Label gateLabel = (Label) Label.make("" + id, 12).autoRelease();
		gateLabel.setPosition(gateSprite.getPositionX() - gateSprite.getWidth() * gateScale / 2f,
				gateSprite.getPositionY() - 2);
		addChild(gateLabel);

		Float heroScale = 0.4f;
		heroSprite = (Sprite) Sprite.make(heroTexture2D).autoRelease();
		heroSprite.setScale(heroScale);
		// The anchor is a point inside the hero image, 36/117 across and 35/123 up. Arrows start
		// at the hero position and are pinned to it, so they leave from this point.
		heroSprite.setAnchorPercent(36 / 117f, 35f / 123);
		// With 36/117 of the width left of the anchor, 81/117 lies to its right. Subtracting that
		// scaled share from the window width puts the hero's right edge on the screen edge.
		heroSprite.setPosition(wySize.width - heroSprite.getWidth() * heroScale * 81 / 117f, wySize.height / 2f - 20);
		addChild(heroSprite, -1);

		Sprite lifeProgressRedSprite = (Sprite) Sprite.make(lifeProgressRedTexture2D).autoRelease();
		// Red backing of the life bar, anchored at its top middle and offset from the hero's
		// anchor. The green bar below copies its anchor, position and 0.31 scale so the two line
		// up.
		lifeProgressRedSprite.setAnchorPercent(0.5f, 1);
		lifeProgressRedSprite.setPosition(heroSprite.getPositionX() + heroSprite.getWidth() * heroScale * 22.5f
				/ 117f, heroSprite.getPositionY() + heroSprite.getHeight() * heroScale * 0.7154471f + 10);
		lifeProgressRedSprite.setScale(0.31f);
		addChild(lifeProgressRedSprite, -1);

		Sprite lifeProgressGreenSprite = (Sprite) Sprite.make(lifeProgressGreenTexture2D).autoRelease();
		// The ProgressTimer wraps the green sprite and draws only part of it, according to its
		// percentage.
		progressTimer = (ProgressTimer) ProgressTimer.make(lifeProgressGreenSprite).autoRelease();
		progressTimer.setStyle(3);
		progressTimer.setAnchorPercent(0.5f, 1);// 此处设为进度条的宽居中对齐，这样方便进度条始点的计算。
		progressTimer.setPosition(lifeProgressRedSprite.getPositionX(), lifeProgressRedSprite.getPositionY());// 设置进度条的位置
		progressTimer.setScale(0.31f);
		addChild(progressTimer, -1);
		// Animates the bar from 100 to 100 percent over 0.2 s, which sets it full at the start.
		// Later escapes in checkUpdate animate it from the old percentage to the new one.
		ProgressTo progressTo = (ProgressTo) ProgressTo.make(0.2f, 100, 100).autoRelease();
		progressTimer.runAction(progressTo);

		Float iconScale = 0.9f;
		// Base strip for the skill icons, anchored at its bottom centre 5 px above the bottom of
		// the screen.
		Sprite iconBaseSprite = (Sprite) Sprite.make(iconBaseTexture2D).autoRelease();
		iconBaseSprite.setAnchorPercent(0.5f, 0f);
		iconBaseSprite.setPosition(wySize.width / 2f, 5);
		iconBaseSprite.setScale(iconScale);
		addChild(iconBaseSprite, -1);
		// The icon textures are static and shared, and using a skill desaturates its texture. The
		// filter is cleared here so an icon greyed out in an earlier stage shows in colour again.
		clearTexture2DEffect(iconFireTexture2D);
		iconFireJiNeng = (JiNeng) new JiNeng(iconFireTexture2D).autoRelease();
		iconFireJiNeng.setAnchorPercent(0.5f, 0.5f);
		// The three icons sit on the base strip. Fire is a third of the scaled base width right of
		// centre, ice is at centre and light is a third to the left, all at half the base height.
		iconFireJiNeng.setPosition(iconBaseSprite.getPositionX() + iconBaseSprite.getWidth() * iconScale / 3f,
				iconBaseSprite.getPositionY() + iconBaseSprite.getHeight() * iconScale / 2f);
		iconFireJiNeng.setScale(iconScale);
		addChild(iconFireJiNeng, -1);
		clearTexture2DEffect(iconIceTexture2D);
		iconIceJiNeng = (JiNeng) new JiNeng(iconIceTexture2D).autoRelease();
		iconIceJiNeng.setAnchorPercent(0.5f, 0.5f);
		iconIceJiNeng.setPosition(iconBaseSprite.getPositionX(),
				iconBaseSprite.getPositionY() + iconBaseSprite.getHeight() * iconScale / 2f);
		iconIceJiNeng.setScale(iconScale);
		addChild(iconIceJiNeng, -1);
		clearTexture2DEffect(iconLightTexture2D);
		iconLightJiNeng = (JiNeng) new JiNeng(iconLightTexture2D).autoRelease();
		iconLightJiNeng.setAnchorPercent(0.5f, 0.5f);
		iconLightJiNeng.setPosition(iconBaseSprite.getPositionX() - iconBaseSprite.getWidth() * iconScale / 3f,
				iconBaseSprite.getPositionY() + iconBaseSprite.getHeight() * iconScale / 2f);
		iconLightJiNeng.setScale(iconScale);
		addChild(iconLightJiNeng, -1);

		addEnemyById(id);

		// Calls checkUpdate(float,int) with the arguments 0f and 1 every 1/timeInterval s, which
		// is 0.05 s at the default of 20.
		TargetSelector ts = new TargetSelector(this, "checkUpdate(float,int)", new Object[] { 0f, 1 });
		timer = (Timer) new Timer(ts, 1f / timeInterval).autoRelease();
		Scheduler.getInstance().schedule(timer);
	}

	/**
	 * Loads every shared texture, animation and the digit map on the first call and skips each
	 * item that already exists, so later layers reuse them. It is public and static, so callers
	 * can load resources before any layer is built.
	 */
	public static void initResource() {
		if (enemyTexture2D == null) {
			// 35 enemy sheets. addEnemy uses index n-1 for ENEMYn, so this array and the EnemyEnum
			// cases there must stay aligned.
			enemyTexture2D = new Texture2D[35];
			enemyTexture2D[0] = Texture2D.makePNG(R.drawable.enemy1);
			enemyTexture2D[1] = Texture2D.makePNG(R.drawable.enemy2);
			enemyTexture2D[2] = Texture2D.makePNG(R.drawable.enemy3);
			enemyTexture2D[3] = Texture2D.makePNG(R.drawable.enemy4);
			enemyTexture2D[4] = Texture2D.makePNG(R.drawable.enemy5);
			enemyTexture2D[5] = Texture2D.makePNG(R.drawable.enemy6);
			enemyTexture2D[6] = Texture2D.makePNG(R.drawable.enemy7);
			enemyTexture2D[7] = Texture2D.makePNG(R.drawable.enemy8);
			enemyTexture2D[8] = Texture2D.makePNG(R.drawable.enemy9);
			enemyTexture2D[9] = Texture2D.makePNG(R.drawable.enemy10);
			enemyTexture2D[10] = Texture2D.makePNG(R.drawable.enemy11);
			enemyTexture2D[11] = Texture2D.makePNG(R.drawable.enemy12);
			enemyTexture2D[12] = Texture2D.makePNG(R.drawable.enemy13);
			enemyTexture2D[13] = Texture2D.makePNG(R.drawable.enemy14);
			enemyTexture2D[14] = Texture2D.makePNG(R.drawable.enemy15);
			enemyTexture2D[15] = Texture2D.makePNG(R.drawable.enemy16);
			enemyTexture2D[16] = Texture2D.makePNG(R.drawable.enemy17);
			enemyTexture2D[17] = Texture2D.makePNG(R.drawable.enemy18);
			enemyTexture2D[18] = Texture2D.makePNG(R.drawable.enemy19);
			enemyTexture2D[19] = Texture2D.makePNG(R.drawable.enemy20);
			enemyTexture2D[20] = Texture2D.makePNG(R.drawable.enemy21);
			enemyTexture2D[21] = Texture2D.makePNG(R.drawable.enemy22);
			enemyTexture2D[22] = Texture2D.makePNG(R.drawable.enemy23);
			enemyTexture2D[23] = Texture2D.makePNG(R.drawable.enemy24);
			enemyTexture2D[24] = Texture2D.makePNG(R.drawable.enemy25);
			enemyTexture2D[25] = Texture2D.makePNG(R.drawable.enemy26);
			enemyTexture2D[26] = Texture2D.makePNG(R.drawable.enemy27);
			enemyTexture2D[27] = Texture2D.makePNG(R.drawable.enemy28);
			enemyTexture2D[28] = Texture2D.makePNG(R.drawable.enemy29);
			enemyTexture2D[29] = Texture2D.makePNG(R.drawable.enemy30);
			enemyTexture2D[30] = Texture2D.makePNG(R.drawable.enemy31);
			enemyTexture2D[31] = Texture2D.makePNG(R.drawable.enemy32);
			enemyTexture2D[32] = Texture2D.makePNG(R.drawable.enemy33);
			enemyTexture2D[33] = Texture2D.makePNG(R.drawable.enemy34);
			enemyTexture2D[34] = Texture2D.makePNG(R.drawable.enemy35);
		}

		if (heroTexture2D == null) {
			heroTexture2D = Texture2D.makePNG(R.drawable.hero1);
		}
		if (heroFireAnimation == null) {
			heroFireAnimation = new Animation(1, 0.3f, new int[] { R.drawable.hero2, R.drawable.hero1 });

		}
		if (jianTexture2D == null) {
			jianTexture2D = Texture2D.makePNG(R.drawable.bullte);
		}
		if (lvTexture2D == null) {
			lvTexture2D = Texture2D.makePNG(R.drawable.lv);
		}
		if (backTexture2D == null) {
			backTexture2D = Texture2D.makePNG(R.drawable.bg_rungame);
		}
		if (gateTexture2D == null) {
			gateTexture2D = Texture2D.makePNG(R.drawable.level_selection);
		}
		if (lifeProgressRedTexture2D == null) {
			lifeProgressRedTexture2D = Texture2D.makePNG(R.drawable.life);
		}
		if (lifeProgressGreenTexture2D == null) {
			lifeProgressGreenTexture2D = Texture2D.makePNG(R.drawable.life_green);
		}

		if (blastAnimTexture2D == null) {
			blastAnimTexture2D = Texture2D.makePNG(R.drawable.blast);
		}
		if (blast1Animation == null) {
			// Each blast animation has four frames of 0.1 s, with frame indexes 0 to 3 and the
			// blast type as the second frameAt argument. All frames come from the blast sheet in
			// BLAST_ITEM_WIDTH by BLAST_ITEM_HEIGHT cells.
			blast1Animation = new Animation(1);
			blast1Animation.addFrame(0.1f, SystemUtil.frameAt(0, BLAST_TYPE_1, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT), SystemUtil.frameAt(1,
					BLAST_TYPE_1, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT), SystemUtil.frameAt(2, BLAST_TYPE_1, BLAST_ITEM_WIDTH,
					BLAST_ITEM_HEIGHT), SystemUtil.frameAt(3, BLAST_TYPE_1, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT));
		}
		if (blast2Animation == null) {
			blast2Animation = new Animation(1);
			blast2Animation.addFrame(0.1f, SystemUtil.frameAt(0, BLAST_TYPE_2, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT), SystemUtil.frameAt(1,
					BLAST_TYPE_2, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT), SystemUtil.frameAt(2, BLAST_TYPE_2, BLAST_ITEM_WIDTH,
					BLAST_ITEM_HEIGHT), SystemUtil.frameAt(3, BLAST_TYPE_2, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT));
		}
		if (blast3Animation == null) {
			blast3Animation = new Animation(1);
			blast3Animation.addFrame(0.1f, SystemUtil.frameAt(0, BLAST_TYPE_3, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT), SystemUtil.frameAt(1,
					BLAST_TYPE_3, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT), SystemUtil.frameAt(2, BLAST_TYPE_3, BLAST_ITEM_WIDTH,
					BLAST_ITEM_HEIGHT), SystemUtil.frameAt(3, BLAST_TYPE_3, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT));
		}
		if (blast4Animation == null) {
			blast4Animation = new Animation(1);
			blast4Animation.addFrame(0.1f, SystemUtil.frameAt(0, BLAST_TYPE_4, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT), SystemUtil.frameAt(1,
					BLAST_TYPE_4, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT), SystemUtil.frameAt(2, BLAST_TYPE_4, BLAST_ITEM_WIDTH,
					BLAST_ITEM_HEIGHT), SystemUtil.frameAt(3, BLAST_TYPE_4, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT));
		}
		if (blast5Animation == null) {
			blast5Animation = new Animation(1);
			blast5Animation.addFrame(0.1f, SystemUtil.frameAt(0, BLAST_TYPE_5, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT), SystemUtil.frameAt(1,
					BLAST_TYPE_5, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT), SystemUtil.frameAt(2, BLAST_TYPE_5, BLAST_ITEM_WIDTH,
					BLAST_ITEM_HEIGHT), SystemUtil.frameAt(3, BLAST_TYPE_5, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT));
		}
		if (blast6Animation == null) {
			blast6Animation = new Animation(1);
			blast6Animation.addFrame(0.1f, SystemUtil.frameAt(0, BLAST_TYPE_6, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT), SystemUtil.frameAt(1,
					BLAST_TYPE_6, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT), SystemUtil.frameAt(2, BLAST_TYPE_6, BLAST_ITEM_WIDTH,
					BLAST_ITEM_HEIGHT), SystemUtil.frameAt(3, BLAST_TYPE_6, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT));
		}

		if (currentGoldTexture2D == null) {
			currentGoldTexture2D = Texture2D.makePNG(R.drawable.money);
		}
		if (numberTexture2D == null) {
			numberTexture2D = Texture2D.makePNG(R.drawable.add_num);
		}
		if (charMap == null) {
			// The digit cells are 33 dp wide and 38 dp tall and sit side by side along the top of
			// the sheet, so digit d starts at 33 * d dp: '3' starts at 99 dp and '9' at 297 dp.
			charMap = CharMap.make();
			charMap.mapChar(WYRect.make(0, 0, ResolutionIndependent.resolveDp(33), ResolutionIndependent.resolveDp(38)),
					'0');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(33), 0, ResolutionIndependent.resolveDp(33),
					ResolutionIndependent.resolveDp(38)), '1');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(66), 0, ResolutionIndependent.resolveDp(33),
					ResolutionIndependent.resolveDp(38)), '2');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(99), 0, ResolutionIndependent.resolveDp(33),
					ResolutionIndependent.resolveDp(38)), '3');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(132), 0, ResolutionIndependent.resolveDp(33),
					ResolutionIndependent.resolveDp(38)), '4');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(165), 0, ResolutionIndependent.resolveDp(33),
					ResolutionIndependent.resolveDp(38)), '5');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(198), 0, ResolutionIndependent.resolveDp(33),
					ResolutionIndependent.resolveDp(38)), '6');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(231), 0, ResolutionIndependent.resolveDp(33),
					ResolutionIndependent.resolveDp(38)), '7');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(264), 0, ResolutionIndependent.resolveDp(33),
					ResolutionIndependent.resolveDp(38)), '8');
			charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(297), 0, ResolutionIndependent.resolveDp(33),
					ResolutionIndependent.resolveDp(38)), '9');
		}

		if (iconBaseTexture2D == null) {
			iconBaseTexture2D = Texture2D.makePNG(R.drawable.icon_base);
		}
		if (iconFireTexture2D == null) {
			iconFireTexture2D = Texture2D.makePNG(R.drawable.icon_fire);
		}
		if (iconIceTexture2D == null) {
			iconIceTexture2D = Texture2D.makePNG(R.drawable.icon_ice);
		}
		if (iconLightTexture2D == null) {
			iconLightTexture2D = Texture2D.makePNG(R.drawable.icon_light);
		}

		if (daojuLightTexture2D == null) {
			daojuLightTexture2D = Texture2D.makePNG(R.drawable.daoju_light);
		}
		if (daojuIceTexture2D == null) {
			daojuIceTexture2D = Texture2D.makePNG(R.drawable.daoju_ice);
		}
		if (daojuBoomTexture2D == null) {
			daojuBoomTexture2D = Texture2D.makePNG(R.drawable.daoju_bomb);
		}

		if (daojuLightAnimation == null) {
			// Skill animations use frames of 0.1 s, with 0 as the second frameAt argument: light
			// has three frames, ice four and boom six, each cut from its own sheet.
			daojuLightAnimation = new Animation(1);
			daojuLightAnimation.addFrame(0.1f,
					SystemUtil.frameAt(0, 0, DaoJu_LIGHT_ITEM_WIDTH, DaoJu_LIGHT_ITEM_HEIGHT),
					SystemUtil.frameAt(1, 0, DaoJu_LIGHT_ITEM_WIDTH, DaoJu_LIGHT_ITEM_HEIGHT),
					SystemUtil.frameAt(2, 0, DaoJu_LIGHT_ITEM_WIDTH, DaoJu_LIGHT_ITEM_HEIGHT));
		}
		if (daojuIceAnimation == null) {
			daojuIceAnimation = new Animation(1);
			daojuIceAnimation.addFrame(0.1f,
					SystemUtil.frameAt(0, 0, DaoJu_ICE_ITEM_WIDTH, DaoJu_ICE_ITEM_HEIGHT),
					SystemUtil.frameAt(1, 0, DaoJu_ICE_ITEM_WIDTH, DaoJu_ICE_ITEM_HEIGHT),
					SystemUtil.frameAt(2, 0, DaoJu_ICE_ITEM_WIDTH, DaoJu_ICE_ITEM_HEIGHT),
					SystemUtil.frameAt(3, 0, DaoJu_ICE_ITEM_WIDTH, DaoJu_ICE_ITEM_HEIGHT));
		}
		if (daojuBoomAnimation == null) {
			daojuBoomAnimation = new Animation(1);
			daojuBoomAnimation.addFrame(0.1f,
					SystemUtil.frameAt(0, 0, DaoJu_BOOM_ITEM_WIDTH, DaoJu_BOOM_ITEM_HEIGHT),
					SystemUtil.frameAt(1, 0, DaoJu_BOOM_ITEM_WIDTH, DaoJu_BOOM_ITEM_HEIGHT),
					SystemUtil.frameAt(2, 0, DaoJu_BOOM_ITEM_WIDTH, DaoJu_BOOM_ITEM_HEIGHT),
					SystemUtil.frameAt(3, 0, DaoJu_BOOM_ITEM_WIDTH, DaoJu_BOOM_ITEM_HEIGHT),
					SystemUtil.frameAt(4, 0, DaoJu_BOOM_ITEM_WIDTH, DaoJu_BOOM_ITEM_HEIGHT),
					SystemUtil.frameAt(5, 0, DaoJu_BOOM_ITEM_WIDTH, DaoJu_BOOM_ITEM_HEIGHT));
		}

	}

	/**
	 * Rebuilds the spawn queue for a stage and then sets the on-screen cap. Within a stage the
	 * loops interleave enemy types, and checkUpdate spawns from the head, so enemies appear in the
	 * order they are added here. Stage 1 queues 20 ENEMY1, stage 2 queues 22 that alternate ENEMY1
	 * and ENEMY2, and stage 59 queues 134 ENEMY35.
	 */
	public void addEnemyById(int id) {
		// The queue is cleared first, so calling this again replaces the roster rather than
		// appending to it.
		enemyList.clear();
		switch (id) {
		case 1:
			addEnemy(20, EnemyEnum.ENEMY1);
			break;
		case 2:
			// 11 rounds of two types give 22 enemies.
			for (int i = 0; i < 11; i++) {
				addEnemy(1, EnemyEnum.ENEMY1);
				addEnemy(1, EnemyEnum.ENEMY2);
			}
			break;
		case 3:
			for (int i = 0; i < 8; i++) {
				addEnemy(1, EnemyEnum.ENEMY1);
				addEnemy(1, EnemyEnum.ENEMY2);
				addEnemy(1, EnemyEnum.ENEMY3);
			}
			break;
		case 4:
			// 6 rounds of four types plus the two extras after the loop give 26 enemies.
			for (int i = 0; i < 6; i++) {
				addEnemy(1, EnemyEnum.ENEMY1);
				addEnemy(1, EnemyEnum.ENEMY2);
				addEnemy(1, EnemyEnum.ENEMY3);
				addEnemy(1, EnemyEnum.ENEMY4);
			}
			addEnemy(1, EnemyEnum.ENEMY3);
			addEnemy(1, EnemyEnum.ENEMY4);
			break;
		case 5:
			for (int i = 0; i < 5; i++) {
				addEnemy(1, EnemyEnum.ENEMY1);
				addEnemy(1, EnemyEnum.ENEMY2);
				addEnemy(1, EnemyEnum.ENEMY3);
				addEnemy(1, EnemyEnum.ENEMY4);
				addEnemy(1, EnemyEnum.ENEMY5);
			}
			addEnemy(1, EnemyEnum.ENEMY3);
			addEnemy(1, EnemyEnum.ENEMY4);
			addEnemy(1, EnemyEnum.ENEMY5);
			break;
		case 6:
			for (int i = 0; i < 5; i++) {
				addEnemy(1, EnemyEnum.ENEMY1);
				addEnemy(1, EnemyEnum.ENEMY2);
				addEnemy(1, EnemyEnum.ENEMY3);
				addEnemy(1, EnemyEnum.ENEMY4);
				addEnemy(1, EnemyEnum.ENEMY5);
				addEnemy(1, EnemyEnum.ENEMY6);
			}
			break;
		case 7:
			for (int i = 0; i < 4; i++) {
				addEnemy(1, EnemyEnum.ENEMY1);
				addEnemy(1, EnemyEnum.ENEMY2);
				addEnemy(1, EnemyEnum.ENEMY3);
				addEnemy(1, EnemyEnum.ENEMY4);
				addEnemy(1, EnemyEnum.ENEMY5);
				addEnemy(1, EnemyEnum.ENEMY6);
				addEnemy(1, EnemyEnum.ENEMY7);
			}
			addEnemy(1, EnemyEnum.ENEMY4);
			addEnemy(1, EnemyEnum.ENEMY5);
			addEnemy(1, EnemyEnum.ENEMY6);
			addEnemy(1, EnemyEnum.ENEMY7);
			break;
		case 8:
			for (int i = 0; i < 4; i++) {
				addEnemy(1, EnemyEnum.ENEMY1);
				addEnemy(1, EnemyEnum.ENEMY2);
				addEnemy(1, EnemyEnum.ENEMY3);
				addEnemy(1, EnemyEnum.ENEMY4);
				addEnemy(1, EnemyEnum.ENEMY5);
				addEnemy(1, EnemyEnum.ENEMY6);
				addEnemy(1, EnemyEnum.ENEMY7);
				addEnemy(1, EnemyEnum.ENEMY8);
			}
			addEnemy(1, EnemyEnum.ENEMY7);
			addEnemy(1, EnemyEnum.ENEMY8);
			break;
		case 9:
			for (int i = 0; i < 4; i++) {
				addEnemy(1, EnemyEnum.ENEMY1);
				addEnemy(1, EnemyEnum.ENEMY2);
				addEnemy(1, EnemyEnum.ENEMY3);
				addEnemy(1, EnemyEnum.ENEMY4);
				addEnemy(1, EnemyEnum.ENEMY5);
				addEnemy(1, EnemyEnum.ENEMY6);
				addEnemy(1, EnemyEnum.ENEMY7);
				addEnemy(1, EnemyEnum.ENEMY8);
				addEnemy(1, EnemyEnum.ENEMY9);
			}
			break;
		case 10:
			for (int i = 0; i < 3; i++) {
				addEnemy(1, EnemyEnum.ENEMY1);
				addEnemy(1, EnemyEnum.ENEMY2);
				addEnemy(1, EnemyEnum.ENEMY3);
				addEnemy(1, EnemyEnum.ENEMY4);
				addEnemy(1, EnemyEnum.ENEMY5);
				addEnemy(1, EnemyEnum.ENEMY6);
				addEnemy(1, EnemyEnum.ENEMY7);
				addEnemy(1, EnemyEnum.ENEMY8);
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
			}
			addEnemy(1, EnemyEnum.ENEMY3);
			addEnemy(1, EnemyEnum.ENEMY4);
			addEnemy(1, EnemyEnum.ENEMY5);
			addEnemy(1, EnemyEnum.ENEMY6);
			addEnemy(1, EnemyEnum.ENEMY7);
			addEnemy(1, EnemyEnum.ENEMY8);
			addEnemy(1, EnemyEnum.ENEMY9);
			addEnemy(1, EnemyEnum.ENEMY10);
			break;
		case 11:
			for (int i = 0; i < 4; i++) {
				addEnemy(1, EnemyEnum.ENEMY2);
				addEnemy(1, EnemyEnum.ENEMY3);
				addEnemy(1, EnemyEnum.ENEMY4);
				addEnemy(1, EnemyEnum.ENEMY5);
				addEnemy(1, EnemyEnum.ENEMY6);
				addEnemy(1, EnemyEnum.ENEMY7);
				addEnemy(1, EnemyEnum.ENEMY8);
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
			}
			break;
		case 12:
			for (int i = 0; i < 4; i++) {
				addEnemy(1, EnemyEnum.ENEMY2);
				addEnemy(1, EnemyEnum.ENEMY3);
				addEnemy(1, EnemyEnum.ENEMY4);
				addEnemy(1, EnemyEnum.ENEMY5);
				addEnemy(1, EnemyEnum.ENEMY6);
				addEnemy(1, EnemyEnum.ENEMY7);
				addEnemy(1, EnemyEnum.ENEMY8);
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
			}
			addEnemy(1, EnemyEnum.ENEMY10);
			addEnemy(1, EnemyEnum.ENEMY11);
			break;
		case 13:
			for (int i = 0; i < 4; i++) {
				addEnemy(1, EnemyEnum.ENEMY3);
				addEnemy(1, EnemyEnum.ENEMY4);
				addEnemy(1, EnemyEnum.ENEMY5);
				addEnemy(1, EnemyEnum.ENEMY6);
				addEnemy(1, EnemyEnum.ENEMY7);
				addEnemy(1, EnemyEnum.ENEMY8);
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
			}
			addEnemy(1, EnemyEnum.ENEMY9);
			addEnemy(1, EnemyEnum.ENEMY10);
			addEnemy(1, EnemyEnum.ENEMY11);
			addEnemy(1, EnemyEnum.ENEMY12);
			break;
		case 14:
			for (int i = 0; i < 4; i++) {
				addEnemy(1, EnemyEnum.ENEMY3);
				addEnemy(1, EnemyEnum.ENEMY4);
				addEnemy(1, EnemyEnum.ENEMY5);
				addEnemy(1, EnemyEnum.ENEMY6);
				addEnemy(1, EnemyEnum.ENEMY7);
				addEnemy(1, EnemyEnum.ENEMY8);
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
			}
			addEnemy(1, EnemyEnum.ENEMY7);
			addEnemy(1, EnemyEnum.ENEMY8);
			addEnemy(1, EnemyEnum.ENEMY9);
			addEnemy(1, EnemyEnum.ENEMY10);
			addEnemy(1, EnemyEnum.ENEMY11);
			addEnemy(1, EnemyEnum.ENEMY12);
			break;
		case 15:
			for (int i = 0; i < 4; i++) {
				addEnemy(1, EnemyEnum.ENEMY4);
				addEnemy(1, EnemyEnum.ENEMY5);
				addEnemy(1, EnemyEnum.ENEMY6);
				addEnemy(1, EnemyEnum.ENEMY7);
				addEnemy(1, EnemyEnum.ENEMY8);
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
			}
			addEnemy(1, EnemyEnum.ENEMY6);
			addEnemy(1, EnemyEnum.ENEMY7);
			addEnemy(1, EnemyEnum.ENEMY8);
			addEnemy(1, EnemyEnum.ENEMY9);
			addEnemy(1, EnemyEnum.ENEMY10);
			addEnemy(1, EnemyEnum.ENEMY11);
			addEnemy(1, EnemyEnum.ENEMY12);
			addEnemy(1, EnemyEnum.ENEMY13);
			break;
		case 16:
			for (int i = 0; i < 5; i++) {
				addEnemy(1, EnemyEnum.ENEMY4);
				addEnemy(1, EnemyEnum.ENEMY5);
				addEnemy(1, EnemyEnum.ENEMY6);
				addEnemy(1, EnemyEnum.ENEMY7);
				addEnemy(1, EnemyEnum.ENEMY8);
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
			}
			break;
		case 17:
			for (int i = 0; i < 5; i++) {
				addEnemy(1, EnemyEnum.ENEMY5);
				addEnemy(1, EnemyEnum.ENEMY6);
				addEnemy(1, EnemyEnum.ENEMY7);
				addEnemy(1, EnemyEnum.ENEMY8);
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
			}
			addEnemy(1, EnemyEnum.ENEMY13);
			addEnemy(1, EnemyEnum.ENEMY14);
			break;
		case 18:
			for (int i = 0; i < 5; i++) {
				addEnemy(1, EnemyEnum.ENEMY5);
				addEnemy(1, EnemyEnum.ENEMY6);
				addEnemy(1, EnemyEnum.ENEMY7);
				addEnemy(1, EnemyEnum.ENEMY8);
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
			}
			addEnemy(1, EnemyEnum.ENEMY11);
			addEnemy(1, EnemyEnum.ENEMY12);
			addEnemy(1, EnemyEnum.ENEMY13);
			addEnemy(1, EnemyEnum.ENEMY14);
			break;
		case 19:
			for (int i = 0; i < 5; i++) {
				addEnemy(1, EnemyEnum.ENEMY6);
				addEnemy(1, EnemyEnum.ENEMY7);
				addEnemy(1, EnemyEnum.ENEMY8);
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
			}
			addEnemy(1, EnemyEnum.ENEMY10);
			addEnemy(1, EnemyEnum.ENEMY11);
			addEnemy(1, EnemyEnum.ENEMY12);
			addEnemy(1, EnemyEnum.ENEMY13);
			addEnemy(1, EnemyEnum.ENEMY14);
			addEnemy(1, EnemyEnum.ENEMY15);
			break;
		case 20:
			for (int i = 0; i < 5; i++) {
				addEnemy(1, EnemyEnum.ENEMY6);
				addEnemy(1, EnemyEnum.ENEMY7);
				addEnemy(1, EnemyEnum.ENEMY8);
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
			}
			addEnemy(1, EnemyEnum.ENEMY8);
			addEnemy(1, EnemyEnum.ENEMY9);
			addEnemy(1, EnemyEnum.ENEMY10);
			addEnemy(1, EnemyEnum.ENEMY11);
			addEnemy(1, EnemyEnum.ENEMY12);
			addEnemy(1, EnemyEnum.ENEMY13);
			addEnemy(1, EnemyEnum.ENEMY14);
			addEnemy(1, EnemyEnum.ENEMY15);
			break;
		case 21:
			for (int i = 0; i < 6; i++) {
				addEnemy(1, EnemyEnum.ENEMY7);
				addEnemy(1, EnemyEnum.ENEMY8);
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
			}
			break;
		case 22:
			for (int i = 0; i < 6; i++) {
				addEnemy(1, EnemyEnum.ENEMY7);
				addEnemy(1, EnemyEnum.ENEMY8);
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
			}
			addEnemy(1, EnemyEnum.ENEMY15);
			addEnemy(1, EnemyEnum.ENEMY16);
			break;
		case 23:
			for (int i = 0; i < 6; i++) {
				addEnemy(1, EnemyEnum.ENEMY8);
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
			}
			addEnemy(1, EnemyEnum.ENEMY14);
			addEnemy(1, EnemyEnum.ENEMY15);
			addEnemy(1, EnemyEnum.ENEMY16);
			addEnemy(1, EnemyEnum.ENEMY17);
			break;
		case 24:
			for (int i = 0; i < 6; i++) {
				addEnemy(1, EnemyEnum.ENEMY8);
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
			}
			addEnemy(1, EnemyEnum.ENEMY12);
			addEnemy(1, EnemyEnum.ENEMY13);
			addEnemy(1, EnemyEnum.ENEMY14);
			addEnemy(1, EnemyEnum.ENEMY15);
			addEnemy(1, EnemyEnum.ENEMY16);
			addEnemy(1, EnemyEnum.ENEMY17);
			break;
		case 25:
			for (int i = 0; i < 6; i++) {
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
			}
			addEnemy(1, EnemyEnum.ENEMY11);
			addEnemy(1, EnemyEnum.ENEMY12);
			addEnemy(1, EnemyEnum.ENEMY13);
			addEnemy(1, EnemyEnum.ENEMY14);
			addEnemy(1, EnemyEnum.ENEMY15);
			addEnemy(1, EnemyEnum.ENEMY16);
			addEnemy(1, EnemyEnum.ENEMY17);
			addEnemy(1, EnemyEnum.ENEMY18);
			break;
		case 26:
			for (int i = 0; i < 7; i++) {
				addEnemy(1, EnemyEnum.ENEMY9);
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
			}
			break;
		case 27:
			for (int i = 0; i < 7; i++) {
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
				addEnemy(1, EnemyEnum.ENEMY19);
			}
			addEnemy(1, EnemyEnum.ENEMY18);
			addEnemy(1, EnemyEnum.ENEMY19);
			break;
		case 28:
			for (int i = 0; i < 7; i++) {
				addEnemy(1, EnemyEnum.ENEMY10);
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
				addEnemy(1, EnemyEnum.ENEMY19);
			}
			addEnemy(1, EnemyEnum.ENEMY16);
			addEnemy(1, EnemyEnum.ENEMY17);
			addEnemy(1, EnemyEnum.ENEMY18);
			addEnemy(1, EnemyEnum.ENEMY19);
			break;
		case 29:
			for (int i = 0; i < 7; i++) {
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
				addEnemy(1, EnemyEnum.ENEMY19);
				addEnemy(1, EnemyEnum.ENEMY20);
			}
			addEnemy(1, EnemyEnum.ENEMY15);
			addEnemy(1, EnemyEnum.ENEMY16);
			addEnemy(1, EnemyEnum.ENEMY17);
			addEnemy(1, EnemyEnum.ENEMY18);
			addEnemy(1, EnemyEnum.ENEMY19);
			addEnemy(1, EnemyEnum.ENEMY20);
			break;
		case 30:
			for (int i = 0; i < 7; i++) {
				addEnemy(1, EnemyEnum.ENEMY11);
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
				addEnemy(1, EnemyEnum.ENEMY19);
				addEnemy(1, EnemyEnum.ENEMY20);
			}
			addEnemy(1, EnemyEnum.ENEMY13);
			addEnemy(1, EnemyEnum.ENEMY14);
			addEnemy(1, EnemyEnum.ENEMY15);
			addEnemy(1, EnemyEnum.ENEMY16);
			addEnemy(1, EnemyEnum.ENEMY17);
			addEnemy(1, EnemyEnum.ENEMY18);
			addEnemy(1, EnemyEnum.ENEMY19);
			addEnemy(1, EnemyEnum.ENEMY20);
			break;
		case 31:
			for (int i = 0; i < 8; i++) {
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
				addEnemy(1, EnemyEnum.ENEMY19);
				addEnemy(1, EnemyEnum.ENEMY20);
				addEnemy(1, EnemyEnum.ENEMY21);
			}
			break;
		case 32:
			for (int i = 0; i < 8; i++) {
				addEnemy(1, EnemyEnum.ENEMY12);
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
				addEnemy(1, EnemyEnum.ENEMY19);
				addEnemy(1, EnemyEnum.ENEMY20);
				addEnemy(1, EnemyEnum.ENEMY21);
			}
			addEnemy(1, EnemyEnum.ENEMY20);
			addEnemy(1, EnemyEnum.ENEMY21);
			break;
		case 33:
			for (int i = 0; i < 8; i++) {
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
				addEnemy(1, EnemyEnum.ENEMY19);
				addEnemy(1, EnemyEnum.ENEMY20);
				addEnemy(1, EnemyEnum.ENEMY21);
				addEnemy(1, EnemyEnum.ENEMY22);
			}
			addEnemy(1, EnemyEnum.ENEMY19);
			addEnemy(1, EnemyEnum.ENEMY20);
			addEnemy(1, EnemyEnum.ENEMY21);
			addEnemy(1, EnemyEnum.ENEMY22);
			break;
		case 34:
			for (int i = 0; i < 8; i++) {
				addEnemy(1, EnemyEnum.ENEMY13);
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
				addEnemy(1, EnemyEnum.ENEMY19);
				addEnemy(1, EnemyEnum.ENEMY20);
				addEnemy(1, EnemyEnum.ENEMY21);
				addEnemy(1, EnemyEnum.ENEMY22);
			}
			addEnemy(1, EnemyEnum.ENEMY17);
			addEnemy(1, EnemyEnum.ENEMY18);
			addEnemy(1, EnemyEnum.ENEMY19);
			addEnemy(1, EnemyEnum.ENEMY20);
			addEnemy(1, EnemyEnum.ENEMY21);
			addEnemy(1, EnemyEnum.ENEMY22);
			break;
		case 35:
			for (int i = 0; i < 8; i++) {
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
				addEnemy(1, EnemyEnum.ENEMY19);
				addEnemy(1, EnemyEnum.ENEMY20);
				addEnemy(1, EnemyEnum.ENEMY21);
				addEnemy(1, EnemyEnum.ENEMY22);
				addEnemy(1, EnemyEnum.ENEMY23);
			}
			addEnemy(1, EnemyEnum.ENEMY16);
			addEnemy(1, EnemyEnum.ENEMY17);
			addEnemy(1, EnemyEnum.ENEMY18);
			addEnemy(1, EnemyEnum.ENEMY19);
			addEnemy(1, EnemyEnum.ENEMY20);
			addEnemy(1, EnemyEnum.ENEMY21);
			addEnemy(1, EnemyEnum.ENEMY22);
			addEnemy(1, EnemyEnum.ENEMY23);
			break;
		case 36:
			for (int i = 0; i < 9; i++) {
				addEnemy(1, EnemyEnum.ENEMY14);
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
				addEnemy(1, EnemyEnum.ENEMY19);
				addEnemy(1, EnemyEnum.ENEMY20);
				addEnemy(1, EnemyEnum.ENEMY21);
				addEnemy(1, EnemyEnum.ENEMY22);
				addEnemy(1, EnemyEnum.ENEMY23);
			}
			break;
		case 37:
			for (int i = 0; i < 9; i++) {
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
				addEnemy(1, EnemyEnum.ENEMY19);
				addEnemy(1, EnemyEnum.ENEMY20);
				addEnemy(1, EnemyEnum.ENEMY21);
				addEnemy(1, EnemyEnum.ENEMY22);
				addEnemy(1, EnemyEnum.ENEMY23);
				addEnemy(1, EnemyEnum.ENEMY24);
			}
			addEnemy(1, EnemyEnum.ENEMY23);
			addEnemy(1, EnemyEnum.ENEMY24);
			break;
		case 38:
			for (int i = 0; i < 9; i++) {
				addEnemy(1, EnemyEnum.ENEMY15);
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
				addEnemy(1, EnemyEnum.ENEMY19);
				addEnemy(1, EnemyEnum.ENEMY20);
				addEnemy(1, EnemyEnum.ENEMY21);
				addEnemy(1, EnemyEnum.ENEMY22);
				addEnemy(1, EnemyEnum.ENEMY23);
				addEnemy(1, EnemyEnum.ENEMY24);
			}
			addEnemy(1, EnemyEnum.ENEMY21);
			addEnemy(1, EnemyEnum.ENEMY22);
			addEnemy(1, EnemyEnum.ENEMY23);
			addEnemy(1, EnemyEnum.ENEMY24);
			break;
		case 39:
			for (int i = 0; i < 9; i++) {
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
				addEnemy(1, EnemyEnum.ENEMY19);
				addEnemy(1, EnemyEnum.ENEMY20);
				addEnemy(1, EnemyEnum.ENEMY21);
				addEnemy(1, EnemyEnum.ENEMY22);
				addEnemy(1, EnemyEnum.ENEMY23);
				addEnemy(1, EnemyEnum.ENEMY24);
				addEnemy(1, EnemyEnum.ENEMY25);
			}
			addEnemy(1, EnemyEnum.ENEMY21);
			addEnemy(1, EnemyEnum.ENEMY22);
			addEnemy(1, EnemyEnum.ENEMY23);
			addEnemy(1, EnemyEnum.ENEMY24);
			addEnemy(1, EnemyEnum.ENEMY25);
			break;
		case 40:
			for (int i = 0; i < 9; i++) {
				addEnemy(1, EnemyEnum.ENEMY16);
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
				addEnemy(1, EnemyEnum.ENEMY19);
				addEnemy(1, EnemyEnum.ENEMY20);
				addEnemy(1, EnemyEnum.ENEMY21);
				addEnemy(1, EnemyEnum.ENEMY22);
				addEnemy(1, EnemyEnum.ENEMY23);
				addEnemy(1, EnemyEnum.ENEMY24);
				addEnemy(1, EnemyEnum.ENEMY25);
			}
			addEnemy(1, EnemyEnum.ENEMY18);
			addEnemy(1, EnemyEnum.ENEMY19);
			addEnemy(1, EnemyEnum.ENEMY20);
			addEnemy(1, EnemyEnum.ENEMY21);
			addEnemy(1, EnemyEnum.ENEMY22);
			addEnemy(1, EnemyEnum.ENEMY23);
			addEnemy(1, EnemyEnum.ENEMY24);
			addEnemy(1, EnemyEnum.ENEMY25);
			break;
		case 41:
			for (int i = 0; i < 10; i++) {
				addEnemy(1, EnemyEnum.ENEMY17);
				addEnemy(1, EnemyEnum.ENEMY18);
				addEnemy(1, EnemyEnum.ENEMY19);
				addEnemy(1, EnemyEnum.ENEMY20);
				addEnemy(1, EnemyEnum.ENEMY21);
				addEnemy(1, EnemyEnum.ENEMY22);
				addEnemy(1, EnemyEnum.ENEMY23);
				addEnemy(1, EnemyEnum.ENEMY24);
				addEnemy(1, EnemyEnum.ENEMY25);
				addEnemy(1, EnemyEnum.ENEMY26);
			}
			break;
		case 42:
			for (int i = 0; i < 10; i++) {
				addEnemy(1, EnemyEnum.ENEMY18);
				addEnemy(1, EnemyEnum.ENEMY19);
				addEnemy(1, EnemyEnum.ENEMY20);
				addEnemy(1, EnemyEnum.ENEMY21);
				addEnemy(1, EnemyEnum.ENEMY22);
				addEnemy(1, EnemyEnum.ENEMY23);
				addEnemy(1, EnemyEnum.ENEMY24);
				addEnemy(1, EnemyEnum.ENEMY25);
				addEnemy(1, EnemyEnum.ENEMY26);
				addEnemy(1, EnemyEnum.ENEMY27);
			}
			break;
		case 43:
			for (int i = 0; i < 10; i++) {
				addEnemy(1, EnemyEnum.ENEMY19);
				addEnemy(1, EnemyEnum.ENEMY20);
				addEnemy(1, EnemyEnum.ENEMY21);
				addEnemy(1, EnemyEnum.ENEMY22);
				addEnemy(1, EnemyEnum.ENEMY23);
				addEnemy(1, EnemyEnum.ENEMY24);
				addEnemy(1, EnemyEnum.ENEMY25);
				addEnemy(1, EnemyEnum.ENEMY26);
				addEnemy(1, EnemyEnum.ENEMY27);
				addEnemy(1, EnemyEnum.ENEMY28);
			}
			addEnemy(1, EnemyEnum.ENEMY27);
			addEnemy(1, EnemyEnum.ENEMY28);
			break;
		case 44:
			for (int i = 0; i < 10; i++) {
				addEnemy(1, EnemyEnum.ENEMY20);
				addEnemy(1, EnemyEnum.ENEMY21);
				addEnemy(1, EnemyEnum.ENEMY22);
				addEnemy(1, EnemyEnum.ENEMY23);
				addEnemy(1, EnemyEnum.ENEMY24);
				addEnemy(1, EnemyEnum.ENEMY25);
				addEnemy(1, EnemyEnum.ENEMY26);
				addEnemy(1, EnemyEnum.ENEMY27);
				addEnemy(1, EnemyEnum.ENEMY28);
				addEnemy(1, EnemyEnum.ENEMY29);
			}
			addEnemy(1, EnemyEnum.ENEMY26);
			addEnemy(1, EnemyEnum.ENEMY27);
			addEnemy(1, EnemyEnum.ENEMY28);
			addEnemy(1, EnemyEnum.ENEMY29);
			break;
		case 45:
			for (int i = 0; i < 10; i++) {
				addEnemy(1, EnemyEnum.ENEMY21);
				addEnemy(1, EnemyEnum.ENEMY22);
				addEnemy(1, EnemyEnum.ENEMY23);
				addEnemy(1, EnemyEnum.ENEMY24);
				addEnemy(1, EnemyEnum.ENEMY25);
				addEnemy(1, EnemyEnum.ENEMY26);
				addEnemy(1, EnemyEnum.ENEMY27);
				addEnemy(1, EnemyEnum.ENEMY28);
				addEnemy(1, EnemyEnum.ENEMY29);
				addEnemy(1, EnemyEnum.ENEMY30);
			}
			addEnemy(1, EnemyEnum.ENEMY25);
			addEnemy(1, EnemyEnum.ENEMY26);
			addEnemy(1, EnemyEnum.ENEMY27);
			addEnemy(1, EnemyEnum.ENEMY28);
			addEnemy(1, EnemyEnum.ENEMY29);
			addEnemy(1, EnemyEnum.ENEMY30);
			break;
		case 46:
			for (int i = 0; i < 10; i++) {
				addEnemy(1, EnemyEnum.ENEMY22);
				addEnemy(1, EnemyEnum.ENEMY23);
				addEnemy(1, EnemyEnum.ENEMY24);
				addEnemy(1, EnemyEnum.ENEMY25);
				addEnemy(1, EnemyEnum.ENEMY26);
				addEnemy(1, EnemyEnum.ENEMY27);
				addEnemy(1, EnemyEnum.ENEMY28);
				addEnemy(1, EnemyEnum.ENEMY29);
				addEnemy(1, EnemyEnum.ENEMY30);
				addEnemy(1, EnemyEnum.ENEMY31);
			}
			addEnemy(1, EnemyEnum.ENEMY24);
			addEnemy(1, EnemyEnum.ENEMY25);
			addEnemy(1, EnemyEnum.ENEMY26);
			addEnemy(1, EnemyEnum.ENEMY27);
			addEnemy(1, EnemyEnum.ENEMY28);
			addEnemy(1, EnemyEnum.ENEMY29);
			addEnemy(1, EnemyEnum.ENEMY30);
			addEnemy(1, EnemyEnum.ENEMY31);
			break;
		case 47:
			for (int i = 0; i < 11; i++) {
				addEnemy(1, EnemyEnum.ENEMY23);
				addEnemy(1, EnemyEnum.ENEMY24);
				addEnemy(1, EnemyEnum.ENEMY25);
				addEnemy(1, EnemyEnum.ENEMY26);
				addEnemy(1, EnemyEnum.ENEMY27);
				addEnemy(1, EnemyEnum.ENEMY28);
				addEnemy(1, EnemyEnum.ENEMY29);
				addEnemy(1, EnemyEnum.ENEMY30);
				addEnemy(1, EnemyEnum.ENEMY31);
				addEnemy(1, EnemyEnum.ENEMY32);
			}
			break;
		case 48:
			for (int i = 0; i < 11; i++) {
				addEnemy(1, EnemyEnum.ENEMY24);
				addEnemy(1, EnemyEnum.ENEMY25);
				addEnemy(1, EnemyEnum.ENEMY26);
				addEnemy(1, EnemyEnum.ENEMY27);
				addEnemy(1, EnemyEnum.ENEMY28);
				addEnemy(1, EnemyEnum.ENEMY29);
				addEnemy(1, EnemyEnum.ENEMY30);
				addEnemy(1, EnemyEnum.ENEMY31);
				addEnemy(1, EnemyEnum.ENEMY32);
				addEnemy(1, EnemyEnum.ENEMY33);
			}
			addEnemy(1, EnemyEnum.ENEMY32);
			addEnemy(1, EnemyEnum.ENEMY33);
			break;
		case 49:
			for (int i = 0; i < 11; i++) {
				addEnemy(1, EnemyEnum.ENEMY25);
				addEnemy(1, EnemyEnum.ENEMY26);
				addEnemy(1, EnemyEnum.ENEMY27);
				addEnemy(1, EnemyEnum.ENEMY28);
				addEnemy(1, EnemyEnum.ENEMY29);
				addEnemy(1, EnemyEnum.ENEMY30);
				addEnemy(1, EnemyEnum.ENEMY31);
				addEnemy(1, EnemyEnum.ENEMY32);
				addEnemy(1, EnemyEnum.ENEMY33);
				addEnemy(1, EnemyEnum.ENEMY34);
			}
			addEnemy(1, EnemyEnum.ENEMY31);
			addEnemy(1, EnemyEnum.ENEMY32);
			addEnemy(1, EnemyEnum.ENEMY33);
			addEnemy(1, EnemyEnum.ENEMY34);
			break;
		case 50:
			for (int i = 0; i < 11; i++) {
				addEnemy(1, EnemyEnum.ENEMY26);
				addEnemy(1, EnemyEnum.ENEMY27);
				addEnemy(1, EnemyEnum.ENEMY28);
				addEnemy(1, EnemyEnum.ENEMY29);
				addEnemy(1, EnemyEnum.ENEMY30);
				addEnemy(1, EnemyEnum.ENEMY31);
				addEnemy(1, EnemyEnum.ENEMY32);
				addEnemy(1, EnemyEnum.ENEMY33);
				addEnemy(1, EnemyEnum.ENEMY34);
				addEnemy(1, EnemyEnum.ENEMY35);
			}
			addEnemy(1, EnemyEnum.ENEMY30);
			addEnemy(1, EnemyEnum.ENEMY31);
			addEnemy(1, EnemyEnum.ENEMY32);
			addEnemy(1, EnemyEnum.ENEMY33);
			addEnemy(1, EnemyEnum.ENEMY34);
			addEnemy(1, EnemyEnum.ENEMY35);
		
			break;
		case 51:
			// 13 rounds of nine types plus one extra ENEMY35 give 118 enemies.
			for (int i = 0; i < 13; i++) {
				addEnemy(1, EnemyEnum.ENEMY27);
				addEnemy(1, EnemyEnum.ENEMY28);
				addEnemy(1, EnemyEnum.ENEMY29);
				addEnemy(1, EnemyEnum.ENEMY30);
				addEnemy(1, EnemyEnum.ENEMY31);
				addEnemy(1, EnemyEnum.ENEMY32);
				addEnemy(1, EnemyEnum.ENEMY33);
				addEnemy(1, EnemyEnum.ENEMY34);
				addEnemy(1, EnemyEnum.ENEMY35);
			}
			addEnemy(1, EnemyEnum.ENEMY35);
			break;
		case 52:
			for (int i = 0; i < 15; i++) {
				addEnemy(1, EnemyEnum.ENEMY28);
				addEnemy(1, EnemyEnum.ENEMY29);
				addEnemy(1, EnemyEnum.ENEMY30);
				addEnemy(1, EnemyEnum.ENEMY31);
				addEnemy(1, EnemyEnum.ENEMY32);
				addEnemy(1, EnemyEnum.ENEMY33);
				addEnemy(1, EnemyEnum.ENEMY34);
				addEnemy(1, EnemyEnum.ENEMY35);
			}
			break;
		case 53:
			for (int i = 0; i < 17; i++) {
				addEnemy(1, EnemyEnum.ENEMY29);
				addEnemy(1, EnemyEnum.ENEMY30);
				addEnemy(1, EnemyEnum.ENEMY31);
				addEnemy(1, EnemyEnum.ENEMY32);
				addEnemy(1, EnemyEnum.ENEMY33);
				addEnemy(1, EnemyEnum.ENEMY34);
				addEnemy(1, EnemyEnum.ENEMY35);
			}
			addEnemy(1, EnemyEnum.ENEMY33);
			addEnemy(1, EnemyEnum.ENEMY34);
			addEnemy(1, EnemyEnum.ENEMY35);
			break;
		case 54:
			for (int i = 0; i < 20; i++) {
				addEnemy(1, EnemyEnum.ENEMY30);
				addEnemy(1, EnemyEnum.ENEMY31);
				addEnemy(1, EnemyEnum.ENEMY32);
				addEnemy(1, EnemyEnum.ENEMY33);
				addEnemy(1, EnemyEnum.ENEMY34);
				addEnemy(1, EnemyEnum.ENEMY35);
			}
			addEnemy(1, EnemyEnum.ENEMY32);
			addEnemy(1, EnemyEnum.ENEMY33);
			addEnemy(1, EnemyEnum.ENEMY34);
			addEnemy(1, EnemyEnum.ENEMY35);
			break;
		case 55:
			for (int i = 0; i < 25; i++) {
				addEnemy(1, EnemyEnum.ENEMY31);
				addEnemy(1, EnemyEnum.ENEMY32);
				addEnemy(1, EnemyEnum.ENEMY33);
				addEnemy(1, EnemyEnum.ENEMY34);
				addEnemy(1, EnemyEnum.ENEMY35);
			}
			addEnemy(1, EnemyEnum.ENEMY35);
			break;
		case 56:
			// 32 rounds of four types give 128 enemies.
			for (int i = 0; i < 32; i++) {
				addEnemy(1, EnemyEnum.ENEMY32);
				addEnemy(1, EnemyEnum.ENEMY33);
				addEnemy(1, EnemyEnum.ENEMY34);
				addEnemy(1, EnemyEnum.ENEMY35);
			}
			break;
		case 57:
			for (int i = 0; i < 43; i++) {
				addEnemy(1, EnemyEnum.ENEMY33);
				addEnemy(1, EnemyEnum.ENEMY34);
				addEnemy(1, EnemyEnum.ENEMY35);
			}
			addEnemy(1, EnemyEnum.ENEMY35);
			break;
		case 58:
			for (int i = 0; i < 66; i++) {
				addEnemy(1, EnemyEnum.ENEMY34);
				addEnemy(1, EnemyEnum.ENEMY35);
			}
			break;
		case 59:
			// The last stage queues 134 copies of a single type.
			addEnemy(134, EnemyEnum.ENEMY35);
			break;

		// An id outside 1 to 59 leaves the queue empty. On its first tick checkUpdate then finds
		// no enemies queued or on screen and, with life still full, ends the stage as a win with
		// GATE_POINT_3.
		default:
			break;
		}

		// Caps grow in bands. Stage 1 allows 2, stage 2 allows 3, stages 3–4 allow 4, and the
		// bands continue up to 16 for stages 51–55 and 17 above 55. An id of 0 or less also gets
		// 2.
		if (id <= 1) {
			allowScreenMaxBugNum = 2;
		} else if (id <= 2) {
			allowScreenMaxBugNum = 3;
		} else if (id <= 4) {
			allowScreenMaxBugNum = 4;
		} else if (id <= 6) {
			allowScreenMaxBugNum = 5;
		} else if (id <= 8) {
			allowScreenMaxBugNum = 6;
		} else if (id <= 11) {
			allowScreenMaxBugNum = 7;
		} else if (id <= 15) {
			allowScreenMaxBugNum = 8;
		} else if (id <= 20) {
			allowScreenMaxBugNum = 9;
		} else if (id <= 25) {
			allowScreenMaxBugNum = 10;
		} else if (id <= 30) {
			allowScreenMaxBugNum = 11;
		} else if (id <= 35) {
			allowScreenMaxBugNum = 12;
		} else if (id <= 40) {
			allowScreenMaxBugNum = 13;
		} else if (id <= 45) {
			allowScreenMaxBugNum = 14;
		} else if (id <= 50) {
			allowScreenMaxBugNum = 15;
		} else if (id <= 55) {
			allowScreenMaxBugNum = 16;
		} else {
			allowScreenMaxBugNum = 17;
		}

	}

	/**
	 * Appends num new enemies of one type to the end of the queue. Each is built on its type's
	 * sheet from enemyTexture2D, starting from the ENEMY_ITEM_WIDTH by ENEMY_ITEM_HEIGHT cell at
	 * 0,0. Enemies are only created here and not attached to the layer; checkUpdate adds each one
	 * as it spawns.
	 */
	public void addEnemy(int num, EnemyEnum enemyType) {
		for (int i = 0; i < num; i++) {
			Enemy enemy = null;
			switch (enemyType) {
			case ENEMY1:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY1, enemyTexture2D[0], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY2:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY2, enemyTexture2D[1], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY3:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY3, enemyTexture2D[2], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY4:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY4, enemyTexture2D[3], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY5:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY5, enemyTexture2D[4], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY6:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY6, enemyTexture2D[5], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY7:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY7, enemyTexture2D[6], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY8:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY8, enemyTexture2D[7], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY9:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY9, enemyTexture2D[8], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY10:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY10, enemyTexture2D[9], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY11:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY11, enemyTexture2D[10], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY12:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY12, enemyTexture2D[11], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY13:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY13, enemyTexture2D[12], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY14:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY14, enemyTexture2D[13], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY15:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY15, enemyTexture2D[14], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY16:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY16, enemyTexture2D[15], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY17:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY17, enemyTexture2D[16], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY18:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY18, enemyTexture2D[17], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY19:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY19, enemyTexture2D[18], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY20:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY20, enemyTexture2D[19], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY21:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY21, enemyTexture2D[20], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY22:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY22, enemyTexture2D[21], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY23:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY23, enemyTexture2D[22], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY24:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY24, enemyTexture2D[23], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY25:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY25, enemyTexture2D[24], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY26:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY26, enemyTexture2D[25], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY27:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY27, enemyTexture2D[26], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY28:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY28, enemyTexture2D[27], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY29:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY29, enemyTexture2D[28], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY30:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY30, enemyTexture2D[29], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY31:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY31, enemyTexture2D[30], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY32:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY32, enemyTexture2D[31], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY33:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY33, enemyTexture2D[32], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY34:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY34, enemyTexture2D[33], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;
			case ENEMY35:
				enemy = (Enemy) new Enemy(EnemyEnum.ENEMY35, enemyTexture2D[34], WYRect.make(0, 0,
						Enemy.ENEMY_ITEM_WIDTH, Enemy.ENEMY_ITEM_HEIGHT)).autoRelease();
				break;

			default:
				break;
			}

			enemyList.add(enemy);

		}

	}

	/**
	 * One game tick, run every 1/timeInterval s by the timer. In order it refreshes the gold, runs
	 * the periodic sweep and spawn, tests arrows against the screen bounds and enemies, removes
	 * spent arrows and killed enemies, tests and removes escapes, and then checks for a win or
	 * loss. Killed enemies are removed before the escape test, so an enemy killed near the edge is
	 * not also charged against life.
	 */
	public void checkUpdate(float dt, int p1) {
		timeCount++;
		// Refreshed every tick because both arrow kills and skill kills from hurtAllCurrentEnemy
		// change currentGold.
		currentGoldAtlasLabel.setText("" + currentGold);

		// True once every timeInterval ticks, which is about once a second at 20. A label or blast
		// that has just hidden can therefore stay attached for up to 20 more ticks.
		if (timeCount % timeInterval == 0) {
			clearMoneyAtlasLabel();
			clearBlast();
		}
		// Spawns at most one enemy per period, and only while fewer than allowScreenMaxBugNum are
		// on screen. At stage 1, with a cap of 2, a third enemy waits until one of the two dies or
		// escapes.
		if (timeCount % timeInterval == 0 && currentEnemyList.size() < allowScreenMaxBugNum && enemyList.size() > 0) {
			// Takes the head of the queue, the earliest added, so enemies appear in roster order.
			// bug.go() runs before the enemy is attached with addChild.
			Enemy bug = enemyList.get(0);
			enemyList.remove(bug);
			currentEnemyList.add(bug);
			bug.go();
			addChild(bug);
		}
		if (jianList.size() > 0) {
			for (Sprite jianSprite : jianList) {
				// 检测是否出屏幕，出了屏幕，那么不响
				if (jianSprite.getPositionX() > wySize.width + 10 || jianSprite.getPositionX() < -10
						|| jianSprite.getPositionY() > wySize.height + 10 || jianSprite.getPositionY() < -10) {
					// An arrow more than 10 px past any screen edge is dropped without a hit test.
					delJianList.add(jianSprite);
				} else {
					// 碰撞检测
					for (Enemy bug : currentEnemyList) {
						WYRect bugWYRect = bug.getBoundingBoxRelativeToWorld();
						// Only enemies with life above zero can be hit. A killed enemy stays in
						// currentEnemyList until clearDelEnemy runs after this loop, and this test
						// keeps it from being hit again or paying out twice. The loop does not
						// stop at the first hit, so one arrow overlapping several enemies in the
						// same tick damages each of them.
						if (bugWYRect.containsPoint(jianSprite.getPositionX(), jianSprite.getPositionY())
								&& bug.life > 0) {
							// Arrow damage is powerLv * 10 + 25, which is 35 at level 1 and 75 at
							// level 5.
							bug.hurtLife(lv.powerLv * 10 + 25);
							if (SystemUtil.isSoundOpen) {
								new Thread() {
									public void run() {
										AudioManager.playEffect(R.raw.get1);
									}
								}.start();
							}
							if (bug.life <= 0) {
								// 可移除当前虫
								showEnemyMoney(bug.getPositionX(), bug.getPositionY(), bug.price);
								showEnemyBlast(bug.getPositionX(), bug.getPositionY(), bug.enemyType);
								if (SystemUtil.isSoundOpen) {
									new Thread() {
										public void run() {
											AudioManager.playEffect(R.raw.get2);
										}
									}.start();
								}
								delEnemyList.add(bug);
							}
							delJianList.add(jianSprite);
						}
					}
				}
			}
		}
		// Spent arrows are cleared first and killed enemies second, so the escape loop below only
		// sees enemies that are still alive.
		clearDelJian();
		clearDelEnemy();
		if (currentEnemyList.size() > 0) {
			for (Enemy bug : currentEnemyList) {
				// An enemy more than 10 px past the right edge has escaped.
				if (bug.getPositionX() > wySize.width + 10) {
					if (SystemUtil.isSoundOpen) {
						AudioManager.playEffect(R.raw.taopao);
					}
					// Buzzes for 50 ms for each escaping enemy.
					vibrator.vibrate(50);
					int oldLife = life;
					// Life falls by the escaping enemy's remaining life, so damage dealt before
					// the escape lowers what it costs.
					life -= bug.life;
					// The percentages use float division. With totalLife 1000, life falling from
					// 1000 by 150 animates the bar from 100 to 85 over 0.2 s. Any bar animation
					// still running is stopped first so two ProgressTo actions never run at once.
					ProgressTo progressTo = (ProgressTo) ProgressTo.make(0.2f, (oldLife / (totalLife * 1f)) * 100,
							(life / (totalLife * 1f)) * 100).autoRelease();
					progressTimer.stopAllActions();
					progressTimer.runAction(progressTo);
					// Escaped enemies are queued here and removed by the clearDelEnemy call right
					// after this loop, so each one is charged only once.
					delEnemyList.add(bug);
				}
			}
		}
		// 销毁飞出屏幕的虫
		clearDelEnemy();
		// 检测游戏是否结束
		if (enemyList.size() == 0 && currentEnemyList.size() == 0 && life > 0) {
			// 游戏胜利啦
			int gatePoint;
			// Integer division sets the bands. With totalLife 1000, life of 500 or more gives 3,
			// 333 to 499 gives 2, and 1 to 332 gives 1.
			if (life >= totalLife / 2) {
				gatePoint = GATE_POINT_3;
			} else if (life >= totalLife / 3) {
				gatePoint = GATE_POINT_2;
			} else {
				gatePoint = GATE_POINT_1;
			}
			// Victory needs both the spawn queue and the on-screen list to be empty and some life
			// left, so a last escape that takes the rest of the life is a defeat.
			Director.getInstance().replaceScene(new GameOverScene(id, true, gatePoint, currentGold, lv));
		} else if (life <= 0) {
			// 游戏结束失败啦
			Director.getInstance().replaceScene(new GameOverScene(id, false, GATE_POINT_0, currentGold, lv));
		}
	}

	/**
	 * Credits a kill's price to currentGold at once, then shows the amount at the enemy's position
	 * rising 80 px over 1.2 s before it hides. The label stays a child, tracked in
	 * moneyAtlasLabels, until clearMoneyAtlasLabel finds it hidden.
	 */
	public void showEnemyMoney(float x, float y, int money) {
		currentGold += money;
		// Created with "0" and then set to the price. It uses the shared digit map, which covers
		// only the characters 0 to 9.
		AtlasLabel getBugAtlasLabel = (AtlasLabel) AtlasLabel.make("0", numberTexture2D, charMap).autoRelease();
		getBugAtlasLabel.setPosition(x, y);
		getBugAtlasLabel.setScale(atlasLabelScale);
		getBugAtlasLabel.setText(String.valueOf(money));
		addChild(getBugAtlasLabel);
		MoveBy moveBy = (MoveBy) MoveBy.make(1.2f, 0, 80).autoRelease();
		Hide hide = (Hide) Hide.make().autoRelease();
		Sequence seq = (Sequence) Sequence.make(moveBy, hide).autoRelease();
		getBugAtlasLabel.runAction(seq);
		moneyAtlasLabels.add(getBugAtlasLabel);
	}

	/**
	 * Two-pass sweep. The first pass collects labels whose Hide action has run, and the second
	 * removes them from moneyAtlasLabels and the layer. Collecting first avoids changing the list
	 * while iterating it. Each label's actions are stopped before removeChild, which is called
	 * with cleanup true.
	 */
	public void clearMoneyAtlasLabel() {
		if (moneyAtlasLabels.size() > 0) {
			for (AtlasLabel getBugAtlasLabel : moneyAtlasLabels) {
				if (!getBugAtlasLabel.isVisible()) {
					delMoneyAtlasLabels.add(getBugAtlasLabel);
				}
			}
		}
		if (delMoneyAtlasLabels.size() > 0) {
			moneyAtlasLabels.removeAll(delMoneyAtlasLabels);
			for (AtlasLabel getBugAtlasLabel : delMoneyAtlasLabels) {
				getBugAtlasLabel.stopAllActions();
				removeChild(getBugAtlasLabel, true);
			}
			// The staging list is emptied so the next sweep starts fresh.
			delMoneyAtlasLabels.clear();
		}

	}

	/**
	 * Plays a blast at a dead enemy's position. The style is a random value from 1 to 6 drawn from
	 * SystemUtil.RANDOM, so enemyType does not affect it.
	 */
	public void showEnemyBlast(float x, float y, EnemyEnum enemyType) {
		showBlast(x, y, SystemUtil.RANDOM.nextInt(6) + 1);
	}

	/**
	 * Starts the sprite on frame 0 of the chosen blast type so it shows the right image from the
	 * start, plays that type's four frames once and then hides it. clearBlast detaches it later.
	 * blastType must be BLAST_TYPE_1 to BLAST_TYPE_6 to match an animation.
	 */
	public void showBlast(float x, float y, int blastType) {
		Float blastScale = 0.8f;
		Sprite blastSprite = (Sprite) Sprite.make(blastAnimTexture2D, SystemUtil.frameAt(0, blastType, BLAST_ITEM_WIDTH,
				BLAST_ITEM_HEIGHT)).autoRelease();
		blastSprite.setScale(blastScale);
		blastSprite.setPosition(x, y);
		addChild(blastSprite);
		Animate getBugAnimate = null;
		switch (blastType) {
		case BLAST_TYPE_1:
			getBugAnimate = (Animate) Animate.make(blast1Animation).autoRelease();
			break;
		case BLAST_TYPE_2:
			getBugAnimate = (Animate) Animate.make(blast2Animation).autoRelease();
			break;
		case BLAST_TYPE_3:
			getBugAnimate = (Animate) Animate.make(blast3Animation).autoRelease();
			break;
		case BLAST_TYPE_4:
			getBugAnimate = (Animate) Animate.make(blast4Animation).autoRelease();
			break;
		case BLAST_TYPE_5:
			getBugAnimate = (Animate) Animate.make(blast5Animation).autoRelease();
			break;
		case BLAST_TYPE_6:
			getBugAnimate = (Animate) Animate.make(blast6Animation).autoRelease();
			break;
		default:
			break;
		}
		Hide hide = (Hide) Hide.make().autoRelease();
		Sequence seq = (Sequence) Sequence.make(getBugAnimate, hide).autoRelease();
		blastSprite.runAction(seq);
		blasts.add(blastSprite);
	}

	/**
	 * The same two-pass sweep as clearMoneyAtlasLabel, for blast sprites that have finished their
	 * animation and been hidden.
	 */
	public void clearBlast() {
		if (blasts.size() > 0) {
			for (Sprite blast : blasts) {
				if (!blast.isVisible()) {
					delBlasts.add(blast);
				}
			}
		}
		if (delBlasts.size() > 0) {
			blasts.removeAll(delBlasts);
			for (Sprite blast : delBlasts) {
				blast.stopAllActions();
				removeChild(blast, true);
			}
			delBlasts.clear();
		}
	}

	/**
	 * Starts a skill. It blocks touches, adds a full-screen sprite that plays the skill's
	 * animation and then hides, and plays the skill's sound. It then schedules excuteDaojuAction
	 * to apply the effect after 1 s for light, 1.6 s for ice or 1.5 s for boom. Touches stay
	 * blocked until that call runs, and daoJuLv is passed through unchanged to set the effect's
	 * strength.
	 */
	public void showDaojuEffect(DaoJuEnum daoJuType, int daoJuLv) {
		canNotTouchEvent = true;
		Sprite daoJuSprite = null;
		Sequence seq = null;
		int daoJuId = 0;
		// The default delay of 1 s is the one light keeps; ice and boom override it.
		float delayTime = 1;
		switch (daoJuType) {
		case light:
			daoJuId = DAO_JU_LIGHT;
			daoJuSprite = (Sprite) Sprite.make(daojuLightTexture2D, WYRect.make(0, 0, DaoJu_LIGHT_ITEM_WIDTH,
					DaoJu_LIGHT_ITEM_HEIGHT)).autoRelease();
			daoJuSprite.setPosition(wySize.width / 2, wySize.height / 2);
			// setContentSize to the window size with setAutoFit makes the skill frame cover the
			// whole screen, centred by the position set above.
			daoJuSprite.setContentSize(wySize.width, wySize.height);
			daoJuSprite.setAutoFit(true);
			Animate daoJuLightAnimate = (Animate) Animate.make(daojuLightAnimation).autoRelease();
			Hide hide2 = (Hide) Hide.make().autoRelease();
			seq = (Sequence) Sequence.make(daoJuLightAnimate, daoJuLightAnimate, hide2).autoRelease();
			if (SystemUtil.isSoundOpen) {
				AudioManager.playEffect(R.raw.daoju_light);
			}
			break;
		case ice:
			daoJuId = DAO_JU_ICE;
			daoJuSprite = (Sprite) Sprite.make(daojuIceTexture2D, WYRect.make(0, 0, DaoJu_ICE_ITEM_WIDTH,
					DaoJu_ICE_ITEM_HEIGHT)).autoRelease();
			daoJuSprite.setPosition(wySize.width / 2, wySize.height / 2);
			daoJuSprite.setContentSize(wySize.width, wySize.height);
			daoJuSprite.setAutoFit(true);
			Animate daoJuIceAnimate = (Animate) Animate.make(daojuIceAnimation).autoRelease();
			Hide hide1 = (Hide) Hide.make().autoRelease();
			seq = (Sequence) Sequence.make(daoJuIceAnimate, daoJuIceAnimate, daoJuIceAnimate, hide1).autoRelease();
			delayTime = 1.6f;
			if (SystemUtil.isSoundOpen) {
				AudioManager.playEffect(R.raw.daoju_ice);
			}
			break;
		case boom:
			daoJuId = DAO_JU_FIRE;
			daoJuSprite = (Sprite) Sprite.make(daojuBoomTexture2D, WYRect.make(0, 0, DaoJu_BOOM_ITEM_WIDTH,
					DaoJu_BOOM_ITEM_HEIGHT)).autoRelease();
			daoJuSprite.setPosition(wySize.width / 2, wySize.height / 2);
			daoJuSprite.setContentSize(wySize.width, wySize.height);
			daoJuSprite.setAutoFit(true);
			Animate daoJuBoomAnimate = (Animate) Animate.make(daojuBoomAnimation).autoRelease();
			Hide hide0 = (Hide) Hide.make().autoRelease();
			seq = (Sequence) Sequence.make(daoJuBoomAnimate, daoJuBoomAnimate, hide0).autoRelease();
			delayTime = 1.5f;
			if (SystemUtil.isSoundOpen) {
				AudioManager.playEffect(R.raw.daoju_boom);
			}
			break;
		default:
			break;
		}
		daoJuSprite.runAction(seq);
		addChild(daoJuSprite);
		// The TargetSelector calls excuteDaojuAction(float,int,int) once, after delayTime seconds,
		// passing 0f, the skill id and the level.
		scheduleOnce(new TargetSelector(this, "excuteDaojuAction(float,int,int)", new Object[] { 0f, daoJuId, daoJuLv }), delayTime);
	}

	/**
	 * Applies a skill once its animation delay ends. Light deals 50 per level and fire 60 per
	 * level to every enemy on screen, so level 2 gives 100 and 120. Ice calls slow with the level
	 * on each enemy on screen. Only enemies present at this moment are affected; ones spawned
	 * later are not slowed. Touches are unblocked at the end.
	 */
	public void excuteDaojuAction(float dt, int daoJuId, int daoJuLv) {
		switch (daoJuId) {
		case DAO_JU_LIGHT:
			hurtAllCurrentEnemy(50 * daoJuLv);
			break;
		case DAO_JU_ICE:
			for (Enemy bug : currentEnemyList) {
				bug.slow(daoJuLv);
			}
			break;
		case DAO_JU_FIRE:
			hurtAllCurrentEnemy(60 * daoJuLv);
			break;

		default:
			break;
		}
		canNotTouchEvent = false;
	}

	/**
	 * Deals the same damage to every enemy on screen. Kills are only queued in delEnemyList here.
	 * The next checkUpdate calls clearDelEnemy before any collision or escape check, so a killed
	 * enemy is neither hit again nor counted as escaped.
	 */
	public void hurtAllCurrentEnemy(int hurtLife) {
		// One hit sound per skill use, played even when no enemy is on screen.
		if (SystemUtil.isSoundOpen) {
			AudioManager.playEffect(R.raw.get1);
		}
		if (currentEnemyList.size() > 0) {
			for (Enemy bug : currentEnemyList) {
				bug.hurtLife(hurtLife);
				// A kill here pays out and shows a blast exactly as an arrow kill does in
				// checkUpdate.
				if (bug.life <= 0) {
					// 可移除当前虫
					showEnemyMoney(bug.getPositionX(), bug.getPositionY(), bug.price);
					showEnemyBlast(bug.getPositionX(), bug.getPositionY(), bug.enemyType);
					if (SystemUtil.isSoundOpen) {
						new Thread() {
							public void run() {
								AudioManager.playEffect(R.raw.get2);
							}
						}.start();
					}
					delEnemyList.add(bug);
				}
					
			}
		}
	}

	/**
	 * Removes the queued enemies from currentEnemyList and from the layer, stopping their actions
	 * first, then empties the queue. checkUpdate calls it twice per tick, once after the hit tests
	 * and once after the escape tests.
	 */
	public void clearDelEnemy() {
		if (delEnemyList.size() > 0) {
			currentEnemyList.removeAll(delEnemyList);
			// 实现销毁刚打死的虫
			for (Enemy bug : delEnemyList) {
				bug.stopAllActions();
				removeChild(bug, true);
			}
			delEnemyList.clear();
		}
	}

	/**
	 * Removes the queued arrows from jianList and the layer, stopping their movement first, then
	 * empties the queue. Once jianList is empty, wyTouchesBegan can fire again.
	 */
	public void clearDelJian() {
		if (delJianList.size() > 0) {
			jianList.removeAll(delJianList);
			for (Sprite jianSprite : delJianList) {
				jianSprite.stopAllActions();
				removeChild(jianSprite, true);
			}
			delJianList.clear();
		}
	}

	/**
	 * Applies a colour matrix with saturation 0, which turns the texture grey. The texture is
	 * static and shared, so every sprite drawing it turns grey, and the filter stays until
	 * clearTexture2DEffect runs on that texture.
	 */
	public void makeTexture2DBlack(Texture2D texture2d) {
		ColorMatrix colorMatrix = (ColorMatrix) ColorMatrix.make().autoRelease();
		colorMatrix.setSaturation(0);
		ColorMatrixColorFilter colorMatrixColorFilter = (ColorMatrixColorFilter) ColorMatrixColorFilter
				.make(colorMatrix).autoRelease();
		texture2d.setColorFilter(colorMatrixColorFilter);
		texture2d.applyFilter();
	}

	/**
	 * Drops any colour filter and reapplies it, restoring the texture's own colours. The
	 * constructor calls it on each skill icon texture.
	 */
	public void clearTexture2DEffect(Texture2D texture2d) {
		texture2d.setColorFilter(null);
		texture2d.applyFilter();
	}

	/**
	 * Handles taps. Unless a skill is playing, a tap on a usable skill icon starts that skill, and
	 * a tap anywhere else fires a volley from the hero towards the touch point. Icons are tested
	 * in the order fire, ice, light, and a tap on a used icon does nothing. The method returns
	 * true, claiming every touch.
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		if (!canNotTouchEvent) {
			// Converts the Android touch position to the engine's GL coordinates, the space that
			// the bounding boxes and the hero position use.
			WYPoint point = Director.getInstance().convertToGL(event.getX(), event.getY());
			if (iconFireJiNeng.getBoundingBoxRelativeToWorld().containsPoint(point)) {
				if (iconFireJiNeng.canUse) {
					showDaojuEffect(DaoJuEnum.boom, lv.fireLv);
					makeTexture2DBlack(iconFireTexture2D);
					iconFireJiNeng.canUse = false;
				}
			} else if (iconIceJiNeng.getBoundingBoxRelativeToWorld().containsPoint(point)) {
				if (iconIceJiNeng.canUse) {
					showDaojuEffect(DaoJuEnum.ice, lv.iceLv);
					makeTexture2DBlack(iconIceTexture2D);
					iconIceJiNeng.canUse = false;
				}
			} else if (iconLightJiNeng.getBoundingBoxRelativeToWorld().containsPoint(point)) {
				if (iconLightJiNeng.canUse) {
					showDaojuEffect(DaoJuEnum.light, lv.lightLv);
					makeTexture2DBlack(iconLightTexture2D);
					iconLightJiNeng.canUse = false;
				}
			} else {
				// 不在三个技能图标上，就朝触点方向发射攻击
				Float angle = (float) SystemUtil.getAngle(heroSprite.getPositionX(), heroSprite.getPositionY(), point.x,
						point.y);
				// Converts getAngle's result: a non-negative angle a becomes 360 - a and a
				// negative one becomes -a. So 30 becomes 330 and -45 becomes 45.
				if (angle >= 0) {
					angle = 360 - angle;
				} else {
					angle = -angle;
				}
				// A new volley fires only when every arrow of the last one is gone, so taps in
				// between do nothing.
				if (jianList.size() == 0) {
					playOnceAnimation(heroSprite, heroFireAnimation);
					if (SystemUtil.isSoundOpen) {
						AudioManager.playEffect(R.raw.arrow_shot);
					}
					// multipleLv arrows fan around the aim. The first flies straight, odd i flies
					// at angle - 2i and even i at angle + 2i. With multipleLv 4 and an aim of 90,
					// that gives 90, 88, 94 and 84 degrees.
					for (int i = 0; i < lv.multipleLv; i++) {
						int jianAngle;
						if (i == 0) {
							jianAngle = angle.intValue();
						} else {
							if (i % 2 == 0) {
								jianAngle = angle.intValue() + i * 2;
							} else {
								jianAngle = angle.intValue() - i * 2;
							}
						}
						Sprite jianSprite = (Sprite) Sprite.make(jianTexture2D).autoRelease();
						jianSprite.setPosition(heroSprite.getPositionX(), heroSprite.getPositionY());
						jianSprite.setScale(0.5f);
						addChild(jianSprite);
						// Arrow speed is JIAN_BASE_SPEED + 50 * speedLv, which is 350 at level 1.
						// The angle is truncated to an int before it gets here.
						MoveByAngle moveByAngle = (MoveByAngle) MoveByAngle.make(100, jianAngle, JIAN_BASE_SPEED + lv.speedLv * 50).autoRelease();
						moveByAngle.setPinPoint(heroSprite.getPositionX(), heroSprite.getPositionY());
						moveByAngle.setPinAngleDelta(180);
						jianSprite.runAction(moveByAngle);
						// Tracked so checkUpdate can test it for hits and drop it once it is off
						// screen.
						jianList.add(jianSprite);
					}
				}
			}

		}
		return true;
	}

	/**
	 * Claims touch-end events as well, and does nothing with them.
	 */
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		return true;
	}

	/**
	 * Wraps the animation in RepeatForever, so it loops on the sprite until that sprite's actions
	 * are stopped.
	 */
	public void repeatForeverAnimation(Sprite sprite, Animation animation) {
		Animate animate = (Animate) Animate.make(animation).autoRelease();
		sprite.runAction((Action) RepeatForever.make(animate).autoRelease());
	}

	/**
	 * Plays an animation once; wyTouchesBegan uses it for the hero's firing pose.
	 */
	public void playOnceAnimation(Sprite sprite, Animation animation) {
		Animate animate = (Animate) Animate.make(animation).autoRelease();
		sprite.runAction(animate);
	}

	/**
	 * Callback required by INodeVirtualMethods; this layer needs no custom drawing, since
	 * setNoDraw is set in the constructor.
	 */
	@Override
	public void jDraw() {
	}

	@Override
	public void jOnEnter() {
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
	}

	/**
	 * Stops the Scheduler timer when the layer leaves the scene. Without this, checkUpdate would
	 * go on being called on a detached layer.
	 */
	@Override
	public void jOnExit() {
		System.out.println("jOnExit()");
		Scheduler.getInstance().unschedule(timer);
	}
}
