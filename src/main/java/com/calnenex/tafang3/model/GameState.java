package com.calnenex.tafang3.model;

// 游戏状态
public enum GameState {
	READY, // 准备开始
	RUN, // 在游戏中
	PAUSE, // 暂停游戏
	STOP // 游戏结束
}
