/*
 * Makes twenty light items after start(). Each must land with x in 200 to 600 and y in 120 to 288,
 * and the items must have more than one distinct x. It then sets positions just past the y bounds
 * and checks that setPosition turns the item: above 288 it heads DOWN, below 120 it heads UP.
 */
package com.calnenex.tafang3.model;

import static com.calnenex.tafang3.Game.start;
import static org.junit.Assert.*;

import com.calnenex.tafang3.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DaoJuTest {

	@Test
	public void anItemIsPlacedAtRandomInsideItsBoundsAndTurnsAtItsYBounds() {
		start();
		Texture2D tex = Texture2D.makePNG(R.drawable.daoju_light);
		Set<Float> xs = new HashSet<Float>();
		DaoJu item = null;
		for (int i = 0; i < 20; i++) {
			item = new DaoJu(tex, WYRect.make(0, 0, 68, 68), DaoJuEnum.light);
			assertTrue(item.getPositionX() >= 200 && item.getPositionX() <= 600);
			assertTrue(item.getPositionY() >= 120 && item.getPositionY() <= 288);
			xs.add(item.getPositionX());
		}
		assertTrue(xs.size() > 1);

		item.setPosition(300, 289);
		assertEquals(BaseSprite.DOWN, item.directionY);
		item.setPosition(300, 119);
		assertEquals(BaseSprite.UP, item.directionY);
	}
}
