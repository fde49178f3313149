/*
 * Runs an animated loading screen whose phase is B_state, advanced by run() and drawn by paint().
 * In state 1 run() grows the radius r with rising speed so a ring opens outward, and in state 2 it
 * counts iTime up to 100 while paint() shows a background picture, hopping letters and a progress
 * bar. State 3 grows the ring again over a gradient with a widening hole, and state 4 frees the
 * bitmaps, after which paint() draws nothing. paint() loads its bitmaps lazily and returns early
 * on the frame it loads them, so drawing starts a frame later.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Region;
import android.graphics.Shader;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameMedia;
import com.mibeTo.Loading;

public class LoadingMoudule extends Loading{
	/**
	 * Progress counter for state 2: rises by one each run() tick, is capped at Time and at 100,
	 * and sets the progress bar's fill width in paint().
	 */
	private float iTime;
	/**
	 * Ticks spent at 100%; state 3 starts once waittime * GameConfig.getSleepTime() / 1000 reaches
	 * 1, so a sleep time of 50 needs 20 ticks.
	 */
	private int waittime;
	
	/**
	 * Amount added to r each tick; it grows by 3 per tick so the ring accelerates, and is reset to
	 * 0 at each change of state.
	 */
	int i_speed;
	
	Bitmap loadingbg;
	
	Bitmap[] loadingbitmap;
	Bitmap[] loadingSlotbitmap;
	
	/**
	 * One entry per character of wordString, each paired with the letter bitmap of the same index;
	 * entries stay null until paint() first loads the letters.
	 */
	Word[] word;
	String wordString;
	
	/**
	 * Only starting values; paint() sets both again from the screen and the letter height before
	 * any letter uses them.
	 */
	int i_x = GameSetting.GameScreenWidth/2;
	int i_y = GameSetting.GameScreenHeight/2;
	int index;
	int moveangle;
	int angle = 0;
	int icoke=0;
	int tip=0;
	/**
	 * Current ring radius in pixels, reset to 0 whenever it passes the larger screen side.
	 */
	int r=0;
	PathEffect peffect;

	@Override
	public void Release() {
		
	}

	@Override
	public byte getLoadingState() {
		return B_state;
	}

	@Override
	public boolean initialize() {
		peffect = new CornerPathEffect(50);
		// State 1 starts the opening ring animation on the next run() tick.
		B_state = 1;
		wordString = GameWord.loading[GameWord.useLanguage];
		// Sized to the character count so the letter image can be cut into that many slices.
		word = new Word[wordString.length()];
		return false;
	}
	
	@Override
	public void initwordpic(){
			// Picks a random number with Library2.throwDice(0, 9) and loads the background image
			// under "loading/" with that name.
			tip = Library2.throwDice(0, 9);
			loadingbg = GameImage.getImage("loading/"+tip); 
	}

	/**
	 * Draws a circle of radius r centred on the screen: layer 0 uses the same blue gradient as the
	 * background, other layers use color; nothing is drawn while B_state is 2.
	 */
	private void drawRing(Canvas ns, int layer, int r, int color, int width, Paint.Style style) {
		// 新建画笔
		Paint mPaint = new Paint();
		mPaint.setStyle(style);
		if(B_state !=2){
			
			mPaint.setStrokeWidth(width);
			// 新建路径
			Path mPath = makePath(r);
			
			mPaint.setPathEffect(peffect);
			if(layer == 0){
				// 渐变色
				LinearGradient mShader = new LinearGradient(0, 0, GameSetting.GameScreenWidth, GameSetting.GameScreenHeight, 0xFF06AAEB,
		                0xFFC1E5F3, Shader.TileMode.CLAMP);
				// 设置渐变色
				mPaint.setShader(mShader);
			}else{
				mPaint.setColor(color);
			}
			ns.drawPath(mPath, mPaint);
		}
	}

	private Path makePath(int r) {
		Path mPath = new Path();
		mPath.addCircle(GameSetting.GameScreenWidth/2, GameSetting.GameScreenHeight/2, r, Path.Direction.CCW);
		mPath.close();
		return mPath;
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
			
		}

		/**
		 * In state 2 draws the loading content over a gradient; in every state but 4 then draws
		 * the two rings, and in state 3 first paints the gradient outside a circle of radius r+2
		 * so the area inside it is left as it was.
		 */
		@Override
		public void paint(Canvas canvas) {

			if(B_state != 4){
				if(B_state == 2){//加载界面
					Paint p = new Paint();
					
					LinearGradient mShader = new LinearGradient(0, 0, GameSetting.GameScreenWidth, GameSetting.GameScreenHeight, 0xFF06AAEB,
							0xFFC1E5F3, Shader.TileMode.CLAMP);
					// 设置渐变色
					p.setShader(mShader);
					canvas.drawPaint(p);
					if(word != null){
						if(loadingbg==null){
							GameImage.RemoveAllImage();
							initwordpic();
							// Returns so the rest of this frame is skipped until the new
							// background is loaded.
							return;
						}
						canvas.drawBitmap(loadingbg, GameSetting.GameScreenWidth/2-loadingbg.getWidth()/2, GameSetting.GameScreenHeight-loadingbg.getHeight(), null);
						if (loadingbitmap == null) {
							loadingbitmap = GameImage.getAutoSizecutBitmap("language/" + GameSetting.Language
									+ "/loading", wordString.length(), 1, (byte) 0);
							
							i_x = GameSetting.GameScreenWidth/2;
							i_y = GameSetting.GameScreenHeight-loadingbitmap[0].getHeight();
							for (int i = 0; i < word.length; i++) {
								word[i] = new Word();
								// Centres the row: with 7 letters 30 wide and i_x 240, (7-1)/2 is
								// 3, so x runs from 150 to 330 in steps of 30; with an even count
								// such as 4, (4-1)/2 is 1 by integer division and the row sits
								// half a letter to the right.
								word[i].x = i_x-(word.length-1)/2*loadingbitmap[0].getWidth()+loadingbitmap[0].getWidth()*i + 0;
								word[i].y = i_y;
								word[i].inity = i_y;
							}
							return;
						}else{
							// 前一个字已开始跳动后，下一个字才开始
							for (int i = 0; i < word.length; i++) {
								// A letter starts its hop only once the previous letter's speed
								// has left its initial value, and the break lets just one letter
								// start per frame, so the hops ripple left to right.
								if((word[i].state == 0 && (i == 0 || i > 0 && word[i-1].speed != word[i-1].initspeed))){
									word[i].state = 1;
									break;
								}
							}
							for (int i = 0; i < word.length; i++) {
								if(word[i].state == 1){
									// The offset from the resting y is the speed, which grows by 2
									// each frame; when speed starts below zero the letter rises
									// and falls, and once it passes its rest line it is clamped
									// there, marked 2 and given its initial speed back.
									word[i].y = word[i].inity + word[i].speed;
									word[i].speed+=2;
									if(word[i].y>word[i].inity){
										word[i].y = word[i].inity;
										word[i].state=2;
										word[i].speed = word[i].initspeed;
									}
								}
								GameLibrary.DrawBitmap(canvas, loadingbitmap[i], word[i].x, word[i].y, null, 4, null);
							}
							// 所有字都落回后重新开始
							for (int i = 0; i < word.length; i++) {
								if(word[i].state == 2){
									if(i == word.length-1){
										for (int j = 0; j < word.length; j++) {
											word[j].state = 0;
										}
									}
								}else{
									break;
								}
							}
						}
						
					}else{
						p.setTextSize(20);
						canvas.drawText(wordString, GameSetting.GameScreenWidth / 2, GameSetting.GameScreenHeight / 2, p);
					}
					
					// The slot image is cut in two: slice 0 is the bar frame, slice 1 the fill.
					if(loadingSlotbitmap == null){
						loadingSlotbitmap = GameImage.getAutoSizecutBitmap("loadingslot", 1,2, (byte) 1);
						return;
					}else{
						// Puts the bar above the letter row by the letter height, the slot height
						// and a gap of 10 scaled by GameConfig.f_zoom.
						int iy = (int) (loadingbitmap[0].getHeight() + loadingSlotbitmap[0].getHeight()+ 10f * GameConfig.f_zoom);
						GameLibrary.DrawBitmap(canvas, loadingSlotbitmap[0], GameSetting.GameScreenWidth>>1, GameSetting.GameScreenHeight-iy, null, 4 , null);
						// Fill width comes from GameLibrary.getPercent with iTime, the fill slice
						// width and 100; the clip below then shows the fill only from the bar's
						// left edge up to that width.
						int fillLoading = (int) GameLibrary.getPercent(iTime, loadingSlotbitmap[1].getWidth(),100);
						
						canvas.clipRect((GameSetting.GameScreenWidth>>1)-loadingSlotbitmap[1].getWidth()/2, GameSetting.GameScreenHeight-iy-loadingSlotbitmap[1].getHeight()/2, (GameSetting.GameScreenWidth>>1)-loadingSlotbitmap[1].getWidth()/2+fillLoading, GameSetting.GameScreenHeight-iy+loadingSlotbitmap[1].getHeight()/2);
						GameLibrary.DrawBitmap(canvas, loadingSlotbitmap[1], GameSetting.GameScreenWidth>>1, GameSetting.GameScreenHeight-iy, null, 4 , null);
					}
				}
				// save/restore keeps the DIFFERENCE clip of state 3 from hiding the rings drawn
				// afterwards.
				canvas.save();
				
				if(B_state == 3){
					canvas.clipPath(makePath(r+2), Region.Op.DIFFERENCE);
					
					Paint p = new Paint();
					LinearGradient mShader = new LinearGradient(0, 0, GameSetting.GameScreenWidth, GameSetting.GameScreenHeight, 0xFF06AAEB,
							0xFFC1E5F3, Shader.TileMode.CLAMP);
					// 设置渐变色
					p.setShader(mShader);
					canvas.drawPaint(p);
				}
				canvas.restore();
				
				// In state 3 the inner ring is a 40-wide stroke at the hole's edge; in other
				// states it is a filled disc; the outer ring sits 16 or 10 pixels further out.
				drawRing(canvas, 0, r, Color.rgb(129, 207, 238), 40,B_state == 3?Paint.Style.STROKE:Paint.Style.FILL);
				drawRing(canvas, 1, r+(B_state==3?16:10), Color.rgb(129, 207, 238), 20,Paint.Style.STROKE);
			}
			
		}

	@Override
	public void run() {
		
		// The larger screen side, used as the radius at which a growing ring counts as covering
		// the screen.
		int maxSize;
		if(GameSetting.GameScreenWidth > GameSetting.GameScreenHeight){
			maxSize = GameSetting.GameScreenWidth;
		}else{
			maxSize = GameSetting.GameScreenHeight;
		}
		
		moveangle+=5;
		if(moveangle>360){
			moveangle-=360;
		}
		switch (B_state) {
			case 0:
				break;
			case 1:
				// Music stays paused for each tick the ring is opening.
				GameMedia.pauseMusic();
				r += i_speed;
				i_speed+=3;
				if(r>maxSize){
					r = maxSize;
					B_state = 2;
					r = 0;
					i_speed=0;
				}
				break;
			case 2:
				iTime += 1;
				// Time is inherited from Loading, so progress never runs ahead of it.
				if (iTime > Time) {
					iTime = Time;
				}
				if (iTime >= 100) {
					iTime = 100;
					if (waittime * GameConfig.getSleepTime() / 1000 >= 1) {
						B_state =3;
						waittime = 0;
						iTime = 0;
						// Clears Time too, so a later loading pass starts its progress from zero.
						Time = 0;
					} else {
						waittime++;
					}
				}
				break;
			case 3:
				r += i_speed;
				i_speed+=3;
				if(r>maxSize){
					r = maxSize;
					B_state = 4;
					r = 0;
					i_speed=0;
					// Frees the three image sets and nulls the fields, so a later paint() in state
					// 2 would load them again.
					GameImage.delImageArray(loadingbitmap);
					GameImage.delImage(loadingbg);
					GameImage.delImageArray(loadingSlotbitmap);
					
					loadingbitmap = null;
					loadingbg = null;
					loadingSlotbitmap = null;
				}
				break;
		}
	}

	public void reset() {
		
	}

	@Override
	public byte release() {
		return 0;
	}
}
