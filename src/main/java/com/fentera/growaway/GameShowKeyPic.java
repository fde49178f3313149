/*
 * Tutorial overlay that slides one picture, or two stacked ones, in from the left with rising
 * speed until it reaches the screen middle, then waits for a touch or the back key to close. run()
 * advances the slide and sets B_showpicstate to 1 on arrival; input before that has no effect.
 * Closing plays a sound, calls GameManager.ChangeModule(null) and sets the shared static jiaoxue
 * to 3, which paint() reads to decide whether to dim the screen.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.Module;

public class GameShowKeyPic extends Module {

	public void Release() {
		// teachpic2 is deleted only in two-picture mode, since the one-picture constructor never
		// loads it.
		GameImage.delImage(teachpic);
		teachpic=null;
		if(!isonePic){
		GameImage.delImage(teachpic2);
		teachpic2=null;
		}

	}

	public boolean initialize() {
		return false;
	}

	public void initwordpic() {
		
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// Back is consumed even during the slide; other keys are passed on.
		boolean return_state=true;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(B_showpicstate==1){
				GameMedia.playSound(R.raw.stageon, 0);
				GameManager.ChangeModule(null);
				jiaoxue=3;
			}
		}else{
			return_state=false;
		}
		return return_state;
	}

	public void onTouchEvent(MotionEvent event) {
			if(B_showpicstate==1){
				GameMedia.playSound(R.raw.stageon, 0);
				GameManager.ChangeModule(null);
			jiaoxue=3;
			}
	}

	public void paint(Canvas canvas) {
		// Dimming is skipped once jiaoxue is above 0.
		if(jiaoxue<=0){
			Library2.paintzhao(canvas, new Paint(), Color.BLACK, 100, 0, 0, GameSetting.GameScreenWidth, GameSetting.GameScreenHeight);
		}
		// The pictures are centred vertically as a block: with two, the first starts half their
		// combined height above the middle and the second sits directly below it.
		int ey=GameSetting.GameScreenHeight/2;
		if(isonePic){
		ey-=teachpic.getHeight()/2;
		}else{
			ey-=(teachpic.getHeight()/2+teachpic2.getHeight()/2);
			
		}
		
		GameLibrary.DrawBitmap(canvas, teachpic, showpicmovex,ey,null, 5,null);
		if(!isonePic){
		
			GameLibrary.DrawBitmap(canvas, teachpic2, showpicmovex,ey+teachpic.getHeight(),null, 5,null);
		}
		
	}

	public void run() {
		// Speed grows by 1 each frame; e.g. a 200-pixel image starts at -300 and with speed 60
		// moves to -240, then -179, then -117, until x is clamped at half the screen width.
		showpicmovex+=showpicspeed;
		showpicspeed++;
		if(showpicmovex>=(GameSetting.GameScreenWidth>>1)){
			showpicmovex=GameSetting.GameScreenWidth>>1;
			B_showpicstate=1;
		}
		
	}

	private int showpicmovex;
	private int showpicspeed;
	private int B_showpicstate;
	static boolean[] iskai={true,false,false,false,true};
	static byte jiaoxue=0;
	Bitmap teachpic;
	Bitmap teachpic2;
	boolean isonePic=false;
	public GameShowKeyPic(String pic2){
		teachpic=GameImage.getImage(pic2);
		showpicmovex=-teachpic.getWidth()-(teachpic.getWidth()/2);
		showpicspeed=60;
		B_showpicstate=0;
		isonePic=true;
		
	}
	
	public GameShowKeyPic(String pic1,String pic2){
		teachpic=GameImage.getImage(pic1);
		teachpic2=GameImage.getImage(pic2);
		showpicmovex=-teachpic.getWidth()-(teachpic.getWidth()/2);
		showpicspeed=50;
		B_showpicstate=0;
		isonePic=false;
		
	}
}
