package com.fentera.growaway;

/**
 * Enemy tables. Per-enemy arrays are indexed by the real kind 0..16 (B_realkind); the animation
 * tables are indexed by the sprite kind getKind(realkind), whose sheet is "Enemy/enemy"+kind cut
 * into PicLength[kind] frames. Animation values are sheet frames; a negative value -v-1 draws
 * frame v mirrored. Gamble targets 90..100 use none of the per-enemy rows.
 */
public class EnemyData {

	/**
	 * 移动速度: pixels per tick before zoom. The mole 12, the gunner 15 and the boss 16 take one
	 * step per burrow / attack / skill cycle only, so theirs are step lengths.
	 */
	public static float[] SpeedData = { 0.8f, 0.7f, 1.0f, 0.5f, 1.4f, 0.9f,
			0.6f, 1.0f, 0.8f, 1.0f, 0.7f, 0.9f, 20f, 1.6f, 1.8f, 12f, 30f };

	/** 攻击力: barrier damage per hit, the barrier loses i_damage/50 */
	public static int[] i_damage = { 50, 50, 50, 150, 100, 500, 100, 150, 150,
			150, 100, 100, 100, 100, 150, 50, 500 };

	/** 血量: a player hit removes 5 times its damage */
	public static int[] hp = { 20, 40, 30, 60, 30, 40, 50, 250, 500, 700, 50,
			70, 50, 50, 60, 60, 900 };

	/** 攻击间隔(秒) */
	public static short[] WaitCd = { 1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
			1, 2, 1 };

	/** 掉落: {type 0 coin 1 gem 2 htc, value per piece, chance per mille, pieces} */
	public static short[][][] dropitem = {
			{ { 0, 5, 1000, 1 }, { 1, 1, 10, 1 } },
			{ { 0, 5, 1000, 2 }, { 1, 1, 15, 1 } },
			{ { 0, 5, 1000, 2 }, { 1, 1, 15, 1 } },
			{ { 0, 10, 1000, 2 }, { 1, 1, 30, 1 } },
			{ { 0, 5, 1000, 2 }, { 1, 1, 20, 1 } },
			{ { 0, 10, 1000, 2 }, { 1, 1, 30, 1 } },
			{ { 0, 5, 1000, 2 } },
			{ { 0, 50, 1000, 4 }, { 1, 1, 1000, 2 } },
			{ { 0, 50, 1000, 5 }, { 1, 1, 1000, 3 } },
			{ { 0, 50, 1000, 5 }, { 1, 1, 1000, 3 } },
			{ { 0, 10, 1000, 1 }, { 1, 1, 20, 1 } },
			{ { 0, 10, 1000, 2 }, { 1, 1, 30, 1 } },
			{ { 0, 10, 1000, 2 }, { 1, 1, 30, 1 } },
			{ { 0, 10, 1000, 2 }, { 1, 1, 30, 1 } },
			{ { 0, 10, 1000, 2 }, { 1, 1, 40, 1 } },
			{ { 0, 10, 1000, 2 }, { 1, 1, 40, 1 } },
			{ { 0, 100, 1000, 5 }, { 1, 2, 1000, 3 } } };

	/** 图片帧数, by sprite kind; rows 9, 13 and 14 have no sheet of their own */
	public static int[] PicLength = { 7, 7, 7, 8, 4, 6, 9, 8, 8, 0, 6, 6, 9, 0,
			0, 6, 10 };

	/** 跑动 */
	public static byte[][] Run = { { 0, 1, 2, 3 }, { 0, 1, 2, 3 },
			{ 0, 1, 2, 3 }, { 0, 0, 1, 1, 2, 2, 3, 3, 2, 2, 1, 1 },
			{ 0, 0, 1, 2, 1 }, { 0, 1, 2, 3 }, { 0, 1, 2, 3 }, { 0, 1, 2, 3 },
			{ 0, 1, 2, 3 }, {}, { 0, 1, 2, 3 }, { 0, 1, 2, 3 }, { 0, 1, 2, 3 },
			{}, {}, { 0, 1, 2, 3 }, { 0, 1, 2, 3 } };

	/** 攻击 [kind][atkkind][seq] */
	public static byte[][][] Attack = { { { 0, 4, 4, 4, 5, 5, 5, 4, 0 } },
			{ { 0, 4, 4, 4, 5, 5, 4, 4, 0 } },
			{ { 0, 4, 4, 5, 5, 4, 0 }, { 0, 4, 5, 5, 4, 5, 5, 4, 0 } },
			{ { 0, 4, 4, 4, 4, 5, 5, 5, 5, 4, 0 } },
			{ { 1, 1, 2, 2, 3, 3, 3, 1, 1 } },
			{ { 4, 4, 4, 4, 4, 4, 4 } },
			{ { 6, 6, 6, 7, 7, 7, 7, 6, 6 } },
			{ { 0, 6, 6, 6, 6, 6, 6, 0 } },
			{ { 0, 6, 6, 6, 6, 6, 6, 0 } },
			{},
			{ { 0, 4, 4, 4, 4, 4, 4, 0 } },
			{ { 0, 4, 4, 4, 4, 4, 4, 4, 0 } },
			{ { 7, 7, 7, 7, 7, 7, 0 } },
			{},
			{},
			{ { 0, 0, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 0 } },
			{ { 0, 4, 5, 6, 7, 6, 7, 8 } } };

	/** 攻击判定: positions in the Attack row at which the hit lands */
	public static byte[][][] isAttack = { { { 4 } }, { { 4 } },
			{ { 3 }, { 2, 5 } }, { { 6 } }, { { 5 } }, { { 4 } }, { { 4 } },
			{ { 3 } }, { { 3 } }, {}, { { 3 } }, { { 4 } }, { { 3 } }, {}, {},
			{ { 15 } }, { { 7 } } };

	/** 死亡, the first value is also the hurt pose */
	public static byte[][] Die = { { 6, 6, 6 }, { 6, 6, 6 }, { 6, 6, 6 },
			{ 7, 7, 7 }, { 3, 3, 3 }, { 5, 5, 5 }, { 8, 8, 8 }, { 7, 7, 7 },
			{ 7, 7, 7 }, {}, { 5, 5, 5 }, { 5, 5, 5 }, { 8, 8, 8 }, {}, {},
			{ 5, 5, 5 }, { 9, 9, 9 } };

	/** 等待 */
	public static byte[][] Wait = { { 0, 1 }, { 0, 1 }, { 0, 1 }, { 0, 1 },
			{ 1, 2 }, { 0, 1 }, { 0, 5 }, { 0, 1 }, { 0, 1 }, {}, { 0, 1 },
			{ 0, 1 }, { 0, 1 }, {}, {}, { 0, 1 }, { 0, 1 } };

	/** 出场 {realkind, falling pose, landing frames...} */
	public static byte[][] Appear = { { 6, 4, 5, 6, 5, 0 },
			{ 9, 4, 5, 6, 6, 5, 0 } };

	/** 技能 {realkind, frames...}; realkind 9 loops from position 13 while it bounces */
	public static byte[][] Skill = { { 2, 6, 6, 0, 1, 2, 3 },
			{ 3, 4, 5, 6, 6, 5, 6, 6, 0 },
			{ 7, 4, 5, 4, 5, 4, 5, 0 },
			{ 9, 6, 6, 5, 6, 6, 5, 6, 6, 5, 6, 7, 7, 4, 4, 4 },
			{ 12, 4, 5, 6, 6, 6, 6 },
			{ 16, 4, 5, 4, 5, 4, 5, 4, 5, 4, 5, 4, 5, 4, 5, 4, 5, 4, 5, 4,
					5, 4, 5, 4, 5, 4, 5, 4, 5, 4, 5, 0 } };

	/** 召唤 {summoner realkind, summoned realkind, frames...} */
	public static byte[][] Summon = {
			{ 7, 0, 4, 4, 4, 5, 5, 5, 4, 4, 4, 5, 5, 5, 4, 4, 5, 5, 0 },
			{ 8, 0, 4, 4, 4, 5, 5, 5, 4, 4, 4, 5, 5, 5, 4, 4, 4, 5, 5, 5, 4,
					4, 4, 5, 5, 0 },
			{ 9, 6, 6, 6, 7, 7, 5 },
			{ 16, 12, 4, 4, 5, 5, 4, 5 } };

	/** 部件帧数, sheet "Enemy/part"+i; part 4 is "gamble/wing1" */
	public static int[] Partlength = { 1, 3, 3, 3, 3, 1, 3, 4 };

	/**
	 * 部件坐标 {x, y} in base pixels from the top of the enemy sprite. Parts 0-4 give x across the
	 * whole enemy sheet (frame * frame width + x in the frame), parts 5-7 from the frame's left edge.
	 */
	public static short[][][] PartCoor = {
			{ { 30, 28 }, { 80, 27 }, { 130, 28 }, { 180, 27 }, { 235, 26 },
					{ 280, 30 } },
			{ { 5, 20 }, { 55, 21 }, { 105, 20 }, { 155, 21 }, { 205, 20 },
					{ 255, 22 } },
			{ { 5, 20 }, { 55, 21 }, { 105, 20 }, { 155, 21 }, { 205, 20 },
					{ 257, 24 } },
			{ { 7, 2 }, { 57, 6 }, { 107, 10 }, { 157, 6 } },
			{ { -20, 12 }, { 30, 16 }, { 80, 20 }, { 130, 16 }, { 36, 12 },
					{ 86, 16 }, { 136, 20 }, { 186, 16 } },
			{ { 15, 45 }, { 15, 47 } },
			{ { 10, 80 }, { 60, 80 } },
			{ { 10, 20 }, { 10, 20 }, { 10, 21 }, { 10, 22 } } };

	/** Sprite kind: the stone boss 9 uses the stone sheet, helmet jumpers 13 and 14 the jumper sheet */
	public static byte getKind(int realkind) {
		switch (realkind) {
		case 9:
			return 6;
		case 13:
		case 14:
			return 4;
		}
		return (byte) realkind;
	}

	/** Row of Summon for this summoner, or -1 */
	public static byte getSummonIndex(int realkind) {
		for (int i = 0; i < Summon.length; i++) {
			if (Summon[i][0] == realkind) {
				return (byte) i;
			}
		}
		return -1;
	}
}
