/*
 * Plays level 1 through the Game helpers and checks the combat rules. It covers spawning and
 * walking, the cost of an escape, arrows aimed at taps, what upgrades do to arrows, and the fire,
 * ice and light skills. Each test calls start(), which seeds the shared Random and launches
 * MainActivity, then play(), which taps the shop's START to reach the GameLayer. Private layer
 * fields are read by reflection, and time moves on only through idle().
 */
package com.calnenex.tafang3.layer;

import static com.calnenex.tafang3.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;

import com.calnenex.tafang3.model.Enemy;
import com.calnenex.tafang3.model.EnemyEnum;
import com.calnenex.tafang3.model.OptionEnum;
import com.wiyun.engine.nodes.Node;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private static List<Enemy> onScreen(GameLayer layer) {
		return field(layer, "currentEnemyList");
	}

	private static List<Node> arrows(GameLayer layer) {
		return field(layer, "jianList");
	}

	/** Taps (x, y) and checks that the first arrow flies toward it at the given speed. */
	private static void assertFliesToward(GameLayer layer, float x, float y, float speed) {
		Node hero = field(layer, "heroSprite");
		tapAt(x, y);
		Node arrow = arrows(layer).get(0);
		// After 0.2 s the arrow's offset from the hero gives its direction and distance. At 350
		// px/s that is 70 px, with a 10 percent tolerance.
		idle(0.2);
		float dx = arrow.getPositionX() - hero.getPositionX();
		float dy = arrow.getPositionY() - hero.getPositionY();
		double wanted = Math.toDegrees(Math.atan2(y - hero.getPositionY(), x - hero.getPositionX()));
		double flown = Math.toDegrees(Math.atan2(dy, dx));
		// IEEEremainder folds the angle difference into the range -180 to 180, so 179 and -179
		// degrees count as 2 apart, not 358.
		assertEquals(0, Math.IEEEremainder(flown - wanted, 360), 1.5);
		assertEquals(speed * 0.2, Math.hypot(dx, dy), speed * 0.02);
	}

	private static float percentage(Object progressTimer) {
		return field(progressTimer, "percentage");
	}

	@Test
	public void theRosterSpawnsWalksRightAndAnEscapeCostsLife() {
		start();
		GameLayer layer = play();
		// At 1.1 s the first enemy is out. Three seconds later a second one has appeared and
		// enemyList holds 18.
		idle(1.1);
		assertEquals(1, onScreen(layer).size());
		Enemy first = onScreen(layer).get(0);
		assertEquals(EnemyEnum.ENEMY1, first.enemyType);

		idle(3);
		assertEquals(2, onScreen(layer).size());
		assertEquals(18, ((List<?>) field(layer, "enemyList")).size());
		float x = first.getPositionX();
		idle(1);
		// An enemy walks right at 50 px a second, checked to within 2 px.
		assertEquals(x + 50, first.getPositionX(), 2);

		idle(13);
		assertFalse(onScreen(layer).contains(first));
		// The escape brings life to 900, the progress bar to 90 percent and the vibrator to 50 ms.
		assertEquals(900, (int) field(layer, "life"));
		assertEquals(90, percentage(field(layer, "progressTimer")), 0.01);
		assertEquals(50, shadowOf((Vibrator) field(layer, "vibrator")).getMilliseconds());
	}

	@Test
	public void aTouchFiresAnArrowThatHitsKillsAndPays() {
		start();
		GameLayer layer = play();
		Node hero = field(layer, "heroSprite");
		assertFliesToward(layer, hero.getPositionX() - 300, hero.getPositionY() + 100, 350);
		// A second tap while the first arrow is still flying fires nothing more.
		tapAt(100, 100);
		assertEquals(1, arrows(layer).size());

		idle(12);
		Enemy enemy = onScreen(layer).get(0);
		for (int hit = 1; hit <= 3; hit++) {
			// Waits until no arrow is in flight, so that shoot() fires a fresh one.
			while (!arrows(layer).isEmpty()) {
				idle(0.05);
			}
			shoot(layer, enemy);
			idle(0.6);
			// Each hit takes 35 of 100 life, giving 65, then 30, then -5, which the check clamps
			// to 0 as the kill.
			assertEquals(Math.max(0, 100 - 35 * hit), Math.max(0, enemy.life));
		}
		assertFalse(onScreen(layer).contains(enemy));
		// The kill pays 10 gold, shows it in the first money label and leaves one blast.
		assertEquals(10, (int) field(layer, "currentGold"));
		List<Node> money = field(layer, "moneyAtlasLabels");
		assertEquals("10", field(money.get(0), "text"));
		assertEquals(1, ((List<?>) field(layer, "blasts")).size());
	}

	@Test
	public void arrowsFlyTowardTouchesAboveAndBelowTheHero() {
		start();
		GameLayer layer = play();
		Node hero = field(layer, "heroSprite");
		assertFliesToward(layer, hero.getPositionX(), hero.getPositionY() + 150, 350);
		idle(2);
		assertFliesToward(layer, hero.getPositionX() - 100, hero.getPositionY() - 150, 350);
	}

	@Test
	public void upgradedLevelsFireMoreAndFasterArrowsThatHitHarder() {
		prefs().edit().putInt(OptionEnum.MULTIPLE_LV.getName() + 1, 3).putInt(OptionEnum.SPEED_LV.getName() + 1, 3)
				.putInt(OptionEnum.POWER_LV.getName() + 1, 4).commit();
		start();
		GameLayer layer = play();
		Node hero = field(layer, "heroSprite");
		// Speed level 3 flies at 450 px/s. Multiple level 3 fires three arrows: one aimed at the
		// tap, one fanned below the hero and one above.
		assertFliesToward(layer, hero.getPositionX() - 200, hero.getPositionY(), 450);
		assertEquals(3, arrows(layer).size());
		float below = arrows(layer).get(1).getPositionY();
		float above = arrows(layer).get(2).getPositionY();
		assertTrue(below < hero.getPositionY() && above > hero.getPositionY());

		idle(12);
		Enemy enemy = onScreen(layer).get(0);
		while (!arrows(layer).isEmpty()) {
			idle(0.05);
		}
		shoot(layer, enemy);
		idle(0.6);
		// each of the fanned arrows that reaches it deals 65
		assertTrue(enemy.life < 100 && (100 - enemy.life) % 65 == 0);
	}

	@Test
	public void fireHurtsEveryEnemyOnScreenOnceAndGreysItsIcon() {
		start();
		GameLayer layer = play();
		idle(2.1);
		// Tapping the fire icon arms the skill, so the next field tap casts it instead of firing
		// an arrow.
		tap((Node) field(layer, "iconFireJiNeng"));
		tapAt(300, 300);
		assertTrue(arrows(layer).isEmpty());

		idle(1.6);
		// After 1.6 s every enemy on screen has gone from 100 to 40. The fire icon's texture
		// filter now has saturation 0.
		for (Enemy enemy : onScreen(layer)) {
			assertEquals(40, enemy.life);
		}
		Object filter = field(ReflectionHelpers.getStaticField(GameLayer.class, "iconFireTexture2D"), "appliedFilter");
		assertEquals(0, (float) field(field(filter, "matrix"), "saturation"), 0);

		// While greyed, a fire tap does no harm: life stays 40 and a field tap fires an arrow.
		tap((Node) field(layer, "iconFireJiNeng"));
		idle(1.6);
		assertEquals(40, onScreen(layer).get(0).life);
		tapAt(300, 300);
		assertEquals(1, arrows(layer).size());
	}

	@Test
	public void iceSlowsAndLightHurtsEveryEnemyOnScreen() {
		start();
		GameLayer layer = play();
		idle(2.1);
		tap((Node) field(layer, "iconIceJiNeng"));
		idle(1.7);
		for (Enemy enemy : onScreen(layer)) {
			// Ice halves the walk speed from 50 to 25 px/s without damage. Light then takes 50
			// life from each enemy.
			assertEquals(25, enemy.getVelocityX(), 0);
			assertEquals(100, enemy.life);
		}
		tap((Node) field(layer, "iconLightJiNeng"));
		idle(1.1);
		for (Enemy enemy : onScreen(layer)) {
			assertEquals(50, enemy.life);
		}
	}
}
