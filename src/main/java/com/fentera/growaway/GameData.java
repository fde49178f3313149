/*
 * Holds the game's persistent state in static fields: money and gems, item stock, three equipment
 * slots, unlock flags for items and bullets, the enemy log, per-stage records and achievement
 * progress. Most tables are rows whose column 0 is an id, so lookups scan for that id instead of
 * indexing by it. Money and gems are stored multiplied by 7 and read back through getters that
 * divide and clamp. Survival play backs up the equipment, gives empty slots, and restores the
 * backup on exit. An instance is handed to GameRecord by saveGame and loadGame, and writefile and
 * loadfile stream the fields in one fixed order.
 */
package com.fentera.growaway;

import com.mibeTo.GameConfig;
import com.mibeTo.GameManager;
import com.mibeTo.GameRecord;
import com.mibeTo.GameSave;
import com.tencent.webnet.WebNetInterface;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class GameData implements GameSave {
	// 0彈種類 0：無配備 1：成功配備 2：已經配備
	static final byte ITEM_NOITEM = 0;
	static final byte ITEM_SUCEQU = 1;
	static final byte ITEM_HASEQU = 2;
	static byte ISzhengban = 0;
	// 成就0-11
	static final byte AchID_FKDSC = 0;
	static final byte AchID_SSS = 1;
	static final byte AchID_GRJT = 2;
	static final byte AchID_ZSXC = 3;
	static final byte AchID_SYDJX = 4;
	static final byte AchID_KQZ = 5;
	static final byte AchID_SCYX = 6;
	static final byte AchID_YGDSHZ = 7;
	static final byte AchID_FYDNCZ = 8;
	static final byte AchID_XYZX = 9;
	static final byte AchID_CHDR = 10;
	static final byte AchID_SCDR = 11;

	private static int money = 1000;
	private static int gem = 0;
	static byte B_shootbaseLv = 0;
	static byte B_shootbaseLv2 = 0;
	static boolean noguanggao = false;
	static byte B_MapSelect = 0;
	static byte B_selectlv = 1;
	static long guanggaotime = -1;

	/**
	 * Three equipment slots, each {item id or -1 for empty, count carried in the slot};
	 * temp_B_equitem holds the backup taken for survival play.
	 */
	static byte B_equitem[][] = { { -1, 0 },
			{ -1, 0 }, { -1, 0 } };
	static byte temp_B_equitem[][] = { { -1, 0 },
			{ -1, 0 }, { -1, 0 } };
	static boolean B_kaiequitem[][] = { { true, false, false },
			{ true, false, false } };
	static byte[] B_wubao = new byte[] { 8, 35, 33, 31 };
	static byte[][] B_wubaolv = new byte[][] { { 0, 0 }, { 0, 2 }, { 0, 6 },
			{ 0, 9 } };
	static byte[] B_equitem2 = new byte[] { -1, 0 };
	/** 装備子彈 */
	static byte[] B_equbullet = new byte[] { -1, -1, -1 };
	static byte[] temp_B_equbullet = new byte[] { -1, -1, -1 };
	/** 道具存有值 */
	static byte[] B_hasitem = new byte[12];
	/** 子彈狀態 */
	static byte[][] B_speicalbullet = new byte[][] { { 0, 1, 0 }, { 3, 0, 0 },
			{ 2, 0, 0 }, { 8, 0, 0 }, { 1, 0, 0 }, { 4, 0, 0 }, { 6, 0, 0 },
			{ 5, 0, 0 }, { 12, 0, 0 } };

	/**
	 * Rows are {bullet id, m, l}; getweaponunlock matches m and l against columns 1 and 2 to find
	 * which bullet a stage offers.
	 */
	static byte[][] StageData = new byte[][] { { 3, 1, 2 }, { 2, 1, 5 },
			{ 8, 1, 8 }, { 1, 2, 10 }, { 4, 2, 4 }, { 6, 1, 16 }, { 5, 3, 7 },
			{ 12, 2, 16 } };

	/**
	 * Rows are {achievement id, unlocked flag, progress counter}, with ids matching the AchID
	 * constants.
	 */
	static short[][] Achievement = { { 0, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 },
			{ 3, 0, 0 }, { 4, 0, 0 }, { 5, 0, 0 }, { 6, 0, 0 }, { 7, 0, 0 },
			{ 8, 0, 0 }, { 9, 0, 0 }, { 10, 0, 0 }, { 11, 0, 0 } };
	/** 道具解鎖 */
	static byte[][] B_itemlock = new byte[][] { { 0, 0 }, { 1, 0 }, { 2, 0 },
			{ 3, 0 }, { 4, 0 }, { 5, 0 }, { 6, 0 }, { 7, 0 }, { 8, 0 }, { 9, 0 },
			{ 10, 0 }, { 11, 1 } };
	/** 敵人圖鑑 */
	static byte[][] B_EnemyManual = new byte[][] { { 0, 0 }, { 1, 0 }, { 2, 0 },
			{ 3, 0 }, { 4, 0 }, { 5, 0 }, { 6, 0 }, { 7, 0 }, { 8, 0 }, { 9, 0 },
			{ 10, 0 }, { 11, 0 }, { 12, 0 }, { 13, 0 }, { 14, 0 }, { 15, 0 },
			{ 16, 0 } };
	/** 顯示圖片 */
	static byte B_showpic[] = new byte[1];
	/**
	 * Per-item cap on how many go into a slot, indexed by item id; initequitem applies it.
	 */
	public static byte B_maxequitem[] = { 99, 99, 99, 99, 99, 99, 99, 99, 99,
			99, 99, 99 };
	static int itemMax = 99;
	/**
	 * Indices 0 to 9 hold the digits, so a digit's value is also its index; indices 10 to 14 hold
	 * symbols.
	 */
	static char[] chars = new char[] { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', '/', '-', '+', '*', ':' };

	/**
	 * Four groups of sixteen rows {stage number, open flag, stars}; GetisAchunlock sums column 2
	 * across every row for the star achievements.
	 */
	public static short[][][] RecordData = {
			{ { 1, 1, 0 }, { 2, 0, 0 }, { 3, 0, 0 }, { 4, 0, 0 }, { 5, 0, 0 },
			{ 6, 0, 0 }, { 7, 0, 0 }, { 8, 0, 0 }, { 9, 0, 0 }, { 10, 0, 0 },
			{ 11, 0, 0 }, { 12, 0, 0 }, { 13, 0, 0 }, { 14, 0, 0 },
			{ 15, 0, 0 }, { 16, 0, 0 }, },
			{ { 1, 0, 0 }, { 2, 0, 0 }, { 3, 0, 0 }, { 4, 0, 0 }, { 5, 0, 0 },
			{ 6, 0, 0 }, { 7, 0, 0 }, { 8, 0, 0 }, { 9, 0, 0 }, { 10, 0, 0 },
			{ 11, 0, 0 }, { 12, 0, 0 }, { 13, 0, 0 }, { 14, 0, 0 },
			{ 15, 0, 0 }, { 16, 0, 0 }, },
			{ { 1, 0, 0 }, { 2, 0, 0 }, { 3, 0, 0 }, { 4, 0, 0 }, { 5, 0, 0 },
			{ 6, 0, 0 }, { 7, 0, 0 }, { 8, 0, 0 }, { 9, 0, 0 }, { 10, 0, 0 },
			{ 11, 0, 0 }, { 12, 0, 0 }, { 13, 0, 0 }, { 14, 0, 0 },
			{ 15, 0, 0 }, { 16, 0, 0 }, },
			{ { 1, 0, 0 }, { 2, 0, 0 }, { 3, 0, 0 }, { 4, 0, 0 }, { 5, 0, 0 },
			{ 6, 0, 0 }, { 7, 0, 0 }, { 8, 0, 0 }, { 9, 0, 0 }, { 10, 0, 0 },
			{ 11, 0, 0 }, { 12, 0, 0 }, { 13, 0, 0 }, { 14, 0, 0 },
			{ 15, 0, 0 }, { 16, 0, 0 }, } };
	public static int i_htccoin = 0;

	/**
	 * Undoes the scaling by 7 and clamps to 0..99999; for example, a stored 35 gives 5.
	 */
	static int getGem() {
		int gem_tmp = gem / 7;
		gem_tmp = gem_tmp > 99999 ? 99999 : gem_tmp;
		gem_tmp = gem_tmp < 0 ? 0 : gem_tmp;
		return gem_tmp;
	}

	/**
	 * Pads the unscaled value with leading zeros to at least three digits, e.g. 5 becomes "005";
	 * longer values pass through without clamping.
	 */
	static String getShowGem() {
		String gem_tmp = String.valueOf(gem / 7);
		String str = "";
		for (int i = 0; i < 3 - gem_tmp.length(); i++) {
			str += "0";
		}
		str += gem_tmp;
		return str;
	}

	static int getMoney() {
		int money_tmp = money / 7;
		money_tmp = money_tmp > 99999 ? 99999 : money_tmp;
		money_tmp = money_tmp < 0 ? 0 : money_tmp;
		return money_tmp;
	}

	/**
	 * Same padding as getShowGem but to four digits, e.g. 42 becomes "0042".
	 */
	static String getShowMoney() {
		String money_tmp = String.valueOf(money / 7);
		String str = "";
		for (int i = 0; i < 4 - money_tmp.length(); i++) {
			str += "0";
		}
		str += money_tmp;
		return str;
	}

	public static void addAchnum(int achid, int num) {
		for (int i = 0; i < Achievement.length; i++) {
			if (Achievement[i][0] == achid) {
				int count = Achievement[i][2] + num;
				// Only the first row whose column 0 equals achid is changed. Column 2 is the
				// progress counter; the sum is capped at the most a short holds so it never wraps.
				Achievement[i][2] = (short) Math.min(count, Short.MAX_VALUE);
				// The floor at zero keeps a negative num from pushing the counter below zero.
				Achievement[i][2] = (short) Math.max(Achievement[i][2], 0);
				break;
			}
		}
	}

	/**
	 * Acts on the first row with this id only; an already unlocked achievement returns without a
	 * dialog, so each one is announced once.
	 */
	public static void unlockAch(int achid) {
		for (int j = 0; j < Achievement.length; j++) {
			if (Achievement[j][0] == achid) {
				if (Achievement[j][1] == 0) {
					Achievement[j][1] = 1;
					GameWord word = new GameWord();
					String showword = word.GetAch[GameWord.useLanguage][0]
							+ "----"
							+ getAchWord(Achievement[j][0],
									word.AchWord[GameWord.useLanguage], 0);
					// Centres a 400 by 200 dialog, scaled by f_zoom, by offsetting half its size
					// from the screen centre.
					GameManager
							.forbidModule(new ShowDialog((int) (GameSetting.GameScreenWidth/2
									- GameConfig.f_zoom * 200),
									(int) (GameSetting.GameScreenHeight/2
											- GameConfig.f_zoom * 100), (int) (GameConfig.f_zoom * 400),
									(int) (GameConfig.f_zoom * 200), showword, false,false));
					// The id sent is one higher than the local id, so local 0 is reported as 1.
					WebNetInterface.UpdateAchievement(achid + 1);

				}
				return;
			}
		}
	}

	/**
	 * Scales by 7 and clamps to 0..699993, which is 99999 times 7, so getMoney never exceeds
	 * 99999; addmoney(5) adds 35 to the stored value.
	 */
	public static void addmoney(int num) {
		money += num * 7;
		money = Math.max(0, Math.min(699993, money));
	}
	public static void addgem(int num) {
		gem += num * 7;
		gem = Math.max(0, Math.min(699993, gem));
	}
	/**
	 * Out-of-range ids and item 8 give -1 instead of a count.
	 */
	static byte getitemnum(byte itemid) {
		if (itemid > B_hasitem.length - 1 || itemid < 0 || itemid == 8) {
			return -1;
		}
		return B_hasitem[itemid];
	}

	/**
	 * The sum is written first and undone if it passes itemMax; with 95 held, adding 10 gives 105,
	 * so the count returns to 95 and the call yields false.
	 */
	static boolean additem(short itemid, short itemNum) {
		if (itemid > B_hasitem.length - 1 || itemid < 0) {
			return false;
		}
		int sum = B_hasitem[itemid] + itemNum;
		B_hasitem[itemid] = (byte) sum;
		if (sum > itemMax) {
			B_hasitem[itemid] = (byte) (B_hasitem[itemid] - itemNum);
			return false;
		}
		
		return true;
	}

	/**
	 * Subtracts, and undoes it if the count would go negative: with 2 held, removing 3 restores 2
	 * and returns false. On success itemUpdate may clear an empty slot.
	 */
	static boolean delitem(byte itemid, byte itemNum) {
		if (itemid > B_hasitem.length - 1 || itemid < 0) {
			return false;
		}
		B_hasitem[itemid] = (byte) (B_hasitem[itemid] - itemNum);
		if (B_hasitem[itemid] < 0) {
			B_hasitem[itemid] = (byte) (B_hasitem[itemid] + itemNum);
			return false;
		}
		itemUpdate();
		return true;
	}

	/**
	 * In survival mode only, empties the first filled slot whose count has reached zero; one slot
	 * at most per call.
	 */
	private static void itemUpdate() {
		if (GameStageWait.B_mode == GameStageWait.Survival) {
			for (int i = 0; i < B_equitem.length; i++) {
				if ((B_equitem[i][0]!=-1)&&B_equitem[i][1] == 0) {
					B_equitem[i][0] = -1;
					B_equitem[i][1] = 0;
					return;
				}
			}
		}
	}

	/**
	 * Returns column 1 of the first row with this id, or 0 when no row matches, so unknown ids
	 * read as locked.
	 */
	static int getItemIsOpen(int id) {
		byte isopen = 0;
		for (int i = 0; i < B_itemlock.length; i++) {
			if (B_itemlock[i][0] == id) {
				isopen = B_itemlock[i][1];
				break;
			}

		}
		return isopen;
	}

	/**
	 * Unlike the getter, every row with the id is updated.
	 */
	static void setItemIsOpen(int id, int open) {
		for (int i = 0; i < B_itemlock.length; i++) {
			if (B_itemlock[i][0] == id) {
				B_itemlock[i][1] = (byte) open;
			}

		}

	}

	/**
	 * Same lookup as getItemIsOpen on the bullet table: column 1 of the first match, or 0 when
	 * absent.
	 */
	static int getWeaponIsOpen(int weaponid) {
		byte isopen = 0;
		for (int i = 0; i < B_speicalbullet.length; i++) {
			if (B_speicalbullet[i][0] == weaponid) {
				isopen = B_speicalbullet[i][1];
				break;
			}

		}

		return isopen;
	}

	static void setWeaponIsOpen(int weaponid, int open) {
		for (int i = 0; i < B_speicalbullet.length; i++) {
			if (B_speicalbullet[i][0] == weaponid) {
				B_speicalbullet[i][1] = (byte) open;
			}

		}

	}

	/**
	 * Resets money, gems, levels, equipment, bullet unlocks, the enemy log and item stock.
	 * B_itemlock, RecordData and Achievement keep their values.
	 */
	static void initGame() {
		money = 0;
		gem = 0;
		i_htccoin = 0;
		B_shootbaseLv = 0;
		B_shootbaseLv2 = 0;
		B_selectlv = 0;
		B_MapSelect = 0;
		B_equitem = new byte[][] { { -1, 0 },
				{ -1, 0 },
				{ -1, 0 } };
		B_equbullet = new byte[] { -1, -1, -1 };

		B_speicalbullet = new byte[][] { { 0, 1, 0 }, { 3, 0, 0 },
				{ 2, 0, 0 }, { 8, 0, 0 }, { 1, 0, 0 }, { 4, 0, 0 }, { 6, 0, 0 },
				{ 5, 0, 0 }, { 12, 0, 0 } };
		B_EnemyManual = new byte[][] { { 0, 0 }, { 1, 0 }, { 2, 0 }, { 3, 0 },
				{ 4, 0 }, { 5, 0 }, { 6, 0 }, { 7, 0 }, { 8, 0 }, { 9, 0 },
				{ 10, 0 }, { 11, 0 }, { 12, 0 }, { 13, 0 }, { 14, 0 },
				{ 15, 0 }, { 16, 0 } };
		B_hasitem = new byte[12];

	}

	/**
	 * The raw money and gem values set here are divided by 7 when read, so getMoney gives 1428 and
	 * getGem 14285. Every item and bullet is unlocked and every stage record's open flag set.
	 */
	static void initSuperMode() {
		B_hasitem = new byte[] { 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3 };
		money = 9999;
		gem = 99999;
		B_equbullet = new byte[] { 12, -1, -1 };
		B_equitem = new byte[][] { { 9, 0 },
				{ 10, 0 }, { -1, 0 } };
		for (int i = 0; i < B_itemlock.length; i++) {
			B_itemlock[i][1] = 1;
		}
		for (int i = 0; i < B_speicalbullet.length; i++) {
			B_speicalbullet[i][1] = 1;
		}
		B_selectlv = 2;
		for (int i = 0; i < RecordData.length; i++) {
			for (int j = 0; j < RecordData[i].length; j++) {
				RecordData[i][j][1] = 1;
			}
		}
	}

	// 判斷是領取成就
	public static short GetAchState(int achid, int column) {
		short i_achstate = 0;

		for (int i = 0; i < Achievement.length; i++) {
			if (Achievement[i][0] == achid) {
				i_achstate = Achievement[i][column];
				break;
			}
		}
		return i_achstate;
	}

	// 判斷是否有解鎖成就
	public static short GetisAchunlock() {
		for (int i = 0; i < Achievement.length; i++) {
			// 判斷沒有解鎖
			if (Achievement[i][1] == 0)
				switch (Achievement[i][0]) {
				case AchID_FKDSC:
					// 判斷完成500次
					if (Achievement[i][2] >= 500) {
						return Achievement[i][0];
					}
					break;
				case AchID_SSS:
					// 判斷10次
					if (Achievement[i][2] >= 10) {
						return Achievement[i][0];
					}
					break;
				case AchID_GRJT:
					// 判斷10次
					if (Achievement[i][2] >= 10) {
						return Achievement[i][0];
					}
					break;
				case AchID_ZSXC:
					int starsum = 0;
					for (int j = 0; j < RecordData.length; j++) {
						for (int j2 = 0; j2 < RecordData[j].length; j2++) {
							starsum += RecordData[j][j2][2];
						}
					}
					// 判斷100顆星星
					if (starsum >= 100) {
						return Achievement[i][0];
					}
					break;
				case AchID_SYDJX:
					int starsum2 = 0;
					for (int j = 0; j < RecordData.length; j++) {
						for (int j2 = 0; j2 < RecordData[j].length; j2++) {
							starsum2 += RecordData[j][j2][2];
						}
					}
					// 判斷180顆星星
					if (starsum2 >= 180) {
						return Achievement[i][0];
					}
					break;
				case AchID_KQZ:
					int spbullue = 0;
					// 判斷解開所有道具
					// 判斷子彈
					for (; spbullue < B_speicalbullet.length; spbullue++) {
						if (B_speicalbullet[spbullue][1] == 0) {
							break;
						}
						if (spbullue == B_speicalbullet.length - 1) {
							int spitem = 0;
							for (; spitem < B_itemlock.length; spitem++) {
								// Items with ids 3, 4, 5, 6 and 8 are ignored; every other item
								// row must be open, and success is only recognised on the last
								// row.
								if ((B_itemlock[spitem][0] == 3)
										|| (B_itemlock[spitem][0] == 4)
										|| (B_itemlock[spitem][0] == 5)
										|| (B_itemlock[spitem][0] == 5)
										|| (B_itemlock[spitem][0] == 6)
										|| (B_itemlock[spitem][0] == 8)) {

								}
								else {
									if (B_itemlock[spitem][1] == 0) {
										break;
									}

									if (spitem == B_itemlock.length - 1) {
										// 檢查道具
										Achievement[i][2] = 1;
										return Achievement[i][0];
									}

								}
							}

						}
					}
					break;
				case AchID_SCYX:
					// 判斷5000次
					if (Achievement[i][2] >= 5000) {
						return Achievement[i][0];
					}
					break;
				case AchID_YGDSHZ:
					// 判斷20次
					if (Achievement[i][2] >= 20) {
						return Achievement[i][0];
					}
					break;
				case AchID_FYDNCZ:
					// 判斷10000次
					if (Achievement[i][2] >= 10000) {
						return Achievement[i][0];
					}
					break;
				case AchID_XYZX:
					// 判斷10次
					if (Achievement[i][2] >= 10) {
						return Achievement[i][0];
					}

					break;
				case AchID_CHDR:
					// 判斷20次
					if (Achievement[i][2] >= 20) {
						return Achievement[i][0];
					}
					break;
				case AchID_SCDR:
					// This achievement can only be met when MODE_HTC is on; it requires progress
					// of 800 on AchID_FKDSC and 30 on AchID_YGDSHZ.
					if(GameSetting.MODE_HTC){
						if(GetAchState(AchID_FKDSC, 2)>=800&&GetAchState(AchID_YGDSHZ, 2)>=30){
							return Achievement[i][0];
						}
					}
					
					break;

				default:
					break;
				}
		}
		return -1;

	}

	/**
	 * Marks an enemy as seen the first time only, returning its id then; repeat or unknown ids
	 * give -1.
	 */
	public static byte ManualUpdata(int id) {
		for (int i = 0; i < B_EnemyManual.length; i++) {
			if (B_EnemyManual[i][0] == id) {
				if (B_EnemyManual[i][1] == 0) {
					B_EnemyManual[i][1] = 1;
					return B_EnemyManual[i][0];
				}

				break;
			}
		}
		return -1;
	}

	/**
	 * Column 0 must parse as an int, or parseInt throws. Field 1 takes column 1, 0 takes column
	 * 2, and others give "not found".
	 */
	public static String getAchWord(int id, String[][] string, int field) {
		for (int i = 0; i < string.length; i++) {
			if (Integer.parseInt(string[i][0]) == id) {
				if (field == 1) {
					return string[i][1];
				}
				else if (field == 0) {
					return string[i][2];
				}
			}
		}
		return "not found";
	}

	/**
	 * Backs up slots and equipped bullets element by element into the temp arrays; rows are
	 * assumed to be as long as row 0.
	 */
	static void gotoSurvivalGame() {
		for (int i = 0; i < B_equitem.length; i++) {
			for (int j = 0; j < B_equitem[0].length; j++) {
				temp_B_equitem[i][j] = B_equitem[i][j];
			}
		}
		for (int j = 0; j < B_equbullet.length; j++) {
			temp_B_equbullet[j] = B_equbullet[j];
		}
	}

	/**
	 * Restores the backup taken by gotoSurvivalGame, so it must follow initSurvivalGame or it
	 * restores whatever the temp arrays last held.
	 */
	static void endSurvivalGame() {
		for (int i = 0; i < B_equitem.length; i++) {
			for (int j = 0; j < B_equitem[0].length; j++) {
				B_equitem[i][j] = temp_B_equitem[i][j];
			}
		}
		for (int j = 0; j < B_equbullet.length; j++) {
			B_equbullet[j] = temp_B_equbullet[j];
		}

	}

	/**
	 * Backs up first, then swaps in new empty arrays; the backup therefore keeps the pre-survival
	 * equipment untouched.
	 */
	static void initSurvivalGame() {
		gotoSurvivalGame();
		B_equitem = new byte[][] { { -1, 0 },
				{ -1, 0 }, { -1, 0 } };
		B_equbullet = new byte[] { -1, -1, -1 };

	}

	/**
	 * Sets each filled slot's count to the smaller of the stock held and that item's cap in
	 * B_maxequitem.
	 */
	static void initequitem() {
		for (int j = 0; j < B_equitem.length; j++) {
			if (B_equitem[j][0] != -1) {
				B_equitem[j][1] = getitemnum(B_equitem[j][0]) > B_maxequitem[B_equitem[j][0]]
						? B_maxequitem[B_equitem[j][0]]
						: getitemnum(B_equitem[j][0]);
			}

		}
	}

	// 抓取格子中物品的ID
	static byte getItemKind(int boxid) {
		// Out-of-range slots read as -1, the same as an empty slot.
		return boxid < 0 || boxid > B_equitem.length -1 ? -1 : B_equitem[boxid][0];
	}

	/**
	 * Out-of-range slots read as count 0.
	 */
	static byte getEquitemNum(byte boxid) {
		return boxid > B_equitem.length - 1|| boxid < 0 ? 0 : B_equitem[boxid][1];
	}

	/**
	 * Returns the first slot holding this item id, or -1.
	 */
	static byte getEquItemIndex(int itemType) {
		for (byte i = 0; i < B_equitem.length; i++) {
			if (B_equitem[i][0] == itemType) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * boxid is a slot index here. In mode 1 only the slot count drops; otherwise the stock in
	 * B_hasitem drops as well.
	 */
	static boolean useequitem(byte boxid, byte itemNum) {
		if (boxid < 0 || boxid > B_equitem.length - 1) {
			return false;
		}
		// Removes from the slot first and undoes it if the slot would go negative, returning false
		// with nothing changed.
		B_equitem[boxid][1] = (byte) (B_equitem[boxid][1] - itemNum);
		if (B_equitem[boxid][1] < 0) {
			B_equitem[boxid][1] = (byte) (B_equitem[boxid][1] + itemNum);
			return false;
		}
		if (GameStageWait.B_mode == GameStageWait.Survival)
			itemUpdate();
		else {
			delitem(B_equitem[boxid][0], itemNum);
		}
		return true;
	}

	/** 判斷是否有配備子彈 */
	static boolean isEquWeapon(int weaponid) {
		for (int i = 0; i < B_equbullet.length; i++) {
			if (B_equbullet[i] == weaponid) {// 判斷有配備
				return true;
			}
		}
		return false;
	}

	/** 取得彈道是否有 */
	static byte getweaponunlock(int m, int l) {
		for (int i = 0; i < StageData.length; i++) {
			if (m == StageData[i][1] && l == StageData[i][2]) {
				if (getWeaponIsOpen(StageData[i][0]) == 0) {
					return (byte) (i + 1);
				}
				else if (getWeaponIsOpen(StageData[i][0]) == 1) {
					return -1;
				}
			}
		}
		return -1;
	}

	/**
	 * Both this and saveGame use the record name "FireVeg", so they read and write the same
	 * record.
	 */
	public void loadGame() {
		GameRecord.loadGame("FireVeg", this);
	}

	public void saveGame() {
		GameRecord.saveGame("FireVeg", this);
	}

	@Override
	public void loadfile(ObjectInputStream is) throws Exception {
		money = is.readInt();
		gem = is.readInt();
		noguanggao = is.readBoolean();
		B_shootbaseLv = is.readByte();
		B_shootbaseLv2 = is.readByte();
		B_selectlv = is.readByte();
		// read fills the existing arrays, so their lengths decide how many bytes are taken;
		// B_hasitem must keep its length of 12 to stay aligned.
		is.read(B_showpic);
		is.read(B_hasitem);
		// readObject replaces these arrays with new instances rather than filling the current
		// ones.
		B_itemlock = (byte[][]) is.readObject();
		B_speicalbullet = (byte[][]) is.readObject();
		B_equitem = (byte[][]) is.readObject();
		B_kaiequitem = (boolean[][]) is.readObject();
		B_equitem2 = (byte[]) is.readObject();
		B_wubao = (byte[]) is.readObject();
		B_equbullet = (byte[]) is.readObject();
		B_EnemyManual = (byte[][]) is.readObject();
		RecordData = (short[][][]) is.readObject();
		Achievement = (short[][]) is.readObject();
		GameSetting.isuniquePayingUser = is.readBoolean();
		GameSetting.isandroidJishu = is.readBoolean();
		if(GameSetting.MODE_HTC){
			i_htccoin = is.readInt();
		}
		ISzhengban = is.readByte();
	}

	@Override
	public void writefile(ObjectOutputStream os) throws Exception {
		os.writeInt(money);
		os.writeInt(gem);
		os.writeBoolean(noguanggao);
		os.writeByte(B_shootbaseLv);
		os.writeByte(B_shootbaseLv2);
		os.writeByte(B_selectlv);
		os.write(B_showpic);
		os.write(B_hasitem);
		os.writeObject(B_itemlock);
		os.writeObject(B_speicalbullet);
		os.writeObject(B_equitem);
		os.writeObject(B_kaiequitem);
		os.writeObject(B_equitem2);
		os.writeObject(B_wubao);
		os.writeObject(B_equbullet);
		os.writeObject(B_EnemyManual);
		os.writeObject(RecordData);
		os.writeObject(Achievement);
		os.writeBoolean(GameSetting.isuniquePayingUser);
		os.writeBoolean(GameSetting.isandroidJishu);
		if(GameSetting.MODE_HTC){
			os.writeInt(i_htccoin);
		}
		os.writeByte(ISzhengban);
		
	}


}
