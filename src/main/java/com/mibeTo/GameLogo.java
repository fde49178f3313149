/*
 * Shows three centred discs as a logo for about 1.5 seconds of game ticks, then hands the whole
 * stack to next through GameManager's loading overlay. It ignores every touch and key.
 */
package com.mibeTo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

/** A plain logo shown for about 1.5 s, then the game goes on to next through the loading. */
public class GameLogo extends Module {
	private Module next;
	private int time;

	public GameLogo(Module next) {
		this.next = next;
	}

	@Override
	public boolean initialize() {
		// Resets the count, so a logo that is pushed again waits its full time.
		time = 0;
		return false;
	}

	@Override
	public void initwordpic() {
	}

	@Override
	public void run() {
		time++;
		// The division is integer: with a 40 ms sleep time the logo leaves after 37 ticks (1480
		// ms). During the load GameManager runs only the overlay, so this fires once.
		if (time == 1500 / GameConfig.getSleepTime())
			GameManager.ResetToRunModule(next);
	}

	@Override
	public void paint(Canvas canvas) {
		int w = GameConfig.GameScreen_Width;
		int h = GameConfig.GameScreen_Height;
		float r = Math.min(w, h) / 5f;
		canvas.drawColor(Color.WHITE);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(0xFF06AAEB);
		canvas.drawCircle(w / 2f, h / 2f, r, p);
		p.setColor(Color.WHITE);
		canvas.drawCircle(w / 2f, h / 2f, r * 0.6f, p);
		p.setColor(0xFF06AAEB);
		canvas.drawCircle(w / 2f, h / 2f, r * 0.3f, p);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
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
	public void Release() {
	}
}
