/*
 * Shows the end-of-round result panel and hands control to the next screen once the player picks a
 * button. Each constructor chooses a layout through B_type: a survival game over with a high-score
 * row, a gamble result, or a cleared or failed level with stars and stat rows. initialize loads
 * images and builds one button per entry of select. run slides the panel in, moves pending money
 * and gems into GameData, updates progress records and saves, and paint draws whatever state run
 * has reached. Touches count only after the tally finishes; a chosen button starts the slide-out,
 * after which run switches module.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.GameRecord;
import com.mibeTo.GameSave;
import com.tencent.webnet.WebNetInterface;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Implements GameSave so the survival high score can be stored and restored; loadfile and
 * writefile handle a single int.
 */
public class GameStage extends com.mibeTo.Module implements GameSave{
	/**
	 * Stars earned on a cleared level, 0 to 3, set in initialize and kept as the level's best in
	 * run.
	 */
	private int starnum;
	Bitmap titlewordbitmap;
	Bitmap percentbitmap;
	
	BigStar[] star;
	Bitmap[] labelbitmap;
	Bitmap[]iconbitmap;
	Bitmap bgbitmap[];
	Bitmap[] pic;
	
	Bitmap[]numbitmap;
	/**
	 * Glyph order for numbitmap: initialize cuts the number strip into chars.length frames, so ':'
	 * (used by the time row) and '-' must sit at these indices in the image.
	 */
	char[] chars={'0', '1', '2', '3', '4', '5',
		'6', '7', '8', '9',':','-'};
	
	Bitmap framebitmap[];
	byte B_type=0;
	static final byte LevelClear=0;
	static final byte LevelFail=1;
	static final byte GameOver=2;
	final byte Select_Next=0;
	final byte Select_Retry=1;
	final byte Select_Menu=2;
	/**
	 * Button kinds, one GameButton each; a value also picks that button's frame in framebitmap.
	 * initwordpic replaces this array before initialize builds the buttons.
	 */
	byte[]select={Select_Retry,Select_Next};
int sinaI = 0;
	
	GameButton[] gButton;
	int width=0;
	int height=0;
	/**
	 * Resting y of the panel, where the slide-in stops.
	 */
	int aimy=(int)(GameSetting.GameScreenHeight/2-30*GameConfig.f_zoom);
	/**
	 * Current panel y; starting at the screen height keeps the panel below view until run moves it
	 * up.
	 */
	int y=GameSetting.GameScreenHeight;
	/**
	 * 0 slides in, 1 rests and tallies, 2 slides out to the map, 3 slides out to replay.
	 */
	byte ModuleState=0;//0进入
	byte WeaponUnlock=-1;
	
	static final byte GambleGameOver=3;
	private int B_yanhuatime;
	private int B_yanhuanum;
	
	private boolean b_first=true;
	private int i_time;
	private int i_gametime=0;
	private int i_highscore;
	private int i_hitrate;
	private int i_def;
	/**
	 * Per-tick movement of the panel: grows by 15 while sliding in, then restarts at 50*f_zoom and
	 * shrinks while sliding out, so the panel first dips and then rises off the top.
	 */
	private int speed;
	private boolean b_save;
	private boolean b_GameWin;
	final byte State_Collet=0;
	final byte State_Hitrate=1;
	final byte State_Defscore=2;
	final byte State_Time=3;
	String shareStr;
	String shareStr2;
static int fenxiang=0;
	byte B_frametime;
	byte[] list={State_Collet,State_Hitrate,State_Defscore,State_Time};
	byte temp_B_MapSelect=0;
	/**
	 * Both tip flags are reset by the level constructor; run does no tally while either is
	 * non-zero.
	 */
	static byte tiplvunlock=0;
	static byte tipweaponunlock=0;
	int i_curlv;
	int i_curlvinlv;
	int i_money;
	int i_gem;
	EffectManager effectManager;
	public GameStage(int i_money){
		B_type=GambleGameOver;
		this.i_money=i_money;
		}
	/**
	 * Survival rows drawn by drawGameOver; slot 3 ends as the old high score and slot 4 as this
	 * run's score.
	 */
	int[] numberdate=new int[5];
	ColorChange colorChange=new ColorChange();
	/**
	 * 0 when there is no new record, 1 while the red channel falls, 2 while it rises.
	 */
	byte B_changecolor=0;
	/**
	 * Survival game over: parDate must have at most five entries or the copy runs past numberdate.
	 */
	public GameStage(int[]parDate){
		B_type=GameOver;
		temp_B_MapSelect=GameData.B_MapSelect;
		GameData.endSurvivalGame();
		for(int i=0;i<parDate.length;i++){
			numberdate[i]=parDate[i];
		}
		// i_highscore is only set by loadfile, so this load must happen before the comparison
		// below.
		GameRecord.loadGame("highscore", this);
		numberdate[4]=i_highscore;
				// Three XORs swap slots 3 and 4: with parDate[3]=120 and a record of 100, slot 3
				// becomes 100 and slot 4 becomes 120. Any fifth parDate value is overwritten.
				numberdate[4]=numberdate[3]^numberdate[4];
				numberdate[3]=numberdate[3]^numberdate[4];
				numberdate[4]=numberdate[3]^numberdate[4];
				// Only a strictly higher score counts as a record: it starts the flashing last row
				// and plays the win tune; a tie plays the lose tune.
				if(i_highscore<numberdate[4]){
					B_changecolor=1;
					i_red=255;
					if(!GameManager.b_GamePause){
					GameMedia.playMusic(R.raw.win, false, true);
					}
				}else{
					if(!GameManager.b_GamePause){
					GameMedia.playMusic(R.raw.lose, false, true);
					}
				}
				// Sets the achievement counter to the new score by first subtracting its current
				// count.
				GameData.addAchnum(GameData.AchID_SCYX, -(GameData.GetAchState(GameData.AchID_SCYX,2)));
				GameData.addAchnum(GameData.AchID_SCYX, numberdate[4]);
				WebNetInterface.UpdateScore(1, numberdate[4]);
	}
	short[] Enemykind;

	
	/**
	 * Level or gamble result; showType becomes B_type, and a negative game time is clamped to 0 so
	 * the time row never shows a minus sign.
	 */
	public GameStage(int showType,short[]kind,int i_money,int i_gem,int i_hitrate,int i_def,int i_gametime){
		temp_B_MapSelect=GameData.B_MapSelect;
		this.i_hitrate=i_hitrate;
		this.i_gametime=i_gametime;
		this.i_gametime=Math.max(0, this.i_gametime);
		this.i_def=i_def;
		this.B_type=(byte) showType;
		Enemykind=kind;
		this.i_money=i_money;
		this.i_gem=i_gem;
		y=GameSetting.GameScreenHeight;
		effectManager=new EffectManager();
		tiplvunlock=0;
		tipweaponunlock=0;
		
		// A failed level shows only the collected and hit-rate rows. This also limits which
		// labelbitmap slots initwordpic loads.
		if(B_type==LevelFail){
			list=new byte[]{State_Collet,State_Hitrate};
		}
		
	}
	private void drawGameOver(Canvas canvas) {
		// Rows start 30*f_zoom above the panel y; each following row sits one label height plus
		// 20*f_zoom lower.
		int giftOFFY=(int) (y-30*GameConfig.f_zoom);
		//标题
		GameLibrary.DrawBitmap(canvas, titlewordbitmap,
				GameSetting.GameScreenWidth/2, y-height/2,
				null, 4, null);
		
		int dis = (int) (labelbitmap[0].getHeight()+20*GameConfig.f_zoom);
		int off=(int) (40*GameConfig.f_zoom);
		Paint paint=new Paint();
		for (int i = 0; i < labelbitmap.length; i++) {
			Bitmap drawIcon = labelbitmap[i];
			
			GameLibrary.DrawBitmap(canvas,drawIcon,
					GameSetting.GameScreenWidth/2+off-(width-40*GameConfig.f_zoom)/2+40*GameConfig.f_zoom,
					i * dis+(giftOFFY-20*GameConfig.f_zoom),
					null, 1, null);
			int drawI = i;
			// iconbitmap holds four images here, so rows past the fourth reuse the last icon.
			if(drawI > iconbitmap.length - 1) {
				drawI = iconbitmap.length - 1;
			}
			Bitmap icon = iconbitmap[drawI];
			GameLibrary.DrawBitmap(canvas,icon,
					GameSetting.GameScreenWidth/2+off-(width-40*GameConfig.f_zoom)/2+40*GameConfig.f_zoom-3,
					i * dis+(giftOFFY-20*GameConfig.f_zoom)+5*GameConfig.f_zoom,
					null, 3, null);
			// Only the last row, the score, gets the flashing filter; the shared paint carries no
			// filter for the rows drawn before it.
			if(i==labelbitmap.length-1){
				
		
				if(B_changecolor!=0){
					// The filter is built before setRed, so each frame shows the red value set on
					// the frame before.
					paint.setColorFilter(new ColorMatrixColorFilter(colorChange.getColorMatrix()));
					colorChange.setRed(i_red);
					if(B_changecolor==1){
						// Red steps by 50 and bounces between 0 and 255: 255, 205 … 5, then -45
						// clamps to 0 and the direction flips.
						i_red-=50;
						if(i_red<0){
							i_red=0;
							B_changecolor=2;
						}
					}else if(B_changecolor==2){
						i_red+=50;
						if(i_red>255){
							i_red=255;
							B_changecolor=1;
						}
					}
				}
			}
			
			// Row i shows numberdate[i], so more than five labels would read past the array.
			GameLibrary.DrawNumber(canvas,numbitmap,
					GameSetting.GameScreenWidth/2+off
					+20*GameConfig.f_zoom
					,i * dis+(giftOFFY-20*GameConfig.f_zoom)
					, chars, numberdate[i]+"",
					paint,(byte)1,0);
		}
	}
	private int i_red;
	private void drawLv(Canvas canvas){
		if (titlewordbitmap!=null&&B_type!=GambleGameOver) {
			GameLibrary.DrawBitmap(canvas, titlewordbitmap,
					GameSetting.GameScreenWidth/2, y-height/2,
					null, 4, null);
		}
		float stateY=y-40*GameConfig.f_zoom;
		
		// Gamble result: two rows with the coin icon, the winnings still to be added and the
		// current money total.
		if(B_type==GambleGameOver){
			int dis = (int) (labelbitmap[0].getHeight()+70*GameConfig.f_zoom);
			
			for(int i=0;i<labelbitmap.length;i++){
				GameLibrary.DrawBitmap(canvas, labelbitmap[i],
						GameSetting.GameScreenWidth/2-(width-80*GameConfig.f_zoom)/2,
				
						stateY-30*GameConfig.f_zoom+i*dis*(B_type==GambleGameOver?1:2),
						null, 1, null);
				GameLibrary.DrawBitmap(canvas, iconbitmap[0],
						GameSetting.GameScreenWidth/2+width/2-25*GameConfig.f_zoom-iconbitmap[0].getWidth(),
				
						stateY-30*GameConfig.f_zoom+i*dis*(B_type==GambleGameOver?1:2)+7*GameConfig.f_zoom,
						null, 6, null);
			}
			int state=4;
			if(B_type==GambleGameOver){
				state=2;
			}
			int value=0;
			for (int i = 0; i < state; i++) {
				// Row 0 shows i_money, which run drains to 0 while crediting GameData, so the two
				// rows count toward each other.
				value=i_money;
				if(B_type==GambleGameOver){
					switch (i) {
					case 1:
						value=GameData.getMoney();
					break;
					}
				}else{
						switch (i) {
						case 1:
							value=i_gem;
						break;
						case 2:
							value=GameData.getMoney();
						break;
						case 3:
							value=GameData.getGem();
						break;
					}
				}
				GameLibrary.DrawNumber(canvas,numbitmap,
						GameSetting.GameScreenWidth/2+width/2-60*GameConfig.f_zoom
						-iconbitmap[0].getWidth(),
						i*dis+(stateY-30*GameConfig.f_zoom), chars,""+value ,
						null,(byte)3,0);
				
			}
			return;
		}
		if(B_type==LevelClear){
			 // Each slot draws its empty frame; revealed stars draw pic[1] on top, scaled about
			 // its centre by the star's current scale, and the matrix is reset so the next star
			 // starts fresh.
			 Matrix matrix=new Matrix();
				for(int i=0;i<star.length;i++){
					GameLibrary.DrawBitmap(canvas, pic[0], 
							star[i].x,
							stateY-pic[0].getHeight()-30*GameConfig.f_zoom,
							null, 4, null);
					if(star[i].B_State>0){
						matrix.setScale(star[i].scale, star[i].scale, pic[1].getWidth()/2, pic[1].getHeight()/2);
						GameLibrary.DrawBitmap(canvas, pic[1], 
								star[i].x,
								stateY-pic[0].getHeight()-30*GameConfig.f_zoom,
								matrix, 4, null);
						matrix.reset();
					}
				}
		}else if(B_type==LevelFail){
			GameLibrary.DrawBitmap(canvas, pic[0],
					GameSetting.GameScreenWidth/2,
					stateY-50*GameConfig.f_zoom,
					null, 4, null);
			// Moves the stat rows 70*f_zoom below the panel y, clear of the lost picture.
			stateY=y+70*GameConfig.f_zoom;
		}
		
		// Row step is one icon height plus 5*f_zoom; each case below advances stateY by its own
		// height.
		int dis = (int) (iconbitmap[0].getHeight()+5*GameConfig.f_zoom);
		
		for(int i=0;i<list.length;i++){
			switch (list[i]) {
			case State_Collet:
				// labelbitmap is indexed by the position in list, while initwordpic stores it by
				// state value. This works only while list keeps the states in their own order
				// starting at State_Collet.
				GameLibrary.DrawBitmap(canvas, labelbitmap[i],
						GameSetting.GameScreenWidth/2-width/2+40*GameConfig.f_zoom,
				
						stateY-30*GameConfig.f_zoom+i*dis*(B_type==GambleGameOver?1:2),
						null, 1, null);
				
				// Two lines: total money, then total gems from GameData, which the tally in run is
				// raising.
				for (int j = 0; j < 2; j++) {
					int value=0;
					Bitmap drawbitmap = null;
					
						drawbitmap=iconbitmap[j];
						switch (j) {
							case 0:
								value=GameData.getMoney();
							break;
							case 1:
								value=GameData.getGem();
							break;
						}
					GameLibrary.DrawBitmap(canvas,drawbitmap,
							GameSetting.GameScreenWidth/2+width/2-iconbitmap[0].getWidth()*2,
							j*dis+(stateY-26*GameConfig.f_zoom),
							null, 1,
							null);
					GameLibrary.DrawNumber(canvas,numbitmap,
							GameSetting.GameScreenWidth/2+width/2-iconbitmap[0].getWidth()*2-5*GameConfig.f_zoom,
							j*dis+(stateY-28*GameConfig.f_zoom), chars,""+value ,
							null,(byte)3,-5);
					
				}
				// Skips past both the money and the gem line.
				stateY+=(dis*2);
				break;
			case State_Hitrate:
				GameLibrary.DrawBitmap(canvas, labelbitmap[i],
						GameSetting.GameScreenWidth/2-width/2+40*GameConfig.f_zoom,
				
						stateY,
						null, 1, null);
				GameLibrary.DrawNumber(canvas,numbitmap,
						GameSetting.GameScreenWidth/2+width/2-iconbitmap[0].getWidth()*2-5*GameConfig.f_zoom,
						stateY, chars,""+i_hitrate,
						null,(byte)3,-5);
				GameLibrary.DrawBitmap(canvas, percentbitmap,
						GameSetting.GameScreenWidth/2+width/2-iconbitmap[0].getWidth()*2,
				
						stateY+5*GameConfig.f_zoom,
						null, 1, null);
				stateY+=percentbitmap.getHeight();
				break;
			case State_Defscore:
				float off=stateY+20*GameConfig.f_zoom;
				Matrix matrix=new Matrix();
				// Shrinks the label to 80% about its bottom-left corner.
				matrix.setScale(0.8f, 0.8f, 0, labelbitmap[i].getHeight());
				
				GameLibrary.DrawBitmap(canvas, labelbitmap[i],
						GameSetting.GameScreenWidth/2-width/2+40*GameConfig.f_zoom,
						off+8*GameConfig.f_zoom,
						matrix, 1, null);
				GameLibrary.DrawNumber(canvas,numbitmap,
						GameSetting.GameScreenWidth/2+width/2-iconbitmap[0].getWidth()*2-5*GameConfig.f_zoom,
						off, chars,""+i_def,
						null,(byte)3,-5);
				GameLibrary.DrawBitmap(canvas, percentbitmap,
						GameSetting.GameScreenWidth/2+width/2-iconbitmap[0].getWidth()*2,
				
						off+5*GameConfig.f_zoom,
						null, 1, null);
				stateY=off+percentbitmap.getHeight();
				break;
			case State_Time:
				// Formats seconds as mm:ss; 125 gives min 2 and sec 5, drawn as 02:05.
				int min=i_gametime/60;
				int sec=i_gametime-min*60;
				String timestring=(min<10?"0"+min:""+min)+":"+(sec<10?"0"+sec:sec);
					GameLibrary.DrawBitmap(canvas, labelbitmap[i],
						GameSetting.GameScreenWidth/2-width/2+40*GameConfig.f_zoom,
						stateY,
						null, 1, null);
					GameLibrary.DrawNumber(canvas,numbitmap,
							GameSetting.GameScreenWidth/2+width/2-iconbitmap[0].getWidth(),
							stateY, chars,timestring,
							null,(byte)3,0);
					break;
			default:
				break;
			}
		}
	}
	/**
	 * Amount moved per tally tick: a tenth plus one from 20 upward, otherwise 1. 250 gives 26 and
	 * 15 gives 1; the step never exceeds src, so counters land exactly on 0.
	 */
	private int getDec(int src){
		return src/10>1?src/10+1:1;
	}
	/**
	 * Counts how many stats fall inside their inclusive range: the first pair tests i_def, the
	 * second i_hitrate, the third i_gametime.
	 */
	private int getResult(int min1,int max1,int min2,int max2,int min3,int max3){
		int result=0;
		if(i_hitrate>=min2&&i_hitrate<=max2){
			result++;
		}
		if(i_def>=min1&&i_def<=max1){
			result++;
		}
		if(i_gametime>=min3&&i_gametime<=max3){
			result++;
		}
		return result;
	}
	@Override
	public void Release() {

	}
	public void initsina(int loadfont,int loadbg){
	 }
	@Override
	public boolean initialize() {
		// The background's size sets width and height, which position every row and button.
		bgbitmap=new Bitmap[1];
		bgbitmap[0]=GameImage.getImage("gameover/bg");
		percentbitmap=GameImage.getImage("gameover/percent");
		numbitmap=GameImage.getAutoSizecutBitmap("gameover/number", chars.length, 1, (byte)0);
		width=bgbitmap[0].getWidth();
		height=bgbitmap[0].getHeight();
		if(B_type==LevelClear){
		pic=GameImage.getNolimitAutoSizeImage("gameover/star");
		star=new BigStar[3];
		int XY=0;
		// Three stars need all of defence 80–100, hit rate 90+, and time from 60 up to the level
		// limit; two need any two of the looser ranges; one needs any one of the low ranges;
		// otherwise starnum stays 0. Hit rate 95, defence 40, time 70 with limit 120 fails the
		// first test but passes two of the second, giving 2.
		if(getResult(80, 100, 90 , 999 , 60 , GameUnit.instance.i_GameTimeLimit)>=3){
			starnum=3;
		}else if(getResult( 51,  100 , 61 , 100 , 39 , GameUnit.instance.i_GameTimeLimit)>=2){
			starnum=2;
		}else if(getResult( 0,    50 ,  0 ,  60 ,  0 , 29)>=1){
			starnum=1;
		}
		// The first starnum stars are marked -1 at scale 0.1, waiting for logicstar; the rest stay
		// as BigStar creates them.
		int start=starnum;
		
		for(int i=0;i<star.length;i++){
			star[i]=new BigStar();
			if(start>0){
				star[i].B_State=-1;
				start--;
				star[i].scale=0.1f;
			}
			// Slots step one star width at a time, starting one width left of the screen centre.
			star[i].x=GameSetting.GameScreenWidth/2-pic[0].getWidth()+XY;
			XY+=pic[0].getWidth();
			star[i].y=(int) (aimy-160*GameConfig.f_zoom);
		}
		if(i_hitrate==100){
			GameData.addAchnum(GameData.AchID_SSS,1);
		}
		if(i_def==100){
			GameData.addAchnum(GameData.AchID_GRJT,1);
		}
		
		GameData.addAchnum(GameData.AchID_ZSXC,starnum);
			}else if(B_type==LevelFail){
				pic=new Bitmap[1];
				pic[0]=GameImage.getImage("gameover/lost");
			}
		// Must run before the buttons are built: it sets select, and gButton's count and layout
		// follow select's length.
		initwordpic();
		i_curlv=GameData.B_selectlv;
		if(B_type==GameOver){
			iconbitmap=new Bitmap[4];
			iconbitmap[0]=GameImage.getImage("function/timeslot2");
			for (int i = 1; i < iconbitmap.length; i++) {
				iconbitmap[i]=GameImage.getImage("function/gameover"+i);
			}
		}else{
			iconbitmap=new Bitmap[2];
			iconbitmap[0]=GameImage.getAutoSizecutBitmap("function/moneyicon", 4, 1, (byte)0)[0];//金币
			iconbitmap[1]=GameImage.getAutoSizecutBitmap("function/gem", 4, 1, (byte)0)[0];//宝石
		}
		
		framebitmap=GameImage.getNolimitAutoSizeImage("button");
		gButton=new GameButton[select.length];
		
		
		int space=(int)(framebitmap[0].getWidth()+30*GameConfig.f_zoom);
		for (int i = 0; i < gButton.length; i++) {
			// Centres the row of buttons: two buttons with spacing s land s/2 left and right of
			// the screen centre.
			gButton[i]=new GameButton(select[i], (int)(GameSetting.GameScreenWidth/2-gButton.length*space/2f+space/2
					+space*i)
					, (int)(y-20*GameConfig.f_zoom),
					framebitmap[0].getWidth(), framebitmap[0].getHeight(),
					5);
		}
		if(!GameManager.b_GamePause){
			if(B_type==LevelClear){
				GameMedia.playMusic(R.raw.win,false,true);
			}else if(B_type==LevelFail){
				GameMedia.playMusic(R.raw.lose,false,true);
			}
		}
		return false;
	}

	@Override
	public void initwordpic() {
		// The title image name ends with the B_type value.
		titlewordbitmap=GameImage.getImage("language/"+GameSetting.Language+"/level"+B_type);
		if(PaopaoApplication.isplayplus){
			new GameWord();
		}
		
		// Cleared and gamble results offer Retry and Next; teaching mode gets one button whose
		// zeroed byte is Select_Next; a survival game over offers Retry and Menu unless
		// isplayplus, which keeps Retry and Next.
		if(B_type!=GameOver&&GameStageWait.B_mode!=GameStageWait.Teach){
			if(B_type==GambleGameOver){
				if(PaopaoApplication.isplayplus){
					select=new byte[]{Select_Retry,Select_Next};
					sinaI = 4;
					initsina(sinaI, fenxiang);
				}else{
					select=new byte[]{Select_Retry,Select_Next};
				}
			}else if(B_type==LevelClear){
				if(PaopaoApplication.isplayplus){
					select=new byte[]{Select_Retry,Select_Next};
					sinaI = 2;
					initsina(sinaI, fenxiang);
				}else{
					select=new byte[]{Select_Retry,Select_Next};
				}
			}
		}else if(GameStageWait.B_mode==GameStageWait.Teach){
			select=new byte[1];
		}else if(!PaopaoApplication.isplayplus){
			select=new byte[]{Select_Retry,Select_Menu};
		}
		// Checked last, so a failed level always gets Retry and Menu, even in teaching mode.
		if(B_type==LevelFail){
			if(PaopaoApplication.isplayplus){
				select=new byte[]{Select_Retry,Select_Menu};
				sinaI = 3;
				initsina(sinaI, fenxiang);
			}else{
			select=new byte[]{Select_Retry,Select_Menu};
			}
		}
		
		if(B_type==GameOver){
			labelbitmap=GameImage.getNolimitAutoSizeImage("language/"+GameSetting.Language+"/gameover/");
		}else if(B_type==GambleGameOver){
			labelbitmap=new Bitmap[2];
			labelbitmap[0]=GameImage.getImage("language/"+GameSetting.Language+"/collect");
			labelbitmap[1]=GameImage.getImage("language/"+GameSetting.Language+"/word2");
		}else{
			// Slots are indexed by state value, so a failed level leaves slots 2 and 3 empty, and
			// drawLv never reads them because list is shorter.
			labelbitmap=new Bitmap[4];
			for (int i = 0; i < list.length; i++) {
				switch (list[i]) {
				case State_Collet:
					labelbitmap[0]=GameImage.getImage("language/"+GameSetting.Language+"/word2");
					break;
				case State_Hitrate:
					labelbitmap[1]=GameImage.getImage("language/"+GameSetting.Language+"/hitrate");
					break;
				case State_Defscore:
						Bitmap[]temp=GameImage.getAutoSizecutBitmap("GameBg/shuzhuang"+GameData.B_shootbaseLv2, 4, 1, (byte)0);
						// The defence label is the frame root[0] currently shows, taken from the
						// shuzhuang strip for the base level.
						int frame=GameUnit.instance.root[0].getFrame();
						labelbitmap[2]=temp[frame];
					break;
				case State_Time:
					labelbitmap[3]=GameImage.getImage("language/"+GameSetting.Language+"/time");
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void loadfile(ObjectInputStream r) throws Exception {
		i_highscore=r.readInt();

	}

	@Override
	public boolean onKeyDown(int arg0, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int arg0, KeyEvent event) {
		boolean flag=false;
		// Back and Menu open the exit prompt and report the key as handled.
		if(arg0==KeyEvent.KEYCODE_BACK||arg0==KeyEvent.KEYCODE_MENU){
			GameMedia.playSound(R.raw.stageon,0);
			GameManager.forbidModule(new GameExitModule(GameExitModule.ExitGame));
			flag=true;
		}
		return flag;
	}
	@Override
	public void onTouchEvent( MotionEvent event) {
		// Touches count only at rest, after the tally has drained both counters and cleared
		// b_first.
		if(ModuleState==1&&i_gem==0&&i_money==0){
			if(!b_first){
				//按键按下
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					int x=(int)event.getX();
					int y=(int)event.getY();
					for (int i = 0; i < gButton.length; i++) {
						// The first button hit wins; the break below stops the search.
						if(gButton[i].getTouch(x, y)){
							//按键的声音效果
							
							GameMedia.playSound(R.raw.stageon,0);
							
							switch (gButton[i].i_index) {
							case Select_Next:
							case Select_Retry:
								
								// Retry after a gamble leaves through the play-again exit instead
								// of sliding out.
								if(gButton[i].i_index==Select_Retry&&(B_type==GambleGameOver)){
								GameManager.forbidModule(new GameExitModule(GameExitModule.PlayAgain));
									return ;
								}else{
									if(gButton[i].i_index == Select_Retry) {
										// States 3 and 2 start the slide-out; run chooses replay
										// or map once the panel is off screen.
										ModuleState = 3;
									} else {
										ModuleState=2;
									}
									
								}
								
								break;
							case Select_Menu:
								GameManager.forbidModule(new GameExitModule(GameExitModule.ReturnMenu));
								break;

							}
							break;
						}
					}
				}
			}
	}

		
	}

	@Override
	public void paint(Canvas canvas) {
			// Dims the game behind with translucent grey before drawing the panel.
			canvas.drawARGB(180, 56, 56, 56);
		GameLibrary.DrawBitmap(canvas, bgbitmap[0],
				GameSetting.GameScreenWidth/2, y,
				null, 4, null);
		if(B_type==GameOver){
			drawGameOver(canvas);
		}else{
			drawLv(canvas);
			if(B_type!=GambleGameOver)effectManager.paint(canvas,true);
		}
		// 按键
		for (int i = 0; i < gButton.length; i++) {
			// A button's kind selects its frame image.
			GameLibrary.DrawBitmap(canvas,framebitmap[select[i]],
					gButton[i].x, gButton[i].y,
					null, gButton[i].anchor, null);
		}
		// Fireworks are advanced here while being drawn; a slot is freed once updatayanhua reports
		// it finished.
		for(int i=0;i<GameYanHua.yanhua.length;i++){
			if(GameYanHua.yanhua[i]!=null){
		GameYanHua.paintyanhua(canvas, GameYanHua.yanhua[i],0xffffff, -1, 4, true);
			}
	if(GameYanHua.yanhua[i]!=null&&GameYanHua.updatayanhua(GameYanHua.yanhua[i])){
		GameYanHua.yanhua[i]=null;
	}
		}
	}
	
	@Override
	public void run() {
		
		if(B_type==LevelClear){
			// Up to ten fireworks at random spots, one each time the counter passes 5, so one
			// every seventh tick.
			if(B_yanhuanum<10){
				if(B_yanhuatime>5){
					B_yanhuanum++;
					GameMedia.playSound(R.raw.shock, 0);
					 
					GameYanHua.addyanhua(-1,60,GameLibrary.getIntRandom(0, GameSetting.GameScreenWidth),
							GameLibrary.getIntRandom(0, GameSetting.GameScreenHeight),
							(int) (30*GameConfig.f_zoom),
							(int) (30*GameConfig.f_zoom),
							20,
							false);
					B_yanhuatime=0;
				}else{
					B_yanhuatime++;
				}
			}
			// Stars and their effects do not advance in gamble mode.
			if(GameStageWait.B_mode!=GameStageWait.Gamble){
				effectManager.logic();
				logicstar();
			}
		}
	if(ModuleState==0){
			// Speed starts at 0 and grows by 15 each tick, so the panel speeds up until it reaches
			// aimy.
			y-=speed;
			speed+=15;
			if(y<aimy){
				y=aimy;
				// Sets the starting speed for the later slide-out.
				speed=(int) (50*GameConfig.f_zoom);
				ModuleState=1;
			}
		}else if(ModuleState==1){
			// A pending weapon unlock switches to a GameTip first and marks that tip as shown.
			if(WeaponUnlock!=-1){
				WeaponUnlock=-1;
				tipweaponunlock=1;
				GameManager.ChangeModule(
						new GameTip(GameTip.WeaponUnlock,GameSetting.GameScreenWidth/2,
								GameSetting.GameScreenHeight/2+20,4));
			}else if(tiplvunlock==0&&tipweaponunlock==0){
						//第一次进入一个值由于是动画, 得等到动画走完.时间到了那个值自动变为0之后,但是只执行一次.
				if(b_first){
					// One-time pass: survival stores a new high score; other modes wait, then
					// tally.
					if(GameStageWait.B_mode==GameStageWait.Survival){
						//刷新历史最高数据
						if(i_highscore<numberdate[4]){
							i_highscore=numberdate[4];
							GameRecord.saveGame("highscore",this);
						}
						b_first=false;
					}else{
						// Waits about one second of ticks before tallying; with a 50 ms sleep time
						// that is 20 ticks. i_time then stops growing, so every later tick moves
						// one step.
						if(i_time*GameConfig.getSleepTime()/1000>=1){
							//每次演完 减去钱的数量.
							if(i_gem>0){
								int dec=getDec(i_gem);
								i_gem-=dec;
								GameData.addgem(dec);
							}
							if(i_money>0){
								int dec=getDec(i_money);
								i_money-=dec;
								GameData.addmoney(dec);
							}
							// The tally sound plays only while something is left to move.
							if(i_gem!=0||i_money!=0){
								GameMedia.playSound(R.raw.result, 0);
							}
						}else{
							i_time++;
						}
						//钱如果走完了 
						if(i_gem==0&&i_money==0){
							// Sets both achievement counters to the current totals by subtracting
							// the old count before adding.
							GameData.addAchnum(GameData.AchID_FYDNCZ,-(GameData.GetAchState(GameData.AchID_FYDNCZ,2)));
							GameData.addAchnum(GameData.AchID_FYDNCZ, GameData.getMoney());
							GameData.addAchnum(GameData.AchID_CHDR,-(GameData.GetAchState(GameData.AchID_CHDR,2)));
							GameData.addAchnum(GameData.AchID_CHDR, GameData.i_htccoin);
							if(GameStageWait.B_mode!=GameStageWait.Survival&&(B_type==LevelClear||B_type==GambleGameOver)){
								
								// RecordData[map][level] keeps the best star count in slot 2 and
								// an unlocked flag in slot 1.
								if(GameData.RecordData[GameData.B_MapSelect][GameData.B_selectlv][2]<starnum){
									GameData.RecordData[GameData.B_MapSelect][GameData.B_selectlv][2]=(short) starnum;
								}
								// Clearing a map's last level unlocks the first level of the next
								// map; clearing the last map sets b_GameWin instead, so the
								// slide-out leads to the story screen.
								if(GameData.B_selectlv==GameData.RecordData[GameData.B_MapSelect].length-1){
									GameMap2.MapID=0;
									GameMap2.MapID_select=GameData.B_MapSelect;
									//整张地图的最后一关, 地图ID增加.然后才解锁下一张地图.
									if(GameData.B_MapSelect<GameData.RecordData.length-1){
										GameData.B_MapSelect++;
										GameData.RecordData[GameData.B_MapSelect][0][1]=1;
									}else{
									
										b_GameWin=true;
									}
								}else {
									
									// Otherwise unlocks the next level on this map.
									if(GameData.RecordData[GameData.B_MapSelect][GameData.B_selectlv+1][1]!=1){
										GameData.RecordData[GameData.B_MapSelect][GameData.B_selectlv+1][1]=1;
									}
									GameMap2.MapID=1;
									GameMap2.MapID_select=GameData.B_MapSelect;
									
								}
								
							}else{
								// Failed levels and survival change no records; only the map
								// screen ids are set.
								GameMap2.MapID=1;
								GameMap2.MapID_select=GameData.B_MapSelect;
							}
							
							b_first=false;	
						}
					}
				}
				if(!b_first){
					// Unlocks at most one pending achievement per tick; input is enabled again
					// only once none remain.
					short id=GameData.GetisAchunlock();
					if(id!=-1){
						GameData.unlockAch(id);
					}else{
						if(!GameManager.getCanTouchKeyDown()){
							GameManager.setCanKeyDown(true);
							GameManager.setCanTouchKeyDown(true);
						}
					}
					
				}
				// Saves game data once, after the tally and records are final.
				if(!b_save&&!b_first){
						GameData saveGameInfo=new GameData();
						saveGameInfo.saveGame();
						b_save=true;
				}
			}
		}else if(ModuleState==2||ModuleState==3){
			// Starts moving down at 50*f_zoom and slows by 15*f_zoom a tick, so the panel dips,
			// then rises until it is a full screen height above the top.
			y+=speed;
			speed-=(15*GameConfig.f_zoom);
			if(y<-GameSetting.GameScreenHeight){
				y=-GameSetting.GameScreenHeight;
				if(b_GameWin){
					GameManager.forbidModule(new GameShowStroy(1));
				}else{
				if(ModuleState==2){
					GameBegin2.gotoGamemap2=true;
					GameManager.ResetToRunModule(new GameBegin2());
				
				}else if(ModuleState==3){
					// Restores the map chosen on entry, because clearing a map's last level may
					// have advanced B_MapSelect.
					GameData.B_MapSelect = temp_B_MapSelect;
					if(GameStageWait.B_mode==GameStageWait.Survival)
						GameData.initSurvivalGame();
					GameManager.ResetToRunModule(new GameMainModule());
				}
				}
				GameMedia.playSound(R.raw.stageon,0);
			}
		}
	
		
		// Buttons are repositioned every tick so they move in and out with the panel.
		for (int i = 0; i < gButton.length; i++) {
		
			gButton[i].y=(int)(y+height/2-30*GameConfig.f_zoom);
		}
	}
	
	@Override
	public void writefile(ObjectOutputStream r) throws Exception {
		r.writeInt(i_highscore);
	}
	
	/**
	 * Reveals stars one after another: a waiting star (-1) starts growing once it is the first or
	 * the star before it is full size (2), adding a burst effect there. A growing star gains 0.2
	 * per tick; from 0.1 it passes 1 after five ticks and is clamped on the next. A star reaching
	 * 2 lets the next one start in the same pass.
	 */
	private void logicstar(){
		if(ModuleState==1){
			for(int i=0;i<star.length;i++){
				if(star[i].B_State==-1){
					if(i==0||(i>0&&star[i-1].B_State==2)){
						star[i].B_State=1;
						effectManager.addStarEffect(null, 2, 2, star[i].x, star[i].y, (int) (60*GameConfig.f_zoom));
					}
				}else if(star[i].B_State==1){
					if(star[i].scale>=1){
						star[i].scale=1;
						star[i].B_State=2;
					}else{
						star[i].scale+=0.2f;
					}
				}
			}
		}
	}
}
