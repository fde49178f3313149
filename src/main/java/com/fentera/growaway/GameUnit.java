package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.PressButton;

import java.util.ArrayList;

public class GameUnit extends com.mibeTo.Module
{
	private byte GameState;
	static final byte B_NoCharge      = 0; 
	static final byte B_ChargeBegin   = 1; 
	static final byte B_SpeicalCharge = 2;
	byte[] QueueList;
	final byte B_QueueMax            = 3;	
	static  byte Chargestate         = 0;
	PlayerUnit[] SpecialplayerUnit   = new PlayerUnit[B_QueueMax];
	static byte Reloadstate    = 0;
	static byte QueueState     = 0;
	byte[]      SpecialQueueList;
	int B_ItemTornado;
	int B_crazyshoot;
	int B_crazyshoottime;
	static int B_yanhuatime = -1;
	private int B_moneynone;
	private int B_KeyLock;
	private int B_enemyDie;
	private int B_scriptrun;
	private int B_showkeypic;
	/*=============================animation=================================*/
	Bitmap[][] part;
	Bitmap[][] player;
	Bitmap[][] enemy;
	Bitmap[] liwubitmap;
	Bitmap[] itembitmap;
	Bitmap[] baoshidaoju;
	Bitmap[] turniproot;
	private Bitmap[] recoverbitmap; 
	Bitmap gamepause;//流程暂停的图片
	byte baoshidaoju2 = 0;
	private Bitmap[] weaponunlockbitmap;
	boolean isbaishidaoju=false;//是否在使用宝石道具
	public byte i_weaponunlock;
	
	Bitmap waveBitmap;//波数切换的图片
	Bitmap scoreBitmap;//得分切换的图片
	Bitmap hyperbitmap[];
	Bitmap fireballbitmap[];
	Bitmap poisoneffectbitmap[];
	Bitmap[] GambleBitmap;
	
	ShinEffect[] shineeffect = new ShinEffect[18];
	
	int MaxLine = 9;
	int playernum  = 0;
	int moneynum = 0;

	GameButton pausebutton;
	PressButton pButton;
	Bitmap Hourglass;
	ArrayList<Unit> units;
	ArrayList<ReEnemy> reEnemyUnits;
	ArrayList<DrawBullet> drawBullets;
	Bitmap itemFrame;
	Item item = new Item();
	
	ShootBase shootBase;
	GameButton[] itemButton;
	EffectManager effectManager;
	
	public byte B_appear;
	Paint showrectPaint = new Paint();
 	Rect showRect = null;
 	byte B_showweapon = 0;
 	
 	/*-------------show teach pic--------------------*/
 	private int B_showpicstate;
 	private int showpicmovex;
 	private int showpicspeed;
 	private Bitmap teachpic;
 	
 	ObjectUnit[] root;
 	Bitmap[][] objectBitmap;
 	Bitmap[][] bulletbitmap; 
 	Bitmap[] speedline;
 	Bitmap[] energy;
 	int enemynum = 0;
 	final int MaxFreshNum = 99;
 	private Bitmap teachbgBitmap;
 	private byte B_lastwave = 0;
 	private int i_prog = 0;
 	
 	public byte B_GambleSpeedState = 0;
 	private int i_GambleSpeedtime;
 	boolean anjianbaoshidaoju= false;//是否按下了宝石道具
 	public byte B_automoney;
 	int i_pausestate = 0;
 	
 	int i_specialkind = -1;
 	
 	Bitmap[] itemBurnedBitmap;
 	Bitmap[] itemThunderBitmap;
 	Bitmap[] itemFrozen;
 	Bitmap[] itemMinesBitmap;
 	Bitmap[] itemTornado;
 	Bitmap[] crowbitmap;
 	Bitmap[] itemScarecrowbitmap;
 	Bitmap[] itemsunkensbitmap;
 	Bitmap[] speeddown;
 	
 	static final int ScreenscaleRank = 6;
 	static final float ScreenscaleMax = 1.0f;
 	static final float ScreenscaleMin = 1.0f;
 	static GameUnit instance;
	
	public static int i_survivalwave = 0;
	int survivalscore = 0;
	
 	Bitmap[] footpart;
 	Bitmap itemFramesuo;
 	int fixlinex;
 	int fixliney;
 	Bitmap shadowBitmap;
 	/*--------------------游戏中的数字--------------------*/
 	char[] Numberchars = {'0','1','2','3','4','5','6','7','8','9',':','/'};
 	Bitmap[] numberBitmaps;
 	
 	Bitmap[][] ligthmonster;
 	Bitmap[][] wingbitmap;
 	short i_clock =0;
 	Bitmap[] timeslot;
 	int i_gametime;
 	
 	private boolean b_dropweapon;//是否掉落宝石道具
 	
 	short[][][] reFreshScript;
 	short[] StagePlayer;
 	short[] StageEnemy;
 	int i_refreshtime = 0;
 	int i_refreshlimit = 0;
 	
 	private float i_gambletime = 0; 
 	private float i_gambletimelimit = 0;
 	private int i_bulletnumlimit = 10;
 	int i_GameTimeLimit = 180;
 	private int B_gamblestate = 0;
 	GambleRefresh[] gamblerefresh;
 	int i_gamblebulletnum = 0;
 	private int bossnumber;
 	private int monnumber;
  
 	private int i_wave;
 	private int i_wavelimit;
 	private int i_wavetime;
 	int bigrefreshx[];
 	
 	int[] refreshx;
 	int[] refreshfreshx;
 	int[] refreshbigfreshx;
 	//gambledrop
 	ArrayList<GambleDropMoney> gambledrop;
 	Bitmap[][] gamblenumber;
 	int i_gem;
 	
 	int i_totalhp = 0;
 	public int i_totalhpMax = 150;
 	
 	int i_speedlimit = (int)(32*GameConfig.f_zoom);
 	
 	public  boolean b_begin = false;
 	
 	Bitmap itemcoinBitmap[];
 	Bitmap itemhtcBitmap[];
 	Bitmap itemgemBitmap[];

 	int B_vaccinestate;
 	private int B_vaccinetime;
 	private int B_vaccinetimelimit;
 	
 	int B_vaccinerecovertime;
 	
 	//---------------------------掉落金币-----------------------------//
 	int i_money;
 	private int i_aimmoney;

 	ArrayList<DropMoney> DropMoney;
 	
 	Bitmap SpeedUpbitmap[];
 	int coinx,coiny;
 	int htcx,htcy;
 	int gemx,gemy;
 	
 	int itemwidth = (int)(50*GameConfig.f_zoom);
 	int itemheight = (int)(50*GameConfig.f_zoom);
 	
 	int sortwidth=0;
 	float SortEdge = 0;
 	int i_hitnum;
 	int i_hitratenum;
 	int i_hitrate;
 	
	public GameUnit(ShootBase shootBase,EffectManager effectManager)
	{			
		this.shootBase = shootBase;
		this.effectManager = effectManager;
		// Set before initialize(), so anything reached from it that reads GameUnit.instance sees
		// this object.
		instance = this;
		initialize();		
		
		GameManager.ReleaseLockKey();
	}
	
	private void GameScriptAppear(byte line, byte kind)
	{	
		B_appear = 1;		
		refreshEnemy(kind,line);		
	}
	
	private boolean GameScriptReFresh(byte num, byte kind)
	{	
		boolean ret = true;		
		byte line = 0;
		
		for(byte i = 0;i<num;i++)
		{
			// Stops at the first refusal and returns false; enemies queued before that stay
			// queued.
			if(enemynum < MaxFreshNum)
			{
				line = getlocation(kind, 1);
				reEnemyUnits.add(new ReEnemy(kind,line));	
			}
			else
			{				
				ret = false;
				break;
			}
		}
		return ret;
	}
	
	private boolean GameScriptRanRefresh(short num,short[] BossFresh)
	{
		boolean ret = true;
		byte randomtype = 0;
		byte line = 0;
		
		for(short i=0;i<num;i++)
		{
			if(enemynum < MaxFreshNum)
			{
				// The lower bound of 2 means entries 0 and 1 of BossFresh are never picked as
				// kinds, so it needs at least three entries.
				randomtype = (byte)GameLibrary.getIntRandom(2, BossFresh.length-1);
				line = getlocation((byte)BossFresh[randomtype], 1);
				reEnemyUnits.add(new ReEnemy((byte)BossFresh[randomtype],line));				
			}
			else
			{
				ret = false;
				break;
				
			}
		}
		return ret;
	}
	
	private void GameScriptLineRefresh(short kind,int linenum,int row,int direction)//同行生怪
	{
		reEnemyUnits.add(new ReEnemy((byte)kind,(byte)linenum,row,direction));
	}
	
	private boolean GameScriptRowRefresh(short kind, short line,short row)
	{
		byte line2 = getlocation(kind, line);			
		// The line count also sets how many enemies are added, one per line starting at line2,
		// with no MaxFreshNum check.
		for(int j = 0;j<line;j++)
		{
			reEnemyUnits.add(new ReEnemy((byte)kind,(byte)(line2+j),row,0));
		}
						
		return true;
	}
	
	private boolean GameScriptlocationRefresh(int kind, int line, int row)
	{
		boolean ret = false;
		if(enemynum < MaxFreshNum)
		{
			reEnemyUnits.add(new ReEnemy((byte)kind,(byte)line,row,0));
			ret = true;
		}
		return ret;
	}
	
	private boolean GameSpecialReFresh(short[] scripttemp)
	{
		// Uses scripttemp[1..4]: kind, two values passed through, and a last byte; this always
		// returns false.
		refreshEnemy((byte)scripttemp[1], scripttemp[2], scripttemp[3], getlocation((byte)scripttemp[1], 1), (byte)scripttemp[4]);
		return false;
	}
	
	private void GameScriptAddItem(short[] scripttemp)
	{
		GameData.additem(scripttemp[1], scripttemp[2]);
		// Equip the added item into slot 0, replacing whatever was there.
		GameData.B_equitem[0][0] = (byte)scripttemp[1];
		GameData.B_equitem[0][1] = (byte)scripttemp[2];
	}
	
	private void GameScriptAddBullet(short[] scripttemp)
	{			
		PlayerUnit Bplayer = null;
		for(int i=1;i<scripttemp.length;i++)
		{
			StagePlayer = Library.addshortarray(StagePlayer,scripttemp[i]);
		}
		// Player unit 4 is used first, and unit 5 only when 4 is not found.
		Bplayer  = getPlayerUnit((byte)4);
		if(Bplayer == null)
		{
			Bplayer = getPlayerUnit((byte)5);
		}
		Bplayer.initSpecialCharge(scripttemp[1],player[scripttemp[1]][0].getWidth(),player[scripttemp[1]][0].getHeight());		
	}
	
	private void GameScriptShowTalk(byte soundno)
	{
	}
	
	private void GameScriptShowPic(short picno)
	{		
		teachpic = GameImage.getImage("teach/"+picno);
		showpicmovex = GameSetting.GameScreenWidth/2;
		showpicspeed = 50;
		// State 1 slides the picture in from half the screen width, and state 3 below slides it
		// out, both at speed 50.
		B_showpicstate = 1;
	}
	
	private void GameScriptClosePic()
	{
		B_showpicstate = 3;
		showpicspeed = 50;
	}
	
	private void GameScriptShowRect(byte Rectid)
	{
		GameScript GS = new GameScript();
		for(int i = 0; i < GS.RectData.length; i++)
		{
			if(GS.RectData[i][0] == Rectid)
			{
				showrectPaint.reset();
				showrectPaint.setColor(GS.RectData[i][1]);
				showrectPaint.setStyle(Paint.Style.STROKE);
				showrectPaint.setStrokeWidth(5);
				// RectData rows are id, color, left, top, right, bottom; the coordinates are
				// scaled by f_zoom.
				showRect = new Rect((int)(GS.RectData[i][2]*GameConfig.f_zoom),(int)(GS.RectData[i][3]*GameConfig.f_zoom),
						        			(int)(GS.RectData[i][4]*GameConfig.f_zoom),(int)(GS.RectData[i][5]*GameConfig.f_zoom));
				break;
			}
		}
	}
	
	private void GameScriptWait(short time)
	{
		i_refreshtime = 0;
		// The wait is counted in refresh ticks from zero.
		i_refreshlimit = time;
		
	}
	
	private void GameScriptShowKeyPic(short showid)
	{
		if(showid == 3||showid ==10||showid==2||showid==4||showid==5||showid==6)
		{
			// These ids load their teaching image from the folder of the current language.
			GameManager.forbidModule(new GameShowKeyPic("language/t"+showid,"language/"+GameSetting.Language+"/teach/t"+showid));	
		}else
		{
		  GameManager.forbidModule(new GameShowKeyPic("teach/t"+showid));
		}
		// Advance the script past this step so it is not shown again.
		i_prog++; 	
	}
	    
	private void Gameblerun()
	{
		refreshGamble();	
		
		if(B_GambleSpeedState != 0)
		{
			i_GambleSpeedtime++;
			// Ticks times getSleepTime() over 1000 is compared with seconds: state 99 ends after
			// 4, any other state after 5. With a sleep time of 50, state 99 ends after 80 ticks.
			int i_temptime = B_GambleSpeedState == 99?4:5;
			if(i_GambleSpeedtime*GameConfig.getSleepTime()/1000 >= i_temptime)
			{
				B_GambleSpeedState = 0;
				i_GambleSpeedtime = 0;
			}
		}
		
	
		boolean dropover = false;
		int unitnum = units.size();
		// The round counts as settled only when no effects are playing, no gamble drops are
		// pending and the shown money has caught up with the target.
		if(effectManager.EffectisEmpty()&&gambledrop.isEmpty()&&i_aimmoney == i_money)
		{			
			// dropover only when no unit of type 0 is left
			for(int i = 0; i < unitnum; i++)
			{
				if(units.get(i).getType() != 0)
				{
					// With an empty unit list this loop never runs, so dropover stays false and
					// only the tick limit below can end the round.
					if(i == unitnum - 1)
					{
						dropover = true;
					}
				}
				else
				{
					break;
				}
			}
		}
		
		i_gambletime ++;
		
		if(dropover||i_gambletime >= i_gambletimelimit) 
		{
			if(i_money != i_aimmoney)
			{
				// Snap the shown money to the target so GameStage always gets the final amount,
				// even when the time limit cut the count-up short.
				i_money = i_aimmoney;	
			}
			
			if(i_money>0)
			{
				GameMedia.playSound(R.raw.gamblewin,0);
			}
			GameManager.forbidModule(new GameStage(i_money));
		}
	}  
	
	private void DropMoneylogic()
	{
		
		int timesize = DropMoney.size();
		for(int index = 0; index < timesize; index++)
		{
			DropMoney dm = DropMoney.get(index);
			dm.time = 0;
			for(int i = 0; i < dm.num; i++)
			{
				ItemUse temp = new ItemUse(dm.kind,dm.x,dm.y,dm.w,dm.h,(int)dm.aimy,dm.value);
				int randomdistance = GameLibrary.getIntRandom(10, 20);
				int randomAngle = GameLibrary.getIntRandom(0, 60);
				// Even drop indexes scatter to one side of straight up (270) and odd ones to the
				// other, by 0..60 degrees.
				int randomDirection = (index%2==0) ? -1 : 1;
				int angle = 270 + randomDirection * randomAngle;
				int toX = (int) (dm.x + GameLibrary.cos(angle, randomdistance));
				// Keep scattered coins inside 0..GameScreenWidth horizontally.
				if(toX > GameSetting.GameScreenWidth)
				{
					toX = GameSetting.GameScreenWidth;
				}
				if(toX < 0)
				{
					toX = 0;
				}
				temp.initAim(toX, (int)dm.y);
				units.add(temp);
			}
			// Zeroing num marks every drop handled, so the loop below removes it.
			dm.num = 0;
		}
		for(int index = 0; index < timesize; index++)
		{
			DropMoney dm = DropMoney.get(index);
			if(dm.num <= 0)
			{
				DropMoney.remove(dm);
				timesize = DropMoney.size();
			}
		}
		
	}
	private void GambleDropMoneylogic()
	{
		
		int timesize = gambledrop.size();
		for(int index = 0; index < timesize; index++)
		{
			
			gambledrop.get(index).logic();
		}
		
		for(int index = 0; index < timesize; index++)
		{
			GambleDropMoney dm = gambledrop.get(index);
			if(dm.B_exist == 0)
			{
				// A leading '*' doubles the target instead of adding; a leading '+' is stripped
				// before parsing.
				if(dm.money.charAt(0) != '*')
				{
					if(dm.money.charAt(0) == '+')
					{
						String Intmoney = dm.money.substring(1, dm.money.length());
						dm.money = Intmoney;
					}
					i_aimmoney += Integer.parseInt(dm.money);
					// Keep the target within 0..9999: 9990 plus 20 gives 9999, and 30 minus 50
					// gives 0.
					i_aimmoney = Math.max(0, Math.min(9999, i_aimmoney));
				}
				else
				{
					i_aimmoney*=2;
				}
				
				gambledrop.remove(dm);
				// The index is not stepped back after a removal, so the entry that slides into
				// this slot is checked on the next call.
				timesize = gambledrop.size();
			}
		}
	}
}
