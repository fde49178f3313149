/*
 * Draws nothing and ignores keys; any touch event, including the first press, leaves through
 * GameManager.ChangeModule(null). The constructor ignores its argument.
 */
package com.fentera.growaway;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameManager;

public class Gameguanggao extends com.mibeTo.Module {

	public Gameguanggao(String string) {		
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
	public void run() {
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent e) {
		return false;
	}
	
	// 点击任意处离开
	@Override
	public void onTouchEvent(MotionEvent e) {		
		GameManager.ChangeModule(null);
	}

	@Override
	public void paint(Canvas g) {
	}	
}
