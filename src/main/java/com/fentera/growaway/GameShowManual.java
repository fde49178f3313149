/*
 * Enemy manual card that flies in from the left and grows from 0.2 to full scale at the screen
 * middle. It then shows a close button; that button or the back key makes it shrink and fly off to
 * the right before GameManager.forbidModule(null) is called. B_state sequences run(): 0 while
 * entering, 1 while waiting for input, 2 while leaving. Input acts only in state 1.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.Module;

public class GameShowManual extends Module {

	public void Release() {
		GameImage.delImage(bitmap);
		bitmap=null;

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
		// Back is consumed in every state but starts the exit only in state 1.
		boolean return_state=true;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if (B_state == 1) {
				B_state = 2;
				i_speed = -30;
				GameMedia.playSound(R.raw.stageon, 0);
			}
		}else{
			return_state = false;
		}
		return return_state;
	}

	public void onTouchEvent(MotionEvent event) {
		int ix = (int) event.getX();
		int iy = (int) event.getY();
		if (B_state == 1 && gButton.getTouch(ix, iy)) {
			B_state = 2;
			// The exit starts at speed -30, which run() raises by 3 per frame, so the card drifts
			// left 27+24+...+3 = 135 pixels before speeding off to the right.
			i_speed = -30;
			GameMedia.playSound(R.raw.stageon, 0);
		}
	}

	public void paint(Canvas canvas) {
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale, bitmap.getWidth() / 2,
				bitmap.getHeight() / 2);

		GameLibrary.DrawBitmap(canvas, bitmap, x, y, matrix,
				4, null);
		if (B_state == 1) {
			GameLibrary.DrawBitmap(canvas, button, gButton.x, gButton.y, null,
					gButton.anchor, null);
		}
		
	}

	public void run() {
		if (B_state == 2) {
			// Scale drops 0.4 per frame to a 0.2 floor; the module ends once x passes the screen
			// width by more than half the scaled width.
			scale -= 0.4f;
			if (scale < 0.2f) {
				scale = 0.2f;
			}
			i_speed += 3;
			x += i_speed;
			if (x > GameSetting.GameScreenWidth + bitmap.getWidth() * scale / 2) {
				GameManager.forbidModule(null);
			}

		} else {

			// While entering, i_speed starts at the int default 0 and grows by 1 each frame. After
			// x is clamped to the screen middle, scale grows 0.2 per frame and the card becomes
			// interactive once it reaches 1.
			if (x >= GameSetting.GameScreenWidth >> 1) {
				x = GameSetting.GameScreenWidth >> 1;
				if (scale >= 1f) {
					scale = 1f;
					B_state = 1;
				} else {
					scale += 0.2f;
				}
				
			} else {
				x += i_speed;
				i_speed++;
			}
		}
		
	}

	private int B_state = 0;
	int x, y;
	int i_speed;
	// 这是放大缩小后的参数
	// bitmap.getHeight()/2 :这个是图片高度的一半,确保放大时,中心点处在图片的中心位置,这样放大,缩小才能按照中心点来进行操作。
	float scale = 0.2f;
	Bitmap bitmap, button;
	GameButton gButton;


	public GameShowManual(int id) {
		bitmap = GameImage.getImage("language/"+GameSetting.Language+"/help0/enemy/"+id);
		button = GameImage.getImage("button0");
		// The card starts off-screen at -1.1 times the image width, using the initial scale of
		// 0.2.
		x = (int) (-bitmap.getWidth() - bitmap.getWidth() * scale / 2);
		y = GameSetting.GameScreenHeight >> 1;
		// The close button sits at the card's lower edge, half the image width right of screen
		// centre minus 40 zoomed pixels.
		gButton = new GameButton(0,
				(GameSetting.GameScreenWidth >> 1) + (bitmap.getWidth() >> 1)
						- (int) (40 * GameConfig.f_zoom), y
						+ (bitmap.getHeight() >> 1), button.getWidth(),
				button.getHeight(), 4);
	}
}
