package com.fentera.growaway;

/**
 * Item tables. Item ids: 0 fire bomb, 1 freeze bomb, 2 frenzy potion, 7 tornado, 9 scarecrow,
 * 10 restore potion, 11 Midas touch (shop only); 3-6 and 8 are unused.
 */
public class ItemData {

	/** 宝石道具: {item id, count}, the items the gem slot can roll */
	public static byte[][] B_item = { { 0, 1 }, { 1, 1 }, { 2, 1 }, { 7, 1 },
			{ 9, 1 }, { 10, 1 } };

	/** 伤害 by ItemUse kind; kind 0 is the fire bomb blast */
	public static int[] damage = { 30 };

	/** 冷却(秒) by item id */
	public static int[] cd = { 5, 5, 10, 0, 0, 0, 0, 15, 0, 10, 10, 0 };
}
