/*
 * Shows the end of a level and records its outcome. The constructor first writes progress to
 * shared preferences, then adds a stretched background, a win or loss title, a star picture and
 * one button, in that order. The button's selector carries the level id to open next.
 * onGoButtonClicked then replaces this scene with that level's UpdateSence. initResource loads the
 * textures into static fields once, and every later instance reuses them.
 */
package com.calnenex.tafang3.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnenex.tafang3.R;
import com.calnenex.tafang3.model.Lv;
import com.calnenex.tafang3.model.OptionEnum;
import com.calnenex.tafang3.util.SystemUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

// 游戏结束场景
public class GameOverScene extends Scene {

	// 背景图片
	private static Texture2D backTexture2D;
	// 星级图片，下标是得到的星数，失败是0
	private static Texture2D[] starTexture2D;

	/**
	 * gatePoint indexes starTexture2D, so it must lie between 0 and 3. lv supplies the upgrade
	 * levels that are carried forward after a win.
	 */
	public GameOverScene(int id, boolean isWin, int gatePoint, int currentGold, Lv lv) {
		autoRelease(true);

		// 初始化资源
		initResource();

		WYSize wySize = Director.getInstance().getWindowSize(); // 窗口的大小
		SharedPreferences sharedPreferences = Director.getInstance().getContext()
				.getSharedPreferences(OptionEnum.PREFS_NAME.getName(), Context.MODE_PRIVATE);

		// 保存进度：过关后下一关带着这一关结束时的金币和等级开始；失败后这一关的商店可以花这些金币
		if (isWin) {
			// Each key is the option name with a level id appended, so winning level 1 writes
			// USER_SCORE + 2 and the other keys for level 2.
			int nextId = id + 1;
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt(OptionEnum.USER_SCORE.getName() + nextId, currentGold);
			editor.putInt(OptionEnum.FIRE_LV.getName() + nextId, lv.fireLv);
			editor.putInt(OptionEnum.ICE_LV.getName() + nextId, lv.iceLv);
			editor.putInt(OptionEnum.LIGHT_LV.getName() + nextId, lv.lightLv);
			editor.putInt(OptionEnum.LIFE_LV.getName() + nextId, lv.lifeLv);
			editor.putInt(OptionEnum.SPEED_LV.getName() + nextId, lv.speedLv);
			editor.putInt(OptionEnum.POWER_LV.getName() + nextId, lv.powerLv);
			editor.putInt(OptionEnum.MULTIPLE_LV.getName() + nextId, lv.multipleLv);
			// The reached level only moves forward: with 3 stored, winning level 1 gives nextId 2,
			// and 3 < 2 is false, so 3 is kept.
			if (sharedPreferences.getInt(OptionEnum.USER_CURRENT_GATE.getName(), 1) < nextId) {
				editor.putInt(OptionEnum.USER_CURRENT_GATE.getName(), nextId);
			}
			editor.commit();
		} else {
			// On a loss only this level's gold is overwritten, and its upgrade levels stay as they
			// were.
			sharedPreferences.edit().putInt(OptionEnum.USER_SCORE.getName() + id, currentGold).commit();
		}

		// 添加背景
		TiledSprite tiledSprite = (TiledSprite) TiledSprite.make(backTexture2D).autoRelease();
		tiledSprite.setTileDirection(false, false);
		tiledSprite.setStretch(true);
		addChild(tiledSprite);

		// 添加结果
		Label resultLabel = (Label) Label.make(isWin ? "恭喜过关！" : "闯关失败！", 30).autoRelease();
		resultLabel.setColor(WYColor3B.make(0, 0, 0));
		// Heights are scaled from a 480-high layout, so on a 480-high window the title sits 120
		// below the top, at y 360.
		resultLabel.setPosition(wySize.width / 2, wySize.height - wySize.height / 480 * 120);
		addChild(resultLabel);

		// 添加星级
		Sprite starSprite = (Sprite) Sprite.make(starTexture2D[gatePoint]).autoRelease();
		starSprite.setPosition(wySize.width / 2, wySize.height - wySize.height / 480 * 220);
		addChild(starSprite);

		// 添加下一关或重玩按钮，都回到该关的升级场景
		TargetSelector goTargetSelector = new TargetSelector(this, "onGoButtonClicked(float,int)",
				new Object[] { 0.0f, isWin ? id + 1 : id });
		int buttonId = isWin ? R.drawable.next : R.drawable.replay;
		Button goButton = (Button) Button.make(buttonId, buttonId, buttonId, buttonId, goTargetSelector).autoRelease();
		goButton.setPosition(wySize.width / 2, wySize.height - wySize.height / 480 * 340);
		addChild(goButton);

		if (SystemUtil.isSoundOpen) {
			AudioManager.playEffect(isWin ? R.raw.win : R.raw.fail);
		}
	}

	// 初始化资源
	static public void initResource() {
		// Each texture set is made only while its field is null, then kept for every later scene.
		if (backTexture2D == null) {
			backTexture2D = Texture2D.makePNG(R.drawable.startbg);
		}
		if (starTexture2D == null) {
			starTexture2D = new Texture2D[] { Texture2D.makePNG(R.drawable.star_0), Texture2D.makePNG(R.drawable.star_1),
					Texture2D.makePNG(R.drawable.star_2), Texture2D.makePNG(R.drawable.star_3) };
		}
	}

	// 点击下一关或重玩按钮的时候触发
	public void onGoButtonClicked(float dt, int id) {
		if (SystemUtil.isSoundOpen) {
			AudioManager.playEffect(R.raw.buttonclick);
		}

		// replaceScene swaps this scene out for the shop of the level the button carried.
		Director.getInstance().replaceScene(new UpdateSence(id));
	}
}
