/*
 * Checks the UpdateSence shop. It covers start() opening the stored level, icon taps moving the
 * highlight and changing the text, UPGRADE spending and saving gold, and START opening that
 * level's GameScene. Preferences written before start() are what MainActivity and the shop read.
 */
package com.calnenex.tafang3.scene;

import static com.calnenex.tafang3.Game.*;
import static org.junit.Assert.*;

import com.calnenex.tafang3.layer.GameLayer;
import com.calnenex.tafang3.model.Lv;
import com.calnenex.tafang3.model.OptionEnum;
import com.wiyun.engine.nodes.Node;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	private static String text(Object scene, String label) {
		return field(field(scene, label), "text");
	}

	@Test
	public void startShowsTheShopOfTheStoredLevel() {
		start();
		assertTrue(scene() instanceof UpdateSence);
		assertEquals(1, (int) field(scene(), "id"));

		prefs().edit().putInt(OptionEnum.USER_CURRENT_GATE.getName(), 3).commit();
		start();
		assertEquals(3, (int) field(scene(), "id"));
	}

	@Test
	public void tappingAnIconHighlightsItAndDescribesIt() {
		start();
		Node[] icons = field(scene(), "iconSprite");
		// The highlight sprite moves onto the tapped icon's exact position.
		tap(icons[4]);

		Node highlight = field(scene(), "selectIconSprite");
		assertEquals(icons[4].getPositionX(), highlight.getPositionX(), 0);
		assertEquals(icons[4].getPositionY(), highlight.getPositionY(), 0);
		assertEquals("火系魔法威力加倍！", text(scene(), "updateExplainLabel"));

		tap(icons[1]);
		assertEquals(icons[1].getPositionY(), ((Node) field(scene(), "selectIconSprite")).getPositionY(), 0);
		assertEquals("增加子弹的速度！", text(scene(), "updateExplainLabel"));
	}

	@Test
	public void upgradeSpendsTheGoldDoublesThePriceAndSavesBoth() {
		prefs().edit().putInt(OptionEnum.USER_SCORE.getName() + 1, 500).commit();
		start();
		// UPGRADE with no icon chosen only asks for a choice.
		tap(button(1));
		assertEquals("请选择要升级的项目", text(scene(), "updateExplainLabel"));

		Node[] icons = field(scene(), "iconSprite");
		tap(icons[0]);
		tap(button(1));
		// Power at level 1 costs 220, so 500 gold becomes 280. The shown price doubles to 440, and
		// both the gold and the new level 2 are saved for this level.
		assertEquals(280, prefs().getInt(OptionEnum.USER_SCORE.getName() + 1, -1));
		assertEquals(2, prefs().getInt(OptionEnum.POWER_LV.getName() + 1, -1));
		assertEquals("280", text(scene(), "currentGoldAtlasLabel"));
		assertEquals("440", field(((Object[]) field(scene(), "moneyAtlasLabel"))[0], "text"));
		assertEquals("2", field(((Object[]) field(scene(), "lvLabel"))[0], "text"));

		tap(button(1));
		// At 280 gold the 440 price is refused, and the saved gold is unchanged.
		assertEquals("您的金钱不足！", text(scene(), "updateExplainLabel"));
		assertEquals(280, prefs().getInt(OptionEnum.USER_SCORE.getName() + 1, -1));

		// A fresh start reloads power level 2 and 280 gold from preferences.
		start();
		assertEquals(2, ((Lv) field(scene(), "lv")).powerLv);
		assertEquals(280, (int) field(scene(), "currentGold"));
	}

	@Test
	public void startOpensTheLevelOfTheShop() {
		prefs().edit().putInt(OptionEnum.USER_CURRENT_GATE.getName(), 3).commit();
		start();
		GameLayer layer = play();

		assertTrue(scene() instanceof GameScene);
		assertEquals(3, (int) field(layer, "id"));
		// The level 3 layer's enemyList holds 24.
		assertEquals(24, ((List<?>) field(layer, "enemyList")).size());
	}
}
