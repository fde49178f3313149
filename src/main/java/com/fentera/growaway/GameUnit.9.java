package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.PressButton;

import java.util.ArrayList;

/**
 * In-game module: per-frame logic, the drawing pass that orders and paints
 * units, and the helpers that spawn enemies and requeue players.
 */
public class GameUnit extends com.mibeTo.Module {
	ArrayList<Unit> units;
	ArrayList<ReEnemy> reEnemyUnits;
	ArrayList<DropMoney> DropMoney;
	ArrayList<DrawBullet> drawBullets;

	/** Gamble Mode */
	ArrayList<GambleDropMoney> gambledrop;
	private float i_gambletimelimit;
	Bitmap[] GambleBitmap;
	Bitmap[][] wingbitmap;

	private int monnumber,bossnumber;
	int survivalscore;
	PressButton pButton;
	GameButton pausebutton;
	Bitmap gamepause;
	public byte i_weaponunlock;// 是否解锁兵种
	private Bitmap[] weaponunlockbitmap;
	ShinEffect[] shineeffect;
	static int B_yanhuatime = -1;

	Bitmap[][] enemy;
	Bitmap[] itemcoinBitmap;
	Bitmap[] itemgemBitmap;
	int coiny;
	int gemy;
	int htcy;

	private int B_gamblestate;
	public boolean b_begin;
	int i_hitnum; // 命中数
	int i_hitratenum; // 命中率的分母
	int i_hitrate;
	int i_gametime;
	int i_money;
	int i_gem;
	short[] StageEnemy;

	int i_GameTimeLimit;// 游戏时间限制
	int i_speedlimit;

	int i_totalhp;
	public int i_totalhpMax;
	int i_pausestate;

	/** 游戏状态 */
	private byte GameState;

	byte B_showweapon;// 0:不显示;1:显示特技板; 2:点击显示
	static byte Chargestate = 0;
	static byte Reloadstate = 0;

	byte[] QueueList;// 当前队列是否占用
	PlayerUnit[] SpecialplayerUnit;

	boolean anjianbaoshidaoju = false;// 物品爆能显示
	byte baoshidaoju2;// 显示时间

	// 画玩家顺序修正
	float SortEdge = 0;// 区分边界

	static GameUnit instance;
	int enemynum; // 当前敌人数
	int moneynum; // 当前金钱数
	private int B_KeyLock;

	Bitmap waveBitmap;
	Bitmap scoreBitmap;

	// 边框
	int[] refreshfreshx;// 小怪刷新png切割起始位置
	int[] refreshbigfreshx;// 大怪刷新png切割起始位置
	private byte B_lastwave;
	
	public byte B_automoney;//1:金钱自动吸附 2:成就杀光所有怪清场

	ShootBase shootBase;
	EffectManager effectManager;
	
	@Override
	public boolean initialize() {
		anjianbaoshidaoju = false;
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

		if (GameStageWait.B_mode == 3) {/** Gamble Mode **/
			gambledrop = new ArrayList<GambleDropMoney>();

			// Number of frames in one minute, e.g. 60000 / 30 ms = 2000.
			i_gambletimelimit = 60000 / GameConfig.getSleepTime();
		}

		QueueList = new byte[3];

		for (int i = 0; i < QueueList.length; i++) {
			QueueList[i] = 0;
		}
		float sortEdege;
		// Players with y past this edge are split from the rest when ordering the drawing; it
		// starts from the pad's left edge and the rope pillars.
		sortEdege = shootBase.pad.initx - shootBase.padbitmap[0].getWidth(); // 取平台边缘
		sortEdege -= shootBase.pillarsbitmap[0].getWidth() * 2.4F; // 取带有轮子的绳子
		sortEdege += 15 * GameConfig.f_zoom; // 增加绳子起点
		SortEdge = sortEdege;

		// Three players fill the queue; the first one is then sent to reload and its slot is
		// freed.
		for (int i = 0; i < 3; i++) {
			refreshPlayer(true);
		}

		reloadPlayer(getQueuePlayer(0));
		QueueList[0] = 0;
		Chargestate = 0;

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
		coiny = 8;
		// The gem row sits under the coin icon with a 2 px gap, e.g. a 20 px coin icon gives gemy
		// = 30.
		gemy = coiny + itemcoinBitmap[0].getHeight() + 2;
		pausebutton = new GameButton(0, GameSetting.GameScreenWidth - 5,
				GameSetting.GameScreenHeight - 5, gamepause.getWidth(),
				gamepause.getHeight(), 3);
		htcy = gemy + itemgemBitmap[0].getHeight() + 2;
		return false;
	}

	// 初始化边框
	public void initrefreshlocation() {
		for (int i = 0; i < refreshbigfreshx.length; i++) {
			refreshbigfreshx[i] = 0;
		}
		for (int i = 0; i < refreshfreshx.length; i++) {
			refreshfreshx[i] = 0;
		}
	}

	@Override
	public void initwordpic() {

		if (GameStageWait.B_mode == 1) {
			waveBitmap = GameImage.getImage("language/" + GameSetting.Language
					+ "/s_lv");
			scoreBitmap = GameImage.getImage("language/"
					+ GameSetting.Language + "/s_score");
		} else {
			i_weaponunlock = GameData.getweaponunlock(
					GameData.B_MapSelect + 1, GameData.B_selectlv + 1);
			// -1 means nothing to show; the stage end check also requires -1.
			if (i_weaponunlock >= 0) {
				String path = "language/" + GameSetting.Language + "/help0/player/";
				weaponunlockbitmap = new Bitmap[1];
				weaponunlockbitmap[0] = GameImage.getFromAssets(path + i_weaponunlock);
				for (int i = 0; i < shineeffect.length; i++) {
					shineeffect[i] = new ShinEffect();
					// Integer division: with 8 effects the angles are 45, 90, ... 360.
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
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GameManager.forbidModule(new GamePause2(GamePause2.B_GamePause));
			i_pausestate = 0;
			return true;
		}
		return false;
	}

	public void onTouchEvent(MotionEvent event) {
		// A touch while the board is in state 2 only moves it to 3 and reaches no button.
		if (B_showweapon == 2) {
			B_showweapon = 3;
		} else if (B_KeyLock == 0) {
			if (B_showweapon == 0) {
				pButton.PressedButton(event);
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Counted down once per frame in run, so the display lasts 7 frames after release.
			baoshidaoju2 = 7;
		}
	}

	public void paint(Canvas canvas) {
		// 画物品
		Unit units2[] = new Unit[units.size()];
		int i2, lietype = -1;
		for (int i = 0, c = units.size(); i < c; i++) {
			units.get(i).setIndex(i);
			units2[i] = units.get(i);
		}

		// Each unit is stamped with its position in units before sorting, so every sorted entry
		// can find its own object again through getIndex.
		units2 = (Unit[]) Library.quick_sort(units2, 0, units2.length - 1);
		for (i2 = 0; i2 < units2.length; i2++) {
			if (units2[i2].B_exist == 0)
				continue;
			if (units2[i2].getType() == 3) {
				ItemUse itemuse = (ItemUse) (units.get(units2[i2].getIndex()));
				if (itemuse.B_isground == 1){
					drawItem(canvas, itemuse);
				}
			} else if (units2[i2].getType() == 2) {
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
			if (units2[i2].getType() == 1) {
				drawenemy(canvas, (EnemyUnit) units.get(units2[i2].getIndex()));
			} else if (units2[i2].getType() == 3) {
				ItemUse itemuse = (ItemUse) (units.get(units2[i2].getIndex()));
				if (itemuse.B_isground == 0)
					drawItem(canvas, itemuse);
			} else if (units2[i2].getType() == 0
					&& units2[i2].getKind() != 9
					&& units2[i2].getState() != 5
					&& units2[i2].getState() != 4) {
				drawPlayer(canvas, (PlayerUnit) units.get(units2[i2].getIndex()));
			} else if (units2[i2].getType() == 2) {
				ObjectUnit objectunit = (ObjectUnit) (units
						.get(units2[i2].getIndex()));
				if (objectunit.B_ground == 0)
					drawObject(canvas, objectunit);
			}

			if (units2[i2].getType() == 0
					&& (units2[i2].getState() == 5 || units2[i2].getState() == 4)) {
				// Only the last player in state 4 or 5 in sort order is kept; it is drawn after
				// the lower base and effect layer, over them.
				lietype = i2;
			}

		}
		// 画死亡
		drawSpecial(canvas);
		// 画基座
		shootBase.paint(canvas, false);
		effectManager.paint(canvas, false);
		if (lietype != -1) {
			drawPlayer(canvas,
					(PlayerUnit) units.get(units2[lietype].getIndex()));
		}
		for (i2 = 0; i2 < units2.length; i2++) {
			if (units2[i2].B_exist == 0)
				continue;
			if (units2[i2].getType() == 0) {
				if (units2[i2].getKind() == 9)
					drawPlayer(canvas,
							(PlayerUnit) units.get(units2[i2].getIndex()));
			} else if (units2[i2].getType() == 2) {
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

		if (GameStageWait.B_mode == 3) {
			drawGambleDropMoney(canvas);
		}
		// The white fill covers everything drawn so far; only items with B_isground 2 and the
		// later overlays show on top of it.
		if (B_automoney == 2) {
			canvas.drawRGB(255, 255, 255);
		}
		for (i2 = 0; i2 < units2.length; i2++) {
			if (units2[i2].B_exist == 0)
				continue;
			if (units2[i2].getType() == 3) {
				ItemUse itemuse = (ItemUse) (units.get(units2[i2].getIndex()));
				if (itemuse.B_isground == 2)
					drawItem(canvas, itemuse);
			}
		}
		if (GameStageWait.B_mode != 3) {
			drawItem(canvas);
		}

		if (GameShowKeyPic.jiaoxue > 0) {
			GameShowKeyPic.jiaoxue--;
			Library2.paintzhao(canvas, new Paint(), Color.BLACK, 100, 0, 0,
					GameSetting.GameScreenWidth, GameSetting.GameScreenHeight);
		}

		// -1 means idle. The counter rises once per paint and resets after 100; every fifth value
		// plays a sound and adds a burst, so a run started at 0 gives 20 bursts.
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

		for (i2 = 0; i2 < GameYanHua.yanhua.length; i2++) {
			if (GameYanHua.yanhua[i2] != null)
				GameYanHua.paintyanhua(canvas, GameYanHua.yanhua[i2],
						0xFFFFFF, -1, 4, true);
			// Drawn before being updated; the slot is cleared once updatayanhua reports the burst
			// finished.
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
	 * @param freshsetleft
	 *            刷新方式
	 */
	public void refreshEnemy(byte kind, float x, float y, byte freshsetleft) {
		// At most 99 counted enemies; a spawn beyond that is dropped without notice. Kind 6 is
		// placed 25 units lower, unscaled.
		if (enemynum < 99) {
			float monsterY = y;
			if (kind == 6) {
				monsterY += 25;
			}
			enemynum++;
			units.add(new EnemyUnit(shootBase, kind, x, monsterY,// y,
					(int) (enemy[EnemyData.getKind(kind)][0].getWidth()),
					(int) (enemy[EnemyData.getKind(kind)][0].getHeight()),
					-1.0f, freshsetleft));
		}

	}

	public void refreshEnemy(byte kind, float x, float y, byte freshsetleft,
			byte movetype) {
		if (enemynum < 99) {// 敌人总数上限
			float monsterY = y;
			if (kind == 6) {
				monsterY += 25;
			}
			enemynum++;
			EnemyUnit obj = (EnemyUnit) new EnemyUnit(shootBase, kind, x,
					monsterY, (int) (enemy[EnemyData.getKind(kind)][0].getWidth()),
					(int) (enemy[EnemyData.getKind(kind)][0].getHeight()),
					-1.0f, freshsetleft);
			if (movetype == 15) {
				obj.NoMove = 1;
			}
			units.add(obj);
		}
	}
	

	/**
	 * This overload skips the 99-enemy cap.
	 */
	public void refreshEnemy(byte kind, float x, float y, byte freshsetleft,
			EnemyUnit pa) {
		float monsterY = y;
		if (kind == 6) {
			monsterY += 25;
		}
		enemynum++;
		units.add(new EnemyUnit(shootBase, kind, x, monsterY,
				(int) (instance.enemy[kind][0].getWidth()), (int) (instance.enemy[kind][0]
						.getHeight()), -1.0f, freshsetleft, pa));
	}

	/**
	 * Gamble Mode
	 */
	public void refreshGambleEnemy(GambleRefresh obj) {
		int width, height;
		// GambleBitmap is indexed from kind 90, so B_kind must be at least 90.
		width = (int) GambleBitmap[obj.B_kind - 90].getWidth();
		height = (int) GambleBitmap[obj.B_kind - 90].getWidth();

		int wingwidth = 0;
		// Fly kinds 90 to 93 use wing set 0, 94 to 96 use set 1, and any other kind gets no wing
		// width.
		switch (obj.B_flykind) {
		case 90:
		case 91:
		case 92:
		case 93:
			wingwidth = (int) wingbitmap[0][0].getWidth() ;
			break;
		case 94:
		case 95:
		case 96:
			wingwidth = (int) wingbitmap[1][0] .getWidth();
			break;
		}
		float x, y;

		// Spawns fully off the right edge; B_flydir 0 mirrors this off the left edge.
		x = GameSetting.GameScreenWidth + wingwidth + width / 2;
		// One third of the screen height with up to 25 scaled units of jitter; B_location 2 uses
		// one fifth.
		y = GameSetting.GameScreenHeight / 3 + (GameLibrary.getIntRandom(-25, 25) * GameConfig.f_zoom);

		if (obj.B_flydir == 0) {
			x = -width / 2 - wingwidth;
		}
		if (obj.B_location == 2) {
			y = GameSetting.GameScreenHeight / 5 + ((GameLibrary.getIntRandom(-25, 25) * GameConfig.f_zoom));
		}
		// Speed kind 0 gives 1.5, kind 1 gives 2.0, and any other kind keeps 4.0.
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
		obj.initReload();
		Reloadstate = 1;
	}

	/**
	 * Frees the slot of obj. If it was the last slot a new player is spawned; otherwise the
	 * waiting player (state 0) in the next slot moves to obj's spot and the same shift runs on
	 * from its old slot.
	 */
	public void requeue(PlayerUnit obj) {

		QueueList[obj.getQueueIndex()] = 0;
		if (obj.getQueueIndex() == QueueList.length - 1
				&& QueueList[QueueList.length - 1] == 0) {
			refreshPlayer(false);
		} else {
			for (int i = 0, c = units.size(); i < c; i++) {
				if (units.get(i).getType() == 0) {
					PlayerUnit unit = (PlayerUnit) units.get(i);
					if (unit.getState() != 0)
						continue;
					if (unit.getQueueIndex() == obj.getQueueIndex() + 1) {
						QueueList[obj.getQueueIndex() + 1] = 0;
						QueueList[obj.getQueueIndex()] = 1;
						unit.initResetQueue(obj.initx, obj.inity);
						// This must run before setQueueIndex, so the recursion frees and refills
						// the slot this unit is leaving, not the one it just took.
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
		i_hitrate = (int) GameLibrary.getPercent(i_hitnum, 100, i_hitratenum);
		// Hits are counted against i_hitratenum and the rate is capped at 100 percent.
		i_hitrate = Math.min(100, i_hitrate);
		i_gametime++;
		if (baoshidaoju2 > 0) {
			baoshidaoju2--;
		}
		enemynumlogic();
		if (GameStageWait.B_mode != 3 || B_gamblestate != 0) {
			keylogic();
			// 玩家没停止移动，但是判断标识累计些加速度确实移动了，则进行移动处理
			if (shootBase.B_canpressed == 0) {
				if (shootBase.tempmove[0] != shootBase.move[0]
						|| shootBase.tempmove[1] != shootBase.move[1]) {
					shootBase.move(shootBase.move[0], shootBase.move[1]);
					shootBase.tempmove[0] = shootBase.move[0];
					shootBase.tempmove[1] = shootBase.move[1];
				}
			}
			bulletlogic();
			// 基座逻辑
			if (shootBase != null) {
				shootBase.run();
			}
			itemframelogic();

			if (GameStageWait.B_mode == 3) {
				Gameblerun();
			} else {
				ScriptRun();
			}

			refreshEnemylogic();

			for (int i = 0; i < SpecialplayerUnit.length; i++) {
				SpecialplayerUnit[i].logic();
			}

			// The size is read before unit logic runs, so units added during this frame's logic
			// are first processed on the next frame.
			int unitsize = units.size();
			Unit obj;

			byte bossmusic = 0;
			// 效果管理逻辑
			effectManager.logic();
			// 遍历所有unit
			for (int i = 0; i < unitsize; i++) {
				obj = units.get(i);
				if (obj.getType() == 1) {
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
				if (obj.getType() == 1) {
					EnemyUnit enemyobj = (EnemyUnit) obj;
					if (enemyobj.hp > 0 && enemyobj.b_boss == true) {
						bossmusic = 1;
					}
				}
				if (obj.B_exist == 0) {
					// 统计怪物数据
					if(GameStageWait.B_mode == 1){
						if(obj.getType() == 1){
							EnemyUnit enemyobj = (EnemyUnit) obj;
							if(enemyobj.b_boss){
								bossnumber++;
							}else{
								monnumber++;
							}
							survivalscore += enemyobj.getSurvivalScore();
						}
					}
					// Kill statistics are gathered only in mode 1, when a dead unit is removed.
					units.remove(obj);
					unitsize = units.size();
				}
			}
			if (GameStageWait.B_mode != 3) {
				DropMoneylogic();
			} else {
				GambleDropMoneylogic();
			}

			if (GameState == 0) {
				// The boss track plays while any boss still has hp left.
				if (bossmusic == 1) {
					GameMedia.playMusic(R.raw.boss, true,!GameManager.b_GamePause);
				} else {
					GameMedia.playMusic(R.raw.bg0, true,!GameManager.b_GamePause);
				}
			}

			// Reload at once when getPlayerUnit(4) finds nobody and the pad is in state 0 or 2; if
			// someone is found and the pad is in state 0, the pad is switched to state 2 and the
			// rope rebuilt instead.
			PlayerUnit cur = getPlayerUnit((byte) 4);
			if (cur == null && shootBase.B_reload == 1
					&& (shootBase.pad.getState() == 0 || shootBase.pad.getState() == 2)) {
				shootBasereload();
				shootBase.B_reload = 0;
			} else if (shootBase.B_reload == 1 && cur != null
					&& shootBase.pad.getState() == 0) {
				shootBase.pad.setState((byte) 2);
				shootBase.B_ReloadState = 1;
				shootBase.refreshrope();
				shootBase.B_reload = 0;
			}

			if (GameState == 0) {
				if (i_weaponunlock == -1 && reEnemyUnits.isEmpty()
						&& DropMoney.isEmpty() && enemynum <= 0
						&& moneynum <= 0 && (B_lastwave == 1)) {
					int unitsize2 = units.size();
					for (int i = 0; i < unitsize2; i++) {
						if (units.get(i).getType() == 1) {
							break;
						}
						// The end screen opens only after the scan reaches the last unit without
						// meeting an enemy; with no units left the loop never runs and the stage
						// does not end this frame. Setting GameState to 1 stops it from opening
						// twice.
						if (!ShowDialog.isshow && (i == unitsize2 - 1)
								&& GameStageWait.B_mode != 3) {
							this.GameState = 1;
							GameManager.forbidModule(new GameStage(
									0,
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
			if (b_begin == false) {
				b_begin = true;
			}

		} else {
			// On the first gamble frame only the tip is shown; game logic starts on the next
			// frame, once B_gamblestate is 1.
			GameManager.forbidModule(new GameTip(GameStageWait.B_gamblemode + 6,
					GameSetting.GameScreenWidth / 2,
					GameSetting.GameScreenHeight / 2, 4));
			B_gamblestate = 1;
		}
	}

}
