/*
 * Shows the achievement screen: a grid of cups, one per entry in Achievement, with unlocked ones
 * in full colour and locked ones blacked out, plus a back button. initialize must run before paint
 * or touch handling, since it loads every bitmap, reads each unlock state from GameData and builds
 * one GameButton per entry in rows of four. Tapping a cup sets index to 1, which opens a centred
 * detail popup whose text goes into textBox. The back button or back key first closes an open
 * popup, then leaves through GameManager.ChangeModule(null) and resets GameMap2 flags.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.TextBox;

public class Gamechengjiu extends com.mibeTo.Module { 
	/**
	 * Index 0 is the panel tiled across the width and index 1 is a row strip drawn three times;
	 * both heights also set the button layout in initialize.
	 */
	Bitmap[] bitmap_bg;
	Bitmap[] cupBitmap,iconbitmap;
	Bitmap bitmap_button,sidaiBitmap,tipBitmap;
	GameButton[] gameButton;
	// {成就编号, 解锁状态}
	short[][] Achievement ;
	/**
	 * 0 means only the grid is shown and 1 means the detail popup is open; while it is 1, taps on
	 * cups are ignored and the back button closes the popup.
	 */
	int index=0;
	Bitmap[] wordbitmap;
	TextBox textBox;
	
	public Gamechengjiu() {		
		 // Twelve entries whose state column starts locked; initialize cuts the list to ten unless
		 // GameSetting.MODE_HTC is set, then refills every state.
		 Achievement = new short[][]{
				{0,0},{1,0},{2,0},{3,0},{4,0},{5,0},{6,0},{7,0},{8,0},
				{9,0},{10,0},{11,0},
				};		
	}
	private void draw(Canvas g, int x, int y) {			
		// The loop runs width / tileWidth + 1 times, so a partial tile covers the remainder: an
		// 800 px screen with 300 px tiles draws 3 tiles, spanning 900 px.
		for (int i = 0; i <= GameSetting.GameScreenWidth / bitmap_bg[0].getWidth(); i++) {
			GameLibrary.DrawBitmap(g, bitmap_bg[0], x + i * bitmap_bg[0].getWidth(), y, null,0,null);	
		}
		// This top edge of the first strip vertically centres the three strips inside the panel,
		// 35*zoom down; initialize repeats the formula to place the buttons.
		int space = (int)(y + 35*GameConfig.f_zoom + (bitmap_bg[0].getHeight()-bitmap_bg[1].getHeight()*3)/2);
		for (int i = 0; i < 3; i++) {
			GameLibrary.DrawBitmap(g, bitmap_bg[1], x, bitmap_bg[1].getHeight()*i + space, null,0,null);
		}
		
		
		ColorChange colorChange=new ColorChange();
		Paint paint = new Paint();
		int off=0;
		
		for (int i = 0; i < gameButton.length; i++) {			
			
			off=0;
			// The two special IDs use the second cup image, and instead of an icon they get the
			// last word image drawn on the cup.
			if(Achievement[i][0]==GameData.AchID_CHDR||Achievement[i][0]==GameData.AchID_SCDR){
				off=1;
			}
			
			// 未解锁的成就画成黑色
			if(Achievement[i][1]==0){
				colorChange.setBrightness(-255);
				paint.setColorFilter(new ColorMatrixColorFilter(colorChange.getColorMatrix()));
			
				}else{
					// Unlocked cups clear the filter that an earlier locked cup set on the shared
					// paint, so they draw in their own colours.
					paint.reset();
				}
				if(Achievement[i][0]!=GameData.AchID_CHDR&&Achievement[i][0]!=GameData.AchID_SCDR){				
					GameLibrary.DrawBitmap(g, cupBitmap[off],gameButton[i].x, gameButton[i].y,null,5, paint);
					GameLibrary.DrawBitmap(g, iconbitmap[Achievement[i][0]],  gameButton[i].x+(GameConfig.f_zoom*5), gameButton[i].y-(GameConfig.f_zoom * 26), null, 5, paint);
					
				}else{					
					GameLibrary.DrawBitmap(g, cupBitmap[off],gameButton[i].x, gameButton[i].y,null,5, paint);
					GameLibrary.DrawBitmap(g, wordbitmap[wordbitmap.length-1],gameButton[i].x-(GameConfig.f_zoom * 2), gameButton[i].y+(GameConfig.f_zoom * 30),null,5,null);
				}
			
				// The label is looked up by achievement ID, so the word images must be stored in
				// ID order.
				GameLibrary.DrawBitmap(g, wordbitmap[Achievement[i][0]],gameButton[i].x , gameButton[i].y+ cupBitmap[0].getHeight()-(GameConfig.f_zoom * 10),null,5,null);
		}
	}

	@Override
	public void Release() {
		textBox = null;
		GameImage.delImageArray(bitmap_bg);
		bitmap_bg = null;
		GameImage.delImage(sidaiBitmap);
		sidaiBitmap = null;
		GameImage.delImageArray(cupBitmap);
		GameImage.delImageArray(iconbitmap);
		cupBitmap = iconbitmap = null;
		gameButton = null;
		GameImage.delImageArray(wordbitmap);
		wordbitmap = null;

	}

	@Override
	public boolean initialize() {	
		textBox = new TextBox();
		textBox.setTextSize((int)(26*GameConfig.f_zoom));
		textBox.setDefaultColor(Color.WHITE);
		textBox.setString(" ");
		// The width leaves 40*zoom on each side, which matches the x where paint draws the text.
		textBox.setBoxSize(GameSetting.GameScreenWidth-(int)(80*GameConfig.f_zoom), 80);
		
		index = 0;
		
		bitmap_button = GameImage.getImage("back");
		bitmap_bg = GameImage.getNolimitAutoSizeImage("achievement/bg");
		sidaiBitmap = GameImage.getImage("achievement/sidai");
		tipBitmap = GameImage.getImage("shop/tip");
		anjian_back = false;
		
		cupBitmap=GameImage.getNolimitAutoSizeImage("achievement/cup");
		iconbitmap=GameImage.getNolimitAutoSizeImage("achievement/cj_");
		if(!GameSetting.MODE_HTC){
		Achievement = new short[][]{
				{0,0},{1,0},{2,0},{3,0},{4,0},{5,0},{6,0},{7,0},{8,0},{9,0},
				};}
		for(int i=0;i<Achievement.length;i++){
			// States are read again each time the screen opens, so achievements unlocked since the
			// last visit appear lit.
			Achievement[i][1]= GameData.GetAchState(Achievement[i][0], 1);
		}		
		
		gameButton = new GameButton[Achievement.length];
		int off = (GameSetting.GameScreenHeight >> 1) - (bitmap_bg[0].getHeight()>>1);
		// Each column step is a quarter of the strip width after a 70*zoom left margin; with a 600
		// px strip at zoom 1 the step is 132, so columns start at x = 70, 202, 334 and 466.
		int len = (int)((bitmap_bg[1].getWidth()-70.0f*GameConfig.f_zoom)/4.0f);	
		int maxy = (int)(off + 35*GameConfig.f_zoom + (bitmap_bg[0].getHeight()-bitmap_bg[1].getHeight()*3)/2 + 30*GameConfig.f_zoom );
	    // 每行4个
	    for(int i=0;i<gameButton.length;i++){
	    int x = (int)(70.0f*GameConfig.f_zoom) + len * (i%4); 
	    // Row i/4 moves down by one strip height, so button 5 sits in row 1, column 1; twelve
	    // buttons fill the three strips drawn by draw.
	    int y =maxy + (i/4) * (bitmap_bg[1].getHeight()); 
	    gameButton[i]=new GameButton(Achievement[i][0],x,y , cupBitmap[0].getWidth(),cupBitmap[0].getHeight(),5);
	    }
		
		initwordpic();
		return false;
	}

	@Override
	public void initwordpic() {
        String str= "language/" + GameSetting.Language + "/achievement/word";
        // English loads 10 word images and other languages 13; the label index comes from the
        // achievement ID.
        if(GameSetting.Language.equals("en")){
        wordbitmap = GameImage.getAutoSizecutBitmap(str, 1, 10, (byte) 1);
        }else{
        wordbitmap = GameImage.getAutoSizecutBitmap(str, 1, 13, (byte) 1);	
        }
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
		boolean isHandled = true;
		// The back key leaves the screen at once, even while the popup is open.
		if ( keyCode == KeyEvent.KEYCODE_BACK) {
			GameMedia.playSound(R.raw.stageon, 0);
			GameManager.ChangeModule(null);
			GameMap2.isloading=0;
			GameMap2.huahua=true;
		} 

		else {
			isHandled = false;
		}
		return isHandled;
	}
	private MotionEvent keyevent;
	boolean anjian_back = false;
	@Override
	public void onTouchEvent(MotionEvent e) {
		int x = (int)e.getX();
		int y = (int)e.getY();
		if(e.getAction()==MotionEvent.ACTION_DOWN){
			// The back button's hit box sits at the bottom-left, starting 18*zoom from the left
			// edge; a press arms it here, and it only fires if the release also lands inside.
			if(Library2.CollisionTest(x, y, (int)(18*GameConfig.f_zoom), GameSetting.GameScreenHeight-bitmap_button.getHeight(), (int)(18*GameConfig.f_zoom)+bitmap_button.getWidth(), GameSetting.GameScreenHeight-bitmap_button.getHeight()+bitmap_button.getHeight())){
				anjian_back  = true;
			}
		}else if(e.getAction()==MotionEvent.ACTION_UP){
			if(anjian_back&&Library2.CollisionTest(x, y, (int)(18*GameConfig.f_zoom), GameSetting.GameScreenHeight-bitmap_button.getHeight(), (int)(18*GameConfig.f_zoom)+bitmap_button.getWidth(), GameSetting.GameScreenHeight-bitmap_button.getHeight()+bitmap_button.getHeight())){
				// An open popup is closed instead of leaving the screen.
				if(index==1){
					index=0;
				}else{
					GameMedia.playSound(R.raw.stageon, 0);
					GameManager.ChangeModule(null);
					GameMap2.isloading=0;
					GameMap2.huahua=true;	
				}
			}
			anjian_back = false;
		}
		
		if(index==1)return;
		// Action 1 is ACTION_UP, so a cup responds on release.
		if (e.getAction() == 1) {				
			
			for(int i=0;i<gameButton.length;i++){
				
				if(gameButton[i].getTouch(x, y)){
					
					GameWord gameWord=new GameWord();
					
					String str=GameData.getAchWord(gameButton[i].i_index, gameWord.AchWord[GameWord.useLanguage], 1);
					int state=GameData.GetAchState(gameButton[i].i_index,1);
					// The text is the achievement description followed by the lock label for the
					// state, which is read again from GameData, in parentheses.
					str=str+"("+gameWord.AchLock[GameWord.useLanguage][state]+")";

					int wid=GameConfig.GameScreen_Width * 3 / 4;
					
					int positionx=i%4 < 2 ? gameButton[i].x : GameSetting.GameScreenWidth-GameConfig.GameScreen_Width * 3 / 4 - (GameSetting.GameScreenWidth - gameButton[i].x);
					
					positionx=positionx<=0 ? 0 : positionx;
					
					if(positionx + wid > GameSetting.GameScreenWidth){					
						positionx=GameSetting.GameScreenWidth-GameConfig.GameScreen_Width * 3 / 4;
					}
					
							GameMedia.playSound(R.raw.stageon, 0);
							// Only the first cup under the touch opens the popup, because of the
							// break.
							index=1;
							textBox.setString(str);
							break;
				}
				
				}
		
			
			
		}
	}

	@Override
	public void paint(Canvas g) {
		Paint paint = new Paint();	
		draw(g, (GameSetting.GameScreenWidth >> 1)
				- (bitmap_bg[1].getWidth()>>1),
				(GameSetting.GameScreenHeight >> 1)
						- (bitmap_bg[0].getHeight()>>1));
		
		
		if (index==1){//屏幕中间弹出成就详情
			// A translucent black layer dims the whole screen behind the popup.
			Library2.paintzhao(g,paint,Color.BLACK,100,0,0,GameSetting.GameScreenWidth,GameSetting.GameScreenHeight);
			int y = (int)((GameSetting.GameScreenHeight/2 - 220 * GameConfig.f_zoom));
			// The cup is drawn at 2.5x scale and centred by subtracting half its scaled width.
			int x = (int)(GameSetting.GameScreenWidth/2 - cupBitmap[0].getWidth() * 2.5f / 2f);
			Library2.drawImage(g, cupBitmap[0], x, y, 2.5f,2.5f,255,0,0,0);
		
			int h=textBox.height()+25;
			y = (int)(y + cupBitmap[0].getHeight() * 2.5f + 30*GameConfig.f_zoom);
			// The frame is at least 64*zoom tall: at zoom 1 with 30 px of text, h is 55, the frame
			// is 64, and the text is pushed down by (64-55)/2 = 4.
			int boxh = (int)Math.max(64*GameConfig.f_zoom, h);
			paint.reset();
			GameLibrary.paintUI(g, tipBitmap, GameSetting.GameScreenWidth/2, y+boxh/2, GameSetting.GameScreenWidth - (int)(40*GameConfig.f_zoom), boxh+20, 4, 0, paint);
			
			g.drawBitmap(sidaiBitmap, GameSetting.GameScreenWidth/2 - sidaiBitmap.getWidth()/2,
					y-(int)(50*GameConfig.f_zoom), null);
			
			// 文字在框内垂直居中
			textBox.paintText(g, (int)(40*GameConfig.f_zoom), (h != boxh ? (boxh - h)/2 : 0) + y + 10);
			
		}
		
		// While anjian_back is set, the button is drawn at 1.2x and shifted up and left by a tenth
		// of its size, as press feedback.
		Library2.drawImage(g, bitmap_button,18*GameConfig.f_zoom-(anjian_back? bitmap_button.getWidth()*0.1f : 0), GameSetting.GameScreenHeight-bitmap_button.getHeight()-(anjian_back? bitmap_button.getHeight()*0.1f : 0), anjian_back? 1.2f : 1, anjian_back? 1.2f : 1, 255, 0, 0, 0);
	}

}
