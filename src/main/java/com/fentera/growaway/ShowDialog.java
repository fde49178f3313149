/*
 * Shows a tip box on the shop/tip background, with white text wrapped to the box width. The box
 * grows with the text but is at least 64 scaled pixels tall. Touches are ignored until run has
 * ticked five times; after that, lifting a finger calls GameManager.forbidModule(null) and clears
 * isshow. Both flags are static and shared by every dialog: the constructor always overwrites
 * gotoShowPlayer but only ever sets isshow to true.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.TextBox;

public class ShowDialog extends com.mibeTo.Module {
	static boolean isshow = false;
	static boolean gotoShowPlayer = false;
	int x;
	int y;
	int width;
	int height;
	int i_talktime = 0;
	Bitmap bgBitmap;
	TextBox textBox;
	private boolean b_canpressed = false;

	public ShowDialog(int i_x, int i_y, int i_width, int i_height,
			String string, boolean isshow, boolean gotoShowPlayer) {
		ShowDialog.gotoShowPlayer = gotoShowPlayer;
		bgBitmap = GameImage.getImage("shop/tip");
		x = i_x;
		y = i_y;
		width = i_width;
		height = i_height;
		textBox = new TextBox();
		textBox.setTextSize((int) (26 * GameConfig.f_zoom));
		textBox.setString(string);
		// The text box is 40 narrower than the dialog, to fit paint's 20-pixel left inset.
		textBox.setBoxSize(width - 40, height);
		textBox.setDefaultColor(Color.WHITE);
		if (isshow)
			ShowDialog.isshow = true;
	}

	@Override
	public void Release() {

	}

	@Override
	public boolean initialize() {
		i_talktime = 0;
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
		if (b_canpressed)
			if (event.getAction() == MotionEvent.ACTION_UP) {
				GameManager.forbidModule(null);
				isshow = false;
			}
	}

	@Override
	public void paint(Canvas canvas) {
		Paint paint = new Paint();
		// 底圖
		int textheight = 25 + textBox.height();
		// For example, at zoom 1 a 30-pixel text block gives textheight 55, so fh is 64 and the
		// text moves down by (64 - 55) / 2 = 4.
		int fh = (int) Math.max(64 * GameConfig.f_zoom, textheight);
		GameLibrary.paintUI(canvas, bgBitmap, x + width / 2, y + fh / 2, width,
				fh + 20, 4, 0, paint);
		// 文字
		textBox.paintText(canvas, x + 20,
				y + 10 + (textheight != fh ? (fh - textheight) / 2 : 0));
	}

	@Override
	public void run() {
		// b_canpressed turns true on the sixth call. initialize resets i_talktime but never clears
		// b_canpressed.
		if (b_canpressed == false) {
			if (i_talktime >= 5) {
				b_canpressed = true;
			} else {
				i_talktime++;
			}
		}
	}

}
