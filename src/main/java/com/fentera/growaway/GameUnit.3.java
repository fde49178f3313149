package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;

import java.util.ArrayList;

public class GameUnit extends com.mibeTo.Module {

	public static int i_survivalwave = 0;

	Bitmap[][] objectBitmap;

	ArrayList<GambleDropMoney> gambledrop;

	Bitmap[] itemThunderBitmap, itemMinesBitmap, baoshidaoju,
	itemScarecrowbitmap, itemsunkensbitmap, itemBurnedBitmap, liwubitmap;

	Bitmap[] itemgemBitmap;// 蛋石
	Bitmap[] itembitmap;

	Bitmap[] itemcoinBitmap;// 金幣
	Bitmap[][] gamblenumber;
	private Bitmap[] weaponunlockbitmap, recoverbitmap;
	Bitmap[] itemhtcBitmap;// HTC Tour Score

	Bitmap scoreBitmap, waveBitmap;
	Bitmap[] itemTornado;
	Bitmap[] numberBitmaps;
	Bitmap itemFrame;
	Bitmap itemFramesuo;
	boolean anjianbaoshidaoju = false;

	GameButton[] itemButton;// 按鍵物品
	Item item = new Item();// 物品

	int coinx;
	int survivalscore;
	int coiny;// 金幣&蛋石位置
	int gemx;
	int gemy;
	int htcx;
	int htcy;// HTC Tour SCore 位置

	int i_gem, i_money;// 蛋石數量
	int fixlinex, fixliney;//校修共用儀器
	int i_totalhp;// 使用水晶球時所需用到總血量。
	public int i_totalhpMax;
	char[] Numberchars;
	private int i_aimmoney;// 目標增加錢數。
	short i_clock;
	byte B_showweapon;

	private void drawFixLine(Canvas canvas) {
		// A position of (0, 0) turns the guide lines off.
		if (fixlinex != 0 || fixliney != 0) {
			Paint paint = new Paint();
			paint.setColor(Color.RED);
			canvas.drawLine(fixlinex, 0, fixlinex, GameSetting.GameScreenHeight,
					paint);
			canvas.drawLine(0, fixliney, GameSetting.GameScreenWidth, fixliney,
					paint);
		}
	}

	private void drawGambleDropMoney(Canvas canvas) {
		int size = gambledrop.size();
		for (int i = 0; i < size; i++) {
			gambledrop.get(i).paint(canvas, gamblenumber);
		}
	}

	private void drawItem(Canvas canvas) {
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		for (int i = 0; i < GameData.B_equitem.length; i++) {
			// 繪製按鈕圖片。
			GameLibrary.DrawBitmap(canvas, itemFrame, itemButton[i].x,
					(itemButton[i].y + 30 * GameConfig.f_zoom), matrix,
					itemButton[i].anchor, paint);
			// A locked slot shows only the lock, with no item icon and no count.
			if (GameData.B_kaiequitem[1][i] == false) {
				GameLibrary.DrawBitmap(
						canvas,
						itemFramesuo,
						(itemButton[i].x + itemFrame.getWidth() / 2),
						(itemButton[i].y + itemFrame.getHeight() / 2 + 15 * GameConfig.f_zoom),
						matrix, 4, paint);
				continue;
			}
			// A negative item id marks an empty slot. Index 1 holds the count drawn in the corner.
			if (GameData.B_equitem[i][0] >= 0) {
				GameLibrary.DrawBitmap(canvas, itembitmap[GameData.B_equitem[i][0]],
						(itemButton[i].x + itemFrame.getWidth() / 2),
						(itemButton[i].y + itemFrame.getHeight() / 2), matrix,
						4, paint);

				if (itemButton[i].getisPressed()) {
					canvas.save();
					paint.setColor(Color.GRAY);
					paint.setAlpha(180);
					canvas.drawRect(itemButton[i].getRect(), paint);
					canvas.restore();
				}
				// A fresh Paint keeps the gray colour and alpha 180 of the pressed overlay off the
				// count.
				paint = new Paint();

				GameLibrary.DrawNumber(canvas, numberBitmaps, itemButton[i].x
						+ itemFrame.getWidth() - 3, (itemButton[i].y
								+ itemFrame.getHeight() - 3), GameData.chars,
								String.valueOf(GameData.B_equitem[i][1]), paint,
								(byte) 3, 0);
			}

		}
		if (GameSetting.baoshidaoju) {
			int ix = (int)(itemButton[itemButton.length - 1].x + itemFrame.getWidth() + (int)(5* GameConfig.f_zoom));
			int iy = (int)(itemButton[itemButton.length - 1].y
					+ itemFrame.getHeight() - (int) (baoshidaoju[1]
							.getHeight() / 2));
			int alpha = 255;

			// 總血量偏低時閃爍。
			if (i_totalhp <= i_totalhpMax * 4 / 10) {
				// i_clock steps by 18 and wraps to 0 once past 580, giving a 33-frame cycle. Alpha
				// rises 0 to 252, holds 255 from 270 to 324, then falls as 580 - i_clock, down to
				// 4 at 576.
				i_clock += 18;
				if (i_clock > 580)
					i_clock = 0;

				if (i_clock <= 255)
					alpha = i_clock;
				else if (i_clock <= 325)
					alpha = 255;
				else
					alpha = 580 - i_clock;

			}

			if (GameData.B_equitem2[0] >= 0 && GameData.B_equitem2[1] > 0) {

				// When pressed, the image is drawn at 1.2 scale. Moving it up and left by a tenth
				// of its size keeps the grown image centred on the same spot, because the extra
				// 0.2 is split over both sides.
				Library2.drawImage(canvas, baoshidaoju[0], ix -(anjianbaoshidaoju ? baoshidaoju[0].getWidth()/10 : 0), iy-(anjianbaoshidaoju ? baoshidaoju[0].getHeight()/10 : 0), 
						anjianbaoshidaoju ? 1.2f : 1, anjianbaoshidaoju ? 1.2f : 1, alpha, 0, 0, 0);

				Library2.drawImage(canvas, itembitmap[GameData.B_equitem2[0]], ix+baoshidaoju[0].getWidth()/2-itembitmap[GameData.B_equitem2[0]].getWidth()/2
						-(anjianbaoshidaoju ? itembitmap[GameData.B_equitem2[0]].getWidth()/10 : 0), 
						iy+baoshidaoju[0].getHeight()/2-itembitmap[GameData.B_equitem2[0]].getHeight()/2
						-(anjianbaoshidaoju ? itembitmap[GameData.B_equitem2[0]].getHeight()/10 : 0), 
						anjianbaoshidaoju ? 1.2f : 1, anjianbaoshidaoju ? 1.2f : 1, alpha, 0, 0, 0);

			} else {
				// With no gems at all, the empty image is drawn at full alpha and never flashes.
				// Its pressed offset uses the size of baoshidaoju[1].
				if ((i_gem + GameData.getGem()) < 1) {
					Library2.drawImage(canvas, baoshidaoju[2], ix-(anjianbaoshidaoju ? baoshidaoju[1].getWidth()/10 : 0), iy-(anjianbaoshidaoju ? baoshidaoju[1].getHeight()/10 : 0), 
							anjianbaoshidaoju ? 1.2f : 1, anjianbaoshidaoju ? 1.2f : 1, 255, 0, 0, 0);
				}
				else
					Library2.drawImage(canvas, baoshidaoju[1], ix-(anjianbaoshidaoju ? baoshidaoju[1].getWidth()/10 : 0), iy-(anjianbaoshidaoju ? baoshidaoju[1].getHeight()/10 : 0), 
							anjianbaoshidaoju ? 1.2f : 1, anjianbaoshidaoju ? 1.2f : 1, alpha, 0, 0, 0);

			}
		}
	}

	private void drawItem(Canvas canvas, ItemUse itemuse) {
		Paint paint = new Paint();
		Bitmap[] bitmap = null;
		// 設定物品。
		int anchor = 6;
		paint.setAlpha(itemuse.alpha);

		// Kinds below 30 that are not listed leave bitmap null, so they must not reach the else
		// branch below.
		switch (itemuse.getKind()) {
		case 0:
			/**
			 * 閃電，原型。
			 */
			bitmap = itemThunderBitmap;
			break;
		case 3:
			/**
			 * 地雷，爆炸狀態。
			 */
			bitmap = itemMinesBitmap;
			break;
		case 6:
			/**
			 * 沉船，沉默狀態。
			 * 
			 */
			bitmap = itemsunkensbitmap;
			anchor = 4;
			break;
		case 7:
			/**
			 * 龍捲風
			 */
			bitmap = itemTornado;
			break;
		case 10:
		case 16:// 補血水晶球。
			bitmap = recoverbitmap;
			break;
		case 12:
			/**
			 * 獅子，怒吼狀態。
			 */
			bitmap = itemBurnedBitmap;
			anchor = 4;
			break;
		case 28:
			bitmap = liwubitmap;
			break;
		case 13:
			/**
			 * 金幣。
			 */
			bitmap = itemcoinBitmap;
			break;
		case 14:
			/**
			 * 蛋石。
			 */
			bitmap = itemgemBitmap;
			break;
		case 15:
			/**
			 * 稻草人。
			 */
			bitmap = itemScarecrowbitmap;
			break;
		case 17:
			/**
			 * 開啟武器，解除封印。
			 */
			bitmap = weaponunlockbitmap;
			anchor = 4;
			// B_showweapon is set to 2 here, so the unlock image is flagged finished only once, on
			// the first moving frame.
			if (itemuse.b_move && B_showweapon == 1) {
				itemuse.b_showover = true;
				B_showweapon = 2;
			}
			break;
		case 18:
		case 19:
		case 20:
		case 21:
			/**
			 * HTC 物品。
			 */
			bitmap = itemhtcBitmap;
			break;
		}
		paint.setColorFilter(new ColorMatrixColorFilter(
				itemuse.colorChange.getColorMatrix()));
		// 繪製。
		paint.setAlpha(itemuse.alpha);
		// Kinds of 30 and up index itembitmap directly, so kind 32 draws itembitmap[2].
		if (itemuse.getKind() >= 30) // item
		{
			GameLibrary.DrawBitmap(canvas, itembitmap[itemuse.getKind() - 30],
					itemuse.f_x + itemuse.fixx, itemuse.f_y, null, 6, paint);
		}

		else {
			Matrix matrix = new Matrix();
			// Anchor 4 scales about the frame centre. Other anchors scale about the bottom centre,
			// so the image grows upward from its base.
			if (anchor == 4)
				matrix.setScale(itemuse.f_scalex, itemuse.f_scaley,
						bitmap[itemuse.getFrame()].getWidth() / 2,
						bitmap[itemuse.getFrame()].getHeight() / 2);
			else
				matrix.setScale(itemuse.f_scalex, itemuse.f_scaley,
						bitmap[itemuse.getFrame()].getWidth() / 2,
						bitmap[itemuse.getFrame()].getHeight());
			canvas.setDrawFilter(GameLibrary.pDrawFilter);
			GameLibrary.DrawBitmap(
					canvas,
					bitmap[itemuse.getFrame()],
					itemuse.f_x + itemuse.fixx,
					itemuse.f_y
					+ (itemuse.getKind() != 7 ? itemuse.fixy : 0), matrix,
					anchor, paint);

		}
	}

	private void drawItemUse(Canvas canvas) {
		if (item.isPressed())
			item.paint(canvas, itembitmap[item.i_kind]);

	}

	// 使用物品後的背景，目前不繪製任何內容。
	private void drawItemUseBg(Canvas canvas) {
		if (item.dropstate != 0) {

		}
	}

	private void drawLv(Canvas canvas) {
		// Placed from coinx, which drawMoney sets; it stays 0 until drawMoney has run.
		int ix = (int)(coinx -  (50* GameConfig.f_zoom));
		int iy = (int)(coiny + (5* GameConfig.f_zoom));
		GameLibrary.DrawBitmap(canvas, waveBitmap, ix, iy, null, 2, null);
		GameLibrary.DrawBitmap(canvas, scoreBitmap, ix, (int)(iy + (40* GameConfig.f_zoom)), null, 2, null);
		String score = String.valueOf(i_survivalwave);
		Paint paint = new Paint();
		GameLibrary.DrawNumber(canvas, numberBitmaps, (int)(GameSetting.GameScreenWidth - (2* GameConfig.f_zoom)), 
				(int)(coiny + (3* GameConfig.f_zoom)), Numberchars, score, paint, (byte) 2, 0);

		// Integer division, so a survivalscore of 20 shows as 2.
		score = String.valueOf(survivalscore/7);
		GameLibrary.DrawNumber(canvas, numberBitmaps, (int)(GameSetting.GameScreenWidth - (2* GameConfig.f_zoom)), 
				(int)(gemy + (3* GameConfig.f_zoom)), Numberchars, score, paint, (byte) 2, 0);

		Matrix matrix = new Matrix();
		// The cap keeps the count to at most 5 digits so the icon offset stays in range.
		score = String.valueOf(Math.min(99999,i_gem
				+ GameData.getGem()));
		GameLibrary.DrawNumber(canvas, numberBitmaps, (int)(GameSetting.GameScreenWidth - (2* GameConfig.f_zoom)),
				htcy, GameData.chars, score, paint, (byte) 2, 0);

		matrix.setScale(0.5f, 0.5f, itemgemBitmap[0].getWidth() / 2,
				itemgemBitmap[0].getHeight() / 2);

		gemx = GameSetting.GameScreenWidth - numberBitmaps[8].getWidth()
		* score.length() - 2;
		GameLibrary.DrawBitmap(canvas, itemgemBitmap[0], (int)(gemx - (2* GameConfig.f_zoom)),
				(int)(htcy - (8* GameConfig.f_zoom)), matrix, 2, null);

	}

	private void drawMoney(Canvas canvas) {

		// 顯示的錢數逐步接近目標錢數。
		if(GameStageWait.B_mode == 3){
			// Each frame the shown money closes about nine tenths of the gap to the target, and
			// the +1 still moves it when the gap is under 11. For a gap of 110 the step is
			// 110/11*10+1 = 101; the clamp below then stops it on the target exactly.
			int i_plusmoney = Math.abs(i_aimmoney-i_money)/11*10+1;

			if(i_money < i_aimmoney){
				i_money += i_plusmoney;
				if(i_money > i_aimmoney)
					i_money = i_aimmoney;
			}
			else if(i_money > i_aimmoney){
				i_money -= i_plusmoney;
				if(i_money < i_aimmoney)
					i_money = i_aimmoney;
			}
		}

		String score = String.valueOf(Math.min(99999,i_money+GameData.getMoney()));
		Paint paint = new Paint();
		GameLibrary.DrawNumber(canvas, numberBitmaps, (int)(GameSetting.GameScreenWidth - (2* GameConfig.f_zoom)),
				coiny, GameData.chars, score, paint, (byte) 2, 0);
		Matrix matrix = new Matrix();
		matrix.setScale(0.5f, 0.5f, itemcoinBitmap[0].getWidth() / 2,
				itemcoinBitmap[0].getHeight() / 2);
		// The icon sits left of the right-aligned number, one digit width per character. With
		// 20-pixel digits, 3 digits and an 800-pixel screen, coinx = 800 - 60 - 2 = 738.
		coinx = GameSetting.GameScreenWidth - numberBitmaps[8].getWidth()
		* score.length() - 2;
		GameLibrary.DrawBitmap(canvas, itemcoinBitmap[0], coinx,
				(int)(coiny - (11* GameConfig.f_zoom)), matrix, 2, null);
		// In mode 3 the gem count is drawn by drawLv at htcy instead.
		if(GameStageWait.B_mode != 3){
			score = String.valueOf(Math.min(99999,i_gem
					+ GameData.getGem()));
			GameLibrary.DrawNumber(canvas, numberBitmaps, (int)(GameSetting.GameScreenWidth - (2* GameConfig.f_zoom)),
					gemy, GameData.chars, score, paint, (byte) 2, 0);
			matrix.setScale(0.5f, 0.5f, itemgemBitmap[0].getWidth() / 2,
					itemgemBitmap[0].getHeight() / 2);

			gemx = GameSetting.GameScreenWidth - numberBitmaps[8].getWidth()
			* score.length() - 2;
			GameLibrary.DrawBitmap(canvas, itemgemBitmap[0], (int)(gemx - (2* GameConfig.f_zoom)),
					(int)(gemy - (8* GameConfig.f_zoom)), matrix, 2, null);
		}
		if (GameSetting.MODE_HTC && GameStageWait.B_mode != 3) {
			score = String.valueOf(GameData.i_htccoin);
			GameLibrary.DrawNumber(canvas, numberBitmaps, (int)(GameSetting.GameScreenWidth - (2* GameConfig.f_zoom)),
					htcy, GameData.chars, score, paint, (byte) 2, 0);
			matrix.setScale(0.7f, 0.7f, itemhtcBitmap[3].getWidth() * 0.7f,
					itemhtcBitmap[3].getHeight() * 0.7f);

			htcx = GameSetting.GameScreenWidth - numberBitmaps[8].getWidth()
			* score.length() - 2;
			GameLibrary.DrawBitmap(canvas, itemhtcBitmap[3], (int)(htcx
					- (2* GameConfig.f_zoom)), (int)(htcy - (14* GameConfig.f_zoom)), matrix, 2, null);
		}
	}

	private void drawObject(Canvas canvas, ObjectUnit object) {
		Paint paint = new Paint();
		paint.setAlpha(object.alpha);
		paint.setColorFilter(new ColorMatrixColorFilter(
				object.colorChange.getColorMatrix()));

		Matrix matrix = new Matrix();
		int anchor = 6;
		if(object.getKind() == 1)
			anchor = 4;
		// Kind 2 draws no body, but its frame height still places the layer above it, so
		// objectBitmap[2] must be loaded.
		if (object.getKind() != 2) {
			GameLibrary.DrawBitmap(canvas, objectBitmap[object.getKind()][object.getFrame()],
					object.getX(), object.getY(), matrix, anchor, paint);
		}
		if (object.B_defstate != 0) {
			matrix.setScale(object.f_defscale, object.f_defscale, 
					itembitmap[object.B_deftype].getWidth() / 2,
					itembitmap[object.B_deftype].getHeight() / 2);
			paint.setAlpha(object.defalpha);
			// State 2 draws only the scaled layer at defalpha. Other states add a second unscaled
			// layer at alpha 180 on top.
			if(object.B_defstate != 2)
			{
			GameLibrary.DrawBitmap(
					canvas,
					itembitmap[object.B_deftype],
					object.getX(),
					object.getY()
							- objectBitmap[object.getKind()][object.getFrame()]
									.getHeight() / 2 + object.fixy, matrix, 4,
					paint);
			matrix.reset();
			paint.setAlpha(180);
			}
			GameLibrary.DrawBitmap(
					canvas,
					itembitmap[object.B_deftype],
					object.getX(),
					object.getY()
							- objectBitmap[object.getKind()][object.getFrame()]
									.getHeight() / 2 + object.fixy, matrix, 4,
					paint);

		}
	}

	private void drawPart(EnemyUnit enemy, Canvas canvas, Bitmap bitmap, float x, float y,
			Matrix matrix, byte anchor, Paint paint) {
		GameLibrary.DrawBitmap(canvas, bitmap, x, y, matrix, anchor, paint);

	}

}
