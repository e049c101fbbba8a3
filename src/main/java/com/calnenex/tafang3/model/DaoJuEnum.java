/*
 * The four item kinds a DaoJu can hold in daoJuType.
 */
package com.calnenex.tafang3.model;

/**
 * 道具
 *
 */
public enum DaoJuEnum {
	light,
	
	ice,
	
	time,
	
	boom;
}
