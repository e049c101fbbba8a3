package com.calnenex.tafang3.model;

/**
 * 级别
 * 
 */
public class Lv {
	/** 结构:火焰 */
	public int fireLv;
	/** 结构:冰 */
	public int iceLv;
	/** 结构:光 */
	public int lightLv;
	/** 结构:生命 */
	public int lifeLv;
	/** 结构:速度 */
	public int speedLv;
	/** 结构:能量 */
	public int powerLv;
	/** 结构:倍数 */
	public int multipleLv;
}
