package com.calnenex.tafang3.model;

/**
 * 配置枚举属性
 * 
 */
public enum OptionEnum {
	/** 键值：选项名称 */
	PREFS_NAME("com.calnenex.option"), // 选择名称
	SOUND_OPTION("soundOption"), // 声音选项
	EFFECT_OPTION("effectOption"), // 效果选项
	USER_SCORE("userScore"), // 用户分数
	TARGET_SCORE("targetScore"), // 目标分数
	IS_GIVE_MONEY("isGiveMoney"), // 是给钱不给
	USER_CURRENT_GATE("userCurrentGate"), // 用户当前关卡
	FIRE_LV("fireLv"), // 火等级
	ICE_LV("iceLv"), // 冰级
	LIGHT_LV("lightLv"), // 光级
	LIFE_LV("lifeLv"), // 生命级别
	SPEED_LV("speedLv"), // 速度等级
	POWER_LV("powerLv"), // 威力级别
	MULTIPLE_LV("multipleLv"); // 倍数等级
	private String name;

	private OptionEnum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Changes the key on the single shared constant, so every later getName call in the process
	 * sees the new value.
	 */
	public void setName(String name) {
		this.name = name;
	}

}
