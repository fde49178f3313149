/*
 * Runs an equipment screen with three modes chosen by EquipMent2index: 0 shows an upper and a
 * lower row of three slots plus shop, back and continue buttons, 1 shows an eight-cell grid of
 * bullet types, and 2 shows a six-cell grid of items. Touches work in two steps: ACTION_DOWN marks
 * the button under the finger through the anjian flags, and ACTION_UP acts only if the same flag
 * is set and the finger is still inside that box. After every release all the flags are cleared.
 * paint repeats the same layout arithmetic as onTouchEvent, so a change to one must be made in the
 * other too. State is shared through static GameData tables, such as B_equbullet, B_equitem,
 * B_itemlock and B_hasitem, and through GameShowKeyPic.iskai. isloading and huahua hand control to
 * the shop over two painted frames.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.TextBox;

/**
 * A Module whose constructor loads every bitmap once. initialize resets the per-visit flags and
 * rebuilds the text box, so it must run before the first touch or paint that uses textBox.
 */
public class GameEquipMent2 extends com.mibeTo.Module {

	// 1:我的武器，二级面板，0：为一级面板
	int EquipMent2index = 0;
	// 一级面板中选中的栏位
	int EquipMent2index2 = 0;
	/**
	 * Index of the highlighted cell in a grid mode: 0 to 7 in mode 1 and 0 to 5 in mode 2. It is
	 * reset to 0 each time a grid is opened from mode 0.
	 */
	int xuanze = 0;
	/**
	 * Indexed by grid cell, not by bullet type. init fills it from column 1 of the B_speicalbullet
	 * row whose column 0 equals playerType[i].
	 */
	boolean iskaiplayer[] = new boolean[8]; // 对应的子弹是否开启
	/**
	 * Pressed flags for the eight grid cells, set on ACTION_DOWN and cleared on every ACTION_UP.
	 * While set, the cell is drawn at 1.2 scale.
	 */
	boolean anjian_player2[] = new boolean[8];
	/**
	 * Same order as itemType. init fills it from column 1 of the matching B_itemlock row.
	 */
	boolean iskaiitem[] = new boolean[6]; // 对应符是否开启
	boolean anjian_item2[] = new boolean[6];
	/**
	 * Set when a press lands on the left-hand button of a grid mode. Releasing on it returns to
	 * mode 0.
	 */
	boolean anjian_NO = false;
	boolean anjian_YES = false;
	// 以下是用于保存按键是否被单击
	boolean anjian_back = false;
	/**
	 * Together with anjian_back and anjian_shop, these flags are only read in mode 0.
	 */
	boolean anjian_continue = false;
	boolean anjian_shop = false;
	/**
	 * One flag per upper-row slot. Both arrays have length 3 to match the three slots drawn in
	 * mode 0.
	 */
	boolean anjian_player[] = new boolean[3];
	boolean anjian_item[] = new boolean[3];
	/**
	 * One instance is reused for every locked icon. Brightness is set to -255 each time, just
	 * before its matrix is read.
	 */
	ColorChange colorChange = new ColorChange();
	private Bitmap Bitmaptip; // 加载提示框
	Bitmap bitmap_bg[];// 背景，按键的图片
	/**
	 * bitmap_num is cut into as many pieces as this array has characters (15), and both are always
	 * passed together to DrawNumber. The order here must therefore match the strip image.
	 */
	final char numchar[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
			'9', '/', '-', '+', '*', ':' };// 数字字符
	Bitmap bitmap_num[];// 数字
	Bitmap bitmap_gem[];// 钻石图片
	Bitmap bitmap_moneyicon[];// 钞票图片
	Bitmap bitmap_player[];
	/**
	 * Bullet type shown in each grid cell. It is read from column 0 of row player[i] + 1 of
	 * B_speicalbullet in the constructor.
	 */
	byte playerType[];
	/**
	 * Item ids for the six item cells. They pick both the shop/item image and the B_itemlock row,
	 * and every id needs a row there, because the paint and touch code index B_hasitem with the
	 * lookup result.
	 */
	final byte itemType[] = { 0, 1, 2, 7, 9, 10 };
	Bitmap bitmap_items[];// 符的图片
	Bitmap bitmap_equipment2[];// 2级界面图片
	/**
	 * Eighteen white wedges spread 20 degrees apart around a point near the lower left. paint
	 * advances each one every frame.
	 */
	ShinEffect shineeffect[] = new ShinEffect[18]; // 背景光圈
	TextBox textBox;
	/**
	 * Together with lEquipMent2index, this remembers what initStr last loaded. -1 forces a reload
	 * on the next call.
	 */
	int lpage = -1;
	int lEquipMent2index = -1;
	Bitmap bitmap_screen[]; // 背景图片
	/**
	 * Vertical scroll of the description text. initStr sets it to -120, so the text starts 120 px
	 * lower, and paint adds 2 per frame while the text spans more than one page.
	 */
	int iPage = 0; // 文字滚动的偏移
	Bitmap bitmap_shou; // 手指图片
	boolean shangdiantishi = false; // 是否提醒去商店
	boolean wupintishi = false;
	boolean wupintishipanduan = false;
	boolean pengyoutishi = false; // 提示去装备朋友
	boolean goumaipengyoutishi = false; // 提示去购买朋友
	/**
	 * Frame counter that animates the pointing hand. Each hint uses fs[shangdiantishitime / 3 %
	 * 4], so every offset is held for three frames.
	 */
	int shangdiantishitime = 0;
	/**
	 * 0 means normal input. 1 and 2 are the two frames of the loading overlay, and 100 means the
	 * shop module has been opened. onTouchEvent ignores all touches while this is nonzero.
	 */
	public static byte isloading = 0;
	GameWord gameWord = new GameWord();
	/**
	 * paint draws nothing while this is false. This class only sets it to false, when the shop
	 * opens, and never sets it back.
	 */
	static boolean huahua = true;

	/**
	 * The static isloading is cleared first, so a new instance accepts touches even if an earlier
	 * one left it at 100.
	 */
	public GameEquipMent2() {
		isloading = 0;
		// ///////////////////////加载背景
		Bitmaptip = GameImage.getImage("shop/tip");
		// Only slots 2 to 6 are filled: back, continue, yes, the language-dependent shop button
		// and the tip frame.
		bitmap_bg = new Bitmap[7];
		bitmap_bg[2] = GameImage.getImage("back");
		bitmap_bg[3] = GameImage.getImage("Continue");
		bitmap_bg[4] = GameImage.getImage("yes");
		bitmap_bg[5] = GameImage.getImage("language/" + GameSetting.Language + "/gamebegin2/shop");
		bitmap_bg[6] = GameImage.getImage("shop/tip");
		// The digit strip is cut into one piece per entry of numchar.
		bitmap_num = GameImage.getAutoSizecutBitmap("item/num1", numchar.length,
				1, (byte) 0);
		bitmap_gem = GameImage.getAutoSizecutBitmap("function/gem", 4, 1,
				(byte) 0);
		bitmap_moneyicon = GameImage.getAutoSizecutBitmap(
				"function/moneyicon", 4, 1, (byte) 0);
		bitmap_player = new Bitmap[8];
		playerType = new byte[8];
		// Maps grid cell to image number and bullet row. For i = 3, it loads equipment2/p5, and
		// playerType[3] becomes B_speicalbullet[6][0].
		byte[] player = { 0, 1, 2, 5, 4, 3, 7, 6 };
		for (int i = 0; i < bitmap_player.length; i++) {
			bitmap_player[i] = GameImage.getImage("equipment2/p" + player[i]);
			playerType[i] = GameData.B_speicalbullet[player[i] + 1][0];
		}
		bitmap_items = new Bitmap[itemType.length];
		for (int i = 0; i < bitmap_items.length; i++) {
			bitmap_items[i] = GameImage.getImage("shop/item" + itemType[i]);
		}
		bitmap_equipment2 = new Bitmap[10];
		bitmap_equipment2[0] = GameImage.getImage("language/" + GameSetting.Language
				+ "/friends");
		bitmap_equipment2[1] = GameImage.getImage("language/" + GameSetting.Language
				+ "/weapins");
		bitmap_equipment2[2] = GameImage.getImage("equipment2/gou");
		bitmap_equipment2[3] = GameImage.getImage("equipment2/hezi");
		bitmap_equipment2[4] = GameImage.getImage("equipment2/kuang2");
		bitmap_equipment2[5] = GameImage.getImage("equipment2/kuang3");
		bitmap_equipment2[6] = GameImage.getImage("equipment2/kuang");
		bitmap_equipment2[7] = GameImage.getImage("equipment2/shuzhuang");
		bitmap_equipment2[8] = GameImage.getImage("equipment2/suo");
		bitmap_equipment2[9] = GameImage.getImage("language/" + GameSetting.Language
				+ "/suo3");
		bitmap_shou = GameImage.getImage("shop/shou");
		// //////////////////添加光圈
		int x = (int) (110 * GameConfig.f_zoom);
		int y = (int) (GameSetting.GameScreenHeight - 100 * GameConfig.f_zoom);
		for (int i = 0; i < shineeffect.length; i++) {
			shineeffect[i] = new ShinEffect();
			shineeffect[i].x = x;
			shineeffect[i].y = y;
			// 360 / 18 = 20, so the start angles run from 20 up to 360 in steps of 20.
			shineeffect[i].angle = (360 / shineeffect.length) * (i + 1);
			// The radius equals the screen height, so the wedges reach past the screen edges.
			shineeffect[i].w = GameSetting.GameScreenHeight * 2;
		}
		// ///////////背景
		bitmap_screen = new Bitmap[4];
		bitmap_screen[0] = GameImage.getImage("bg");
		bitmap_screen[1] = GameImage.getImage("screen/screenBg2");
		bitmap_screen[2] = GameImage.getImage("screen/screenBg3");
		bitmap_screen[3] = GameImage.getImage("screen/screenBg4");

	}

	public void Release() {
	}

	/**
	 * Linear search over column 0 of a row table. It returns the first matching row, or -1 when
	 * none matches. For example, n = 7 with rows {0,..},{7,..} gives 1. It is used with
	 * B_speicalbullet, B_itemlock and B_equitem.
	 */
	public static int getfind(int n, byte table[][]) {
		for (int i = 0; i < table.length; i++) {
			if (table[i][0] == n) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Refreshes the stored count of each of the three equipped items from B_hasitem. B_hasitem is
	 * indexed by the item's row in B_itemlock, not by item id. An equipped id must have a row
	 * there, since -1 would be used as an index.
	 */
	public static void initnum() {
		for (int i = 0; i < 3; i++) {
			if (GameData.B_equitem[i][0] > -1) {
				GameData.B_equitem[i][1] = GameData.B_hasitem[getfind(
						GameData.B_equitem[i][0], GameData.B_itemlock)];
			}
		}
	}

	/**
	 * Same search as getfind but over a flat byte array. It is used to map an equipped bullet type
	 * back to its grid cell and to check whether a type already sits in B_equbullet.
	 */
	public int find(int n, byte[] S) {
		for (int i = 0; i < S.length; i++) {
			if (n == S[i]) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Recomputes both unlock tables from GameData. It is called on entry and again whenever a grid
	 * is opened, so unlocks bought elsewhere show up. A type with no matching row keeps its
	 * previous flag.
	 */
	public void init() {
		for (int i = 0; i < iskaiplayer.length; i++) {
			int si = getfind(playerType[i], GameData.B_speicalbullet);
			if (si > -1) {
				iskaiplayer[i] = GameData.B_speicalbullet[si][1] != 0;
			}
		}
		// Same as above for items, keyed by itemType against B_itemlock.
		for (int i = 0; i < iskaiitem.length; i++) {
			int si = getfind(itemType[i], GameData.B_itemlock);
			if (si > -1) {
				iskaiitem[i] = GameData.B_itemlock[si][1] != 0;
			}
		}
	}

	/**
	 * Loads the description for the highlighted cell only when the cell or the mode changed since
	 * the last load, so repeated taps on one cell keep the current scroll. The text comes from the
	 * language table, at the row the type occupies in B_speicalbullet (mode 1) or B_itemlock
	 * (otherwise). xuanze and EquipMent2index must be set before the call.
	 */
	public void initStr() {
		if (lpage != xuanze || lEquipMent2index != EquipMent2index) {
			if (EquipMent2index == 1) {
				textBox.setString(gameWord.WeaponWord[GameWord.useLanguage]
						[getfind(playerType[xuanze],
								GameData.B_speicalbullet)]);
			} else {
				textBox.setString(gameWord.ItemWord[GameWord.useLanguage]
						[getfind(itemType[xuanze],
								GameData.B_itemlock)]);
			}
			lpage = xuanze;
			// Restarts the scroll so the new text enters from below the visible band.
			iPage = -120;
			lEquipMent2index = EquipMent2index;
		}
	}

	/**
	 * Called on each entry. It resets mode, buttons and hints, rebuilds the text box at the
	 * current zoom, recomputes unlocks and counts, and always returns false.
	 */
	@Override
	public boolean initialize() {
		init();
		shangdiantishi = false;
		wupintishi = false;
		pengyoutishi = false;
		goumaipengyoutishi = false;
		// Arms the one-time item-hint check in run().
		wupintishipanduan = true;
		this.EquipMent2index = 0;
		anjian_back = false;
		anjian_continue = false;
		anjian_shop = false;
		lpage = -1;
		// The box is recreated here rather than in the constructor. initStr must not run before
		// this.
		textBox = new TextBox();
		textBox.setTextSize((int) (24 * GameConfig.f_zoom));
		textBox.setBoxSize(
				(int) (GameSetting.GameScreenWidth - 200 * GameConfig.f_zoom),
				(int) (120 * GameConfig.f_zoom));
		textBox.setDefaultColor(Color.WHITE);
		// ///////////提示
		GameShowKeyPic.iskai[1] = true;
		for (int i = 0; i < GameData.B_equbullet.length; i++) {
			if (GameData.B_equbullet[i] > -1) {
				GameShowKeyPic.iskai[1] = false;
				break;
			}
		}
		// Likewise, iskai[2] ends true only when no item slot holds an id above -1.
		GameShowKeyPic.iskai[2] = true;
		for (int i = 0; i < GameData.B_equitem.length; i++) {
			if (GameData.B_equitem[i][0] > -1) {
				GameShowKeyPic.iskai[2] = false;
				break;
			}
		}
		if (GameShowKeyPic.iskai[1]) {
			pengyoutishi = true;
		}
		// On map 0, level 5, while upper slot 1 is still locked, the hand is shown over that slot.
		if (GameData.B_MapSelect == 0 && GameData.B_selectlv == 5
				&& !GameData.B_kaiequitem[0][1]) {
			goumaipengyoutishi = true;
		}
		// Counts for equipped items are refreshed last, after init has read the lock tables.
		initnum();
		return false;
	}

	@Override
	public void initwordpic() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return false;
	}

	/**
	 * Only the back key is consumed. In mode 0 it leaves the module, and in either grid mode it
	 * returns to mode 0.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			GameMedia.playSound(R.raw.stageon, 0);
			if (EquipMent2index == 0) {
				GameManager.ChangeModule(null);
				GameMap2.huahua = true;
			} else if (EquipMent2index == 1) {
				EquipMent2index = 0;
			} else if (EquipMent2index == 2) {
				EquipMent2index = 0;
			}
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	/**
	 * Coordinates are truncated to whole pixels and compared with the same boxes that paint uses.
	 */
	@Override
	public void onTouchEvent(MotionEvent e) {
		int x = (int) e.getX();
		int y = (int) e.getY();
		if (isloading == 0) {
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				if (EquipMent2index == 0) {
					// Shop button box, anchored 10 zoomed px from the top-right corner. The three
					// buttons are tested with else-if, so at most one of them is marked per press.
					if (Library2.CollisionTest(
							x,
							y,
							(int) (GameSetting.GameScreenWidth
									- bitmap_bg[5].getWidth() - 10 * GameConfig.f_zoom),
							(int) (10 * GameConfig.f_zoom),
							(int) (GameSetting.GameScreenWidth - 10 * GameConfig.f_zoom),
							(int) (10 * GameConfig.f_zoom)
									+ bitmap_bg[5].getHeight())) {
						anjian_shop = true;
					} else if (Library2.CollisionTest(
							x,
							y,
							(int) (10 * GameConfig.f_zoom),
							GameSetting.GameScreenHeight
									- bitmap_bg[2].getHeight(),
							(int) (10 * GameConfig.f_zoom)
									+ bitmap_bg[2].getWidth(),
							GameSetting.GameScreenHeight)) {
						anjian_back = true;
					} else if (Library2
							.CollisionTest(
									x,
									y,
									(int) (GameSetting.GameScreenWidth
											- bitmap_bg[3].getWidth() - 10 * GameConfig.f_zoom),
									GameSetting.GameScreenHeight
											- bitmap_bg[3].getHeight(),
									(int) (GameSetting.GameScreenWidth - 10 * GameConfig.f_zoom),
									GameSetting.GameScreenHeight)) {
						anjian_continue = true;
					}

					// Layout shared with paint: the three slots of width w and two gaps of
					// distance are centred. For example, with screen width 800, w = 120 and
					// distance = 46: (800 - 92 - 360) / 2 = 174.
					int y2 = (int) (150 * GameConfig.f_zoom);
					int distance = (int) (46 *GameConfig.f_zoom);
					int startX = (GameSetting.GameScreenWidth - distance * 2 -bitmap_equipment2[6].getWidth() * 3)/ 2;
					// On map 0, level 1, with B_speicalbullet[1][1] equal to 0, the upper row is
					// neither drawn nor hit-tested, and the lower row moves up by 255 zoomed px
					// (65 + 190).
					if (!(GameData.B_MapSelect == 0 && GameData.B_selectlv == 1 && GameData.B_speicalbullet[1][1] == 0)) {
						// 朋友栏位
						y2 =y2+(int) (65 * GameConfig.f_zoom); // 绘制画面的y
						for (int i = 0; i < 3; i++) {
							// Slot i spans from startX + i * (w + distance) to that plus w. With
							// the numbers above, slot 2 starts at 174 + 2 * 166 = 506.
							if (Library2.CollisionTest(x, y,
									(bitmap_equipment2[6].getWidth() + distance) * i+startX
											, y2,
									(bitmap_equipment2[6].getWidth() + distance)	* i+ startX+ bitmap_equipment2[6].getWidth(),
									y2 + bitmap_equipment2[6].getHeight())) {
								anjian_player[i] = true;
							}
						}
						y2 =y2+(int) (190 * GameConfig.f_zoom);  //增加y2的值导入物品
					}
					y2 =y2+(int) (65 * GameConfig.f_zoom); // 绘制画面的y

					for (int i = 0; i < 3; i++) {
						if (Library2.CollisionTest(x, y,
								(bitmap_equipment2[6].getWidth() + distance) * i+ startX, y2,
								(bitmap_equipment2[6].getWidth() + distance)* i + startX + bitmap_equipment2[6].getWidth(),
								y2 + bitmap_equipment2[6].getHeight())) {
							anjian_item[i] = true;
						}
					}
				} else if (EquipMent2index == 1) {
					// Mode 1 lays out two rows of four cells. disX is used both as the column gap
					// and as the gap between the rows.
					int startY = (int) (160 * GameConfig.f_zoom);// 整个画面的y
					int disX = (int) (5 * GameConfig.f_zoom); // 横着画图物体的距离
					int disY = (int) (300 * GameConfig.f_zoom); // 整个图片的高
					int dialog_h = (int) (120 * GameConfig.f_zoom); // 提示信息框的高
					int startX = (GameSetting.GameScreenWidth
							- bitmap_equipment2[4].getWidth() * 4 - disX * 3) / 2;
					int y2 = (int) (35 * GameConfig.f_zoom) + startY; // 绘制画面的y
					for (int i = 0; i < bitmap_player.length; i++) {
						int j = i;
						// Cells 4 to 7 reuse columns 0 to 3 on the second row, which starts one
						// cell height plus disX lower.
						if (i >= 4) {
							j -= 4;
							y2 = (int) (35 * GameConfig.f_zoom
									+ bitmap_equipment2[4].getHeight() + disX)
									+ startY;
						} else {
							y2 = (int) (35 * GameConfig.f_zoom) + startY;
						}
						if (Library2.CollisionTest(x, y,
								startX
										+ (bitmap_equipment2[4].getWidth() + disX)
										* j,
								y2,
								(bitmap_equipment2[4].getWidth() + disX) * j
										+ startX
										+ bitmap_equipment2[4].getWidth(),
								y2 + bitmap_equipment2[4].getHeight())) {
							anjian_player2[i] = true;
						}
					}
					// The left-hand button is centred vertically on the bottom of the panel, at
					// startY + disY + dialog_h.
					if (Library2.CollisionTest(
							x,
							y,
							(int) (10 * GameConfig.f_zoom),
							startY + disY + dialog_h
									- bitmap_bg[2].getHeight() / 2,
							(int) (10 * GameConfig.f_zoom)
									+ bitmap_bg[2].getWidth(),
							startY + disY + dialog_h
									+ bitmap_bg[2].getHeight() / 2)) {
						anjian_NO = true;
					} else if (Library2.CollisionTest(
							x,
							y,
							GameSetting.GameScreenWidth
									- bitmap_bg[4].getWidth()
									- (int) (10 * GameConfig.f_zoom), startY
									+ disY + dialog_h
									- bitmap_bg[4].getHeight() / 2,
							GameSetting.GameScreenWidth
									- (int) (10 * GameConfig.f_zoom), startY
									+ disY + dialog_h
									+ bitmap_bg[4].getHeight() / 2)) {
						anjian_YES = true;
					}
				} else if (EquipMent2index == 2) {
					// Mode 2 uses two rows of three cells with a wider gap of 12 zoomed px.
					int startY = (int) (160 * GameConfig.f_zoom);
					int disY = (int) (300 * GameConfig.f_zoom);
					int dialog_h = (int) (120 * GameConfig.f_zoom);
					int disX = (int) (12 * GameConfig.f_zoom);
					int startX = (GameSetting.GameScreenWidth
							- bitmap_equipment2[4].getWidth() * 3 - disX * 2) / 2;
					int y2 = (int) (35 * GameConfig.f_zoom) + startY;
					for (int i = 0; i < bitmap_items.length; i++) {
						int j = i;
						if (i >= 3) {
							j -= 3;
							y2 = (int) (35 * GameConfig.f_zoom
									+ bitmap_equipment2[4].getHeight() + disX)
									+ startY;
						} else {
							y2 = (int) (35 * GameConfig.f_zoom) + startY;
						}
						if (Library2.CollisionTest(x, y,
								startX
										+ (bitmap_equipment2[4].getWidth() + disX)
										* j,
								y2,
								(bitmap_equipment2[4].getWidth() + disX) * j
										+ startX
										+ bitmap_equipment2[4].getWidth(),
								y2 + bitmap_equipment2[4].getHeight())) {
							anjian_item2[i] = true;
						}
					}
					if (Library2.CollisionTest(
							x,
							y,
							(int) (10 * GameConfig.f_zoom),
							startY + disY + dialog_h
									- bitmap_bg[2].getHeight() / 2,
							(int) (10 * GameConfig.f_zoom)
									+ bitmap_bg[2].getWidth(),
							startY + disY + dialog_h
									+ bitmap_bg[2].getHeight() / 2)) {
						anjian_NO = true;
					} else if (Library2.CollisionTest(
							x,
							y,
							GameSetting.GameScreenWidth
									- bitmap_bg[4].getWidth()
									- (int) (10 * GameConfig.f_zoom), startY
									+ disY + dialog_h
									- bitmap_bg[4].getHeight() / 2,
							GameSetting.GameScreenWidth
									- (int) (10 * GameConfig.f_zoom), startY
									+ disY + dialog_h
									+ bitmap_bg[4].getHeight() / 2)) {
						anjian_YES = true;
					}
				}
			} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			} else if (e.getAction() == MotionEvent.ACTION_UP) {
				// Every action below requires its pressed flag, so a press that starts outside a
				// button and slides onto it does nothing.
				if (EquipMent2index == 0) {
					if (anjian_shop && Library2.CollisionTest(
									x,
									y,
									(int) (GameSetting.GameScreenWidth
											- bitmap_bg[5].getWidth() - 10 * GameConfig.f_zoom),
									(int) (10 * GameConfig.f_zoom),
									(int) (GameSetting.GameScreenWidth - 10 * GameConfig.f_zoom),
									(int) (10 * GameConfig.f_zoom)
											+ bitmap_bg[5].getHeight())) {
						// The shop opens in paint, two frames after isloading becomes 1. Re-arming
						// wupintishipanduan lets run() check the item hint again.
						GameMedia.playSound(R.raw.stageon, 0);
						shangdiantishi=false;
						wupintishipanduan=true;
						isloading=1;
						GameSetting.isMenuToShop=false;
					} else if (anjian_back && Library2.CollisionTest(x, y,
									(int) (10 * GameConfig.f_zoom),
									GameSetting.GameScreenHeight- bitmap_bg[2].getHeight(),
									(int) (10 * GameConfig.f_zoom)
											+ bitmap_bg[2].getWidth(),
									GameSetting.GameScreenHeight)) {
						GameMedia.playSound(R.raw.stageon, 0);
						GameManager.ChangeModule(null);
						GameMap2.huahua = true;
					} else if (anjian_continue
							&& Library2.CollisionTest(
									x,
									y,
									(int) (GameSetting.GameScreenWidth
											- bitmap_bg[3].getWidth() - 10 * GameConfig.f_zoom),
									GameSetting.GameScreenHeight
											- bitmap_bg[3].getHeight(),
									(int) (GameSetting.GameScreenWidth - 10 * GameConfig.f_zoom),
									GameSetting.GameScreenHeight)) {
						// When ISzhengban is 0 and the selected level is above 1, a GameExitModule
						// of kind zhengban is shown instead of starting the stage.
						if (GameData.ISzhengban == 0 && GameData.B_selectlv>1) {
							GameManager.forbidModule(new GameExitModule(GameExitModule.zhengban));
						} else {
							GameStageWait.B_mode = GameStageWait.Quest;
							GameManager
									.ResetToRunModule(new GameMainModule());
							GameMedia.playSound(R.raw.startstage, 0); // 进入游戏音乐
							// The game is saved only on this path, so changes made to the
							// equipment in this screen are stored when the stage starts.
							GameData gameData = new GameData();
							gameData.saveGame(); // 保存游戏
							// iskai[1] stays true only if it was true on entry and a bullet is now
							// equipped. Otherwise it ends false.
							if (GameShowKeyPic.iskai[1]) {
								GameShowKeyPic.iskai[1] = false;
								for (int i = 0; i < GameData.B_equbullet.length; i++) {
									if (GameData.B_equbullet[i] > -1) {
										GameShowKeyPic.iskai[1] = true;
										break;
									}
								}
							}
							if (GameShowKeyPic.iskai[2]) {
								GameShowKeyPic.iskai[2] = false;
								for (int i = 0; i < GameData.B_equitem.length; i++) {
									if (GameData.B_equitem[i][0] > -1) {
										GameShowKeyPic.iskai[2] = true;
										break;
									}
								}
							}
							// iskai[3] mirrors the item flag just computed.
							GameShowKeyPic.iskai[3] = GameShowKeyPic.iskai[2];
						}
					}
					int y2 = (int) (150 * GameConfig.f_zoom);
					int distance = (int) (46 *GameConfig.f_zoom);
					int startX = (GameSetting.GameScreenWidth - distance * 2 -bitmap_equipment2[6].getWidth() * 3)/ 2;
					if (!(GameData.B_MapSelect == 0 && GameData.B_selectlv == 1 && GameData.B_speicalbullet[1][1] == 0)) {
						y2 =y2+(int) (65 * GameConfig.f_zoom); // 绘制画面的y
						for (int i = 0; i < 3; i++) {
							if (anjian_player[i] && Library2.CollisionTest(x, y,
									(bitmap_equipment2[6].getWidth() + distance) * i+startX,
									y2,
									(bitmap_equipment2[6].getWidth() + distance)	* i+ startX+ bitmap_equipment2[6].getWidth(),
									y2 + bitmap_equipment2[6].getHeight())) {
								GameMedia.playSound(R.raw.stageon, 0);
								// A locked slot opens the purchase module for slot i. weiziindex
								// is set first, before that module is constructed.
								if (!GameData.B_kaiequitem[0][i]) {
									GameMedia.playSound(R.raw.stageon, 0);
									GameExitModule.weiziindex = i;
									GameManager.forbidModule(new GameExitModule(GameExitModule.buyweizi1));
									goumaipengyoutishi = false;
								} else {
									// Enters mode 1 for slot i. EquipMent2index2 records the slot
									// that later grid taps write into, and xuanze must be reset
									// before initStr reads playerType[xuanze].
									EquipMent2index = 1;
									EquipMent2index2 = i;
									init();
									xuanze=0;
									initStr();
									pengyoutishi = false;
								}
							}
						}
						y2 =y2+(int) (190 * GameConfig.f_zoom);  //增加y2的值导入物品
					}
					y2 =y2+(int) (65 * GameConfig.f_zoom); // 绘制画面的y
					for (int i = 0; i < 3; i++) {
						if (anjian_item[i] && Library2.CollisionTest(x, y,
								(bitmap_equipment2[6].getWidth() + distance) * i+ startX, y2,
								(bitmap_equipment2[6].getWidth() + distance)* i + startX + bitmap_equipment2[6].getWidth(),
								y2 + bitmap_equipment2[6].getHeight())) {
							GameMedia.playSound(R.raw.stageon, 0);
							// Same split for the lower row: either buy the slot or open the item
							// grid for it.
							if (!GameData.B_kaiequitem[1][i]) {
								GameExitModule.weiziindex = i;
								GameMedia.playSound(R.raw.stageon, 0);
								GameManager.forbidModule(new GameExitModule(GameExitModule.buyweizi2));
							} else {
								EquipMent2index = 2;
								EquipMent2index2 = i;
								init();
								xuanze=0;
								initStr();
								wupintishi = false;
							}
						}
					}
				} else if (EquipMent2index == 1) {
					int startY = (int) (160 * GameConfig.f_zoom);// 整个画面的y
					int disX = (int) (5 * GameConfig.f_zoom); // 横着画图物体的距离
					int disY = (int) (300 * GameConfig.f_zoom); // 整个图片的高
					int dialog_h = (int) (120 * GameConfig.f_zoom); // 提示信息框的高
					int startX = (GameSetting.GameScreenWidth
							- bitmap_equipment2[4].getWidth() * 4 - disX * 3) / 2;
					int y2 = (int) (35 * GameConfig.f_zoom) + startY; // 绘制画面的y
					for (int i = 0; i < bitmap_player.length; i++) {
						int j = i;
						if (i >= 4) {
							j -= 4;
							y2 = (int) (35 * GameConfig.f_zoom
									+ bitmap_equipment2[4].getHeight() + disX)
									+ startY;
						} else {
							y2 = (int) (35 * GameConfig.f_zoom) + startY;
						}
						if (anjian_player2[i]
								&& Library2.CollisionTest(
										x,
										y,
										startX
												+ (bitmap_equipment2[4].getWidth() + disX)
												* j,
										y2,
										(bitmap_equipment2[4].getWidth() + disX)
												* j + startX
												+ bitmap_equipment2[4].getWidth(),
										y2 + bitmap_equipment2[4].getHeight())) {
							// Any tap on a cell selects it and loads its text, even if it is
							// locked.
							xuanze = i;
							GameMedia.playSound(R.raw.stageon, 0);
							initStr();
							// A type is written into the slot only if it is unlocked and not
							// already in any slot of B_equbullet, so one type never fills two
							// slots. Tapping an equipped type only changes the text.
							if(iskaiplayer[xuanze]&&find(playerType[xuanze],GameData.B_equbullet)<0){
								GameData.B_equbullet[EquipMent2index2]=playerType[xuanze];
							}
						}
					}
					// The left-hand button leaves the grid without any further change. Equipping
					// has already happened on each tap.
					if (anjian_NO
							&& Library2.CollisionTest(x, y,
									(int) (10 * GameConfig.f_zoom),
									startY + disY + dialog_h
											- bitmap_bg[2].getHeight() / 2,
									(int) (10 * GameConfig.f_zoom)
											+ bitmap_bg[2].getWidth(), startY
											+ disY + dialog_h
											+ bitmap_bg[2].getHeight() / 2)) {
						EquipMent2index = 0;
						GameMedia.playSound(R.raw.stageon, 0);
					}
				} else if (EquipMent2index == 2) {
					int startY = (int) (160 * GameConfig.f_zoom);
					int disY = (int) (300 * GameConfig.f_zoom);
					int dialog_h = (int) (120 * GameConfig.f_zoom);
					int disX = (int) (12 * GameConfig.f_zoom);
					int startX = (GameSetting.GameScreenWidth
							- bitmap_equipment2[4].getWidth() * 3 - disX * 2) / 2;
					int y2 = (int) (35 * GameConfig.f_zoom) + startY;
					for (int i = 0; i < bitmap_items.length; i++) {
						int j = i;
						if (i >= 3) {
							j -= 3;
							y2 = (int) (35 * GameConfig.f_zoom
									+ bitmap_equipment2[4].getHeight() + disX)
									+ startY;
						} else {
							y2 = (int) (35 * GameConfig.f_zoom) + startY;
						}
						if (anjian_item2[i]
								&& Library2.CollisionTest(
										x,
										y,
										startX
												+ (bitmap_equipment2[4].getWidth() + disX)
												* j,
										y2,
										(bitmap_equipment2[4].getWidth() + disX)
												* j + startX
												+ bitmap_equipment2[4].getWidth(),
										y2 + bitmap_equipment2[4].getHeight())) {
							xuanze = i;
							GameMedia.playSound(R.raw.stageon, 0);
							initStr();
							// Mirrors the bullet rule for items: the id must be unlocked and
							// absent from column 0 of every B_equitem row. The slot also receives
							// the current count from B_hasitem.
							if(iskaiitem[xuanze]&&getfind(itemType[xuanze],GameData.B_equitem)<0){
								GameData.B_equitem[EquipMent2index2][0]=itemType[xuanze];
								GameData.B_equitem[EquipMent2index2][1]=GameData.B_hasitem[getfind(itemType[xuanze], GameData.B_itemlock)];
							}
						}
					}
					if (anjian_NO
							&& Library2.CollisionTest(x, y,
									(int) (10 * GameConfig.f_zoom),
									startY + disY + dialog_h
											- bitmap_bg[2].getHeight() / 2,
									(int) (10 * GameConfig.f_zoom)
											+ bitmap_bg[2].getWidth(), startY
											+ disY + dialog_h
											+ bitmap_bg[2].getHeight() / 2)) {
						EquipMent2index = 0;
						GameMedia.playSound(R.raw.stageon, 0);
					}
				}
				// Clears every pressed flag after any release in any mode, so no button stays
				// enlarged or armed for a later release.
				for (int i = 0; i < anjian_player2.length; i++) {
					anjian_player2[i] = false;
				}
				for (int i = 0; i < anjian_item2.length; i++) {
					anjian_item2[i] = false;
				}
				anjian_NO = false;
				anjian_YES = false;

				for (int i = 0; i < 3; i++) {
					anjian_player[i] = false;
					anjian_item[i] = false;
				}
				anjian_shop = false;
				anjian_back = false;
				anjian_continue = false;
			}
		}
	}

	/**
	 * Draws the backdrop, the money and gem row, then either mode 0 or a grid mode, and finally
	 * the loading overlay, which also drives the move to the shop.
	 */
	@Override
	public void paint(Canvas canvas) {
		if (!huahua) {
			return;
		}
		// The gradient colours come from the same bgSelect index used for bitmap_screen.
		Library2.paintjianbian(canvas,
				GameSetting.selectBgColor[GameSetting.bgSelect][0],
				GameSetting.selectBgColor[GameSetting.bgSelect][1]);
		Paint paint = new Paint();
		// Each wedge covers 10 degrees from its angle and turns 2 degrees per frame. It wraps past
		// 360, so 362 becomes 2.
		for (ShinEffect e : shineeffect) {
			paint.setColor(Color.WHITE);
			paint.setAlpha(86);
			canvas.drawArc(new RectF(e.x - e.w / 2, e.y - e.w / 2, e.x + e.w
					/ 2, e.y + e.w / 2), e.angle, 10, true, paint);
			e.angle += 2;
			if (e.angle > 360) {
				e.angle -= 360;
			}
		}
		// The backdrop image is aligned to the bottom edge of the screen.
		canvas.drawBitmap(bitmap_screen[GameSetting.bgSelect], 0f,
				GameSetting.GameScreenHeight
						- bitmap_screen[GameSetting.bgSelect].getHeight(), null);
		int startX = (int) (12 * GameConfig.f_zoom);
		int startY = (int) (32 * GameConfig.f_zoom);
		Library2
				.drawImage(
						canvas,
						bitmap_moneyicon[0],
						startX,
						startY - bitmap_moneyicon[0].getHeight() / 2,
						1f,
						1f,
						255,
						0,
						0,
						0);
		// A 3 px gap is left between the icon and its number.
		startX += bitmap_moneyicon[0].getWidth() + 3;
		Library2.DrawNumber(canvas, bitmap_num, startX, startY
				- bitmap_num[0].getHeight() / 2, bitmap_num[0].getHeight(), 0,
				numchar, GameData.getMoney() + "", null, 0);
		// The gem icon follows the money digits. For example, money 1250 has 4 digits, so the x
		// position advances 4 glyph widths plus 40 zoomed px.
		startX += ("" + GameData.getMoney()).length() * bitmap_num[0].getWidth()
				+ 40 * GameConfig.f_zoom;
		Library2.drawImage(canvas, bitmap_gem[0], startX, startY
				- bitmap_gem[0].getHeight() / 2, 1f, 1f, 255, 0, 0, 0);
		startX += bitmap_gem[0].getWidth() + 3;
		Library2.DrawNumber(canvas, bitmap_num, startX, startY
				- bitmap_num[0].getHeight() / 2, bitmap_num[0].getHeight(), 0,
				numchar, GameData.getGem() + "", null, 0);
		if (EquipMent2index == 0) {
			int y2 = (int) (150 * GameConfig.f_zoom);
			paint = new Paint();
			int distance = (int) (46 *GameConfig.f_zoom);
			int startX2 = (GameSetting.GameScreenWidth - distance * 2 -bitmap_equipment2[6].getWidth() * 3)/ 2;
			// Same hidden-row condition as in onTouchEvent. The boxes drawn here must match those
			// hit-tested there.
			if (!(GameData.B_MapSelect == 0 && GameData.B_selectlv == 1 && GameData.B_speicalbullet[1][1] == 0)) {
				// Dark band 52 zoomed px tall behind the row heading, with the heading image
				// centred in it.
				Library2.paintzhao(canvas, paint, Color.BLACK, 100, 0, y2,
						GameSetting.GameScreenWidth,
						y2 + (int) (52 * GameConfig.f_zoom));
				canvas.drawBitmap(bitmap_equipment2[0], GameSetting.GameScreenWidth
						/ 2 - bitmap_equipment2[0].getWidth() / 2, y2
						+ 52 * GameConfig.f_zoom / 2 - bitmap_equipment2[0].getHeight()
						/ 2, null);
				y2+=(int) (65 * GameConfig.f_zoom);
				for (int i = 0; i < 3; i++) {
					int nx = 0;
					int ny = 0;
					// A pressed slot is drawn at 1.2 scale and shifted up and left by 10 percent.
					// The 20 percent growth is thus split evenly: a 100 px slot is drawn 120 px
					// wide, starting 10 px earlier.
					if (anjian_player[i]) {
						nx = -(int) (bitmap_equipment2[6].getWidth() * 0.1f);
						ny = -(int) (bitmap_equipment2[6].getHeight() * 0.1f);
					}
					// A locked slot shows bitmap_equipment2[9] in place of the frame and contents.
					if (!GameData.B_kaiequitem[0][i]) {
						Library2.drawImage(
								canvas,
								bitmap_equipment2[9],
								(bitmap_equipment2[6].getWidth() + distance)
											* i + startX2 + nx, y2+ ny,
								anjian_player[i] ? 1.2f : 1,
								anjian_player[i] ? 1.2f : 1, 255, 0, 0, 0);
						// Bobbing hand under slot 1. With fs of length 4, the counter at 7 gives 7
						// / 3 = 2, which picks fs[2] = 15 zoomed px.
						if (i == 1 && goumaipengyoutishi) {
							float[] fs = {
									5 * GameConfig.f_zoom,
									10 * GameConfig.f_zoom,
									15 * GameConfig.f_zoom,
									10 * GameConfig.f_zoom };
							Library2
									.drawImage(
											canvas,
											bitmap_shou,
											(bitmap_equipment2[6].getWidth() + distance)
													* i
													+ startX2
													+ nx
													+ bitmap_equipment2[6]
															.getWidth()
													/ 2
													- bitmap_shou.getWidth()
													/ 2,
											(int) (y2
													+ 41
													* GameConfig.f_zoom
													+ bitmap_shou.getHeight() - fs[shangdiantishitime
													/ 3 % fs.length]),
											1f, 1f, 255, 90, bitmap_shou
													.getWidth() / 2, bitmap_shou
													.getHeight() / 2);
						}
					} else {
						Library2.drawImage(
								canvas,
								bitmap_equipment2[6],
								(bitmap_equipment2[6].getWidth() + distance)
												* i + startX2 + nx, y2+ ny,
								anjian_player[i] ? 1.2f : 1,
								anjian_player[i] ? 1.2f : 1, 255, 0, 0, 0);
						// The inner frame is recentred on the slot. The offsets recomputed here
						// are not added to its x position.
						if (anjian_player[i]) {
							nx = -(int) (bitmap_equipment2[7].getWidth() * 0.1f);
							ny = -(int) (bitmap_equipment2[7].getHeight() * 0.1f);
						}
						Library2.drawImage(
								canvas,
								bitmap_equipment2[7],
								(bitmap_equipment2[6].getWidth() + distance)
										* i + startX2
										+ bitmap_equipment2[6].getWidth() / 2
										- bitmap_equipment2[7].getWidth() / 2,
								(int) (y2 + 41* GameConfig.f_zoom), 
								anjian_player[i] ? 1.2f : 1,
								anjian_player[i] ? 1.2f : 1, 255, 0, 0, 0);
						// The equipped bullet's icon is drawn through its grid index. A type that
						// no grid cell holds (find gives -1) draws nothing.
						if (GameData.B_equbullet[i] > -1) {
							int bulletindex = find(GameData.B_equbullet[i], playerType);
							if (bulletindex > -1) {
								if (anjian_player[i]) {
									nx = -(int) (bitmap_player[bulletindex].getWidth() * 0.1f);
									ny = -(int) (bitmap_player[bulletindex]
											.getHeight() * 0.2f);
								}
								Library2
										.drawImage(
												canvas,
												bitmap_player[bulletindex],
												(bitmap_equipment2[6].getWidth() + distance)
														* i
														+ startX2
														+ bitmap_equipment2[6]
																.getWidth()
														/ 2
														- bitmap_player[bulletindex]
																.getWidth()
														/ 2
														- 5 * GameConfig.f_zoom,
												y2
														+ 64
														* GameConfig.f_zoom
														- bitmap_player[bulletindex]
																.getHeight()
														+ ny,
												anjian_player[i] ? 1.2f : 1,
												anjian_player[i] ? 1.2f : 1,
												255, 0, 0, 0);
							}
						}
					}
				}
				// The hand for the upper-row hint points at slot 0, centred on startX2 plus half a
				// slot.
				if (pengyoutishi) {
					float[] fs = { 5 * GameConfig.f_zoom,
							10 * GameConfig.f_zoom, 15 * GameConfig.f_zoom,
							10 * GameConfig.f_zoom };
					Library2.drawImage(canvas, bitmap_shou,
							(bitmap_equipment2[6].getWidth()) / 2+startX2
									- bitmap_shou.getWidth() / 2, (int) (y2
									+ 41 * GameConfig.f_zoom
									+ bitmap_shou.getHeight() - fs[shangdiantishitime
									/ 3 % fs.length]), 1f, 1f, 255, 90,
							bitmap_shou.getWidth() / 2,
							bitmap_shou.getHeight() / 2);

				}
				// Moves down past the upper row so the lower heading sits 190 zoomed px below the
				// slots.
				y2 += (int) (190 * GameConfig.f_zoom);  //修改y2使増加物品
			}
			Library2.paintzhao(canvas, paint, Color.BLACK, 100, 0,
					y2,
					GameSetting.GameScreenWidth, y2
							+ (int) (52 * GameConfig.f_zoom));
			canvas.drawBitmap(bitmap_equipment2[1], GameSetting.GameScreenWidth
					/ 2 - bitmap_equipment2[1].getWidth() / 2, y2 + 52
					* GameConfig.f_zoom / 2 - bitmap_equipment2[1].getHeight()
					/ 2, null);
			y2 += (int) (65 * GameConfig.f_zoom);
			// The lower row repeats the upper-row pattern, with bitmap_equipment2[3] as the inner
			// frame and the item icon on top.
			for (int i = 0; i < 3; i++) {
				int nx = 0;
				int ny = 0;
				if (anjian_item[i]) {
					nx = -(int) (bitmap_equipment2[6].getWidth() * 0.1f);
					ny = -(int) (bitmap_equipment2[6].getHeight() * 0.1f);
				}
				if (!GameData.B_kaiequitem[1][i]) {
					Library2.drawImage(canvas, bitmap_equipment2[9],
							(bitmap_equipment2[6].getWidth() + distance) * i+ startX2 + nx, y2 + ny,
							anjian_item[i] ? 1.2f : 1, anjian_item[i] ? 1.2f
									: 1, 255, 0, 0, 0);
				} else {
					Library2.drawImage(canvas, bitmap_equipment2[6],
							(bitmap_equipment2[6].getWidth() + distance) * i+ startX2 + nx, y2 + ny,
							anjian_item[i] ? 1.2f : 1,
							anjian_item[i] ? 1.2f : 1, 255, 0, 0, 0);
					if (anjian_item[i]) {
						nx = -(int) (bitmap_equipment2[3].getWidth() * 0.1f);
						ny = -(int) (bitmap_equipment2[3].getHeight() * 0.1f);
					}
					Library2
							.drawImage(
									canvas,
									bitmap_equipment2[3],
									(bitmap_equipment2[6].getWidth() + distance)
											* i
											+ startX2
											+ bitmap_equipment2[6].getWidth()
											/ 2
											- bitmap_equipment2[3].getWidth()
											/ 2, (int) (y2
											+ 44 * GameConfig.f_zoom),
									anjian_item[i] ? 1.2f : 1,
									anjian_item[i] ? 1.2f : 1, 255, 0, 0, 0);

					// The item icon is found by its position in itemType. An id not in that array
					// draws neither icon nor count.
					if (GameData.B_equitem[i][0] > -1) {
						int find = find(GameData.B_equitem[i][0], itemType);
						if (find > -1) {
							if (anjian_item[i]) {
								nx = -(int) (bitmap_items[find].getWidth() * 0.1f);
								ny = -(int) (bitmap_items[find].getHeight() * 0.15f);
							}
							Library2
									.drawImage(
											canvas,
											bitmap_items[find],
											(bitmap_equipment2[6].getWidth() + distance)
													* i
													+ startX2
													+ bitmap_equipment2[6]
															.getWidth()
													/ 2
													- bitmap_items[find]
															.getWidth()
													/ 2
													- 5
													* GameConfig.f_zoom,
													y2
													+ 48
													* GameConfig.f_zoom
													- bitmap_items[find]
															.getHeight()
													/ 2
													+ ny, anjian_item[i] ? 1.2f : 1,
											anjian_item[i] ? 1.2f : 1, 255, 0,
											0, 0);
							// The width counts one glyph per digit, plus one for the leading '*',
							// plus 2 px, and is used to centre the count. For example, 12 gives 3
							// glyphs.
							int numLength = (("" + GameData.B_equitem[i][1]).length() + 1)
									* bitmap_num[0].getWidth() + 2;
							paint = new Paint();

							Library2.DrawNumber(
									canvas,
									bitmap_num,
									(bitmap_equipment2[6].getWidth() + distance)	* i+ startX2
											+ bitmap_equipment2[6].getWidth()	/ 2- numLength / 2,
											bitmap_equipment2[6].getHeight() + y2
											- (int) (30 * GameConfig.f_zoom),
									bitmap_num[0].getHeight(), 0, numchar,
									"*" + GameData.B_equitem[i][1], paint, 2);
						}
					}
				}
			}
			// The hand points at lower-row slot 0, since y2 now holds that row's top.
			if (wupintishi) {
				float[] fs = { 5 * GameConfig.f_zoom, 10 * GameConfig.f_zoom,
						15 * GameConfig.f_zoom, 10 * GameConfig.f_zoom };
				Library2.drawImage(canvas, bitmap_shou,
						(bitmap_equipment2[6].getWidth()) / 2+startX2
								- bitmap_shou.getWidth() / 2, (int) (y2 + 44
								* GameConfig.f_zoom + bitmap_shou.getHeight()
								- fs[shangdiantishitime / 3 % fs.length]), 1f, 1f,
						255, 90, bitmap_shou.getWidth() / 2,
						bitmap_shou.getHeight() / 2);
			}
			int nx = 0;
			int ny = 0;
			// The shop button is anchored at the right, and nx is subtracted from its x. The 1.2
			// scale therefore grows around the same point as the slots do.
			if (anjian_shop) {
				nx = (int) (bitmap_bg[5].getWidth() * 0.1f);
				ny = (int) (bitmap_bg[5].getHeight() * 0.1f);
			}
			Library2.drawImage(canvas, bitmap_bg[5], (int) (GameSetting.GameScreenWidth
					- bitmap_bg[5].getWidth() - 10 * GameConfig.f_zoom - nx),
					(int) (10 * GameConfig.f_zoom - ny), anjian_shop ? 1.2f : 1,
					anjian_shop ? 1.2f : 1, 255, 0, 0, 0);
			if (shangdiantishi) {
				float[] fs = { 5 * GameConfig.f_zoom, 10 * GameConfig.f_zoom,
						15 * GameConfig.f_zoom, 10 * GameConfig.f_zoom };
				// Drawn with x scale -1, the hand is flipped and slides horizontally beside the
				// shop button, by the same fs sequence.
				Library2
						.drawImage(canvas, bitmap_shou,
								GameSetting.GameScreenWidth
										- bitmap_bg[5].getWidth()
										- bitmap_shou.getWidth()
										- (int) fs[shangdiantishitime / 3
												% fs.length],
								(int) (18 * GameConfig.f_zoom), -1f, 1f, 255, 0,
								0, 0);
			}
			nx = 0;
			ny = 0;
			if (anjian_back) {
				nx = (int) (bitmap_bg[2].getWidth() * 0.1f);
				ny = (int) (bitmap_bg[2].getHeight() * 0.1f);
			}
			Library2
					.drawImage(canvas, bitmap_bg[2], (int) (10 * GameConfig.f_zoom
							- nx), GameSetting.GameScreenHeight
							- bitmap_bg[2].getHeight() - ny,
							anjian_back ? 1.2f : 1, anjian_back ? 1.2f : 1,
							255, 0, 0, 0);
			nx = 0;
			ny = 0;
			if (anjian_continue) {
				nx = (int) (bitmap_bg[3].getWidth() * 0.1f);
				ny = (int) (bitmap_bg[3].getHeight() * 0.1f);
			}
			Library2.drawImage(canvas, bitmap_bg[3], (int) (GameSetting.GameScreenWidth
					- bitmap_bg[3].getWidth() - 10 * GameConfig.f_zoom - nx),
					GameSetting.GameScreenHeight - bitmap_bg[3].getHeight() - ny,
					anjian_continue ? 1.2f : 1, anjian_continue ? 1.2f : 1,
					255, 0, 0, 0);
			// The counter advances only while a hint is visible and wraps to 0 after 9999999,
			// which is far below the int limit.
			if (shangdiantishi || wupintishi||pengyoutishi||goumaipengyoutishi) {
				shangdiantishitime++;
				if (shangdiantishitime > 9999999) {
					shangdiantishitime = 0;
				}
			}
		} else {
			// Both grid modes share the panel frame, the description band and the left-hand button
			// drawn below.
			int startYView = (int) (160 * GameConfig.f_zoom); // 界面的y
			int disY = (int) (300 * GameConfig.f_zoom); // 整个图片的高
			int dialog_h = (int) (120 * GameConfig.f_zoom); // 提示信息框的高
			Library2.paintUI(canvas, null, bitmap_bg[6], -20, startYView,
					GameSetting.GameScreenWidth + 40, disY + dialog_h, -1);
			// Decides whether the band shows the description (unlocked) or the lock message.
			boolean iskai = false;
			if (EquipMent2index == 1) {
				if (iskaiplayer[xuanze]) {
					iskai = true;
				}
				int disX = (int) (5 * GameConfig.f_zoom); // 横着画图物体的距离
				startX = (GameSetting.GameScreenWidth
						- bitmap_equipment2[4].getWidth() * 4 - disX * 3) / 2;
				int y = (int) (35 * GameConfig.f_zoom) + startYView; // 打印主界面的位置
				for (int i = 0; i < bitmap_player.length; i++) {
					int j = i;
					if (i >= 4) {
						j -= 4;
						y = (int) (35 * GameConfig.f_zoom
								+ bitmap_equipment2[4].getHeight() + disX)
								+ startYView;
					} else {
						y = (int) (35 * GameConfig.f_zoom) + startYView;
					}
					// The highlighted cell uses bitmap_equipment2[5] and the others use [4]. Both
					// are sized by [4].
					Library2
							.drawImage(
									canvas,
									xuanze == i ? bitmap_equipment2[5]
											: bitmap_equipment2[4],
									(int) ((bitmap_equipment2[4].getWidth() + disX) * j
											+ startX - (anjian_player2[i] ? bitmap_equipment2[4]
											.getWidth() * 0.1f : 0)),
									(int) ( y - (anjian_player2[i] ? bitmap_equipment2[4]
											.getHeight() * 0.1f : 0)),
									anjian_player2[i] ? 1.2f : 1,
									anjian_player2[i] ? 1.2f : 1, 255, 0, 0, 0);
					if (iskaiplayer[i]) {
						Library2
								.drawImage(
										canvas,
										bitmap_player[i],
										(int) ((bitmap_equipment2[4].getWidth() + disX)
												* j
												+ startX
												+ bitmap_equipment2[4]
														.getWidth()
												/ 2
												- bitmap_player[i].getWidth()
												/ 2 - (anjian_player2[i] ? bitmap_player[i]
												.getWidth() * 0.1f
												: 0)),
										bitmap_equipment2[4]
												.getHeight()
												/ 2 + y
												- bitmap_player[i].getHeight()
												/ 2 - (int) (6 * GameConfig.f_zoom),
										anjian_player2[i] ? 1.2f : 1,
										anjian_player2[i] ? 1.2f : 1, 255, 0,
										0, 0);

					} else {
						// A locked icon is drawn through a brightness filter at -255, then covered
						// by the bitmap_equipment2[8] overlay. A new Paint is built for each
						// locked cell on every frame.
						Paint paint1 = new Paint();
						colorChange.setBrightness(-255);
						paint1.setColorFilter(new ColorMatrixColorFilter(
								colorChange.getColorMatrix()));
						canvas.drawBitmap(bitmap_player[i],
								(bitmap_equipment2[4].getWidth() + disX) * j
										+ startX
										+ bitmap_equipment2[4].getWidth() / 2
										- bitmap_player[i].getWidth() / 2,
								bitmap_equipment2[4].getHeight() / 2 + y
										- bitmap_player[i].getHeight() / 2-6 * GameConfig.f_zoom,paint1);
						Library2.drawImage(
										canvas,
										bitmap_equipment2[8],
										(int) ((bitmap_equipment2[4].getWidth() + disX)
												* j
												+ startX - (anjian_player2[i] ? bitmap_equipment2[8]
												.getWidth() * 0.1f : 0)),
										y,
										anjian_player2[i] ? 1.2f : 1,
										anjian_player2[i] ? 1.2f : 1, 255, 0, 0,
										0);

					}
					// A mark appears at the cell centre for every type that sits in any
					// B_equbullet slot.
					if (find(playerType[i], GameData.B_equbullet) > -1) {
						canvas.drawBitmap(
								bitmap_equipment2[2],
								(bitmap_equipment2[4].getWidth() + disX) * j
										+ startX
										+ bitmap_equipment2[4].getWidth() / 2,
										y + bitmap_equipment2[4].getHeight() / 2, null);
					}
				}
			} else if (EquipMent2index == 2) {
				if (iskaiitem[xuanze]) {
					iskai = true;
				}
				int disX = (int) (12 * GameConfig.f_zoom); // 横着画图物体的距离
				startX = (GameSetting.GameScreenWidth
						- bitmap_equipment2[4].getWidth() * 3 - disX * 2) / 2;
				int y = (int) (35 * GameConfig.f_zoom) + startYView;
				for (int i = 0; i < bitmap_items.length; i++) {
					int j = i;
					if (i >= 3) {
						j -= 3;
						y = (int) (35 * GameConfig.f_zoom
								+ bitmap_equipment2[4].getHeight() + disX)
								+ startYView;
					} else {
						y = (int) (35 * GameConfig.f_zoom) + startYView;
					}
					Library2
							.drawImage(
									canvas,
									xuanze == i ? bitmap_equipment2[5]
											: bitmap_equipment2[4],
									(int) ((bitmap_equipment2[4].getWidth() + disX) * j
											+ startX - (anjian_item2[i] ? bitmap_equipment2[4]
											.getWidth() * 0.1f : 0)),
									y -(int) (anjian_item2[i] ? bitmap_equipment2[4]
											.getHeight() * 0.1f: 0),anjian_item2[i] ? 1.2f: 1,
											anjian_item2[i] ? 1.2f: 1, 255, 0, 0, 0);
					if (iskaiitem[i]) {
						Library2
								.drawImage(
										canvas,
										bitmap_items[i],
										(int) ((bitmap_equipment2[4].getWidth() + disX)
												* j
												+ startX
												+ bitmap_equipment2[4]
														.getWidth()
												/ 2
												- bitmap_items[i].getWidth()
												/ 2 - (anjian_item2[i] ? bitmap_items[i]
												.getWidth() * 0.1f
												: 0)),
										bitmap_equipment2[4]
												.getHeight()
												/ 2 + y
												- bitmap_items[i].getHeight()
												/ 2 - (int) (6 * GameConfig.f_zoom),
										anjian_item2[i] ? 1.2f : 1,
										anjian_item2[i] ? 1.2f : 1, 255, 0, 0,
										0);
						// The count comes from B_hasitem at the row of this id in B_itemlock.
						// Unlike the slot counts, it carries no extra glyph for '*' in its width.
						byte c = GameData.B_hasitem[getfind(itemType[i],GameData.B_itemlock)];
						int numLength = (("" + c).length())* bitmap_num[0].getWidth() + 2;
						paint = new Paint();
						Library2.DrawNumber(
										canvas,
										bitmap_num,
										(bitmap_equipment2[4].getWidth() + disX) * j
												+ startX
												+ bitmap_equipment2[4]
														.getWidth()
												/ 2 - numLength / 2,
												y + bitmap_equipment2[4].getHeight()- bitmap_num[0].getHeight() - 5,
												bitmap_num[0].getHeight(), 0, numchar,"*" + c, paint,
										2);
						// A mark appears on items whose id is in any B_equitem slot.
						if (getfind(itemType[i], GameData.B_equitem) > -1) {
							canvas.drawBitmap(bitmap_equipment2[2],
									(bitmap_equipment2[4].getWidth() + disX)* j + startX
											+ bitmap_equipment2[4].getWidth()/ 2,
											y + bitmap_equipment2[4].getHeight() / 2, null);
						}
					} else {
						Paint paint1 = new Paint();
						colorChange.setBrightness(-255);
						paint1.setColorFilter(new ColorMatrixColorFilter(
								colorChange.getColorMatrix()));
						canvas.drawBitmap(bitmap_items[i], (bitmap_equipment2[4].getWidth() + disX) * j
										+ startX
										+ bitmap_equipment2[4].getWidth() / 2
										- bitmap_items[i].getWidth() / 2,
										bitmap_equipment2[4].getHeight() / 2 + y
										- bitmap_items[i].getHeight() / 2-6 * GameConfig.f_zoom,paint1);
						Library2.drawImage(
										canvas,
										bitmap_equipment2[8],
										(int) ((bitmap_equipment2[4].getWidth() + disX)
												* j
												+ startX - (anjian_item2[i] ? bitmap_equipment2[8]
												.getWidth() * 0.1f : 0)),
										y,
										anjian_item2[i] ? 1.2f : 1,
										anjian_item2[i] ? 1.2f : 1, 255, 0, 0,
										0);

					}
				}
			}
			// Clips to the band 275 zoomed px below the panel top, dialog_h tall, so scrolled text
			// outside it is hidden. restore below undoes the clip.
			canvas.save();
			canvas.clipRect(0, (int) (275 * GameConfig.f_zoom) + startYView,
					GameSetting.GameScreenWidth, (int) (275 * GameConfig.f_zoom)
							+ startYView + dialog_h); 
            if (iskai) {  
                // Scrolls only when the text spans more than one page. Once iPage passes the text
                // height plus 10, it restarts at -dialog_h and the text enters again from below.
                if (textBox.page() > 1) {  
                	iPage+=2;
                    if (iPage > textBox.height() + 10) {  
                        iPage = -dialog_h; 
                    }  
                	textBox.paintText(canvas, (int) (100*GameConfig.f_zoom), (int) (275*GameConfig.f_zoom) + startYView-iPage);
                } else {  
                	textBox.paintText(canvas, (int) (100*GameConfig.f_zoom), (int) (275*GameConfig.f_zoom) + startYView);
                }  
            } else {  
                paint = new Paint();  
                paint.setColor(Color.WHITE);  
                // The lock message uses a fixed 30 px size that is not scaled by zoom, centred by
                // its measured width.
                paint.setTextSize(30); 
                if (EquipMent2index == 1) {  
                    canvas.drawText(gameWord.WeaponLock[GameWord.useLanguage][3], GameSetting.GameScreenWidth / 2 - paint.measureText(gameWord.WeaponLock[GameWord.useLanguage][3]) / 2,  
                            (int) (270 * GameConfig.f_zoom)+startYView+dialog_h/2+15, paint);  
                }else if (EquipMent2index == 2) {  
                    canvas.drawText(gameWord.Lock[GameWord.useLanguage], GameSetting.GameScreenWidth / 2 - paint.measureText(gameWord.Lock[GameWord.useLanguage]) / 2,  
                            (int) (270 * GameConfig.f_zoom)+startYView+dialog_h/2+15, paint);  
                } 
            }  
            canvas.restore();  
            // ///////////////////按键
            Library2.drawImage(canvas, bitmap_bg[2], 10*GameConfig.f_zoom-(anjian_NO?bitmap_bg[2].getWidth()*0.1f:0), startYView+disY+dialog_h-bitmap_bg[2].getHeight()/2-(anjian_NO?bitmap_bg[2].getHeight()*0.1f:0),anjian_NO?1.2f:1, anjian_NO?1.2f:1, 255, 0, 0, 0);  
		}
		// Dims the whole screen and shows the loading text in a tip frame while a hand-off is
		// pending.
		if (isloading != 0) {
			// paint may still carry settings from the drawing above, so it is reset before the
			// dimming and again before the text.
			paint.reset();
			Library2.paintzhao(canvas, paint, Color.BLACK, 100, 0, 0,
					GameSetting.GameScreenWidth, GameSetting.GameScreenHeight);
			paint.reset();
			Rect rect = new Rect();
			paint.setTextSize(35 * GameConfig.f_zoom); 
			paint.getTextBounds(GameWord.loading2[GameWord.useLanguage], 0, GameWord.loading2[GameWord.useLanguage].length(), rect);
			// The frame is the text bounds plus 80 zoomed px in width and 40 in height, centred on
			// the screen.
			int w = rect.width() + (int) (80 * GameConfig.f_zoom); 
			int h = rect.height() + (int) (40 * GameConfig.f_zoom); 
			Library2.paintUI(canvas, paint, Bitmaptip,
					GameSetting.GameScreenWidth / 2 - w / 2,
					GameSetting.GameScreenHeight / 2 - h / 2, w, h, Color.WHITE); 
			Library2.drawString(canvas, paint, GameWord.loading2[GameWord.useLanguage],
					GameSetting.GameScreenWidth / 2 - rect.width() / 2, GameSetting.GameScreenHeight / 2 + rect.height() / 2, Color.WHITE, Color.BLACK);
			// The value 1 only advances to 2, so the overlay is drawn on two frames before the
			// shop module is created. After that, 100 matches neither case, and touches stay
			// ignored.
			switch (isloading) {
			case 1:
				isloading++;
				break;
			case 2:
				GameManager.forbidModule(new GameShopMent(false));
				huahua = false;
				isloading = 100;
				break;
			}
		}
	}

	/**
	 * Shows each tutorial once per flag: iskai[0] on map 0, level 1 and iskai[4] on map 0, level
	 * 5. Each flag is cleared before its module is opened, so it does not repeat.
	 */
	@Override
	public void run() {
		if (GameData.B_MapSelect == 0&&GameData.B_selectlv==1) {
			if (GameShowKeyPic.iskai[0]) {
				// Turns on the shop hint and disarms the item-hint check, so the two hands do not
				// appear together.
				shangdiantishi=true;
				wupintishi = false;
				wupintishipanduan=false;
				GameShowKeyPic.iskai[0] = false;
				GameManager.forbidModule(new GameShowKeyPic("language/t8",
										"language/"+GameSetting.Language+"/teach/t8"));
			}
		}else if (GameData.B_MapSelect == 0&&GameData.B_selectlv==5) {
			if (GameShowKeyPic.iskai[4]) {
				GameShowKeyPic.iskai[4] = false;
				GameManager.forbidModule(new GameShowKeyPic("language/t11",
										"language/"+GameSetting.Language+"/teach/t11"));
			}
		}
		// While armed, the check waits for iskai[2]: if that flag is false, run returns at this
		// point each frame with the check still armed. Once the flag is true, the check disarms
		// and shows the item hint if any B_hasitem count is above 0.
		if (wupintishipanduan) {
		if(GameShowKeyPic.iskai[2]){
			wupintishipanduan=false;}else{
			return;
		}
		boolean isai = false;
			for (int i = 0; i < GameData.B_hasitem.length; i++) {
				if (GameData.B_hasitem[i] > 0) {
					isai = true;
					break;
				}
			}
			if (isai) {
				wupintishi = true;
			}
		}
	}
}
