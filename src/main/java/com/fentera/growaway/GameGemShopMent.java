/*
 * A gem shop screen module that draws a counter of gem items with prices, a description box and
 * the player's money and gem totals, and turns taps into selections and purchases. The constructor
 * loads every bitmap and lays out the buttons from the screen size and GameConfig.f_zoom. paint
 * draws the whole frame and also advances the ray, bob, hand and text-scroll animations, while run
 * moves the falling drop sprites. onTouchEvent selects an item through the static B_select, which
 * drawbox, drawcabinet and inittext all read. Leaving through the back key or the exit button
 * calls GameManager.ChangeModule(null) and sets GameShopMent.huahua.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.TextBox;

import java.util.ArrayList;

public class GameGemShopMent extends com.mibeTo.Module {
	/**
	 * Eighteen light rays drawn as white wedges behind the shop, each turning 2 degrees per
	 * painted frame.
	 */
	ShinEffect[] shineeffect = new ShinEffect[18];
	Bitmap[] bitmap_bg;
	/**
	 * moneynumberbitmap is cut into 15 frames, one per entry of numberchars; numberbitmap is cut
	 * in the constructor into chars.length (13) frames.
	 */
	Bitmap[] numberbitmap, moneynumberbitmap = GameImage
			.getAutoSizecutBitmap("item/num1", 15, 1, (byte) 0);
	Bitmap[] itembitmap;
	Bitmap[] htciconbitmap;
	TextBox textBox = new TextBox();
	char[] numberchars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
			'/', '-', '+', '*', ':' };
	/**
	 * The '.' and '$' entries let price strings such as "$1.0" be drawn from numberbitmap frames.
	 */
	char[] chars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-',
			'.', '$' };
	GameButton exitbutton, buybutton, itemButton[];
	int y;
	/**
	 * Item codes shown in the shop: 23 to 27 are the five gem packs and 29 is the noguanggao item.
	 * The constructor replaces this list through initsell before the buttons are sized from it.
	 */
	byte[] B_shoplist = { 23, 24, 25, 26, 27, 29 };
	private int itemy;
	private int gapx;
	private int gapy;
	byte B_lv = 0;
	Bitmap exitbitmap;// 退出按钮
	Bitmap framebgbitmap, boxbitmap, cabinetbitmap, cabinetbitmap2,
			pengbitmap, rolebitmap, labelbitmap;
	/**
	 * Index into itemButton, or -1 when nothing is selected; being static, it keeps its value
	 * across instances of this screen.
	 */
	public static byte B_select = -1;
	/**
	 * i_movex is the hand pointer's sideways offset, cycling 0 to 3; i_movetime counts frames
	 * between its steps.
	 */
	private int i_movex, i_movetime;
	/**
	 * floatstate 0 means the selected item is rising and 1 that it is sinking. iPage is the text
	 * box's scroll offset.
	 */
	int floatstate = 0, iPage;
	Bitmap[] moneyiconbitmap;
	Bitmap buybitmap;
	/**
	 * Indexes into the sell arrays of getPrice and getgem.
	 */
	byte baoshi1 = 0, baoshi2 = 1, baoshi3 = 2, baoshi4 = 3, baoshi5 = 4,
			noguanggao = 0;
	Bitmap lightbitmap;
	Bitmap tipbitmap;
	boolean anjian_back = false;
	/**
	 * Animated coin or gem sprites, moved by run and drawn by paint.
	 */
	ArrayList<MoneyDrop> moneyDrops = new ArrayList<MoneyDrop>();
	/**
	 * Horizontal anchor of the shopkeeper and the box. For example, a width of 800 at zoom 1 gives
	 * 200 + 10 = 210.
	 */
	int tempx = (int) ((GameSetting.GameScreenWidth >> 2) + 10
			* GameConfig.f_zoom);
	Bitmap[] gemiconbitmap;
	Bitmap[] talkbitmap;
	Bitmap saleBitmap;

	public GameGemShopMent() {
		super();
		// initwordpic must come before buybutton is built, since buybutton takes buybitmap's size.
		// initsell must come before itemButton is sized from B_shoplist.
		initwordpic();
		initsell();
		bitmap_bg = new Bitmap[2];
		bitmap_bg[1] = GameImage.getImage("bg");
		int x = (int) (110 * GameConfig.f_zoom), baseY = (int) (GameSetting.GameScreenHeight - 100
				* GameConfig.f_zoom);
		for (int i = 0; i < shineeffect.length; i++) {
			shineeffect[i] = new ShinEffect();
			shineeffect[i].x = x;
			shineeffect[i].y = baseY;
			// 360 / 18 = 20, so the rays start at 20, 40 ... 360 degrees, evenly spaced, and each
			// one covers 10 degrees.
			shineeffect[i].angle = 360 / shineeffect.length * (i + 1);
			// The wedge radius, w/2, equals the screen height, so rays from a centre near the
			// bottom-left reach past the top of the screen.
			shineeffect[i].w = GameSetting.GameScreenHeight * 2;
		}
		anjian_back = false;
		exitbitmap = GameImage.getImage("back");
		framebgbitmap = GameImage.getImage("shop/framebg");
		boxbitmap = GameImage.getImage("shop/box");
		cabinetbitmap = GameImage.getImage("shop/kuang");
		cabinetbitmap2 = GameImage.getImage("shop/kuang6");
		pengbitmap = GameImage.getImage("shop/peng");
		rolebitmap = GameImage.getImage("shop/luobo");
		labelbitmap = GameImage.getImage("shop/biaojia");
		lightbitmap = GameImage.getImage("equipment2/light");
		numberbitmap = GameImage.getAutoSizecutBitmap("shop/number",
				chars.length, 1, (byte) 0);
		tipbitmap = GameImage.getImage("shop/shou");
		exitbutton = new GameButton(0, 2, GameSetting.GameScreenHeight,
				exitbitmap.getWidth(), exitbitmap.getHeight(), 1);
		itembitmap = new Bitmap[6];
		// Slots 0 to 4 hold the five gem images and slot 5 holds the item-29 image, matching the
		// code-to-slot mapping used in drawbox and drawcabinet.
		for (int i = 0; i < itembitmap.length - 1; i++) {
			itembitmap[i] = GameImage
					.getImage("gemshop/baoshi" + (i + 1));
		}
		itembitmap[5] = GameImage.getImage("shop/item29");
		moneyiconbitmap = GameImage.getAutoSizecutBitmap(
				"function/moneyicon", 4, 1, (byte) 0);
		gemiconbitmap = GameImage.getAutoSizecutBitmap("function/gem",
				4, 1, (byte) 0);
		talkbitmap = GameImage.getNolimitAutoSizeImage("shop/kuang");
		itemButton = new GameButton[B_shoplist.length];
		y = (int) (GameSetting.GameScreenHeight
				- (framebgbitmap.getHeight() + 401 * GameConfig.f_zoom) + 48
				* GameConfig.f_zoom);
		gapx = (int) ((cabinetbitmap.getWidth() + 433 * GameConfig.f_zoom - 80
				* GameConfig.f_zoom) / 3);
		gapy = (int) (cabinetbitmap.getHeight() + 20 * GameConfig.f_zoom);
		itemy = (int) (y + 100 * GameConfig.f_zoom);
		for (int i = 0; i < itemButton.length; i++) {
			// Column is i % 3 and row is i / 3. The x value reduces to centre - gapx + column *
			// gapx, so the three columns sit at centre - gapx, centre and centre + gapx.
			itemButton[i] = new GameButton(B_shoplist[i],
					(GameSetting.GameScreenWidth >> 1) - gapx * 3 / 2 + gapx
							/ 2 + i % 3 * gapx, (int) (itemy
							+ cabinetbitmap.getHeight() - 35
							* GameConfig.f_zoom + i / 3 * gapy),
					itembitmap[0].getWidth(), itembitmap[0].getHeight() * 2, 6);
		}
		buybutton = new GameButton(0, (int) (tempx + 30 * GameConfig.f_zoom),
				y, buybitmap.getWidth(), buybitmap.getHeight(), 7);
		textBox.setBoxSize((int) (200 * GameConfig.f_zoom - 20),
				(int) (200 * GameConfig.f_zoom));
		textBox.setDefaultColor(Color.WHITE);
		textBox.setTextSize((int) (22 * GameConfig.f_zoom));
		// Must run last, since it reads itemButton whenever the static B_select is already set.
		inittext();
	}

	private void drawMoney(Canvas canvas) {
		int money_x = (int) (10 * GameConfig.f_zoom), money_y = (int) (10 * GameConfig.f_zoom);
		String money = String.valueOf(GameData.getMoney());
		Paint paint = new Paint();
		GameLibrary.DrawNumber(canvas, moneynumberbitmap,
				10 * GameConfig.f_zoom + money_x + moneyiconbitmap[0].getWidth(),
				money_y + moneyiconbitmap[0].getHeight() / 2, numberchars,
				money, paint, (byte) 7, 0.0f);
		Matrix draw = new Matrix();
		GameLibrary.DrawBitmap(canvas, moneyiconbitmap[0], money_x, money_y,
				draw, 0, null);
		String gem = String.valueOf(GameData.getGem());
		// Places the gem icon so that it ends 10 scaled pixels left of the screen's centre, with
		// its number drawn to the right of it.
		int gem_x = (int) ((GameSetting.GameScreenWidth >> 1) - 10
				* GameConfig.f_zoom - gemiconbitmap[0].getWidth());
		GameLibrary.DrawNumber(
				canvas,
				moneynumberbitmap,
				(int) (gem_x + gemiconbitmap[0].getWidth() + 10
						* GameConfig.f_zoom),
				money_y + gemiconbitmap[0].getHeight() / 2, numberchars, gem,
				paint, (byte) 7, 0.0f);
		GameLibrary.DrawBitmap(canvas, gemiconbitmap[0], gem_x, money_y, draw,
				0, null);
	}

	private void drawText(Canvas canvas) {
		int width = (int) ((GameSetting.GameScreenWidth >> 1) - 30
				* GameConfig.f_zoom), height = (int) (200 * GameConfig.f_zoom), x = (int) ((GameSetting.GameScreenWidth >> 1) + 20
				* GameConfig.f_zoom);
		GameLibrary.paintUI(canvas, talkbitmap[0], x, y, width, height, 1, 0,
				null);
		GameLibrary.DrawBitmap(canvas, talkbitmap[1], x + 3, y - height / 2,
				null, 8, null);
		canvas.save();
		// Clips to a 200-by-200 scaled area whose bottom is y, so scrolling text is hidden outside
		// the box.
		canvas.clipRect(x, y - 200 * GameConfig.f_zoom, x + 200 * GameConfig.f_zoom, y);
		if (textBox.page() > 1) {
			// text longer than the box scrolls upward and restarts from below
			iPage += 2;
			// iPage starts at -200 * zoom, which puts the text's top at y. It rises 2 pixels per
			// frame until it has passed the text height plus 10, then starts again.
			if (iPage > textBox.height() + 10.0f)
				iPage = (int) -(200 * GameConfig.f_zoom);
			textBox.paintText(canvas, (int) (x + 10 + 200 * GameConfig.f_zoom / 2.0f
					- textBox.width / 2), y - (int) (200 * GameConfig.f_zoom) - iPage);
		} else
			textBox.paintText(canvas, (int) (x + 10 + 200 * GameConfig.f_zoom / 2.0f
					- textBox.width / 2), (int) (y - height / 2
					- textBox.height() / 2.0f));
		canvas.restore();
	}

	private void drawbg(Canvas canvas) {
		GameLibrary.DrawBitmap(canvas, rolebitmap, tempx, y - 90
				* GameConfig.f_zoom, null, 4, null);
		Paint paint = new Paint();
		paint.setColor(Color.rgb(116, 55, 16));
		canvas.drawRect(0, y, GameSetting.GameScreenWidth, GameSetting.GameScreenHeight,
				paint);
		// The <= adds one extra tile to cover the leftover width. For example, 800 / 300 = 2 gives
		// three tiles spanning 900 pixels.
		for (int i = 0; i <= GameSetting.GameScreenWidth
				/ framebgbitmap.getWidth(); i++) {
			GameLibrary.DrawBitmap(canvas, framebgbitmap,
					framebgbitmap.getWidth() * i, y, null, 0, null);
		}
		for (int i = 0; i <= GameSetting.GameScreenWidth
				/ pengbitmap.getWidth(); i++) {
			GameLibrary.DrawBitmap(canvas, pengbitmap,
					pengbitmap.getWidth() * i, 0, null, 0, null);
		}
		drawbox(canvas);
		GameLibrary.DrawBitmap(canvas, buybitmap, buybutton.x, buybutton.y,
				null, buybutton.anchor, null);
		drawText(canvas);
		// The hand pointer next to the buy button appears only while an item is selected.
		if (B_select != -1)
			GameLibrary.DrawBitmap(canvas, tipbitmap, buybutton.x
					+ buybitmap.getWidth() + i_movex, buybutton.y
					+ buybitmap.getHeight() / 2 - 20 * GameConfig.f_zoom, null,
					buybutton.anchor, null);
		// i_movetime runs 0, 1, 2, 3 and steps on its fourth frame, so i_movex goes 0, 1, 2, 3, 0
		// once every four frames.
		if (i_movetime > 2) {
			if (i_movex > 2)
				i_movex = 0;
			else
				i_movex++;
			i_movetime = 0;
		} else
			i_movetime++;
	}

	private void drawbox(Canvas canvas) {
		GameLibrary.DrawBitmap(canvas, boxbitmap, tempx
				- rolebitmap.getWidth() / 4, y, null, 4, null);
		// Maps the selected item code to an itembitmap slot: 23 becomes 0, 24 becomes 1, and so
		// on. Code 29 is kept as is, uses slot 5, and is shown only while GameData.noguanggao is
		// false.
		byte B_index = -1;
		if (B_select != -1)
			B_index = (byte) itemButton[B_select].i_index;
		if (B_index != -1) {
			if (B_index != 29)
				B_index -= 23;
			if (B_index != 29 || (B_index == 29 && !GameData.noguanggao)) {
				if (B_index == 29)
					GameLibrary.DrawBitmap(canvas, itembitmap[5], tempx + 0
							- rolebitmap.getWidth() / 4, y - GameConfig.f_zoom * 10,
							null, 6, null);
				else
					GameLibrary.DrawBitmap(canvas, itembitmap[B_index], tempx
							+ 0 - rolebitmap.getWidth() / 4, y - GameConfig.f_zoom * 10,
							null, 6, null);
			}
		}
	}

	private void drawcabinet(Canvas canvas) {
		for (int j = 0; j < 2; j++) {
			// Each of the two shelf rows is 456 scaled pixels wide and centred. It has a mirrored
			// left cap (x scale -1), repeated middle tiles and an unmirrored right cap.
			int x = (int) (456 * GameConfig.f_zoom), baseX = GameSetting.GameScreenWidth / 2 - x / 2;
			Library2.drawImage(canvas, cabinetbitmap, baseX, itemy + gapy * j,
					-1.0f, 1.0f, 255, 0, 0, 0);
			for (int i = baseX + cabinetbitmap.getWidth(); i < GameSetting.GameScreenWidth / 2 + x / 2
					- cabinetbitmap.getWidth(); i += cabinetbitmap2.getWidth()) {
				Library2.drawImage(canvas, cabinetbitmap2, i, itemy + gapy * j,
						1.0f, 1.0f, 255, 0, 0, 0);
			}
			Library2.drawImage(canvas, cabinetbitmap, GameSetting.GameScreenWidth / 2 + x / 2
					- cabinetbitmap.getWidth(), itemy + gapy * j, 1.0f, 1.0f,
					255, 0, 0, 0);
		}
		canvas.save();
		Matrix draw = new Matrix();
		Paint paint = new Paint();
		canvas.setDrawFilter(GameLibrary.pDrawFilter);
		int i_money_y = (int) (10 * GameConfig.f_zoom);
		for (int i = 0; i < itemButton.length; i++) {
			if (i == B_select) {
				draw.reset();
				// The glow behind the selected item is enlarged 1.5 times around its bottom
				// centre.
				draw.setScale(1.5f, 1.5f, lightbitmap.getWidth() / 2,
						lightbitmap.getHeight());
				GameLibrary.DrawBitmap(canvas, lightbitmap, itemButton[i].x,
						itemButton[i].y, draw, itemButton[i].anchor, null);
			}
			draw.reset();
			int sx = 0;
			switch (itemButton[i].i_index) {
			case 0:
			case 1:
				sx = (int) (-10 * GameConfig.f_zoom);
				break;
			case 2:
				sx = (int) (-5 * GameConfig.f_zoom);
				break;
			}
			// Only the selected item bobs, moving 0 to 5 pixels up and back one pixel per frame;
			// all other items are reset to rest.
			if (i == B_select) {
				if (floatstate == 0) {
					itemButton[i].i_floaty += 1;
					if (itemButton[i].i_floaty > 5) {
						itemButton[i].i_floaty = 5;
						floatstate = 1;
					}
				} else {
					itemButton[i].i_floaty -= 1;
					if (itemButton[i].i_floaty < 0) {
						itemButton[i].i_floaty = 0;
						floatstate = 0;
					}
				}
			} else
				itemButton[i].i_floaty = 0;
			if (itemButton[i].i_index == 29) {
				GameLibrary.DrawBitmap(canvas, itembitmap[5], itemButton[i].x
						+ sx, itemButton[i].y - itemButton[i].i_floaty, null,
						itemButton[i].anchor, paint);
			} else
				GameLibrary.DrawBitmap(canvas, itembitmap[itemButton[i].i_index
						- 23], itemButton[i].x + sx, itemButton[i].y
						- itemButton[i].i_floaty, null, itemButton[i].anchor, paint);
			Library2.drawImage(canvas, labelbitmap, itemButton[i].x
					- labelbitmap.getWidth() / 2 - labelbitmap.getWidth() / 10,
					itemButton[i].y - labelbitmap.getHeight() / 3, 1.3f, 1.0f,
					255, 0, 0, 0);
			// "---" marks an item whose getPrice is -1, which means item 29 is already owned.
			// Otherwise a price of 1.0f is drawn as "$1.0".
			String money = "---";
			float price = getPrice(itemButton[i].i_index);
			if (price != -1.0f)
				money = "$" + String.valueOf(Math.abs(price));
			GameLibrary.DrawNumber(canvas, numberbitmap, itemButton[i].x,
					itemButton[i].y + i_money_y, chars, money, null, (byte) 4,
					0.0f);
		}
		canvas.restore();
	}

	private void initsell() {
		// Limits the shop to the first two gem packs, so only two buttons exist.
		B_shoplist = new byte[] { 23, 24 };
	}

	private void inittext() {
		GameWord word = new GameWord();
		if (B_select == -1)
			textBox.setString(word.Shop2[GameWord.useLanguage]);
		else {
			if (itemButton[B_select].i_index == 29)
				textBox.setString(word.noguanggao[GameWord.useLanguage][GameData.noguanggao ? 1
						: 0]);
			else
				textBox.setString(word.ItemWord2[GameWord.useLanguage][itemButton[B_select].i_index - 23]);
		}
		// Resets the scroll so a newly chosen description starts from the bottom of the box.
		iPage = (int) -(200 * GameConfig.f_zoom);
	}

	@Override
	public void Release() {
		shineeffect = null;
		GameImage.delImageArray(itembitmap);
		itembitmap = null;
		itemButton = null;
		buybutton = null;
		textBox = null;
	}

	/**
	 * Looks up the item's price through its baoshi index, so 23 gives 1 and 24 gives 2. Item 29
	 * returns -1 once noguanggao is owned, and any unlisted code returns 0.
	 */
	public float getPrice(int index) {
		float price = 0;
		float[] sell = { 1, 2 };
		switch (index) {
		case 23:
			price = sell[baoshi1];
			break;
		case 24:
			price = sell[baoshi2];
			break;
		case 25:
			price = sell[baoshi3];
			break;
		case 26:
			price = sell[baoshi4];
			break;
		case 27:
			price = sell[baoshi5];
			break;
		case 29:
			if (GameData.noguanggao)
				price = -1;
			else
				price = sell[noguanggao];
			break;
		}
		return price;
	}

	/**
	 * Gem counts per item code, found the same way as in getPrice: 23 gives 60 and 24 gives 150.
	 * Code 29 uses index noguanggao (0), giving 60, and unlisted codes give 0.
	 */
	public int getgem(int index) {
		int price = 0;
		int[] sell = { 60, 150, 400, 1000, 2500 };
		switch (index) {
		case 23:
			price = sell[baoshi1];
			break;
		case 24:
			price = sell[baoshi2];
			break;
		case 25:
			price = sell[baoshi3];
			break;
		case 26:
			price = sell[baoshi4];
			break;
		case 27:
			price = sell[baoshi5];
			break;
		case 29:
			price = sell[noguanggao];
			break;
		}
		return price;
	}

	@Override
	public boolean initialize() {
		return false;
	}

	@Override
	public void initwordpic() {
		buybitmap = GameImage.getImage("language/" + GameSetting.Language
				+ "/buy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only the back key is consumed; every other key returns false.
		boolean flag = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			GameMedia.playSound(R.raw.stageon, 0);
			GameManager.ChangeModule(null);
			GameShopMent.huahua = true;
			break;
		default:
			flag = false;
			break;
		}
		return flag;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		// The exit button only arms on press, and the return happens on release. Item hits change
		// the selection and text only when a different item is tapped.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (exitbutton.getTouch(x, y))
				anjian_back = true;
			else {
				for (int i = 0; i < itemButton.length; i++) {
					if (itemButton[i].getTouch(x, y)) {
						if (i != B_select) {
							B_select = (byte) i;
							inittext();
							GameMedia.playSound(R.raw.startstage, 0);
						}
					}
				}
			}
			if (B_select != -1 && buybutton.getTouch(x, y)) {// 购买按钮
				float money = getPrice(itemButton[B_select].i_index);
				Log.i("info", "baoshi=" + money);
				// Each buy tap appends the current time in milliseconds to Main.reLifeFeeName.
				Main.reLifeFeeName = Main.reLifeFeeName
						+ System.currentTimeMillis();
				// Gems are granted by price tier: a price of 1 adds 10 gems and a price of 2 adds
				// 25.
				if (money == 1)
					GameData.addgem(10);
				if (money == 2)
					GameData.addgem(25);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Leaves only if the press began on the exit button and also ends on it.
			if (anjian_back && exitbutton.getTouch(x, y)) {
				GameMedia.playSound(R.raw.stageon, 0);
				GameManager.ChangeModule(null);
				GameShopMent.huahua = true;
			}
			anjian_back = false;
		}
	}

	@Override
	public void paint(Canvas canvas) {
		Library2.paintjianbian(canvas, GameSetting.selectBgColor[0][0],
				GameSetting.selectBgColor[0][1]);
		Paint paint = new Paint();
		for (ShinEffect shinEffect : shineeffect) {
			paint.setColor(Color.WHITE);
			paint.setAlpha(86);
			canvas.drawArc(new RectF(shinEffect.x - shinEffect.w / 2,
					shinEffect.y - shinEffect.w / 2, shinEffect.x
							+ shinEffect.w / 2, shinEffect.y + shinEffect.w / 2),
					shinEffect.angle, 10.0f, true, paint);
			// Keeps the angle within 0 to 360 degrees as it advances.
			shinEffect.angle += 2;
			if (shinEffect.angle > 360)
				shinEffect.angle -= 360;
		}

		canvas.drawBitmap(bitmap_bg[1], 0, GameSetting.GameScreenHeight
				- bitmap_bg[1].getHeight(), null);
		drawbg(canvas);
		drawMoney(canvas);
		drawcabinet(canvas);
		// The exit button's y is the screen bottom, so the image is drawn above it. When pressed,
		// it is scaled 1.2 times and shifted up and left by 10% of its size.
		Library2.drawImage(canvas, exitbitmap, exitbutton.x
				- (anjian_back ? exitbitmap.getWidth() * 0.1f : 0), exitbutton.y
				- exitbitmap.getHeight() - (anjian_back ? exitbitmap.getHeight()
				* 0.1f : 0), anjian_back ? 1.2f : 1.0f,
				anjian_back ? 1.2f : 1.0f, 255, 0, 0, 0);

		for (MoneyDrop drop : moneyDrops) {
			if (drop.b_exist) {
				Bitmap bit = moneyiconbitmap[drop.B_frame];
				// Drops of kind 1 use the gem icon frames; all other kinds use the money icon.
				if (drop.B_kind == 1)
					bit = gemiconbitmap[drop.B_frame];
				GameLibrary.DrawBitmap(canvas, bit, drop.x, drop.y, null, 4,
						null);
			}
		}
	}

	public void run() {
		// The break right after a removal ends the loop, so at most one finished drop is removed
		// per call. Drops marked finished in this pass are removed on a later call.
		for (MoneyDrop drop : moneyDrops) {
			if (!drop.b_exist) {
				moneyDrops.remove(drop);
				break;
			}
			// The frame advances on every third call and wraps at B_framelimit.
			if (drop.i_time > 1) {
				drop.B_frame++;
				if (drop.B_frame > drop.B_framelimit - 1)
					drop.B_frame = 0;
				drop.i_time = 0;
			} else
				drop.i_time++;
			// Speed grows by 1 each call, so the drop falls faster. Once the speed exceeds 10, the
			// drop is marked finished.
			drop.y += drop.f_speed;
			drop.f_speed += 1;
			if (drop.f_speed > 10)
				drop.b_exist = false;
		}
	}
}
