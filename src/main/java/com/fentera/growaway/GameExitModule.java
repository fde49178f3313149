/*
 * Shows a modal yes/no panel whose Type selects the prompt images and what yes does. initialize
 * loads images through initwordpic and sizes the panel and two buttons from them; paint draws
 * everything shifted by movey; run animates movey each frame and acts once on the touch that
 * onTouchEvent stored. showstate is 1 while sliding in, 2 at rest, 3 while sliding out, after
 * which the module is removed.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.MainActivity;
import com.tencent.webnet.PreSMSReturn;
import com.tencent.webnet.WebNetInterface;

public class GameExitModule extends com.mibeTo.Module {

	static final byte ExitGame = 0;
	static final byte ReturnMenu = 1;
	static final byte EnterTraining = 2;
	static final byte EnterGamble = 3;
	static final byte PlayAgain = 4;
	static final byte ReturnMap = 5;
    static final byte sina1=6;
    static final byte sina2=7;
    static final byte sina3=8;
    static final byte RestartGame = 9;
    static final byte buyweizi1=10;
    static final byte buyweizi2=11;
    static final byte nogems = 12;
    static final byte zhengban = 13;
    /**
     * Static index into weizijiage for the gem price and into B_kaiequitem for the slot the buy
     * types unlock; it must be set before this dialog is painted or confirmed.
     */
    static int weiziindex = 0;
    static int sinaimg = 0;
    static String sinaimgname="";
	static String sinatext="";
	Bitmap bitmap = GameImage.getImage("shop/tip");//背景
    Bitmap bitmaptip1 = GameImage.getImage("shop/tip1");//文字背景
	/**
	 * Gamble prices as text, picked by GameStageWait.B_gamblemode; run parses the same entry that
	 * paint shows, so the charged amount matches the drawn one.
	 */
	String[] stringmoney = {"100","300","500"};
	Bitmap[] bitmapword;//文字的图片
	Bitmap[] numbitmap;
	/**
	 * movey starts one screen height down, so the panel enters from below and run slides it up to
	 * 0.
	 */
	int y, width, height, movey = GameSetting.GameScreenHeight;
	byte Type = 0, showstate = 0;
	GameButton[] gButton;
	private Bitmap[] iconbitmap;
	private int speed = 50;
	char[] chars = {'0','1','2','3','4','5','6','7','8','9','/','-','+','*',':'};
	MotionEvent event;
	/**
	 * Set after a billing request; while true, onTouchEvent ignores input and paint covers the
	 * screen with a loading box.
	 */
	boolean suo=false;
	private int i_frame;
	private int B_frametime;
	int[] weizijiage = {0,5,40};
	public GameExitModule(int iType) {
		Type = (byte)iType;
		suo=false;
	}

	public void Release() {

		for (int i = 0; i < bitmapword.length; i++)
			GameImage.delImage(bitmapword[i]);
		bitmapword = null;
		GameManager.LockKeyDown(4, 1);
	}
	public boolean initialize() {
		// Must run first, since every size below is read from bitmapword.
		initwordpic();
		numbitmap = GameImage.getAutoSizecutBitmap("item/num1", chars.length, 1,(byte)0);
		if(Type == EnterGamble||Type == PlayAgain)
			iconbitmap = GameImage.getAutoSizecutBitmap("function/moneyicon", 4, 1,(byte)0);
		else if(Type==buyweizi1||Type==buyweizi2)
			iconbitmap = GameImage.getAutoSizecutBitmap("function/gem", 4, 1,(byte)0);
		width = (int)(bitmapword[0].getWidth() + 90 * GameConfig.f_zoom);
		// Types with a cost line reserve room for both text rows; afterwards the panel is at least
		// 190 zoomed pixels tall and three quarters of the screen wide.
		if(Type==buyweizi1||Type == buyweizi2||Type == EnterGamble||Type == PlayAgain)
			height = (int)(bitmapword[0].getHeight() + bitmapword[1].getHeight() + 140 * GameConfig.f_zoom);
		else
			height = (int)(bitmapword[0].getHeight() + 40 * GameConfig.f_zoom);
		if(Type== PlayAgain)
			width *= 2;
		height = (int) Math.max(190 * GameConfig.f_zoom, height);
		width = Math.max(GameSetting.GameScreenWidth * 3 / 4, width);
		y = GameSetting.GameScreenHeight / 2;
		float[] fAnchor = GameLibrary.getAnchor(width, height, 4);
		y += fAnchor[1];
		gButton = new GameButton[2];
		// Buttons are spaced by the no image's width plus 25 zoomed pixels and centred: with a
		// 480-wide screen and dx 100 they sit at x 190 and 290, bottom-centre anchored three
		// quarters of the panel height below y.
		int dx = (int) (bitmapword[bitmapword.length - 1].getWidth() + 25 * GameConfig.f_zoom);
		for (int i = 0; i < gButton.length; i++)
			gButton[i] = new GameButton(i, GameSetting.GameScreenWidth / 2 - dx / 2 + dx * i, y + (height * 3) / 4, bitmapword[bitmapword.length - 1].getWidth(), bitmapword[bitmapword.length - 1].getHeight(), 6);
		GameManager.LockKeyDown(4, 0);
		GameManager.setCanTouchKeyDown(false);
		showstate = 1;
		return false;
	}
	
	public void initwordpic() {
		// The last two entries are always the yes and no images, which the buttons and paint rely
		// on; the four-entry types keep a second text line at index 1.
		String[] strings = new String[Type==buyweizi1||Type==buyweizi2?4:3];
		strings[0] = "language/" + GameSetting.Language
				+ ((Type == ReturnMenu) ? "/returnmenu" : ((Type == EnterTraining) ? "/skip"
						: "/exit"));
		strings[1] = "yes";
		strings[2] = "no";
		if(Type==sina1)
			strings[0] = "language/" + GameSetting.Language+"/playplus/siantishi";
		if(Type==sina2)
			strings[0] = "language/" + GameSetting.Language+"/playplus/siantishi2";
		if(Type==sina3)
			strings[0] = "language/" + GameSetting.Language+"/playplus/siantishi3";
		if(Type==RestartGame)
			strings[0] = "language/" + GameSetting.Language+"/restart";
        if(Type==ReturnMap)
        	strings[0] = "language/" + GameSetting.Language+"/returnmap";
		if (Type == EnterGamble || Type == PlayAgain) {
			strings = new String[4];
			strings[0] = "language/" + GameSetting.Language+"/gamble/"+((Type == EnterGamble)?(GameSetting.MODE_HTC?"word0_HTC":"word0"):"word1");
			strings[1] = "language/" + GameSetting.Language+"/gamble/word2";
			strings[2] = "yes";
			strings[3] = "no";
		}
		if(Type==buyweizi1)
			strings = new String[]{"language/" + GameSetting.Language + "/kaiqi0","language/" + GameSetting.Language + "/cost","yes","no"};
		if(Type==buyweizi2)
			strings = new String[]{"language/" + GameSetting.Language + "/kaiqi1","language/" + GameSetting.Language + "/cost","yes","no"};
		if(Type==nogems)
			strings = new String[]{"language/" + GameSetting.Language + "/gem2","yes","no"};
		if(Type==zhengban)
			if(Main.lll==2)
				strings = new String[]{"language/" + GameSetting.Language + "/zhengban2","yes","no"};
			else
				strings = new String[]{"language/" + GameSetting.Language + "/zhengban","yes","no"};
		
		bitmapword = new Bitmap[strings.length];
		for (int i = 0; i < bitmapword.length; i++)
			bitmapword[i] = GameImage.getImage(strings[i]);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	public void onTouchEvent(MotionEvent iEvent) {
		if(suo)
			return ;
		// The event is kept for any action, not only a press, and run handles it on its next
		// frame.
		event = iEvent;
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (this.event.getAction() == MotionEvent.ACTION_DOWN) {
			for (GameButton button : gButton) {
				if (button.getTouch(x, y)) {
					GameMedia.playSound(R.raw.stageon, 0);
					if (button.i_index == 0) {
						// Yes on RestartGame restarts here at once: Teach mode reinitialises the
						// game data, other modes except Survival reload the saved GameData, then a
						// new GameMainModule runs.
						if((Type != sina3) &&(Type != sina2) &&(Type != sina1) &&Type == RestartGame){
							if(GameStageWait.B_mode==GameStageWait.Teach){
								GamePause2.B_Pausestate = 0;
								GameData.initGame();
								GameManager.ResetToRunModule(new GameMainModule());
							}else if(GameStageWait.B_mode!=GameStageWait.Survival){
								GameData data = new GameData();
								data.loadGame();
							}
							GamePause2.B_Pausestate = 0;
							GameManager.ResetToRunModule(new GameMainModule());	
						}
						Main.Dlgshow=true;
					}
				} 
			}
		}
	}

	public void paint(Canvas g) {
		// Drawing up to the matching translate moves with the slide; the loading overlay comes
		// after it so it stays fixed.
		g.translate(0, movey);
		g.drawARGB(230, 56, 56, 56);

		GameLibrary.paintUI(g, bitmap, GameSetting.GameScreenWidth / 2, y, width,
				height, 4, 0, null);
		if(Type==buyweizi1||Type == buyweizi2||Type == EnterGamble||Type == PlayAgain){
			// Only the text rows before yes and no are drawn here, at y-y1 and y+y1: with y 400
			// and y1 50, the prompt row sits at 350 and the cost row at 450.
			int y1=(int) (bitmapword[1].getHeight()+10*GameConfig.f_zoom);
			for (int i = 0; i < bitmapword.length- 2; i++) 
			{
				GameLibrary.paintUI(g, bitmaptip1,
						GameSetting.GameScreenWidth / 2, y-y1 + y1*2*i,
						(int) (width - 40 * GameConfig.f_zoom), (int) (bitmapword[i]
								.getHeight()+ 20 * GameConfig.f_zoomy), 4, 0, null);
				if(i==1){
					int j=GameSetting.GameScreenWidth / 2-bitmapword[i-1].getWidth() / 2;
					// The cost label starts at the prompt image's left edge (anchor 7), and the
					// price digits and an animated icon follow it.
					GameLibrary.DrawBitmap(g, bitmapword[i], GameSetting.GameScreenWidth / 2-bitmapword[i-1].getWidth() / 2, y-y1 + y1*2*i, null, 7,null);
					String t;
					if(Type == EnterGamble||Type == PlayAgain)
					{
						int x=(int) (j+bitmapword[i].getWidth()+5*GameConfig.f_zoom);
						t = stringmoney[GameStageWait.B_gamblemode];
						GameLibrary.DrawNumber(g, numbitmap, x, y-y1 + y1*2*i, chars, t, null, (byte) 7, 0);
						// Digits are taken as equal width, so the icon goes after t.length() digit
						// widths, three for "300".
						GameLibrary.DrawBitmap(g, iconbitmap[i_frame], x+numbitmap[0].getWidth()*(t.length())+5*GameConfig.f_zoom, y-y1 + y1*2*i, null, 7,null);
					}
					else
					{
						int x=(int) (j+bitmapword[i].getWidth()+5*GameConfig.f_zoom);
						t = weizijiage[weiziindex]+"";
						GameLibrary.DrawNumber(g, numbitmap, x, y-y1 + y1*2*i, chars, t, null, (byte) 7, 0);
						GameLibrary.DrawBitmap(g, iconbitmap[i_frame], x+numbitmap[0].getWidth()*(t.length())+5*GameConfig.f_zoom, y-y1 + y1*2*i, null, 7,null);
					}
					// The icon frame advances on every fourth paint: B_frametime counts 0 to 3
					// then resets, and i_frame wraps after the last cut frame.
					if(B_frametime>2){
						i_frame++;
						if(i_frame>iconbitmap.length-1){
							i_frame=0;
						}
						B_frametime=0;
					}else{
						B_frametime++;
					}
				}else
					GameLibrary.DrawBitmap(g, bitmapword[i],
						GameSetting.GameScreenWidth / 2, y-y1 + y1*2*i, null, 4,null);
			}
		}else{
			GameLibrary.paintUI(g, bitmaptip1,
					GameSetting.GameScreenWidth / 2, y,
					(int) (width - 40 * GameConfig.f_zoom), (int) (bitmapword[0]
							.getHeight()+ 20 * GameConfig.f_zoomy), 4, 0, null);
			GameLibrary.DrawBitmap(g, bitmapword[0],
					GameSetting.GameScreenWidth / 2, y, null, 4,null);
		}
		
		// Button i draws image length-2+i, so button 0 shows yes and button 1 no.
		for(int i=0;i<gButton.length;i++)
			GameLibrary.DrawBitmap(g, bitmapword[bitmapword.length - 2+i], gButton[i].x, gButton[i].y, null, gButton[i].anchor,null);
		
		g.translate(0, -movey);
		if(suo){
			// The screen is dimmed and a box sized to the loading text plus padding is centred on
			// it.
			Paint p = new Paint();
			Library2.paintzhao(g, p, Color.BLACK, 100, 0, 0, GameSetting.GameScreenWidth, GameSetting.GameScreenHeight);
			p.reset();
			Rect rect=new Rect();
			p.setTextSize(35*GameConfig.f_zoom);
			p.getTextBounds(GameWord.loading3[GameWord.useLanguage], 0, GameWord.loading3[GameWord.useLanguage].length(), rect);
			int width=rect.width()+(int)(80*GameConfig.f_zoom);
			int height=rect.height()+(int)(40*GameConfig.f_zoom);
			Library2.paintUI(g, p, bitmap, GameSetting.GameScreenWidth/2-width/2, GameSetting.GameScreenHeight/2-height/2,width, height, -1);
			Library2.drawString(g, p, GameWord.loading3[GameWord.useLanguage], GameSetting.GameScreenWidth/2-rect.width()/2, GameSetting.GameScreenHeight/2+rect.height()/2, Color.WHITE, Color.BLACK);
		}
	}
	public void run() {
		
		if (showstate == 1) 
		{
			// Speed grows by 15 per frame: with a 480-high screen movey goes 430, 365, 285, 190,
			// 80, then clamps to 0 on the sixth frame and input is re-enabled.
			movey -= speed;
			speed += 15;
			if (movey <= 0) 
			{
				movey = 0;
				showstate = 2;
				GameManager.setCanKeyDown(true);
				GameManager.setCanTouchKeyDown(true);
			}
		}
		else if (showstate == 3)
		{
			// After no sets speed to -50, movey first grows (50, 85, 105, 110) so the panel dips,
			// then rises until it is a full screen height above.
			movey -= speed;
			speed += 15;
			if (movey <= -GameSetting.GameScreenHeight)
			{
				GameManager.setCanKeyDown(true);
				GameManager.setCanTouchKeyDown(true);
				GameManager.forbidModule(null);//退回游戏本来的状态
			}
		}
		// Touches are dropped while sliding out; one made during the slide-in is still acted on.
		if (event == null || showstate == 3)
			return;
		int x = (int) event.getX();
		int y = (int) event.getY();
		for (GameButton btn : gButton) 
		{
			if (!btn.getTouch(x, y))
				continue;
			if (btn.i_index == 0) 
			{
				if(Type == ReturnMap)
				{//地图界面
					showstate = 3;
					GameBegin2.gotoGamemap2 = true;
					GameManager.ResetToRunModule(new GameBegin2());
				}
				if(Type == ReturnMenu)
				{
					showstate = 3;
					GameBegin2.gotoGamemap2 = false;
					GameManager.ResetToRunModule(new GameBegin2());
				}
				else if (Type == EnterTraining) 
				{
					GameData.initGame();
					GameStageWait.B_mode = GameStageWait.Teach;
					GameStageWait.B_teach = 1;
					GameManager.ResetToRunModule(new GameMainModule());
				} 
				else if (Type == EnterGamble || Type == PlayAgain) 
				{
					// The price uses B_gamblemode before it is overwritten with B_MapSelect below.
					int money = Integer.parseInt(stringmoney[GameStageWait.B_gamblemode]);
					if(GameData.getMoney() >= money)
					{
						GameData.addmoney(-money);
						GameStageWait.B_mode = GameStageWait.Gamble;
						GameStageWait.B_gamblemode = GameData.B_MapSelect;
						GameManager.ResetToRunModule(new GameMainModule());
					}
					else
					{
						// Closes this dialog and shows the not-enough-money tip in its place.
						GameManager.ChangeModule(null);
						GameManager.forbidModule(new GameTip(GameTip.NotMoney,GameSetting.GameScreenWidth/2,GameSetting.GameScreenHeight/2,4));
					}
				}
				else if (Type == buyweizi1||Type == buyweizi2) 
				{
					int gemcost=weizijiage[weiziindex];
					if(GameData.getGem()>=gemcost)
					{
						GameData.addgem(-gemcost);
						// Type picks the row (buyweizi1 row 0, buyweizi2 row 1) and weiziindex the
						// column; the unlock is saved at once.
						GameData.B_kaiequitem[Type==buyweizi1?0:1][weiziindex] = true;
						GameManager.ChangeModule(null);
						GameData data = new GameData();
						data.saveGame();
					}
					else
					{
						GameManager.ChangeModule(null);
						// When ISzhengban is 0 a tip is shown; otherwise a nogems dialog opens,
						// whose yes requests billing point 2.
						if(GameData.ISzhengban==0)
							GameManager.forbidModule(new GameTip(GameTip.NotGem,GameSetting.GameScreenWidth/2,GameSetting.GameScreenHeight/2,4));
						else
							GameManager.forbidModule(new GameExitModule(nogems));
					}
				}
				else if(Type == zhengban){
					// Requests billing point 1, then locks the dialog so no further touches are
					// taken while the loading box shows.
					WebNetInterface.PreSMSBillingPoint(1);
					WebNetInterface.SMSBillingPoint(1, "计费点1第一次发送");
					this.suo=true;
				}
				else if(Type == nogems){
					System.out.println("clpqy:nogems");
					PreSMSReturn psmsr=WebNetInterface.PreSMSBillingPoint(2);
					System.out.println("clpqy1:" + psmsr.m_contents);
					WebNetInterface.SMSBillingPoint(2, "计费点2第二次发送");
					this.suo=true;
				}
				else if (Type == ExitGame) {
					MainActivity.getActivity().closeGame();
				}
			} 
			else if (btn.i_index == 1) 
			{
				// The negative speed makes the panel drop briefly before it rises away.
				showstate = 3;
				speed = -50;
				GameManager.setCanKeyDown(false);
			}
			break;
		}
		// Clearing the event makes each touch act at most once.
		event = null;
	}
}
