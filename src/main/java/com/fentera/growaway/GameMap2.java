/*
 * Shows the stage-select screen in two views chosen by MapID: at 0 a horizontally dragged strip of
 * four chapters driven by a Tuodong instance, and at 1 a 4 x 4 grid of stages for the chapter in
 * MapID_select. init() turns saved records in GameData.RecordData into each grid cell's state and
 * star count, and initialize() unlocks chapters and restores the strip position. Touches only mark
 * a press on ACTION_DOWN and act on ACTION_UP when the finger is still over the same target; that
 * action opens the grid, hands off to a gamble, story or equipment module, or goes back. paint()
 * draws both views and, through isloading, opens the achievement module.
 */
package com.fentera.growaway;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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

public class GameMap2 extends com.mibeTo.Module {
	/**
	 * Mode codes are held in column 1 of each Mapdata row; init() compares that column with
	 * Mode_Gamble.
	 */
	final static byte Mode_Teach = 0;
	final static byte Mode_Normal = 1;
	final static byte Mode_Rescue = 2;
	final static byte Mode_Gamble = 3;
	final static byte Mode_Boss = 4;
	final static byte Mode_Trans = 5;
	final static byte Mode_Shop = 6;

	final static byte State_Noopen = 0;// 未開啟
	final static byte State_Open = 1;
	final static byte State_Win = 2;
	final static byte State_ReadytoOpen = 3;
	final static byte State_ReadytoWin = 4;

	/**
	 * Gates all touch handling. initialize() sets it true, and it is set false just before another
	 * module is pushed over this one, so touches are ignored until it is set true again.
	 */
	static boolean huahua = true;
	/**
	 * 0 is the chapter strip and 1 is the stage grid of MapID_select. Being static, a value still
	 * at 1 makes initialize() of a new instance reopen the grid.
	 */
	static int MapID = 0;
	static int MapID_select = 0;
	/**
	 * Chooses how back leaves the chapter strip: true pops this module with ChangeModule(null),
	 * false starts a new GameBegin2 through ResetToRunModule.
	 */
	static boolean returnGameBegin = false;
	static boolean MapID1_1 = false;
	/**
	 * At 0 touches are allowed. The achievement button sets it to 1, and the next paint() draws a
	 * loading box, opens Gamechengjiu on 1 or 2 and parks the value at 100 so the module is not
	 * opened again. initialize() resets it to 0.
	 */
	public static byte isloading = 0;
	boolean anjian_chengjiu = false;

	/**
	 * Unlock flag per chapter. Chapter 0 starts open, and initialize() only sets more entries to
	 * true, never back to false.
	 */
	boolean Map1_iskaiguan[] = { true, false, false, false };
	/**
	 * Set on ACTION_DOWN over an unlocked chapter picture. paint() draws a set entry at 1.2x, and
	 * a release confirms the choice only while the entry is still set.
	 */
	boolean Map1_anjian[] = { false, false, false, false };

	/**
	 * Cell state for the grid, where row r, column c is stage r * 4 + c: 0 closed, 1 open, 2
	 * cleared gamble. The value also indexes bitmap_Map2 to pick the frame image, and init()
	 * overwrites these starting values.
	 */
	byte Map2_iskaiguan[][] = { { 1, 0, 0, 0 }, { 0, 1, 2, 0 }, { 0, 1, 1, 1 }, { 0, 0, 0, 0 } };
	/**
	 * Stars per cell, drawn as three slots where the first this many use the earned-star image;
	 * init() refills the array.
	 */
	byte Map2_star[][] = { { 2, 0, 0, 0 }, { 0, 1, 0, 0 }, { 0, 0, 3, 0 }, { 0, 0, 0, 0 } };

	boolean Map2_anjian[][] = { { false, false, false, false }, { false, false, false, false },
			{ false, false, false, false }, { false, false, false, false } };
	boolean backanjian = false;

	/**
	 * Each chapter has 16 rows. init() reads only column 1 of row r * 4 + c to detect gamble
	 * stages, so the row order must match the grid's row-major order.
	 */
	final static short[][][] Mapdata = {
			// 大關卡 x 小關卡 x 陣列數(編號,模式,x,y,後續關卡...)
			// 滅絶第1大關
			{ { 1, 1, -122, 58, 2 }, { 2, 1, -33, 112, 3 }, { 3, 1, -96, 189, 4 }, { 4, 1, -172, 240, 5 },
					{ 5, 1, -194, 337, 6 }, { 6, 1, -199, 495, 7 }, { 7, 1, -135, 568, 8 }, { 8, 1, -57, 511, 9 },
					{ 9, 3, -1, 433, 10, 12, 13 }, { 10, 1, 78, 491, 11 }, { 11, 1, 79, 570, 0 },
					{ 12, 1, 82, 389, 15 }, { 13, 1, -52, 367, 14 }, { 14, 1, -61, 272, 0 }, { 15, 1, 113, 288, 16 },
					{ 16, 1, 205, 263, 1 } },
			// 滅絶第2大關
			{ { 1, 5, -173, 595, 0 }, { 2, 1, -71, 612, 3 }, { 3, 1, -84, 517, 4 }, { 4, 1, -179, 476, 5 },
					{ 5, 3, -139, 356, 6 }, { 6, 1, -119, 221, 7, 8 }, { 7, 1, -182, 77, 0 }, { 8, 1, -59, 134, 9 },
					{ 9, 2, 89, 93, 10 }, { 10, 1, 189, 178, 11 }, { 11, 1, 57, 205, 12 }, { 12, 1, -20, 376, 13 },
					{ 13, 1, 69, 426, 14, 16 }, { 14, 2, 133, 364, 15 }, { 15, 1, 186, 296, 0 },
					{ 16, 4, 180, 469, 17 } },
			// 滅絶第3大關
			{ { 1, 5, -118, 640, 1 }, { 2, 1, -177, 553, 3 }, { 3, 2, -191, 436, 4 }, { 4, 1, -174, 332, 5 },
					{ 5, 1, -177, 199, 6, 8 }, { 6, 1, -178, 76, 7 }, { 7, 1, -45, 83, 0 }, { 8, 3, -63, 262, 9 },
					{ 9, 1, 164, 340, 10 }, { 10, 1, 208, 461, 11 }, { 11, 1, 121, 556, 12 }, { 12, 1, -19, 511, 13 },
					{ 13, 1, 24, 352, 14, 15 }, { 14, 1, 99, 400, 0 }, { 15, 4, 159, 215, 16 },
					{ 16, 4, 90, 138, 17 } },
			// 滅絶第4大關
			{ { 1, 5, -118, 640, 1 }, { 2, 1, -177, 553, 3 }, { 3, 2, -191, 436, 4 }, { 4, 1, -174, 332, 5 },
					{ 5, 1, -177, 199, 6, 8 }, { 6, 1, -178, 76, 7 }, { 7, 6, -45, 83, 0 }, { 8, 1, -63, 262, 9 },
					{ 9, 2, 164, 340, 10 }, { 10, 1, 208, 461, 11 }, { 11, 1, 121, 556, 12 }, { 12, 1, -19, 511, 13 },
					{ 13, 1, 24, 352, 14, 15 }, { 14, 1, 99, 400, 0 }, { 15, 4, 159, 215, 16 },
					{ 16, 4, 90, 138, 17 } } };

	Tuodong tuodong;
	/**
	 * Map2W and Map2H are the grid pitch, frame size plus 20 * f_zoom spacing; Map2X and Map2Y are
	 * the top-left corner of the first cell.
	 */
	int Map2W;
	int Map2H;
	int Map2X;
	int Map2Y;
	final char numberchar[] = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
	/**
	 * Passed with bitmap_num to DrawNumber, and its length sets how many tiles item/num1 is cut
	 * into, so its order has to match the tiles.
	 */
	final char numchar[] = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '/', '-', '+', '*', ':' };
	/**
	 * Eighteen light rays rotate behind the screen; initialize() spaces them 20 degrees apart.
	 */
	ShinEffect shineeffect[] = new ShinEffect[18];
	TextBox textBox;
	 GameWord gameWord;
	/**
	 * lpage is the page whose text the box currently holds, where -1 forces a reload; iPage is the
	 * vertical scroll offset of that text.
	 */
	int lpage = -1;
	int iPage = 0;
	/**
	 * Allows the one-time GameExitModule.sina2 prompt in init(). It is cleared when
	 * PaopaoApplication.isxinlang is false or once the prompt has been shown.
	 */
	boolean sina=true;
	public GameMap2() {
		gameWord= new GameWord();
		// Created once here and pushed again on each stage tap that is neither a gamble nor the
		// opening story stage.
		gameEquipMent = new GameEquipMent2();
		bitmap_chengjiu = GameImage.getImage("playplus/chengjiu");
		bitmap_screen = new Bitmap[4];
		bitmap_screen[0] = GameImage.getImage("bg");
		bitmap_screen[1] = GameImage.getImage("screen/screenBg2");
		bitmap_screen[2] = GameImage.getImage("screen/screenBg3");
		bitmap_screen[3] = GameImage.getImage("screen/screenBg4");

		bitmap_bg = new Bitmap[4];
		bitmap_bg[2] = GameImage.getImage("back");
		bitmap_bg[3] = GameImage.getImage("shop/tip");
		bitmap_num = GameImage.getAutoSizecutBitmap("item/num1", numchar.length, 1, (byte) 0);

		// 鑽石與金幣icon
		bitmap_gem = GameImage.getAutoSizecutBitmap("function/gem", 4, 1, (byte) 0);
		bitmap_moneyicon = GameImage.getAutoSizecutBitmap("function/moneyicon", 4, 1, (byte) 0);

		// 大關卡圖檔(圖、名稱)與鎖
		bitmap_Map1 = new Bitmap[9];
		for (int i = 0; i < bitmap_Map1.length; i++) {
			if (i == 8) {
				bitmap_Map1[i] = GameImage.getImage("gamemap2/suo");
			} else if (i % 2 == 0) {
				bitmap_Map1[i] = GameImage.getImage("gamemap2/lv" + (i / 2 + 1));
			} else {
				bitmap_Map1[i] = GameImage
						.getImage("language/" + GameSetting.Language + "/gamemap2/lv" + (i / 2 + 1) + "_1");
			}
		}
		// 關卡圖檔
		bitmap_Map2 = new Bitmap[5];
		for (int i = 0; i < 2; i++) {
			bitmap_Map2[i] = GameImage.getImage("gamemap2/kuang" + i);
		}
		// The cleared-gamble frame comes from one of two images depending on GameSetting.MODE_HTC.
		if(GameSetting.MODE_HTC){
			bitmap_Map2[2] = GameImage.getImage("gamemap2/kuang2");
			}
			else{
				bitmap_Map2[2] = GameImage.getImage("gamemap2/kuang2_0");
			}
		bitmap_Map2[3] = GameImage.getImage("gamemap2/xing");
		bitmap_Map2[4] = GameImage.getImage("gamemap2/xing2");
		bitmap_number = GameImage.getAutoSizecutBitmap("gamemap2/number", 10, 1, (byte) 0);
	}

	Bitmap bitmap_chengjiu;
	Bitmap[] bitmap_screen; // 背景圖
	/**
	 * Only slots 2 (the back button) and 3 (the panel skin passed to paintUI) are loaded.
	 */
	Bitmap[] bitmap_bg; // 底圖
	Bitmap[] bitmap_num;// 金幣與鑽石數字
	Bitmap[] bitmap_gem; // 鑽石
	Bitmap[] bitmap_moneyicon;
	Bitmap bitmap_Map1[]; // 大關卡圖檔
	Bitmap bitmap_Map2[]; // 關卡圖檔
	Bitmap[] bitmap_number;

	@Override
	public void Release() {
	}

	/**
	 * Rebuilds the grid for MapID_select from GameData.RecordData, where a non-zero column 1 marks
	 * a record as set and column 2 gives its stars. It is called when the grid is opened from the
	 * strip, and from initialize() when MapID is still 1.
	 */
	public void init() {
		if(!PaopaoApplication.isxinlang)
			sina=false;
		// hGamble carries across cells in row-major order, including from the end of one row to the
		// start of the next. A cell right after a cleared gamble cell is shown open with its
		// recorded stars, even when its own record is still zero. Cell (r, c) reads record r * 4 +
		// c, so each map needs 16 records.
		boolean hGamble = false;
		for (int r = 0; r < Map2_iskaiguan.length; r++) {
			for (int c = 0; c < Map2_iskaiguan[r].length; c++) {
				if (GameData.RecordData[MapID_select][r * 4 + c][1] != 0) {
					// A set gamble record gives state 2 and lets the next cell open; any other set
					// record gives state 1 and ends that carry.
					if (Mapdata[MapID_select][r * 4 + c][1]==Mode_Gamble) {
						Map2_iskaiguan[r][c] = 2;
						hGamble = true;
					} else {
						Map2_iskaiguan[r][c] = 1;
						hGamble = false;
					}
					Map2_star[r][c] = (byte) GameData.RecordData[MapID_select][r * 4 + c][2];
				} else {
					// Chapter 0 has its gamble at record 8, so with record 8 set and record 9
					// still zero, cell (2, 1) is shown open.
					if (hGamble) {
						Map2_iskaiguan[r][c] = 1;
						Map2_star[r][c] = (byte) GameData.RecordData[MapID_select][r * 4 + c][2];
						hGamble = false;
					} else {
						Map2_iskaiguan[r][c] = 0;
						Map2_star[r][c] = 0;
					}
				}
			}
		}
		// Shows GameExitModule.sina2 at most once per instance, only for chapter 0 when cell (2,
		// 0) is a cleared gamble and cell (2, 1) is closed.
		if(sina&&MapID_select==0)
		{
			if(Map2_iskaiguan[2][0]==2&&Map2_iskaiguan[2][1]==0)
			{
				GameManager.forbidModule(new GameExitModule(GameExitModule.sina2));
				sina=false;
			}
		}
	}

	
	/**
	 * Loads the description of the strip's current page into the text box only when the page has
	 * changed. It restarts the scroll at -120, so the text starts 120 pixels below the panel's top
	 * and moves up from there.
	 */
	public void initStr()
	{
			if (lpage!=tuodong.page)
			{
				textBox.setString(gameWord.Stage[GameWord.useLanguage][tuodong.page]);
				lpage=tuodong.page;
				iPage=-120;
			}
	}
	@Override
	public boolean initialize() {
		isloading = 0;
		huahua = true;
		// All rays share one center near the bottom-left, and w of twice the screen height gives
		// each wedge a radius equal to the screen height.
		int bx = (int) (110 * GameConfig.f_zoom);
		int by = (int) (GameSetting.GameScreenHeight - 100 * GameConfig.f_zoom);
		for (int i = 0; i < shineeffect.length; i++) {
			shineeffect[i] = new ShinEffect();
			shineeffect[i].x = bx;
			shineeffect[i].y = by;
			// 360 / 18 = 20, so the starting angles are 20, 40 and so on up to 360.
			shineeffect[i].angle = (360 / shineeffect.length) * (i + 1);
			shineeffect[i].w = GameSetting.GameScreenHeight * 2;
		}
		tuodong = new Tuodong();
		// Tuodong gets the four chapter picture widths and the 30-pixel gap that paint() and the
		// hit tests also add between chapters.
		int w[] = new int[4];
		for (int i = 0; i < 4; i++)
			w[i] = bitmap_Map1[i * 2].getWidth();
		tuodong.init(30, w);
		int lastmap = 0;
		// Marks chapter lastmap unlocked while its first stage record has a non-zero column 1,
		// stopping at the first chapter without one so lastmap ends on the last unlocked chapter.
		// For example, records set for chapters 0 and 1 only give lastmap 1, no records give -1,
		// and all four leave 4, which is clamped to 3.
		for (lastmap = 0; lastmap < 4; lastmap++) {
			if (GameData.RecordData[lastmap][0][1] == 0) {
				lastmap--;
				break;
			}
			Map1_iskaiguan[lastmap] = true;
		}
		if (lastmap >= 4)
			lastmap = 3;
		// From the strip, the view jumps to the last unlocked chapter. When MapID is still 1, the
		// grid of MapID_select is rebuilt and the strip is placed under it for a later back.
		if (MapID == 0) {
			if(lastmap>0)
			{
				tuodong.x = tuodong.jiedian[lastmap];
				tuodong.page = lastmap;
			}
		} else {
			tuodong.x = tuodong.jiedian[MapID_select];
			tuodong.page = MapID_select;
			init();
		}

		Map2H = (int) (bitmap_Map2[0].getHeight() + 20 * GameConfig.f_zoom);
		Map2W = (int) (bitmap_Map2[0].getWidth() + 20 * GameConfig.f_zoom);
		Map2Y = (int) (150 * GameConfig.f_zoom);
		// Centers the four columns. The last column has no trailing 20 * f_zoom gap, so that gap
		// is added back before halving; for example, width 800, frame 160 and zoom 1 give Map2W
		// 180 and Map2X (800 - 720 + 20) / 2 = 50, leaving 50 on both sides.
		Map2X = (int) ((GameSetting.GameScreenWidth - Map2W * 4) + 20 * GameConfig.f_zoom) / 2;
		// Forces initStr() to load the current page's text into the new box.
		lpage = -1;
		textBox = new TextBox();
		textBox.setTextSize((int) (20 * GameConfig.f_zoom));
		textBox.setBoxSize((int) (GameSetting.GameScreenWidth - 120 * GameConfig.f_zoom),
				(int) (120 * GameConfig.f_zoom));
		textBox.setDefaultColor(Color.WHITE);
		
		initStr();
		GameMedia.playMusic(R.raw.gamebegin, true, !GameManager.b_GamePause);
		anjian_chengjiu = false;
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
	 * Back returns from the grid to the strip, or leaves the module from the strip just like the
	 * on-screen back button; any other key is reported as unhandled.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean mOK = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (MapID == 0) {
				if (returnGameBegin) {
					GameBegin2.huahua = true;
					GameMedia.playSound(R.raw.stageon, 0);
					GameManager.ChangeModule(null);
				} else {
					GameBegin2.huahua = true;
					GameMedia.playSound(R.raw.startstage, 0);
					GameBegin2.gotoGamemap2 = false;
					GameManager.ResetToRunModule(new GameBegin2());
				}
			} else {
				GameMedia.playSound(R.raw.stageon, 0);
				MapID = 0;
			}
			break;
		default:
			mOK = false;
			break;
		}
		return mOK;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		// Nothing reacts while the loading box is up or after another module has been pushed.
		if (isloading == 0 && huahua) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (MapID == 0) {
					// Drags start only in the upper 85% of the screen.
					if (y < GameSetting.GameScreenHeight * 0.85f)
						tuodong.onDown(x);
					int nowpage = tuodong.getpage();
					if (Map1_iskaiguan[nowpage]) {
						// The hit box repeats paint()'s placement of chapter nowpage: the first
						// picture centered on screen, shifted by the drag offset tuodong.x and by
						// nowpage times the picture width plus 30.
						int sx = (GameSetting.GameScreenWidth / 2) - bitmap_Map1[0].getWidth() / 2;
						int dy = (int) (165 * GameConfig.f_zoom); // 繪製關卡的Y軸
						int dx = sx + tuodong.x + (bitmap_Map1[nowpage * 2].getWidth() + 30) * nowpage;
						if (Library2.CollisionTest(x, y, dx, dy, dx + bitmap_Map1[nowpage * 2].getWidth(),
								dy + bitmap_Map1[nowpage * 2].getHeight())) {
							Map1_anjian[nowpage] = true;
						}
					}
					
					// The achievement button sits 10 * f_zoom from the right edge and 5 * f_zoom
					// from the top.
					if(Library2.CollisionTest(x, y, (int) (GameSetting.GameScreenWidth - 10 * GameConfig.f_zoom -bitmap_chengjiu.getWidth()), (int) (5*GameConfig.f_zoom), (int)(GameSetting.GameScreenWidth - 10 * GameConfig.f_zoom ), (int)(5*GameConfig.f_zoom+bitmap_chengjiu.getHeight())))
					{
						anjian_chengjiu=true;
					}
				} else if (MapID == 1) {
					for (int r = 0; r < Map2_iskaiguan.length; r++) {
						for (int c = 0; c < Map2_iskaiguan[r].length; c++) {
							// Only open or gamble cells (state above 0) can be pressed.
							if (Map2_iskaiguan[r][c] > 0) {
								if (Library2.CollisionTest(x, y, Map2X + Map2W * c, Map2Y + Map2H * r,
										Map2X + Map2W * c + bitmap_Map2[0].getWidth(),
										Map2Y + Map2H * r + bitmap_Map2[0].getHeight()))
									Map2_anjian[r][c] = true;
							}
						}
					}
				}
				// The back button sits 18 * f_zoom from the left, flush with the bottom edge.
				if (Library2.CollisionTest(x, y, (int) (18 * GameConfig.f_zoom),
						GameSetting.GameScreenHeight - bitmap_bg[2].getHeight(),
						(int) (18 * GameConfig.f_zoom) + bitmap_bg[2].getWidth(),
						GameSetting.GameScreenHeight - bitmap_bg[2].getHeight() + bitmap_bg[2].getHeight())) {
					backanjian = true;
				}

			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (MapID == 0) {
					tuodong.onMove(x);
					// When tuodong.youxiao is false after a move, every chapter press is cleared,
					// so the later release cannot open a chapter.
					if (tuodong.youxiao == false) {
						for (int i = 0; i < Map1_anjian.length; i++)
							Map1_anjian[i] = false;
					}
				}

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Back acts only if the press started on it and the release is still inside it.
				if (backanjian) {
					if (Library2.CollisionTest(x, y, (int) (18 * GameConfig.f_zoom),
							GameSetting.GameScreenHeight - bitmap_bg[2].getHeight(),
							(int) (18 * GameConfig.f_zoom) + bitmap_bg[2].getWidth(),
							GameSetting.GameScreenHeight - bitmap_bg[2].getHeight() + bitmap_bg[2].getHeight())) {
						if (MapID == 0) {
							if (returnGameBegin) {
								GameMedia.playSound(R.raw.stageon, 0);
								GameManager.ChangeModule(null);
								GameBegin2.huahua = true;
							} else {
								GameMedia.playSound(R.raw.startstage, 0);
								GameBegin2.gotoGamemap2 = false;
								GameBegin2.huahua = true;
								GameManager.ResetToRunModule(new GameBegin2());
							}
						} else {
							// MapID becomes 0 here, so the strip branch below also runs for this
							// same release; since every chapter press flag is false, that branch
							// only settles the drag and refreshes the text.
							GameMedia.playSound(R.raw.stageon, 0);
							MapID = 0;
						}
						
					}
				}
				if (MapID == 0) {
					// Tuodong settles on a page before initStr() and the hit test read it.
					tuodong.onUP(x);
					initStr();
					int nowpage = tuodong.getpage();
					if (Map1_iskaiguan[nowpage]) {
						int sx = (GameSetting.GameScreenWidth / 2) - bitmap_Map1[0].getWidth() / 2;
						int dy = (int) (165 * GameConfig.f_zoom); // 繪製關卡的Y軸
						int dx = sx + tuodong.x + (bitmap_Map1[nowpage * 2].getWidth() + 30) * nowpage;
						if (Map1_anjian[nowpage] && Library2.CollisionTest(x, y, dx, dy,
								dx + bitmap_Map1[nowpage * 2].getWidth(),
								dy + bitmap_Map1[nowpage * 2].getHeight())) {
							// 選取第N關
							MapID = 1;
							MapID_select = nowpage;
							init();

							GameMedia.playSound(R.raw.stageon, 0);
						}
					}
					if(anjian_chengjiu&&Library2.CollisionTest(x, y, (int) (GameSetting.GameScreenWidth - 10 * GameConfig.f_zoom -bitmap_chengjiu.getWidth()), (int) (5*GameConfig.f_zoom), (int)(GameSetting.GameScreenWidth - 10 * GameConfig.f_zoom ), (int)(5*GameConfig.f_zoom+bitmap_chengjiu.getHeight())))
					{
						// Only flags the request; paint() shows the loading box and opens the
						// achievement module on its next frame.
						isloading=1;
					}
					anjian_chengjiu=false;
					for (int i = 0; i < Map1_anjian.length; i++)
						Map1_anjian[i] = false;
				} else if (MapID == 1) {
					for (int r = 0; r < Map2_iskaiguan.length; r++) {
						for (int c = 0; c < Map2_iskaiguan[r].length; c++) {
							if (Map2_anjian[r][c]) {
								// A cell is chosen only when it was pressed and the release is
								// inside its frame; pressed cells released elsewhere are cleared
								// below.
								if (Library2.CollisionTest(x, y, Map2X + Map2W * c, Map2Y + Map2H * r,
										Map2X + Map2W * c + bitmap_Map2[0].getWidth(),
										Map2Y + Map2H * r + bitmap_Map2[0].getHeight())) {
									Map2_anjian[r][c] = false;
									// The selection is published in GameData before the next
									// module is pushed; the stage index is row-major, so row 2,
									// column 1 gives 9.
									GameData.B_MapSelect = (byte) MapID_select;
									GameData.B_selectlv = (byte) (r * 4 + c);
									if (Map2_iskaiguan[r][c] == 2) {
										GameMedia.playSound(R.raw.stageon, 0);
										GameStageWait.B_gamblemode = GameData.B_MapSelect;
										// The gamble mode is the chapter index capped at 2, so
										// chapters 2 and 3 share mode 2.
										GameStageWait.B_gamblemode = (byte) Math.min(2, GameData.B_MapSelect);
										GameManager.forbidModule(new GameExitModule(GameExitModule.EnterGamble));
									} else {
										// The first stage of chapter 0 opens story 0 instead of
										// the equipment screen.
										if (GameData.B_MapSelect == 0 && GameData.B_selectlv == 0) {
											GameMedia.playSound(R.raw.startstage, 0);

											huahua = false;
											GameManager.forbidModule(new GameShowStroy(0));
										} else {
											GameMedia.playSound(R.raw.stageon, 0);
											MapID1_1 = false;
											GameMedia.playSound(R.raw.gotoequip, 0);
											GameManager.forbidModule(gameEquipMent);
											huahua = false;
										}
									}
									// Leaves only the column loop; the row loop keeps going.
									break;
								}
								Map2_anjian[r][c] = false;
							}
						}
					}
				}
				backanjian = false;
			}
		}
	}

	@Override
	public void run() {
	}
	GameEquipMent2 gameEquipMent;
	@SuppressLint("DrawAllocation")
	@Override
	public void paint(Canvas canvas) {
		// Both the background gradient and the bottom image follow the strip page.
		GameSetting.bgSelect = tuodong.page;

		Library2.paintjianbian(canvas, GameSetting.selectBgColor[tuodong.page][0], GameSetting.selectBgColor[tuodong.page][1]);
		Paint p = new Paint();

		for (ShinEffect shine : shineeffect) {
			p.setColor(Color.WHITE);
			p.setAlpha(86);
			// Each ray is a 10-degree pie wedge of a circle of diameter w around (x, y), turned 2
			// degrees per frame and wrapped after 360.
			canvas.drawArc(new RectF(shine.x - shine.w / 2, shine.y - shine.w / 2,  // left  top
					shine.x + shine.w / 2, shine.y + shine.w / 2), // right  bottom
					shine.angle, 10, true, p);

			shine.angle = shine.angle + 2;
			if (shine.angle > 360) {
				shine.angle = shine.angle - 360;
			}
		}
		canvas.drawBitmap(bitmap_screen[tuodong.page], 0, GameSetting.GameScreenHeight - bitmap_screen[tuodong.page].getHeight(), null);

		if (MapID == 0) {
			final int offsetX = (GameSetting.GameScreenWidth / 2) - bitmap_Map1[0].getWidth() / 2;
			final int offsetY = (int) (165 * GameConfig.f_zoom); // 繪製關卡的Y軸
			for (int i = 0; i < 4; i++) {
				int nx = 0, ny = 0;
				if (Map1_anjian[i]) {
					// A pressed picture is drawn at 1.2x and moved left and up by 10% of its size,
					// half the 20% growth, so it grows around its center; a 200-wide picture
					// becomes 240 wide and starts 20 further left.
					nx = (int) (-bitmap_Map1[i * 2].getWidth() * 0.1f); // 放大後用來...修正...填補放大後的差別空間
					ny = (int) (-bitmap_Map1[i * 2].getHeight() * 0.1f);
				}
				int dx = offsetX + tuodong.x + (bitmap_Map1[i * 2].getWidth() + 30) * i; // 30=關卡間隔
																							// 繪製關卡的X軸
				int dy = offsetY; // 繪製關卡的Y軸
				Library2.drawImage(canvas, bitmap_Map1[i * 2], dx + nx, dy + ny, Map1_anjian[i] ? 1.2f : 1, // 放大倍率
						Map1_anjian[i] ? 1.2f : 1, 255, 0, 0, 0);
				if (Map1_iskaiguan[i] == false) {
					// The lock is drawn at the unscaled position, even while its chapter is
					// pressed.
					canvas.drawBitmap(bitmap_Map1[8], dx, dy, null); // 畫鎖

				}
				// The name image is centered horizontally on the picture and placed 50 * f_zoom
				// above it.
				dx = dx + bitmap_Map1[i * 2].getWidth() / 2 - bitmap_Map1[i * 2 + 1].getWidth() / 2;
				dy = (int) (dy - 50 * GameConfig.f_zoom);
				nx = ny = 0;
				if (Map1_anjian[i]) {
					nx = (int) (-bitmap_Map1[i * 2 + 1].getWidth() * 0.1f); // 放大後用來...修正...填補放大後的差別空間
					ny = (int) (-bitmap_Map1[i * 2 + 1].getHeight() * 0.1f);
				}
				Library2.drawImage(canvas, bitmap_Map1[i * 2 + 1], dx + nx, dy + ny, Map1_anjian[i] ? 1.2f : 1, // 放大倍率
						Map1_anjian[i] ? 1.2f : 1, 255, 0, 0, 0);
			}

			int dy = GameSetting.GameScreenHeight - (int) (216 * GameConfig.f_zoom);
			int h = (int) (120 * GameConfig.f_zoom);
			Library2.paintUI(canvas, null, bitmap_bg[3], -20, (int)(dy-26*GameConfig.f_zoom), GameSetting.GameScreenWidth + 40,(int)(h+52*GameConfig.f_zoom), Color.WHITE);
			canvas.save();
			// Clipping to the panel's inner strip hides the description while it scrolls in from
			// below and out at the top.
			canvas.clipRect(0, dy, GameSetting.GameScreenWidth, dy + h);
			if (Map1_iskaiguan[tuodong.page]) {
				// Multi-page text scrolls up 2 pixels per frame and restarts at -h, just below the
				// panel, once it has moved 10 pixels past its full height; single-page text stays
				// still at the top.
				if (textBox.page() > 1) {
					iPage += 2;
					if (iPage > textBox.height() + 10) {
						iPage = -h;
					}
					textBox.paintText(canvas, (int) (80 * GameConfig.f_zoom), dy - iPage);
				} else {
					textBox.paintText(canvas, (int) (80 * GameConfig.f_zoom), dy);
				}
			} else {
				 p = new Paint();
				p.setColor(Color.WHITE);
				p.setTextSize(30);
				canvas.drawText(gameWord.WeaponLock[GameWord.useLanguage][3], GameSetting.GameScreenWidth / 2
						- p.measureText(gameWord.WeaponLock[GameWord.useLanguage][2]) / 2, dy + h / 2 + 15, p);
			}
			
			canvas.restore();
			// tuodong.run() is called once per painted frame, and only in the strip view.
			tuodong.run();
			Library2.drawImage(canvas, bitmap_chengjiu, GameSetting.GameScreenWidth - 10 * GameConfig.f_zoom -bitmap_chengjiu.getWidth()-(anjian_chengjiu?bitmap_chengjiu.getWidth()*0.1f:0), 
					5 * GameConfig.f_zoom-(anjian_chengjiu?bitmap_chengjiu.getHeight()*0.1f:0), 
					anjian_chengjiu?1.2f:1, anjian_chengjiu?1.2f:1,255,0,0,0);
		} else if (MapID == 1) {
			int nx = 0, ny = 0;
			for (int r = 0; r < Map2_iskaiguan.length; r++) {
				for (int c = 0; c < Map2_iskaiguan[r].length; c++) {
					nx = ny = 0;
					if (Map2_anjian[r][c]) {
						// The frame image is chosen by cell state, and a pressed cell is scaled
						// and offset the same way as the chapters.
						nx = -((int) (bitmap_Map2[Map2_iskaiguan[r][c]].getWidth() * 0.1f));
						ny = -((int) (bitmap_Map2[Map2_iskaiguan[r][c]].getHeight() * 0.1f));
					}
					Library2.drawImage(canvas, bitmap_Map2[Map2_iskaiguan[r][c]], Map2X + Map2W * c + nx,
							Map2Y + Map2H * r + ny, Map2_anjian[r][c] ? 1.2f : 1, Map2_anjian[r][c] ? 1.2f : 1, 255, 0,
							0, 0);
					// Only state-1 cells get stars and a number. Star slots sit at 16, 37 and 58
					// times f_zoom from the frame's left edge and 61 * f_zoom down, and only the x
					// offset follows the press enlargement.
					if (Map2_iskaiguan[r][c] == 1) {
						int sx = 16;
						nx = ny = 0;
						if (Map2_anjian[r][c]) {
							nx = -((int) (bitmap_Map2[3].getWidth() * 0.1f));
						}
						for (int i = 0; i < 3; i++) {

							if (i < Map2_star[r][c])

								Library2.drawImage(canvas, bitmap_Map2[3],
										Map2X + Map2W * c + nx + (sx * GameConfig.f_zoom),
										Map2Y + Map2H * r + ny + (61 * GameConfig.f_zoom), Map2_anjian[r][c] ? 1.2f: 1,
										Map2_anjian[r][c] ? 1.2f : 1, 255, 0, 0, 0);
							else
								Library2.drawImage(canvas, bitmap_Map2[4],
										Map2X + Map2W * c + nx + (sx * GameConfig.f_zoom),
										Map2Y + Map2H * r + ny + (61 * GameConfig.f_zoom), Map2_anjian[r][c] ? 1.2f : 1,
										Map2_anjian[r][c] ? 1.2f : 1, 255, 0, 0, 0);
							sx += 21;
						}
						// Centers the 1-based stage number using digit count times digit width;
						// stage 12, for example, is two digits wide.
						int cn = bitmap_number[0].getWidth() * ("" + (r * 4 + c + 1)).length();
						Library2.DrawNumber(canvas, bitmap_number,
								Map2X + Map2W * c + nx + bitmap_Map2[0].getWidth() / 2 - cn / 2,
								(int) (Map2Y + Map2H * r + ny + 18 * GameConfig.f_zoom), bitmap_number[0].getHeight(), 0,
								numberchar, "" + (r * 4 + c + 1), null, 0);

					}
				}
			}

		}
		// 繪製金幣icon
		
		int x = (int) (12 * GameConfig.f_zoom);
		int y = (int) (32 * GameConfig.f_zoom);
		Library2.drawImage(canvas,bitmap_moneyicon[0],x, y - bitmap_moneyicon[0].getHeight() / 2, 1f, 1f, 255, 0, 0, 0);

		// 繪製數字
		int nx = x + (bitmap_moneyicon[0].getWidth() + 3);
		Library2.DrawNumber(canvas, bitmap_num, nx, y - bitmap_num[0].getHeight() / 2, bitmap_num[0].getHeight(), 0, numchar,
				"" + GameData.getMoney(), null, 0);

		// 鑽石繪製同金幣
		x = (int) (nx + (("" + GameData.getMoney()).length() * bitmap_num[0].getWidth() + 40 * GameConfig.f_zoom));
		Library2.drawImage(canvas,bitmap_gem[0],x, y - bitmap_gem[0].getHeight() / 2, 1f, 1f, 255, 0, 0, 0);

		nx = x + (bitmap_gem[0].getWidth() + 3);
		Library2.DrawNumber(canvas, bitmap_num, nx, y - bitmap_num[0].getHeight() / 2, bitmap_num[0].getHeight(), 0, numchar,
				"" + GameData.getGem(), null, 0);
		
		int ny;
		nx=ny=0;
		if(backanjian)
		{
			// The back button gets the same 1.2x press enlargement, shifted by 10% of its size.
			nx=(int)(bitmap_bg[2].getWidth()*0.1f);
			ny=(int)(bitmap_bg[2].getHeight()*0.1f);
		}
		Library2.drawImage(canvas, bitmap_bg[2], (int) (18 * GameConfig.f_zoom-nx),
				GameSetting.GameScreenHeight - bitmap_bg[2].getHeight()-ny, backanjian ? 1.2f : 1, backanjian ? 1.2f : 1, 255, 0, 0, 0);
		// A dimmed full screen with a centered box sized to the loading text plus 80 by 40 *
		// f_zoom of padding.
		if(isloading!=0)
		{
			p.reset();
			Library2.paintzhao(canvas, p, Color.BLACK, 100, 0, 0, GameSetting.GameScreenWidth, GameSetting.GameScreenHeight);
			p.reset();
			Rect bounds = new Rect();
			p.setTextSize(35 * GameConfig.f_zoom);
			p.getTextBounds(GameWord.loading2[GameWord.useLanguage], 0, GameWord.loading2[GameWord.useLanguage].length(), bounds);
			final int w = (bounds.width() + (int) (80 * GameConfig.f_zoom));
			final int h = (bounds.height() + (int) (40 * GameConfig.f_zoom));
			Library2.paintUI(canvas, p, bitmap_bg[3], GameSetting.GameScreenWidth / 2 - w / 2, GameSetting.GameScreenHeight / 2 - h / 2, w, h, Color.WHITE);
			Library2.drawString(canvas, p, GameWord.loading2[GameWord.useLanguage], GameSetting.GameScreenWidth / 2 - bounds.width() / 2, GameSetting.GameScreenHeight / 2
					+ bounds.height() / 2, Color.WHITE, Color.BLACK);
			// A value of 1 or 2 pushes Gamechengjiu, turns touches off and parks isloading at 100,
			// so later frames only redraw the box.
			switch(isloading)
			{
			case 1:
			case 2:
				huahua=false;
				GameManager.forbidModule(new Gamechengjiu());
				isloading=100;
				break;
			}
		}
	}

}
