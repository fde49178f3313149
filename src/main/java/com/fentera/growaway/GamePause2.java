/*
 * Pause panel that slides up from the bottom, offers menu icons chosen by the constructor from the
 * pause type and game mode, plus a close button and sound and music mute toggles. run() drives the
 * slide with the frame counter B_Y. B_Y climbs from 1 to B_Ymax and holds there. After the back
 * key or the close button sets it to 11, it climbs to 2*B_Ymax, where the module is dismissed and
 * music resumes. paint() and onTouchEvent() each recompute the same layout from B_Y, so hit
 * rectangles match what is drawn only while both use identical arithmetic.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.Module;

public class GamePause2 extends Module{

	public void Release() {
		
	}

	public boolean initialize() {
		// Static flag that is 1 while a pause panel is open; the exit menu entries and the dismiss
		// step in run() set it back to 0.
		B_Pausestate=1;
		bitmap_bg = new Bitmap[2];
		 bitmap_bg[0] = GameImage.getImage("pause/quan");
		 bitmap_bg[1] = GameImage.getImage("pause/guanbi");
		 
		 
		 bitmap_icon=new Bitmap[4];
		 bitmap_icon[0]=GameImage.getImage("pause/p1");
		 bitmap_icon[1]=GameImage.getImage("pause/p2");
		 bitmap_icon[2]=GameImage.getImage("pause/p4");
		 bitmap_icon[3]=GameImage.getImage("pause/p5");
		 
		 
		 //数字图片
		 bitmap_number = GameImage.getAutoSizecutBitmap("gameover/number",
					numchar.length, 1, (byte) 0);
		 
		 bitmap_option=new Bitmap[3];
		 
		 // Index 0 is the mute overlay drawn over the sound (1) or music (2) button when that
		 // channel is muted.
		 bitmap_option[0] = GameImage.getImage("gamebegin2/option0");
		 bitmap_option[1] = GameImage.getImage("gamebegin2/option1");
		 bitmap_option[2] = GameImage.getImage("gamebegin2/option2");
		 
		 
		return false;
	}
	Bitmap[] bitmap_option;
	Bitmap[] bitmap_bg;
	Bitmap[] bitmap_icon;//图标
	Bitmap [] bitmap_number; 
	/**
	 * bitmap_number is cut into one frame per entry here, and this table goes with the frames to
	 * DrawNumber, so the '-' in the level label needs its entry.
	 */
	final char numchar[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
			':', '-'
			};	
	
	public void initwordpic() {
		
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		boolean return_state=false;
		// Back closes the panel like the close button: B_Y jumps past B_Ymax so run() plays the
		// slide-down, and B_state tells run() to return to the game at the end. Other keys are not
		// consumed.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			B_state=B_ReturnGame;
			B_Y=11;
			GameMedia.playSound(R.raw.stageon, 0);
			return_state = true;
		}
		
		return return_state;
	}

	public void onTouchEvent(MotionEvent event) {
		//在A点下释放，判定是否点中了按钮，并执行
					int ix=(int) event.getX();
					int iy=(int) event.getY();
					// Touches are ignored during the slide; only a fully raised panel takes input.
					if(B_Y == B_Ymax){
						
						// A press only marks the buttons under the finger as pressed, which
						// paint() shows enlarged; the mute toggles, however, flip immediately on
						// press.
						if(event.getAction() == MotionEvent.ACTION_DOWN){
							int iwidth= (int) (bitmap_icon[0].getWidth()+GameConfig.f_zoom*5);
							int bx=(GameSetting.GameScreenWidth-selectMenu.length*iwidth)/2;
							int by=(int) (GameConfig.f_zoomy*250);
							// Unlike paint(), the background height is added here at once, so
							// panely is the panel image's bottom edge; the close button spans from
							// 5/4 to 1/4 of its own height above that edge.
							int panely=GameSetting.GameScreenHeight-(B_Y>B_Ymax? (2*B_Ymax-B_Y) : B_Y )*by/B_Ymax+bitmap_bg[0].getHeight();
							if(Library2.CollisionTest(ix, iy, GameSetting.GameScreenWidth/2-bitmap_bg[1].getWidth()/2, panely - bitmap_bg[1].getHeight()*5/4,
									GameSetting.GameScreenWidth/2+bitmap_bg[1].getWidth()/2, panely - bitmap_bg[1].getHeight()*1/4)){
								anjian_back=true;
							}
							// The icon row starts 12 zoomed pixels below that edge, with columns
							// iwidth apart and centred by bx; e.g. 3 icons 100 wide at f_zoom 1 on
							// a 480 screen give iwidth 105 and bx (480-315)/2 = 82.
							panely+=(int) (GameConfig.f_zoom*12);
							for(int tempi=0;tempi<selectMenu.length;tempi++){
								// selectMenu_type maps a menu id to its icon: RestartGame uses p1,
								// ReturnMap and ReturnMenu use p2, and Help uses p4.
								if(Library2.CollisionTest(ix, iy, bx+iwidth*tempi, panely, bx+iwidth*tempi+bitmap_icon[selectMenu_type[selectMenu[tempi]]].getWidth(), panely+bitmap_icon[selectMenu_type[selectMenu[tempi]]].getHeight())){
									anjian_selectMenu[tempi]=true;
								}
							}
							
							panely+=bitmap_icon[0].getHeight()+(int) (GameConfig.f_zoom*30);
							panely=panely-(int) (5*GameConfig.f_zoom);
							// The toggles are right-aligned: sound sits two option widths plus 16
							// zoomed pixels from the right edge, and music sits one option1 width
							// plus 8 zoomed pixels further right.
							int optionx=GameSetting.GameScreenWidth-bitmap_option[0].getWidth()*2-(int) (16*GameConfig.f_zoom);
							if(Library2.CollisionTest(ix, iy, optionx, panely, optionx+bitmap_option[1].getWidth(), panely+bitmap_option[1].getHeight())){
								
								GameMedia.muteSound(!GameMedia.getSoundmute()); //设置关闭和打开
							}
							optionx+=bitmap_option[1].getWidth()+GameConfig.f_zoom*8;
							if(Library2.CollisionTest(ix, iy, optionx, panely, optionx+bitmap_option[1].getWidth(), panely+bitmap_option[1].getHeight())){
								GameMedia.muteMusic(!GameMedia.getMusicmute());
							}
						}
						else if(event.getAction() == MotionEvent.ACTION_UP){
							// A release fires a button only if the same button was marked on the
							// press and the finger is still inside it; each flag is cleared
							// afterwards whether or not it fired.
							int iwidth= (int) (bitmap_icon[0].getWidth()+GameConfig.f_zoom*5);
							int bx=(GameSetting.GameScreenWidth-selectMenu.length*iwidth)/2;
							int by=(int) (GameConfig.f_zoomy*250);
							int panely=GameSetting.GameScreenHeight-(B_Y>B_Ymax? (2*B_Ymax-B_Y) : B_Y )*by/B_Ymax+bitmap_bg[0].getHeight();
							if(anjian_back&&Library2.CollisionTest(ix, iy, GameSetting.GameScreenWidth/2-bitmap_bg[1].getWidth()/2, panely - bitmap_bg[1].getHeight()*5/4,
									GameSetting.GameScreenWidth/2+bitmap_bg[1].getWidth()/2, panely - bitmap_bg[1].getHeight()*1/4)){
								B_state=B_ReturnGame;
								B_Y=11;
								GameMedia.playSound(R.raw.stageon, 0);
							}
							anjian_back=false;
							panely+=(int) (GameConfig.f_zoom*12);
							for(int tempi=0;tempi<selectMenu.length;tempi++){
								if(anjian_selectMenu[tempi]&&Library2.CollisionTest(ix, iy, bx+iwidth*tempi, panely, bx+iwidth*tempi+bitmap_icon[selectMenu_type[selectMenu[tempi]]].getWidth(), panely+bitmap_icon[selectMenu_type[selectMenu[tempi]]].getHeight())){
									switch(selectMenu[tempi]){
									// The three exit entries clear the pause flag before handing a
									// GameExitModule to GameManager; Help leaves B_Pausestate at
									// 1.
									case B_RestartGame:
										if(PaopaoApplication.isguanggao){
										}
										GameMedia.playSound(R.raw.stageon, 0);
										B_Pausestate=0;
										GameManager.forbidModule(new GameExitModule(GameExitModule.RestartGame));
										break;
									case B_ReturnMap:
										if(PaopaoApplication.isguanggao){
										}
										GameMedia.playSound(R.raw.stageon, 0);
										B_Pausestate=0;
										GameManager.forbidModule(new GameExitModule(GameExitModule.ReturnMap));
										break;
									case B_ReturnMenu:
										if(PaopaoApplication.isguanggao){
										}
										GameMedia.playSound(R.raw.stageon, 0);
										B_Pausestate=0;
										GameManager.forbidModule(new GameExitModule(GameExitModule.ReturnMenu));
										break;
									case B_Help:
										if(PaopaoApplication.isguanggao){
										}
										GameMedia.playSound(R.raw.stageon, 0);
										GameManager.forbidModule(new GameHelp());
										break;
									}
								}
								anjian_selectMenu[tempi]=false;
							}

						}
					}
	}

	public void paint(Canvas canvas) {
		
		if(PaopaoApplication.isguanggao&&B_Y==B_Ymax){
		}
		
		// The whole screen is dimmed at alpha 100, then the area below the panel image is dimmed
		// again at alpha 180.
		Library2.paintzhao(canvas, new Paint(), Color.BLACK, 100, 0, 0, GameSetting.GameScreenWidth, GameSetting.GameScreenHeight);
		int iwidth= (int) (bitmap_icon[0].getWidth()+GameConfig.f_zoom*5);
		int bx=(GameSetting.GameScreenWidth-selectMenu.length*iwidth)/2;
		int by=(int) (GameConfig.f_zoomy*250);
		// The offset rises with B_Y up to B_Ymax and mirrors back down after it: B_Y 5 and 15 both
		// put the panel top by/2 above the bottom, and B_Y 20 puts it at the bottom edge.
		int panely=GameSetting.GameScreenHeight-(B_Y>B_Ymax? (2*B_Ymax-B_Y) : B_Y )*by/B_Ymax;
		
		Library2.drawImage(canvas, bitmap_bg[0], GameSetting.GameScreenWidth/2-bitmap_bg[0].getWidth()/2, panely, 1f, 1f, 180, 0, 0, 0);
		panely+=bitmap_bg[0].getHeight();
		Library2.paintzhao(canvas, new Paint(), Color.BLACK, 180, 0, panely, GameSetting.GameScreenWidth, GameSetting.GameScreenHeight);
		//关闭按钮状态
		 Library2.drawImage(canvas, bitmap_bg[1], GameSetting.GameScreenWidth/2-bitmap_bg[1].getWidth()/2-(anjian_back?(0.1f* bitmap_bg[1].getWidth()):0), panely - bitmap_bg[1].getHeight()*5/4-(anjian_back?(0.1f* bitmap_bg[1].getHeight()):0), anjian_back?1.2f:1.0f, anjian_back?1.2f:1.0f, 255, 0, 0, 0);
		panely+=(int) (GameConfig.f_zoom*12);
		for(int tempi=0;tempi<selectMenu.length;tempi++){
			// A pressed button is drawn at 1.2x and shifted left and up by a tenth of its size,
			// which keeps the enlarged image centred on its normal spot.
			Library2.drawImage(canvas, bitmap_icon[selectMenu_type[selectMenu[tempi]]], bx+iwidth*tempi-(anjian_selectMenu[tempi]?(0.1f* bitmap_icon[selectMenu_type[selectMenu[tempi]]].getWidth()):0), panely-(anjian_selectMenu[tempi]?(0.1f* bitmap_icon[selectMenu_type[selectMenu[tempi]]].getHeight()):0), anjian_selectMenu[tempi]?1.2f:1.0f, anjian_selectMenu[tempi]?1.2f:1.0f, 255, 0, 0, 0);
		}
		
		panely+=bitmap_icon[0].getHeight()+(int) (GameConfig.f_zoom*30);
		int ex=(int) (GameConfig.f_zoom*10);
		
		
		
		if(isguanka){
			// Shows map and level 1-based as "map-level", e.g. B_MapSelect 0 and B_selectlv 4 give
			// "1-5"; the constructor hides it for the mobile pause and Survival mode.
			Library2.DrawNumber(canvas, bitmap_number, ex, panely, bitmap_number[0].getHeight(), 0, numchar,(GameData.B_MapSelect+1)+"-"+(GameData.B_selectlv+1), null, 0);

		}
		panely=panely-(int) (5*GameConfig.f_zoom);
		//声音设置
		int optionx=GameSetting.GameScreenWidth-bitmap_option[0].getWidth()*2-(int) (GameConfig.f_zoom*16);
		 // The plain button is always drawn, and the option0 overlay is added on top when muted;
		 // music follows the same pattern.
		 boolean isClose=GameMedia.getSoundmute();
			canvas.drawBitmap(bitmap_option[1], optionx, panely, null);
			if(isClose){
				canvas.drawBitmap(bitmap_option[0], optionx, panely, null);
			}
		optionx+=bitmap_option[1].getWidth()+GameConfig.f_zoom*8;
		 isClose=GameMedia.getMusicmute();
		
			canvas.drawBitmap(bitmap_option[2], optionx, panely, null);
			if(isClose){
				canvas.drawBitmap(bitmap_option[0], optionx, panely, null);
			}

		
	}

	public void run() {
		// From 1, B_Y reaches B_Ymax in 9 frames and stalls there; from 11, it reaches 2*B_Ymax in
		// 9 frames.
		if(B_Y>0&&B_Y!=B_Ymax){
			B_Y++;
			if(B_Y==B_Ymax*2){
				
				switch(B_state){
				case B_ReturnGame:
					if(PaopaoApplication.isguanggao){
					}
					GameManager.ChangeModule(null);
					B_Pausestate=0;
					GameMedia.resumeMusic();
					break;
				}
			}
		}
	}
	
	static boolean isopenad=false;//是否打开广告状态
	
	/**
	 * Indexed by menu id, giving the bitmap_icon index.
	 */
	byte []selectMenu_type={0,0,1,1,2,3};
	byte []selectMenu={1,2,4};//B_RestartGame,B_ReturnMap,B_Help
	/**
	 * Pressed flags, one per selectMenu entry; the constructor sizes this after selectMenu is
	 * final so the lengths match.
	 */
	boolean []anjian_selectMenu;
	boolean anjian_back=false;
	static byte B_GamePause=0,
				B_MobilePause=1;
				
	static byte B_Pausestate=0;
	
	public GamePause2(byte type){
		B_type=type;
		B_state=-1;
		B_Y=1;
		isguanka=true;
		if(B_type==B_MobilePause){
			selectMenu = new byte[]{B_Help};
			
			isguanka=false;
		}else{
			if(GameStageWait.B_mode==GameStageWait.Gamble){
				selectMenu = new byte[]{B_ReturnMap,B_Help};
			}else if(GameStageWait.B_mode==GameStageWait.Survival){
				selectMenu = new byte[]{B_ReturnMenu,B_Help};
				isguanka=false;
			}
		}
		anjian_selectMenu=new boolean[selectMenu.length];
		for(int tempi=0;tempi<anjian_selectMenu.length;tempi++){
			anjian_selectMenu[tempi]=false;
		}
		
	}
	
	byte B_type=0;//状态，本地和手机
	//状态
	
	byte B_state=-1;
	/**
	 * 1..B_Ymax slides in, B_Ymax holds, and B_Ymax+1..2*B_Ymax slides out.
	 */
	int B_Y=0;
	
	//值
	
	final int B_Ymax=10;
	/**
	 * B_ReturnGame never appears in a menu; it only serves as the B_state that closes the panel.
	 */
	final byte B_ReturnGame=0,
			B_RestartGame=1,
			B_ReturnMap=2,
			B_ReturnMenu=3,
			B_Help=4;
	
	boolean isguanka;
	
	
}
