/*
 * Shows a picture that pops in by scaling up over a few frames, then closes on the back key or any
 * touch release. Creating it raises GameUnit.instance.moneynum, and each exit lowers it again
 * after calling GameData.setWeaponIsOpen(3, 1).
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;

public class GameShowPlayer extends com.mibeTo.Module{
	Bitmap bitmap;
	float scale;
	
	public GameShowPlayer() {
		GameUnit.instance.moneynum++;
	}

	@Override
	public void Release()
	{
		GameImage.delImage(bitmap);
		bitmap = null;
	}
	
	@Override
	public boolean initialize() 
	{		
		bitmap = GameImage.getImage("language/"+GameSetting.Language+"/help0/player/1");
		scale = 0;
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
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// Same exit steps as the touch-release path below; keep both in step so the counter
			// raised in the constructor is lowered.
			GameData.setWeaponIsOpen(3, 1);
			GameManager.ChangeModule(null);
			GameUnit.instance.moneynum--;
			GameMedia.playSound(R.raw.stageon, 0);
			break;
			
		default:
			ret = false;
			break;
		}
		return ret;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			GameData.setWeaponIsOpen(3, 1);
			GameManager.ChangeModule(null);
			GameUnit.instance.moneynum--;
			GameMedia.playSound(R.raw.stageon, 0);
		}
	}
	
	@Override
	public void paint(Canvas canvas)
	{
		// Position is derived from the current scale so the image stays centred, lifted 10*zoom
		// above the screen middle.
		int x = (int)((GameSetting.GameScreenWidth / 2) - (bitmap.getWidth()*scale / 2));
		int y = (int)((GameSetting.GameScreenHeight / 2) - (bitmap.getHeight()*scale / 2) - (int)(10*GameConfig.f_zoom));
		Library2.drawImage(canvas, bitmap, x, y, scale, scale, 0xff, 0, 0, 0);
		
		// Scale is drawn as 0, 0.3, 0.6, 0.9, then 1.2 clamped to 1, so the first frame has zero
		// size and the fifth reaches full size.
		scale += 0.3f;
		if(scale > 1)
		{
			scale = 1;
		}
	}

}
