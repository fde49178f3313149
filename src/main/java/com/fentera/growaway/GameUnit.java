/*
 * Runs one battle. Each frame, run() reads the first touch press, moves the shoot base and the
 * queue of player units, and steps items. It then steps the wave script (or, in Gamble, the timed
 * flyer sources), queued spawns and contacts, drops units whose B_exist is 0 and checks for a
 * cleared or lost level. paint() draws a sorted copy of units in layers under and over the shoot
 * base. Players wait in three queue slots flagged in QueueList; requeue pulls them forward when a
 * slot frees and refreshPlayer deals a new one into the last slot. Spawn lanes come from refreshx
 * and bigrefreshx, whose occupancy flags getlocation sets and initrefreshlocation clears at each
 * new wave. initialize loads bitmaps through initpic before building players, lanes and buttons,
 * because their sizes are read from those bitmaps.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.KeyButton;
import com.mibeTo.Module;
import com.mibeTo.PressButton;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * In-game module: per-frame logic, the drawing pass that orders and paints
 * units, and the helpers that spawn enemies and requeue players.
 * Battle module. The static instance lets unit code reach the shared units list.
 */
public class GameUnit extends com.mibeTo.Module
{
	/** 游戏状态 */
	private byte GameState;
	/**
	 * Values of Chargestate. keylogic lets a pull start only while it holds B_NoCharge, and
	 * shootlogic sets B_ChargeBegin when a queued unit is swapped onto the pad.
	 */
	static final byte B_NoCharge      = 0; 
	static final byte B_ChargeBegin   = 1; 
	static final byte B_SpeicalCharge = 2;
	/**
	 * One byte per queue slot: 1 while a waiting player holds it, 0 when free. refreshPlayer,
	 * initQueue, shootBasereload and requeue keep it in step with the players' queue indexes.
	 */
	byte[] QueueList;// 当前队列是否占用
	/**
	 * Sizes QueueList and the first SpecialplayerUnit array, and is the number of players
	 * initialize deals into the queue.
	 */
	final byte B_QueueMax            = 3;	
	/**
	 * Static, so it outlives this module; initialize sets it back to B_NoCharge for each battle.
	 */
	static  byte Chargestate         = B_NoCharge;
	/**
	 * initSpecialQueue replaces this with an array holding only the equipped special kinds, so its
	 * length can be 0 to 3. run(), shootlogic and drawSpecial loop over that length.
	 */
	PlayerUnit[] SpecialplayerUnit   = new PlayerUnit[B_QueueMax];
	/**
	 * Set to 1 by reloadPlayer. While it is nonzero, drawPlayer fades waiting players that are
	 * neither reloading nor attacking.
	 */
	static byte Reloadstate    = 0;
	static byte QueueState     = 0;
	/**
	 * Three entries copied from GameData.B_equbullet by initstagePlayer, each a player kind or -1
	 * for an empty slot; all are -1 in Gamble.
	 */
	byte[]      SpecialQueueList;
	/**
	 * Set to 1 when the tornado item is used. From then on gametouch stops attacking players from
	 * hitting enemies whose TornadoState is 2.
	 */
	int B_ItemTornado;
	/**
	 * 1 while the item-2 effect runs. itemframelogic counts B_crazyshoottime frames, ends the
	 * effect once they pass 5000 ms and resets hyper players to scale 1.
	 */
	int B_crazyshoot;
	int B_crazyshoottime;
	/**
	 * -1 when idle. Enemydropitem starts it at 0 when a B_wubao counter reaches 0, and paint
	 * advances it once per frame, firing GameYanHua bursts as traced there.
	 */
	static int B_yanhuatime = -1;
	/**
	 * Set by script opcode 10. ScriptRun holds the script until DropMoney is empty and moneynum is
	 * 0, then clears the flag and moves on.
	 */
	private int B_moneynone;
	/**
	 * Script opcode 13 sets it to 1 and opcode 14 sets it to 0; onTouchEvent records no presses
	 * while it is 1.
	 */
	private int B_KeyLock;
	/**
	 * Set by script opcode 9. ScriptRun then waits until no spawn is pending and enemynum is 0.
	 */
	private int B_enemyDie;
	/**
	 * 0 while ScriptRun is still executing commands of wave i_wave; 1 once they are all done and
	 * the wave waits for the field to empty.
	 */
	private int B_scriptrun;
	private int B_showkeypic;
	/*=============================animation=================================*/
	Bitmap[][] part;
	/**
	 * Indexed by player kind and sized by PlayerData.Reloadtime.length. initpic loads only the
	 * kinds that can appear this battle, so the other entries stay null.
	 */
	Bitmap[][] player;
	// 敌人
	Bitmap[][] enemy;
	/**
	 * Frames drawn for item kind 28, which Enemydropitem drops when a GameData.B_wubao counter for
	 * this level reaches 0.
	 */
	Bitmap[] liwubitmap;
	/**
	 * Eleven icons indexed by item kind. initpic loads only equipped kinds, or every
	 * ItemData.B_item kind when GameSetting.baoshidaoju is set.
	 */
	Bitmap[] itembitmap;
	/**
	 * Three frames loaded only when GameSetting.baoshidaoju is set: [0] behind a held item, [1]
	 * when the slot is empty, [2] when it is empty and no gems remain.
	 */
	Bitmap[] baoshidaoju;
	// 陷阱
	Bitmap[] turniproot;
	/**
	 * Frames drawn for item kinds 10 and 16; loaded only when item 10 is equipped.
	 */
	private Bitmap[] recoverbitmap; 
	Bitmap gamepause;//流程暂停的图片
	/**
	 * Gate for the baoshidaoju slot: touchItem accepts a tap there only while this is 0. A use
	 * sets it to -1, which run never counts down. Only the next ACTION_UP in onTouchEvent sets it
	 * to 7, so the slot reopens 7 frames after the finger lifts.
	 */
	byte baoshidaoju2 = 0;// 显示时间
	private Bitmap[] weaponunlockbitmap;
	/**
	 * Set by touchItem2 when the item came from the baoshidaoju slot (slot -1). dropitem then
	 * spends a GameData.B_equitem2 charge instead of an equip slot charge.
	 */
	boolean isbaoshidaoju=false;//是否在使用宝石道具
	/**
	 * Kind returned by GameData.getweaponunlock for this level, -1 for none. Enemydropitem drops
	 * the unlock item only when this is not -1, and the clear check in run needs it to be -1.
	 */
	public byte i_weaponunlock;// 是否解锁兵种
	
	/**
	 * Labels loaded only in Survival and drawn by drawLv.
	 */
	Bitmap waveBitmap;//波数切换的图片
	Bitmap scoreBitmap;//得分切换的图片
	/**
	 * Hyper overlay frames, picked through PlayerData.HyperData; drawPlayer mirrors the frame when
	 * the table entry is negative.
	 */
	Bitmap hyperbitmap[];
	Bitmap fireballbitmap[];
	// 毒侵蚀效果
	Bitmap poisoneffectbitmap[];
	/**
	 * Indexed by enemy kind minus 90, so kind 90 uses frame 0 and kind 96 uses frame 6.
	 */
	Bitmap[] GambleBitmap;
	
	/**
	 * Filled only when a weapon unlock exists. initwordpic spaces the 18 angles 360/18 = 20
	 * degrees apart, from 20 up to 360.
	 */
	ShinEffect[] shineeffect = new ShinEffect[18];
	
	/**
	 * Number of spawn lanes. initObject puts nine lane x positions in refreshx and the eight
	 * midpoints between them in bigrefreshx.
	 */
	int MaxLine = 9;
	/**
	 * Counted only in Gamble, alongside i_gamblebulletnum.
	 */
	int playernum  = 0;
	/**
	 * ScriptRun's opcode-10 wait and the clear check in run both need this to be 0, together with
	 * an empty DropMoney.
	 */
	int moneynum = 0; // 当前金钱数

	/**
	 * Built in initialize at the bottom-right corner; keylogic opens the pause module when a press
	 * lands on it.
	 */
	GameButton pausebutton;
	/**
	 * Holds the current touch presses; keylogic reads only the first one each frame.
	 */
	PressButton pButton;
	Bitmap Hourglass;
	/**
	 * Every enemy, player, item and ground object in the battle. run() steps only the entries
	 * present when its loop starts and removes those whose B_exist is 0; paint draws a sorted
	 * copy.
	 */
	ArrayList<Unit> units;
	/**
	 * Spawns waiting on a timer; refreshEnemylogic spawns at most one of them per frame.
	 */
	ArrayList<ReEnemy> reEnemyUnits;
	/**
	 * Enemy projectiles; bulletlogic moves them and tests them against the root objects.
	 */
	ArrayList<DrawBullet> drawBullets;
	Bitmap itemFrame;
	// item
	Item item = new Item();// 物品
	
	// player
	ShootBase shootBase;
	/**
	 * One button per GameData.B_equitem row, laid out by initItem.
	 */
	GameButton[] itemButton;// 按鍵物品
	EffectManager effectManager;
	
	/**
	 * Set by script opcode 3; ScriptRun holds the script until no enemy is in the EnemyAppear
	 * state.
	 */
	public byte B_appear;
	/**
	 * Outline style for showRect, set by GameScriptShowRect.
	 */
	Paint showrectPaint = new Paint();
 	/**
 	 * Set by opcode 5 and set back to null by opcode 6; drawShowRect draws nothing while it is
 	 * null.
 	 */
 	Rect showRect = null;
 	/**
 	 * onTouchEvent moves it from 2 to 3 on the next touch, and presses are recorded only while it
 	 * is 0.
 	 */
 	byte B_showweapon = 0;// 0:不显示;1:显示特技板; 2:点击显示
 	
 	/*-------------show teach pic--------------------*/
 	private int B_showpicstate;
 	/**
 	 * Horizontal offset of the teaching picture layer and its per-frame step. B_showpicstate is 1
 	 * while sliding in, 2 while shown, 3 while sliding out and 0 when idle.
 	 */
 	private int showpicmovex;
 	private int showpicspeed;
 	private Bitmap teachpic;
 	
 	/**
 	 * Four ground objects in a row at the bottom that enemies attack; ObjectHurt hurts all of them
 	 * together. initObject fills them only outside Gamble.
 	 */
 	ObjectUnit[] root;
 	/**
 	 * [0] holds frames for the root objects and [1] for ground object kind 1; drawObject draws no
 	 * body for kind 2.
 	 */
 	Bitmap[][] objectBitmap;
 	/**
 	 * [0] is loaded when enemy kind 1 is in the stage and [1] when kind 15 is; drawBullet picks
 	 * the row from the bullet type.
 	 */
 	Bitmap[][] bulletbitmap; 
 	Bitmap[] speedline;
 	Bitmap[] energy;
 	/**
 	 * Raised by each refreshEnemy spawn; the capped refreshEnemy overloads stop spawning at
 	 * MaxFreshNum.
 	 */
 	int enemynum = 0; // 当前敌人数
 	final int MaxFreshNum = 99;
 	private Bitmap teachbgBitmap;
 	/**
 	 * Set to 1 once the last wave's spawns are out, in every mode but Survival; this halts the
 	 * script and enables the clear check in run. Survival sets 2 instead and restarts the script
 	 * from wave 0.
 	 */
 	private byte B_lastwave = 0;
 	/**
 	 * Index of the next command in the current wave's script row; reset to 0 when a new wave
 	 * starts.
 	 */
 	private int i_prog = 0;
 	
 	/**
 	 * Set by initGambleSpeed when a kind 97, 98 or 99 flyer is destroyed. Gamblerun clears it
 	 * after 4 seconds for 99 and after 5 seconds otherwise.
 	 */
 	public byte B_GambleSpeedState = 0;
 	private int i_GambleSpeedtime;
 	boolean anjianbaoshidaoju= false;//是否按下了宝石道具
 	/**
 	 * While nonzero, touchDropItem ignores taps on pickups; while it is 2, paint fills the screen
 	 * white.
 	 */
 	public byte B_automoney;//1:金钱自动吸附 2:成就杀光所有怪清场
 	/**
 	 * Counts presses landing on the pause button; keylogic zeroes it when it opens the pause
 	 * module.
 	 */
 	int i_pausestate = 0;
 	
 	/**
 	 * Kind of the special unit selected in shootlogic, -1 when none; selecting a different kind
 	 * sends the old one into cooldown.
 	 */
 	int i_specialkind = -1;
 	
 	Bitmap[] itemBurnedBitmap;
 	Bitmap[] itemThunderBitmap;
 	// 冰冻道具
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
 	/**
 	 * Set in the constructor before initialize runs, because refreshPlayer and shootBasereload
 	 * reach members through it.
 	 */
 	static GameUnit instance;
	
	/**
	 * Static, so EnemyUnit can read it; each new game starts it again from 0.
	 */
	public static int i_survivalwave = 0; // 生存难度波次显示
	/**
	 * Survival score. Each wave clear adds 3500 and each removed enemy adds its getSurvivalScore;
	 * the score is shown and reported divided by 7.
	 */
	int survivalscore = 0;
	
 	/**
 	 * Horizontally mirrored copies of part[6], built by initpartpic(6) and drawn as the second
 	 * part-6 piece of realkind 16.
 	 */
 	Bitmap[] footpart;
 	Bitmap itemFramesuo;
 	//校修共用儀器
 	int fixlinex;
 	/**
 	 * Last touch point, zeroed at the start of each keylogic call; drawFixLine draws red lines
 	 * through it when either coordinate is nonzero.
 	 */
 	int fixliney;
 	Bitmap shadowBitmap;
 	/*--------------------游戏中的数字--------------------*/
 	char[] Numberchars = {'0','1','2','3','4','5','6','7','8','9',':','/'};
 	/**
 	 * Digit strip cut into GameData.chars.length frames. The HUD code also uses the width of frame
 	 * 8 as the width of one digit.
 	 */
 	Bitmap[] numberBitmaps;
 	
 	/**
 	 * Alternate frames for realkind 5 enemies, chosen by B_SDGTYPE 1 or 2.
 	 */
 	Bitmap[][] ligthmonster;
 	// 羽翼
 	Bitmap[][] wingbitmap;
 	/**
 	 * Blink phase of the baoshidaoju slot in drawItem, stepped by 18 each frame while total hp is
 	 * low.
 	 */
 	short i_clock =0;
 	Bitmap[] timeslot;
 	/**
 	 * Frames since the battle started; a time in seconds is i_gametime * sleep time / 1000.
 	 */
 	int i_gametime; // 游戏已进行时间
 	
 	/**
 	 * Set once the unlock item has dropped, so at most one drops per battle.
 	 */
 	private boolean b_dropweapon;//是否掉落宝石道具
 	
 	/**
 	 * Wave script laid out as [wave][command][field], where field 0 is the opcode that ScriptRun
 	 * reads.
 	 */
 	short[][][] reFreshScript;
 	/**
 	 * Kinds that refreshPlayer can deal into the queue. initstagePlayer starts it as {0}, and
 	 * opcode 11 appends more.
 	 */
 	short[] StagePlayer;
 	short[] StageEnemy; // 关卡中各怪物出现的数量（通关时用）
 	/**
 	 * Frame counter and limit in seconds for the opcode-1 wait; a limit of 0 means no wait is
 	 * running.
 	 */
 	int i_refreshtime = 0;
 	int i_refreshlimit = 0;
 	
 	private float i_gambletime = 0; // 赌场模式时间显示
 	/**
 	 * Set to 60000 / sleep time in initialize, the frame count of one minute: at 50 ms per frame
 	 * that is 1200 frames.
 	 */
 	private float i_gambletimelimit = 0;
 	/**
 	 * Gamble deals at most this many players in one round.
 	 */
 	private int i_bulletnumlimit = 10;
 	/**
 	 * Seconds on the countdown drawn by drawTimeSlot and reported to GameStage.
 	 */
 	int i_GameTimeLimit = 180;// 游戏时间限制
 	/**
 	 * 0 until the first Gamble frame shows the help tip; play starts on the next frame.
 	 */
 	private int B_gamblestate = 0;
 	/**
 	 * One timed flyer source per row of GameScript.GambleRefresh for the selected gamble mode.
 	 */
 	GambleRefresh[] gamblerefresh;
 	int i_gamblebulletnum = 0;
 	/**
 	 * Survival kill counts, reported to GameStage on defeat.
 	 */
 	private int bossnumber;
 	private int monnumber;
  
 	/**
 	 * Current wave index, the number of waves, and a frame counter used while a wave ends.
 	 */
 	private int i_wave;
 	private int i_wavelimit;
 	private int i_wavetime;
 	/**
 	 * Eight x positions between neighbouring lanes, used by enemy kinds 3 and 6.
 	 */
 	int bigrefreshx[];
 	
 	/**
 	 * Nine lane x positions, used by every other enemy kind.
 	 */
 	int[] refreshx;
 	// 边框
 	int[] refreshfreshx;// 小怪刷新png切割起始位置
 	/**
 	 * Occupancy flags for bigrefreshx; getlocation sets them and initrefreshlocation clears them.
 	 */
 	int[] refreshbigfreshx;// 大怪刷新png切割起始位置
 	//gambledrop
 	/** Gamble Mode */
 	ArrayList<GambleDropMoney> gambledrop;
 	/**
 	 * Two digit strips passed to GambleDropMoney.paint.
 	 */
 	Bitmap[][] gamblenumber;
 	/**
 	 * Gems picked up this battle; the HUD shows them added to GameData.getGem().
 	 */
 	int i_gem; // 宝石数
 	
 	/**
 	 * Shared health of the root objects. ObjectHurt lowers it, and the loss check in gametouch
 	 * fires once it is 0 or below.
 	 */
 	int i_totalhp = 0; // 游戏总血量
 	/**
 	 * Set by initialize from the shoot base level: 150 by default, 300 for level 1 and 600 for
 	 * level 2.
 	 */
 	public int i_totalhpMax = 150;
 	
 	int i_speedlimit = (int)(32*GameConfig.f_zoom);
 	
 	/**
 	 * False until the end of the first run() frame, so the three players dealt in initialize play
 	 * no reload sound.
 	 */
 	public  boolean b_begin = false;
 	
 	Bitmap itemcoinBitmap[];// 金幣
 	Bitmap itemhtcBitmap[];// HTC Tour Score
 	Bitmap itemgemBitmap[];// 蛋石

 	/**
 	 * 1 while the item-10 heal runs; itemframelogic heals 50 once for each new whole second of it.
 	 */
 	int B_vaccinestate;
 	private int B_vaccinetime;
 	private int B_vaccinetimelimit;
 	
 	/**
 	 * The last whole second that has already healed, -1 before the first.
 	 */
 	int B_vaccinerecovertime;
 	
 	//---------------------------掉落金币-----------------------------//
 	int i_money;// 金币数
 	/**
 	 * Gamble target money; drawMoney moves the shown i_money toward it each frame.
 	 */
 	private int i_aimmoney;// 目標增加錢數。

 	/**
 	 * Pending coin drops. DropMoneylogic turns each entry into flying ItemUse units on the next
 	 * frame.
 	 */
 	ArrayList<DropMoney> DropMoney;
 	
 	Bitmap SpeedUpbitmap[];
 	/**
 	 * Screen positions of the HUD icons, recomputed by drawMoney and drawLv from the digit count.
 	 * Picked-up items and gamble payouts fly to them.
 	 */
 	int coinx,coiny;// 金幣&蛋石位置
 	int htcx,htcy;// HTC Tour SCore 位置
 	int gemx,gemy;
 	
 	int itemwidth = (int)(50*GameConfig.f_zoom);
 	int itemheight = (int)(50*GameConfig.f_zoom);
 	
 	/**
 	 * Gap between queue slots, 58 scaled by zoom; set in refreshPlayer.
 	 */
 	int sortwidth=0;
 	// 画玩家顺序修正
 	float SortEdge = 0;// 区分边界
 	/**
 	 * Hits and shots behind i_hitrate; shootBasereload counts one shot for each loaded player that
 	 * is not realkind 8 or 6.
 	 */
 	int i_hitnum; // 命中数
 	int i_hitratenum; // 命中率的分母
 	int i_hitrate; // 点击率
 	
	public GameUnit(ShootBase shootBase,EffectManager effectManager)
	{			
		this.shootBase = shootBase;
		this.effectManager = effectManager;
		// Set before initialize runs, because code it reaches, such as refreshPlayer, reads
		// members through GameUnit.instance.
		instance = this;
		i_survivalwave = 0;
		initialize();		
		
		GameManager.ReleaseLockKey();
	}
	
	/**
	 * Marks a spawn-in so that ScriptRun waits for it; the enemy appears at once in lane line.
	 */
	private void GameScriptAppear(byte line, byte kind)
	{	
		B_appear = 1;		
		refreshEnemy(kind,line);		
	}
	
	/**
	 * Queues num spawns of kind, each in a lane picked by getlocation. Returns false on the first
	 * spawn refused by the MaxFreshNum cap, so ScriptRun leaves i_prog on this command and runs it
	 * again next frame. enemynum counts spawned enemies only, not queued ones.
	 */
	private boolean GameScriptReFresh(byte num, byte kind)
	{	
		boolean ret = true;		
		byte line = 0;
		
		for(byte i = 0;i<num;i++)
		{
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
	
	/**
	 * Field [1] of the command row is the count, and fields [2] onward are the candidate kinds,
	 * one picked at random per spawn. For example, the row {2, 3, 5, 7} queues three enemies, each
	 * of kind 5 or 7. Returns false the same way GameScriptReFresh does.
	 */
	private boolean GameScriptRanRefresh(short num,short[] BossFresh)
	{
		boolean ret = true;
		byte randomtype = 0;
		byte line = 0;
		
		for(short i=0;i<num;i++)
		{
			if(enemynum < MaxFreshNum)
			{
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
	
	/**
	 * Queues one spawn in a fixed lane, with a row value and a delay in milliseconds.
	 */
	private void GameScriptLineRefresh(short kind,int linenum,int row,int delay)//同行生怪
	{
		reEnemyUnits.add(new ReEnemy((byte)kind,(byte)linenum,row,delay));
	}
	
	/**
	 * line is the number of neighbouring lanes to fill: getlocation reserves that many slots, and
	 * one enemy of kind is queued in each, from line2 upward.
	 */
	private boolean GameScriptRowRefresh(short kind, short line,short row)
	{
		byte line2 = getlocation(kind, line);			
		for(int j = 0;j<line;j++)
		{
			reEnemyUnits.add(new ReEnemy((byte)kind,(byte)(line2+j),row,0));
		}
						
		return true;
	}
	
	/**
	 * Queues one enemy at an explicit lane and row while under the spawn cap; ScriptRun advances
	 * past this command either way.
	 */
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
	
	/**
	 * Spawns at once from the command row: [1] kind, [2] x, [3] y, [4] move type, where 15 pins
	 * the enemy in place.
	 */
	private boolean GameSpecialReFresh(short[] scripttemp)
	{
		refreshEnemy((byte)scripttemp[1], scripttemp[2], scripttemp[3], getlocation((byte)scripttemp[1], 1), (byte)scripttemp[4]);
		return false;
	}
	
	/**
	 * Adds count [2] of item kind [1] to the stock and puts that kind in equip slot 0.
	 */
	private void GameScriptAddItem(short[] scripttemp)
	{
		GameData.additem(scripttemp[1], scripttemp[2]);
		GameData.B_equitem[0][0] = (byte)scripttemp[1];
		GameData.B_equitem[0][1] = (byte)scripttemp[2];
	}
	
	/**
	 * Appends every kind in the row to StagePlayer so refreshPlayer can deal them. It then gives
	 * kind [1] as a special charge to the loaded player, falling back to one in the AttackReady
	 * state.
	 */
	private void GameScriptAddBullet(short[] scripttemp)
	{			
		PlayerUnit Bplayer = null;
		for(int i=1;i<scripttemp.length;i++)
		{
			StagePlayer = Library.addshortarray(StagePlayer,scripttemp[i]);
		}
		Bplayer  = getPlayerUnit(Unit.ReadyForAttack);
		if(Bplayer == null)
		{
			Bplayer = getPlayerUnit(Unit.AttackReady);
		}
		Bplayer.initSpecialCharge(scripttemp[1],player[scripttemp[1]][0].getWidth(),player[scripttemp[1]][0].getHeight());		
	}
	
	private void GameScriptShowTalk(byte soundno)
	{
	}
	
	/**
	 * Starts the slide-in: the layer begins half a screen to the right with a step of 50 px.
	 */
	private void GameScriptShowPic(short picno)
	{		
		teachpic = GameImage.getImage("teach/"+picno);
		showpicmovex = GameSetting.GameScreenWidth/2;
		showpicspeed = 50;
		B_showpicstate = 1;
	}
	
	/**
	 * Starts the slide-out; ScriptRun moves the layer left until it is one screen width off.
	 */
	private void GameScriptClosePic()
	{
		B_showpicstate = 3;
		showpicspeed = 50;
	}
	
	/**
	 * Finds the RectData row whose [0] matches Rectid: [1] is the colour and [2] to [5] are the
	 * left, top, right and bottom edges before zoom. Only the first match is used; with no match,
	 * showRect keeps its old value.
	 */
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
				showRect = new Rect((int)(GS.RectData[i][2]*GameConfig.f_zoom),(int)(GS.RectData[i][3]*GameConfig.f_zoom),
						        			(int)(GS.RectData[i][4]*GameConfig.f_zoom),(int)(GS.RectData[i][5]*GameConfig.f_zoom));
				break;
			}
		}
	}
	
	/**
	 * time is in seconds; ScriptRun compares it with i_refreshtime * sleep time / 1000.
	 */
	private void GameScriptWait(short time)
	{
		i_refreshtime = 0;
		i_refreshlimit = time;
		
	}
	
	/**
	 * The listed ids use a picture pair per language, the others one shared picture. i_prog
	 * advances here because ScriptRun breaks on opcode 19 without advancing.
	 */
	private void GameScriptShowKeyPic(short showid)
	{
		if(showid == 3||showid ==10||showid==2||showid==4||showid==5||showid==6)
		{
			GameManager.forbidModule(new GameShowKeyPic("language/t"+showid,"language/"+GameSetting.Language+"/teach/t"+showid));	
		}else
		{
		  GameManager.forbidModule(new GameShowKeyPic("teach/t"+showid));
		}
		i_prog++; 	
	}
	    
	private void Gamblerun()
	{
		// Queues flyers whose time has come before the round timers below advance.
		refreshGamble();	
		
		// At 40 ms per frame, state 99 ends when i_GambleSpeedtime * 40 / 1000 reaches 4, after
		// 100 frames; other states need 125 frames.
		if(B_GambleSpeedState != 0)
		{
			i_GambleSpeedtime++;
			int i_temptime = B_GambleSpeedState == 99?4:5;
			if(i_GambleSpeedtime*GameConfig.getSleepTime()/1000 >= i_temptime)
			{
				B_GambleSpeedState = 0;
				i_GambleSpeedtime = 0;
			}
		}
		
	
		boolean dropover = false;
		int unitnum = units.size();
		// The round may end early only when no effect is playing, no payout text is still floating
		// and the shown money equals the target. The scan below sets dropover only when it reaches
		// the last unit without breaking; an empty units list leaves it false.
		if(effectManager.EffectisEmpty()&&gambledrop.isEmpty()&&i_aimmoney == i_money)
		{			
			// dropover only when no unit of type 0 is left
			for(int i = 0; i < unitnum; i++)
			{
				if(units.get(i).getType() != Unit.Player)
				{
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
		
		// When the round ends, the shown money is snapped to the target so GameStage gets the
		// final sum; a count still climbing from 880 toward 900 is reported as 900.
		if(dropover||i_gambletime >= i_gambletimelimit) 
		{
			if(i_money != i_aimmoney)
			{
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
		
		// Every pending entry is expanded on the first frame it is seen, so an entry stays in
		// DropMoney for only one frame.
		int timesize = DropMoney.size();
		for(int index = 0; index < timesize; index++)
		{
			DropMoney dm = DropMoney.get(index);
			dm.time = 0;
			// Each coin in the entry becomes its own ItemUse, aimed 10 to 20 px from the drop
			// point at an angle within 60 degrees of 270. Even-indexed entries lean to one side
			// and odd ones to the other.
			for(int i = 0; i < dm.num; i++)
			{
				ItemUse temp = new ItemUse(dm.kind,dm.x,dm.y,dm.w,dm.h,(int)dm.aimy,dm.value);
				int randomdistance = GameLibrary.getIntRandom(10, 20);
				int randomAngle = GameLibrary.getIntRandom(0, 60);
				int randomDirection = (index%2==0) ? -1 : 1;
				int angle = 270 + randomDirection * randomAngle;
				int toX = (int) (dm.x + GameLibrary.cos(angle, randomdistance));
				// The target x is kept on screen; a drop at x 5 aiming 12 px left ends at 0.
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
			// A num of 0 marks the entry as spent for the removal pass below.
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
			// A payout reaches the target money only when its floating text has finished (B_exist
			// 0).
			if(dm.B_exist == 0)
			{
				// The text is a signed number such as "+25" or "-100", or "*2". A leading '+' is
				// stripped before parsing, and the sum is clamped to 0..9999: a target of 9990
				// plus 25 gives 9999, and 30 minus 100 gives 0. Doubling is only capped at 9999.
				if(dm.money.charAt(0) != '*')
				{
					if(dm.money.charAt(0) == '+')
					{
						dm.money = dm.money.substring(1, dm.money.length());
					}
					i_aimmoney += Integer.parseInt(dm.money);
					i_aimmoney = Math.max(0, Math.min(9999, i_aimmoney));
				}
				else
				{
					i_aimmoney = Math.min(9999, i_aimmoney*2);
				}
				
				// timesize is refreshed after each removal so the loop bound follows the shrunk
				// list.
				gambledrop.remove(dm);
				timesize = gambledrop.size();
			}
		}
	}

	// Runs the wave script: tutorial pictures, waits and enemy refreshes
	private void ScriptRun() {
		// Each teaching flag is consumed once, and the script pauses for that frame while the
		// picture module takes over.
		if(GameShowKeyPic.iskai[1]){
			GameShowKeyPic.iskai[1] = false;
			GameManager.forbidModule((new GameShowKeyPic("language/t5",
					"language/" + GameSetting.Language + "/teach/t5")));

			return;
		}
		if(GameShowKeyPic.iskai[2]){
			GameShowKeyPic.iskai[2] = false;
			GameManager.forbidModule((new GameShowKeyPic("language/t6",
					"language/" + GameSetting.Language + "/teach/t6")));

			return;
		}
		int i;
		int size;
		// show the teaching picture of each equipped special bullet once
		for(i=0;i<GameData.B_equbullet.length;i++){
			if(GameData.B_equbullet[i]>-1){
				// Column [2] of the matching B_speicalbullet row records whether its picture was
				// shown. It is set to 1 before showing, so each picture appears once, at most one
				// per frame.
				int getfind = GameEquipMent2.getfind(
						GameData.B_equbullet[i], GameData.B_speicalbullet);
				if(getfind>-1){
					if(GameData.B_speicalbullet[getfind][2]==0){
						GameData.B_speicalbullet[getfind][2]=1;
						GameManager.forbidModule((new GameShowKeyPic("teach/a"
								+ getfind)));
						return;
					}
				}

			}
		}
		
		// While a wait flag or the finished-script flag is set, the script advances only when the
		// named wait is met. A met wait falls through and runs the rest of this method in the same
		// frame.
		if (B_lastwave == 1 || B_appear == 1 || B_enemyDie == 1
				|| B_moneynone == 1) {
			// Coin wait: every drop has become a pickup and been collected.
			if (B_moneynone == 1 && DropMoney.isEmpty() && moneynum == 0) {

				B_moneynone = 0;
				i_prog++;
			}
			else if (B_enemyDie == 1 && reEnemyUnits.isEmpty() && enemynum == 0) {

				B_enemyDie = 0;
				i_prog++;
			}
			else if (B_appear == 1) {
				// Any enemy still in EnemyAppear returns at once. B_appear clears only when the
				// scan reaches the last unit, and that also steps i_prog past opcode 3.
				size = units.size();
				for (i = 0; i < size; i++) {
					Unit unit = units.get(i);
					if (unit.getType() == Unit.Enemy)
					{
						if (unit.getState() == Unit.EnemyAppear)
							return;
					}

					if (i == size - 1) {
						B_appear = 0;
						i_prog++;

					}
				}
			}
			else {
				// Reached when a pending wait is not met, or when only B_lastwave is 1; a finished
				// script never runs again in that mode.
				return;
			}

		}

		// The slide-in speeds up each frame. From half of an 800 px screen the offset goes 350,
		// 299, 247, 194, 140, 85, 29, then clamps to 0 on the eighth frame, when i_prog steps past
		// opcode 7. The script stays paused during the slide.
		if (B_showpicstate == 1) {
			if (showpicmovex > 0) {
				showpicmovex -= showpicspeed;
				showpicspeed++;
				if (showpicmovex <= 0) {
					showpicmovex = 0;
					i_prog++;
					B_showpicstate = 2;

				}
			}
			return;
		} else if (B_showpicstate == 3 && showpicmovex > -GameSetting.GameScreenWidth) {
			showpicmovex -= showpicspeed;
			showpicspeed++;
			if (showpicmovex <= -GameSetting.GameScreenWidth) {
				showpicmovex = 0;
				i_prog++;
				teachpic=null;
				B_showpicstate = 0;
			}
			return;
		}
		// Opcode-1 wait: with a limit of 3 seconds at 50 ms per frame, the script resumes on the
		// frame where i_refreshtime * 50 / 1000 reaches 3, which is frame 60.
		if (i_refreshlimit != 0) {
			i_refreshtime++;
			if (i_refreshtime * GameConfig.getSleepTime() / 1000 < i_refreshlimit) {
				return;
			}
			else {
				i_refreshlimit = 0;
				i_refreshtime = 0;
			}
		}

		if (B_scriptrun == 0)

		{

			// Commands run from i_prog onward. Opcodes 6, 12, 11, 2, 0 and 15 do not break, so
			// several of them can run in one frame; every other opcode ends the frame's scan.
			if (i_wave <= reFreshScript.length - 1) {
				for (i = i_prog; i < reFreshScript[i_wave].length; i++) {
					// Opcode 1 starts a wait of field [1] seconds.
					if (reFreshScript[i_wave][i][0] == 1) {
						GameScriptWait(reFreshScript[i_wave][i][1]);
						i_prog++;
						break;
					}

					// Opcode 6 removes the highlight rectangle.
					if (reFreshScript[i_wave][i][0] == 6) {

						showRect = null;
						i_prog++;

					} else if (reFreshScript[i_wave][i][0] == 12) {
						GameScriptAddItem(reFreshScript[i_wave][i]);
						i_prog++;
					} else if (reFreshScript[i_wave][i][0] == 11) {
						GameScriptAddBullet(reFreshScript[i_wave][i]);
						i_prog++;
					}

					else if (reFreshScript[i_wave][i][0] == 10) {
						B_moneynone = 1;
						break;
					} else if (reFreshScript[i_wave][i][0] == 9) {
						B_enemyDie = 1;
						break;
					} else if (reFreshScript[i_wave][i][0] == 14) {
						// Opcodes 14 and 13 unlock and lock touch input.
						B_KeyLock = 0;
						i_prog++;
						break;
					} else if (reFreshScript[i_wave][i][0] == 13) {
						B_KeyLock = 1;
						i_prog++;
						break;
					} else if (reFreshScript[i_wave][i][0] == 7) {
						// Opcode 7 advances only when the slide-in finishes and opcode 8 only when
						// the slide-out does; opcode 19 advances inside GameScriptShowKeyPic.
						GameScriptShowPic(reFreshScript[i_wave][i][1]);
						break;
					}
					else if (reFreshScript[i_wave][i][0] == 19) {
						GameScriptShowKeyPic(reFreshScript[i_wave][i][1]);
						break;
					} else if (reFreshScript[i_wave][i][0] == 8) {
						GameScriptClosePic();

						break;
					}

					else if (reFreshScript[i_wave][i][0] == 5) {
						// Opcode 5 shows rectangle [1]; opcode 4 calls the talk hook with [1].
						GameScriptShowRect((byte) reFreshScript[i_wave][i][1]);

						i_prog++;
						break;
					} else if (reFreshScript[i_wave][i][0] == 4) {
						GameScriptShowTalk((byte) reFreshScript[i_wave][i][1]);

						i_prog++;
						break;
					}

					else if (reFreshScript[i_wave][i][0] == 3) {
						// Opcode 3 spawns kind [2] in lane [1] and waits for it to finish
						// appearing.
						GameScriptAppear(((byte) reFreshScript[i_wave][i][1]),
								(byte) reFreshScript[i_wave][i][2]);

						break;
					}
					else if (reFreshScript[i_wave][i][0] == 16) {
						// Opcode 16 queues kind [1] at lane [2] and row [3].
						GameScriptlocationRefresh(
								reFreshScript[i_wave][i][1],
								reFreshScript[i_wave][i][2],
								reFreshScript[i_wave][i][3]);
						i_prog++;
						break;
					}
					else if (reFreshScript[i_wave][i][0] == 18) {
						int line=getlocation((byte)reFreshScript[i_wave][i][1],1);
						// Each copy spawns from the same location, line, delayed by i2*2500. For
						// example, three copies get delays of 0, 2500 and 5000.
						for(int i2 =0;i2<reFreshScript[i_wave][i][2];i2++){
							GameScriptLineRefresh(
									reFreshScript[i_wave][i][1],
									line,
									reFreshScript[i_wave][i][3],
									i2*(3000-500));
						}
						i_prog++;
						break;
					}
					else if (reFreshScript[i_wave][i][0] == 17) {
						// Opcode 17 fills [2] neighbouring lanes with kind [1] at row [3].
						GameScriptRowRefresh(
								reFreshScript[i_wave][i][1],
								reFreshScript[i_wave][i][2],	
								reFreshScript[i_wave][i][3]);
						i_prog++;
						break;
					}
					else if (reFreshScript[i_wave][i][0] == 2) {
						// Opcodes 2 and 0 advance only if every spawn fit under the cap; otherwise
						// the same command runs again next frame.
						if (GameScriptRanRefresh(
								reFreshScript[i_wave][i][1],
								reFreshScript[i_wave][i])) {
							i_prog++;
						}
					} else if (reFreshScript[i_wave][i][0] == 0) {
						if (GameScriptReFresh(
								(byte) reFreshScript[i_wave][i][1],
								(byte) reFreshScript[i_wave][i][2])) {
							i_prog++;
						}
					}

					else if (reFreshScript[i_wave][i][0] == 15) {
						// Opcode 15 spawns at a given position through refreshEnemy.
						if (GameSpecialReFresh(reFreshScript[i_wave][i])) {
							i_prog++;
						}
					}
				}
			}

		}
		if (B_scriptrun == 0)
		{
  
			if (i_wave < reFreshScript.length) {
				// Once every command of the wave has run, the wave is marked done and i_wave
				// points at the next one.
				if (i_prog > reFreshScript[i_wave].length - 1) {
					B_scriptrun = 1;
					i_wave++;
					
				}
			}

		} else if (B_scriptrun == 1) {
			// The next wave starts only when no spawn is pending and no enemy is left in units.
			// Outside Gamble, units always holds the root objects, so this scan runs.
			if (reEnemyUnits.isEmpty())
			{
				size = units.size();
				for (i = 0; i < size; i++) {
					if (units.get(i).getType() == Unit.Enemy)
					{
						break;
					}
					if (i == size - 1) {
						if (i_wavetime * GameConfig.getSleepTime() / 1000 < 0) {

							i_wavetime++;
							break;
						}

						// Starting the next wave resets the command index and frees every spawn
						// lane.
						B_scriptrun = 0;
						i_prog = 0;
						initrefreshlocation();
						// survival mode: score for each cleared wave
						if(GameStageWait.B_mode==GameStageWait.Survival){
							// i_wave has already been advanced, so clearing wave 0 scores nothing,
							// while each later clear adds 3500 and counts one Survival wave.
							if(i_wave>1){
								survivalscore+=3500;
								i_survivalwave++;
							}
						}
						i_wavetime = 0;

					} else {
						i_wavetime++;
					}
				}

				// Past the last wave, other modes halt the script with B_lastwave 1. Survival sets
				// 2, which the wait block ignores, and restarts the script from wave 0.
				if (i_wave > reFreshScript.length - 1) {
					if(reEnemyUnits.isEmpty())
					{
						if (GameStageWait.B_mode == GameStageWait.Survival) {
							B_lastwave=2;
						}
						else {
							B_lastwave = 1;
					
						}
						if(	B_lastwave==2){
							i_wave=0;
						}
					}
					
				}

			}

		}

	}

	/**
	 * Marks every existing, untouched coin (13) or gem (14) as touched, so they are collected
	 * without a tap.
	 */
	private void autotouchitem(){
		int size = units.size();
		for (int i = 0; i < size; i++) {
			if (units.get(i).getType() == Unit.Item)
			{
				ItemUse itemuse = (ItemUse) units.get(i);
				if(itemuse.getKind() == 13 || itemuse.getKind() == 14){
					if(itemuse.B_exist==1){
						if(itemuse.B_istouch==0){
							itemuse.B_istouch = 1;
						}
					}
				}
				
			}
		}
	}

	/**
	 * Each bullet steps once and is tested against the root objects. run() calls this twice per
	 * frame, so each bullet steps twice.
	 */
	private void bulletlogic(){
		int size = drawBullets.size();
		for (int i = 0; i < size; i++) {
			DrawBullet drawBullet = drawBullets.get(i);
			
			drawBullet.run();
			if(drawBullet.B_exist != 1)continue;
			for(int i2=0;i2<root.length;i2++)
			{
				// A Type_Bullet2 bullet's first contact does no damage: it sets b_atk and moves
				// the bullet down by twice the object's height. Other types vanish and hurt the
				// roots by i_damage. Only the first overlapping root counts.
				if(!drawBullet.b_atk)
					if(Rect.intersects(root[i2].getRect(), drawBullet.getRect()))
					{
						if(drawBullet.B_type != DrawBullet.Type_Bullet2)
						{
							drawBullet.B_exist = 0;
							ObjectHurt(drawBullet.i_damage);
							break;
						}
						if(drawBullet.B_type==DrawBullet.Type_Bullet2)
						{
							drawBullet.b_atk = true;
							drawBullet.f_y += root[i2].getRect().height()*2;
						}
						break;
					}
			}
			
		}
		// remove bullets that no longer exist
		for (int i = 0; i < size; i++)
		{
			DrawBullet drawBullet = drawBullets.get(i);
			if (drawBullet.B_exist == 0) {
				drawBullets.remove(drawBullet);
				// size is refreshed and the index stepped back after each removal so the index
				// stays inside the shrunk list and the next bullet is not skipped.
				size = drawBullets.size();
				i--;
			}
		}
	}

	private void drawBullet(Canvas canvas){
		int size = drawBullets.size();
		for (int i = 0; i < size; i++) {
			DrawBullet drawBullet = drawBullets.get(i);
			int arrayindex = 0;
			Bitmap[] bullets=null;
			// Type_Bullet1 draws from bulletbitmap[0] and Type_Bullet2 from bulletbitmap[1].
			switch (drawBullet.B_type) {
			case DrawBullet.Type_Bullet1:
				arrayindex = 0;
				bullets = this.bulletbitmap[arrayindex];
				break;
				
			case DrawBullet.Type_Bullet2:
				arrayindex = 1;
				bullets = this.bulletbitmap[arrayindex];
				break;
			default:
				break;
			}
			
			drawBullet.paint(canvas, bullets);
		}
	}

	/**
	 * drawenemy calls this twice: with isapp false before the body, so the parts sit behind it,
	 * and with isapp true after it, so they sit in front. Offsets come from EnemyData.PartCoor
	 * scaled by zoom, shifted left by half the body width and measured up from the body's foot by
	 * its height.
	 */
	private void drawEnemyPart(Canvas canvas,EnemyUnit enemyUnit ,  Matrix matrix,Paint paint,boolean isapp){
		// Enemies still appearing show no parts.
		if(enemyUnit.getState() == Unit.EnemyAppear)return;
		if(isapp){
			if(enemyUnit.B_realkind == 16){
				// realkind 16 draws part 7 once, then two part-6 pieces, the second taken from the
				// mirrored footpart set. Their frame follows getHurtFrame, so the pieces change as
				// hp falls.
				enemyUnit.B_partframe[0] = this.getHurtFrame(part[7].length -1, enemyUnit);
				float ax = EnemyData.PartCoor[7][enemyUnit.B_partframe[0]][0] * GameConfig.f_zoom - this.enemy[enemyUnit.getKind()][0].getWidth() / 2;
				float ay = EnemyData.PartCoor[7][enemyUnit.B_partframe[0]][1] * GameConfig.f_zoom;
				this.drawPart(enemyUnit, canvas, part[7][enemyUnit.B_partframe[0]], enemyUnit.f_x +enemyUnit.fixx +ax, enemyUnit.f_y +enemyUnit.fixy +enemyUnit.floatingy -(this.enemy[enemyUnit.getKind()][0].getHeight())+ay,
						matrix, (byte)0, paint);
			
				for(int i=0;i<2;i++){
					enemyUnit.B_partframe[1] = this.getHurtFrame(part[6].length -1, enemyUnit);
					ax = EnemyData.PartCoor[6][i][0] * GameConfig.f_zoom - this.enemy[enemyUnit.getKind()][0].getWidth() / 2;
					ay = EnemyData.PartCoor[6][i][1] * GameConfig.f_zoom;
					Bitmap bit=part[6][enemyUnit.B_partframe[1]];
					if(i==1){
						bit=footpart[enemyUnit.B_partframe[1]];
					}
					this.drawPart(enemyUnit, canvas,bit, enemyUnit.f_x +enemyUnit.fixx +ax, enemyUnit.f_y +enemyUnit.fixy -(this.enemy[enemyUnit.getKind()][0].getHeight())+ay,
							matrix, (byte)0, paint);
				}
			}
			
			if(enemyUnit.B_realkind ==10||enemyUnit.B_realkind ==11){
				int j = 1;
				// realkinds 10 and 11 switch to part set 2 on body frame 5, and their x offset
				// also subtracts the body width once per frame index.
				if(enemyUnit.getFrame() == 5)j =2;
					enemyUnit.B_partframe[0] = this.getHurtFrame(part[j].length -1, enemyUnit);
					float ax = EnemyData.PartCoor[j][enemyUnit.getFrame()][0]* GameConfig.f_zoom - this.enemy[enemyUnit.getKind()][0].getWidth() * enemyUnit.getFrame() - this.enemy[enemyUnit.getKind()][0].getWidth() / 2;
					float ay = EnemyData.PartCoor[j][enemyUnit.getFrame()][1]* GameConfig.f_zoom;

					this.drawPart(enemyUnit, canvas, part[j][enemyUnit.B_partframe[0]], enemyUnit.f_x +enemyUnit.fixx +ax, enemyUnit.f_y +enemyUnit.fixy +enemyUnit.floatingy -(this.enemy[enemyUnit.getKind()][0].getHeight())+ay,
							matrix, (byte)0, paint);
			}
			if(enemyUnit.B_realkind ==11){
				int j = 0;
					float ax = EnemyData.PartCoor[j][enemyUnit.getFrame()][0]* GameConfig.f_zoom - this.enemy[enemyUnit.getKind()][0].getWidth() * enemyUnit.getFrame() - this.enemy[enemyUnit.getKind()][0].getWidth() / 2;
					float ay = EnemyData.PartCoor[j][enemyUnit.getFrame()][1]* GameConfig.f_zoom;
					// Per-frame rotation for the realkind-11 piece, indexed by body frame 0 to 5;
					// a negative angle also mirrors it horizontally. This replaces whatever the
					// shared matrix held.
					short[] rotatearr={30,30,-66,14,254,-40};
					matrix.setRotate(rotatearr[enemyUnit.getFrame()]);
					if(rotatearr[enemyUnit.getFrame()]<0){
						matrix.postScale(-1, 1);
					}
					this.drawPart(enemyUnit, canvas, part[j][0], enemyUnit.f_x +enemyUnit.fixx +ax, enemyUnit.f_y +enemyUnit.fixy +enemyUnit.floatingy -(this.enemy[enemyUnit.getKind()][0].getHeight())+ay,
							matrix, (byte)0, paint);
				
			}
			
			// realkinds 13 and 14 tilt the part by -10 degrees on body frame 3.
			if(enemyUnit.B_realkind ==13||enemyUnit.B_realkind ==14){
				int j = 3;
					float ax = EnemyData.PartCoor[j][enemyUnit.getFrame()][0]* GameConfig.f_zoom - this.enemy[enemyUnit.getKind()][0].getWidth() * enemyUnit.getFrame() - this.enemy[enemyUnit.getKind()][0].getWidth() / 2;
					float ay = EnemyData.PartCoor[j][enemyUnit.getFrame()][1]* GameConfig.f_zoom;
					if(enemyUnit.getFrame()==3){
						matrix.setRotate(-10);
					}
					enemyUnit.B_partframe[0] = this.getHurtFrame(part[j].length -1, enemyUnit);
					this.drawPart(enemyUnit, canvas, part[j][enemyUnit.B_partframe[0]], enemyUnit.f_x +enemyUnit.fixx +ax, enemyUnit.f_y +enemyUnit.fixy+enemyUnit.floatingy -(this.enemy[enemyUnit.getKind()][0].getHeight())+ay,
							matrix, (byte)0, paint);
			}
			// Speed lines under realkind 2 while its speedup runs; they are hidden while
			// EffectManager.outTime is set.
			if(enemyUnit.B_realkind ==2&& enemyUnit.speedup.B_state ==1 &&!EffectManager.outTime){
				
				GameLibrary.DrawBitmap(canvas, this.SpeedUpbitmap[enemyUnit.speedup.B_frame], enemyUnit.f_x, enemyUnit.f_y+10*GameConfig.f_zoom, matrix, 0x6, paint);
			}
			// realkind 15 shows its piece during attack frames 11 to 17. The offset index is
			// B_frame - 14, forced into 0..1: frame 15 gives 1, and frames 11 to 14, 16 and 17 all
			// give 0.
			if(enemyUnit.B_realkind ==15 && enemyUnit.getState() == Unit.EnemyAtk &&enemyUnit.B_frame>=11&&enemyUnit.B_frame<=17){
				int j = 5;
				enemyUnit.B_partframe[0] = (byte) (enemyUnit.B_frame-14);
				if(enemyUnit.B_partframe[0]>1)enemyUnit.B_partframe[0]=0;
				if(enemyUnit.B_partframe[0]<0)enemyUnit.B_partframe[0]=0;
				float ax = EnemyData.PartCoor[j][enemyUnit.B_partframe[0]][0]* GameConfig.f_zoom - this.enemy[enemyUnit.getKind()][0].getWidth() / 2;
				float ay = EnemyData.PartCoor[j][enemyUnit.B_partframe[0]][1]* GameConfig.f_zoom;
				this.drawPart(enemyUnit, canvas, part[j][0], enemyUnit.f_x +enemyUnit.fixx +ax, enemyUnit.f_y +enemyUnit.fixy +enemyUnit.floatingy -(this.enemy[enemyUnit.getKind()][0].getHeight())+ay,
						matrix, (byte)0, paint);
			}

			
		}
		else {
			if(!isapp){
				Matrix matrix2 = new Matrix();
				canvas.setDrawFilter(GameLibrary.pDrawFilter);
			
				// In the behind-body pass, realkind 14 draws two part-4 pieces from PartCoor[4]
				// rows frame and frame + 4, the second mirrored about its own centre.
				if(enemyUnit.B_realkind ==14){
					
					matrix.reset();
					for(int i2=0;i2<2;i2++){
						float ax = EnemyData.PartCoor[4][enemyUnit.getFrame()+i2*4][0]* GameConfig.f_zoom - this.enemy[enemyUnit.getKind()][0].getWidth() * enemyUnit.getFrame() - this.enemy[enemyUnit.getKind()][0].getWidth() / 2;
						float ay = EnemyData.PartCoor[4][enemyUnit.getFrame()+i2*4][1]* GameConfig.f_zoom;
						if(enemyUnit.getFrame()==3){
							
							matrix2.setRotate(-10);
						}
						// second part is drawn mirrored
						if(i2==1)
							matrix2.postScale(-1, 1, part[4][enemyUnit.B_partframe[1]].getWidth()/2, part[4][enemyUnit.B_partframe[1]].getHeight()/2);
						
						this.drawPart(enemyUnit, canvas, part[4][enemyUnit.B_partframe[1]], enemyUnit.f_x +enemyUnit.fixx +ax,
								enemyUnit.f_y+enemyUnit.fixy +enemyUnit.floatingy -(this.enemy[enemyUnit.getKind()][0].getHeight())+ay,
							matrix2, (byte)0, paint);
					}
				}
			}
		}
	}

	/**
	 * Draws the energy glow at the gas target while gathering (any state but B_collectrelease),
	 * then always paints the gas object itself.
	 */
	private void drawEtSpecial(Canvas canvas ,EnemyUnit enemyUnit,  Paint paint){
		if(enemyUnit.drawColletGas != null)
		{
			if(enemyUnit.drawColletGas.B_exist != 0)
				if(enemyUnit.drawColletGas.getCollectstate()!=DrawColletGas.B_collectrelease)
					{
					
						Matrix matrix = new Matrix();
						// energy grows with the elapsed collect time
						float scale = GameLibrary.getPercent(enemyUnit.continuetime*GameConfig.getSleepTime()/1000 +1>=enemyUnit.continuetimelimit?enemyUnit.continuetimelimit:enemyUnit.continuetime*GameConfig.getSleepTime()/1000,1.0F,enemyUnit.continuetimelimit);
						matrix.setScale(scale, scale, this.energy[0].getWidth()/2, this.energy[0].getHeight()/2);
						// The frame order 0, 1, 2, 1 makes the glow pulse back and forth; etframe
						// wraps to 0 after the fourth step.
						int[] s={0,1,2,1};
						GameLibrary.DrawBitmap(canvas, this.energy[s[enemyUnit.etframe]], enemyUnit.drawColletGas.i_aimx, enemyUnit.drawColletGas.i_aimy, matrix, 0x4,
								paint);
						enemyUnit.etframe++;
						if(enemyUnit.etframe>s.length-1)enemyUnit.etframe=0;
						
					}
			enemyUnit.drawColletGas.paint(canvas);
		}
	}

	private void drawFixLine(Canvas canvas) {
		// A red crosshair at the last touch point; (0, 0) counts as no touch.
		if (fixlinex != 0 || fixliney != 0) {
			Paint paint = new Paint();
			paint.setColor(Color.RED);
			canvas.drawLine(fixlinex, 0, fixlinex, GameSetting.GameScreenHeight,
					paint);
			canvas.drawLine(0, fixliney, GameSetting.GameScreenWidth, fixliney,
					paint);
		}
	}

	private void drawGambleDropMoney(Canvas canvas) {
		int size = gambledrop.size();
		for (int i = 0; i < size; i++) {
			gambledrop.get(i).paint(canvas, gamblenumber);
		}
	}

	private void drawItem(Canvas canvas) {
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		// Draws each slot's frame. A slot not yet opened in GameData.B_kaiequitem[1] gets a lock
		// badge and nothing else. Otherwise the slot shows the item icon, a grey cover while its
		// button is pressed, and the remaining count at the bottom right.
		for (int i = 0; i < GameData.B_equitem.length; i++) {
			// 繪製按鈕圖片。
			GameLibrary.DrawBitmap(canvas, itemFrame, itemButton[i].x,
					(itemButton[i].y + 30 * GameConfig.f_zoom), matrix,
					itemButton[i].anchor, paint);
			if (GameData.B_kaiequitem[1][i] == false) {
				GameLibrary.DrawBitmap(
						canvas,
						itemFramesuo,
						(itemButton[i].x + itemFrame.getWidth() / 2),
						(itemButton[i].y + itemFrame.getHeight() / 2 + 15 * GameConfig.f_zoom),
						matrix, 4, paint);
				continue;
			}
			if (GameData.B_equitem[i][0] >= 0) {
				GameLibrary.DrawBitmap(canvas, itembitmap[GameData.B_equitem[i][0]],
						(itemButton[i].x + itemFrame.getWidth() / 2),
						(itemButton[i].y + itemFrame.getHeight() / 2), matrix,
						4, paint);

				if (itemButton[i].getisPressed()) {
					canvas.save();
					paint.setColor(Color.GRAY);
					paint.setAlpha(180);
					canvas.drawRect(itemButton[i].getRect(), paint);
					canvas.restore();
				}
				// A fresh Paint keeps the grey cover's colour and alpha off the count.
				paint = new Paint();

				GameLibrary.DrawNumber(canvas, numberBitmaps, itemButton[i].x
						+ itemFrame.getWidth() - 3, (itemButton[i].y
								+ itemFrame.getHeight() - 3), GameData.chars,
								String.valueOf(GameData.B_equitem[i][1]), paint,
								(byte) 3, 0);
			}

		}
		if (GameSetting.baoshidaoju) {
			// The baoshidaoju slot sits to the right of the last button, 5 px apart at zoom 1.
			int ix = itemButton[itemButton.length - 1].x + itemFrame.getWidth() + (int)(5* GameConfig.f_zoom);
			int iy = itemButton[itemButton.length - 1].y
					+ itemFrame.getHeight() - baoshidaoju[1]
							.getHeight() / 2;
			int alpha = 255;

			// 總血量偏低時閃爍。
			if (i_totalhp <= i_totalhpMax * 4 / 10) {
				// Blink cycle of 580 in steps of 18, about 33 frames: alpha climbs from 0 to 255,
				// holds until 325, then falls as 580 - i_clock. It runs at or below 40 % of max
				// hp, so at 60 or less when the max is 150.
				i_clock += 18;
				if (i_clock > 580)
					i_clock = 0;

				if (i_clock <= 255)
					alpha = i_clock;
				else if (i_clock <= 325)
					alpha = 255;
				else
					alpha = 580 - i_clock;

			}

			if (GameData.B_equitem2[0] >= 0 && GameData.B_equitem2[1] > 0) {

				// While pressed, the slot draws at 1.2 times its size and moves up-left by a tenth
				// of that size, half of the 0.2 growth, so it grows about its centre. This branch
				// is for a slot holding an item with charges left: frame [0] plus that item's
				// icon.
				Library2.drawImage(canvas, baoshidaoju[0], ix -(anjianbaoshidaoju ? baoshidaoju[0].getWidth()/10 : 0), iy-(anjianbaoshidaoju ? baoshidaoju[0].getHeight()/10 : 0), 
						anjianbaoshidaoju ? 1.2f : 1, anjianbaoshidaoju ? 1.2f : 1, alpha, 0, 0, 0);

				Library2.drawImage(canvas, itembitmap[GameData.B_equitem2[0]], ix+baoshidaoju[0].getWidth()/2-itembitmap[GameData.B_equitem2[0]].getWidth()/2
						-(anjianbaoshidaoju ? itembitmap[GameData.B_equitem2[0]].getWidth()/10 : 0), 
						iy+baoshidaoju[0].getHeight()/2-itembitmap[GameData.B_equitem2[0]].getHeight()/2
						-(anjianbaoshidaoju ? itembitmap[GameData.B_equitem2[0]].getHeight()/10 : 0), 
						anjianbaoshidaoju ? 1.2f : 1, anjianbaoshidaoju ? 1.2f : 1, alpha, 0, 0, 0);

			} else {
				// Empty slot: frame [2] at full alpha when no gems are left at all, otherwise
				// frame [1], which blinks.
				if ((i_gem + GameData.getGem()) < 1) {
					Library2.drawImage(canvas, baoshidaoju[2], ix-(anjianbaoshidaoju ? baoshidaoju[1].getWidth()/10 : 0), iy-(anjianbaoshidaoju ? baoshidaoju[1].getHeight()/10 : 0), 
							anjianbaoshidaoju ? 1.2f : 1, anjianbaoshidaoju ? 1.2f : 1, 255, 0, 0, 0);
				}
				else
					Library2.drawImage(canvas, baoshidaoju[1], ix-(anjianbaoshidaoju ? baoshidaoju[1].getWidth()/10 : 0), iy-(anjianbaoshidaoju ? baoshidaoju[1].getHeight()/10 : 0), 
							anjianbaoshidaoju ? 1.2f : 1, anjianbaoshidaoju ? 1.2f : 1, alpha, 0, 0, 0);

			}
		}
	}

	private void drawItem(Canvas canvas, ItemUse itemuse) {
		Paint paint = new Paint();
		Bitmap[] bitmap = null;
		// 設定物品。
		int anchor = 6;
		paint.setAlpha(itemuse.alpha);

		// Maps the item kind to its frames. Anchor-4 kinds scale about the frame centre, the rest
		// about the bottom centre. Kinds 30 and up are dropped equip items drawn from
		// itembitmap[kind - 30], so kind 33 shows item 3.
		switch (itemuse.getKind()) {
		case 0:
			/**
			 * 閃電，原型。
			 */
			bitmap = itemThunderBitmap;
			break;
		case 3:
			/**
			 * 地雷，爆炸狀態。
			 */
			bitmap = itemMinesBitmap;
			break;
		case 6:
			/**
			 * 沉船，沉默狀態。
			 * 
			 */
			bitmap = itemsunkensbitmap;
			anchor = 4;
			break;
		case 7:
			/**
			 * 龍捲風
			 */
			bitmap = itemTornado;
			break;
		case 10:
		case 16:// 補血水晶球。
			bitmap = recoverbitmap;
			break;
		case 12:
			/**
			 * 獅子，怒吼狀態。
			 */
			bitmap = itemBurnedBitmap;
			anchor = 4;
			break;
		case 28:
			bitmap = liwubitmap;
			break;
		case 13:
			/**
			 * 金幣。
			 */
			bitmap = itemcoinBitmap;
			break;
		case 14:
			/**
			 * 蛋石。
			 */
			bitmap = itemgemBitmap;
			break;
		case 15:
			/**
			 * 稻草人。
			 */
			bitmap = itemScarecrowbitmap;
			break;
		case 17:
			/**
			 * 開啟武器，解除封印。
			 */
			bitmap = weaponunlockbitmap;
			anchor = 4;
			// Once the unlock item is moving while B_showweapon is 1, the item is marked done and
			// the state moves to 2; onTouchEvent then sets it to 3 on the next touch.
			if (itemuse.b_move && B_showweapon == 1) {
				itemuse.b_showover = true;
				B_showweapon = 2;
			}
			break;
		case 18:
		case 19:
		case 20:
		case 21:
			/**
			 * HTC 物品。
			 */
			bitmap = itemhtcBitmap;
			break;
		}
		paint.setColorFilter(new ColorMatrixColorFilter(
				itemuse.colorChange.getColorMatrix()));
		// 繪製。
		paint.setAlpha(itemuse.alpha);
		if (itemuse.getKind() >= 30) // item
		{
			GameLibrary.DrawBitmap(canvas, itembitmap[itemuse.getKind() - 30],
					itemuse.f_x + itemuse.fixx, itemuse.f_y, null, 6, paint);
		}

		else {
			Matrix matrix = new Matrix();
			if (anchor == 4)
				matrix.setScale(itemuse.f_scalex, itemuse.f_scaley,
						bitmap[itemuse.getFrame()].getWidth() / 2,
						bitmap[itemuse.getFrame()].getHeight() / 2);
			else
				matrix.setScale(itemuse.f_scalex, itemuse.f_scaley,
						bitmap[itemuse.getFrame()].getWidth() / 2,
						bitmap[itemuse.getFrame()].getHeight());
			canvas.setDrawFilter(GameLibrary.pDrawFilter);
			// The tornado (kind 7) is drawn without its fixy offset.
			GameLibrary.DrawBitmap(
					canvas,
					bitmap[itemuse.getFrame()],
					itemuse.f_x + itemuse.fixx,
					itemuse.f_y
					+ (itemuse.getKind() != 7 ? itemuse.fixy : 0), matrix,
					anchor, paint);

		}
	}

	private void drawItemUse(Canvas canvas) {
		// Shows the held item's icon while an equip item is being dragged.
		if (item.isPressed())
			item.paint(canvas, itembitmap[item.i_kind]);

	}

	// 使用物品後的背景，目前不繪製任何內容。
	private void drawItemUseBg(Canvas canvas) {
		if (item.dropstate != 0) {

		}
	}

	private void drawLv(Canvas canvas) {
		// Survival HUD: the wave and score labels left of the coin column, the wave count, the
		// score divided by 7 (3500 shows as 500), and the gem count with its icon at htcy.
		int ix = (int)(coinx -  (50* GameConfig.f_zoom));
		int iy = (int)(coiny + (5* GameConfig.f_zoom));
		GameLibrary.DrawBitmap(canvas, waveBitmap, ix, iy, null, 2, null);
		GameLibrary.DrawBitmap(canvas, scoreBitmap, ix, (int)(iy + (40* GameConfig.f_zoom)), null, 2, null);
		String score = String.valueOf(i_survivalwave);
		Paint paint = new Paint();
		GameLibrary.DrawNumber(canvas, numberBitmaps, (int)(GameSetting.GameScreenWidth - (2* GameConfig.f_zoom)), 
				(int)(coiny + (3* GameConfig.f_zoom)), Numberchars, score, paint, (byte) 2, 0);

		score = String.valueOf(survivalscore/7);
		GameLibrary.DrawNumber(canvas, numberBitmaps, (int)(GameSetting.GameScreenWidth - (2* GameConfig.f_zoom)), 
				(int)(gemy + (3* GameConfig.f_zoom)), Numberchars, score, paint, (byte) 2, 0);

		Matrix matrix = new Matrix();
		score = String.valueOf(Math.min(99999,i_gem
				+ GameData.getGem()));
		GameLibrary.DrawNumber(canvas, numberBitmaps, (int)(GameSetting.GameScreenWidth - (2* GameConfig.f_zoom)),
				htcy, GameData.chars, score, paint, (byte) 2, 0);

		matrix.setScale(0.5f, 0.5f, itemgemBitmap[0].getWidth() / 2,
				itemgemBitmap[0].getHeight() / 2);

		// gemx is the screen width minus one frame-8 digit width per character, minus 2, so the
		// icon sits left of the number; with 20 px digits and "125" it lands 62 px from the right
		// edge.
		gemx = GameSetting.GameScreenWidth - numberBitmaps[8].getWidth()
		* score.length() - 2;
		GameLibrary.DrawBitmap(canvas, itemgemBitmap[0], (int)(gemx - (2* GameConfig.f_zoom)),
				(int)(htcy - (8* GameConfig.f_zoom)), matrix, 2, null);

	}

	private void drawMoney(Canvas canvas) {

		// 顯示的錢數逐步接近目標錢數。
		if(GameStageWait.B_mode == GameStageWait.Gamble){
			// Each frame the shown count moves by |diff| / 11 * 10 + 1 in integer steps, fast at
			// first, then slow. From 0 toward 1000 it jumps by 901, then by 91 (diff 99), then by
			// 1 for the last 8.
			int i_plusmoney = Math.abs(i_aimmoney-i_money)/11*10+1;

			if(i_money < i_aimmoney){
				i_money += i_plusmoney;
				if(i_money > i_aimmoney)
					i_money = i_aimmoney;
			}
			else if(i_money > i_aimmoney){
				i_money -= i_plusmoney;
				if(i_money < i_aimmoney)
					i_money = i_aimmoney;
			}
		}

		// Shows this battle's money plus the saved total, capped at 99999.
		String score = String.valueOf(Math.min(99999,i_money+GameData.getMoney()));
		Paint paint = new Paint();
		GameLibrary.DrawNumber(canvas, numberBitmaps, (int)(GameSetting.GameScreenWidth - (2* GameConfig.f_zoom)),
				coiny, GameData.chars, score, paint, (byte) 2, 0);
		Matrix matrix = new Matrix();
		matrix.setScale(0.5f, 0.5f, itemcoinBitmap[0].getWidth() / 2,
				itemcoinBitmap[0].getHeight() / 2);
		// coinx is recomputed every frame from the digit count; touchDropItem and Enemydropitem
		// aim pickups and payouts at it.
		coinx = GameSetting.GameScreenWidth - numberBitmaps[8].getWidth()
		* score.length() - 2;
		GameLibrary.DrawBitmap(canvas, itemcoinBitmap[0], coinx,
				(int)(coiny - (11* GameConfig.f_zoom)), matrix, 2, null);
		// Gems are shown in every mode but Gamble; the row at htcy is drawn only when
		// GameSetting.MODE_HTC is set, outside Gamble.
		if(GameStageWait.B_mode != GameStageWait.Gamble){
			score = String.valueOf(Math.min(99999,i_gem
					+ GameData.getGem()));
			GameLibrary.DrawNumber(canvas, numberBitmaps, (int)(GameSetting.GameScreenWidth - (2* GameConfig.f_zoom)),
					gemy, GameData.chars, score, paint, (byte) 2, 0);
			matrix.setScale(0.5f, 0.5f, itemgemBitmap[0].getWidth() / 2,
					itemgemBitmap[0].getHeight() / 2);

			gemx = GameSetting.GameScreenWidth - numberBitmaps[8].getWidth()
			* score.length() - 2;
			GameLibrary.DrawBitmap(canvas, itemgemBitmap[0], (int)(gemx - (2* GameConfig.f_zoom)),
					(int)(gemy - (8* GameConfig.f_zoom)), matrix, 2, null);
		}
		if (GameSetting.MODE_HTC && GameStageWait.B_mode != GameStageWait.Gamble) {
			score = String.valueOf(GameData.i_htccoin);
			GameLibrary.DrawNumber(canvas, numberBitmaps, (int)(GameSetting.GameScreenWidth - (2* GameConfig.f_zoom)),
					htcy, GameData.chars, score, paint, (byte) 2, 0);
			matrix.setScale(0.7f, 0.7f, itemhtcBitmap[3].getWidth() * 0.7f,
					itemhtcBitmap[3].getHeight() * 0.7f);

			htcx = GameSetting.GameScreenWidth - numberBitmaps[8].getWidth()
			* score.length() - 2;
			GameLibrary.DrawBitmap(canvas, itemhtcBitmap[3], (int)(htcx
					- (2* GameConfig.f_zoom)), (int)(htcy - (14* GameConfig.f_zoom)), matrix, 2, null);
		}
	}

	/**
	 * Kind 1 is drawn about its centre, and kind 2 has no body. A nonzero B_defstate adds an item
	 * icon above the object: in state 2 it is drawn once with the def scale and alpha; otherwise
	 * once scaled at defalpha and once unscaled at alpha 180.
	 */
	private void drawObject(Canvas canvas, ObjectUnit object) {
		Paint paint = new Paint();
		paint.setAlpha(object.alpha);
		paint.setColorFilter(new ColorMatrixColorFilter(
				object.colorChange.getColorMatrix()));

		Matrix matrix = new Matrix();
		int anchor = 6;
		if(object.getKind() == 1)
			anchor = 4;
		if (object.getKind() != 2) {
			GameLibrary.DrawBitmap(canvas, objectBitmap[object.getKind()][object.getFrame()],
					object.getX(), object.getY(), matrix, anchor, paint);
		}
		if (object.B_defstate != 0) {
			matrix.setScale(object.f_defscale, object.f_defscale, 
					itembitmap[object.B_deftype].getWidth() / 2,
					itembitmap[object.B_deftype].getHeight() / 2);
			paint.setAlpha(object.defalpha);
			if(object.B_defstate != 2)
			{
			GameLibrary.DrawBitmap(
					canvas,
					itembitmap[object.B_deftype],
					object.getX(),
					object.getY()
							- objectBitmap[object.getKind()][object.getFrame()]
									.getHeight() / 2 + object.fixy, matrix, 4,
					paint);
			matrix.reset();
			paint.setAlpha(180);
			}
			GameLibrary.DrawBitmap(
					canvas,
					itembitmap[object.B_deftype],
					object.getX(),
					object.getY()
							- objectBitmap[object.getKind()][object.getFrame()]
									.getHeight() / 2 + object.fixy, matrix, 4,
					paint);

		}
	}

	private void drawPart(EnemyUnit enemy, Canvas canvas, Bitmap bitmap, float x, float y,
			Matrix matrix, byte anchor, Paint paint) {
		GameLibrary.DrawBitmap(canvas, bitmap, x, y, matrix, anchor, paint);

	}

	/**
	 * Draws one player with its flip, scale, rotation, fade and colour filter, then any hyper or
	 * fireball overlay.
	 */
	private void drawPlayer(Canvas canvas, PlayerUnit instance) {
		Matrix imageMatrix = getScreenMatrix(instance.f_y, instance.f_scalex,
				instance.B_dir, player[instance.getKind()][instance.getFrame()]
						.getWidth(),
				player[instance.getKind()][instance.getFrame()].getHeight());
		canvas.save();
		float scaleX = instance.f_scalex;
		if (instance.B_dir == Unit.B_left) {
			scaleX = -Math.abs(instance.f_scalex);
		}
		// The matrix is rebuilt here, with a negative x scale when facing B_left. Attacking
		// players scale and rotate about the frame centre, all others about the bottom centre.
		imageMatrix.setScale(
				scaleX,
				instance.f_scaley,
				// 根据图片的X轴位置 y轴位置 根据图片的宽和高计算旋转的中心点坐标
				player[instance.getKind()][instance.getFrame()].getWidth() / 2,
				(instance.getState() == Unit.Attack) ? player[instance
						.getKind()][instance.getFrame()].getHeight() / 2
						: player[instance.getKind()][instance.getFrame()]
								.getHeight());
		imageMatrix.postRotate(
				instance.i_angle,
				// 根据图片的X轴位置 y轴位置 根据图片的宽和高计算旋转的中心点坐标
				player[instance.getKind()][instance.getFrame()].getWidth() / 2,
				(instance.getState() == Unit.Attack) ? player[instance
						.getKind()][instance.getFrame()].getHeight() / 2
						: player[instance.getKind()][instance.getFrame()]
								.getHeight());
		Paint mPaint = new Paint();
		mPaint.setAlpha(instance.alpha);
		ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
				instance.colorChange.getColorMatrix());
		mPaint.setColorFilter(colorFilter);
		// Waiting players fade to alpha 86 while a reload runs, and every non-attacking player
		// fades while item 4 or 5 is being dragged.
		if ((Reloadstate != 0
				&& instance.getState() != Unit.Reload && instance
				.getState() != Unit.Attack)
				|| (item.isPressed()
						&& (item.i_kind == 4 || item.i_kind == 5) && instance
						.getState() != Unit.Attack)) {
			mPaint.setAlpha(86);
		}
		float[] rePos = { instance.f_x, instance.f_y };
		// 特定状态下按角度修正绘制坐标
		if ((instance.getState() == Unit.ReadyForAttack
				|| instance.getState() == Unit.AttackReady || instance
				.getState() == Unit.Disappear)
				&& (instance.getKind() == 6 || instance.getKind() == 8)) {
			// In the ready and disappear states, kinds 8 and 6 are drawn at a point rotated by
			// i_angle about a pivot half a width right (kind 8) or left (kind 6) of the unit and
			// half a height down.
			if (instance.getKind() == 8) {
				rePos = (GameLibrary.getRotateCoordinates(instance.i_angle, rePos[0] + instance.i_width
						/ 2, rePos[1] + instance.i_height / 2, rePos[0],
						rePos[1]));
			} else if (instance.getKind() == 6) {
				rePos = (GameLibrary.getRotateCoordinates(instance.i_angle, rePos[0] - instance.i_width
						/ 2, rePos[1] + instance.i_height / 2, rePos[0],
						rePos[1]));
			}
		}
		if (instance.f_scalex != 1.0f) {
			canvas.setDrawFilter(GameLibrary.pDrawFilter);
		}
		// Attacking players use anchor 4, except kind 6; all others use anchor 6.
		GameLibrary.DrawBitmap(canvas,
				player[instance.getKind()][instance.getFrame()], rePos[0]
						+ instance.fixx, rePos[1] + instance.fixy
						+ instance.f_jumpy,
				imageMatrix,
				(instance.getState() == Unit.Attack && instance
						.getKind() != 6) ? 4 : 6,
				mPaint);
		canvas.restore();
		// The overlay scales are stored on the unit so the hyper frames below follow the body's
		// flip.
		instance.B_hyperscalex = scaleX;
		instance.B_hyperscaley = instance.f_scaley;
		if (instance.getState() == Unit.Attack && instance.B_hyper != 0) {
			Matrix mat = new Matrix();
			mat.postRotate(instance.i_angle, speedline[0].getWidth() / 2,
					speedline[0].getHeight() / 2);
			GameLibrary.DrawBitmap(canvas, speedline[instance.B_speedframe],
					instance.f_x, instance.f_y, mat, 4, mPaint);

		} else if (instance.getState() != Unit.Attack
				&& instance.B_hyperstate == 1) {
			byte PData = PlayerData.HyperData[instance.B_hyperframe];
			// 如果为负 则播放镜像图片
			if (PData < 0) {
				instance.B_hyperscalex = -Math.abs(instance.B_hyperscalex);
				// A negative entry -n picks frame n - 1 mirrored, so -1 gives frame 0 and -3 gives
				// frame 2.
				PData = (byte) (-(PData) - 1);
			} else {
				instance.B_hyperscalex = Math.abs(instance.B_hyperscalex);
			}
			Matrix mat = new Matrix();
			mat.setScale(instance.B_hyperscalex, instance.B_hyperscaley,
					hyperbitmap[PData].getWidth() / 2,
					hyperbitmap[PData].getHeight());
			mat.postRotate(instance.i_fireangle, hyperbitmap[PData].getWidth()
					/ 2, hyperbitmap[PData].getHeight());
			GameLibrary.DrawBitmap(canvas, hyperbitmap[PData], instance.f_x,
					instance.f_y, mat, 6, mPaint);

		}
		// 发射火球效果
		if (instance.getState() == Unit.Attack
				&& instance.getKind() != 12
				&& instance.B_hyper == 2
				&& instance.getKind() != 1
				&& instance.getKind() != 9) {
			// Fireball frames come from PlayerData.HyperFireData; kinds 12, 1 and 9 show none.
			byte index = PlayerData.HyperFireData[instance.B_hyperframe];
			Matrix mat = new Matrix();
			mat.setScale(instance.B_hyperscalex, instance.B_hyperscaley,
					fireballbitmap[index].getWidth() / 2,
					fireballbitmap[index].getHeight() / 2);
			mat.postRotate(instance.i_angle,
					fireballbitmap[index].getWidth() / 2,
					fireballbitmap[index].getHeight() / 2);

			float[] pos = { instance.f_x, instance.f_y };
			GameLibrary.DrawBitmap(canvas, fireballbitmap[index], pos[0],
					pos[1], mat, 4, null);
		}
	}

	private void drawShowPic(Canvas g) {
		g.save();
		// The whole layer is translated by showpicmovex, so the background and picture slide
		// together; save and restore keep the shift off later drawing.
		g.translate(showpicmovex, 0);
		if (teachbgBitmap != null) {
			GameLibrary.DrawBitmap(g, teachbgBitmap, GameSetting.GameScreenWidth / 2,
					GameSetting.GameScreenHeight / 2, null, 6, null);
		}
		if (teachpic != null) {
			GameLibrary.DrawBitmap(g, teachpic, GameSetting.GameScreenWidth / 2,
					GameSetting.GameScreenHeight / 2, null, 4, null);
		}
		g.restore();
	}

	private void drawShowRect(Canvas g) {
		if (showRect != null) {
			g.drawRect(showRect, showrectPaint);
		}

	}

	private void drawSpecial(Canvas g) {
		// Draws the special units in the order Library.quick_sort returns, skipping null entries
		// and units whose slot holds -1; every unit is mirrored horizontally.
		if (SpecialplayerUnit != null) {
			// 快速排序
			PlayerUnit[] sorted = (PlayerUnit[]) Library.quick_sort(
					SpecialplayerUnit, 0, SpecialplayerUnit.length - 1);
			for (int i = 0; i < sorted.length; i++) {
				if (sorted[i] != null
						&& SpecialQueueList[sorted[i]
								.getQueueIndex()] != -1) {
					Paint mPaint = new Paint();
					drawshadow(g, sorted[i]);
					Matrix imageMatrix = new Matrix();
					imageMatrix.setScale(-1, 1,
							player[sorted[i].getKind()][sorted[i]
									.getFrame()].getWidth() / 2,
							player[sorted[i].getKind()][sorted[i]
									.getFrame()].getHeight() / 2);
					// A charging unit is drawn faint at alpha 64, and a second, colour-filtered
					// copy is drawn over it inside a clip.
					if (sorted[i].getState() == Unit.SpecialCharge) {
						mPaint.setAlpha(64);
					}
					// 道具按下时的透明度
					if (item.isPressed()
							&& (item.i_kind == 4 || item.i_kind == 5)) {
						mPaint.setAlpha(86);
					}
					GameLibrary.DrawBitmap(
							g,
							player[sorted[i].getKind()][sorted[i]
									.getFrame()], sorted[i].f_x,
							sorted[i].f_y, imageMatrix,
							6, mPaint);
					// 绘制冷却过程
					if (sorted[i].getState() == Unit.SpecialCharge)
					{
						g.save();
						mPaint = new Paint();
						imageMatrix = new Matrix();
						ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
								sorted[i].colorChange
										.getColorMatrix());
						mPaint.setColorFilter(colorFilter);
						mPaint.setAlpha(sorted[i].i_speedalpha);
						imageMatrix.setScale(
								-sorted[i].f_cooldownscalex,
								sorted[i].f_cooldownscaley,
								player[sorted[i].getKind()][sorted[i]
										.getFrame()].getWidth() / 2,
								player[sorted[i].getKind()][sorted[i]
										.getFrame()].getHeight() / 2);
						// Outside cooldown state 1, the clip keeps only the strip from f_y -
						// reloadtime down to f_y, so the overlay fills upward as reloadtime grows.
						// reloadtime is derived from reloadspeed against getReloadspeed() seconds,
						// in units of the frame height. State 1 draws the whole overlay.
						if (sorted[i].i_cooldownstate != 1) {
							sorted[i].reloadtime = GameLibrary.getPercent(
									sorted[i].reloadspeed
											* GameConfig.getSleepTime(),
									player[sorted[i].getKind()][sorted[i]
											.getFrame()].getHeight(),
									sorted[i].getReloadspeed() * 1000.0f);
							g.clipRect(
									sorted[i].f_x
											- player[sorted[i]
													.getKind()][sorted[i]
													.getFrame()].getWidth()
											/ 2,
									sorted[i].f_y
											- sorted[i].reloadtime,
									sorted[i].f_x
											+ player[sorted[i]
													.getKind()][sorted[i]
													.getFrame()].getWidth()
											/ 2,
									sorted[i].f_y);
						}
						GameLibrary.DrawBitmap(
								g,
								player[sorted[i].getKind()][sorted[i]
										.getFrame()], sorted[i].f_x,
								sorted[i].f_y, imageMatrix,
								6, mPaint);
						g.restore();
					}
				}
			}
		}
	}

	// 倒计时
	private void drawTimeSlot(Canvas g) {
		int Ystart = (int) (-6 * GameConfig.f_zoom);
		GameLibrary.DrawBitmap(g, Hourglass, 0,
				GameSetting.GameScreenHeight + Ystart, null, 1, null);
		// Remaining seconds, clamped to 0 once time is up: with the limit of 180 at 50 ms per
		// frame, frame 1200 leaves 120.
		int Time = i_GameTimeLimit
				- (i_gametime * GameConfig.getSleepTime() / 1000);
		if (Time < 0) {
			Time = 0;
		}
		// min holds whole minutes and sec the seconds left over, so 75 s becomes "01:15". Minutes
		// always get exactly one leading "0".
		int min = (Time / 60);
		int sec = (Time - (min * 60));
		String GameTime = "0" + min + ":"
				+ (sec < 10 ? ("0" + sec) : sec + "");

		GameLibrary.DrawNumber(
				g,
				numberBitmaps,
				Hourglass.getWidth() + 0,
				Ystart + (GameSetting.GameScreenHeight - (5 * GameConfig.f_zoom)),
				GameData.chars, GameTime, null, (byte) 1, 0f);
	}

	private void drawenemy(Canvas canvas, EnemyUnit instance) {
		byte f = 1;
		byte frame = (byte) instance.getFrame();
		// 获取当前状态帧，如果为负则进行对应的镜像
		if (frame < 0) {
			// Frame -1 means frame 0 mirrored and -4 means frame 3 mirrored; an f of 0 makes
			// getScreenMatrix flip the x scale.
			f = 0;
			frame = (byte) (-frame - 1);
		}
		// 绘制敌人本体
		Bitmap bitmap = null;
		// Gamble flyers use GambleBitmap[kind - 90]. When GameSetting.MODE_HTC is set, kind 93
		// always shows itemhtcBitmap[B_gamblemode] instead, and kind 92 does so only in gamble
		// modes 0 and 1.
		if (GameStageWait.B_mode == GameStageWait.Gamble) {
			bitmap = GambleBitmap[instance.getKind() - 90];
			if (GameSetting.MODE_HTC
					&& (GameStageWait.B_gamblemode < 2
							&& instance.getKind() == 92 || instance
							.getKind() == 93)) {
				bitmap = itemhtcBitmap[GameStageWait.B_gamblemode];
			}
		} else {
			try {
				// realkind 5 with B_SDGTYPE 1 or 2 uses ligthmonster set 0 or 1.
				if (instance.B_realkind == 5
						&& instance.B_SDGTYPE != 0) {
					bitmap = ligthmonster[instance.B_SDGTYPE - 1][frame];
				} else {
					bitmap = enemy[instance.getKind()][frame];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		Matrix imageMatrix = getScreenMatrix(instance.f_y, instance.f_scalex,
				f, bitmap.getWidth(), bitmap.getHeight());
		// 为了适应场景颜色和透明度变换
		Paint mPaint = new Paint();
		mPaint.setAlpha(instance.alpha);
		ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
				instance.colorChange.getColorMatrix());
		mPaint.setColorFilter(colorFilter);
		// 绘制敌人的各种部件
		drawEnemyPart(canvas, instance, imageMatrix, mPaint, false);

		// 翅膀
		if (GameStageWait.B_mode == GameStageWait.Gamble
				&& instance.getKind() < 97) {
			// Gamble kinds below 97 may carry wings: kinds 91 to 93 use set 0, kinds 95 and 96 set
			// 1. Each wing is drawn twice, the second mirrored, with anchors 8 and 7, and the
			// matrix is reset afterwards.
			Bitmap[] bitmaps = null;
			switch (instance.getKind()) {
			case 91:
			case 92:
			case 93:
				bitmaps = wingbitmap[0];
				break;
			case 95:
			case 96:
				bitmaps = wingbitmap[1];
				break;
			}
			if (bitmaps != null) {
				GameLibrary.DrawBitmap(canvas, bitmaps[instance.getFrame()],
						instance.f_x + instance.fixx, instance.f_y
								+ instance.fixy + instance.floatingy,
						imageMatrix, 8, mPaint);
				imageMatrix.setScale(-1,
						1,
						bitmaps[instance.getFrame()].getWidth() / 2,
						bitmaps[instance.getFrame()].getHeight() / 2);
				GameLibrary.DrawBitmap(canvas, bitmaps[instance.getFrame()],
						instance.f_x + instance.fixx, instance.f_y
								+ instance.fixy + instance.floatingy,
						imageMatrix, 7, mPaint);
				imageMatrix.reset();
			}
		}
		// 旋转
		imageMatrix.postRotate(
				instance.i_angle,
				bitmap.getWidth() / 2,
				(instance.B_flystate == 1 || GameStageWait.B_mode == GameStageWait.Gamble) ? bitmap
						.getHeight() / 2 : bitmap.getHeight());

		if (instance.f_scalex != 1.0f) {
			canvas.setDrawFilter(GameLibrary.pDrawFilter);
		}
		// The body is hidden while appearing unless b_showappearshadow is set. Rotation pivots at
		// the centre for flying units and in Gamble, otherwise at the bottom centre.
		if (instance.getState() != Unit.EnemyAppear
				|| instance.b_showappearshadow) {
			GameLibrary.DrawBitmap(canvas, bitmap, instance.f_x + instance.fixx,
					instance.f_y + instance.fixy + instance.floatingy,
					imageMatrix,
					GameStageWait.B_mode == GameStageWait.Gamble ? 4 : 6, mPaint);
		}
		// 绘制敌人的各种部件
		drawEnemyPart(canvas, instance, imageMatrix, mPaint, true);

		// 绘制敌人的其他特殊状态
		drawEtSpecial(canvas, instance, mPaint);

		// 减速效果
		if (instance.B_speedstate == 2 && instance.hp > 0
				&& instance.TornadoState == 0 && !EffectManager.outTime) {
			imageMatrix.reset();
			// Status overlays scale with the body and are 1.5 times larger for realkind 3.
			float scale = instance.f_scalex;
			if (instance.B_realkind == 3) {
				scale *= 1.5f;
			}
			imageMatrix.setScale(scale, scale,
					speeddown[instance.speeddown.B_frame].getWidth() / 2,
					speeddown[instance.speeddown.B_frame].getHeight());
			GameLibrary.DrawBitmap(canvas, speeddown[instance.speeddown.B_frame],
					instance.f_x + instance.fixx, instance.f_y + instance.fixy
							+ instance.floatingy - instance.i_height * scale,
					imageMatrix, 1, mPaint);
		}
		// 惊吓效果
		if (instance.scare.B_state == 1 && instance.hp > 0) {
			imageMatrix.reset();
			float scale = instance.f_scalex;
			if (instance.B_realkind == 3) {
				scale *= 1.5f;
			}
			imageMatrix.setScale(scale, scale,
					crowbitmap[instance.scare.B_frame].getWidth() / 2,
					crowbitmap[instance.scare.B_frame].getHeight());
			GameLibrary.DrawBitmap(canvas, crowbitmap[instance.scare.B_frame],
					instance.f_x + instance.fixx, instance.f_y
							- instance.i_height + instance.fixy + 5 * GameConfig.f_zoom,
					imageMatrix, 4, mPaint);
		}
		// 陷阱
		if (instance.bound.B_state == 1) {
			// The root trap is doubled for kind 3 and placed per kind: kind 3 sits at f_y, and
			// kind 6 sits higher by 35 or 22 px times zoom and y scale, depending on whether it
			// shows frame 4.
			float scale = instance.f_scalex;
			if (instance.getKind() == 3) {
				scale = 2 * instance.f_scalex;
			}
			float y = instance.f_y + instance.fixy + 5.0f;
			if (instance.getType() == Unit.Enemy) {
				switch (instance.getKind()) {
				case 3:
					y = instance.f_y;
					break;
				case 6:
					y = instance.getFrame() == 4 ? instance.f_y - 35 * GameConfig.f_zoom * instance.f_scaley
							: instance.f_y - 22 * GameConfig.f_zoom * instance.f_scaley;
					break;
				}
			}
			imageMatrix.setScale(scale, scale, turniproot[0].getWidth() / 2,
					turniproot[0].getHeight());
			GameLibrary.DrawBitmap(canvas, turniproot[instance.bound.B_frame],
					instance.f_x + instance.fixx, y, imageMatrix, 6, mPaint);
		}
		// 冰冻效果
		if (instance.frozen.B_state != 0) {
			imageMatrix.reset();
			float scale = instance.f_scalex;
			if (instance.B_realkind == 3) {
				scale *= 1.5f;
			}
			imageMatrix.setScale(scale, scale,
					itemFrozen[instance.frozen.B_frame].getWidth() / 2,
					itemFrozen[instance.frozen.B_frame].getHeight());
			GameLibrary.DrawBitmap(canvas, itemFrozen[instance.frozen.B_frame],
					instance.f_x + instance.fixx, instance.f_y + instance.fixy
							+ 5 * GameConfig.f_zoom,
					imageMatrix, 6, mPaint);
		}
		// 毒侵蚀效果
		if (instance.B_specialstate == Unit.SpecialState_Poison && instance.hp > 0 && !EffectManager.outTime) {
			imageMatrix.reset();
			float scale = instance.f_scalex;
			if (instance.B_realkind == 3) {
				scale *= 1.5f;
			}
			imageMatrix.setScale(scale, scale,
					poisoneffectbitmap[instance.poison.B_frame].getWidth() / 2,
					poisoneffectbitmap[instance.poison.B_frame].getHeight());
			GameLibrary.DrawBitmap(canvas, poisoneffectbitmap[instance.poison.B_frame],
					instance.f_x + instance.fixx, instance.f_y + instance.fixy
							- instance.i_height + 5 * GameConfig.f_zoom,
					imageMatrix, 6, mPaint);
		}
		// BOSS血条
		if (instance.b_boss && instance.hp > 0) {
			// Boss bar: a black outline as wide as the unit and 4 px tall at zoom 1, filled red by
			// hp / hpmax, so a 60 px boss at 30 of 120 hp gets 15 px. For realkind 9 the bar sits
			// twice as far above f_y.
			Paint rectPaint = new Paint();
			rectPaint.setColor(Color.rgb(0, 0, 0));
			rectPaint.setStyle(Paint.Style.STROKE);
			int height = instance.i_height;
			if (instance.B_realkind == 9) {
				height *= 2;
			}
			canvas.drawRect(instance.f_x - instance.i_width / 2, instance.f_y - height,
					instance.f_x - instance.i_width / 2 + instance.i_width,
					instance.f_y - height + 4 * GameConfig.f_zoom, rectPaint);
			rectPaint.setColor(Color.rgb(255, 0, 0));
			rectPaint.setStyle(Paint.Style.FILL);
			canvas.drawRect(instance.f_x - instance.i_width / 2, instance.f_y - height,
					instance.f_x - instance.i_width / 2 + instance.i_width * instance.hp / instance.hpmax,
					instance.f_y - height + 4 * GameConfig.f_zoom, rectPaint);
		}
	}

	private void drawshadow(Canvas canvas) {
		// Shadows go to: players of realkind 10, players resting at their start y and not
		// attacking, items 7 and 15, and enemies that are neither flying nor hidden while
		// appearing. Enemies held by the tornado (state 2) get none.
		int size = units.size();
		for (int j = 0; j < size; j++) {
			Unit instance = units.get(j);
			// 阴影
			if ((instance.getType() == Unit.Player
					&& instance.B_realkind == 10)
					|| (instance.getType() == Unit.Player
							&& instance.inity == instance.getY()
							&& instance.getState() != Unit.Attack)
					|| (instance.getType() == Unit.Item && (instance
							.getKind() == 7
							|| instance.getKind() == 15))
					|| (instance.getType() == Unit.Enemy
							&& instance.getState() != Unit.EnemyFly && (instance
							.getState() != Unit.EnemyAppear || instance.b_showappearshadow))) {
				if (instance.getType() == Unit.Enemy) {
					if (((EnemyUnit) instance).TornadoState != 2) {
						drawshadow(canvas, instance);
					}
				} else {
					drawshadow(canvas, instance);
				}

			}
		}
	}

	private void drawshadow(Canvas canvas, Unit entity) {
		// The shadow normally sits at inity. Attacking players, enemies and item 7 use their
		// current f_y, with realkind-10 players 15 px lower at zoom 1. Pickups use f_sortkeyword,
		// and some enemy kinds lift the shadow by a per-kind amount times their y scale. Gamble
		// enemies have no shadow, and pickups get a half-size one.
		float py = entity.inity;
		if (!(GameStageWait.B_mode == GameStageWait.Gamble && entity.getType() == Unit.Enemy)) {
			if ((entity.getType() == Unit.Player && entity.getState() == Unit.Attack)
					|| (entity.getType() == Unit.Enemy)
					|| (entity.getType() == Unit.Item && entity.getKind() == 7)) {
				// 特殊跳起状态
				py = entity.f_y;
				if (entity.getType() == Unit.Player) {
					switch (entity.B_realkind) {
					case 10:
						py += (15) * GameConfig.f_zoom;
						break;
					default:
						break;
					}
				}
			}
			if (entity.getType() == Unit.Item
					&& (entity.getKind() == 13 || entity.getKind() == 15
							|| entity.getKind() == 14 || entity.getKind() >= 30)) {
				py = entity.f_sortkeyword;
			}
			if (entity.getType() == Unit.Enemy) {
				switch (entity.getKind()) {
				case 8:
					py -= 12 * entity.f_scaley;
					break;
				case 6:
					if (entity.getFrame() == 4) {
						py -= 22 * entity.f_scaley;
					} else {
						py -= 10 * entity.f_scaley;
					}
					break;
				case 3:
					if (entity.B_hyper == 2) {
						py -= 15 * entity.f_scaley;
					} else {
						py -= 8 * entity.f_scaley;
					}
					break;
				case 9:
					py -= 5 * entity.f_scaley;
					break;
				}
			}

			Paint paint = new Paint();
			paint.setAlpha(entity.alpha);

			Matrix aMatrix = getScreenMatrix(py, (entity.getType() == Unit.Item && (entity
					.getKind() == 13 || entity.getKind() == 15
					|| entity.getKind() == 14 || entity.getKind() >= 30)) ? 0.5f
					: entity.f_scalex, entity.B_dir, shadowBitmap.getWidth(),
					shadowBitmap.getHeight() / 2);
			GameLibrary.DrawBitmap(canvas, shadowBitmap, entity.f_x, py,
					aMatrix, 4, paint);
		}
	}

	private void drawtime(Canvas canvas) {
		Paint paint = null;
		int n = i_wave == 0 ? 0 : i_wave + 1;
		n = Math.min(i_wavelimit, n);
		// Progress bar at the bottom: layer 0 is full, layer 1 is clipped from i_length to the
		// bar's right end, and marker frame 2 sits at i_length. i_length moves left from the right
		// end as i_wave, or in Gamble i_gambletime, grows toward its limit. The bar is 30 px right
		// of centre at zoom 1 outside Gamble and is hidden in Teach.
		int i_length = (int) (GameSetting.GameScreenWidth / 2 + timeslot[0]
				.getWidth()
				/ 2 - GameLibrary.getPercent(i_wave, timeslot[0].getWidth(),
				i_wavelimit));
		if (GameStageWait.B_mode == GameStageWait.Gamble) {
			i_length = (int) (GameSetting.GameScreenWidth / 2 + timeslot[0]
					.getWidth() / 2 - GameLibrary.getPercent(i_gambletime,
					timeslot[0].getWidth(), i_gambletimelimit));
		}
		Matrix matrix = null;
		float x = 0;
		if (GameStageWait.B_mode != GameStageWait.Survival) {
			x = (GameStageWait.B_mode == GameStageWait.Gamble) ? 0 : 30 * GameConfig.f_zoom;
			if (GameStageWait.B_mode != GameStageWait.Teach) {
				for (int i = 0; i < 2; i++) {
					canvas.save();
					if (i == 1) {
						canvas.clipRect(i_length + x,
								(int) (GameConfig.GameScreen_Height - 30
										* GameConfig.f_zoom),
								(GameSetting.GameScreenWidth / 2 + timeslot[i]
										.getWidth() / 2 + x),
								(int) (GameConfig.GameScreen_Height - 30
										* GameConfig.f_zoom + timeslot[i]
										.getHeight()));
					}
					GameLibrary.DrawBitmap(canvas, timeslot[i],
							(GameSetting.GameScreenWidth / 2 + x),
							(int) (GameConfig.GameScreen_Height - 30
									* GameConfig.f_zoom), matrix,
							5, paint);
					canvas.restore();
				}
				GameLibrary.DrawBitmap(canvas, timeslot[2], (i_length + x),
						(int) (GameConfig.GameScreen_Height - 30
								* GameConfig.f_zoom), matrix,
						4, paint);
			}
			drawMoney(canvas);
			if (GameStageWait.B_mode != GameStageWait.Gamble) {
				drawTimeSlot(canvas);
			}
		} else if (GameStageWait.B_mode == GameStageWait.Survival) {
			drawLv(canvas);
		}
	}

	private void dropitem(int x, int y) {
		// Runs when a press ends while an item is held. If the item may be released there, it acts
		// on item.getEffectRect(); the hold always ends, so a release where isCanRelease fails
		// cancels the item without using it.
		if (item.isPressed()) {
			int i_size = units.size();
			if (item.isCanRelease(x, y)) {
				Rect rect;
				rect = item.getEffectRect();
				switch (item.i_kind) {
				// Kind 0 hurts every existing enemy whose centre is inside the rect, except flying
				// or tornado-held ones, through a temporary kind-0 ItemUse of 175 by 135 px at
				// zoom 1. It then leaves a kind-12 ItemUse at the rect centre.
				case 0:
					effectManager
							.addEffect(
									null,
									EffectManager.B_EFFECTTYPEBOOM,
									(rect.left + rect.width() / 2),
									(rect.top + rect.height() / 2));
					effectManager.addEffect(null,
							EffectManager.B_EFFECTTYPEFIREBOOM,
							(rect.left + rect.width() / 2),
							(rect.top + rect.height() / 2));

					GameMedia.playSound(R.raw.boom, 0);
					ItemUse itemuses = new ItemUse(
							0, x, y, (int) (175 * GameConfig.f_zoom),
							(int) (135 * GameConfig.f_zoom), 0,
							1);
					int i_length_2 = units.size();
					for (int j = 0; j < i_length_2; j++) {
						Unit e = units.get(j);
						if (e.getType() != Unit.Enemy || e.B_exist != 1) {
							continue;
						}
						EnemyUnit enemy = (EnemyUnit) e;
						if (enemy.getState() == Unit.EnemyFly
								|| enemy.TornadoState != 0) {
							continue;
						}
						if (enemy.hp > 0) {
							if (rect.contains(((int) enemy.f_x),
									((int) enemy.f_y))) {
								enemy.initHurt(itemuses);
							}
						}
					}
					if (isbaoshidaoju) {
						GameData.B_equitem2[1]--;
					}
					itemuses = new ItemUse(12,
							(rect.left + rect.width() / 2),
							(rect.top + rect.height() / 2), itemwidth,
							itemheight, -1, 1);
					units.add(itemuses);
					break;
				// Kind 1 freezes the enemies in the rect now and sets dropstate 1, so
				// itemframelogic plays the ice bursts and ends the item later.
				case 1:
					item.dropstate = 1;
					item.coors = new int[] { x, y };
					for (int i = 0; i < i_size; i++) {
						Unit e = units.get(i);
						if (e.getType() != Unit.Enemy || e.B_exist != 1) {
							continue;
						}
						EnemyUnit enemy = (EnemyUnit) e;
						if (enemy.getState() == Unit.EnemyFly) {
							continue;
						}
						if (enemy.TornadoState != 0) {
							continue;
						}
						if (enemy.hp > 0) {
							if (rect.contains(((int) enemy.f_x),
									((int) enemy.f_y))) {
								enemy.initSpecial(null, Unit.SpecialState_Frozen);
							}
						}
					}
					break;
				// Kind 9 leaves a kind-15 item the size of the rect; itemframelogic scares the
				// enemies that touch it.
				case 9:
					effectManager
							.addEffect(
									null,
									EffectManager.B_EFFECTTYPEBOOM,
									(rect.left + rect.width() / 2),
									(rect.top + rect.height() / 2));
					itemuses = new ItemUse(15,
							(rect.left + rect.width() / 2),
							(rect.top + rect.height() / 2), rect.width(),
							rect.height(), -1, 0);
					units.add(itemuses);
					GameMedia.playSound(R.raw.scare, 0);
					if (isbaoshidaoju) {
						GameData.B_equitem2[1]--;
					}
					break;
				}
				// An item still playing (dropstate 1) is reset by itemframelogic instead.
				if (item.dropstate != 1) {
					item.iteminit();
				}
				// An item from a button spends one charge of its equip slot.
				if (!isbaoshidaoju) {
					GameData.useequitem(GameData.getEquItemIndex(item.i_kind),
							(byte) 1);
				} else if (item.i_kind != 0 && item.i_kind != 9) {
					// Kinds 0 and 9 took their gem-slot charge in their case above.
					GameData.B_equitem2[1]--;
				}
			}
			item.setPressed(false);
		}

	}

	private void enemynumlogic() {
	}

	private void gametouch(Unit u1) {

		// Handles one unit's contacts with every unit: for an enemy, items, ground objects, its
		// own attack and the loss check; for an attacking player, the enemies it touches.
		if (u1.getType() == Unit.Enemy && u1.B_exist == 1) {
			EnemyUnit enemy = (EnemyUnit) u1;
			int size = units.size();
			if (enemy.hp > 0) {
				for (int i = 0; i < size; i++) {
					Unit u2 = units.get(i);
					// Items act only on an enemy that has finished appearing and is neither flying
					// nor dying.
					if (u2.getType() == Unit.Item && enemy.getState() != Unit.EnemyAppear
							&& u2.B_exist == 1 && u1.getState() != Unit.EnemyFly
							&& u1.getState() != Unit.EnemyDie) {
						// gameitem
						itemwithenemy(enemy, ((ItemUse) u2));
					} else if (u2.getType() == Unit.Object && enemy.getState() != Unit.EnemyAppear
							&& enemy.getState() != Unit.EnemyDie && enemy.getState() != Unit.EnemyStun
							&& enemy.hurt.B_state == 0) {
						ObjectUnit b = (ObjectUnit) u2;
						// Stand-off from the object's top edge per realkind, 5 px at zoom 1 by
						// default. A blocking object (any kind but 1 and 2) holds the enemy's y at
						// b.getY() - b.i_height + ofy.
						float ofy = 5 * GameConfig.f_zoom;
						switch (u1.B_realkind) {
						case 3:
							ofy = 8 * GameConfig.f_zoom;
							break;
						case 6:
							ofy = 15 * GameConfig.f_zoom;
							break;
						case 1:
							ofy = 8 * GameConfig.f_zoom;
							break;
						case 12:
							ofy = 15 * GameConfig.f_zoom;
							break;
						}

						if (b.B_exist == 1 && b.getKind() != 1
								&& b.getKind() != 2
								&& u1.getY() > (b.getY() - b.i_height + ofy)) {

							u1.setCoordinates(u1.getX(),
									(b.getY() - b.i_height + ofy));
						}
						// Contact means the enemy stands exactly on that line, or is inside an
						// area object of kind 1 or 2. A flying enemy striking a blocking object is
						// hurt and shakes the screen. Otherwise kind 1 slows the enemy, kind 2
						// poisons it, and a blocking object is attacked once the enemy is free of
						// every status, not waiting or attacking, and at its target x.
						if (enemy.f_sortkeyword == (b.getY() - b.i_height + ofy)
								|| (b.getKind() == 1 || b.getKind() == 2)
								&& b.getTouch(((int) enemy.getX()),
										((int) enemy.getY()))) {
							if (u1.getState() == Unit.EnemyFly && b.getKind() != 1
									&& b.getKind() != 2) {
								enemy.initHurt(b);
								GameMainModule.initShock((byte) 3);
								GameMedia.playSound(R.raw.shock,
										0);
								GameMedia.playSound(R.raw.touchwall,
										0);
							} else {
								if (b.B_exist == 1) {
									if (b.getKind() == 1) {
										if (enemy.B_speedstate == 0
												&& enemy.hp > 0
												&& enemy.TornadoState == 0
												&& !enemy.b_boss) {
											enemy.initSpeedDown();
										}
									} else if (b.getKind() == 2) {
										if (enemy.B_specialstate != Unit.SpecialState_Poison) {
											enemy.initSpecial(
													b,
													Unit.SpecialState_Poison);
										}
									}
									if (enemy.frozen.B_state != 1
											&& enemy.getState() != Unit.EnemyWait
											&& enemy.stun.B_state == 0
											&& enemy.scare.B_state == 0
											&& b.getKind() != 2
											&& b.getKind() != 1
											&& enemy.getState() != Unit.EnemyAtk
											&& ((enemy.B_realkind == 3 && enemy.B_hyper != 1) || enemy.B_realkind != 3)
											&& enemy.getX() == enemy.aimx) {
										// The break ends the scan once an attack starts.
										enemy.B_atktype = 0;
										enemy.initAtk((byte) 0,
												b);
										break;
									}
								}
							}
						}
						// Enemy kind 1 shoots from up to 400 px at zoom 1. Its wait condition
						// reduces to b_firstatk false with waited seconds below i_waittimelimit;
						// the counter advances only while B_atktype is nonzero.
						if (enemy.getKind() == 1
								&& enemy.getState() == Unit.EnemyRun
								&& enemy.getState() != Unit.EnemyAtk
								&& b.getY() - enemy.getY() <= (400 * GameConfig.f_zoom)) {
							if ((!enemy.b_firstatk && (enemy.b_firstatk || enemy.i_waittime
									* GameConfig.getSleepTime() / 1000 < enemy.i_waittimelimit))) {
								if (!enemy.b_firstatk
										&& enemy.B_atktype != 0) {
									enemy.i_waittime++;
								}
								break;
							}

							if (enemy.B_atktype != 0) {
								enemy.B_atktype = 1;
								enemy.initAtk((byte) 0, b);
							}
							break;
						}
					}
				}
				// On its hit frame an attacking enemy strikes: realkind 15 fires a Type_Bullet2,
				// realkind 1 in ranged mode fires a Type_Bullet1, and any other enemy hurts the
				// roots directly, realkind 5 also destroying itself.
				if (enemy.frozen.B_state != 1
						&& enemy.getState() == Unit.EnemyAtk
						&& enemy.getisAtk() && enemy.TornadoState == 0) {
					if (enemy.B_realkind == 15) {
						drawBullets.add(new DrawBullet(
								DrawBullet.Type_Bullet2,
								enemy.getX() + 15 * GameConfig.f_zoom, enemy
										.getY() + 30 * GameConfig.f_zoom,
								bulletbitmap[1][0].getWidth(),
								bulletbitmap[1][0].getHeight(), 4,
								10 * GameConfig.f_zoom, 10));
					} else if (enemy.B_realkind == 1
							&& enemy.B_atktype == 1) {
						drawBullets.add(new DrawBullet(
								DrawBullet.Type_Bullet1, enemy.getX()
										- 3 * GameConfig.f_zoom, enemy.getY()
										- 15 * GameConfig.f_zoom,
								bulletbitmap[0][0].getWidth(),
								bulletbitmap[0][0].getHeight(), 4,
								10 * GameConfig.f_zoom, 10));
					} else {
						if (enemy.B_realkind == 5) {
							effectManager.addEffect(enemy,
									EffectManager.B_EFFECTTYPEFIREBOOM, enemy.f_x,
									enemy.f_y - enemy.i_height / 2);
							enemy.hp = 0;

							enemy.initDie((byte) 0);
						}
						ObjectHurt(enemy.i_damage);
					}
				}

				// Loss: the first living enemy processed once total hp is 0 or less ends the
				// battle, and GameState 2 keeps this from happening twice. Survival reports kills,
				// waves and the score capped at 6999993, which divided by 7 is 999999. Other modes
				// report LevelFail with money, gems, hit rate, hp percent and seconds left.
				if (enemy.B_exist != 0 && GameState == 0 && enemy.hp > 0
						&& i_totalhp <= 0) {
					GameState = 2;
					if (GameStageWait.B_mode == GameStageWait.Survival) {
						survivalscore = Math.min(6999993, survivalscore);
						GameManager.forbidModule(new GameStage(new int[] {
								monnumber, bossnumber, i_survivalwave,
								survivalscore / 7 }));
					} else {
						GameManager.forbidModule(new GameStage(
								GameStage.LevelFail,
								StageEnemy,
								i_money,
								i_gem,
								i_hitrate,
								(int) GameLibrary.getPercent(i_totalhp, 100.0F,
										i_totalhpMax),
								(i_GameTimeLimit - i_gametime
										* GameConfig.getSleepTime() / 1000)));
					}
				}
				// A living enemy's contacts end here.
				return;
			}
		} else if (u1.getType() == Unit.Player && u1.B_exist == 1
				&& u1.getState() == Unit.Attack) {

			PlayerUnit player = (PlayerUnit) u1;
			int size = units.size();
			for (int m = 0; m < size; m++) {
				Unit u2 = units.get(m);
				// A realkind-10 player in jump state 2 explodes on its own, whatever the other
				// unit is.
				if (player.getState() != Unit.Disappear && player.B_realkind == 10
						&& player.B_jumpstate == 2) {
					rangeatk(player, null);
					player.initDie(EffectManager.B_EFFECTTYPEFIREBOOM);
					player.attackmark();
				} else if (player.getState() != Unit.Disappear && u2.getType() == Unit.Enemy
						&& u2.getState() != Unit.EnemyHurt && u2.getState() != Unit.EnemyAppear
						&& u2.getState() != Unit.EnemyFly && u2.getState() != Unit.EnemyDie
						&& u2.B_exist == 1) {
					EnemyUnit enemyunit = ((EnemyUnit) u2);

					// skip enemies held by the tornado item
					if (enemyunit.TornadoState == 2 && B_ItemTornado == 1) {
						continue;
					}
					// Only kinds 9 and 1 skip enemies that are already hurt.
					if (enemyunit.hurt.B_state == 0
							|| (player.getKind() != 9 && player.getKind() != 1)) {

						// A hit needs the rects to overlap, the player not to be realkind 8 or 6,
						// and the vertical gap to be within the player's height times its x scale.
						if ((player.B_realkind == 10 && player.B_jumpstate == 2)
								|| ((u1.getRect().intersect(u2.getRect())
										&& u1.B_realkind != 8
										&& u1.B_realkind != 6
								&& Math.abs(u1.f_y - enemyunit.f_y) <= (u1
										.i_height * u1.f_scalex)))) {

							if (player.B_realkind == 9
									|| player.B_realkind == 11
									|| player.B_realkind == 1) {
								player.attackmark();
							}

							if (player.B_hyper == 2)
							{
								GameMainModule
										.initShock((byte) 3);
								GameMedia.playSound(R.raw.shock,
										0);
							}
							// B_flytimes counts the bounces left: at 0 or below the player dies on
							// this hit, while -1 never runs out. The death effect is smoke, none
							// when a non-hyper player hits enemy kind 3, a boom for kinds 2 and 3,
							// and fire for kind 5. Gamble kinds 97 and up do not stop the player.
							if ((player.B_flytimes <= 0)
									&& (player.B_flytimes != -1)) {
								int dietype = EffectManager.B_EFFECTTYPESMOKE;
								if (player.B_hyper != 2
										&& enemyunit.getKind() == 3) {
									dietype = -1;
								} else if (player.getKind() == 2
										|| player.getKind() == 3) {
									dietype = EffectManager.B_EFFECTTYPEBOOM;
								} else if (player.getKind() == 5) {
									dietype = EffectManager.B_EFFECTTYPEFIREBOOM;
								}
								if (enemyunit.getKind() < 97) {
									player.initDie((byte) dietype);
									player.attackmark();

									// A hyper kind-0 player leaves a kind-1 ground object, which
									// slows enemies that enter it.
									if (player.B_hyper == 2
											&& player.getKind() == 0) {
										ObjectUnit magicforest = new ObjectUnit(
												(byte) 1,
												player.f_x,
												player.f_y,
												objectBitmap[1][0]
														.getWidth(),
												objectBitmap[1][0]
														.getHeight(), 1);
										units.add(magicforest);
										GameMedia.playSound(R.raw.ketchup,
												0);
									}
								}
							} else {
								// Otherwise the player bounces: one bounce is used, and outside
								// Gamble, kinds other than 1 and 9 turn around based on their
								// shoot angle.
								if (player.B_flytimes > 0) {
									player.B_flytimes--;
								}
								if (player.getKind() != 1
										&& GameStageWait.B_mode != GameStageWait.Gamble
										&& player.getKind() != 9) {
									player.fixangle(360
											- player.i_shootangle + 180);
									player.i_angle = player.i_shootangle + 90;
								}
								GameMedia.playSound(R.raw.touch,
										0);
							}
							// An idle enemy of kind 3 swallows an ordinary player: the player dies
							// with no effect (kind 1 excepted), the enemy turns hyper, and the
							// return ends this player's contacts for the frame.
							if ((player.B_hyper != 2 && player.B_realkind != 9 // skull
									&& player.B_realkind != 11 && player.B_realkind != 10)
									&& enemyunit.getKind() == 3
									&& enemyunit.stun.B_state == 0
									&& enemyunit.frozen.B_state == 0
									&& enemyunit.scare.B_state == 0
									&& enemyunit.B_hyper == 0) {
								if (player.getKind() != 1) {
									player.initDie((byte) -1);
									player.attackmark();
								}

								enemyunit.inithyper();
								GameMedia.playSound(R.raw.eat,
										0);
								return;
							}

							// realkinds 10, 5, 3 and 11 blast the area around the player. realkind
							// 11 also dies with the chili effect, and a hyper realkind 5 scatters
							// five kind-10 players at half size, aimed at 190 degrees plus a
							// random 0 to 70, with 90 more for odd j.
							switch (player.B_realkind) {
							case 10:
							case 5:
							case 3:
							case 11:
								rangeatk(player, null);
								if (player.B_realkind == 11) {
									player.initDie(EffectManager.B_EFFECTTYPEChiliBoom);
									player.attackmark();

								}
								if (player.B_realkind == 5) {
									if (player.B_hyper == 2) {
										for (int j = 0; j < 5; j++) {
											PlayerUnit buffpunit = new PlayerUnit(
													shootBase,
													10,
													player.f_x, player.f_y,
													(int) ((player.i_width / 2) * GameConfig.f_zoom),
													(int) ((player.i_height / 2) * GameConfig.f_zoom),
													0.1f * GameConfig.f_zoom,
													(GameLibrary.getIntRandom(
															0, 70) + 190 + (j % 2) * 90),
													0, (byte) 0);
											instance.units.add(buffpunit);

										}
									}
								}
								
								break;
							default:
								// Kinds 2 and 4 blast only in hyper and otherwise hit one enemy.
								// Kind 12 hits the enemy and, in hyper, also blasts around it,
								// sparing that enemy. Every other kind hits one enemy.
								if (player.getKind() == 2
										|| player.getKind() == 4) {
									if (player.B_hyper == 2) {
										rangeatk(player, null);
									} else {
										enemyunit.initHurt(player);
									}
									break;
								} else if (player.getKind() == 12)
								{
									enemyunit.initHurt(player);
									if(player.B_hyper==2)
										rangeatk(player, enemyunit);
									break;
								} else if (player.getKind() != 9 || player
										.getKind() == 9) {
									enemyunit.initHurt(player);
								}
							}

							// Every kind except 9 shows stars on the enemy it hit.
							if (player.getKind() != 9) {
								effectManager
										.addStarEffect(
												enemyunit,
												0,
												0,
												enemyunit.getX(),
												enemyunit.getY() - enemyunit.i_height / 2,
												enemyunit.i_width / 2);
							}
						}
					}
				}
			}
		}
	}

	// The frame index grows as the enemy's hp drops, clamped to [0, maxFrame]
	private byte getHurtFrame(int maxFrame,EnemyUnit enemy) {
		byte tempdis = (byte) (maxFrame - (byte) GameLibrary.getPercent(
			enemy.hp, maxFrame + 1, enemy.hpmax));
		return (byte) Math.min(maxFrame, Math.max(tempdis, 0));
	}

	private PlayerUnit getPlayerUnit(byte state) {
		// Returns the first player in the given state, or null when there is none.
		PlayerUnit unit = null;
		int length = units.size();
		for (int i = 0; i < length; i++) {
			if (units.get(i).getType() == Unit.Player) {
				if (units.get(i).getState() == state) {
					unit = (PlayerUnit) units.get(i);
					break;
				}
			}
		}
		return unit;
	}

	private Matrix getScreenMatrix(float y, float scale, byte direction,
		int width, int height) {
		Matrix matrix = new Matrix();
		float upside = GameLibrary
			.getPercent(Math.min(
				Math.max(GameLibrary.getPercent(y, 100,
					GameMainModule.i_bottomlimit), 0), 100), 6, 100);
		float stretch = 1 + 0 * upside / 6;
		if (stretch < 1) {
			stretch = 1;
		} else if (stretch > 1) {
			stretch = 1;
		}
		// A direction of 0 negates the x scale, mirroring the bitmap horizontally about (width / 2,
		// height), where width / 2 is integer division.
		matrix.setScale(direction == Unit.B_left ? -(scale * stretch) : scale
			* stretch, scale * stretch, width / 2, height);
		return matrix;
	}

	/**
	 * Picks a random start slot for an object length slots wide and sets its occupancy flags. Types
	 * 3 and 6 use the MaxLine - 1 positions between lanes; all others use the MaxLine lane
	 * positions.
	 */
	private byte getlocation(short type, int length) {
		int refreshlength = length - 1;
		int[] refshbig = bigrefreshx;
		int[] refreshfresh = refreshbigfreshx;
		if (type != 3
			&& type != 6) {
			refshbig = refreshx;
			refreshfresh = refreshfreshx;
		}
		byte location = (byte) GameLibrary.getIntRandom(0, refshbig.length - 1);
		// This keeps the whole span inside the array. With 6 slots and length 3, a roll of 5
		// becomes 3, covering slots 3 to 5. length above the array length gives a negative slot.
		if (location + refreshlength > refshbig.length - 1) {
			location = (byte) (refshbig.length - 1 - refreshlength);
		}

		// If the rolled start is taken, the first free slot is used instead, pulled back so the
		// span still fits. When every slot is taken, a new random start is rolled without
		// checking. With flags {1, 1, 0, ...} and length 1, a roll of 0 becomes 2.
		if (refreshfresh[location] != 0) {
			boolean flag = false;
			for (int i = 0; i < refreshfresh.length; i++) {
				if (refreshfresh[i] == 0) {
					flag = true;
					location = (byte) Math.min(i, refshbig.length - 1 - refreshlength);
					refreshfresh[location] = 1;
					break;

				}
				if (i == refreshfresh.length - 1 && flag == false) {
					location = (byte) GameLibrary.getIntRandom(0, refshbig.length - 1);
					if (location + refreshlength > refshbig.length - 1) {
						location = (byte) (refshbig.length - refreshlength - 1);
					}
				}
			}
		} else {
			refreshfresh[location] = 1;
		}
		// Every slot in the span is then flagged, so later picks in the same wave avoid it until
		// initrefreshlocation clears the flags.
		for (int i = 0; i <= refreshlength; i++) {
			refreshfresh[location + i] = 1;
		}
		return location;
	}

	private void initCrazyShoot() {
		this.B_crazyshoot = 1;
		B_crazyshoottime = 0;
	}

	private void initGambleSpeed(byte speedstate) {
		B_GambleSpeedState = speedstate;
		i_GambleSpeedtime = 0;
	}

	private void initItem() {
		// Buttons go left to right at y 10, at x = 10 + (frame width + 10) * i, so 60 px frames
		// sit at 10, 80 and 150.
		this.itemButton = new GameButton[GameData.B_equitem.length];
		for (int i = 0; i < GameData.B_equitem.length; i++) {
			this.itemButton[i] = new GameButton(i, 10 + (itemFrame.getWidth() + 10) * i,
				10, itemFrame.getWidth(), itemFrame.getHeight(), 0);
		}
		GameData.initequitem();
		// Survival starts with empty slots (-1); touchDropItem fills them from pickups.
		if (GameStageWait.B_mode == GameStageWait.Survival) {
			for (int i = 0; i < GameData.B_equitem.length; i++) {
				GameData.B_equitem[i][0] = -1;
			}
		}
	}

	private void initItemUse() {

	}

	private void initObject() {
		this.refreshx = new int[this.MaxLine];
		this.bigrefreshx = new int[this.MaxLine - 1];
		this.refreshfreshx = new int[this.refreshx.length];
		this.refreshbigfreshx = new int[this.bigrefreshx.length];
		initrefreshlocation();
		int index = 0;

		this.root = new ObjectUnit[4];
		// The four roots sit side by side, centred on the screen, at x = W/2 - 2w + w*i + w/2, so
		// W 800 and w 100 give 250, 350, 450 and 550; their centres sit half a height above
		// i_bottomlimit.
		if (GameStageWait.B_mode != GameStageWait.Gamble) {
			for (int i = 0; i < root.length; i++) {
				this.root[i] = new ObjectUnit(this.shootBase, 0,
					GameSetting.GameScreenWidth / 2 - this.objectBitmap[0][0].getWidth() * 4 / 2
						+ this.objectBitmap[0][0].getWidth() * i
						+ this.objectBitmap[0][0].getWidth() / 2, GameMainModule.i_bottomlimit
						- this.objectBitmap[0][0].getHeight() / 2, this.objectBitmap[0][0]
						.getWidth(), this.objectBitmap[0][0].getHeight());
				this.units.add(this.root[i]);
			}

			// Lanes split the width into MaxLine columns, placed at the column centres. With W 900
			// each column is 100 wide, refreshx holds 50, 150, ... 850 and bigrefreshx the
			// midpoints 100, 200, ... 800. In Gamble both arrays stay zero.
			int everylocationwidth = GameSetting.GameScreenWidth / MaxLine;
			for (int i = 0; i < MaxLine; i++) {
				this.refreshx[i] = GameSetting.GameScreenWidth / 2 - (MaxLine) * everylocationwidth
					/ 2 + (i + 1) * everylocationwidth - everylocationwidth / 2;
				if (i > 0 && i <= this.MaxLine - 1) {
					this.bigrefreshx[index] = (this.refreshx[i - 1] + (this.refreshx[i] - this.refreshx[i - 1]) / 2);
					index++;

				}
			}
		}
	}

	private void initQueue() {
		// Flags the slot of every player waiting in the queue.
		int length = this.units.size();
		for (int i = 0; i < length; i++) {
			Unit unit = this.units.get(i);
			if (unit.getType() == Unit.Player) {
				PlayerUnit player = (PlayerUnit) unit;
				if (player.getState() == Unit.WaitInSort) {
					this.QueueList[player.getQueueIndex()] = 1;
				}
			}
		}

	}

	private void initSpecialQueue() {
		// Builds one waiting unit per equipped special kind, keeping slot i as its queue index.
		// With exactly two kinds, the second goes to position 2. Position p sits at x = screen
		// width - (SortEdge - sortwidth * p), with odd positions half a pad height higher.
		int length = 0;
		for (int i = 0; i < this.SpecialQueueList.length; i++) {
			if (this.SpecialQueueList[i] != -1) {
				length++;
			}
		}
		this.SpecialplayerUnit = new PlayerUnit[length];

		int index = 0;
		for (int i = 0; i < this.SpecialQueueList.length; i++) {
			if (this.SpecialQueueList[i] != -1) {
				int index2 = i;
				if (this.SpecialplayerUnit.length == 2 && index == 1) {
					index2 = 2;
				}
				float initx = this.SortEdge - this.sortwidth * index2;
				float inity = this.shootBase.pad.inity
					+ this.shootBase.padbitmap[0].getHeight() - index2 % 2
					* this.shootBase.padbitmap[0].getHeight() / 2;

				this.SpecialplayerUnit[index] = new PlayerUnit(this.shootBase,
					this.SpecialQueueList[i], GameSetting.GameScreenWidth - initx, inity,
					this.player[this.SpecialQueueList[i]][0].getWidth(),
					this.player[this.SpecialQueueList[i]][0].getHeight(), 0,
					(byte) i);
				index++;

			}
		}
	}

	private void initTornado() {
		// Spawns the tornado at the right screen edge, halfway between the top and bottom limits
		// plus half an item height.
		ItemUse tornadoUnit = new ItemUse(7,
			GameSetting.GameScreenWidth, GameMainModule.i_toplimit
				+ (GameMainModule.i_bottomlimit - GameMainModule.i_toplimit) / 2
				+ this.itemheight / 2, this.itemTornado[0].getWidth(),
			this.itemTornado[0].getHeight(), 0, 0);
		this.units.add(tornadoUnit);
	}

	private void initpartpic(int enemyid) {
		// Part 4 is cut from the wing image, and part 6 also builds footpart, each frame mirrored
		// about its centre.
		String name = "Enemy/part" + enemyid;
		if (enemyid == 4) {
			name = "gamble/wing1";
		}
		this.part[enemyid] = GameImage.getAutoSizecutBitmap(name,
			EnemyData.Partlength[enemyid], 1, (byte) 0);
		if (enemyid == 6) {
			// Mirrored copies of the parts
			this.footpart = new Bitmap[this.part[enemyid].length];
			for (int i = 0; i < this.footpart.length; i++) {
				Matrix matrix = new Matrix();
				matrix.setScale(-1, 1, this.part[enemyid][i].getWidth() / 2,
					this.part[enemyid][i].getHeight() / 2);
				this.footpart[i] = Bitmap.createBitmap(this.part[enemyid][i], 0, 0,
					this.part[enemyid][i].getWidth(),
					this.part[enemyid][i].getHeight(), matrix, true);

			}
		}
	}

	private void initpic() {
		// Loads only what this battle can show: player frames for StagePlayer and the special
		// queue, effect and item frames for the equipped items, and the HUD images.
		if (GameStageWait.B_mode == GameStageWait.Teach) {
			this.teachbgBitmap = GameImage.getImage("selectlevel/select");
		}
		GamePause2 gp = new GamePause2(GamePause2.B_GamePause);
		gp.initialize();
		GamePause2.B_Pausestate = 0;
		this.Hourglass = GameImage.getImage("GameBg/shalou");
		this.speedline = GameImage.getAutoSizecutBitmap("Player/speedline", 4, 1,
			(byte) 0);
		String[] objectString = {"GameBg/shuzhuang" + GameData.B_shootbaseLv2,
			"effect/ketchup"};
		this.objectBitmap = new Bitmap[2][];
		this.objectBitmap[0] = GameImage.getAutoSizecutBitmap(objectString[0], 4, 1, (byte) 0);
		this.objectBitmap[1] = GameImage.getAutoSizecutBitmap(objectString[1], 3, 1, (byte) 0);
		initstageEnemy();
		initstagePlayer();
		short[] playType = null;
		for (int i = 0; i < this.StagePlayer.length; i++) {
			playType = Library.addshortarray(playType, this.StagePlayer[i]);
		}
		for (int i = 0; i < this.SpecialQueueList.length; i++) {
			if (this.SpecialQueueList[i] != -1) {
				playType = Library.addshortarray(playType, this.SpecialQueueList[i]);
			}
		}
		this.player = new Bitmap[PlayerData.Reloadtime.length][];
		for (int i = 0; i < playType.length; i++) {
			this.player[playType[i]] = GameImage.getAutoSizecutBitmap(
				PlayerData.playerString[playType[i]], PlayerData.PicLength[playType[i]], 1,
				(byte) 0);
			// Some kinds bring extra sets: kind 6 also loads kind 7 and the root trap, kind 8
			// loads kinds 9 and 11, and kind 4 loads the poison effect.
			if (playType[i] == 6) {
				this.player[7] = GameImage.getAutoSizecutBitmap(
					PlayerData.playerString[7],
					PlayerData.PicLength[7], 1, (byte) 0);
				this.turniproot = GameImage.getAutoSizecutBitmap("effect/root", 4, 1, (byte) 0);
			} else if (playType[i] == 8) {
				this.player[9] = GameImage.getAutoSizecutBitmap(
					PlayerData.playerString[9], PlayerData.PicLength[9], 1, (byte) 0);
				this.player[11] = GameImage.getAutoSizecutBitmap(
					PlayerData.playerString[11], PlayerData.PicLength[11], 1, (byte) 0);
			} else if (playType[i] == 4) {
				this.poisoneffectbitmap = GameImage.getAutoSizecutBitmap(
					"effect/poison", 6, 1, (byte) 0);
			}
		}
		this.speeddown = GameImage.getAutoSizecutBitmap("effect/speeddown", 3, 1, (byte) 0);

		String[] playeffectString = {"effect/boom",
			"effect/fireball"};
		this.hyperbitmap = GameImage.getAutoSizecutBitmap(playeffectString[0], 5, 1, (byte) 0);
		this.fireballbitmap = GameImage.getAutoSizecutBitmap(playeffectString[1], 4, 1, (byte) 0);

		this.shadowBitmap = GameImage
			.getImage((GameStageWait.B_mode == GameStageWait.Gamble ? "shadow1"
				: "shadow"));
		this.itembitmap = new Bitmap[11];
		if (GameStageWait.B_mode == GameStageWait.Teach) {
			this.itembitmap[0] = GameImage.getImage("item/item" + 0);
			this.itemThunderBitmap = new Bitmap[1];
			this.itemThunderBitmap[0] = GameImage.getImage("itemuse/fire");
			this.itemBurnedBitmap = GameImage.getAutoSizecutBitmap("itemuse/burned",
				4, 1, (byte) 0);
		}
		byte[][] equiptem = null;
		// With the baoshidaoju slot, every ItemData.B_item kind is loaded because a roll can give
		// any of them. Otherwise only equipped kinds are loaded, after Survival empties the slots.
		if (GameSetting.baoshidaoju) {
			this.baoshidaoju = new Bitmap[3];
			this.baoshidaoju[0] = GameImage.getImage("item/frame1");
			this.baoshidaoju[1] = GameImage.getImage("item/frame2");
			this.baoshidaoju[2] = GameImage.getImage("item/frame3");
			equiptem = ItemData.B_item;
		} else {
			if (GameStageWait.B_mode == GameStageWait.Survival) {
				GameData.B_equitem = new byte[][]{{-1, 0}, {-1, 0}, {-1, 0}};
			}

			equiptem = GameData.B_equitem;
		}
		for (int i = 0; i < equiptem.length; i++) {
			if (equiptem[i][0] != -1) {
				this.itembitmap[equiptem[i][0]] = GameImage
					.getImage(("item/item") + equiptem[i][0]);
				switch (equiptem[i][0]) {
					case 0:
						this.itemThunderBitmap = new Bitmap[1];
						this.itemThunderBitmap[0] = GameImage.getImage("itemuse/fire");
						this.itemBurnedBitmap = GameImage.getAutoSizecutBitmap(
							"itemuse/burned", 4, 1, (byte) 0);
						break;
					case 1:
						this.itemFrozen = GameImage.getAutoSizecutBitmap("effect/frozen", 3,
							1, (byte) 0);
						break;
					case 9:
						this.itemScarecrowbitmap = GameImage.getAutoSizecutBitmap(
							"itemuse/scarecrow", 3, 1, (byte) 0);
						this.crowbitmap = GameImage.getAutoSizecutBitmap("effect/crow",
							5, 1, (byte) 0);
						break;
					case 7:
						this.itemTornado = GameImage.getAutoSizecutBitmap("effect/wind", 3,
							1, (byte) 0);
						break;
					case 10:
						this.recoverbitmap = GameImage.getAutoSizecutBitmap("effect/hp1", 5,
							1, (byte) 0);
						break;
				}
			}
		}
		// Survival slots are emptied again after loading, so they start empty in both branches.
		if (GameStageWait.B_mode == GameStageWait.Survival) {
			GameData.B_equitem = new byte[][]{{-1, 0}, {-1, 0}, {-1, 0}};
		}

		this.itemFrame = GameImage.getImage("item/frame0");
		this.itemFramesuo = GameImage.getImage("item/suo2");
		this.numberBitmaps = GameImage.getAutoSizecutBitmap("item/num1", GameData.chars.length,
			1, (byte) 0);
		this.timeslot = GameImage.getNolimitAutoSizeImage("function/timeslot");
		this.itemcoinBitmap = GameImage.getAutoSizecutBitmap("function/moneyicon", 4, 1, (byte) 0);
		this.itemgemBitmap = GameImage.getAutoSizecutBitmap("function/gem", 4, 1, (byte) 0);
		if (GameSetting.MODE_HTC) {
			this.itemhtcBitmap = GameImage.getAutoSizecutBitmap("gamble/htccoin", 4, 1, (byte) 0);
		}
		this.liwubitmap = GameImage.getAutoSizecutBitmap("function/liwu", 1, 1, (byte) 0);

		this.gamepause = GameImage.getImage("pause/gamepause");
		initwordpic();
	}

	private void initstageEnemy(){
		String[] Run = new String[EnemyData.Run.length];
		for(int i=0;i<Run.length;i++)
			Run[i] = "Enemy/enemy" + i;
		// Gamble builds its flyer sources from GameScript.GambleRefresh rows: fields [0] to [4] as
		// ints, [5] and [6] as a float pair, and [7] as is.
		if(GameStageWait.B_mode == GameStageWait.Gamble){
			GambleBitmap  = GameImage.getNolimitAutoSizeImage("gamble/gamble");
			gamblenumber = new Bitmap[2][];
			for(int i=0;i<gamblenumber.length;i++)
				gamblenumber[i] = GameImage.getAutoSizecutBitmap("gamble/num"+i,12,1,(byte)0);
			wingbitmap = new Bitmap[2][];
			for(int i=0;i<wingbitmap.length;i++)
				wingbitmap[i] = GameImage.getAutoSizecutBitmap("gamble/wing"+i,3,1,(byte)0);
			GameScript s = new GameScript();
			gamblerefresh = new GambleRefresh[s.GambleRefresh[GameStageWait.B_gamblemode].length];
			for(int i=0;i<gamblerefresh.length;i++){
				float[] f = new float[2];
				f[0] = s.GambleRefresh[GameStageWait.B_gamblemode][i][5];
				f[1] = s.GambleRefresh[GameStageWait.B_gamblemode][i][6];
				gamblerefresh[i] = new GambleRefresh((int)s.GambleRefresh[GameStageWait.B_gamblemode][i][0], (int)s.GambleRefresh[GameStageWait.B_gamblemode][i][1],
						(int)s.GambleRefresh[GameStageWait.B_gamblemode][i][2],(int)s.GambleRefresh[GameStageWait.B_gamblemode][i][3],(int)s.GambleRefresh[GameStageWait.B_gamblemode][i][4], 
						f,s.GambleRefresh[GameStageWait.B_gamblemode][i][7]);
			}
			
			
			// Map 0, level 8 shows teaching picture t9 on top.
			if (GameData.B_MapSelect == 0 && GameData.B_selectlv == 8) {
				GameManager.forbidModule(new GameShowKeyPic("language/t9", "language/" + GameSetting.Language + "/teach/t9"));
			}
			
		}
		else if(GameStageWait.B_mode != GameStageWait.Gamble){
			GameScript script = new GameScript();
			StageEnemy = script.getStageEnemyData(GameData.B_MapSelect, GameData.B_selectlv);
			reFreshScript = script.getStageData(GameData.B_MapSelect, GameData.B_selectlv);
			i_wavelimit   = reFreshScript.length;
		}
		// Gamble leaves StageEnemy null and stops here, so no enemy frames are loaded in that
		// mode. The summon loop below re-reads StageEnemy.length, so summoned kinds appended to it
		// are checked too and load their own frames.
		if(StageEnemy == null)
			return;
		/*召唤型怪*/
		for(int i=0;i<StageEnemy.length;i++)
			if(EnemyData.getSummonIndex(StageEnemy[i]) != -1)
				StageEnemy = Library.addshortarray(StageEnemy,EnemyData.Summon[EnemyData.getSummonIndex(StageEnemy[i])][1]);
		enemy      = new Bitmap[EnemyData.Run.length][];
		bulletbitmap = new Bitmap[2][];
		part       = new Bitmap[EnemyData.Partlength.length][];
		
		// For each kind in the stage, loads the bullet, part and effect frames it needs, then its
		// body frames at EnemyData.getKind(kind).
		for(int i=0;i<StageEnemy.length;i++){
			byte index = (byte) StageEnemy[i];
			if(index == 1)
				bulletbitmap[0] = GameImage.getAutoSizecutBitmap("Enemy/bullet",2, 1, (byte) 0);
			
			if(index == 5)
			{
				ligthmonster    = new Bitmap[2][];
				ligthmonster[0] = GameImage.getAutoSizecutBitmap("Enemy/enemy5_1",6, 1, (byte) 0);
				ligthmonster[1] = GameImage.getAutoSizecutBitmap("Enemy/enemy5_2",6, 1, (byte) 0);
				
			}
			
			
			 if(index == 16)
			 {
				 initpartpic(7);
				 initpartpic(6);
				 energy = GameImage.getAutoSizecutBitmap("Enemy/energy", 3, 1, (byte) 0);
			 }
			if(index == 10 || index == 11){
				if(index == 10 || index == 11){
					initpartpic(1);
					initpartpic(2);
				}
				if(index == 11){
					initpartpic(0);
				}
			}
			if(index == 15){
				initpartpic(5);
				bulletbitmap[1] = GameImage.getAutoSizecutBitmap("Enemy/bullet1",5, 1, (byte) 0);
				
			}
			if(index == 13|| index == 14)
				initpartpic(3);
			if(index == 14){
				initpartpic(4);
			}
			enemy[EnemyData.getKind(index)] = GameImage.getAutoSizecutBitmap(Run[EnemyData.getKind(index)],EnemyData.PicLength[EnemyData.getKind(index)], 1, (byte) 0);
			if(StageEnemy[i] == 7 || StageEnemy[i] == 2){
				SpeedUpbitmap = GameImage.getAutoSizecutBitmap("effect/line", 4, 1, (byte) 0);
			}
		}
		
		
	}

	private void initstagePlayer()
	{
		StagePlayer = new short[1]; // 添加普通子弹
		// Survival can also deal every special kind owned (column [1] is 1), taking the kind from
		// column [0].
		if (GameStageWait.B_mode == GameStageWait.Survival) { // 添加特殊炮台
			for (int i = 0; i < GameData.B_speicalbullet.length; i++)
			{
				if (GameData.B_speicalbullet[i][1] == 1)
				{
					StagePlayer = Library.addshortarray(StagePlayer,
							GameData.B_speicalbullet[i][0]);
				}
			}
		}
		// Gamble uses no special queue.
		SpecialQueueList = new byte[3];
		for (int i = 0; i < SpecialQueueList.length; i++) {
			SpecialQueueList[i] = GameStageWait.B_mode == GameStageWait.Gamble ? -1
					: GameData.B_equbullet[i];
		}
	}

	private void initvaccine()
	{
		B_vaccinestate = 1;
		B_vaccinetime = 0;
		B_vaccinetimelimit = 3;
		B_vaccinerecovertime = -1;
	}

	private void itemframelogic()
	{
		if (B_crazyshoot == 1)
		{
			B_crazyshoottime++;
			// Ends after more than 5000 ms: at 40 ms per frame, on frame 126.
			if (B_crazyshoottime * GameConfig.getSleepTime() > 5000)
			{
				B_crazyshoot = 0;
				int size = units.size();
				for (int i = 0; i < size; i++)
				{
					Unit unit = units.get(i);
					if (unit.getType() == Unit.Player && unit.B_exist != 0)
					{
						PlayerUnit pUnit = (PlayerUnit) unit;
						if (pUnit.B_hyperstate == 1)
						{
							pUnit.B_hyperstate = 0;
							pUnit.f_scalex = 1.0F;
							pUnit.f_scaley = 1.0F;
						}
					}
				}
			}
		}
		if (B_vaccinestate == 1)
		{
			// Heals 50 once per new whole second. With the limit of 3, seconds 0, 1, 2 and 3 each
			// heal, up to 200 hp in all, capped at i_totalhpMax.
			if (B_vaccinetime * GameConfig.getSleepTime() / 1000 != B_vaccinerecovertime)
			{
				B_vaccinerecovertime = (B_vaccinetime * GameConfig.getSleepTime() / 1000);
				i_totalhp += 50;
				i_totalhp = Math.min(i_totalhp, i_totalhpMax);
			}
			if ((B_vaccinetime + 1) * GameConfig.getSleepTime() / 1000 > B_vaccinetimelimit) {
				B_vaccinestate = 0;
			} else {
				B_vaccinetime++;
			}
		}
		for (GameButton button : itemButton)
		{
			button.logic();
		}
		// Freeze item: every fifth droptime frame, three ice bursts go 50 px out at angles j * 60
		// + 90, with j stepping by 2 from dropwave. Wave 0 bursts at 90, 210 and 330 degrees, wave
		// 1 at 150, 270 and 390. The item resets in the same call that fires wave 1, at droptime
		// 5.
		if (item.dropstate == 1) {
			switch (item.i_kind) {
			case 1:
				if (item.droptime % 5 == 0)
				{
					for (int j = item.dropwave; j < 6; j += 2)
					{
						int targetx = (int) (item.coors[0] + GameLibrary.cos(j * 60 + 90, 50.0F * GameConfig.f_zoom));
						int targety = (int) (item.coors[1] + GameLibrary.sin(j * 60 + 90, 50.0F * GameConfig.f_zoom));
						effectManager.addEffect(null, EffectManager.B_EFFECTTYPEIceBoom, targetx, targety);
					}
					item.dropwave += 1;
					GameMedia.playSound(R.raw.ice, 0);
				}
				item.droptime += 1;
				if (item.dropwave > 1) {
					item.iteminit();
				}
				break;
			}
		}
		int size = units.size();
		for (int j = 0; j < size; j++) {
			Unit unit = units.get(j);
			// Each kind-15 item scares and hurts every living enemy under it that is not
			// tornado-held, a boss, frozen or already scared.
			if ((unit.getType() == Unit.Item) && (unit.getKind() == 15))
			{
				ItemUse use = (ItemUse) unit;
				int size2 = units.size();
				for (int k = 0; k < size2; k++)
				{
					Unit unit2 = units.get(k);
					if ((unit2.getType() == Unit.Enemy) && (unit2.B_exist != 0) && (unit2.hp > 0) && (use.getTouch((int) unit2.getX(), (int) unit2.getY())))
					{
						EnemyUnit enemyUnit = (EnemyUnit) unit2;
						if ((enemyUnit.TornadoState == 0) && (!enemyUnit.b_boss) && (enemyUnit.frozen.B_state == 0) && (enemyUnit.scare.B_state == 0))
						{
							enemyUnit.initScare(use);
							enemyUnit.initHurt(use);
						}
					}
				}
			}
		}
	}

	private void itemwithenemy(EnemyUnit enUnit,ItemUse itemUnit) {
		
		// While active, the tornado hurts any enemy it has not yet caught; once inactive, it lets
		// go of enemies in TornadoState 1. Frozen or trapped enemies are left alone.
		if(itemUnit.getKind() == 7 && enUnit.frozen.B_state == 0 && enUnit.bound.B_state == 0)
		{
			if(itemUnit.b_iseffect && enUnit.TornadoState != 2)
				enUnit.initHurt(itemUnit);
			else if(!itemUnit.b_iseffect && enUnit.TornadoState == 1)
				enUnit.Tornadorecover();
		}
		// Other effects need the enemy's centre inside the item: kind 6 hurts enemies not yet
		// sunk, kind 7 catches non-bosses into TornadoState 2, and kind 12 hurts only enemies not
		// already hurt.
		if (itemUnit.b_iseffect && itemUnit.getRect().contains((int) enUnit.getX(), (int) enUnit.getY())) {
			switch (itemUnit.getKind()) {
			case 6:
				if(enUnit.Sunkens.B_state == 0)
				{
					enUnit.initHurt(itemUnit);
				}
				break;
			/*龙卷风*/
			case 7:
				if(enUnit.TornadoState != 2 && enUnit.b_boss == false)
					if(enUnit.frozen.B_state == 0 && enUnit.bound.B_state == 0)
					{
						enUnit.TornadoState = 2;
						enUnit.initHurt(itemUnit);
					}
				
				break;
			case 12:
				if(enUnit.hurt.B_state == 0)
					enUnit.initHurt(itemUnit);
				break;
			default:
				break;
			}
		}
	}

	private void keylogic()
	{
		fixlinex = 0;
		fixliney = 0;
		KeyButton[] keys = pButton.getButtons();
		touch:
		if (keys.length != 0) {
			// Only the first press is handled; breaking to the label skips the rest of the
			// handling for a press on the pause button.
			KeyButton keyButton = keys[0];
			int keyX = (int) keyButton.i_x;
			int keyY = (int) keyButton.i_y;
			fixlinex = keyX;
			fixliney = keyY;
			touchItem(keyButton);
			if ((keyButton.i_state == 0) || (keyButton.i_state == 1)) {
				// A press on the pause button opens the pause module in state 0, while a state-1
				// press there only counts up. Any other state-1 press clears the count.
				if (pausebutton.getTouch(keyX, keyY)) {
					if ((keyButton.i_state == 0) || (keyButton.i_state == 1)) {
						i_pausestate += 1;
					}
					pButton.delAllPressedButton();
					if ((keyButton.i_state == 0) && (i_pausestate >= 1)) {
						GameMedia.playSound(R.raw.stageon, 0);
						GameManager.forbidModule(new GamePause2(GamePause2.B_GamePause));
						i_pausestate = 0;
					}
					break touch;
				}

				if (keyButton.i_state == 1) {
					i_pausestate = 0;
				}
			}
			// Pickups are collected on state-0 and state-2 presses.
			if (keyButton.i_state == 0) {
				touchDropItem(keyButton);
			}

			if (keyButton.i_state == 2) {
				touchDropItem(keyButton);
				// State 2 drags the held item, or otherwise starts and steers the pull. A pull may
				// start only on the base, with the pad ready, no charge running, the reload done
				// and the base not blocked.
				if ((item.isPressed()) && (item.dropstate == 0)) {
					item.move(keyX, keyY);
				} else {
					if ((shootBase.pad.getState() == ShootBase.STATE_READYOVER) && (Chargestate == B_NoCharge) && (shootBase.B_ReloadState == 1) && (shootBase.B_pressblocked == 0) && (shootBase.getTouch(keyX, keyY))) {
						shootBase.B_ReloadState = 0;
						shootBase.pad.setState(ShootBase.STATE_PULL);
					}
					if (shootBase.pad.getState() == ShootBase.STATE_PULL) {
						shootBase.move[0] = keyX;
						shootBase.move[1] = keyY;
					}
				}
			}
			// State 1 ends the press: a shot or queue tap when nothing is held, otherwise a drop.
			if (keyButton.i_state == 1) {
				anjianbaoshidaoju = false;
				if (!item.isPressed()) {
					shootlogic(keyX, keyY);
				} else {
					dropitem(keyX, keyY);
				}
			}
		}
		// Once the pulling finger is gone, the shot fires with the current power.
		pButton.delPressedButton();
		if ((shootBase.pad.getState() == ShootBase.STATE_PULL) && (pButton.size() == 0)) {
			GameMedia.playSound(R.raw.shoot, 0);
			shootBase.pad.setState(ShootBase.STATE_UP);
			shootBase.setShootpower(shootBase.power);
		}
	}

	private void rangeatk(PlayerUnit unit, EnemyUnit target)
	{
		int width = 0;
		int height = 0;
		// Blast size at zoom 1: 225 by 175 for kind 3, 225 by 225 for kinds 2 and 4, 175 by 175
		// for kinds 11 and 5, the bamboo frame size for kind 12, and 0 for other kinds. The rect
		// is centred on the player.
		if (unit.getKind() == 3) {
			width = 225;
			height = 175;
		} else if (unit.getKind() != 2 && unit.getKind() != 4) {
			if (unit.getKind() != 11 && unit.getKind() != 5) {
				if (unit.getKind() == 12) {
					width = effectManager.bamboobitmap[0].getWidth();
					height = effectManager.bamboobitmap[0].getHeight();
				}
			} else {
				width = 175;
				height = 175;
			}
		} else {
			width = 225;
			height = 225;
		}
		int w = (int) (width * GameConfig.f_zoom);
		int h = (int) (height * GameConfig.f_zoom);
		Rect rect = new Rect((int) unit.f_x - w / 2, (int) unit.f_y - h / 2, (int) unit.f_x + w / 2,
				(int) unit.f_y + h / 2);
		int hit = 0;
		int size = units.size();
		for (int i = 0; i < size; i++) {
			Unit other = units.get(i);
			if (other.B_exist == 1 && other.getState() != Unit.EnemyAppear && other.getType() == Unit.Enemy && other.getState() != Unit.Disappear
					&& other.getState() != Unit.EnemyFly && other.getState() != Unit.EnemyDie && Rect.intersects(other.getRect(), rect)) {
				hit = 1;
				EnemyUnit enemyUnit = (EnemyUnit) other;
				// 竹子不再伤害被直接命中的目标
				if ((unit.getKind() != 12 || enemyUnit != target) && enemyUnit.TornadoState == 0) {
					// Kind 4 adds a kind-2 object the blast size at the player's spot for each
					// enemy hit. Kind 12 damages and knocks back, except that realkinds 4, 13 and
					// 14 block it when not in hyper and turn hyper 2 instead.
					if (unit.getKind() == 4) {
						ObjectUnit objectUnit = new ObjectUnit((byte) 2, unit.getX(), unit.getY(), w, h, 1);
						units.add(objectUnit);
					} else if (unit.getKind() == 12) {
						if ((enemyUnit.B_realkind != 4 && enemyUnit.B_realkind != 13 && enemyUnit.B_realkind != 14)
								|| enemyUnit.B_hyper != 0) {
							enemyUnit.sethp(-PlayerData.damage[12][1]);
							enemyUnit.initGoBack(unit);
							enemyUnit.initHurt(null);
						} else {
							enemyUnit.B_hyper = 2;
							enemyUnit.hurt.B_state = 0;
							instance.effectManager.addEffect(enemyUnit, EffectManager.B_EFFECTTYPEBlock, enemyUnit.getX(), enemyUnit.getY() + enemyUnit.fixy);
						}
					} else {
						enemyUnit.initHurt(unit);
					}
				}
			}
		}
		// One sound per blast, however many enemies it hit.
		if (hit != 0) {
			GameMedia.playSound(R.raw.boom, 0);
		}
	}

	private void reCharged(PlayerUnit unit)
	{
		unit.initReload();
		unit.setState(Unit.Charged);
	}

	private void refreshEnemy(byte kind, byte list) {
		// Kinds 3 and 6 use the between-lane positions and all others the lane centres; the enemy
		// starts at i_toplimit.
		int refreshx[] = bigrefreshx;
		if((kind == 3) || (kind == 6)) {
			refreshx = bigrefreshx;
		} else
			refreshx = GameUnit.this.refreshx;
		refreshEnemy(kind, refreshx[list], GameMainModule.i_toplimit, list);
	}

	private void refreshEnemy(byte kind, byte list, int y) {
		// A y of -1 means i_toplimit; any other y is in unzoomed pixels.
		int refreshx[] = bigrefreshx;
		if((kind == 3) || (kind == 6)) {
			refreshx = bigrefreshx;
		} else
			refreshx = GameUnit.this.refreshx;
		refreshEnemy(kind, refreshx[list], y == -1 ? GameMainModule.i_toplimit
				: y * GameConfig.f_zoom, list);
	}

	private void refreshEnemylogic() {
		// Each pending spawn ticks one frame until i_time * sleep time reaches i_timelimit in
		// milliseconds. The first spawn that is due is created and removed, and the loop stops, so
		// at most one spawns per frame and later entries do not tick that frame. Leaving the
		// iterator right after the list's own remove avoids a ConcurrentModificationException.
		for (Iterator<ReEnemy> iterator = reEnemyUnits.iterator(); iterator
				.hasNext();) {
			ReEnemy reEnemy = iterator.next();
			boolean b_remove = false;
			if (reEnemy.gambleRefresh != null) {
				if (reEnemy.i_time * GameConfig.getSleepTime() >= reEnemy.i_timelimit) {
					refreshGambleEnemy(reEnemy.gambleRefresh);
					b_remove = true;
				} else {
					reEnemy.i_time++;
				}
			} else if (reEnemy.refreshkind == 1) {
				if (reEnemy.i_time * GameConfig.getSleepTime() >= reEnemy.i_timelimit) {
					refreshEnemy(reEnemy.kind, reEnemy.list, reEnemy.y);
					b_remove = true;
				} else {
					reEnemy.i_time++;
				}
			} else if (reEnemy.i_time * GameConfig.getSleepTime() >= reEnemy.i_timelimit) {
				refreshEnemy(reEnemy.kind, reEnemy.list);
				b_remove = true;
			} else {
				reEnemy.i_time++;
			}

			if (b_remove) {
				reEnemyUnits.remove(reEnemy);
				break;
			}
		}
	}

	private void refreshGamble() {
		// Each source fires first once f_time seconds of the round have passed, then again every
		// f_refreshtimelimit seconds, counted in frames by f_refreshtime; each firing queues one
		// ReEnemy.
		float f_time = 0;
		f_time = i_gambletime * GameConfig.getSleepTime()/1000f;
		for(int i=0;i<gamblerefresh.length;i++){
			boolean b_item = false;
			if(gamblerefresh[i].B_isappear == 0 && f_time >= gamblerefresh[i].f_time){
				gamblerefresh[i].B_isappear = 1;
				b_item = true;
			}
			else if(gamblerefresh[i].B_isappear == 1 && 
					gamblerefresh[i].f_refreshtime*GameConfig.getSleepTime()/1000f >= gamblerefresh[i].f_refreshtimelimit){
				b_item = true;
				gamblerefresh[i].f_refreshtime = 0;
			}
			else if(gamblerefresh[i].B_isappear == 1)
				gamblerefresh[i].f_refreshtime++;
			if(b_item)
				reEnemyUnits.add(new ReEnemy(gamblerefresh[i]));
		}
		
	}

	private void refreshPlayer(boolean b_reset) {

		sortwidth = (int) (58 * GameConfig.f_zoom);
		// Gamble deals at most i_bulletnumlimit players per round.
		if (GameStageWait.B_mode == GameStageWait.Gamble) {
			if (i_gamblebulletnum >= i_bulletnumlimit)
				return;
			i_gamblebulletnum++;
			playernum++;
		}
		short kind = StagePlayer[GameLibrary.getIntRandom(0, StagePlayer.length - 1)];
		// With b_reset, the player takes the first free slot and flags it. If none is free, or
		// without b_reset, it takes the last slot.
		byte queue_index = (byte) (QueueList.length - 1);
		if (b_reset) {
			for (byte g = 0; g < QueueList.length; g++) {
				if (QueueList[g] == 0) {
					queue_index = g;
					QueueList[g] = 1;
					break;
				}
			}
		}
		// Slot p sits at SortEdge - sortwidth * p, so with SortEdge 300 and a 58 px gap the slots
		// are at 300, 242 and 184; odd slots sit half a pad height higher.
		float posx = SortEdge - sortwidth * queue_index;
		float posy = shootBase.pad.inity + shootBase.padbitmap[0].getHeight() - queue_index % 2 * shootBase.padbitmap[0].getHeight() / 2;
		// Without b_reset, the newcomer starts half a pad height up, and initResetQueue then moves
		// it to its slot.
		if (!b_reset)
			posy = shootBase.pad.inity + shootBase.padbitmap[0].getHeight() - shootBase.padbitmap[0].getHeight() / 2;

		PlayerUnit playerunit = new PlayerUnit(shootBase, kind, posx, posy, player[kind][0].getWidth(), player[kind][0].getHeight(), 5, queue_index);
		units.add(playerunit);
		if (b_begin)
			GameMedia.playSound(R.raw.reload, 0);
		// A blocked base shows the fear effect on the new player.
		if (shootBase.B_pressblocked == 1) {
			GameUnit.instance.effectManager.addEffect(playerunit, EffectManager.B_EFFECTTYPEFearUp, playerunit.getX(), playerunit.getY() - playerunit.i_height / 2);
		}
		if (!b_reset) {
			playerunit.initResetQueue(posx, shootBase.pad.inity + shootBase.padbitmap[0].getHeight() - queue_index % 2 * shootBase.padbitmap[0].getHeight() / 2);
		}

	}

	private void shootBasereload() {

		// When the base is waiting, the slot-0 player is loaded and slot 0 is freed. Each loaded
		// player except realkinds 8 and 6 counts as one shot for the hit rate.
		if (shootBase.getState() == ShootBase.STATE_WAIT) {
			PlayerUnit Player = GameUnit.instance.getQueuePlayer(0);
			if (Player != null) {
				if (Player.B_realkind != 8 && Player.B_realkind != 6) {
					i_hitratenum++;
				}
				GameUnit.instance.reloadPlayer(Player);
			}
			GameUnit.instance.QueueList[0] = 0;
		}


	}

	private void shootlogic(int x, int y) {
		// Releasing during a pull fires toward the release point.
		if (shootBase.pad.getState() == ShootBase.STATE_PULL) {
			GameMedia.playSound(R.raw.shoot, 0);
			shootBase.pad.setState(ShootBase.STATE_UP);
			shootBase.setShootpower(shootBase.power);
			shootBase.move[0] = x;
			shootBase.move[1] = y;
		}
		// With the pad ready and no charge running, a tap on a waiting special unit selects its
		// kind for the loaded player. Tapping a different kind first sends the previous one into
		// cooldown; tapping the same kind again does nothing.
		if (Chargestate == B_NoCharge && shootBase.pad.getState() != ShootBase.STATE_PULL && shootBase.B_pressblocked == 0 && shootBase.pad.getState() == ShootBase.STATE_READYOVER) {
			for (int i = 0; i < SpecialplayerUnit.length; i++) {
				if (SpecialplayerUnit[i].getTouch(x, y) && SpecialplayerUnit[i].getState() == Unit.WaitInSort) {
					boolean b = false;
					if (i_specialkind == -1) {
						i_specialkind = SpecialplayerUnit[i].getKind();
						b = true;
					} else if (i_specialkind != SpecialplayerUnit[i].getKind()) {
						initSpecialCoolDown(i_specialkind);
						i_specialkind = SpecialplayerUnit[i].getKind();
						b = true;
					}
					if (b) {
						getPlayerUnit(Unit.ReadyForAttack).initSpecialCharge(SpecialplayerUnit[i].getKind(), SpecialplayerUnit[i].i_width, SpecialplayerUnit[i].i_height);
					}
					break;
				}
			}
			
			int size = units.size();
			
			for(int i=0;i<size;i++)
			{
				Unit temp = units.get(i);
				
				if (temp.getType() == Unit.Player) {
					PlayerUnit temp3 = (PlayerUnit) temp;
					
					// A tap on a waiting queue player: if the loaded player holds a special
					// charge, the tapped player only gets initNoCharge, and kinds 8 and 6 get
					// their ready angles of 270 and 90 back. Otherwise the two trade places: the
					// loaded player charges toward the tapped one's spot, they swap queue indexes,
					// and the tapped player is reloaded.
					if (temp.getTouch(x, y) && temp.getState() == Unit.WaitInSort) {
						PlayerUnit playerUnitChange = getPlayerUnit(Unit.ReadyForAttack);
						if (playerUnitChange.i_specialstate == 1) {
							temp3.initNoCharge();
							if (playerUnitChange.getKind() == 6 || playerUnitChange.getKind() == 8) {
								if (playerUnitChange.getKind() == 8) {
									playerUnitChange.i_angle = 270;
								} else
									playerUnitChange.i_angle = 90;
							}
							return;
						}
						if (playerUnitChange.getKind() == 6 || playerUnitChange.getKind() == 8)
							playerUnitChange.i_angle = 0;
						temp.inity = temp.f_y;
						temp.initx = temp.f_x;
						// ChargeBegin blocks new pulls in keylogic until Chargestate is set back
						// to B_NoCharge.
						Chargestate = B_ChargeBegin;
						shootBase.pad.setState(ShootBase.STATE_READY);
						playerUnitChange.initCharge(temp.initx, temp.inity);
						// swap queue positions with the touched unit
						byte b = playerUnitChange.getQueueIndex();
						playerUnitChange.setQueueIndex(temp3.getQueueIndex());
						temp3.setQueueIndex(b);
						reCharged(temp3);

						break;
					}
				}
			}

		

		}
	}

	private void touchDropItem(KeyButton keybutton) {
		// Manual pickup works only while nothing is held and automatic pickup is off.
		if (!item.isPressed()&& GameUnit.instance.B_automoney==0) {
		} else
			return;
		int x = (int) keybutton.i_x;
		int y = (int) keybutton.i_y;

		int size = units.size();
		for (int i = 0; i < size; i++) {
			if (units.get(i).getType() == Unit.Item) {
				ItemUse temp = (ItemUse) units.get(i);
				// Pickups are coins, gems, kinds 21, 28 and 17, and dropped equip items (30 and
				// up). The first one tapped flies to its HUD icon, while the unlock item (17)
				// flies to the screen centre and sets B_showweapon to 1.
				if (temp.getKind() == 13 || temp.getKind() == 14 || temp.getKind() == 21 || temp.getKind() == 28 || temp.getKind() == 17 || temp.getKind() >= 30) {
					if (temp.B_exist != 0 && temp.B_istouch == 0 && temp.getTouch(x, y)) {
						{
							x = this.coinx;
							y = this.coiny;
							if (temp.getKind() == 14) {
								x = gemx;
								y = gemy;
							} else if (temp.getKind() == 21) {
								x = htcx;
								y = htcy;
							} else
							if (temp.getKind() == 17) {
								x = GameSetting.GameScreenWidth / 2;
								y = GameSetting.GameScreenHeight / 2;
								B_showweapon = 1;
							}

							boolean b_pick = false;
							// In Survival, a pickup is taken only if an equip slot is empty (-1).
							// That slot is reserved as -2 and the pickup flies to its button; with
							// every slot used, nothing is picked up.
							if (GameStageWait.B_mode == GameStageWait.Survival) {
								for (int m = 0; m < GameData.B_equitem.length; m++) {
									if (GameData.B_equitem[m][0] == -1 && GameData.B_equitem[m][0] != -2) {
										x = itemButton[m].getCircleX();
										y = itemButton[m].getCircleY();
										GameData.B_equitem[m][0] = -2;
										b_pick = true;
										break;
									}
								}
							}
							if (b_pick && GameStageWait.B_mode == GameStageWait.Survival || GameStageWait.B_mode != GameStageWait.Survival) {
								GameMedia.playSound(R.raw.droppickup, 0);
								temp.initTouch(x, y);
							}
							break;
						}
					}
				}
			}
		}

	}

	private void touchItem(KeyButton keybutton) {
		int x, y;
		x = (int) keybutton.i_x;
		y = (int) keybutton.i_y;
		if (!item.isPressed() && item.dropstate == 0) {
			// Only the first touched button that is not pressed and has a count above 0 is used.
			for (int i = 0; i < itemButton.length; i++) {
				if (itemButton[i].getTouch(x, y) && !itemButton[i].getisPressed() && GameData.getEquitemNum((byte) i) > 0) {
					touchItem2(GameData.getItemKind(i), i, x, y);
					break;
				}
			}
			// The baoshidaoju slot answers only while baoshidaoju2 is 0, to taps inside frame
			// [1]'s box.
			if (GameSetting.baoshidaoju && baoshidaoju2 == 0) {
				int pricex = itemButton[itemButton.length - 1].x + itemFrame.getWidth() + (int) (5 * GameConfig.f_zoom);
				int pricey = itemButton[itemButton.length - 1].y + itemFrame.getHeight() - baoshidaoju[1].getHeight() / 2;
				if (Library2.CollisionTest(x, y, pricex, pricey, pricex + baoshidaoju[1].getWidth(), pricey + baoshidaoju[1].getHeight())) {

					// A held item in this slot is used as if from slot -1, centred on the slot.
					// Instant kinds (2, 7, 10) return true and spend their charge here; dragged
					// kinds spend it in dropitem.
					if (GameData.B_equitem2[0] >= 0 && GameData.B_equitem2[1] > 0) {
						if (Library2.CollisionTest(x, y, pricex, pricey, pricex + baoshidaoju[0].getWidth(),
								pricey + baoshidaoju[0].getHeight())) {
							if (touchItem2(GameData.B_equitem2[0], -1, pricex + baoshidaoju[0].getWidth() / 2,
									pricey + baoshidaoju[0].getHeight() / 2)) {
								GameData.B_equitem2[1]--;
							}
							baoshidaoju2 = -1;
						}
					} else if (Library2.CollisionTest(x, y, pricex, pricey, pricex + baoshidaoju[1].getWidth(),
							pricey + baoshidaoju[1].getHeight())) {
						// An empty slot spends one gem, this battle's first, then saved ones, to
						// roll a random ItemData.B_item kind with one charge; a roll of 7 becomes
						// 0.
						boolean b = false;
						if (i_gem > 0) {
							i_gem--;
							b = true;
						} else if (GameData.getGem() > 0) {
							GameData.addgem(-1);
							b = true;
						}
						if (b) {
							GameData.B_equitem2[0] = ItemData.B_item[Library2.throwDice(0, ItemData.B_item.length - 1)][0];
							if (GameData.B_equitem2[0] == 7) {
								GameData.B_equitem2[0] = 0;
							}
							GameData.B_equitem2[1] = 1;
							baoshidaoju2 = -1;
						}
					}
				}
			}

		} else
			return;
	}

	private boolean touchItem2(int kind, int i, int x, int y) {
		// Kinds 2, 7 and 10 act at once and return true, and slot -1 spends no equip charge. Every
		// other kind starts a drag with a box twice its icon size and returns false.
		boolean b = false;
		switch (kind) {
		case 2:
			GameMedia.playSound(R.raw.hyperboom, 0);
			initCrazyShoot();
			if (i >= 0) {
				GameData.useequitem((byte) i, (byte) 1);
				itemButton[i].setisPressed(true);
			}
			b = true;
			effectManager.addEffect(null, EffectManager.B_EFFECTTYPECREAZYSHOOT, GameSetting.GameScreenWidth >> 1, GameSetting.GameScreenHeight >> 1);
			break;
		case 7:
			B_ItemTornado = 1;
			initTornado();
			if (i >= 0) {
				GameData.useequitem((byte) i, (byte) 1);
				itemButton[i].setisPressed(true);
			}
			b = true;
			break;
		case 10:
			if (i >= 0) {
				GameData.useequitem((byte) i, (byte) 1);
				itemButton[i].setisPressed(true);
			}
			// Heal orbs appear at each root only if no heal is already running; the heal itself
			// always restarts.
			if (B_vaccinestate == 0) {
				for (int g = 0; g < root.length; g++) {
					units.add(new ItemUse(10, root[g].getX(), root[g].getY(), recoverbitmap[0].getWidth(), recoverbitmap[0].getHeight(), -1, 0));
				}
			}

			initvaccine();
			b = true;
			break;

		default:
			if (i == -1)
				isbaoshidaoju = true;
			else
				isbaoshidaoju = false;
			item.setItem(x, y, itembitmap[kind].getWidth() * 2, itembitmap[kind].getHeight() * 2, kind);
			break;
		}
		return b;
	}

	public void Enemydropitem(Unit droprole) {

		String result2 = "";
		EnemyUnit enemyunit = (EnemyUnit) droprole;
		GameUnit.instance.effectManager.addEffect(droprole, EffectManager.B_EFFECTTYPESMOKE,
				droprole.f_x, droprole.f_y - droprole.i_height / 2);
		// Drops land at the enemy's ground y, or at the tornado's y when the enemy is held by one.
		float orgy = enemyunit.f_orgy;
		if (enemyunit.TornadoState == 2) {
			orgy = enemyunit.TornadoUnit.f_y;

		}
		// Gamble payouts depend on the gamble mode and the flyer kind; GambleDropMoneylogic
		// applies the text to the target money when its float ends. Kinds 97 to 99 set the speed
		// state, and kind 100 doubles the money.
		if (GameStageWait.B_mode == GameStageWait.Gamble) {
			switch (GameStageWait.B_gamblemode) {
			case 0:
				switch (droprole.getKind()) {
				case 90:
					result2 = "+5";
					break;
				case 91:
					result2 = "+25";
					break;
				case 92:
					result2 = "+50";
					GameData.addAchnum(GameData.AchID_XYZX, 1);
					break;
				case 94:
					result2 = "-10";
					break;
				case 95:
					result2 = "-50";
					break;
				default:
					break;
				}
				break;
			case 1:
				switch (droprole.getKind()) {
				case 90:
					result2 = "+25";
					break;
				case 91:
					result2 = "+50";
					break;
				case 92:
					result2 = "+100";
					break;
				case 93:
					result2 = "+100";
					GameData.addAchnum(GameData.AchID_XYZX, 1);
					break;
				case 94:
					result2 = "-100";
					break;
				case 95:
					result2 = "-200";
					break;
				default:
					break;
				}
				break;
			case 2:
				switch (droprole.getKind()) {
				case 96:
					result2 = "-500";
					break;
				case 91:
					result2 = "+50";
					break;
				case 92:
					result2 = "+100";
					break;
				case 93:
					result2 = "+200";
					GameData.addAchnum(GameData.AchID_XYZX, 1);
					break;
				case 94:
					result2 = "-100";
					break;
				case 95:
					result2 = "-300";
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			switch (droprole.getKind()) {
			case 97:
				initGambleSpeed((byte) 97);
				break;
			case 98:
				initGambleSpeed((byte) 98);
				break;
			case 99:
				initGambleSpeed((byte) 99);
				break;
			case 100:
				result2 = "*2";
				break;
			default:
				break;
			}

			// A payout starting with '-' plays the losing sound; any other plays the reward sound.
			if (!result2.equals("")) {
				if (result2.charAt(0) != '-')
					GameMedia.playSound(R.raw.gamblereward, 0);
				else
					GameMedia.playSound(R.raw.gamblelose, 0);
				gambledrop.add(new GambleDropMoney(coinx, coiny, droprole.f_x, orgy, result2));
			}
		} else if (GameStageWait.B_mode != GameStageWait.Survival) {
			// The unlock item drops once per battle, from an enemy that dies after the last wave
			// is out while enemynum reads 0.
			if (!b_dropweapon && i_weaponunlock != -1 && B_lastwave == 1 && enemynum == 0) {
				DropMoney.add(new DropMoney(17, droprole.f_x, orgy - droprole.i_height / 2, weaponunlockbitmap[0].getWidth(), weaponunlockbitmap[0].getHeight(), orgy, 0, 1));
				b_dropweapon = true;
				GameMedia.playSound(R.raw.kapian, 0);
			}
			// dropitem entry: [0] item type, [2] chance per mille, [3] amount
			if (!enemyunit.b_issummon) {
				int dropkind;
				boolean bBao = true;
				// Each dropitem row rolls separately: type 1 drops gems (14), type 2 drops kind 21
				// only when GameSetting.MODE_HTC is set, and anything else drops coins (13).
				for (int i = 0; i < EnemyData.dropitem[enemyunit.B_realkind].length; i++) {
					dropkind = 13;
					if (EnemyData.dropitem[enemyunit.B_realkind][i][0] == 1)
						dropkind = 14;
					else if (GameSetting.MODE_HTC && EnemyData.dropitem[enemyunit.B_realkind][i][0] == 2) {
						dropkind = 21;
					}
					// r comes from getIntRandom(0, 1000), and a row drops when r is at most its
					// chance. Enemy kind 0 in Teach forces r = 0, so it always drops; gem rows in
					// Teach force 1001, so they never do.
					int r = GameLibrary.getIntRandom(0, 1000);
					if (droprole.getKind() == 0 && GameStageWait.B_mode == GameStageWait.Teach) {
						r = 0;
					}
					if (EnemyData.dropitem[enemyunit.B_realkind][i][0] == 1 && GameStageWait.B_mode == GameStageWait.Teach) {
						r = 1001;
					}
					// count down the gift drop of the current level, once per enemy
					if (bBao) {
						bBao = false;
						for (int j = 0; j < GameData.B_wubao.length; j++) {
							if (GameData.B_wubao[j] > 0 &&
									GameData.B_wubaolv[j][0] == GameData.B_MapSelect &&
									GameData.B_wubaolv[j][1] == GameData.B_selectlv) {
								GameData.B_wubao[j]--;
								// At 0 the counter becomes -1, so it never fires again;
								// B_yanhuatime starts if idle, and a kind-28 item drops with a
								// star burst.
								if (GameData.B_wubao[j] == 0) {
									GameData.B_wubao[j] = -1;
									if(B_yanhuatime<0)
										B_yanhuatime=0;
									DropMoney.add(new DropMoney(28, droprole.f_x, orgy - droprole.i_height / 2, liwubitmap[0].getWidth(), liwubitmap[0].getHeight(), orgy, EnemyData.dropitem[enemyunit.B_realkind][i][1], 1));
									effectManager.addStarEffect(enemyunit, 2, 2, droprole.f_x, orgy
											- droprole.i_height / 2, (int) (60 * GameConfig.f_zoom));
									GameMedia.playSound(R.raw.shock, 0);
								}
							}
						}
					}
					
					if (GameSetting.MODE_HTC || !(EnemyData.dropitem[enemyunit.B_realkind][i][0] == 2) ) {
						// GameMap2.MapID1_1 forces the next drop with amount 5 and is then
						// cleared.
						if (GameMap2.MapID1_1 || r <= EnemyData.dropitem[enemyunit.B_realkind][i][2]) {
							short amount = EnemyData.dropitem[enemyunit.B_realkind][i][3];
							if (GameMap2.MapID1_1) {
								amount = 5;
							}
							GameMap2.MapID1_1=false;
							DropMoney.add(new DropMoney(dropkind, droprole.f_x, orgy - droprole.i_height / 2, itemcoinBitmap[0].getWidth(), itemcoinBitmap[0].getHeight(), orgy, EnemyData.dropitem[enemyunit.B_realkind][i][1], amount));
						}
					}

				}
			}

		}
	}

	public void ObjectHurt(int i) {
		// Damage reaches total hp divided by 50 in integer steps, so 120 costs 2 and 49 costs
		// nothing. Every root not already in its hurt state starts it.
		instance.i_totalhp -= i / 50;
		for (int j = 0; j < root.length; j++) {
			if (root[j].getState() != Unit.ObjectHurt)
				root[j].initHurt(null);
		}
		GameMedia.playSound(R.raw.enemyatk, 0);
	}

	@Override
	public void Release() {

	}

	public PlayerUnit getQueuePlayer(int i) {
		// Returns the waiting player in queue slot i, or null when none waits there.
		int size=units.size();
		for(int k=0;k<size;k++)
			if (units.get(k).getType() == Unit.Player){
				if (units.get(k).getState() == Unit.WaitInSort) {
					PlayerUnit temp3 = (PlayerUnit) units.get(k);
					if (temp3.getQueueIndex() == i) {
						return temp3;
					}
				}
			}
		return null;
	}

	public void initSpecialCoolDown(int kind) {
		// Only the first special unit of that kind is put into cooldown.
		for (int i = 0; i < SpecialplayerUnit.length; i++) {
			if (SpecialplayerUnit[i].getKind() == kind) {
				SpecialplayerUnit[i].initCoolDown();
				break;
			}
		}

	}

	@Override
	public boolean initialize() {
		anjianbaoshidaoju = false;
		// Bitmaps come first, because the queue, buttons and lanes below take their sizes from
		// them.
		initpic();
		B_automoney = 0;
		B_lastwave = 0;

		switch (GameData.B_shootbaseLv2) {
		case 1:
			i_totalhpMax = 300;
			break;
		case 2:
			i_totalhpMax = 600;
			break;
		default:
			i_totalhpMax = 150;
			break;
		}
		i_totalhp = i_totalhpMax;

		pButton = new PressButton();
		units = new ArrayList<Unit>();
		reEnemyUnits = new ArrayList<ReEnemy>();
		DropMoney = new ArrayList<DropMoney>();
		drawBullets = new ArrayList<DrawBullet>();

		// The Gamble round lasts one minute, counted in frames.
		if (GameStageWait.B_mode == GameStageWait.Gamble) {/** Gamble Mode **/
			gambledrop = new ArrayList<GambleDropMoney>();

			i_gambletimelimit = 60000 / GameConfig.getSleepTime();
		}

		QueueList = new byte[B_QueueMax];

		for (int i = 0; i < QueueList.length; i++) {
			QueueList[i] = 0;
		}
		float sortEdge;
		sortEdge = shootBase.pad.initx - shootBase.padbitmap[0].getWidth(); // 取平台边缘
		sortEdge -= shootBase.pillarsbitmap[0].getWidth() * 2.4F; // 取带有轮子的绳子
		sortEdge += 15 * GameConfig.f_zoom; // 增加绳子起点
		SortEdge = sortEdge;

		// Deals the three starting players into slots 0, 1 and 2, then loads the slot-0 player at
		// once and frees its slot.
		for (int i = 0; i < B_QueueMax; i++) {
			refreshPlayer(true);
		}

		reloadPlayer(getQueuePlayer(0));
		QueueList[0] = 0;
		Chargestate = B_NoCharge;

		// initObject builds the lanes and roots after the queue, and initQueue then flags the
		// slots of the waiting players again.
		initObject();
		initQueue();
		initSpecialQueue();
		initItem();
		initItemUse();
		if (GameData.B_MapSelect == 0) {
			i_speedlimit = (int) (32.0f * GameConfig.f_zoom);
		} else if (GameData.B_MapSelect == 1) {
			i_speedlimit = (int) (32.0f * GameConfig.f_zoom);
		} else {
			i_speedlimit = (int) (32.0f * GameConfig.f_zoom);
		}
		// HUD rows stack down from y 8: gems 2 px below the coin icon, and the row at htcy 2 px
		// below the gem icon.
		coiny = 8;
		gemy = coiny + itemcoinBitmap[0].getHeight() + 2;
		// The pause button sits 5 px in from the bottom-right corner, with anchor 3.
		pausebutton = new GameButton(0, GameSetting.GameScreenWidth - 5,
				GameSetting.GameScreenHeight - 5, gamepause.getWidth(),
				gamepause.getHeight(), 3);
		htcy = gemy + itemgemBitmap[0].getHeight() + 2;
		return false;
	}

	// 初始化边框
	public void initrefreshlocation() {
		// Frees every spawn slot; ScriptRun calls this at each new wave.
		for (int i = 0; i < refreshbigfreshx.length; i++) {
			refreshbigfreshx[i] = 0;
		}
		for (int i = 0; i < refreshfreshx.length; i++) {
			refreshfreshx[i] = 0;
		}
	}

	@Override
	public void initwordpic() {

		if (GameStageWait.B_mode == GameStageWait.Survival) {
			waveBitmap = GameImage.getImage("language/" + GameSetting.Language
					+ "/s_lv");
			scoreBitmap = GameImage.getImage("language/"
					+ GameSetting.Language + "/s_score");
		} else {
			// Outside Survival, the unlock item and its 18 shine rays are prepared only when this
			// level unlocks a kind.
			i_weaponunlock = GameData.getweaponunlock(
					GameData.B_MapSelect + 1, GameData.B_selectlv + 1);
			if (i_weaponunlock >= 0) {
				String path = "language/" + GameSetting.Language + "/help0/player/";
				weaponunlockbitmap = new Bitmap[1];
				weaponunlockbitmap[0] = GameImage.getFromAssets(path + i_weaponunlock);
				for (int i = 0; i < shineeffect.length; i++) {
					shineeffect[i] = new ShinEffect();
					shineeffect[i].angle = ((360 / shineeffect.length) * (i + 1));
					shineeffect[i].w = GameSetting.GameScreenHeight * 2;
				}
			}
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back opens the pause module and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GameManager.forbidModule(new GamePause2(GamePause2.B_GamePause));
			i_pausestate = 0;
			return true;
		}
		return false;
	}

	public void onTouchEvent(MotionEvent event) {
		// A touch while the unlock item waits (2) only dismisses it (3). Presses are recorded only
		// with input unlocked and no unlock item showing.
		if (B_showweapon == 2) {
			B_showweapon = 3;
		} else if (B_KeyLock == 0) {
			if (B_showweapon == 0) {
				pButton.PressedButton(event);
			}
		}
		// Lifting the finger reopens the baoshidaoju slot 7 frames later, counted down in run.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			baoshidaoju2 = 7;
		}
	}

	public void paint(Canvas canvas) {
		// 画物品
		Unit units2[] = new Unit[units.size()];
		int i2, padplayer = -1;
		// Each unit stores its index in units so the sorted copy can map back to the live list.
		for (int i = 0, c = units.size(); i < c; i++) {
			units.get(i).setIndex(i);
			units2[i] = units.get(i);
		}

		// Layer order: ground items and objects, shadows, enemy bullets, the main pass, the
		// special queue, the back of the base and effects, the loaded player, kind-9 players and
		// top objects, the front of the base and effects, the held item and the HUD.
		units2 = (Unit[]) Library.quick_sort(units2, 0, units2.length - 1);
		for (i2 = 0; i2 < units2.length; i2++) {
			if (units2[i2].B_exist == 0)
				continue;
			if (units2[i2].getType() == Unit.Item) {
				ItemUse itemuse = (ItemUse) (units.get(units2[i2].getIndex()));
				if (itemuse.B_isground == 1){
					drawItem(canvas, itemuse);
				}
			} else if (units2[i2].getType() == Unit.Object) {
				ObjectUnit objectunit = (ObjectUnit) (units
						.get(units2[i2].getIndex()));
				if (objectunit.B_ground == 1)
					drawObject(canvas, objectunit);
			}
		}
		// 画影子
		drawshadow(canvas);
		// 画子弹
		drawBullet(canvas);

		// 画人物，怪物
		for (i2 = 0; i2 < units2.length; i2++) {
			if (units2[i2].B_exist == 0)
				continue;
			if (units2[i2].getType() == Unit.Enemy) {
				drawenemy(canvas, (EnemyUnit) units.get(units2[i2].getIndex()));
			} else if (units2[i2].getType() == Unit.Item) {
				ItemUse itemuse = (ItemUse) (units.get(units2[i2].getIndex()));
				if (itemuse.B_isground == 0)
					drawItem(canvas, itemuse);
			} else if (units2[i2].getType() == Unit.Player
					&& units2[i2].getKind() != 9
					&& units2[i2].getState() != Unit.AttackReady
					&& units2[i2].getState() != Unit.ReadyForAttack) {
				drawPlayer(canvas, (PlayerUnit) units.get(units2[i2].getIndex()));
			} else if (units2[i2].getType() == Unit.Object) {
				ObjectUnit objectunit = (ObjectUnit) (units
						.get(units2[i2].getIndex()));
				if (objectunit.B_ground == 0)
					drawObject(canvas, objectunit);
			}

			// The loaded player is drawn later, above the back of the base; if several qualify,
			// the last in sorted order is used.
			if (units2[i2].getType() == Unit.Player
					&& (units2[i2].getState() == Unit.AttackReady || units2[i2].getState() == Unit.ReadyForAttack)) {
				padplayer = i2;
			}

		}
		// 画死亡
		drawSpecial(canvas);
		// 画基座
		shootBase.paint(canvas, false);
		effectManager.paint(canvas, false);
		if (padplayer != -1) {
			drawPlayer(canvas,
					(PlayerUnit) units.get(units2[padplayer].getIndex()));
		}
		for (i2 = 0; i2 < units2.length; i2++) {
			if (units2[i2].B_exist == 0)
				continue;
			if (units2[i2].getType() == Unit.Player) {
				if (units2[i2].getKind() == 9)
					drawPlayer(canvas,
							(PlayerUnit) units.get(units2[i2].getIndex()));
			} else if (units2[i2].getType() == Unit.Object) {
				ObjectUnit objectunit = (ObjectUnit) units2[i2];
				if (objectunit.B_ground == 2)
					drawObject(canvas, objectunit);
			}
		}
		shootBase.paint(canvas, true);
		effectManager.paint(canvas, true);
		drawItemUse(canvas);
		// 画时间
		drawtime(canvas);
		// 画边框
		drawShowRect(canvas);
		// 画通用图片
		drawShowPic(canvas);
		// 画按钮
		GameLibrary.DrawBitmap(canvas, gamepause, pausebutton.x, pausebutton.y,
				null, pausebutton.anchor, null);

		if (GameStageWait.B_mode == GameStageWait.Gamble) {
			drawGambleDropMoney(canvas);
		}
		// Items with B_isground 2 are drawn after the HUD and so appear over it.
		if (B_automoney == 2) {
			canvas.drawRGB(255, 255, 255);
		}
		for (i2 = 0; i2 < units2.length; i2++) {
			if (units2[i2].B_exist == 0)
				continue;
			if (units2[i2].getType() == Unit.Item) {
				ItemUse itemuse = (ItemUse) (units.get(units2[i2].getIndex()));
				if (itemuse.B_isground == 2)
					drawItem(canvas, itemuse);
			}
		}
		if (GameStageWait.B_mode != GameStageWait.Gamble) {
			drawItem(canvas);
		}

		// The dark teaching overlay stays for GameShowKeyPic.jiaoxue frames.
		if (GameShowKeyPic.jiaoxue > 0) {
			GameShowKeyPic.jiaoxue--;
			Library2.paintzhao(canvas, new Paint(), Color.BLACK, 100, 0, 0,
					GameSetting.GameScreenWidth, GameSetting.GameScreenHeight);
		}

		// The counter runs from 1 to 100, and a GameYanHua burst fires on every multiple of 5, 20
		// in all; at 101 it returns to -1.
		if (B_yanhuatime > -1) {
			B_yanhuatime++;
			if (B_yanhuatime > 100)
				B_yanhuatime = -1;
			if (B_yanhuatime % 5 == 0) {
				GameMedia.playSound(R.raw.shock,0);
				GameYanHua.addyanhua(-1, 60, GameLibrary.getIntRandom(
						0, GameSetting.GameScreenWidth), GameLibrary
						.getIntRandom(0, GameSetting.GameScreenHeight),
						(int) (30 * GameConfig.f_zoom),
						(int) (30 * GameConfig.f_zoom), 20, false);
			}
		}

		// Each GameYanHua entry is painted, then stepped, and cleared once updatayanhua reports it
		// done.
		for (i2 = 0; i2 < GameYanHua.yanhua.length; i2++) {
			if (GameYanHua.yanhua[i2] != null)
				GameYanHua.paintyanhua(canvas, GameYanHua.yanhua[i2],
						0xFFFFFF, -1, 4, true);
			if (GameYanHua.yanhua[i2] != null) {
				if (GameYanHua.updatayanhua(GameYanHua.yanhua[i2])) {
					GameYanHua.yanhua[i2] = null;
				}
			}
		}

	}

	/**
	 * 刷怪机制
	 */

	/**
	 * 
	 * @param kind
	 *            敌人种类
	 * @param x
	 *            坐标x
	 * @param y
	 *            坐标y
	 * @param list
	 *            刷新方式
	 */
	public void refreshEnemy(byte kind, float x, float y, byte list) {
		// Spawns at an explicit position while under the cap; kind 6 starts 25 unzoomed pixels
		// lower.
		if (enemynum < MaxFreshNum) {
			float monsterY = y;
			if (kind == 6) {
				monsterY += 25;
			}
			enemynum++;
			units.add(new EnemyUnit(shootBase, kind, x, monsterY,// y,
					enemy[EnemyData.getKind(kind)][0].getWidth(),
					enemy[EnemyData.getKind(kind)][0].getHeight(),
					-1.0f, list));
		}

	}

	public void refreshEnemy(byte kind, float x, float y, byte list,
			byte movetype) {
		// Same as above, but a movetype of 15 sets NoMove.
		if (enemynum < MaxFreshNum) {// 敌人总数上限
			float monsterY = y;
			if (kind == 6) {
				monsterY += 25;
			}
			enemynum++;
			EnemyUnit obj = new EnemyUnit(shootBase, kind, x,
					monsterY, enemy[EnemyData.getKind(kind)][0].getWidth(),
					enemy[EnemyData.getKind(kind)][0].getHeight(),
					-1.0f, list);
			if (movetype == 15) {
				obj.NoMove = 1;
			}
			units.add(obj);
		}
	}

	public void refreshEnemy(byte kind, float x, float y, byte list,
			EnemyUnit pa) {
		// Spawns with pa handed to the EnemyUnit constructor; kind 6 gets the same 25 px shift.
		float monsterY = y;
		if (kind == 6) {
			monsterY += 25;
		}
		enemynum++;
		units.add(new EnemyUnit(shootBase, kind, x, monsterY,
				instance.enemy[kind][0].getWidth(), instance.enemy[kind][0]
						.getHeight(), -1.0f, list, pa));
	}

	/**
	 * Gamble Mode
	 */
	public void refreshGambleEnemy(GambleRefresh obj) {
		int width, height;
		width = GambleBitmap[obj.B_kind - 90].getWidth();
		height = GambleBitmap[obj.B_kind - 90].getHeight();

		int wingwidth = 0;
		switch (obj.B_flykind) {
		case 90:
		case 91:
		case 92:
		case 93:
			wingwidth = wingbitmap[0][0].getWidth() ;
			break;
		case 94:
		case 95:
		case 96:
			wingwidth = wingbitmap[1][0] .getWidth();
			break;
		}
		float x, y;

		// Flyers start just off one edge: right of the screen by their wing width plus half their
		// body width, or left of it when B_flydir is 0. They fly at a third of the screen height,
		// or a fifth for location 2, plus a random offset of up to 25 px at zoom 1 either way.
		x = GameSetting.GameScreenWidth + wingwidth + width / 2;
		y = GameSetting.GameScreenHeight / 3 + (GameLibrary.getIntRandom(-25, 25) * GameConfig.f_zoom);

		if (obj.B_flydir == 0) {
			x = -width / 2 - wingwidth;
		}
		if (obj.B_location == 2) {
			y = GameSetting.GameScreenHeight / 5 + ((GameLibrary.getIntRandom(-25, 25) * GameConfig.f_zoom));
		}
		// Speed is 1.5 for speed kind 0, 2.0 for kind 1 and 4.0 otherwise.
		float speed = 4.0f;
		switch (obj.B_flyspeedkind) {
		case 0:
			speed = 1.5f;
			break;
		case 1:
			speed = 2.0f;
			break;
		default:
			break;
		}

		enemynum++;
		units.add(new EnemyUnit(shootBase, obj.B_kind, x, y, width, height,
				speed, obj.B_flykind, obj.B_flydir));
	}

	public void reloadPlayer(PlayerUnit obj) {
		// Starts the reload and sets Reloadstate so waiting players fade.
		obj.initReload();
		Reloadstate = 1;
	}

	public void requeue(PlayerUnit obj) {

		// Frees obj's slot and pulls the queue forward. The last slot gets a new player. Otherwise
		// the waiting player in the next slot moves to obj's spot and is requeued itself before
		// taking obj's index, so the chain repeats. Firing slot 0 moves slot 1 to 0 and slot 2 to
		// 1, then deals a new player into slot 2.
		QueueList[obj.getQueueIndex()] = 0;
		if (obj.getQueueIndex() == QueueList.length - 1
				&& QueueList[QueueList.length - 1] == 0) {
			refreshPlayer(false);
		} else {
			for (int i = 0, c = units.size(); i < c; i++) {
				if (units.get(i).getType() == Unit.Player) {
					PlayerUnit unit = (PlayerUnit) units.get(i);
					if (unit.getState() != Unit.WaitInSort)
						continue;
					if (unit.getQueueIndex() == obj.getQueueIndex() + 1) {
						QueueList[obj.getQueueIndex() + 1] = 0;
						QueueList[obj.getQueueIndex()] = 1;
						unit.initResetQueue(obj.initx, obj.inity);
						requeue(unit);
						unit.setQueueIndex(obj.getQueueIndex());
						break;
					}
				}
			}
		}
	}

	@Override
	public void run() {
		// Hit rate as a percent of shots, capped at 100.
		i_hitrate = (int) GameLibrary.getPercent(i_hitnum, 100, i_hitratenum);
		i_hitrate = Math.min(100, i_hitrate);
		i_gametime++;
		if (baoshidaoju2 > 0) {
			baoshidaoju2--;
		}
		enemynumlogic();
		// Gamble's first frame only shows the help tip, in the else branch; play starts on the
		// next frame.
		if (GameStageWait.B_mode != GameStageWait.Gamble || B_gamblestate != 0) {
			keylogic();
			// 玩家没停止移动，但是判断标识累计些加速度确实移动了，则进行移动处理
			if (shootBase.B_pressblocked == 0) {
				if (shootBase.tempmove[0] != shootBase.move[0]
						|| shootBase.tempmove[1] != shootBase.move[1]) {
					shootBase.move(shootBase.move[0], shootBase.move[1]);
					shootBase.tempmove[0] = shootBase.move[0];
					shootBase.tempmove[1] = shootBase.move[1];
				}
			}
			// Frame order: input, base movement, bullets, base, items, script or round timer,
			// queued spawns, special units, effects, speed recovery, auto pickup, bullets again,
			// contacts and unit logic, removal, coin drops, music, reload, clear check.
			bulletlogic();
			// 基座逻辑
			if (shootBase != null) {
				shootBase.run();
			}
			itemframelogic();

			if (GameStageWait.B_mode == GameStageWait.Gamble) {
				Gamblerun();
			} else {
				ScriptRun();
			}

			refreshEnemylogic();

			for (int i = 0; i < SpecialplayerUnit.length; i++) {
				SpecialplayerUnit[i].logic();
			}

			// unitsize is fixed here, so units added during this frame wait until the next frame.
			int unitsize = units.size();
			Unit obj;

			byte bossmusic = 0;
			// 效果管理逻辑
			effectManager.logic();
			// 遍历所有unit
			for (int i = 0; i < unitsize; i++) {
				obj = units.get(i);
				if (obj.getType() == Unit.Enemy) {
					EnemyUnit enemy1 = (EnemyUnit) obj;
					if (enemy1.B_speedstate == 2
							&& enemy1.hp > 0 && enemy1.TornadoState == 0) {
						enemy1.initSpeedRecover();
					}
				}
			}
			if (B_automoney == 1) {
				autotouchitem();
			}
			bulletlogic();
			for (int i = 0; i < unitsize; i++) {
				{
					gametouch(units.get(i));
					units.get(i).logic();
				}
			}
			for (int i = 0; i < unitsize; i++) {
				obj = units.get(i);
				if (obj.getType() == Unit.Enemy) {
					EnemyUnit enemyobj = (EnemyUnit) obj;
					if (enemyobj.hp > 0 && enemyobj.b_boss == true) {
						bossmusic = 1;
					}
				}
				// A removed enemy adds to the Survival stats first; the index then steps back so
				// the next unit is not skipped.
				if (obj.B_exist == 0) {
					// 统计怪物数据
					if(GameStageWait.B_mode == GameStageWait.Survival){
						if(obj.getType() == Unit.Enemy){
							EnemyUnit enemyobj = (EnemyUnit) obj;
							if(enemyobj.b_boss){
								bossnumber++;
							}else{
								monnumber++;
							}
							survivalscore += enemyobj.getSurvivalScore();
						}
					}
					units.remove(obj);
					unitsize = units.size();
					i--;
				}
			}
			if (GameStageWait.B_mode != GameStageWait.Gamble) {
				DropMoneylogic();
			} else {
				GambleDropMoneylogic();
			}

			if (GameState == 0) {
				if (bossmusic == 1) {
					GameMedia.playMusic(R.raw.boss, true,!GameManager.b_GamePause);
				} else {
					GameMedia.playMusic(R.raw.bg0, true,!GameManager.b_GamePause);
				}
			}

			// With no loaded player and a reload requested, the slot-0 player is loaded. With one
			// loaded and the pad waiting, the pad becomes ready and the rope is refreshed.
			PlayerUnit cur = getPlayerUnit(Unit.ReadyForAttack);
			if (cur == null && shootBase.B_reload == 1
					&& (shootBase.pad.getState() == ShootBase.STATE_WAIT || shootBase.pad.getState() == ShootBase.STATE_READYOVER)) {
				shootBasereload();
				shootBase.B_reload = 0;
			} else if (shootBase.B_reload == 1 && cur != null
					&& shootBase.pad.getState() == ShootBase.STATE_WAIT) {
				shootBase.pad.setState(ShootBase.STATE_READYOVER);
				shootBase.B_ReloadState = 1;
				shootBase.refreshrope();
				shootBase.B_reload = 0;
			}

			// Clear: no unlock left, nothing pending or dropping, no enemy counted, the script
			// halted after its last wave, and no enemy in units. When the scan reaches the last
			// unit, LevelClear goes to GameStage unless a dialog is showing.
			if (GameState == 0) {
				if (i_weaponunlock == -1 && reEnemyUnits.isEmpty()
						&& DropMoney.isEmpty() && enemynum <= 0
						&& moneynum <= 0 && (B_lastwave == 1)) {
					int unitsize2 = units.size();
					for (int i = 0; i < unitsize2; i++) {
						if (units.get(i).getType() == Unit.Enemy) {
							break;
						}
						if (!ShowDialog.isshow && (i == unitsize2 - 1)
								&& GameStageWait.B_mode != GameStageWait.Gamble) {
							this.GameState = 1;
							GameManager.forbidModule(new GameStage(
									GameStage.LevelClear,
									StageEnemy,
									i_money,
									i_gem,
									i_hitrate,
									(int) GameLibrary.getPercent(i_totalhp, 100,
											i_totalhpMax),
									i_GameTimeLimit
											- i_gametime
											* GameConfig.getSleepTime() / 1000));
						}
					}

				}

			}
			// From here on, newly dealt players play the reload sound.
			if (b_begin == false) {
				b_begin = true;
			}

		} else {
			GameManager.forbidModule(new GameTip(GameStageWait.B_gamblemode + GameTip.GambleHelp0,
					GameSetting.GameScreenWidth / 2,
					GameSetting.GameScreenHeight / 2, 4));
			B_gamblestate = 1;
		}
	}
}
