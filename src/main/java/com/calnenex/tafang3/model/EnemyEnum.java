package com.calnenex.tafang3.model;

// 敌人类型
public enum EnemyEnum {
	/**
	 * Each constant needs its own case in the Enemy constructor switch, or it spawns with zero
	 * price, life and speed.
	 */
	ENEMY1, // 敌人1
	ENEMY2, // 敌人2
	ENEMY3, // 敌人3
	ENEMY4, // 敌人4
	ENEMY5, // 敌人5
	
	ENEMY6, // 敌人6
	ENEMY7, // 敌人7
	ENEMY8, // 敌人8
	ENEMY9, // 敌人9
	ENEMY10, // 敌人10
	
	ENEMY11, // 敌人11
	ENEMY12, // 敌人12
	ENEMY13, // 敌人13
	ENEMY14, // 敌人14
	ENEMY15, // 敌人15
	
	ENEMY16, // 敌人16
	ENEMY17, // 敌人17
	ENEMY18, // 敌人18
	ENEMY19, // 敌人19
	ENEMY20, // 敌人20
	
	ENEMY21, // 敌人21
	ENEMY22, // 敌人22
	ENEMY23, // 敌人23
	ENEMY24, // 敌人24
	ENEMY25, // 敌人25
	
	ENEMY26, // 敌人26
	ENEMY27, // 敌人27
	ENEMY28, // 敌人28
	ENEMY29, // 敌人29
	ENEMY30, // 敌人30
	
	ENEMY31, // 敌人31
	ENEMY32, // 敌人32
	ENEMY33, // 敌人33
	ENEMY34, // 敌人34
	ENEMY35, // 敌人35
}
