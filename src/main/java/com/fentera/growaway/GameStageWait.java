/*
 * Dispatches on a game mode. The constructor stores the requested mode in the static B_mode, then
 * initialize hands off to GameBegin2 for Quest or to GameMainModule for Survival. Until the switch
 * happens, paint shows the background under a translucent gray layer.
 */
package com.fentera.growaway;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameManager;

public class GameStageWait extends com.mibeTo.Module{
	GameBg gameBg = new GameBg(0);
	/**
	 * Static and shared: other modules set it directly, and the constructor overwrites it.
	 */
	static byte B_mode = 0;
	static final byte Quest				 = 0;
	static final byte Survival			 = 1;
	static final byte Teach				 = 2;
	static final byte Gamble			 = 3;
	public static int B_teach;
	public static byte B_gamblemode;
	public GameStageWait(int modeId) {
		B_mode = (byte) modeId;
	}
	@Override
	public void Release() {
		
	}

	@Override
	public boolean initialize() {
		// Teach, Gamble and any other value fall through without switching modules.
		if (B_mode == Quest) {
			GameBegin2.gotoGamemap2 = true;
			GameManager.ResetToRunModule(new GameBegin2());
		}else if(B_mode == Survival){
			GameManager.ChangeModule(new GameMainModule());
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
		
	}

	@Override
	public void paint(Canvas canvas) {
		gameBg.paint(canvas);
		canvas.drawARGB(180, 56, 56, 56);
	}

	@Override
	public void run() {
		
	}


}
