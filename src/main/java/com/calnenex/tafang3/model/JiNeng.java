package com.calnenex.tafang3.model;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/**
 * 技能
 * 
 */
public class JiNeng extends Sprite {
	/** 结构:是否可用 */
	public boolean canUse = true;

	/**
	 * 构造器
	 * 
	 * @param tex 纹理
	 */
	public JiNeng(Texture2D tex) {
		// Only wraps the texture; canUse starts true for every new instance.
		super(tex);
	}
}
