/*
 * Shows a help screen: a sky gradient with rotating light rays, a ground image, a row of five help
 * pages with a language-specific teaching image under each, and a back button. The row is scrolled
 * by a Tuodong whose x offset paint adds to every page and which touch events drive. All animation
 * advances inside paint, since run is empty. The back key or a press-and-release on the back
 * button plays a sound and switches modules to null.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;

public class GameHelp extends com.mibeTo.Module {
	Bitmap bitmap_bg[];
	Bitmap bitmap_help[], bitmap_help2[];
	Tuodong tuodong;
	/**
	 * Eighteen rays; with integer division, 360 / 18 = 20, so their start angles are 20, 40, … 360
	 * degrees.
	 */
	ShinEffect shineeffect[] = new ShinEffect[18];
	/**
	 * Set on a touch-down inside the back button and cleared on every touch-up; while true, the
	 * button is drawn enlarged.
	 */
	boolean anjian_back = false;

	/**
	 * Frees only the help pages; the background and back-button images loaded in initialize are
	 * not freed here.
	 */
	@Override
	public void Release() {
		for (int i = 0; i < bitmap_help.length; i++) {
			GameImage.delImage(bitmap_help[i]);
		}
		bitmap_help = null;
		for (int i = 0; i < bitmap_help2.length; i++) {
			GameImage.delImage(bitmap_help2[i]);
		}
		bitmap_help2 = null;
		shineeffect = null;
	}

	@Override
	public boolean initialize() {
		// Only slots 1 ("bg") and 2 ("back") are filled and used.
		bitmap_bg = new Bitmap[3];
		bitmap_bg[1] = GameImage.getImage("bg");
		bitmap_bg[2] = GameImage.getImage("back");
		tuodong = new Tuodong();
		bitmap_help = new Bitmap[5];
		bitmap_help2 = new Bitmap[5];
		int tw[] = new int[bitmap_help.length];
		for (int i = 0; i < bitmap_help.length; i++) {
			bitmap_help[i] = GameImage.getImage("language/t" + (i + 2));
			bitmap_help2[i] = GameImage.getImage("language/"
					+ GameSetting.Language + "/teach/t" + (i + 2));
			tw[i] = bitmap_help[i].getWidth();
		}
		// The Tuodong gets 30 and each page's width; paint uses its x and jiege to lay the pages
		// out.
		tuodong.init(30, tw);
		// All rays share one centre near the bottom-left corner, 110·zoom across and 100·zoom
		// above the bottom edge.
		int x = (int) (110 * GameConfig.f_zoom);
		int y = (int) (GameSetting.GameScreenHeight - 100 * GameConfig.f_zoom);
		for (int i = 0; i < shineeffect.length; i++) {
			shineeffect[i] = new ShinEffect();
			shineeffect[i].x = x;
			shineeffect[i].y = y;
			shineeffect[i].angle = 360 / shineeffect.length * (i + 1);
			// A diameter of twice the screen height lets each wedge reach past the screen edges
			// from that low corner.
			shineeffect[i].w = GameSetting.GameScreenHeight * 2;
		}
		anjian_back = false;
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
		boolean re = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 退出
			GameMedia.playSound(R.raw.stageon, 0);
			GameManager.ChangeModule(null);
			// Returning true marks the back key as consumed.
			re = true;
		}
		return re;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Drags that start in the bottom 15% of the screen, where the back button sits, do not
			// start a scroll.
			if (y < GameSetting.GameScreenHeight * 0.85F) {
				tuodong.onDown(x);
			}
			// The back-button rectangle runs from 5·zoom to 5·zoom + width across, and from H −
			// height − 5·zoom to H − 5·zoom down; with zoom 1, H 800 and a 60×60 image, that is
			// (5,735) to (65,795).
			if (Library2.CollisionTest(x, y, (int) (5 * GameConfig.f_zoom),
					GameSetting.GameScreenHeight - bitmap_bg[2].getHeight()
							- (int) (5 * GameConfig.f_zoom),
					(int) (5 * GameConfig.f_zoom) + bitmap_bg[2].getWidth(),
					GameSetting.GameScreenHeight - bitmap_bg[2].getHeight()
							- (int) (5 * GameConfig.f_zoom)
							+ bitmap_bg[2].getHeight())) {
				anjian_back = true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			tuodong.onMove(x);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			tuodong.onUP(x);
			if (anjian_back) {
				// Leaving only fires if the finger is still on the button when it lifts, so
				// sliding off cancels the press.
				if (Library2.CollisionTest(x, y, (int) (5 * GameConfig.f_zoom),
						GameSetting.GameScreenHeight - bitmap_bg[2].getHeight()
								- (int) (5 * GameConfig.f_zoom),
						(int) (5 * GameConfig.f_zoom) + bitmap_bg[2].getWidth(),
						GameSetting.GameScreenHeight - bitmap_bg[2].getHeight()
								- (int) (5 * GameConfig.f_zoom)
								+ bitmap_bg[2].getHeight())) {
					GameMedia.playSound(R.raw.stageon, 0);
					GameManager.ChangeModule(null);
				}
			}
			anjian_back = false;
		}
	}

	@Override
	public void paint(Canvas canvas) {
		Library2.paintjianbian(canvas,
				GameSetting.selectBgColor[0][0],
				GameSetting.selectBgColor[0][1]);
		Paint paint = new Paint();
		for (ShinEffect temp : shineeffect) {
			paint.setColor(Color.WHITE);
			paint.setAlpha(86);
			// Each ray is a 10-degree filled wedge at alpha 86; adding 2 degrees per frame and
			// wrapping above 360 keeps the rays turning.
			canvas.drawArc(new RectF(temp.x - temp.w / 2, temp.y - temp.w / 2,
					temp.x + temp.w / 2, temp.y + temp.w / 2), temp.angle, 10,
					true, paint);
			temp.angle += 2;
			if (temp.angle > 360) {
				temp.angle -= 360;
			}
		}
		canvas.drawBitmap(bitmap_bg[1], 0, GameSetting.GameScreenHeight
				- bitmap_bg[1].getHeight(), null);
		// The first page starts centred, and each later page follows the previous one's width plus
		// jiege, all shifted by tuodong.x.
		int x = GameSetting.GameScreenWidth / 2 - bitmap_help[0].getWidth() / 2;
		int y = (int) (165 * GameConfig.f_zoom);
		for (int i = 0; i < bitmap_help.length; i++) {
			canvas.drawBitmap(bitmap_help[i], x + tuodong.x, y, null);
			canvas.drawBitmap(bitmap_help2[i], x + tuodong.x, y
					+ bitmap_help[i].getHeight(), null);
			x += bitmap_help[i].getWidth() + tuodong.jiege;
		}
		// Steps the scroll after this frame's pages have been drawn.
		tuodong.run();
		// When pressed, the button is drawn at 1.2 scale and shifted left and up by a tenth of its
		// width and height.
		Library2.drawImage(canvas, bitmap_bg[2],
				5 * GameConfig.f_zoom - (anjian_back ? bitmap_bg[2].getWidth()
						* 0.1F : 0), GameSetting.GameScreenHeight
						- bitmap_bg[2].getHeight() - 5 * GameConfig.f_zoom
						- (anjian_back ? bitmap_bg[2].getHeight() * 0.1F : 0),
				anjian_back ? 1.2F : 1F, anjian_back ? 1.2F : 1F, 255, 0, 0, 0);
	}

	@Override
	public void run() {
	}

}
