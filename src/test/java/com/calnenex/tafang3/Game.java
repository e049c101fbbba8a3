package com.calnenex.tafang3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.calnenex.tafang3.layer.GameLayer;
import com.calnenex.tafang3.model.Enemy;
import com.calnenex.tafang3.model.OptionEnum;
import com.calnenex.tafang3.scene.GameOverScene;
import com.calnenex.tafang3.util.SystemUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYRect;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Plays the game as a user does: starts MainActivity, taps its view, lets frames run. */
public final class Game {
	private static View view;

	private Game() {
	}

	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(OptionEnum.PREFS_NAME.getName(),
				Context.MODE_PRIVATE);
	}

	/** Starts the game with the same enemy placement each time, so that a play ends the same way. */
	public static MainActivity start() {
		SystemUtil.RANDOM.setSeed(0);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = activity.findViewById(R.id.gameview);
		return activity;
	}

	public static Node scene() {
		return field(Director.getInstance(), "runningScene");
	}

	public static <T> T field(Object object, String name) {
		return ReflectionHelpers.getField(object, name);
	}

	/** Taps a point given in GL coordinates (y up), as a finger on the view. */
	public static void tapAt(float x, float y) {
		float viewY = Director.getInstance().getWindowSize().height - y;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, viewY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, viewY, 0));
	}

	public static void tap(Node node) {
		WYRect box = node.getBoundingBoxRelativeToWorld();
		tapAt(box.x + box.width / 2, box.y + box.height / 2);
	}

	public static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public static List<Node> children(Node node) {
		return field(node, "children");
	}

	/** The scene's buttons in the order they were added: the shop's START then UPGRADE. */
	public static Button button(int index) {
		List<Button> buttons = new ArrayList<Button>();
		for (Node child : children(scene())) {
			if (child instanceof Button) {
				buttons.add((Button) child);
			}
		}
		return buttons.get(index);
	}

	/** From the shop: START, then the level's GameLayer. */
	public static GameLayer play() {
		tap(button(0));
		return (GameLayer) children(scene()).get(0);
	}

	/** Taps where the enemy will be when an arrow of speed level 1 reaches it. */
	public static void shoot(GameLayer layer, Enemy enemy) {
		Node hero = field(layer, "heroSprite");
		float distance = (float) Math.hypot(hero.getPositionX() - enemy.getPositionX(),
				hero.getPositionY() - enemy.getPositionY());
		float time = distance / 350;
		tapAt(enemy.getPositionX() + enemy.getVelocityX() * time, enemy.getPositionY() + enemy.getVelocityY() * time);
	}

	/**
	 * Plays the running level to its end: the enemies spawned from {@code firstShot} (counted from
	 * 0) up to but not including {@code lastShot} are shot when they near the hero, the others are
	 * let through.
	 */
	public static GameOverScene playToEnd(GameLayer layer, int firstShot, int lastShot) {
		List<Enemy> seen = new ArrayList<Enemy>();
		for (int frame = 0; frame < 20000 && !(scene() instanceof GameOverScene); frame++) {
			idle(0.1);
			List<Enemy> onScreen = field(layer, "currentEnemyList");
			List<Node> arrows = field(layer, "jianList");
			for (Enemy enemy : new ArrayList<Enemy>(onScreen)) {
				if (!seen.contains(enemy)) {
					seen.add(enemy);
				}
				int order = seen.indexOf(enemy);
				if (order >= firstShot && order < lastShot && enemy.getPositionX() > 600 && arrows.isEmpty()) {
					shoot(layer, enemy);
					break;
				}
			}
		}
		return (GameOverScene) scene();
	}
}
