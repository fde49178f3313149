/*
 * Plays a screen module in one of two modes chosen by the constructor argument. In mode 0,
 * initialize loads eight pictures with their positions and delays. paint then reveals one more
 * picture each time its frame counter passes the current delay. A touch first jumps straight to
 * showing everything; once the last picture is showing, a touch on it starts the quest. In mode 1
 * one picture is drawn centered and any touch goes to GameBegin2. The fields index and index2 are
 * shared by paint and onTouchEvent.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;

public class GameShowStroy extends com.mibeTo.Module{
	Bitmap[] bitmap;
	int[][] data;
	int index = 0;
	int index2 = 0;
	byte B_type = 0;
	/**
	 * Offset added to every stored x and y, both when drawing and when hit testing, so the whole
	 * layout shifts up and left by 28 scaled units.
	 */
	int xxxx = -(int)(GameConfig.f_zoom*28);
	int yyyy = -(int)(GameConfig.f_zoom*28);
	public GameShowStroy(int tttt){
		B_type =(byte) tttt;
	}
	@Override
	public void Release() {
		// Requires initialize to have run, since bitmap is only assigned there.
		for (int i = 0; i < bitmap.length; i++) {
			GameImage.delImage(bitmap[i]);
		}
		bitmap = null;
	}

	@Override
	public boolean initialize() {
		if (B_type == 0) {
			bitmap = new Bitmap[8];
			// The first seven slots take the numbered story pictures game/s0 to game/s6; the last
			// slot holds the button image.
			for (int i = 0; i < bitmap.length-1; i++) {
				bitmap[i] = GameImage.getImage("game/s"+(i));
			}
			bitmap[bitmap.length-1] = GameImage.getImage("yes");
			// x, y, frames to wait before the next picture appears
			data = new int[][]{
					{(int)(GameConfig.f_zoom*83),(int)(50 * GameConfig.f_zoom),35},
					{(int)(GameConfig.f_zoom*83),(int)(260 * GameConfig.f_zoom),22},
					{(int)(228 * GameConfig.f_zoom),(int)(259*GameConfig.f_zoom),30},
					{(int)(GameConfig.f_zoom*83),(int)(383 * GameConfig.f_zoom),30},
					{(int)(84 * GameConfig.f_zoom),(int)(498 * GameConfig.f_zoom),22},
					{(int)(318 * GameConfig.f_zoom),(int)(497 * GameConfig.f_zoom),30},
					{(int)(81 *GameConfig.f_zoom), (int)(659 * GameConfig.f_zoom), 20},
					{(int)(405 * GameConfig.f_zoom), (int)(730 * GameConfig.f_zoom), 80},
			};
			// Starting at zero means only the first picture is shown until its delay has passed.
			index = 0;
			index2 = 0;
		}else if (B_type == 1) {
			bitmap = new Bitmap[1];
			bitmap[0] = GameImage.getImage("game/pic1");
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
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (B_type == 0) {
				// Until index reaches the button slot (7), a tap only jumps ahead to it; after
				// that, only taps inside the button's scaled bounds, shifted by xxxx and yyyy as
				// in paint, go on.
				if (index >= bitmap.length-1) {
					if (Library2.CollisionTest((int)event.getX(), (int)event.getY(), data[bitmap.length-1][0]+xxxx, data[bitmap.length-1][1]+yyyy, data[bitmap.length-1][0]+bitmap[bitmap.length-1].getWidth()+xxxx, data[bitmap.length-1][1]+bitmap[bitmap.length-1].getHeight()+yyyy)) {
						// Marks the first map as reached and sets quest mode, then saves before
						// replacing the running module with GameMainModule.
						GameMap2.MapID1_1 = true;
						GameStageWait.B_mode = GameStageWait.Quest;
						GameMedia.playSound(R.raw.startstage, 0);
						new GameData().saveGame();
						GameManager.ResetToRunModule(new GameMainModule());
					}
				}else {
					index2 = 0;
					index = bitmap.length-1;
				}
			} else if (B_type == 1) {
				GameMedia.playSound(R.raw.startstage, 0);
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
		if (B_type == 0) {

			canvas.drawColor(Color.BLACK);
			// Draws pictures 0 through index; the bitmap.length bound keeps the loop inside the
			// arrays.
			for (int i = 0; i < index+1&&i<bitmap.length; i++) {
				canvas.drawBitmap(bitmap[i], data[i][0]+xxxx, data[i][1]+yyyy, null);
			}
			
			index2++;
			// Each picture waits data[index][2] + 1 frames before the next one appears, e.g. 36
			// frames for the first; index is clamped at 7, so the last delay simply repeats.
			if (index2 > data[index][2]) {
				index2 = 0;
				index++;
				if (index >= bitmap.length) {
					index = bitmap.length-1;
				}
			}
		}else {
			// Mode 1 draws its single picture at the screen's center point.
			GameLibrary.DrawBitmap(canvas, bitmap[0], GameSetting.GameScreenWidth/2, GameSetting.GameScreenHeight/2, null, 4, null);
		}
	}
	
}
