/*
 * Shows a black screen with a message chosen by type, and accepts touches only after more than two
 * seconds of painted frames. On touch, type 1 closes itself by passing null to ChangeModule. Any
 * other type restarts GameBegin2 without going to the second map. The paint counter i_time drives
 * the b_canpress flag that onTouchEvent reads.
 */
package com.fentera.growaway;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;

public class GameTempOver extends com.mibeTo.Module{
	private int i_time;
	private boolean b_canpress;
	byte B_type = 0;
	public GameTempOver(int B_I_type) {
		B_type = (byte) B_I_type;
	}

	@Override
	public void Release() {
	}

	@Override
	public boolean initialize() {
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
		// Touches made before the delay ends are dropped, not queued.
		if (b_canpress) {
			if (B_type == 1) {
				GameManager.ChangeModule(null);
			}else {
				GameBegin2.gotoGamemap2 = false;
				GameManager.ResetToRunModule(new GameBegin2());
			}
		}
	}

	@Override
	public void run() {
		
	}

	@Override
	public void paint(Canvas canvas) {
		canvas.drawRGB(0, 0, 0);
		Paint paint = new Paint();
		GameLibrary.drawText(B_type==1?"Building...":"To be continue...",canvas,paint,GameSetting.GameScreenWidth/2,GameSetting.GameScreenHeight/2,-1,-1,4);
		// allow skipping only after more than two seconds
		if ((i_time * GameConfig.getSleepTime()/1000)>2) {
			GameLibrary.drawText(B_type==0?"hehehe...":"skip" ,canvas,paint,GameSetting.GameScreenWidth-2,GameSetting.GameScreenHeight-2,-1,-1,3);
			b_canpress = true;
		}else {
			i_time++;
		}
	}
	
}
