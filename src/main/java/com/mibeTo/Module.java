package com.mibeTo;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * A screen on GameManager's module stack. initialize runs each time the module is pushed, Release
 * when it is popped or the stack is reset. Every module in the stack is painted, bottom to top;
 * run and input go to the top one only.
 */
public abstract class Module {
	public abstract boolean initialize();

	public abstract void initwordpic();

	public abstract void run();

	public abstract void paint(Canvas canvas);

	public abstract void onTouchEvent(MotionEvent event);

	public abstract boolean onKeyDown(int keyCode, KeyEvent event);

	public abstract boolean onKeyUp(int keyCode, KeyEvent event);

	public abstract void Release();
}
