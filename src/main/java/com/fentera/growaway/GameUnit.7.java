package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.KeyButton;
import com.mibeTo.PressButton;

import java.util.ArrayList;
import java.util.Iterator;

public class GameUnit extends com.mibeTo.Module {
	static GameUnit   instance;
	ShootBase         shootBase;
	Bitmap[]   		  energy;
	ArrayList<Unit>   units;
	GameButton[]      itemButton;
	private float      i_gambletime;
	PressButton       pButton;
	Bitmap[]          SpeedUpbitmap;
	Bitmap[]          GambleBitmap;
	Bitmap[][]        gamblenumber,wingbitmap;
	GambleRefresh[]   gamblerefresh;
	ArrayList<ReEnemy> reEnemyUnits;
	
	EffectManager effectManager;
	int i_totalhp;
	public int i_totalhpMax;
	int B_vaccinestate,B_vaccinerecovertime,B_crazyshoot,B_crazyshoottime;
	private int B_vaccinetime,B_vaccinetimelimit;
	int fixlinex,fixliney;
	int i_pausestate;
	Item item = new Item();
	
	boolean anjianbaoshidaoju = false;
	private void initstageEnemy(){
		String[] Run = new String[EnemyData.Run.length];
		for(int i=0;i<Run.length;i++)
			Run[i] = "Enemy/enemy" + i;
		if(GameStageWait.B_mode == 3){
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
				// Columns 0 to 4 are passed as ints, columns 5 and 6 as a float pair, and column 7
				// as it stands.
				gamblerefresh[i] = new GambleRefresh((int)s.GambleRefresh[GameStageWait.B_gamblemode][i][0], (int)s.GambleRefresh[GameStageWait.B_gamblemode][i][1],
						(int)s.GambleRefresh[GameStageWait.B_gamblemode][i][2],(int)s.GambleRefresh[GameStageWait.B_gamblemode][i][3],(int)s.GambleRefresh[GameStageWait.B_gamblemode][i][4], 
						f,s.GambleRefresh[GameStageWait.B_gamblemode][i][7]);
			}
			
			
			if (GameData.B_MapSelect == 0 && GameData.B_selectlv == 8) {
				GameManager.forbidModule(new GameShowKeyPic("language/t9", "language/" + GameSetting.Language + "/teach/t9"));
			}
			
		}
		else if(GameStageWait.B_mode != 3){
			GameScript script = new GameScript();
			StageEnemy = script.getStageEnemyData(GameData.B_MapSelect, GameData.B_selectlv);
			reFreshScript = script.getStageData(GameData.B_MapSelect, GameData.B_selectlv);
			i_wavelimit   = reFreshScript.length;
		}
		// In mode 3, StageEnemy is not set above, so enemy bitmaps load only if it already holds
		// data.
		if(StageEnemy == null)
			return;
		/*召唤型怪*/
		for(int i=0;i<StageEnemy.length;i++)
			if(EnemyData.getSummonIndex(StageEnemy[i]) != -1)
				StageEnemy = Library.addshortarray(StageEnemy,EnemyData.Summon[EnemyData.getSummonIndex(StageEnemy[i])][1]);
		enemy      = new Bitmap[EnemyData.Run.length][];
		bulletbitmap = new Bitmap[2][];
		part       = new Bitmap[EnemyData.Partlength.length][];
		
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
			// The bitmap slot is chosen by EnemyData.getKind, so stage entries sharing a kind load
			// into the same slot.
			enemy[EnemyData.getKind(index)] = GameImage.getAutoSizecutBitmap(Run[EnemyData.getKind(index)],EnemyData.PicLength[EnemyData.getKind(index)], 1, (byte) 0);
			if(StageEnemy[i] == 7 || StageEnemy[i] == 2){
				SpeedUpbitmap = GameImage.getAutoSizecutBitmap("effect/line", 4, 1, (byte) 0);
			}
		}
		
		
	}

	private void initstagePlayer()
	{
		// Slot 0 is the ordinary bullet. Mode 1 appends each special bullet whose flag column is
		// 1.
		StagePlayer = new short[1]; // 添加普通子弹
		if (GameStageWait.B_mode == 1) { // 添加特殊炮台
			for (int i = 0; i < GameData.B_speicalbullet.length; i++)
			{
				if (GameData.B_speicalbullet[i][1] == 1)
				{
					StagePlayer = Library.addshortarray(StagePlayer,
							GameData.B_speicalbullet[i][0]);
				}
			}
		}
		SpecialQueueList = new byte[3];
		for (int i = 0; i < SpecialQueueList.length; i++) {
			// In mode 3 all three special slots are -1; otherwise they copy the equipped bullets.
			SpecialQueueList[i] = GameStageWait.B_mode == 3 ? -1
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
			// The frame count is converted to milliseconds, and hype scaling is restored on live
			// player units after 5 seconds.
			if (B_crazyshoottime * GameConfig.getSleepTime() > 5000)
			{
				B_crazyshoot = 0;
				int size = units.size();
				for (int i = 0; i < size; i++)
				{
					Unit unit = units.get(i);
					if (unit.getType() == 0 && unit.B_exist != 0)
					{
						PlayerUnit pUnit = (PlayerUnit) unit;
						if (pUnit.B_hypestate == 1)
						{
							pUnit.B_hypestate = 0;
							pUnit.f_scalex = 1.0F;
							pUnit.f_scaley = 1.0F;
						}
					}
				}
			}
		}
		if (B_vaccinestate == 1)
		{
			if (B_vaccinetime * GameConfig.getSleepTime() / 1000 != B_vaccinerecovertime)
			{
				B_vaccinerecovertime = (B_vaccinetime * GameConfig.getSleepTime() / 1000);
				i_totalhp += 50;
				i_totalhp = Math.min(i_totalhp, i_totalhpMax);
			}
			// Heals 50 each time the whole-second count changes, starting at second 0 because the
			// recover time begins at -1. For example, with a 50 ms sleep time, heals land at ticks
			// 0, 20, 40 and 60. The state ends at tick 79, since 80*50/1000 = 4 > 3, giving 200 hp
			// in total, capped at i_totalhpMax.
			if ((B_vaccinetime + 1) * GameConfig.getSleepTime() / 1000 > B_vaccinetimelimit) {
				B_vaccinestate = 0;
			} else {
				B_vaccinetime++;
			}
		}
		GameButton[] buttons;
		int i = (buttons = itemButton).length;
		for (int j = 0; j < i; j++)
		{
			GameButton button = buttons[j];
			button.logic();
		}
		if (item.dropstate == 1) {
			switch (item.i_kind) {
			case 1:
				if (item.droptime % 5 == 0)
				{
					// Each burst places three effects 120 degrees apart on a 50*f_zoom radius.
					// Wave 0 uses j = 0, 2, 4 (90, 210 and 330 degrees) and wave 1 uses j = 1, 3,
					// 5 (150, 270 and 30 degrees). Bursts happen at droptime 0 and 5, then the
					// item resets.
					for (int j = item.dropwave; j < 6; j += 2)
					{
						int targetx = (int) (item.coors[0] + GameLibrary.cos(j * 60 + 90, 50.0F * GameConfig.f_zoom));
						int targety = (int) (item.coors[1] + GameLibrary.sin(j * 60 + 90, 50.0F * GameConfig.f_zoom));
						effectManager.addEffect(null, 21, targetx, targety);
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
			if ((unit.getType() == 3) && (unit.getKind() == 15))
			{
				ItemUse use = (ItemUse) unit;
				int size2 = units.size();
				for (int k = 0; k < size2; k++)
				{
					Unit unit2 = units.get(k);
					if ((unit2.getType() == 1) && (unit2.B_exist != 0) && (unit2.hp > 0) && (use.getTouch((int) unit2.getX(), (int) unit2.getY())))
					{
						EnemyUnit enemyUnit = (EnemyUnit) unit2;
						// Kind 15 items scare and hurt enemies in touch range, except bosses,
						// enemies caught by a tornado, and frozen or already scared enemies.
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
		
		if(itemUnit.getKind() == 7 && enUnit.frozen.B_state == 0 && enUnit.bound.B_state == 0)
		{
			// While the tornado effect is live, enemies not yet lifted take hurt. After it ends,
			// enemies in tornado state 1 recover.
			if(itemUnit.b_iseffect && enUnit.TornadoState != 2)
				enUnit.initHurt(itemUnit);
			else if(!itemUnit.b_iseffect && enUnit.TornadoState == 1)
				enUnit.Tornadorecover();
		}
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
				// Bosses, frozen and bound enemies are never lifted. Tornado state 2 marks an
				// enemy caught in the rect, so it is hit only once.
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
		// Only the first pressed key is handled each frame. A hit on the pause button skips every
		// other touch action for that frame.
		touch:
		if (keys.length != 0) {
			KeyButton keyButton = keys[0];
			int keyX = (int) keyButton.i_x;
			int keyY = (int) keyButton.i_y;
			fixlinex = keyX;
			fixliney = keyY;
			touchItem(keyButton);
			if ((keyButton.i_state == 0) || (keyButton.i_state == 1)) {
				if (pausebutton.getTouch(keyX, keyY)) {
					if ((keyButton.i_state == 0) || (keyButton.i_state == 1)) {
						i_pausestate += 1;
					}
					pButton.delAllPressedButton();
					// The pause screen opens on i_state 0. Any release that misses the pause
					// button clears the pending count.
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
			if (keyButton.i_state == 0) {
				touchDropItem(keyButton);
			}

			if (keyButton.i_state == 2) {
				touchDropItem(keyButton);
				if ((item.isPressed()) && (item.dropstate == 0)) {
					item.move(keyX, keyY);
				} else {
					if ((shootBase.pad.getState() == 2) && (Chargestate == 0) && (shootBase.B_ReloadState == 1) && (shootBase.B_canpressed == 0) && (shootBase.getTouch(keyX, keyY))) {
						shootBase.B_ReloadState = 0;
						shootBase.pad.setState((byte) 3);
					}
					if (shootBase.pad.getState() == 3) {
						shootBase.move[0] = keyX;
						shootBase.move[1] = keyY;
					}
				}
			}
			if (keyButton.i_state == 1) {
				anjianbaoshidaoju = false;
				if (!item.isPressed()) {
					shootlogic(keyX, keyY);
				} else {
					dropitem(keyX, keyY);
				}
			}
		}
		pButton.delPressedButton();
		// A shot fires only once every touch has been released while the pad is in drag state 3,
		// using the current shootBase power.
		if ((shootBase.pad.getState() == 3) && (pButton.size() == 0)) {
			GameMedia.playSound(R.raw.shoot, 0);
			shootBase.pad.setState((byte) 4);
			shootBase.setShootpower(shootBase.power);
		}
	}

	private void rangeatk(PlayerUnit unit, EnemyUnit target)
	{
		int width = 0;
		int height = 0;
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
		// Box sizes are in base pixels scaled by zoom. For example, kind 3 at f_zoom 1.5 gives
		// 337x262, centred on the unit.
		int w = (int) (width * GameConfig.f_zoom);
		int h = (int) (height * GameConfig.f_zoom);
		Rect rect = new Rect((int) unit.f_x - w / 2, (int) unit.f_y - h / 2, (int) unit.f_x + w / 2,
				(int) unit.f_y + h / 2);
		int hit = 0;
		// The size is read once, so ObjectUnits appended for kind 4 during this loop are not
		// themselves tested for a hit.
		int size = units.size();
		for (int i = 0; i < size; i++) {
			Unit other = units.get(i);
			if (other.B_exist == 1 && other.getState() != 20 && other.getType() == 1 && other.getState() != 7
					&& other.getState() != 25 && other.getState() != 23 && Rect.intersects(other.getRect(), rect)) {
				hit = 1;
				EnemyUnit enemyUnit = (EnemyUnit) other;
				// 竹子不再伤害被直接命中的目标
				if ((unit.getKind() != 12 || enemyUnit != target) && enemyUnit.TornadoState == 0) {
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
							instance.effectManager.addEffect(enemyUnit, 14, enemyUnit.getX(), enemyUnit.getY() + enemyUnit.fixy);
						}
					} else {
						enemyUnit.initHurt(unit);
					}
				}
			}
		}
		if (hit != 0) {
			GameMedia.playSound(R.raw.boom, 0);
		}
	}

	private void reCharged(PlayerUnit unit)
	{
		unit.initReload();
		unit.setState((byte) 3);
	}

	private void refreshEnemy(byte kind, byte list) {
		int refreshx[] = bigrefreshx;
		// Kinds 3 and 6 take their x from the bigrefreshx columns; all other kinds use refreshx,
		// indexed by list.
		if((kind == 3) || (kind == 6)) {
			refreshx = bigrefreshx;
		} else
			refreshx = GameUnit.this.refreshx;
		refreshEnemy(kind, refreshx[list], GameMainModule.i_toplimit, list);
	}

	private void refreshEnemy(byte kind, byte list, int y) {
		int refreshx[] = bigrefreshx;
		if((kind == 3) || (kind == 6)) {
			refreshx = bigrefreshx;
		} else
			refreshx = GameUnit.this.refreshx;
		// A y of -1 means spawning at the top limit; any other y is in base units and is scaled by
		// zoom.
		refreshEnemy(kind, refreshx[list], y == -1 ? GameMainModule.i_toplimit
				: y * GameConfig.f_zoom, list);
	}

	/**
	 * Only one queued spawn fires per frame: the entry is removed straight from the list, so the
	 * loop must break before the iterator advances again. Entries after it keep their timers
	 * unchanged until the next frame.
	 */
	private void refreshEnemylogic() {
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
		float f_time = 0;
		f_time = i_gambletime * GameConfig.getSleepTime()/1000f;
		for(int i=0;i<gamblerefresh.length;i++){
			boolean b_item = false;
			// The first spawn happens once elapsed seconds reach f_time. After that, f_refreshtime
			// counts frames and triggers a spawn again every f_refreshtimelimit seconds.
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
	Bitmap[][] ligthmonster;
	Bitmap[][] enemy;
	short[] StagePlayer,StageEnemy;
	byte[]  SpecialQueueList;
	GameButton     pausebutton;
	private int i_wavelimit;
	short[][][]   reFreshScript;
	int refreshx[];
	int bigrefreshx[];
	Bitmap bulletbitmap[][],part[][];
	static byte Chargestate = 0; 
}
