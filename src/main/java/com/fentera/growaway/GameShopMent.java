/*
 * Runs the in-game shop screen as a module. The constructor loads the images and lays out a grid
 * of nine item buttons from B_shoplist. paint draws rotating light rays, the shelves with prices,
 * the coin and gem counters, the item description and any coin or gem drops, but only while the
 * static huahua flag is true. onTouchEvent selects an item and handles the buy button. getPrice is
 * shared by drawing and buying, so the price shown and the price charged come from one place.
 * Buying charges coins for a positive price and gems for a negative one, then applies the item's
 * effect and saves. run advances the drop animations that paint draws.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.TextBox;

import java.util.ArrayList;

//商店
public class GameShopMent extends com.mibeTo.Module {
	/**
	 * When false, paint draws nothing; it is cleared when the gem shop is opened from this screen.
	 */
	static boolean huahua = true;
	Bitmap[] bitmap_bg;
	GameButton buybutton;
	GameButton exitbutton;
	boolean anjian_back;
	boolean anjian_baoshi;
	Bitmap exitbitmap;
	int tempx;
	/**
	 * Vertical scroll offset of the description text; inittext resets it to minus 200 scaled
	 * pixels so scrolling restarts from below the clip area.
	 */
	int iPage;// 文字滚动位置
	int y;
	private int gapx, gapy, itemy;
	/**
	 * Eighteen white wedges that paint turns into rotating rays around a point near the lower
	 * left.
	 */
	ShinEffect[] shineeffect = new ShinEffect[18];
	ShinEffect[] shineeffect2 = new ShinEffect[14];
	/**
	 * Field initializer, so it runs before the constructor; it is cut into 15 frames, one per
	 * entry of numberchars.
	 */
	Bitmap[] moneynumberbitmap = GameImage.getAutoSizecutBitmap("item/num1",
			15, 1, (byte) 0);
	Bitmap[] moneyiconbitmap;
	Bitmap[] gemiconbitmap;
	Bitmap[] numberbitmap;// 数字
	Bitmap[] itembitmap;// 物品
	Bitmap[] talkbitmap;
	Bitmap[] htciconbitmap;
	Bitmap saleBitmap;
	Bitmap framebgbitmap;
	Bitmap boxbitmap;
	Bitmap buybitmap;
	Bitmap cabinetbitmap;// 框框
	Bitmap cabinetbitmap2;// 框框
	Bitmap pengbitmap;
	Bitmap rolebitmap;// 萝卜
	Bitmap labelbitmap;// 标价
	Bitmap lightbitmap;
	Bitmap tipbitmap;// 购买提示
	Bitmap baoshibitmap;
	GameButton[] itemButton;
	TextBox textBox = new TextBox();
	char[] numberchars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
			'/', '-', '+', '*', ':' };
	/**
	 * Thirteen characters, matching numberbitmap, which the constructor cuts into chars.length
	 * frames.
	 */
	char[] chars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-',
			'.', '$' };
	/**
	 * Item index for each grid button in order; button i gets i_index B_shoplist[i], so nine
	 * buttons fill five on the first row and four on the second.
	 */
	byte[] B_shoplist = { 0, 1, 2, 9, 10, 7, 8, 22, 11 };
	byte B_lv = 0;
	private int i_movetime;
	private int i_movex;
	int floatstate;
	/**
	 * Index into itemButton of the chosen item, or -1 when nothing is selected.
	 */
	byte B_select = -1;
	/**
	 * These values index the prices array in getPrice; ShootBase and ShootBase2 are bases to which
	 * the current upgrade level is added, e.g. ShootBase2 9 plus level 1 reads prices[10].
	 */
	byte ThunderBomb = 0;
	byte IceWall = 1;
	byte CrazyShoot = 2;
	byte Scarecrow = 3;
	byte Vaccine = 4;
	byte Tornado = 5;
	byte ShootBase = 6;
	byte ShootBase2 = 9;
	byte noguanggao = 11;
	/**
	 * When true, drawcabinet and the buy handler both multiply a price by 0.8.
	 */
	boolean b_sale = false;// 打折

	ArrayList<MoneyDrop> moneyDrops = new ArrayList<MoneyDrop>();

	public GameShopMent(boolean iscaidan) {
		tempx = (int) ((GameSetting.GameScreenWidth >> 2) + 10 * GameConfig.f_zoom);
		this.iscaidan = iscaidan;// 是否是从菜单界面进来

		// B_lv ends at the index just before the first record whose [0][1] entry is 0, e.g.
		// records 0 and 1 nonzero and record 2 zero gives 1; it is -1 if record 0 is zero and 3 if
		// none is.
		for (byte i = 0; i < 4; i++) {
			B_lv = i;
			if (GameData.RecordData[i][0][1] == 0) {
				B_lv--;
				break;
			}
		}
		if (B_lv >= 4)
			B_lv = 3;
		// Must run before buybutton is built below, because that reads buybitmap's size.
		initwordpic();
		initsell(B_lv);
		// 载入背景
		bitmap_bg = new Bitmap[2];
		bitmap_bg[1] = GameImage.getImage("bg");
		// 光芒
		int ShinX = (int) (110 * GameConfig.f_zoom);
		int ShinY = (int) (GameSetting.GameScreenHeight - 100 * GameConfig.f_zoom);
		for (int i = 0; i < shineeffect.length; i++) {
			shineeffect[i] = new ShinEffect();
			shineeffect[i].x = ShinX;
			shineeffect[i].y = ShinY;
			// With 18 rays the step is 20 degrees, giving angles 20, 40 … 360.
			shineeffect[i].angle = (360 / shineeffect.length) * (i + 1);
			// The arc rectangle is a w by w square centred on the ray origin, so a radius of one
			// screen height pushes the rays past the screen edges.
			shineeffect[i].w = GameSetting.GameScreenHeight * 2;
		}
		anjian_back = false;
		anjian_baoshi = false;
		exitbitmap = GameImage.getImage("back");
		framebgbitmap = GameImage.getImage("shop/framebg");
		boxbitmap = GameImage.getImage("shop/box");
		cabinetbitmap = GameImage.getImage("shop/kuang");
		cabinetbitmap2 = GameImage.getImage("shop/kuang6");
		pengbitmap = GameImage.getImage("shop/peng");
		rolebitmap = GameImage.getImage("shop/luobo");
		labelbitmap = GameImage.getImage("shop/biaojia");
		lightbitmap = GameImage.getImage("equipment2/light");
		numberbitmap = GameImage.getAutoSizecutBitmap("shop/number", chars.length, 1, (byte) 0);
		tipbitmap = GameImage.getImage("shop/shou");
		if(GameSetting.buybaoshi){
			baoshibitmap = GameImage.getImage("language/" + GameSetting.Language + "/buybaoshi");
		}
		exitbutton = new GameButton(0, 2, GameSetting.GameScreenHeight,	exitbitmap.getWidth(), exitbitmap.getHeight(), (byte) 1);
		// Slots 0 to 13 are loaded first; then slot 8 is replaced by the first base image for the
		// current level, slot 12 by the second base image, and slot 13 by item29, because items 22
		// and 29 draw from slots 12 and 13.
		itembitmap = new Bitmap[14];
		for (int i = 0; i < itembitmap.length; i++) {
			itembitmap[i] = GameImage.getImage("shop/item" + i);
		}
		initshootbase();
		initshootbase2();
		itembitmap[13] = GameImage.getImage("shop/item29");
		moneyiconbitmap = GameImage.getAutoSizecutBitmap("function/moneyicon", 4, 1, (byte) 0);
		gemiconbitmap = GameImage.getAutoSizecutBitmap("function/gem", 4, 1, (byte) 0);
		talkbitmap = GameImage.getNolimitAutoSizeImage("shop/kuang");
		if (GameSetting.MODE_HTC) {
			htciconbitmap = GameImage.getAutoSizecutBitmap("gamble/htccoin", 4, 1, (byte) 0); 
			saleBitmap =  GameImage.getImage("language/" + GameSetting.Language + "/sale");
		}
		itemButton = new GameButton[B_shoplist.length];
		// Top edge of the bottom menu frame; the shelves, role, box, buy button and description
		// box are all placed from it.
		y = (int) (GameSetting.GameScreenHeight - (framebgbitmap.getHeight() + 401 * GameConfig.f_zoom)
				+ 48 * GameConfig.f_zoom);
		// Horizontal step between the five grid columns.
		gapx = (int) (((cabinetbitmap.getWidth() + 433 * GameConfig.f_zoom) - 80 * GameConfig.f_zoom) / 5);
		gapy = (int) (cabinetbitmap.getHeight() + 20 * GameConfig.f_zoom);
		itemy = (int) (y + 100 * GameConfig.f_zoom);
		// Column is i%5 and row is i/5; x is screen centre minus 2.5 gaps plus half a gap plus
		// column times gap, e.g. width 800 and gapx 100 gives 200, 300 … 600, centred on 400; the
		// button is twice the item image's height.
		for (int i = 0; i < itemButton.length; i++) {
			itemButton[i] = new GameButton(B_shoplist[i], (GameSetting.GameScreenWidth >> 1) - gapx * 5 / 2 + gapx / 2
					+ i % 5 * gapx,
					(int) (itemy+cabinetbitmap.getHeight() - 35 * GameConfig.f_zoom+i / 5 * gapy), itembitmap[0].getWidth(),
					itembitmap[0].getHeight() * 2, (byte) 6);
		}
		buybutton = new GameButton(0, (int) (tempx + 30 * GameConfig.f_zoom),
				y, buybitmap.getWidth(), buybitmap.getHeight(),
				(byte) 7);
		textBox.setBoxSize((int) (200 * GameConfig.f_zoom - 20), (int) (200 * GameConfig.f_zoom));
		textBox.setDefaultColor(Color.WHITE);
		textBox.setTextSize((int) (22 * GameConfig.f_zoom));
		// B_select is still -1 here, so this loads the general shop text.
		inittext();
		if (GameSetting.MODE_HTC) {
			// With at least 10 HTC coins the 20% sale is enabled; no coins are deducted for it.
			if (GameData.i_htccoin >= 10) {// 打八折
				b_sale = true;
			}
		}
		if(GameSetting.buybaoshi){
			// Centre of the gem-shop rays, near the middle of the gem button drawn at the
			// bottom-right corner.
			int x = (int) (GameSetting.GameScreenWidth - 2 - (baoshibitmap.getWidth()-20*GameConfig.f_zoom)/2);
			int y = (int) (GameSetting.GameScreenHeight - 2 - (baoshibitmap.getHeight()-20*GameConfig.f_zoom)/2);
			for (int i = 0; i < shineeffect2.length; i++) {
				shineeffect2[i] = new ShinEffect();
				shineeffect2[i].x = x;
				shineeffect2[i].y = y;
				// With 14 rays integer division gives a 25-degree step, so angles run 25 to 350.
				shineeffect2[i].angle = (360 / shineeffect2.length) * (i + 1);
				shineeffect2[i].w = (int) (baoshibitmap.getWidth()-20*GameConfig.f_zoom);
				shineeffect2[i].h = (int) (baoshibitmap.getHeight()-20*GameConfig.f_zoom);
			}
		}
	}

	@Override
	public void Release() {
		GameImage.delImage(buybitmap);
		buybitmap = null;
		bitmap_bg = null;
		shineeffect = null;
		GameImage.delImage(framebgbitmap);
		framebgbitmap = null;
		GameImage.delImage(boxbitmap);
		boxbitmap = null;
		GameImage.delImage(cabinetbitmap);
		cabinetbitmap = null;
		GameImage.delImage(pengbitmap);
		pengbitmap = null;
		GameImage.delImage(rolebitmap);
		rolebitmap = null;
		GameImage.delImage(labelbitmap);
		labelbitmap = null;
		if(GameSetting.buybaoshi){
			GameImage.delImage(baoshibitmap);
			baoshibitmap=null;
		}
		GameImage.delImageArray(talkbitmap);
		talkbitmap = null;
		itemButton = null;
		buybutton = null;
		textBox = null;
		shineeffect2 = null;
	}

	/**
	 * Draws the coin total at the top left, the gem total just left of centre and, in HTC mode,
	 * the HTC coin total against the right edge; each number's y is the middle of its icon.
	 */
	private void drawMoney(Canvas g) {
		int moneyx = (int) (10 * GameConfig.f_zoom);
		int moneyy = (int) (10 * GameConfig.f_zoom);
		String moneystr = "" + GameData.getMoney();
		Paint pt = new Paint();
		GameLibrary.DrawNumber(g, moneynumberbitmap, moneyx
				+ moneyiconbitmap[0].getWidth() + 10 * GameConfig.f_zoom, moneyy
				+ moneyiconbitmap[0].getHeight() / 2, numberchars, moneystr,
				pt, (byte) 7, 0);
		Matrix matrix = new Matrix();
		GameLibrary.DrawBitmap(g, moneyiconbitmap[0], moneyx, moneyy, matrix, 0,
				null);
		// 宝石数量
		moneystr = "" + GameData.getGem();
		int gemx = (int) ((GameSetting.GameScreenWidth >> 1) - 10 * GameConfig.f_zoom - gemiconbitmap[0]
				.getWidth());
		GameLibrary.DrawNumber(g, moneynumberbitmap, (int) (gemx
				+ gemiconbitmap[0].getWidth() + 10 * GameConfig.f_zoom), moneyy
				+ gemiconbitmap[0].getHeight() / 2, numberchars, moneystr, pt,
				(byte) 7, 0);
		GameLibrary.DrawBitmap(g, gemiconbitmap[0], gemx, moneyy, matrix, 0,
				null);
		if (GameSetting.MODE_HTC) {
			moneystr = "" + GameData.i_htccoin;
			int htcx = GameSetting.GameScreenWidth - 5;
			GameLibrary.DrawNumber(g, moneynumberbitmap, htcx, moneyy
					+ gemiconbitmap[0].getHeight() / 2, numberchars, moneystr,
					pt, (byte) 8, 0);
			// The HTC icon is drawn at 0.8 scale, three digit widths plus a margin to the left of
			// the number.
			matrix.setScale(0.8f, 0.8f);
			GameLibrary
					.DrawBitmap(
							g,
							htciconbitmap[3],
							htcx
									- moneynumberbitmap[0].getWidth()
									* 3 - 5 * GameConfig.f_zoom,
							(int) (moneyy - 2 * GameConfig.f_zoom), matrix,
							2, null);

		}
	}

	/**
	 * Each of the two shelf rows is 456 scaled pixels wide and centred: a mirrored end piece (x
	 * scale -1), middle pieces tiled while they start before the right end piece, then the right
	 * end piece.
	 */
	private void drawcabinet(Canvas g) {
		for (int j = 0; j < 2; j++) {
			int cw = (int) (456 * GameConfig.f_zoom);
			int dx = GameSetting.GameScreenWidth / 2 - cw / 2;
			Library2.drawImage(g, cabinetbitmap, dx, itemy + j * gapy,
					-1f, 1f, 255, 0, 0, 0);
			int x = dx + cabinetbitmap.getWidth();
			for (; x < GameSetting.GameScreenWidth / 2 + cw / 2 - cabinetbitmap.getWidth();) {
				Library2.drawImage(g, cabinetbitmap2, x, itemy + j * gapy,
						1f, 1f, 255, 0, 0, 0);
				x += cabinetbitmap2.getWidth();
			}
			x = GameSetting.GameScreenWidth / 2 + cw / 2 - cabinetbitmap.getWidth();
			Library2.drawImage(g, cabinetbitmap, x, itemy + j * gapy,
					1f, 1f, 255, 0, 0, 0);
		}
		// The canvas state is saved so the draw filter change is undone by restore at the end.
		g.save();
		Matrix matrix = new Matrix();
		Paint p = new Paint();// 反锯齿
		g.setDrawFilter(GameLibrary.pDrawFilter);
		int by = (int) (10 * GameConfig.f_zoom);
		for (int i = 0; i < itemButton.length; i++) {
			if (i == B_select) {
				matrix.reset();
				matrix.setScale(1.5f, 1.5f, lightbitmap.getWidth() / 2,
						lightbitmap.getHeight());
				GameLibrary.DrawBitmap(g, lightbitmap, itemButton[i].x,
						itemButton[i].y, matrix, itemButton[i].anchor, null);
			}
			matrix.reset();
			// Items 0 and 1 are shifted left 10 scaled pixels and item 2 by 5, both here and in
			// drawbox.
			int ix = 0;
			switch (itemButton[i].i_index) {
			case 0:
			case 1:
				ix = (int) (-10 * GameConfig.f_zoom);
				break;
			case 2:
				ix = (int) (-5 * GameConfig.f_zoom);
				break;
			}
			// Only the selected button bobs: i_floaty climbs one per frame from 0, at 6 clamps to
			// 5 and reverses, then falls to -1, clamps to 0 and reverses again; floatstate is
			// shared, which works because only one button moves.
			if (i == B_select) {
				if (floatstate == 0) {
					itemButton[i].i_floaty++;
					if (itemButton[i].i_floaty > 5) {
						itemButton[i].i_floaty = 5;
						floatstate = 1;
					}
				} else {
					itemButton[i].i_floaty--;
					if (itemButton[i].i_floaty < 0) {
						itemButton[i].i_floaty = 0;
						floatstate = 0;
					}
				}
			} else {
				itemButton[i].i_floaty = 0;
			}
			// Items 29 and 22 draw from slots 13 and 12, since their indices exceed the 14-slot
			// array.
			if (itemButton[i].i_index == 29) {
				GameLibrary.DrawBitmap(g, itembitmap[13], itemButton[i].x + ix,
						itemButton[i].y - itemButton[i].i_floaty, null,
						itemButton[i].anchor, p);
			} else if (itemButton[i].i_index == 22) {
				GameLibrary.DrawBitmap(g, itembitmap[12], itemButton[i].x + ix,
						itemButton[i].y - itemButton[i].i_floaty, null,
						itemButton[i].anchor, p);
			} else
				GameLibrary.DrawBitmap(g, itembitmap[itemButton[i].i_index],
						itemButton[i].x + ix, itemButton[i].y
								- itemButton[i].i_floaty, null, itemButton[i].anchor,
						p);
			GameLibrary.DrawBitmap(g, labelbitmap, itemButton[i].x,
					itemButton[i].y + by, null, 4, null);
			// Shown when getPrice returns -1, i.e. a base at level 2 or ad removal already bought.
			String str = "---";
			int nprice=getPrice(itemButton[i].i_index);
			if (nprice!=-1) {
				// Integer truncation after the 0.8 factor, e.g. -15 becomes -12 and 127 becomes
				// 101; the buy handler does the same so the charge matches the label.
				if(b_sale)
					nprice=(int) (nprice*0.8f);
				// Gem prices are negative, so only the magnitude is shown and the gem icon marks
				// the currency.
				str = ""+Math.abs(nprice);
			}
			Bitmap icon = moneyiconbitmap[0];
			if (nprice!=-1) {
				if (nprice<0) {
					icon = gemiconbitmap[0];
				} 
				matrix.reset();
				matrix.setScale(0.5f, 0.5f, icon.getWidth()/2, icon.getHeight()/2);
				GameLibrary.DrawBitmap(g, icon, itemButton[i].x
						+ labelbitmap.getWidth() / 2, itemButton[i].y + by,
						matrix, 8, null);
				matrix.reset();
			}
			// When an icon is drawn, the number is shifted left a quarter of the icon's width to
			// leave room for it.
			int lx = 0;
			if (nprice!=-1)
				lx += icon.getWidth() / 4;
			GameLibrary.DrawNumber(g, numberbitmap, itemButton[i].x - lx,
					itemButton[i].y + by, chars, str, null, (byte) 4,
					0);
		}
		g.restore();
	}

	/**
	 * Draws the role image, a brown fill below y, the tiled frame and top awning, the item box,
	 * the buy button and the description; once an item is selected a pointer bobs beside the buy
	 * button.
	 */
	private void drawbg(Canvas g) {
		GameLibrary.DrawBitmap(g, rolebitmap, tempx, y - 90 * GameConfig.f_zoom,
				null, 4, null);
		// 菜单背景
		Paint p = new Paint();
		p.setColor(Color.rgb(116, 55, 16));
		g.drawRect(0, y, GameSetting.GameScreenWidth, GameSetting.GameScreenHeight, p);
		// Using <= with integer division draws one extra tile to cover the remainder, e.g. width
		// 800 and tile 300 draws tiles 0, 1 and 2.
		for (int i = 0; i <= GameSetting.GameScreenWidth / framebgbitmap.getWidth(); i++) {
			GameLibrary.DrawBitmap(g, framebgbitmap, i * framebgbitmap.getWidth(), y,
					null, 0, null);
		}
		for (int i = 0; i <= GameSetting.GameScreenWidth / pengbitmap.getWidth(); i++) {
			GameLibrary.DrawBitmap(g, pengbitmap, i * pengbitmap.getWidth(), 0, null,
					0, null);
		}
		drawbox(g);
		GameLibrary.DrawBitmap(g, buybitmap, buybutton.x, buybutton.y, null,
				buybutton.anchor, null);
		drawText(g);
		if (B_select != -1) {
			GameLibrary.DrawBitmap(g, tipbitmap, buybutton.x
					+ buybitmap.getWidth() + i_movex, buybutton.y
					+ buybitmap.getHeight() / 2 - 20 * GameConfig.f_zoom, null,
					buybutton.anchor, null);
		}
		// i_movetime counts 0 to 3, so i_movex advances every fourth frame through 0, 1, 2, 3 and
		// back to 0.
		if (i_movetime > 2) {
			if (i_movex > 2) {
				i_movex = 0;
			} else {
				i_movex++;
			}
			i_movetime = 0;
		} else {
			i_movetime++;
		}
	}

	/**
	 * Draws the item box, the sale badge when active, an enlarged image of the selected item and
	 * how many of it are owned.
	 */
	private void drawbox(Canvas g) {
		GameLibrary.DrawBitmap(g, boxbitmap, tempx - rolebitmap.getWidth() / 4,
				y, null, 4, null);
		if (b_sale) {
			GameLibrary.DrawBitmap(g, saleBitmap, GameSetting.GameScreenWidth - 1.5f * saleBitmap.getWidth(), y,
					null, 4, null);
		}
		byte i = -1;
		if (B_select != -1)
			i = (byte) itemButton[B_select].i_index;
		if (i == -1)
			return;
		int dx = 0;
		switch (i) {
		case 0:
		case 1:
			dx = (int) (-10 * GameConfig.f_zoom);
			break;
		case 2:
			dx = (int) (-5 * GameConfig.f_zoom);
			break;
		}
		// Item 8's image is shown only below base level 2, item 22's only below level 2 of the
		// second base, and item 29's only before ad removal is bought; any other item is always
		// shown.
		if (i != 8 || (i == 8 && GameData.B_shootbaseLv < 2))
			if (i != 22 || (i == 22 && GameData.B_shootbaseLv2 < 2))
				if (i != 29 || (i == 29 && !GameData.noguanggao))
					if (i == 29)
						GameLibrary.DrawBitmap(g, itembitmap[13], tempx + dx
								- rolebitmap.getWidth() / 4, y - 10
								* GameConfig.f_zoom, null, 6, null);
					else if (i == 22)
						GameLibrary.DrawBitmap(g, itembitmap[12], tempx + dx
								- rolebitmap.getWidth() / 4, y - 10
								* GameConfig.f_zoom, null, 6, null);
					else
						GameLibrary.DrawBitmap(g, itembitmap[i], tempx + dx
								- rolebitmap.getWidth() / 4, y - 10
								* GameConfig.f_zoom, null, 6, null);
		String numstr = "";
		// The owned count is drawn only when getitemnum does not return -1.
		if (GameData.getitemnum(i) != -1) {
			numstr = "" + GameData.getitemnum(i);
			GameLibrary.DrawNumber(g, moneynumberbitmap, tempx
					- rolebitmap.getWidth() / 4, y + 10 * GameConfig.f_zoom, numberchars,
					numstr, null, (byte) 5, 0);
		}

	}

	/**
	 * The panel sits right of centre and the text is clipped to a 200 by 200 scaled square above
	 * y; text longer than one page scrolls up 2 pixels per frame, and once iPage passes the text
	 * height plus 10 it wraps to minus 200 scaled pixels and re-enters from below.
	 */
	private void drawText(Canvas g) {
		int w = (int) ((GameSetting.GameScreenWidth >> 1) - 30 * GameConfig.f_zoom);
		int h = (int) (200 * GameConfig.f_zoom);
		int x = (int) ((GameSetting.GameScreenWidth >> 1) + 20 * GameConfig.f_zoom);
		GameLibrary.paintUI(g, talkbitmap[0], x, y, w, h, (byte) 1, 0, null);
		GameLibrary.DrawBitmap(g, talkbitmap[1], x + 3, y - h / 2, null,
				8, null);
		g.save();
		g.clipRect(x, y - 200 * GameConfig.f_zoom, x + 200 * GameConfig.f_zoom, y);
		// Any exception from measuring or painting the text is caught, leaving the text undrawn
		// for that frame.
		try {
			if (textBox.page() > 1) {
				iPage += 2;
				if (iPage > textBox.height() + 10)
					iPage = (int) -(200 * GameConfig.f_zoom);
				textBox.paintText(g, (int) (x + 10 + 200 * GameConfig.f_zoom
						/ 2 - textBox.width / 2), y - (int) (200 * GameConfig.f_zoom)
						- iPage);
			} else
				textBox.paintText(g, (int) (x + 10 + 200 * GameConfig.f_zoom / 2
						- textBox.width / 2), (int) (y - h / 2 - textBox.height()
						/ 2.0f));
		} catch (Exception e) {
		}
		g.restore();
	}

	boolean iscaidan;

	@Override
	public boolean initialize() {
		return false;
	}

	/**
	 * Positive results cost coins, negative ones cost gems and -1 means the item cannot be bought;
	 * e.g. item 9 costs 300 coins, item 10 reads prices[4], which is 4 gems, and item 22 at level
	 * 1 reads prices[10], which is 60 gems.
	 */
	public int getPrice(int b_index) {
		int price = -1;
		short[] prices = { 100, 80, 150, 300, -4, -5, -20, -80, -10, -15, -60,
				-60 };// 价格
		switch (b_index) {
		case 7:
			price = prices[Tornado];
			break;
		case 8:
			if (GameData.B_shootbaseLv != 2) {
				price = prices[ShootBase + GameData.B_shootbaseLv];
			} else {
				price = -1;
			}
			return price;
		case 9:
			price = prices[Scarecrow];
			break;
		case 10:
			price = prices[Vaccine];
			break;
		case 11:
			// Item 11 reads prices[8], which is 10 gems, returned directly without the count
			// markup.
			return prices[prices.length - 4];
		case 22:
			if (GameData.B_shootbaseLv2 != 2) {
				price = prices[ShootBase2 + GameData.B_shootbaseLv2];
			} else {
				price = -1;
			}
			return price;
		case 29:
			if (!GameData.noguanggao) {
				price = prices[noguanggao];
			} else {
				price = -1;
			}
			return price;
		default:
			// Items 0, 1 and 2 index the array directly, giving 100, 80 and 150 coins.
			price = prices[b_index];
			break;
		}
		// Only coin prices grow with the owned count; e.g. 100 with 2 owned gives
		// (8*2+100)*110/100 = 127, and the result is capped at 999.
		if (price > 0) {
			byte count = 0;
			try {
				// If getitemnum throws, count stays 0 and the base price is used.
				count = GameData.getitemnum((byte) b_index);
			} catch (Exception e) {
			}
			price = (price / 12 * count + price) * (count * 5 + 100) / 100;// +5%/个
			if (price > 999) {
				price = 999;
			} else if (price < -999) {
				price = -999;
			}
		}
		return price;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * The back key leaves the shop by the same steps as the exit button, and re-enables painting
	 * on whichever screen opened the shop, chosen by iscaidan.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean r = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			r = true;
			GameEquipMent2.initnum();
			GameMedia.playSound(R.raw.stageon, 0);
			GameManager.ChangeModule(null);
			GameBegin2.isloading = 0;
			GameEquipMent2.isloading = 0;
			if (iscaidan)
				GameBegin2.huahua = true;
			else
				GameEquipMent2.huahua = true;
			break;
		}
		return r;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// On press, the exit button is checked first, then the gem-shop area, then the item
			// grid; exit and gem shop only act on release.
			if (exitbutton.getTouch(x, y)) {
				anjian_back = true;
			} else if (GameSetting.buybaoshi&&Library2.CollisionTest(x, y, GameSetting.GameScreenWidth - 2
					- baoshibitmap.getWidth(), GameSetting.GameScreenHeight - 2
					- baoshibitmap.getHeight(), GameSetting.GameScreenWidth - 2, GameSetting.GameScreenHeight - 2)) {
				anjian_baoshi=true;
			} else {
				for (int i = 0; i < itemButton.length; i++) {
					if (itemButton[i].getTouch(x, y)) {
						// Tapping the already selected item does nothing, so its description does
						// not restart scrolling; the loop has no break, so with overlapping
						// buttons the last one hit wins.
						if (i == B_select)
							continue;
						B_select = (byte) i;
						inittext();
						GameMedia.playSound(R.raw.startstage, 0);
					}
				}
			}
			// The buy test runs in the same press event after the grid checks, so a tap on buy
			// uses the current selection.
			if (B_select != -1)
				if (buybutton.getTouch(x, y)) {
					boolean creatmoney = false;
					int price=getPrice(itemButton[B_select].i_index);
					// A price of -1 charges nothing and leaves creatmoney false, so no effect is
					// applied.
					if (price!=-1) {						
						if(b_sale)
							price=(int) (price*0.8f);
						// Coins are needed, e.g. a price of 127 with 200 coins leaves 73; too few
						// coins shows the not-enough-money tip.
						if (price>0) {// 花费金币
							if (GameData.getMoney() >= price) {
								GameMedia.playSound(R.raw.buy, 0);
								GameData.addmoney(-price);
								creatmoney = true;
								moneyDrops.add(new MoneyDrop(0, buybutton
										.getCircleX(), buybutton.getCircleY(),
										-10f, 4));
							} else {
								GameManager.forbidModule(new GameTip(
										GameTip.NotMoney, GameSetting.GameScreenWidth >> 1,
										GameSetting.GameScreenHeight >> 1, 4));
							}
						} else {// 花费宝石
							// price is negative here, so the check compares gems with its
							// magnitude and addgem(price) subtracts, e.g. -20 with 30 gems leaves
							// 10.
							if (GameData.getGem() >= -price) {
								GameMedia.playSound(R.raw.buy, 0);
								GameData.addgem(price);
								creatmoney = true;
								moneyDrops.add(new MoneyDrop(1, buybutton
										.getCircleX(), buybutton.getCircleY(),
										-10f, 4));
							}else{
								// A failed gem purchase shows the no-gem tip when ISzhengban is 0,
								// otherwise the exit module with the nogems message.
								if (GameData.ISzhengban==0) {
									GameManager.forbidModule(new GameTip(
											GameTip.NotGem, GameSetting.GameScreenWidth >> 1,
											GameSetting.GameScreenHeight >> 1, 4));// 正版
								} else {
									GameManager.forbidModule(new GameExitModule(GameExitModule.nogems));// 正版
								}
							}
						                       
						}
					}
					// Effects: items 8 and 22 raise their level up to 2, reloading image and text,
					// after which getPrice returns -1; 29 turns off ads; 11 adds 2000 coins; any
					// other item is unlocked, may unlock an achievement and has one added to the
					// stock, which raises its next coin price.
					if (creatmoney) {
						if (itemButton[B_select].i_index == 8) {
							if (GameData.B_shootbaseLv < 2) {
								GameData.B_shootbaseLv++;
								initshootbase();
								inittext();
							}
						}else if (itemButton[B_select].i_index == 22) {
							if(GameData.B_shootbaseLv2<2){
								GameData.B_shootbaseLv2++;
								initshootbase2();
								inittext();
							}
						} else if (itemButton[B_select].i_index == 29) {
							GameData.noguanggao = true;
							GameSetting.closeAd = true;
						} else if (itemButton[B_select].i_index == 11) {
							GameData.addmoney(2000); //11 2000金币
						} else {
							GameData.setItemIsOpen(
									itemButton[B_select].i_index,
									(byte) 1);
							short achid = GameData.GetisAchunlock();
							if (achid == GameData.AchID_KQZ) {
								GameData.unlockAch(achid);
							}
							GameData.additem(
									(short) (itemButton[B_select].i_index),
									(short) 1);
						}
						// The game is saved after every successful purchase.
						new GameData().saveGame();
					}
				}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Release fires an action only if the same button was pressed on ACTION_DOWN and the
			// finger is still on it, so dragging off cancels.
			if (anjian_back&&exitbutton.getTouch(x, y)) {
				GameMedia.playSound(R.raw.stageon, 0);
				GameEquipMent2.initnum();
				GameManager.ChangeModule(null);
				GameBegin2.isloading = 0;
				GameEquipMent2.isloading = 0;
				if (iscaidan)
					GameBegin2.huahua = true;
				else
					GameEquipMent2.huahua = true;
			} else if(anjian_baoshi&&GameSetting.buybaoshi&&Library2.CollisionTest(x, y, GameSetting.GameScreenWidth - 2
					- baoshibitmap.getWidth(), GameSetting.GameScreenHeight - 2
					- baoshibitmap.getHeight(), GameSetting.GameScreenWidth - 2, GameSetting.GameScreenHeight - 2)){
				GameMedia.playSound(R.raw.stageon, 0);
				// Stops this screen's painting while the gem shop module is shown.
				huahua=false;
				GameManager.forbidModule(new GameGemShopMent());
			}
			// Both press flags are cleared on every release, whether or not an action fired.
			anjian_baoshi=false;
			anjian_back = false;
		}
	}

	private void initsell(int lv) {
		
	}

	/**
	 * The image is chosen by base level, clamped to index 2; levels 1 and 2 share the same image.
	 */
	private void initshootbase() {
		String shootbase[] = { "shop/item" + 8 + "_" + 0,
				"shop/item" + 8 + "_" + 1, "shop/item" + 8 + "_" + 1 };
		byte lv = GameData.B_shootbaseLv;
		if (lv > shootbase.length - 1)
			lv = (byte) (shootbase.length - 1);
		itembitmap[8] = GameImage.getImage(shootbase[lv]);
	}
	
	private void initshootbase2() {
		String shootbase[] = { "shop/item" + 22 + "_" + 0,
				"shop/item" + 22 + "_" + 1, "shop/item" + 22 + "_" + 1 };
		byte lv = GameData.B_shootbaseLv2;
		if (lv > shootbase.length - 1)
			lv = (byte) (shootbase.length - 1);
		itembitmap[12] = GameImage.getImage(shootbase[lv]);
	}

	/**
	 * The description depends on the selection: items 8 and 22 by their level, 29 by whether ads
	 * are already off, others by item index, and the general shop text when nothing is selected.
	 */
	private void inittext() {
		GameWord word = new GameWord();
		if (B_select != -1) {
			if (itemButton[B_select].i_index == 8) {
				textBox.setString(word.shootbase[GameWord.useLanguage][GameData.B_shootbaseLv]);
			} else if (itemButton[B_select].i_index == 22) {
				textBox.setString(word.shootbase2[GameWord.useLanguage][GameData.B_shootbaseLv2]);
			} else if (itemButton[B_select].i_index == 29) {
				textBox.setString(word.noguanggao[GameWord.useLanguage][GameData.noguanggao ? 1
						: 0]);// 取消广告
			} else
				textBox.setString(word.ItemWord[GameWord.useLanguage][itemButton[B_select].i_index]);
		} else {
			textBox.setString(word.Shop[GameWord.useLanguage]);
		}
		iPage = (int) -(200 * GameConfig.f_zoom);
	}

	/**
	 * Each frame the rays turn 2 degrees as 10-degree wedges at alpha 86, wrapping past 360; the
	 * background image is bottom-aligned, then the other layers are drawn over it.
	 */
	@Override
	public void paint(Canvas g) {
		if (huahua) {
			Library2.paintjianbian(
					g,
					GameSetting.selectBgColor[0][0],
					GameSetting.selectBgColor[0][1]);
			Paint p = new Paint();
			for (ShinEffect sf : shineeffect) {
				p.setColor(Color.WHITE);
				p.setAlpha(86);
				RectF r = new RectF(sf.x - sf.w / 2, sf.y - sf.w / 2,
						sf.x + sf.w / 2, sf.y + sf.w / 2);
				g.drawArc(r, sf.angle, 10, true, p);
				sf.angle += 2;
				if (sf.angle > 360)
					sf.angle -= 360;
			}
			g.drawBitmap(bitmap_bg[1], 0, GameSetting.GameScreenHeight
					- bitmap_bg[1].getHeight(), null);
			drawbg(g);
			drawMoney(g);
			drawcabinet(g);
			// While pressed, the exit image is drawn at 1.2 scale and moved up and left by a tenth
			// of its size.
			Library2.drawImage(g, exitbitmap, exitbutton.x
					- (anjian_back ? exitbitmap.getWidth() * 0.1f : 0), exitbutton.y
					- exitbitmap.getHeight()
					- (anjian_back ? exitbitmap.getHeight() * 0.1f : 0), anjian_back?1.2f:1,
					anjian_back?1.2f:1, 255, 0, 0, 0);
			if(GameSetting.buybaoshi){
				// The gem-shop rays turn faster, 10 degrees per frame, with 15-degree wedges.
				for (ShinEffect sf : shineeffect2) {
					p.setColor(Color.WHITE);
					p.setAlpha(86);
					RectF r = new RectF(sf.x - sf.w / 2, sf.y - sf.w / 2,
							sf.x + sf.w / 2, sf.y + sf.w / 2);
					g.drawArc(r, sf.angle, 15, true, p);
					sf.angle += 10;
					if (sf.angle > 360)
						sf.angle -= 360;
				}
				Library2.drawImage(g, baoshibitmap, GameSetting.GameScreenWidth - 2 - baoshibitmap.getWidth()
						- (anjian_baoshi ? baoshibitmap.getWidth() * 0.1f : 0), GameSetting.GameScreenHeight - 2 - baoshibitmap.getHeight()
						- (anjian_baoshi ? baoshibitmap.getHeight() * 0.1f : 0), anjian_baoshi?1.2f:1,
						anjian_baoshi?1.2f:1, 255, 0, 0, 0);
			}
			// Each live drop shows its current frame, from the gem icons for kind 1 and the coin
			// icons otherwise.
			for (MoneyDrop md : moneyDrops) {
				if (md.b_exist) {
					Bitmap bitmap = moneyiconbitmap[md.B_frame];
					if (md.B_kind == 1) {
						bitmap = gemiconbitmap[md.B_frame];
					}
					GameLibrary.DrawBitmap(g, bitmap, md.x, md.y, null,
							4, null);
				}
			}
		}
	}

	/**
	 * Advances each drop: its frame steps every third call and wraps at B_framelimit; y grows by
	 * f_speed and f_speed grows by 1, so a drop starting at -10 rises then falls, and after 21
	 * steps (speeds -10 to 10, summing to 0) it is back at its start and marked dead.
	 */
	@Override
	public void run() {
		for (MoneyDrop md : moneyDrops) {
			if (!md.b_exist) {
				// At most one dead drop is removed per call, and the break is needed because
				// continuing a for-each after removing from an ArrayList throws
				// ConcurrentModificationException.
				moneyDrops.remove(md);
				break;
			}
			if (md.i_time > 1) {
				md.B_frame++;
				if (md.B_frame > md.B_framelimit - 1) {
					md.B_frame = 0;
				}
				md.i_time = 0;
			} else {
				md.i_time++;
			}
			md.y += md.f_speed;
			md.f_speed++;
			if (md.f_speed > 10)
				md.b_exist = false;
		}
	}

	@Override
	public void initwordpic() {		
		buybitmap = GameImage.getImage("language/"
				+ GameSetting.Language + "/buy");	
	}

}
