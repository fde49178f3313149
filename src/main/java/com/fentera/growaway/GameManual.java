/*
 * Runs an in-game manual screen as a five-state menu held in ManualIndex. State 0 shows two
 * choices, 1 a 3x3 grid of player entries, 2 one player entry's text image, 3 a 4x4 grid holding
 * 15 enemy entries, and 4 one enemy entry's text image. initialize loads the images and reads
 * unlock flags from GameData, onTouchEvent and onKeyUp move between states, and paint draws the
 * current state each frame over a rotating ray effect. A press is recorded on ACTION_DOWN and
 * acted on only if ACTION_UP lands on the same target. The back button or key moves one level up,
 * and leaves the module from state 0.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;

public class GameManual extends com.mibeTo.Module {
	Bitmap[] bitmap_bg;
	Bitmap[] bitmap_icon;
	/**
	 * Wedges of the background ray effect; the array length sets both their spacing in initialize
	 * and the drawing loop in paint.
	 */
	ShinEffect[] shineeffect = new ShinEffect[18];
	/**
	 * The position in this array is the cell in the 3x3 grid, counted row by row, and the value
	 * picks the icon and text image files; nine entries fill the nine cells exactly.
	 */
	byte[] player = new byte[]{0,1,2,3,6,4,5,8,7};//瓜子图片的索引（图片的顺序没有有技能点顺序好）
	/**
	 * Fifteen entries laid row by row into a 4x4 grid, so the sixteenth cell stays empty; each
	 * value is also the id matched against the first column of GameData.B_EnemyManual.
	 */
	byte[] enemy = new byte[]{0,2,10,3,7,1,4,11,9,13,15,5,14,12,16};//敌人图片的索引（图片的顺序没有有技能点顺序好）

	Bitmap[] bitmap_player_icon;
	Bitmap[] bitmap_enemy_icon;
	/**
	 * Set when an entry is chosen; the detail state then skips drawing for one frame once its text
	 * image exists, and clears the flag.
	 */
	boolean diyizhen = false;
	@Override
	public void Release() {
		// Deletes icon entries 1 to 4, every enemy icon and whichever text images are still
		// loaded, then drops the array references.
		GameImage.delImage(bitmap_icon[1]);GameImage.delImage(bitmap_icon[2]);
		GameImage.delImage(bitmap_icon[3]);GameImage.delImage(bitmap_icon[4]);
		bitmap_icon = null;
		for(int i=0;i<bitmap_player_text.length;i++){
			if(bitmap_player_text[i]!=null) GameImage.delImage(bitmap_player_text[i]);
		}
		bitmap_player_text = null;
		for(int i=0;i<enemy.length;i++){
			GameImage.delImage(bitmap_enemy_icon[i]);
		}
		bitmap_enemy_icon = null;
		for(int i=0;i<bitmap_enemy_text.length;i++){
			if(bitmap_enemy_text[i]!=null) GameImage.delImage(bitmap_enemy_text[i]);
		}
		bitmap_enemy_text = null;
		
		shineeffect=null;
		
	}

	boolean[] anjian_icon = new boolean[2];//技能还是敌人 按键
	boolean[] anjian_player_icon;//技能按键
	boolean[] anjian_enemy_icon;//敌人按键
	boolean anjian_back = false;//返回按键
	/**
	 * ManualIndex is the state from 0 to 4; ManualIndex2 is the chosen cell index in the grid of
	 * state 1 or 3, read by states 2 and 4.
	 */
	byte ManualIndex = 0;byte ManualIndex2 = 0;//第一层还是第2层
	float scale = 0.1f;//图片降级放大
	/**
	 * Unlock flags per grid cell; a locked cell ignores touches and is drawn with the lock image
	 * instead of its icon.
	 */
	boolean[] iskaiplayer;boolean[] iskaienemy;
	/**
	 * Linear search for the first row whose first column equals k; returns -1 when no row matches,
	 * and the first match wins if ids repeat.
	 */
	public int getfind(int k,byte[][] data){
		for(int i=0;i<data.length;i++){
			if(data[i][0]==k) return i;
		}
		return -1;
	}
	@Override
	public boolean initialize() {
		bitmap_bg = new Bitmap[3];
		bitmap_bg[1] = GameImage.getImage("bg");
		bitmap_bg[2] = GameImage.getImage("back");
		bitmap_icon = new Bitmap[6];
		bitmap_icon[0] = GameImage.getImage("equipment2/kuang2");
		bitmap_icon[1] = GameImage.getImage("gamemanual/icon2");
		bitmap_icon[2] = GameImage.getImage("gamemanual/icon1");
		bitmap_icon[3] = GameImage.getImage("language/"+GameSetting.Language+"/help0/veggies");
		bitmap_icon[4] = GameImage.getImage("language/"+GameSetting.Language+"/help0/enemy");
		bitmap_icon[5] = GameImage.getImage("equipment2/suo");
		
		bitmap_player_icon = new Bitmap[player.length];
		anjian_player_icon = new boolean[player.length];
		bitmap_player_text = new Bitmap[player.length];
		for(int i=0;i<player.length;i++){
			bitmap_player_icon[i] = GameImage.getImage("equipment2/p"+(player[i]-1));
			anjian_player_icon[i] = false;
		}
		bitmap_enemy_icon = new Bitmap[enemy.length];
		bitmap_enemy_text = new Bitmap[enemy.length];
		anjian_enemy_icon = new boolean[enemy.length];
		for(int i=0;i<enemy.length;i++){
			bitmap_enemy_icon[i] = GameImage.getImage("gamemanual/E"+enemy[i]);
			anjian_enemy_icon[i] = false;
		}
		anjian_back = false;
		
		// All wedges share one center, 110 zoomed units from the left edge and 100 above the
		// bottom.
		int shineX = (int) (110*GameConfig.f_zoom);
		int shineY = (int) (GameSetting.GameScreenHeight-100*GameConfig.f_zoom);
		for(int i=0;i<shineeffect.length;i++){
			shineeffect[i] = new ShinEffect();
			shineeffect[i].x = shineX;
			shineeffect[i].y = shineY;
			// Integer math gives 360/18 = 20, so the starting angles are 20, 40 and so on up to
			// 360.
			shineeffect[i].angle = 360/shineeffect.length*(i+1);
			// The arc's bounding square is twice the screen height wide, so each wedge reaches one
			// screen height from its center.
			shineeffect[i].w = GameSetting.GameScreenHeight*2;
		}
		ManualIndex = 0;ManualIndex2=0;
		iskaiplayer = new boolean[player.length];
		iskaienemy = new boolean[enemy.length];
		for(int i=0;i<iskaiplayer.length;i++){
			// Reads row i of B_speicalbullet by grid position, and the entry counts as unlocked
			// when its second column is nonzero.
			iskaiplayer[i] = GameData.B_speicalbullet[i][1]!=0;
		}
		for(int i=0;i<iskaienemy.length;i++){
			// An enemy whose id has no row in B_EnemyManual keeps the array default of false, so
			// it stays locked.
			int getfind = getfind(enemy[i], GameData.B_EnemyManual);
			if(getfind>-1) iskaienemy[i] = GameData.B_EnemyManual[getfind][1]!=0;
		}
		return false;
	}

	@Override
	public void initwordpic() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// Back steps up the same way as the on-screen back button, and returns true so the key is
		// consumed; every other key returns false.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			GameMedia.playSound(R.raw.stageon, 0);
			switch (ManualIndex) {
			case 0:
				GameBegin2.isloading = 0;
				GameBegin2.huahua = true;
				GameManager.ChangeModule(null);
				break;
			case 1:
				ManualIndex = 0;
				break;
			case 2:
				ManualIndex = 1;
				break;
			case 3:
				ManualIndex = 0;
				break;
			case 4:
				ManualIndex = 3;
				break;
			}
			return true;
		}
		return false;
	}
	@Override
	public void onTouchEvent(MotionEvent event) {
		int mix = (int) event.getX();
		int miy = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The hit rectangles here must match the layout math repeated in the ACTION_UP branch
			// and in paint, or taps and drawing drift apart.
			switch (ManualIndex) {
			case 0:
				// Centers the two icons with a 30-unit gap, their bottoms 10 units above
				// mid-screen; e.g. screen width 800, icon width 200 and zoom 1 give x =
				// (800-400-30)/2 = 185 for the first and 185+230 = 415 for the second.
				int icon0X = (GameSetting.GameScreenWidth-bitmap_icon[1].getWidth()*2-(int)(30*GameConfig.f_zoom))/2;
				int icon0Y = GameSetting.GameScreenHeight/2-bitmap_icon[1].getHeight()-(int)(10*GameConfig.f_zoom);
				if(Library2.CollisionTest(mix, miy, icon0X, icon0Y, icon0X+bitmap_icon[1].getWidth(), icon0Y+bitmap_icon[1].getHeight())){
					anjian_icon[0] = true;
				}
				icon0X = icon0X+(bitmap_icon[1].getWidth()+(int)(30*GameConfig.f_zoom));
				if(Library2.CollisionTest(mix, miy, icon0X, icon0Y, icon0X+bitmap_icon[2].getWidth(), icon0Y+bitmap_icon[2].getHeight())){
					anjian_icon[1] = true;
				}
				break;
			case 1:
				// Grid top is the title band's top at 140 plus 70; cells step by the frame size
				// plus 20. With frame 100, zoom 1 and width 800, pitch 120 gives columns at 220,
				// 340 and 460.
				int bg0Y = (int) (140*GameConfig.f_zoom)+(int) (70*GameConfig.f_zoom);
				int w = bitmap_icon[0].getWidth()+(int) (20*GameConfig.f_zoom);
				int h = bitmap_icon[0].getHeight()+(int) (20*GameConfig.f_zoom);
				int bg0X = (GameSetting.GameScreenWidth-w*3)/2;
				for(int i=0;i<3;i++){
					for(int j=0;j<3;j++){
						// Locked cells are never marked pressed, so they can never open on
						// release.
						if(iskaiplayer[i*3+j]&&Library2.CollisionTest(mix, miy, bg0X+w*j, bg0Y+h*i , w*j+bg0X+bitmap_icon[0].getWidth(), h*i+bg0Y+bitmap_icon[0].getHeight())){
							anjian_player_icon[i*3+j] = true;
						}
					}
				}
				break;
			case 3:
				// Enemy grid starts at 80+70 and steps by the frame size plus only 5, so four
				// columns fit.
				int bg1Y = (int) (80*GameConfig.f_zoom)+(int) (70*GameConfig.f_zoom);
				int w1 = bitmap_icon[0].getWidth()+(int) (5*GameConfig.f_zoom);
				int h1 = bitmap_icon[0].getHeight()+(int) (5*GameConfig.f_zoom);
				int bg1X = (GameSetting.GameScreenWidth-w1*4)/2;
				for(int i=0;i<4;i++){
					for(int j=0;j<4;j++){
						// Index 15 (row 3, column 3) is past the 15 entries and is skipped.
						if(i*4+j<iskaienemy.length){
							if(iskaienemy[i*4+j]&&Library2.CollisionTest(mix, miy, bg1X+w1*j, bg1Y+h1*i , w1*j+bg1X+bitmap_icon[0].getWidth(), h1*i+bg1Y+bitmap_icon[0].getHeight())){
								anjian_enemy_icon[i*4+j] = true;
							}
						}
					}
				}
				break;
			}
			// The back button sits 5 units in from the left and bottom edges, sized by its bitmap.
			if (Library2.CollisionTest(mix, miy, (int) (5* GameConfig.f_zoom), GameSetting.GameScreenHeight - bitmap_bg[2].getHeight()-(int) (5* GameConfig.f_zoom),
					(int) (5* GameConfig.f_zoom) + bitmap_bg[2].getWidth(),
					GameSetting.GameScreenHeight - bitmap_bg[2].getHeight()-(int) (5* GameConfig.f_zoom) + bitmap_bg[2].getHeight())) {
				anjian_back = true;
				
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// A tap counts only if its pressed flag was set on ACTION_DOWN and the release is
			// still inside the same rectangle.
			switch (ManualIndex) {
			case 0:
				int icon0X = (GameSetting.GameScreenWidth-bitmap_icon[1].getWidth()*2-(int)(30*GameConfig.f_zoom))/2;
				int icon0Y = GameSetting.GameScreenHeight/2-bitmap_icon[1].getHeight()-(int)(10*GameConfig.f_zoom);
				if(anjian_icon[0]&&Library2.CollisionTest(mix, miy, icon0X, icon0Y, icon0X+bitmap_icon[1].getWidth(), icon0Y+bitmap_icon[1].getHeight())){
					ManualIndex = 1;
					GameMedia.playSound(R.raw.stageon, 0);
				}
				icon0X = icon0X+(bitmap_icon[1].getWidth()+(int)(30*GameConfig.f_zoom));
				if(anjian_icon[1]&&Library2.CollisionTest(mix, miy, icon0X, icon0Y, icon0X+bitmap_icon[2].getWidth(), icon0Y+bitmap_icon[2].getHeight())){
					ManualIndex = 3;
					GameMedia.playSound(R.raw.stageon, 0);
				}
				// Both flags are cleared whatever happened, so a press released elsewhere is
				// simply cancelled.
				anjian_icon[0] = false;anjian_icon[1] = false;
				break;
			case 1:
				int bg0Y = (int) (140*GameConfig.f_zoom)+(int) (70*GameConfig.f_zoom);
				int w = bitmap_icon[0].getWidth()+(int) (20*GameConfig.f_zoom);
				int h = bitmap_icon[0].getHeight()+(int) (20*GameConfig.f_zoom);
				int bg0X = (GameSetting.GameScreenWidth-w*3)/2;
				for(int i=0;i<3;i++){
					for(int j=0;j<3;j++){
						if(anjian_player_icon[i*3+j]&&Library2.CollisionTest(mix, miy, bg0X+w*j, bg0Y+h*i, w*j+bg0X+bitmap_icon[0].getWidth(), h*i+bg0Y+bitmap_icon[0].getHeight())){
							ManualIndex2 = (byte) (i*3+j);
							ManualIndex = 2;
							// Detail view zooms in from 0.2; diyizhen holds back drawing for one
							// frame first.
							scale = 0.2f;
							diyizhen = true;
							GameMedia.playSound(R.raw.stageon, 0);
						}
						 // Cleared for every cell, hit or not, so no stale press survives into the
						 // next touch.
						 anjian_player_icon[i*3+j] = false;
					}
				}
				break;
			case 3:
				int bg1Y = (int) (80*GameConfig.f_zoom)+(int) (70*GameConfig.f_zoom);
				int w1 = bitmap_icon[0].getWidth()+(int) (5*GameConfig.f_zoom);
				int h1 = bitmap_icon[0].getHeight()+(int) (5*GameConfig.f_zoom);
				int bg1X = (GameSetting.GameScreenWidth-w1*4)/2;
				for(int i=0;i<4;i++){
					for(int j=0;j<4;j++){
						if(i*4+j<iskaienemy.length){
							if(anjian_enemy_icon[i*4+j]&&Library2.CollisionTest(mix, miy, bg1X+w1*j, bg1Y+h1*i , w1*j+bg1X+bitmap_icon[0].getWidth(), h1*i+bg1Y+bitmap_icon[0].getHeight())){
								ManualIndex2 = (byte) (i*4+j);
								ManualIndex = 4;
								scale = 0.2f;
								diyizhen = true;
								GameMedia.playSound(R.raw.stageon, 0);
							}
							anjian_enemy_icon[i*4+j] = false;
						}
					}
				}
				break;
			}
			// The state is read after the grid handling above, so a release that just opened a
			// detail state and also lands on back steps straight up again.
			if (anjian_back) {
				if (Library2.CollisionTest(mix, miy, (int) (5* GameConfig.f_zoom), GameSetting.GameScreenHeight - bitmap_bg[2].getHeight()-(int) (5* GameConfig.f_zoom),
						(int) (5* GameConfig.f_zoom) + bitmap_bg[2].getWidth(),
						GameSetting.GameScreenHeight - bitmap_bg[2].getHeight()-(int) (5* GameConfig.f_zoom) + bitmap_bg[2].getHeight())) {
					GameMedia.playSound(R.raw.stageon, 0);
					switch (ManualIndex) {
					case 0:
						GameBegin2.isloading = 0;
						GameBegin2.huahua = true;
						GameManager.ChangeModule(null);
						break;
					case 1:
						ManualIndex = 0;
						break;
					case 2:
						ManualIndex = 1;
						break;
					case 3:
						ManualIndex = 0;
						break;
					case 4:
						ManualIndex = 3;
						break;
					}
				}
				anjian_back = false;
			}
		}
	}
	Bitmap[] bitmap_player_text;Bitmap[] bitmap_enemy_text;
	@Override
	public void paint(Canvas canvas) {
		// Paint allocated per frame; shared by the band drawing and the ray wedges.
		Library2.paintjianbian(canvas, GameSetting.selectBgColor[0][0], GameSetting.selectBgColor[0][1]);
		Paint paint = new Paint();
		//光效
		for(ShinEffect sm:shineeffect){
			paint.setColor(Color.WHITE);
			paint.setAlpha(86);
			// Each wedge is a 10-degree pie slice in translucent white, alpha 86 of 255.
			canvas.drawArc(new RectF(sm.x-sm.w/2, sm.y-sm.w/2,sm.x+sm.w/2, sm.y+sm.w/2), sm.angle , 10f, true, paint);
			// Rotates 2 degrees per frame and wraps past 360 so the angle stays bounded.
			sm.angle+=2;if(sm.angle>360) sm.angle -=360; 
		}
		canvas.drawBitmap(bitmap_bg[1], 0,GameSetting.GameScreenHeight-bitmap_bg[1].getHeight(), null);
		switch (ManualIndex) {
		case 0:
			int icon0X = (GameSetting.GameScreenWidth-bitmap_icon[1].getWidth()*2-(int)(30*GameConfig.f_zoom))/2;
			int icon0Y = GameSetting.GameScreenHeight/2-bitmap_icon[1].getHeight()-(int)(10*GameConfig.f_zoom);
			// When pressed, the icon is drawn at 1.2 scale and shifted up and left by a tenth of
			// its size, half of the extra fifth that scale adds.
			Library2.drawImage(canvas, bitmap_icon[1], icon0X-(int)(anjian_icon[0]?bitmap_icon[1].getWidth()*0.1:0), icon0Y-(int)(anjian_icon[0]?bitmap_icon[1].getHeight()*0.1:0),
					anjian_icon[0]?1.2f:1f,anjian_icon[0]?1.2f:1f, 255, 0, 0, 0);
			// The caption is centered under the icon, straddling its bottom edge by half the
			// caption's height.
			Library2.drawImage(canvas, bitmap_icon[3], (bitmap_icon[1].getWidth()/2+icon0X)-bitmap_icon[3].getWidth()/2-(int)(anjian_icon[0]?bitmap_icon[1].getWidth()*0.1:0), icon0Y+bitmap_icon[1].getHeight()-bitmap_icon[3].getHeight()/2,
					anjian_icon[0]?1.2f:1f,anjian_icon[0]?1.2f:1f, 255, 0, 0, 0);
			
			icon0X = icon0X+(bitmap_icon[1].getWidth()+(int)(30*GameConfig.f_zoom));
			Library2.drawImage(canvas, bitmap_icon[2], icon0X-(int)(anjian_icon[1]?bitmap_icon[1].getWidth()*0.1:0), icon0Y-(int)(anjian_icon[1]?bitmap_icon[1].getHeight()*0.1:0),
					anjian_icon[1]?1.2f:1f,anjian_icon[1]?1.2f:1f, 255, 0, 0, 0);
			Library2.drawImage(canvas, bitmap_icon[4], (bitmap_icon[2].getWidth()/2+icon0X)-bitmap_icon[4].getWidth()/2-(int)(anjian_icon[1]?bitmap_icon[2].getWidth()*0.1:0), icon0Y+bitmap_icon[2].getHeight()-bitmap_icon[4].getHeight()/2,
					anjian_icon[1]?1.2f:1f,anjian_icon[1]?1.2f:1f, 255, 0, 0, 0);
			
			break;
		case 1:
			int bg0Y = (int) (140*GameConfig.f_zoom);
			// Dark band 52 units tall across the screen, with the title image centered 26 units
			// down, in its middle.
			Library2.paintzhao(canvas, paint, 0xFF000000, 100, 0, bg0Y, GameSetting.GameScreenWidth, bg0Y+(int) (52*GameConfig.f_zoom));
			canvas.drawBitmap(bitmap_icon[3], GameSetting.GameScreenWidth/2-bitmap_icon[3].getWidth()/2,(int) (26*GameConfig.f_zoom)+bg0Y-bitmap_icon[3].getHeight()/2, null);
			bg0Y=bg0Y+(int) (70*GameConfig.f_zoom);
			int w = bitmap_icon[0].getWidth()+(int) (20*GameConfig.f_zoom);
			int h = bitmap_icon[0].getHeight()+(int) (20*GameConfig.f_zoom);
			int bg0X = (GameSetting.GameScreenWidth-w*3)/2;
			for(int i=0;i<3;i++){
				for(int j=0;j<3;j++){
					Library2.drawImage(canvas, bitmap_icon[0], bg0X+w*j-(anjian_player_icon[i*3+j]?bitmap_icon[0].getWidth()*0.1f:0), bg0Y+h*i-(anjian_player_icon[i*3+j]?bitmap_icon[0].getHeight()*0.1f:0), anjian_player_icon[i*3+j]?1.2f:1f,anjian_player_icon[i*3+j]?1.2f:1f, 255, 0, 0, 0);
					// Icons are centered in their frame; a locked cell shows the lock image at the
					// frame's top-left corner.
					if(iskaiplayer[i*3+j])
						Library2.drawImage(canvas, bitmap_player_icon[i*3+j], bg0X+w*j+bitmap_icon[0].getWidth()/2-bitmap_player_icon[i*3+j].getWidth()/2-(anjian_player_icon[i*3+j]?bitmap_player_icon[i*3+j].getWidth()*0.1f:0), bg0Y+h*i+bitmap_icon[0].getHeight()/2-bitmap_player_icon[i*3+j].getHeight()/2-(anjian_player_icon[i*3+j]?bitmap_player_icon[i*3+j].getHeight()*0.1f:0), anjian_player_icon[i*3+j]?1.2f:1f,anjian_player_icon[i*3+j]?1.2f:1f, 255, 0, 0, 0);
					else
						canvas.drawBitmap(bitmap_icon[5], bg0X+w*j, bg0Y+h*i, null);
				}
			}
			break;
		case 2:
			// The text image is loaded lazily: on the frame it is missing it is fetched and
			// nothing is drawn, and drawing starts on a later frame.
			if(bitmap_player_text[ManualIndex2]!=null){
				if(diyizhen) {
					diyizhen = false;
					break;
				}
				// Centers the scaled image horizontally and places it 10 units above vertical
				// center.
				int skillX = (int) (GameSetting.GameScreenWidth/2-bitmap_player_text[ManualIndex2].getWidth()*scale/2.0f);
				int skillY = (int) (GameSetting.GameScreenHeight/2-bitmap_player_text[ManualIndex2].getHeight()*scale/2.0f-(int) (10*GameConfig.f_zoom));
				Library2.drawImage(canvas,bitmap_player_text[ManualIndex2], skillX, skillY, scale,scale, 255, 0, 0, 0);
				// Drawn scales run 0.2, 0.5, 0.8, then 1.1 is clamped to 1 and stays there.
				scale += 0.3f;
				if(scale>1) scale = 1;
			}else{
				// After loading the chosen entry's image, every other loaded player text image is
				// deleted, so at most one stays in memory.
				bitmap_player_text[ManualIndex2] = GameImage.getImage("language/"+GameSetting.Language+"/help0/player/"+player[ManualIndex2]);
				for(int i=0;i<bitmap_player_text.length;i++){
					if(bitmap_player_text[i]!=null&&ManualIndex2!=i){
						GameImage.delImage(bitmap_player_text[i]);
						bitmap_player_text[i] = null;
					}
				}
			}
			break;
		case 3:
			int bg1Y = (int) (80*GameConfig.f_zoom);
			Library2.paintzhao(canvas, paint, 0xFF000000, 100, 0, bg1Y, GameSetting.GameScreenWidth, bg1Y+(int) (52*GameConfig.f_zoom));
			canvas.drawBitmap(bitmap_icon[4], GameSetting.GameScreenWidth/2-bitmap_icon[4].getWidth()/2,(int) (26*GameConfig.f_zoom)+bg1Y-bitmap_icon[4].getHeight()/2, null);
			bg1Y=bg1Y+(int) (70*GameConfig.f_zoom);
			int w1 = bitmap_icon[0].getWidth()+(int) (5*GameConfig.f_zoom);
			int h1 = bitmap_icon[0].getHeight()+(int) (5*GameConfig.f_zoom);
			int bg1X = (GameSetting.GameScreenWidth-w1*4)/2;
			for(int i=0;i<4;i++){
				for(int j=0;j<4;j++){
					// Same 15-entry guard as in touch handling, so the last cell is neither drawn
					// nor hit-tested.
					if(i*4+j<iskaienemy.length){
						Library2.drawImage(canvas, bitmap_icon[0], bg1X+w1*j-(anjian_enemy_icon[i*4+j]?bitmap_icon[0].getWidth()*0.1f:0), bg1Y+h1*i-(anjian_enemy_icon[i*4+j]?bitmap_icon[0].getHeight()*0.1f:0), anjian_enemy_icon[i*4+j]?1.2f:1f,anjian_enemy_icon[i*4+j]?1.2f:1f, 255, 0, 0, 0);
						if(iskaienemy[i*4+j])
							Library2.drawImage(canvas, bitmap_enemy_icon[i*4+j], bg1X+w1*j+bitmap_icon[0].getWidth()/2-bitmap_enemy_icon[i*4+j].getWidth()/2-(anjian_enemy_icon[i*4+j]?bitmap_enemy_icon[i*4+j].getWidth()*0.1f:0), bg1Y+h1*i+bitmap_icon[0].getHeight()/2-bitmap_enemy_icon[i*4+j].getHeight()/2-(anjian_enemy_icon[i*4+j]?bitmap_enemy_icon[i*4+j].getHeight()*0.1f:0), anjian_enemy_icon[i*4+j]?1.2f:1f,anjian_enemy_icon[i*4+j]?1.2f:1f, 255, 0, 0, 0);
						else
							canvas.drawBitmap(bitmap_icon[5], bg1X+w1*j, bg1Y+h1*i, null);
					}
				}
			}
			
			break;
		case 4:
			// Mirrors state 2 for enemies, with the same lazy load, skipped frame, zoom from 0.2
			// to 1 and single cached image.
			if(bitmap_enemy_text[ManualIndex2]!=null){
				if(diyizhen) {
					diyizhen = false;
					break;
				}
				int skillX = (int) (GameSetting.GameScreenWidth/2-bitmap_enemy_text[ManualIndex2].getWidth()*scale/2.0f);
				int skillY = (int) (GameSetting.GameScreenHeight/2-bitmap_enemy_text[ManualIndex2].getHeight()*scale/2.0f-(int) (10*GameConfig.f_zoom));
				Library2.drawImage(canvas, bitmap_enemy_text[ManualIndex2], skillX, skillY, scale,scale, 255, 0, 0, 0);
				scale += 0.3f;
				if(scale>1) scale = 1;
			}else{
				bitmap_enemy_text[ManualIndex2] = GameImage.getImage("language/"+GameSetting.Language+"/help0/enemy/"+enemy[ManualIndex2]);
				for(int i=0;i<bitmap_enemy_text.length;i++){
					if(bitmap_enemy_text[i]!=null&&ManualIndex2!=i){
						GameImage.delImage(bitmap_enemy_text[i]);
						bitmap_enemy_text[i] = null;
					}
				}
			}
			break;
		}
		
		// The back button is drawn last in every state, so it stays on top, with the same 1.2
		// press enlargement as the icons.
		Library2.drawImage(canvas,bitmap_bg[2],
				GameConfig.f_zoom * 5 - (anjian_back ? bitmap_bg[2].getWidth() * 0.1f : 0),
				GameSetting.GameScreenHeight-bitmap_bg[2].getHeight()-GameConfig.f_zoom * 5 - (anjian_back ? bitmap_bg[2].getHeight() * 0.1f : 0),
				anjian_back ? 1.2f : 1f,anjian_back ? 1.2f : 1f, 255, 0, 0,0);
	}

	/**
	 * Left empty; the ray rotation and the detail zoom both advance inside paint instead.
	 */
	@Override
	public void run() {
	}

}
