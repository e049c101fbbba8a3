/*
 * Plays level 1 to its end with playToEnd and checks the GameOverScene. It looks at the title, the
 * stars, what is written to shared preferences and the shop the button opens. Each test stores
 * POWER_LV 10 for level 1 before start(). Scene children are read by position: 1 is the title
 * label and 2 the star sprite, matching the order the constructor adds them.
 */
package com.calnenex.tafang3.scene;

import static com.calnenex.tafang3.Game.*;
import static org.junit.Assert.*;

import com.calnenex.tafang3.model.Lv;
import com.calnenex.tafang3.model.OptionEnum;
import com.wiyun.engine.nodes.Node;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {

	/** How many stars the scene shows: the index of its star picture. */
	private static int stars(GameOverScene scene) {
		Object[] textures = ReflectionHelpers.getStaticField(GameOverScene.class, "starTexture2D");
		// indexOf matches the sprite's texture against the shared static array, giving the star
		// count from 0 to 3.
		return Arrays.asList(textures).indexOf(field(children(scene).get(2), "texture"));
	}

	private static String result(GameOverScene scene) {
		return field(children(scene).get(1), "text");
	}

	@Test
	public void aWonLevelShowsStarsSavesProgressAndNextOpensTheNextShop() {
		prefs().edit().putInt(OptionEnum.POWER_LV.getName() + 1, 10).commit();
		start();
		// Shooting spawn orders 0 to 19 wins with three stars. It also stores 200 gold and the
		// power level for level 2.
		GameOverScene over = playToEnd(play(), 0, 20);

		assertEquals("恭喜过关！", result(over));
		assertEquals(3, stars(over));
		assertEquals(2, prefs().getInt(OptionEnum.USER_CURRENT_GATE.getName(), -1));
		assertEquals(200, prefs().getInt(OptionEnum.USER_SCORE.getName() + 2, -1));
		assertEquals(10, prefs().getInt(OptionEnum.POWER_LV.getName() + 2, -1));

		tap(button(0));
		assertTrue(scene() instanceof UpdateSence);
		assertEquals(2, (int) field(scene(), "id"));
		assertEquals(200, (int) field(scene(), "currentGold"));
		assertEquals(10, ((Lv) field(scene(), "lv")).powerLv);
	}

	@Test
	public void fewerStarsForLessLifeLeft() {
		prefs().edit().putInt(OptionEnum.POWER_LV.getName() + 1, 10).commit();
		start();
		// Letting the first six enemies through leaves two stars; letting the first eight through
		// leaves one.
		assertEquals(2, stars(playToEnd(play(), 6, 20)));
		start();
		assertEquals(1, stars(playToEnd(play(), 8, 22)));
	}

	@Test
	public void noLifeLeftWhenTheLastEnemyEscapesIsALoss() {
		prefs().edit().putInt(OptionEnum.POWER_LV.getName() + 1, 10).commit();
		start();
		GameOverScene over = playToEnd(play(), 0, 10);

		assertEquals("闯关失败！", result(over));
		assertEquals(0, stars(over));
	}

	@Test
	public void aLostLevelKeepsTheGoldEarnedAndReplayOpensItsShop() {
		prefs().edit().putInt(OptionEnum.POWER_LV.getName() + 1, 10).putInt(OptionEnum.USER_SCORE.getName() + 1, 70)
				.commit();
		start();
		GameOverScene over = playToEnd(play(), 0, 2);

		assertEquals("闯关失败！", result(over));
		assertEquals(0, stars(over));
		// The loss overwrites level 1's gold, from 70 to 90 after two kills, and writes nothing
		// for level 2.
		assertEquals(90, prefs().getInt(OptionEnum.USER_SCORE.getName() + 1, -1));
		assertEquals(-1, prefs().getInt(OptionEnum.USER_SCORE.getName() + 2, -1));

		tap(button(0));
		assertEquals(1, (int) field(scene(), "id"));
		Node[] icons = field(scene(), "iconSprite");
		// Icon 5 then UPGRADE raises ice to level 2 for 80 gold, leaving 10 saved.
		tap(icons[5]);
		tap(button(1));
		assertEquals(2, ((Lv) field(scene(), "lv")).iceLv);
		assertEquals(10, prefs().getInt(OptionEnum.USER_SCORE.getName() + 1, -1));
	}
}
