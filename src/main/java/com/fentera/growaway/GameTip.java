/*
 * Shows a popup tip whose text image is chosen by kind. The popup is sized to that image plus a
 * scaled margin and placed by an anchor. The constructor calls initwordpic to load the image
 * before measuring it, then shifts x and y by the library's anchor offset. onTouchEvent only
 * records the event. run ignores input for the first half second, then closes the tip on the next
 * recorded touch and clears the matching GameStage unlock flag.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;

public class GameTip extends com.mibeTo.Module{
	byte kind;
	Bitmap bitmap;
	Bitmap titlebitmap;
	int time = 0;
	Bitmap bgBitmap = GameImage.getImage("shop/tip");
	String string = "";
	byte B_iscanpressed = 0;
	MotionEvent mEvent = null;
	int x,y;
	int anchor;
	int width,height;
	static final byte NotMoney			 	 = 0;
	static final byte StocksMax			 	 = 1;
	static final byte NotGem				 = 2;
	static final byte  UpdateMax			 = 3;
	static final byte  LvUnlock			 	 = 4;
	static final byte  WeaponUnlock			 = 5;
	static final byte  GambleHelp0			 = 6;
	static final byte  GambleHelp1			 = 7;
	static final byte  GambleHelp2			 = 8;
	static final byte  baoshi				 = 9;
	public GameTip(int modeId,int x,int y,int anchor) {
		this.x = x;
		this.y = y;
		kind = (byte) modeId;
		// Must come before the width and height lines, which read bitmap's size.
		initwordpic();
		width = (int)(bitmap.getWidth()+GameConfig.f_zoom*40);
		height = (int)(bitmap.getHeight()+GameConfig.f_zoom*40);
		this.anchor = anchor; 
		// The anchor offset is computed for the padded box, so the whole frame, not just the text,
		// lands at the anchor.
		float[] fs = GameLibrary.getAnchor(width, height, this.anchor);
		this.x += fs[0];
		this.y += fs[1];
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
		switch (kind) {
		case NotMoney:
			string = "language/"+GameSetting.Language+"/money";
			break;
		case StocksMax:
			string = "language/"+GameSetting.Language+"/max";
			break;
		case NotGem:
			string = "language/"+GameSetting.Language+"/gem";
			break;
		case UpdateMax:
			string = "language/"+GameSetting.Language+"/updatemax";
			break;
		case LvUnlock:
			string = "language/"+GameSetting.Language+"/lvunlock";
			break;
		case WeaponUnlock:
			string = "language/"+GameSetting.Language+"/weaponunlock";
			break;
		case baoshi:
			string = "language/"+GameSetting.Language+"/word3";
			break;
		default:
			// Kinds 6 to 8 map to gamble help pages 0 to 2, with an _HTC variant when that setting
			// is on, and also load the how-to-play title image.
			if (kind >= GambleHelp0 && kind <= GambleHelp2) {
				if (GameSetting.MODE_HTC) {
					string = "language/"+GameSetting.Language+"/gamble/help"+(kind-GambleHelp0) + "_HTC";
				}else {
					string = "language/"+GameSetting.Language+"/gamble/help"+(kind-GambleHelp0);
				}
				titlebitmap = GameImage.getImage("language/"+GameSetting.Language+"/gamble/howtoplay");
			}
			break;
		}
		// Unlock tips also play the reward sound, once per initwordpic call.
		if (kind == LvUnlock ||kind == WeaponUnlock ) {
			GameMedia.playSound(R.raw.getreward, 0);
		}
		bitmap = GameImage.getImage(string);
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
		// Only the latest event is kept; run consumes it on its next tick.
		mEvent = event;
	}

	@Override
	public void run() {
		// ignore touches during the first half second
		if (B_iscanpressed == 0) {
			time++;
			// For example, at 50 ms per frame the tip becomes closable on the tenth tick.
			if (time*GameConfig.getSleepTime()/1000f >= 0.5f) {
				B_iscanpressed = 1;
			}
		}else {
			if (mEvent != null) {
				GameManager.ChangeModule(null);
				// Clears a flag only for the tip kind that matches it, so a pending weapon-unlock
				// flag survives a level-unlock tip.
				if (GameStage.tiplvunlock ==1 && kind == LvUnlock) {
					GameStage.tiplvunlock = 0;
				}else if (GameStage.tipweaponunlock ==1 && kind == WeaponUnlock) {
					GameStage.tipweaponunlock = 0;
				}
			}
		}
		// Clearing on every tick means touches made during the half-second wait are discarded
		// rather than acting later.
		mEvent = null;
	}

	@Override
	public void paint(Canvas canvas) {
		Paint paint = new Paint();
		GameLibrary.paintUI(canvas, bgBitmap, x, y, width, height, 0, 0, paint);
		if (titlebitmap != null) {
			// The title sits 15 pixels above the frame's top and is centered horizontally; the
			// text image is centered inside the frame.
			GameLibrary.DrawBitmap(canvas, titlebitmap, x+width/2, y-15, null, 4, paint);
		}
		GameLibrary.DrawBitmap(canvas, bitmap, x+width/2, y+height/2, null, 4, paint);
	}
	
}
