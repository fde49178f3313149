/*
 * Shows a full-screen panel with a toggle and two buttons, and blocks key input while it is shown.
 * Key input is disabled in initialize and enabled again in Release. A touch on the toggle flips
 * GameData2.tishi, which paint shows as image 1 or 2. The left button resets
 * GameBegin2.gotoGamemap2, switches to a GameLogo wrapping GameBegin2 and saves game data. The
 * right button closes the game.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLogo;
import com.mibeTo.GameManager;
import com.mibeTo.MainActivity;

public class GameMianze extends com.mibeTo.Module {

	Bitmap bitmap_mz[];

	@Override
	public void Release() {
		GameManager.setCanKeyDown(true);
	}

	@Override
	public boolean initialize() {
		GameManager.setCanKeyDown(false);
		bitmap_mz = new Bitmap[5];
		for (int i = 0; i < bitmap_mz.length; i++) {
			bitmap_mz[i] = GameImage.getImage("language/"
					+ GameSetting.Language + "/mz/mz" + i);
		}
		return false;
	}

	@Override
	public void initwordpic() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int hh = GameSetting.GameScreenHeight / 2
					- bitmap_mz[0].getHeight() / 2;
			// The toggle's hit area uses mz1's size even while mz2 is shown, and it has a 10 px
			// margin only on its left and top.
			if (Library2.CollisionTest(x, y,
					(int) (135 * GameConfig.f_zoom - 10), (int) (hh + 573
							* GameConfig.f_zoom - 10),
					(int) (135 * GameConfig.f_zoom + bitmap_mz[1].getWidth()),
					(int) (hh + 573 * GameConfig.f_zoom
							+ bitmap_mz[1].getHeight()))) {
				GameData2.tishi = !GameData2.tishi;
			}
			// The buttons sit 12 px either side of the centre; with a 720-wide screen and 200-wide
			// images, they span 148–348 and 372–572.
			int ww2 = GameSetting.GameScreenWidth / 2 - 12
					- bitmap_mz[3].getWidth();
			if (Library2.CollisionTest(x, y, ww2, (int) (672 * GameConfig.f_zoom),
					ww2 + bitmap_mz[3].getWidth(), (int) (672 * GameConfig.f_zoom
							+ bitmap_mz[3].getHeight()))) {
				// 继续游戏
				GameBegin2.gotoGamemap2 = false;
				GameManager.ChangeModule(new GameLogo(new GameBegin2()));
				new GameData2().saveGame();
			}
			int wwc = GameSetting.GameScreenWidth / 2 + 12;
			if (Library2.CollisionTest(x, y, wwc, (int) (672 * GameConfig.f_zoom),
					wwc + bitmap_mz[4].getWidth(), (int) (672 * GameConfig.f_zoom
							+ bitmap_mz[4].getHeight()))) {
				// 退出游戏
				boolean isplayplus = PaopaoApplication.isplayplus;
				MainActivity.getActivity().closeGame();
			}
		}

	}

	@Override
	public void paint(Canvas canvas) {
		int ww = GameSetting.GameScreenWidth / 2 - bitmap_mz[0].getWidth() / 2;
		int hh = GameSetting.GameScreenHeight / 2 - bitmap_mz[0].getHeight() / 2;
		canvas.drawBitmap(bitmap_mz[0], ww, hh, null);
		// The toggle's position must match the hit rectangle in onTouchEvent.
		canvas.drawBitmap(bitmap_mz[GameData2.tishi ? 1 : 2], 135
				* GameConfig.f_zoom, hh + 573 * GameConfig.f_zoom, null);
		int ww2 = GameSetting.GameScreenWidth / 2 - 12 - bitmap_mz[3].getWidth();
		canvas.drawBitmap(bitmap_mz[3], ww2, 672 * GameConfig.f_zoom, null);
		int wwc = GameSetting.GameScreenWidth / 2 + 12;
		canvas.drawBitmap(bitmap_mz[4], wwc, 672 * GameConfig.f_zoom, null);
	}

	@Override
	public void run() {

	}

}
