/*
 * Item sprite of one DaoJuEnum kind that places itself at a random point inside a margin-trimmed
 * window region. It registers itself for position callbacks so the inherited vertical bounce
 * applies.
 */
package com.calnenex.tafang3.model;

import com.calnenex.tafang3.util.SystemUtil;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * 道具精灵
 */
public class DaoJu extends BaseSprite{

	public DaoJuEnum daoJuType;

	public boolean isGet = false;
	
	public DaoJu(Texture2D tex, WYRect texRect,DaoJuEnum daoJuType) {
		super(tex, texRect);
		this.daoJuType = daoJuType;
		weight = 50;
		xMax = (int) (wySize.width-200);
		xMin = 200;
		// Replaces the bound from init with a tighter 40% top margin.
		yMax = (int) wySize.height 
				- (int) (wySize.height*0.4f);
		yMin = 120;
		
		// The bounds are inclusive: a 1280-wide window gives xMax 1080 and x in 200..1080. Widths
		// below 400 make the bound non-positive, and nextInt then throws.
		int x = SystemUtil.RANDOM.nextInt(xMax - xMin + 1) + xMin;
		int y = SystemUtil.RANDOM.nextInt(yMax - yMin + 1) + yMin;
		
		setPosition(x, y);
		setPositionListener(this);
		setScale(scale);
		
	}

}
