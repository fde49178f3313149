package com.fentera.growaway;

/**
 * Vegetable tables, indexed by player kind 0..12. Animation rows are indexed by getKind(), so kind
 * 10 (the mini chestnut) plays kind 5's rows; their values are frames of playerString[kind] cut
 * into PicLength[kind] columns.
 */
public class PlayerData {

	/** 0番茄 1土豆 2洋葱 3南瓜 4大蒜 5栗子 6豌豆 7豌豆粒 8辣椒 9火焰 10小栗子 11大火焰 12竹笋 */
	public static String[] playerString = { "Player/tomato", "Player/potato",
			"Player/onion", "Player/pumpkin", "Player/garlic",
			"Player/chestnut", "Player/peas", "Player/pea", "Player/chili",
			"Player/fire", "Player/chestnut", "Player/bigfire", "Player/bamboo" };

	public static int[] PicLength = { 6, 6, 7, 6, 6, 6, 6, 2, 7, 3, 6, 3, 6 };

	/** 伤害 {normal, hyper}; [4][1] is the poison tick, [12][1] the bamboo splash */
	public static short[][] damage = { { 2, 4 }, { 3, 6 }, { 2, 4 }, { 4, 8 },
			{ 2, 3 }, { 4, 6 }, { 2, 4 }, { 2, 3 }, { 1, 1 }, { 1, 2 },
			{ 2, 3 }, { 2, 3 }, { 3, 4 } };

	/** 冷却(秒) of a special, 1 for the shots that are never on the pad */
	public static float[] Reloadtime = { 1f, 8f, 10f, 8f, 8f, 12f, 10f, 1f,
			15f, 1f, 1f, 1f, 10f };

	/** 蓄力(毫秒) held on the pad before hyper */
	public static int[] GetPowe = { 2000, 2500, 2500, 2500, 2500, 3000, 2500,
			2000, 3000, 2000, 2000, 2000, 2500 };

	/** GetPowe reduction in percent by shoot base level 0..2 */
	public static int[] hyperreduce = { 0, 25, 50 };

	/** "effect/boom" frames 0..4 of the charged glow, negative = mirrored */
	public static byte[] HyperData = { 0, 1, 2, 3, 4, -4, -3, -2 };

	/** "effect/fireball" frames 0..3 of the hyper shot */
	public static byte[] HyperFireData = { 0, 1, 2, 3, 0, 1, 2, 3 };

	/** 排队等待 [kind][variant][seq] */
	public static byte[][][] WaitInSort = {
			{ { 0, 0, 0, 1 }, { 0, 0, 1, 0, 0, 1 } },
			{ { 0, 0, 0, 1 }, { 0, 0, 1, 0, 0, 1 } },
			{ { 0, 0, 0, 1 }, { 0, 0, 1, 0, 0, 1 } },
			{ { 0, 0, 0, 1 }, { 0, 0, 1, 0, 0, 1 } },
			{ { 0, 0, 0, 1 }, { 0, 0, 1, 0, 0, 1 } },
			{ { 0, 0, 0, 1 }, { 0, 0, 1, 0, 0, 1 } },
			{ { 0, 0, 0, 1 }, { 0, 0, 1, 0, 0, 1 } },
			{ { 0 } },
			{ { 0, 0, 0, 1 }, { 0, 0, 1, 0, 0, 1 } },
			{ { 0 } },
			{ { 0, 0, 0, 1 } },
			{ { 0 } },
			{ { 0, 0, 0, 1 }, { 0, 0, 1, 0, 0, 1 } } };

	/** 跳上弹弓 */
	public static byte[][] Reload = { { 2, 2, 2, 3 }, { 2, 2, 2, 3 },
			{ 2, 2, 2, 3 }, { 2, 2, 2, 3 }, { 2, 2, 2, 3 }, { 2, 2, 2, 3 },
			{ 2, 2, 3 }, { 0 }, { 2, 2, 3 }, { 0 }, { 2, 2, 2, 3 }, { 0 },
			{ 2, 2, 2, 3 } };

	/** 弹弓上待发 [kind][variant][seq] */
	public static byte[][][] ReadyForAttack = {
			{ { 3, 3, 4, 4 }, { 3, 3, 3, 4 } },
			{ { 3, 3, 1, 3 }, { 3, 1 } },
			{ { 3, 4, 6, 4 }, { 3, 3, 6 } },
			{ { 3, 3, 4, 4 }, { 3, 4 } },
			{ { 3, 3, 4, 4 }, { 3, 4 } },
			{ { 3, 3, 4, 4 }, { 3, 4 } },
			{ { 3, 3 }, { 3, 0 } },
			{ { 0 } },
			{ { 3, 3 }, { 3, 0 } },
			{ { 0 } },
			{ { 3, 4 } },
			{ { 0 } },
			{ { 3, 3, 5, 5 }, { 3, 5 } } };

	/** 拉弓 */
	public static byte[][] AttackReady = { { 3, 4 }, { 3, 4 }, { 3, 4 },
			{ 3, 4 }, { 3, 4 }, { 3, 4 }, { 3 }, { 0 }, { 4, 5 }, { 0 },
			{ 3 }, { 0 }, { 3, 5 } };

	/** 飞行; the pea pod splits when its row ends */
	public static byte[][] Attack = { { 5 }, { 5 }, { 5 }, { 5 }, { 5 },
			{ 5 }, { 3, 3, 3, 3, 3, 3, 3, 4, 4, 5 }, { 0, 1 }, { 5 },
			{ 0, 1, 2 }, { 5 }, { 0, 1, 2 }, { 4 } };

	/** 消失 */
	public static byte[][] Disappear = { { 5 }, { 5 }, { 5 }, { 5 }, { 5 },
			{ 5 }, { 5 }, { 1 }, { 6 }, { 2 }, { 5 }, { 2 }, { 4 } };
}
