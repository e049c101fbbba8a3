/*
 * Level scene whose only content is the GameLayer built for level id.
 */
package com.calnenex.tafang3.scene;

import com.calnenex.tafang3.layer.GameLayer;
import com.wiyun.engine.nodes.Scene;

// 游戏场景
public class GameScene extends Scene {

	public GameScene(int id) {
		autoRelease(true);

		// 添加游戏层
		addChild(new GameLayer(id));
	}
}
