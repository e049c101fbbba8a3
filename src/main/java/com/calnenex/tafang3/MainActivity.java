/*
 * Starts the game by attaching the engine Director to the layout's GL view. It then runs the
 * upgrade scene of the level stored in shared preferences, which is level 1 when nothing has been
 * saved yet.
 */
package com.calnenex.tafang3;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.calnenex.tafang3.model.OptionEnum;
import com.calnenex.tafang3.scene.UpdateSence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

// 启动界面
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		WYGLSurfaceView gameView = findViewById(R.id.gameview);
		Director.getInstance().attachInView(gameView);

		// 进入当前关卡的升级场景，第一次是第1关
		SharedPreferences sharedPreferences = getSharedPreferences(OptionEnum.PREFS_NAME.getName(), MODE_PRIVATE);
		int gate = sharedPreferences.getInt(OptionEnum.USER_CURRENT_GATE.getName(), 1);
		Director.getInstance().runWithScene(new UpdateSence(gate));
	}
}
