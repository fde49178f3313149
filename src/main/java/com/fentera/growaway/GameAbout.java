/*
 * Shows an about screen with a gradient background, 18 semi-transparent light wedges turning
 * around a point near the bottom-left, a language-specific about image and a back button.
 * initialize must run before paint or touch handling, since both read the bitmaps it loads.
 * Leaving by the back key or a tap on the button plays a sound, calls
 * GameManager.ChangeModule(null) and sets GameBegin2.huahua.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;

public class GameAbout extends com.mibeTo.Module {

	Bitmap[] bitmap_bg;
	// 旋转光芒
	ShinEffect[]shineeffect = new ShinEffect[18];

	boolean anjian_back = false;
	// about类型，0是QQ，1是普通
	int type = 0;

	public GameAbout(int type) {
		this.type = type;
	}

	@Override
	public void Release() {
		GameImage.delImage(bitmap_bg[3]);
		bitmap_bg = null;
		shineeffect = null;

	}

	@Override
	public boolean initialize() {
		bitmap_bg = new Bitmap[4];
		bitmap_bg[1] = GameImage.getImage("bg");
		bitmap_bg[2] = GameImage.getImage("back");
		if (type == 0) {
			bitmap_bg[3] = GameImage.getImage("language/"+GameSetting.Language+"/QQabout");
		} else if (type == 1) {
			bitmap_bg[3] = GameImage.getImage("language/"+GameSetting.Language+"/about");
		}

		int startX = (int) (110 * GameConfig.f_zoom);
		int startY = (int) (GameSetting.GameScreenHeight - 100*GameConfig.f_zoom);

		for (int i = 0; i < shineeffect.length; i++) {
			shineeffect[i] = new ShinEffect();
			shineeffect[i].x = startX;
			shineeffect[i].y = startY;
			// 360/18 puts wedges 20 degrees apart at 20, 40 up to 360; each sweeps 10 degrees, so
			// light and gaps alternate evenly.
			shineeffect[i].angle = (360 / shineeffect.length) * (i + 1);
			// Width is twice the screen height, so each wedge's radius equals the full screen
			// height.
			shineeffect[i].w = GameSetting.GameScreenHeight*2;
		}
		anjian_back = false;
		return false;
	}

	@Override
	public void initwordpic() {

	}

	@Override
	public void run() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			GameMedia.playSound(R.raw.stageon, 0);
			GameManager.ChangeModule(null);
			GameBegin2.huahua = true;
			break;
		
		default:
			ret = false;
			break;
		}
		return ret;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			// The hit box matches where the back button is drawn: x from 5*zoom to 5*zoom plus its
			// width, bottom edge 5*zoom above the screen bottom.
			if(Library2.CollisionTest(x, y, (int)(GameConfig.f_zoom*5), GameSetting.GameScreenHeight-bitmap_bg[2].getHeight()-(int)(GameConfig.f_zoom*5), (int)(GameConfig.f_zoom*5)+bitmap_bg[2].getWidth(), GameSetting.GameScreenHeight-bitmap_bg[2].getHeight()-(int)(GameConfig.f_zoom*5)+bitmap_bg[2].getHeight())){
				anjian_back = true;
			}
		
		}else if(event.getAction() == MotionEvent.ACTION_UP){

			// Exit only when the press began on the button and also ends there; every release
			// clears the pressed state.
			if(anjian_back){
				if(Library2.CollisionTest(x, y, (int)(GameConfig.f_zoom*5), GameSetting.GameScreenHeight-bitmap_bg[2].getHeight()-(int)(GameConfig.f_zoom*5), (int)(GameConfig.f_zoom*5)+bitmap_bg[2].getWidth(), GameSetting.GameScreenHeight-bitmap_bg[2].getHeight()-(int)(GameConfig.f_zoom*5)+bitmap_bg[2].getHeight())){
					GameMedia.playSound(R.raw.stageon, 0);
					GameManager.ChangeModule(null);
					GameBegin2.huahua = true;
				}
			}
			anjian_back = false;
		}

	}

	@Override
	public void paint(Canvas canvas) {

		Library2.paintjianbian(canvas, GameSetting.selectBgColor[0][0],
				GameSetting.selectBgColor[0][1]);
		Paint paint = new Paint();
		
		for (ShinEffect shin : shineeffect) {
			paint.setColor(0xffffffff);
			paint.setAlpha(86);
			canvas.drawArc(new RectF(shin.x - shin.w / 2, shin.y - shin.w / 2,
					shin.x + shin.w / 2, shin.y + shin.w / 2), shin.angle,
					10.0f, true, paint);
			// Angles advance 2 degrees per paint call and wrap above 360, so rotation speed
			// follows the frame rate.
			shin.angle += 2;
			if (shin.angle > 360) {
				shin.angle -= 360;
			}
		}

		canvas.drawBitmap(bitmap_bg[1], 0, GameSetting.GameScreenHeight
				- bitmap_bg[1].getHeight(), null);
		int y = 0;
		if (type == 0) {
			y = 110;
		} else if (type == 1) {
			y = 200;
		}
		canvas.drawBitmap(bitmap_bg[3], GameSetting.GameScreenWidth / 2
				- bitmap_bg[3].getWidth() / 2, y * GameConfig.f_zoom, null);

		// While pressed, the button draws at 1.2 scale and shifts left and up by 10% of its size,
		// so the extra 20% grows evenly around its centre.
		Library2.drawImage(canvas, bitmap_bg[2], 5*GameConfig.f_zoom-(anjian_back? bitmap_bg[2].getWidth()*0.1f : 0), GameSetting.GameScreenHeight-bitmap_bg[2].getHeight()-5*GameConfig.f_zoom-(anjian_back? bitmap_bg[2].getHeight()*0.1f : 0), anjian_back? 1.2f : 1, anjian_back? 1.2f : 1, 0xff, 0, 0, 0);
	}

}
