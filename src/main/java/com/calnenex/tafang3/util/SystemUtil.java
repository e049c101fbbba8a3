package com.calnenex.tafang3.util;

import java.util.Random;

import com.wiyun.engine.types.WYRect;

/**
 * 系统工具
 */
public class SystemUtil {
	/** 共用的随机数 */
	public static final Random RANDOM = new Random();

	/** 声音是否打开 */
	public static boolean isSoundOpen = true;

	/**
	 * 精灵图中第 col 列、第 row 行的一格
	 */
	public static WYRect frameAt(int col, int row, float w, float h) {
		return WYRect.make(col * w, row * h, w, h);
	}

	/**
	 * The angle in degrees from the first point to the second, counter-clockwise from the positive
	 * x axis with y growing upward, in (-180, 180]. GameLayer negates it for MoveByAngle, whose
	 * angles run clockwise.
	 */
	public static double getAngle(float x1, float y1, float x2, float y2) {
		return Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
	}
}
