/*
 * Builds a shop screen where the player spends one stage's saved gold to raise seven upgrade
 * levels and then starts that stage. The constructor reads the gold and all seven levels from
 * SharedPreferences, using keys that end in the stage id. It loads the shared static textures
 * through initResource and lays out the header and buttons, then calls addIcon to build a grid of
 * seven entries; slot i of every per-entry array matches the index constants. A touch on an icon
 * stores the choice in currentIndex and moves a highlight onto it. The upgrade button prices that
 * choice with calculateUpdateMoney and, when gold suffices, update deducts the gold, raises the
 * level, refreshes the labels and commits both values; the next button swaps in a GameScene for
 * the same id.
 */
package com.calnenex.tafang3.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.calnenex.tafang3.R;
import com.calnenex.tafang3.model.Lv;
import com.calnenex.tafang3.model.OptionEnum;
import com.calnenex.tafang3.util.SystemUtil;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

// 游戏升级场景
public class UpdateSence extends Scene {

	/**
	 * The indices 0 to 6 select an entry in every per-entry array and in UPDATE_MONEY. They must
	 * stay in the order addIcon fills the slots, because update writes to lvLabel and
	 * moneyAtlasLabel by these constants.
	 */
	public static final int POWER_INDEX = 0; // 增加子弹的威力
	private static final int SPEED_INDEX = 1; // 增加子弹的速度
	private static final int MULTIPLE_INDEX = 2; // 增加子弹的射出数量
	private static final int LIFE_INDEX = 3; // 增加生命
	private static final int FIRE_INDEX = 4; // 火系魔法威力
	private static final int ICE_INDEX = 5; // 冰系减速效果
	private static final int LIGHT_INDEX = 6; // 电系魔法威力

	/**
	 * Maps digit characters to cells of the number texture. It is built once in initResource and
	 * shared by every AtlasLabel on this screen.
	 */
	private static CharMap charMap;

	// 升级各个项需要的金币
	private static Integer[] UPDATE_MONEY = { 110, 80, 600, 70, 60, 40, 50 };

	// 各种图片的缩放比
	private static Float iconScale = 0.5f;
	/**
	 * These factors are used both in setScale and in the width and height terms of the layout
	 * offsets, so changing one also moves the sprites placed beside that element.
	 */
	private static Float updateScale = 0.4f;
	private static Float lvScale = 0.8f;
	private static Float atlasLabelScale = 0.3f;

	// 背景图片
	private static Texture2D backTexture2D;
	/**
	 * All textures are static and created lazily in initResource, so they load once and are reused
	 * by every instance of this scene.
	 */
	private static Texture2D currentGoldTexture2D;
	private static Texture2D numberTexture2D;
	private static Texture2D updateTexture2D;
	private static Texture2D iconSelectTexture2D;
	private static Texture2D lvTexture2D;
	private static Texture2D iconPowerTexture2D;
	private static Texture2D iconSpeedTexture2D;
	private static Texture2D iconMultipleTexture2D;
	private static Texture2D iconLifeTexture2D;
	private static Texture2D iconFireTexture2D;
	private static Texture2D iconIceTexture2D;
	private static Texture2D iconLightTexture2D;

	/**
	 * Read once in the constructor. Every position set in the constructor and in addIcon comes
	 * from it, so it must be assigned before addIcon runs.
	 */
	private WYSize wySize;
	/**
	 * Read in the constructor and written in update. Every key is an OptionEnum name followed by
	 * the stage id, so each stage keeps its own gold and levels.
	 */
	private SharedPreferences sharedPreferences;

	private WYColor3B lvLabelColor = WYColor3B.make(0, 0, 0); // 颜色

	/**
	 * The stage id is appended to every preference key and passed on to GameScene when play
	 * starts.
	 */
	private int id; // 选中的是哪个关卡

	/**
	 * Holds the seven levels loaded in the constructor; update raises one of them per successful
	 * upgrade.
	 */
	private Lv lv; // 等级管理类
	/**
	 * In-memory copy of the saved gold. Only update lowers it, and update writes the new value
	 * back at once.
	 */
	private int currentGold; // 当前的金币
	private AtlasLabel currentGoldAtlasLabel;
	/**
	 * Holds at most one highlight sprite, because addSelectIcon removes the old one before it
	 * creates a new one.
	 */
	private Sprite selectIconSprite;
	/**
	 * Stays null until the first icon touch. A boxed Integer is used so that null can mean nothing
	 * selected, and onUpdateButtonClicked checks for it before the switch unboxes it.
	 */
	private Integer currentIndex;
	private Label updateExplainLabel;

	/**
	 * Each array has seven slots, one per index constant, and addIcon fills every slot. Touch
	 * handling and update assume all slots are already set.
	 */
	private Sprite[] iconSprite = new Sprite[7]; // 升级条目icon
	private Sprite[] updateSprite = new Sprite[7]; // 升级money样式
	private AtlasLabel[] moneyAtlasLabel = new AtlasLabel[7];
	private Sprite[] lvSprite = new Sprite[7]; // 等级样式
	private Label[] lvLabel = new Label[7];

	public UpdateSence(int id) {

		// The steps run in a fixed order. Textures load first because every Sprite.make below uses
		// them. The window size, gold and levels come next because addIcon, called last, reads
		// wySize and lv for positions, prices and level text.
		autoRelease(true);

		// 初始化资源
		initResource();

		// 设置可以触摸屏幕
		setTouchEnabled(true);

		this.id = id;
		wySize = Director.getInstance().getWindowSize(); // 窗口的大小

		// 读取配置文件
		sharedPreferences = Director
				.getInstance()
				.getContext()
				.getSharedPreferences(OptionEnum.PREFS_NAME.getName(),
						Context.MODE_PRIVATE);

		// 获取当前的金币
		currentGold = sharedPreferences.getInt(
				OptionEnum.USER_SCORE.getName() + id, 0);

		// 初始化各个项的等级
		lv = new Lv();
		// A missing key gives level 1, so a stage that was never upgraded shows level 1 and prices
		// for level 2.
		lv.fireLv = sharedPreferences.getInt(
				OptionEnum.FIRE_LV.getName() + id, 1);
		lv.iceLv = sharedPreferences.getInt(OptionEnum.ICE_LV.getName() + id, 1);
		lv.lightLv = sharedPreferences.getInt(
				OptionEnum.LIGHT_LV.getName() + id, 1);
		lv.speedLv = sharedPreferences.getInt(
				OptionEnum.SPEED_LV.getName() + id, 1);
		lv.powerLv = sharedPreferences.getInt(
				OptionEnum.POWER_LV.getName() + id, 1);
		lv.multipleLv = sharedPreferences.getInt(OptionEnum.MULTIPLE_LV
				.getName() + id, 1);
		lv.lifeLv = sharedPreferences.getInt(OptionEnum.LIFE_LV.getName() + id,
				1);

		// 添加背景
		TiledSprite tiledSprite = (TiledSprite) TiledSprite.make(backTexture2D).autoRelease();
		// Tiling is off in both directions and stretching is on, so the single background image is
		// scaled to cover the scene.
		tiledSprite.setTileDirection(false, false);
		tiledSprite.setStretch(true);
		addChild(tiledSprite);

		// 添加当前游戏中的金币
		Float currentGoldScale = 0.4f;
		Sprite currentGoldSprite = (Sprite) Sprite.make(currentGoldTexture2D)
				.autoRelease();
		currentGoldSprite.setScale(currentGoldScale);
		// The y value is measured on a reference layout 480 units high and scaled to the window
		// height. On a 480-high window the sprite sits at 480 - 48 = 432.
		currentGoldSprite.setPosition(wySize.width / 15, wySize.height
				- wySize.height / 480 * 48);
		addChild(currentGoldSprite);
		currentGoldAtlasLabel = (AtlasLabel) AtlasLabel.make("0", numberTexture2D, charMap)
				.autoRelease();
		currentGoldAtlasLabel.setAnchorPercent(0, 0.5f);
		// The x value adds half the coin's scaled width plus 15. With the coin centred on its
		// position, the left-anchored label therefore starts just past the coin on the same row.
		currentGoldAtlasLabel.setPosition(currentGoldSprite.getPositionX()
				+ currentGoldSprite.getWidth() * currentGoldScale / 2 + 15,
				currentGoldSprite.getPositionY());
		currentGoldAtlasLabel.setScale(atlasLabelScale);
		// Replaces the placeholder "0" with the gold loaded from preferences.
		currentGoldAtlasLabel.setText("" + currentGold);
		addChild(currentGoldAtlasLabel);

		// 添加开始游戏按钮
		TargetSelector startTargetSelector = new TargetSelector(this,
				"onPlayButtonClicked(float,int)", new Object[] { 0.0f,
						id });
		// The selector names onPlayButtonClicked by its signature string and binds 0.0f and id as
		// its arguments. Renaming that method or changing its parameter list needs the same change
		// in the string.
		Button startGameButton = (Button) Button.make(R.drawable.button_next_up,
				R.drawable.button_next_down, R.drawable.button_next_up,
				R.drawable.button_next_up, startTargetSelector).autoRelease();
		// Anchored at its right edge and centre, so the button ends 20 units from the window's
		// right edge on the gold row.
		startGameButton.setAnchorPercent(1.0f, 0.5f);
		startGameButton.setScale(0.41f);
		startGameButton.setPosition(wySize.width - 20,
				currentGoldSprite.getPositionY());
		addChild(startGameButton);

		// 添加升级按钮
		TargetSelector updateTargetSelector = new TargetSelector(this,
				"onUpdateButtonClicked(float)", new Object[] { 0.0f });
		// This local shadows the static updateScale (0.4) for the rest of the constructor, so the
		// upgrade button and the explanation label's offset use 0.7.
		Float updateScale = 0.7f;
		Button updateButton = (Button) Button.make(R.drawable.button_upgrade_up,
				R.drawable.button_upgrade_down, R.drawable.button_upgrade_up,
				R.drawable.button_upgrade_up, updateTargetSelector)
				.autoRelease();
		updateButton.setAnchorPercent(0.0f, 0.5f);
		updateButton.setScale(updateScale);
		// Uses the same reference-height rule as the gold row. On a 480-high window the button
		// sits at y = 480 - 441 = 39, near the bottom.
		updateButton.setPosition(wySize.width / 15, wySize.height
				- wySize.height / 480 * 441);
		addChild(updateButton);
		// Starts empty. The touch and upgrade handlers write selection hints and results into it.
		updateExplainLabel = (Label) Label.make("", 17).autoRelease();
		updateExplainLabel.setColor(WYColor3B.make(0, 0, 0));
		updateExplainLabel.setAnchorPercent(0f, 0.5f);
		// The upgrade button is anchored at its left edge, so the label starts 20 units past the
		// button's scaled width.
		updateExplainLabel.setPosition(updateButton.getPositionX()
				+ updateButton.getWidth() * updateScale + 20,
				updateButton.getPositionY());
		addChild(updateExplainLabel);
		// 添加升级条目
		addIcon();
	}

	// 初始化资源
	static public void initResource() {
		// 背景图片
		if (backTexture2D == null) {
			// Each texture is created only while its static field is null, so repeated calls reuse
			// the objects already created.
			backTexture2D = Texture2D.makeJPG(R.drawable.shop_bg);
		}
		if (currentGoldTexture2D == null) {
			currentGoldTexture2D = Texture2D.makePNG(R.drawable.money);
		}
		if (numberTexture2D == null) {
			numberTexture2D = Texture2D.makePNG(R.drawable.add_num);
		}
		if (charMap == null) {
			charMap = CharMap.make();
			// Digit glyphs sit side by side in one strip, each cell 33 by 38 dp, so digit n starts
			// at x = 33n dp; for example, '7' starts at 231. resolveDp converts each dp value for
			// the device.
			charMap.mapChar(
					WYRect.make(0, 0,
							ResolutionIndependent.resolveDp(33),
							ResolutionIndependent.resolveDp(38)), '0');
			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(33), 0,
							ResolutionIndependent.resolveDp(33),
							ResolutionIndependent.resolveDp(38)), '1');
			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(66), 0,
							ResolutionIndependent.resolveDp(33),
							ResolutionIndependent.resolveDp(38)), '2');
			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(99), 0,
							ResolutionIndependent.resolveDp(33),
							ResolutionIndependent.resolveDp(38)), '3');
			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(132), 0,
							ResolutionIndependent.resolveDp(33),
							ResolutionIndependent.resolveDp(38)), '4');
			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(165), 0,
							ResolutionIndependent.resolveDp(33),
							ResolutionIndependent.resolveDp(38)), '5');
			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(198), 0,
							ResolutionIndependent.resolveDp(33),
							ResolutionIndependent.resolveDp(38)), '6');
			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(231), 0,
							ResolutionIndependent.resolveDp(33),
							ResolutionIndependent.resolveDp(38)), '7');
			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(264), 0,
							ResolutionIndependent.resolveDp(33),
							ResolutionIndependent.resolveDp(38)), '8');
			charMap.mapChar(
					WYRect.make(ResolutionIndependent.resolveDp(297), 0,
							ResolutionIndependent.resolveDp(33),
							ResolutionIndependent.resolveDp(38)), '9');
		}
		if (updateTexture2D == null) {
			updateTexture2D = Texture2D.makePNG(R.drawable.target);
		}
		if (lvTexture2D == null) {
			lvTexture2D = Texture2D.makePNG(R.drawable.lv);
		}
		if (iconSelectTexture2D == null) {
			iconSelectTexture2D = Texture2D
					.makePNG(R.drawable.logo_select);
		}
		if (iconPowerTexture2D == null) {
			iconPowerTexture2D = Texture2D
					.makePNG(R.drawable.logo_strength);
		}
		if (iconSpeedTexture2D == null) {
			iconSpeedTexture2D = Texture2D
					.makePNG(R.drawable.logo_agility);
		}
		if (iconLifeTexture2D == null) {
			iconLifeTexture2D = Texture2D
					.makePNG(R.drawable.logo_defender);
		}
		if (iconMultipleTexture2D == null) {
			iconMultipleTexture2D = Texture2D
					.makePNG(R.drawable.logo_multiple_arrows);
		}
		if (iconFireTexture2D == null) {
			iconFireTexture2D = Texture2D
					.makePNG(R.drawable.logo_fire);
		}
		if (iconIceTexture2D == null) {
			iconIceTexture2D = Texture2D
					.makePNG(R.drawable.logo_ice);
		}
		if (iconLightTexture2D == null) {
			iconLightTexture2D = Texture2D
					.makePNG(R.drawable.logo_light);
		}
	}

	// 添加升级条目
	public void addIcon() {
		// 添加升级条目的图标
		iconSprite[0] = (Sprite) Sprite.make(iconPowerTexture2D).autoRelease();
		// Builds four layers per entry in slot order 0 to 6: the icon, a price badge below it, a
		// price label beside the badge, and a level marker with its number to the right of the
		// icon. Each later layer is placed from the earlier sprite in the same slot, so the icons
		// must be positioned first.
		iconSprite[0].setScale(iconScale);
		iconSprite[0].setAnchorPercent(0f, 0.5f);
		// Icons form a grid. Slots 0 to 2 use x = width/18, slots 3 to 5 use width/18*6.5, and
		// slot 6 uses width/18*12. The rows sit at 130, 230 and 330 on the 480-unit reference
		// height.
		iconSprite[0].setPosition(wySize.width / 18, wySize.height
				- wySize.height / 480 * 130);
		addChild(iconSprite[0]);

		iconSprite[1] = (Sprite) Sprite.make(iconSpeedTexture2D).autoRelease();
		iconSprite[1].setScale(iconScale);
		iconSprite[1].setAnchorPercent(0f, 0.5f);
		iconSprite[1].setPosition(wySize.width / 18, wySize.height
				- wySize.height / 480 * 230);
		addChild(iconSprite[1]);

		iconSprite[2] = (Sprite) Sprite.make(iconMultipleTexture2D)
				.autoRelease();
		iconSprite[2].setScale(iconScale);
		iconSprite[2].setAnchorPercent(0f, 0.5f);
		iconSprite[2].setPosition(wySize.width / 18, wySize.height
				- wySize.height / 480 * 330);
		addChild(iconSprite[2]);

		iconSprite[3] = (Sprite) Sprite.make(iconLifeTexture2D).autoRelease();
		iconSprite[3].setScale(iconScale);
		iconSprite[3].setAnchorPercent(0f, 0.5f);
		iconSprite[3].setPosition(wySize.width / 18 * 6.5f, wySize.height
				- wySize.height / 480 * 130);
		addChild(iconSprite[3]);

		iconSprite[4] = (Sprite) Sprite.make(iconFireTexture2D).autoRelease();
		iconSprite[4].setScale(iconScale);
		iconSprite[4].setAnchorPercent(0f, 0.5f);
		iconSprite[4].setPosition(wySize.width / 18 * 6.5f, wySize.height
				- wySize.height / 480 * 230);
		addChild(iconSprite[4]);

		iconSprite[5] = (Sprite) Sprite.make(iconIceTexture2D).autoRelease();
		iconSprite[5].setScale(iconScale);
		iconSprite[5].setAnchorPercent(0f, 0.5f);
		iconSprite[5].setPosition(wySize.width / 18 * 6.5f, wySize.height
				- wySize.height / 480 * 330);
		addChild(iconSprite[5]);

		iconSprite[6] = (Sprite) Sprite.make(iconLightTexture2D).autoRelease();
		iconSprite[6].setScale(iconScale);
		iconSprite[6].setAnchorPercent(0f, 0.5f);
		// Slot 6 is the only entry in the third column, on the top row.
		iconSprite[6].setPosition(wySize.width / 18 * 12, wySize.height
				- wySize.height / 480 * 130);
		addChild(iconSprite[6]);

		// 添加升级所需金币的样式
		updateSprite[0] = (Sprite) Sprite.make(updateTexture2D).autoRelease();
		updateSprite[0].setScale(updateScale);
		updateSprite[0].setAnchorPercent(0f, 0.5f);
		// The badge is indented by a fifth of the icon's scaled width. Its y is the icon's centre
		// minus half the icon's scaled height, minus half its own scaled height, minus 2. With
		// both anchored at mid-height, the badge's top edge sits 2 units below the icon's bottom
		// edge.
		updateSprite[0].setPosition(iconSprite[0].getPositionX()
				+ iconSprite[0].getWidth() * iconScale / 5, iconSprite[0]
				.getPositionY()
				- iconSprite[0].getHeight() * iconScale / 2
				- updateSprite[0].getHeight() * updateScale / 2 - 2);
		addChild(updateSprite[0]);

		updateSprite[1] = (Sprite) Sprite.make(updateTexture2D).autoRelease();
		updateSprite[1].setScale(updateScale);
		updateSprite[1].setAnchorPercent(0f, 0.5f);
		updateSprite[1].setPosition(iconSprite[1].getPositionX()
				+ iconSprite[1].getWidth() * iconScale / 5, iconSprite[1]
				.getPositionY()
				- iconSprite[1].getHeight() * iconScale / 2
				- updateSprite[1].getHeight() * updateScale / 2 - 2);
		addChild(updateSprite[1]);

		updateSprite[2] = (Sprite) Sprite.make(updateTexture2D).autoRelease();
		updateSprite[2].setScale(updateScale);
		updateSprite[2].setAnchorPercent(0f, 0.5f);
		updateSprite[2].setPosition(iconSprite[2].getPositionX()
				+ iconSprite[2].getWidth() * iconScale / 5, iconSprite[2]
				.getPositionY()
				- iconSprite[2].getHeight() * iconScale / 2
				- updateSprite[2].getHeight() * updateScale / 2 - 2);
		addChild(updateSprite[2]);

		updateSprite[3] = (Sprite) Sprite.make(updateTexture2D).autoRelease();
		updateSprite[3].setScale(updateScale);
		updateSprite[3].setAnchorPercent(0f, 0.5f);
		updateSprite[3].setPosition(iconSprite[3].getPositionX()
				+ iconSprite[3].getWidth() * iconScale / 5, iconSprite[3]
				.getPositionY()
				- iconSprite[3].getHeight() * iconScale / 2
				- updateSprite[3].getHeight() * updateScale / 2 - 2);
		addChild(updateSprite[3]);

		updateSprite[4] = (Sprite) Sprite.make(updateTexture2D).autoRelease();
		updateSprite[4].setScale(updateScale);
		updateSprite[4].setAnchorPercent(0f, 0.5f);
		updateSprite[4].setPosition(iconSprite[4].getPositionX()
				+ iconSprite[4].getWidth() * iconScale / 5, iconSprite[4]
				.getPositionY()
				- iconSprite[4].getHeight() * iconScale / 2
				- updateSprite[4].getHeight() * updateScale / 2 - 2);
		addChild(updateSprite[4]);

		updateSprite[5] = (Sprite) Sprite.make(updateTexture2D).autoRelease();
		updateSprite[5].setScale(updateScale);
		updateSprite[5].setAnchorPercent(0f, 0.5f);
		updateSprite[5].setPosition(iconSprite[5].getPositionX()
				+ iconSprite[5].getWidth() * iconScale / 5, iconSprite[5]
				.getPositionY()
				- iconSprite[5].getHeight() * iconScale / 2
				- updateSprite[5].getHeight() * updateScale / 2 - 2);
		addChild(updateSprite[5]);

		updateSprite[6] = (Sprite) Sprite.make(updateTexture2D).autoRelease();
		updateSprite[6].setScale(updateScale);
		updateSprite[6].setAnchorPercent(0f, 0.5f);
		updateSprite[6].setPosition(iconSprite[6].getPositionX()
				+ iconSprite[6].getWidth() * iconScale / 5, iconSprite[6]
				.getPositionY()
				- iconSprite[6].getHeight() * iconScale / 2
				- updateSprite[6].getHeight() * updateScale / 2 - 2);
		addChild(updateSprite[6]);

		moneyAtlasLabel[0] = (AtlasLabel) AtlasLabel.make("0", numberTexture2D, charMap)
				.autoRelease();
		moneyAtlasLabel[0].setAnchorPercent(0, 0.5f);
		// The price label starts 5 units after the badge's scaled width, on the badge's centre
		// line.
		moneyAtlasLabel[0].setPosition(updateSprite[0].getPositionX()
				+ updateSprite[0].getWidth() * updateScale + 5,
				updateSprite[0].getPositionY());
		moneyAtlasLabel[0].setScale(atlasLabelScale);
		// The label shows the cost of the next level, so level + 1 is passed; power at level 1
		// shows 110 * 2 = 220.
		moneyAtlasLabel[0].setText(""
				+ calculateUpdateMoney(0, lv.powerLv + 1));
		addChild(moneyAtlasLabel[0]);

		moneyAtlasLabel[1] = (AtlasLabel) AtlasLabel.make("0", numberTexture2D, charMap)
				.autoRelease();
		moneyAtlasLabel[1].setAnchorPercent(0, 0.5f);
		moneyAtlasLabel[1].setPosition(updateSprite[1].getPositionX()
				+ updateSprite[1].getWidth() * updateScale + 5,
				updateSprite[1].getPositionY());
		moneyAtlasLabel[1].setScale(atlasLabelScale);
		moneyAtlasLabel[1].setText(""
				+ calculateUpdateMoney(1, lv.speedLv + 1));
		addChild(moneyAtlasLabel[1]);

		moneyAtlasLabel[2] = (AtlasLabel) AtlasLabel.make("0", numberTexture2D, charMap)
				.autoRelease();
		moneyAtlasLabel[2].setAnchorPercent(0, 0.5f);
		moneyAtlasLabel[2].setPosition(updateSprite[2].getPositionX()
				+ updateSprite[2].getWidth() * updateScale + 5,
				updateSprite[2].getPositionY());
		moneyAtlasLabel[2].setScale(atlasLabelScale);
		moneyAtlasLabel[2].setText(""
				+ calculateUpdateMoney(2, lv.multipleLv + 1));
		addChild(moneyAtlasLabel[2]);

		moneyAtlasLabel[3] = (AtlasLabel) AtlasLabel.make("0", numberTexture2D, charMap)
				.autoRelease();
		moneyAtlasLabel[3].setAnchorPercent(0, 0.5f);
		moneyAtlasLabel[3].setPosition(updateSprite[3].getPositionX()
				+ updateSprite[3].getWidth() * updateScale + 5,
				updateSprite[3].getPositionY());
		moneyAtlasLabel[3].setScale(atlasLabelScale);
		moneyAtlasLabel[3].setText(""
				+ calculateUpdateMoney(3, lv.lifeLv + 1));
		addChild(moneyAtlasLabel[3]);

		moneyAtlasLabel[4] = (AtlasLabel) AtlasLabel.make("0", numberTexture2D, charMap)
				.autoRelease();
		moneyAtlasLabel[4].setAnchorPercent(0, 0.5f);
		moneyAtlasLabel[4].setPosition(updateSprite[4].getPositionX()
				+ updateSprite[4].getWidth() * updateScale + 5,
				updateSprite[4].getPositionY());
		moneyAtlasLabel[4].setScale(atlasLabelScale);
		moneyAtlasLabel[4].setText(""
				+ calculateUpdateMoney(4, lv.fireLv + 1));
		addChild(moneyAtlasLabel[4]);

		moneyAtlasLabel[5] = (AtlasLabel) AtlasLabel.make("0", numberTexture2D, charMap)
				.autoRelease();
		moneyAtlasLabel[5].setAnchorPercent(0, 0.5f);
		moneyAtlasLabel[5].setPosition(updateSprite[5].getPositionX()
				+ updateSprite[5].getWidth() * updateScale + 5,
				updateSprite[5].getPositionY());
		moneyAtlasLabel[5].setScale(atlasLabelScale);
		moneyAtlasLabel[5].setText(""
				+ calculateUpdateMoney(5, lv.iceLv + 1));
		addChild(moneyAtlasLabel[5]);

		moneyAtlasLabel[6] = (AtlasLabel) AtlasLabel.make("0", numberTexture2D, charMap)
				.autoRelease();
		moneyAtlasLabel[6].setAnchorPercent(0, 0.5f);
		moneyAtlasLabel[6].setPosition(updateSprite[6].getPositionX()
				+ updateSprite[6].getWidth() * updateScale + 5,
				updateSprite[6].getPositionY());
		moneyAtlasLabel[6].setScale(atlasLabelScale);
		moneyAtlasLabel[6].setText(""
				+ calculateUpdateMoney(6, lv.lightLv + 1));
		addChild(moneyAtlasLabel[6]);

		// 添加lv标记
		lvSprite[0] = (Sprite) Sprite.make(lvTexture2D).autoRelease();
		lvSprite[0].setScale(lvScale);
		lvSprite[0].setAnchorPercent(0f, 0.5f);
		// The level marker starts 3 units after the icon's scaled width, on the icon's centre
		// line.
		lvSprite[0].setPosition(iconSprite[0].getPositionX()
				+ iconSprite[0].getWidth() * iconScale + 3, iconSprite[0]
				.getPositionY());
		addChild(lvSprite[0]);

		lvSprite[1] = (Sprite) Sprite.make(lvTexture2D).autoRelease();
		lvSprite[1].setScale(lvScale);
		lvSprite[1].setAnchorPercent(0f, 0.5f);
		lvSprite[1].setPosition(iconSprite[1].getPositionX()
				+ iconSprite[1].getWidth() * iconScale + 3, iconSprite[1]
				.getPositionY());
		addChild(lvSprite[1]);

		lvSprite[2] = (Sprite) Sprite.make(lvTexture2D).autoRelease();
		lvSprite[2].setScale(lvScale);
		lvSprite[2].setAnchorPercent(0f, 0.5f);
		lvSprite[2].setPosition(iconSprite[2].getPositionX()
				+ iconSprite[2].getWidth() * iconScale + 3, iconSprite[2]
				.getPositionY());
		addChild(lvSprite[2]);

		lvSprite[3] = (Sprite) Sprite.make(lvTexture2D).autoRelease();
		lvSprite[3].setScale(lvScale);
		lvSprite[3].setAnchorPercent(0f, 0.5f);
		lvSprite[3].setPosition(iconSprite[3].getPositionX()
				+ iconSprite[3].getWidth() * iconScale + 3, iconSprite[3]
				.getPositionY());
		addChild(lvSprite[3]);

		lvSprite[4] = (Sprite) Sprite.make(lvTexture2D).autoRelease();
		lvSprite[4].setScale(lvScale);
		lvSprite[4].setAnchorPercent(0f, 0.5f);
		lvSprite[4].setPosition(iconSprite[4].getPositionX()
				+ iconSprite[4].getWidth() * iconScale + 3, iconSprite[4]
				.getPositionY());
		addChild(lvSprite[4]);

		lvSprite[5] = (Sprite) Sprite.make(lvTexture2D).autoRelease();
		lvSprite[5].setScale(lvScale);
		lvSprite[5].setAnchorPercent(0f, 0.5f);
		lvSprite[5].setPosition(iconSprite[5].getPositionX()
				+ iconSprite[5].getWidth() * iconScale + 3, iconSprite[5]
				.getPositionY());
		addChild(lvSprite[5]);

		lvSprite[6] = (Sprite) Sprite.make(lvTexture2D).autoRelease();
		lvSprite[6].setScale(lvScale);
		lvSprite[6].setAnchorPercent(0f, 0.5f);
		lvSprite[6].setPosition(iconSprite[6].getPositionX()
				+ iconSprite[6].getWidth() * iconScale + 3, iconSprite[6]
				.getPositionY());
		addChild(lvSprite[6]);

		// Each label is created with the stage id as its text, but setText below replaces it with
		// the level before the label is added.
		lvLabel[0] = (Label) Label.make("" + id, 16).autoRelease();
		lvLabel[0].setColor(lvLabelColor);
		lvLabel[0].setAnchorPercent(0f, 0.5f);
		// Placed 2 units after the level marker's scaled width.
		lvLabel[0].setPosition(lvSprite[0].getPositionX()
				+ lvSprite[0].getWidth() * lvScale + 2, lvSprite[0]
				.getPositionY());
		lvLabel[0].setText("" + lv.powerLv);
		addChild(lvLabel[0]);

		lvLabel[1] = (Label) Label.make("" + id, 16).autoRelease();
		lvLabel[1].setColor(lvLabelColor);
		lvLabel[1].setAnchorPercent(0f, 0.5f);
		lvLabel[1].setPosition(lvSprite[1].getPositionX()
				+ lvSprite[1].getWidth() * lvScale + 2, lvSprite[1]
				.getPositionY());
		lvLabel[1].setText("" + lv.speedLv);
		addChild(lvLabel[1]);

		lvLabel[2] = (Label) Label.make("" + id, 16).autoRelease();
		lvLabel[2].setColor(lvLabelColor);
		lvLabel[2].setAnchorPercent(0f, 0.5f);
		lvLabel[2].setPosition(lvSprite[2].getPositionX()
				+ lvSprite[2].getWidth() * lvScale + 2, lvSprite[2]
				.getPositionY());
		lvLabel[2].setText("" + lv.multipleLv);
		addChild(lvLabel[2]);

		lvLabel[3] = (Label) Label.make("" + id, 16).autoRelease();
		lvLabel[3].setColor(lvLabelColor);
		lvLabel[3].setAnchorPercent(0f, 0.5f);
		lvLabel[3].setPosition(lvSprite[3].getPositionX()
				+ lvSprite[3].getWidth() * lvScale + 2, lvSprite[3]
				.getPositionY());
		lvLabel[3].setText("" + lv.lifeLv);
		addChild(lvLabel[3]);

		lvLabel[4] = (Label) Label.make("" + id, 16).autoRelease();
		lvLabel[4].setColor(lvLabelColor);
		lvLabel[4].setAnchorPercent(0f, 0.5f);
		lvLabel[4].setPosition(lvSprite[4].getPositionX()
				+ lvSprite[4].getWidth() * lvScale + 2, lvSprite[4]
				.getPositionY());
		lvLabel[4].setText("" + lv.fireLv);
		addChild(lvLabel[4]);

		lvLabel[5] = (Label) Label.make("" + id, 16).autoRelease();
		lvLabel[5].setColor(lvLabelColor);
		lvLabel[5].setAnchorPercent(0f, 0.5f);
		lvLabel[5].setPosition(lvSprite[5].getPositionX()
				+ lvSprite[5].getWidth() * lvScale + 2, lvSprite[5]
				.getPositionY());
		lvLabel[5].setText("" + lv.iceLv);
		addChild(lvLabel[5]);

		lvLabel[6] = (Label) Label.make("" + id, 16).autoRelease();
		lvLabel[6].setColor(lvLabelColor);
		lvLabel[6].setAnchorPercent(0f, 0.5f);
		lvLabel[6].setPosition(lvSprite[6].getPositionX()
				+ lvSprite[6].getWidth() * lvScale + 2, lvSprite[6]
				.getPositionY());
		lvLabel[6].setText("" + lv.lightLv);
		addChild(lvLabel[6]);
	}

	/**
	 * Converts the touch to GL coordinates so it can be compared with world bounding boxes. Icons
	 * are tested in slot order and only the first hit is handled. A touch that hits no icon keeps
	 * the current selection, and every touch is claimed by returning true.
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// 得到点击的点的坐标
		WYPoint clickPoint = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		if (iconSprite[0].getBoundingBoxRelativeToWorld().containsPoint(
				clickPoint)) {
			if (SystemUtil.isSoundOpen) {
				AudioManager.playEffect(R.raw.buttonclick);
			}
			// Each branch sets the hint text, stores the slot's index and moves the highlight to
			// that icon's position.
			updateExplainLabel.setText("增加子弹的威力！");
			currentIndex = POWER_INDEX;
			addSelectIcon(iconSprite[0].getPositionX(),
					iconSprite[0].getPositionY());
		} else if (iconSprite[1].getBoundingBoxRelativeToWorld().containsPoint(
				clickPoint)) {
			if (SystemUtil.isSoundOpen) {
				AudioManager.playEffect(R.raw.buttonclick);
			}
			updateExplainLabel.setText("增加子弹的速度！");
			currentIndex = SPEED_INDEX;
			addSelectIcon(iconSprite[1].getPositionX(),
					iconSprite[1].getPositionY());
		} else if (iconSprite[2].getBoundingBoxRelativeToWorld().containsPoint(
				clickPoint)) {
			if (SystemUtil.isSoundOpen) {
				AudioManager.playEffect(R.raw.buttonclick);
			}
			updateExplainLabel.setText("增加子弹的射出数量！");
			currentIndex = MULTIPLE_INDEX;
			addSelectIcon(iconSprite[2].getPositionX(),
					iconSprite[2].getPositionY());
		} else if (iconSprite[3].getBoundingBoxRelativeToWorld().containsPoint(
				clickPoint)) {
			if (SystemUtil.isSoundOpen) {
				AudioManager.playEffect(R.raw.buttonclick);
			}
			updateExplainLabel.setText("增加您的生命值！");
			currentIndex = LIFE_INDEX;
			addSelectIcon(iconSprite[3].getPositionX(),
					iconSprite[3].getPositionY());
		} else if (iconSprite[4].getBoundingBoxRelativeToWorld().containsPoint(
				clickPoint)) {
			if (SystemUtil.isSoundOpen) {
				AudioManager.playEffect(R.raw.buttonclick);
			}
			updateExplainLabel.setText("火系魔法威力加倍！");
			currentIndex = FIRE_INDEX;
			addSelectIcon(iconSprite[4].getPositionX(),
					iconSprite[4].getPositionY());
		} else if (iconSprite[5].getBoundingBoxRelativeToWorld().containsPoint(
				clickPoint)) {
			if (SystemUtil.isSoundOpen) {
				AudioManager.playEffect(R.raw.buttonclick);
			}
			updateExplainLabel.setText("冰系减速效果加倍！");
			currentIndex = ICE_INDEX;
			addSelectIcon(iconSprite[5].getPositionX(),
					iconSprite[5].getPositionY());
		} else if (iconSprite[6].getBoundingBoxRelativeToWorld().containsPoint(
				clickPoint)) {
			if (SystemUtil.isSoundOpen) {
				AudioManager.playEffect(R.raw.buttonclick);
			}
			updateExplainLabel.setText("电系魔法威力加倍！");
			currentIndex = LIGHT_INDEX;
			addSelectIcon(iconSprite[6].getPositionX(),
					iconSprite[6].getPositionY());
		}

		return true;
	}

	// 添加选中的
	public void addSelectIcon(float x, float y) {
		// Removes the previous highlight first, passing true for cleanup, so exactly one highlight
		// exists after each selection.
		if (selectIconSprite != null) {
			removeChild(selectIconSprite, true);
			selectIconSprite = null;
		}
		selectIconSprite = (Sprite) Sprite.make(iconSelectTexture2D)
				.autoRelease();
		// Uses the icons' scale and left-centre anchor, so at an icon's position it lines up with
		// that icon's left edge and centre line.
		selectIconSprite.setScale(iconScale);
		selectIconSprite.setAnchorPercent(0f, 0.5f);
		selectIconSprite.setPosition(x, y);
		addChild(selectIconSprite);
	}

	// 计算升级需要的金币
	public int calculateUpdateMoney(int index, int updateLv) {

		// Doubles the base price once for each level above 1, giving base * 2^(updateLv - 1). For
		// index 2 and updateLv 3, 600 becomes 1200 and then 2400. When updateLv is 1 or less the
		// loop does not run and the base price is returned. The index must be in 0 to 6.
		int result = UPDATE_MONEY[index];
		for (int i = 1; i < updateLv; i++) {
			result *= 2;
		}

		return result;
	}

	// 点击开始游戏的按钮的时候触发
	public void onPlayButtonClicked(float dt, int id) {
		// Every upgrade is committed inside update as it happens, so leaving the scene needs no
		// save here. The id is the value bound into the selector in the constructor.
		if (SystemUtil.isSoundOpen) {
			AudioManager.playEffect(R.raw.buttonclick);
		}

		// The new GameScene receives the same stage id whose keys this scene reads and writes.
		Director.getInstance().replaceScene(new GameScene(id));
	}

	// 点击升级按钮的时候触发
	public void onUpdateButtonClicked(float dt) {
		// The click sound plays on every press, even when nothing is selected or gold is short.
		if (SystemUtil.isSoundOpen) {
			AudioManager.playEffect(R.raw.buttonclick);
		}

		// A null value means no icon has been touched yet; this check also keeps the switch below
		// from unboxing null.
		if (currentIndex == null) {
			updateExplainLabel.setText("请选择要升级的项目");
		} else {
			// 根据当前的等级判断需要的金币数
			int needMoney = 0;
			// Each case prices the next level of the chosen entry, the same value that addIcon and
			// update show on that entry's price label.
			switch (currentIndex) {
			case POWER_INDEX:
				needMoney = calculateUpdateMoney(currentIndex, lv.powerLv + 1);
				break;
			case SPEED_INDEX:
				needMoney = calculateUpdateMoney(currentIndex, lv.speedLv + 1);
				break;
			case MULTIPLE_INDEX:
				needMoney = calculateUpdateMoney(currentIndex, lv.multipleLv + 1);
				break;
			case LIFE_INDEX:
				needMoney = calculateUpdateMoney(currentIndex, lv.lifeLv + 1);
				break;
			case FIRE_INDEX:
				needMoney = calculateUpdateMoney(currentIndex, lv.fireLv + 1);
				break;
			case ICE_INDEX:
				needMoney = calculateUpdateMoney(currentIndex, lv.iceLv + 1);
				break;
			case LIGHT_INDEX:
				needMoney = calculateUpdateMoney(currentIndex, lv.lightLv + 1);
				break;
			}

			// A zero price is reported as an error. Otherwise the upgrade goes ahead only when
			// gold is at least the price, so gold exactly equal to the price is enough and leaves
			// 0.
			if (needMoney == 0) {
				updateExplainLabel.setText("升级出现异常！");
			} else if (currentGold < needMoney) {
				updateExplainLabel.setText("您的金钱不足！");
			} else {
				update(currentIndex, needMoney);
			}
		}
	}

	// 升级
	public void update(int currentIndex, int needMoney) {
		// 减去当前的金币数目
		currentGold -= needMoney;
		// Gold is deducted and its label refreshed before the level changes. The caller has
		// already checked currentGold >= needMoney, so the value stays non-negative.
		currentGoldAtlasLabel.setText("" + currentGold);
		// 把新的金币信息保存到文件中
		sharedPreferences.edit()
				.putInt(OptionEnum.USER_SCORE.getName() + id, currentGold)
				.commit();

		// Each case raises its level, refreshes the level label and the next price, and saves the
		// new level under the stage-suffixed key.
		switch (currentIndex) {
		// Worked example: power at level 1 costs 220. After the upgrade it is level 2, the label
		// shows 2, and the price label moves to 110 * 4 = 440.
		case POWER_INDEX:
			lv.powerLv++;
			// The label arrays are indexed by the constant, which matches because addIcon put the
			// power entry in slot POWER_INDEX.
			lvLabel[POWER_INDEX].setText("" + lv.powerLv);
			moneyAtlasLabel[POWER_INDEX].setText(""
					+ calculateUpdateMoney(POWER_INDEX, lv.powerLv + 1));
			// commit writes synchronously under the same stage-suffixed key that the constructor
			// reads, so reopening this scene for the stage shows the new level. The gold was
			// committed in a separate edit above, so the two values are written one after the
			// other.
			sharedPreferences.edit()
					.putInt(OptionEnum.POWER_LV.getName() + id, lv.powerLv)
					.commit();
			break;
		case SPEED_INDEX:
			lv.speedLv++;
			lvLabel[SPEED_INDEX].setText("" + lv.speedLv);
			moneyAtlasLabel[SPEED_INDEX].setText(""
					+ calculateUpdateMoney(SPEED_INDEX, lv.speedLv + 1));
			sharedPreferences.edit()
					.putInt(OptionEnum.SPEED_LV.getName() + id, lv.speedLv)
					.commit();
			break;
		case MULTIPLE_INDEX:
			lv.multipleLv++;
			lvLabel[MULTIPLE_INDEX].setText("" + lv.multipleLv);
			moneyAtlasLabel[MULTIPLE_INDEX].setText(""
					+ calculateUpdateMoney(MULTIPLE_INDEX, lv.multipleLv + 1));
			// Same pattern as the other cases: raise the level, show it, price the following
			// level, then persist.
			sharedPreferences.edit()
					.putInt(OptionEnum.MULTIPLE_LV.getName() + id,
							lv.multipleLv).commit();
			break;
		case LIFE_INDEX:
			lv.lifeLv++;
			lvLabel[LIFE_INDEX].setText("" + lv.lifeLv);
			moneyAtlasLabel[LIFE_INDEX].setText(""
					+ calculateUpdateMoney(LIFE_INDEX, lv.lifeLv + 1));
			sharedPreferences.edit()
					.putInt(OptionEnum.LIFE_LV.getName() + id, lv.lifeLv)
					.commit();
			break;
		case FIRE_INDEX:
			lv.fireLv++;
			lvLabel[FIRE_INDEX].setText("" + lv.fireLv);
			moneyAtlasLabel[FIRE_INDEX].setText(""
					+ calculateUpdateMoney(FIRE_INDEX, lv.fireLv + 1));
			sharedPreferences.edit()
					.putInt(OptionEnum.FIRE_LV.getName() + id, lv.fireLv)
					.commit();
			break;
		case ICE_INDEX:
			lv.iceLv++;
			lvLabel[ICE_INDEX].setText("" + lv.iceLv);
			moneyAtlasLabel[ICE_INDEX].setText(""
					+ calculateUpdateMoney(ICE_INDEX, lv.iceLv + 1));
			sharedPreferences.edit()
					.putInt(OptionEnum.ICE_LV.getName() + id, lv.iceLv)
					.commit();
			break;
		case LIGHT_INDEX:
			lv.lightLv++;
			lvLabel[LIGHT_INDEX].setText("" + lv.lightLv);
			moneyAtlasLabel[LIGHT_INDEX].setText(""
					+ calculateUpdateMoney(LIGHT_INDEX, lv.lightLv + 1));
			sharedPreferences.edit()
					.putInt(OptionEnum.LIGHT_LV.getName() + id, lv.lightLv)
					.commit();
			break;
		}

		// The success sound plays only after gold and level have been saved, and only when sound
		// is enabled.
		if (SystemUtil.isSoundOpen) {
			AudioManager.playEffect(R.raw.get2);
		}
	}

}
