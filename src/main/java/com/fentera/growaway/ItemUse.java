/*
 * Runs the per-tick behaviour of items in play, choosing a branch by the kind number given to the
 * constructor. The constructor and initspecial set speed, scale and sort key per kind. move()
 * steers an item toward the target set by initAim (a falling arc) or by initTouch (a shrinking
 * spiral). logic() advances animation frames, timers and fading, and credits GameUnit.instance or
 * GameData once a touched pickup has vanished. B_exist is read as 0 removed, 1 active and 2 fading
 * out.
 */
package com.fentera.growaway;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;

/**
 *ItemUse道具
 */
public class ItemUse extends Unit {

	/**
	 * Whether the item currently acts. Kinds 3 and 7 start without it; the tornado toggles it by
	 * screen position, and the scarecrow clears it after each animation pass.
	 */
	boolean b_iseffect = true;
	int tileindex = -1,i_time = 0;
	byte B_isground = 0,B_disappearstate = 0,B_istouch = 0;
	//B_disappearstate：道具闪烁消失状态，0变透明，1变不透明
	float f_aimx = 0,f_aimy = 0,f_initx = 0,f_inity = 0,f_r = 0;
	/**
	 * For pickup kinds this amount comes from the constructor's isground argument.
	 */
	int i_num = 0;//只适用货币、宝石类物品
    /**
     * For kinds 13, 14, 21 and 28 the last argument is the pickup amount rather than a ground
     * flag, so it is moved to i_num and zeroed. Each such item adds one to moneynum, which logic()
     * takes back once when B_exist reaches 0.
     */
    public ItemUse(int kind, float x, float y, int width, int height, int _tileindex, int isground) {
		super(kind, x, y, width, height);
		if(kind == 3 || kind == 7)
			b_iseffect = false;
		setType(Unit.Item);
		if(kind == 13 || kind == 14 || kind == 21 || kind == 28){
			i_num = isground;
			isground = 0;
			GameUnit.instance.moneynum += 1;
		}
		B_isground = (byte) isground;
		colorChange = new ColorChange();
		initdamage();
		tileindex = _tileindex;
		// tileindex must be assigned before initspecial, because initspecial copies it into the
		// sort key.
		initspecial();
		// Sets up the elliptical orbit around the spawn point that vaccinelogic follows.
		if(kind == 10){//疫苗
			initx = x;
			inity = y;
			f_angle = 145;
			f_r = 70 * GameConfig.f_zoom;
			f_speed = 5 * GameConfig.f_zoom;
			b_first = true;
		}
	}
    
    private float f_movespeed = 0,f_rlimit;
    
	/**
	 * Prepares the falling arc. f_rlimit keeps the straight-line distance and f_r the horizontal
	 * gap that move() compares against.
	 */
	public void initAim(int aimx, int aimy){
		f_aimx = aimx;
		f_aimy = aimy;
		f_angle = GameLibrary.getAngle(f_aimx, f_aimy, f_x, f_y);
		f_rlimit = GameLibrary.sqrtValue(f_aimx, f_aimy, f_x, f_y);
		f_r = Math.abs(f_x - f_aimx);
		// A pickup with f_speed -15*zoom starts drifting sideways at 5*zoom per tick, slowed by 2
		// each tick in move().
		f_movespeed = Math.abs(f_speed / 3);
	}
    
	private void initspecial(){
		switch (getKind()) {
		case 0:
		case 3:
			B_hyper = 2;
			setSpeed(30 * GameConfig.f_zoom);
			break;
		case 7://龙卷风
			setSpeed(5 * GameConfig.f_zoom);
			f_scalex = 3;
			f_scaley = f_scalex;
			alpha = 200;
			// Starts the scaled sprite just past the right edge: a width of 40 at scale 3 gives
			// f_x = screen width + 60.
			f_x = GameSetting.GameScreenWidth + f_scalex * i_width / 2 ;
			break;
		case 13://货币
		case 14://宝石
		case 21://htccoin币
		case 28:
			f_sortkeyword = tileindex;
			f_speed = -15 * GameConfig.f_zoom;
			break;
		case 17:
			f_scalex = 0.1f;
			f_scaley = 0.1f;
			// Negative speed makes move() lift the item before it falls.
			f_speed = -15 * GameConfig.f_zoom;
			B_isground = 2;
			break;
		}
		// Kinds 30 and up share the pickup launch setup.
		if(getKind() >= 30){
			f_sortkeyword = tileindex;
			f_speed = -15 * GameConfig.f_zoom;
		}
	}
	
	public void initdamage(){
		// Kinds past the end of the damage table keep their existing i_damage.
		if(getKind() <= ItemData.damage.length-1){
			i_damage = ItemData.damage[getKind()];
		}
	}
	
	@Override
	public int getFrame() {
		int index = 0;
		switch (getKind()) {
		case 10:
			index = recover[0][B_frame];
			break;
		case 14:
			index = frame[B_frame];
			break;
		case 15:
			index = scarecrowframe[B_frame];
			break;
		case 16:
			index = recover[1][B_frame];
			break;
		case 17:
		case 28:
			break;
		case 18:
		case 19:
		case 20:
		case 21:
			//每种物品固定一帧
			index = getKind() - 18;
			break;
		default:
			index = B_frame;
			break;
		}
		return index;
	}
	
	@Override
	public float[] geteffectCoordinates() {
		return null;
	}

	@Override
	public void initDie(byte type) {
		B_exist = 0;
	}

	@Override
	public void initHurt(Unit _unit) {
		
	}

	/**
	 * Switches the item from falling to spiralling into the touch point. Kind 17 moves at a
	 * constant speed of 5, while other kinds accelerate in move().
	 */
	public void initTouch(int x, int y) {
		f_aimx = x;
		f_aimy = y;
		f_speed = 20;
		B_istouch = 1;
		if(getKind() == 17){
			f_speed = 5;
			GameUnit.instance.B_automoney = 1;
			if(b_showover)
				GameUnit.instance.B_showweapon = 3;
		}
		// Converts the current position to a radius and angle around the touch point, so move()
		// can shrink f_r each tick.
		f_r = GameLibrary.sqrtValue(f_x, f_y, f_aimx, f_aimy);
		f_rlimit = f_r;
		f_angle = GameLibrary.getAngle(f_aimx, f_aimy, f_x, f_y);
		f_x = f_aimx + GameLibrary.cos(f_angle, f_r);
		f_y = f_aimy + GameLibrary.sin(f_angle, f_r);
	}

	private int B_frametime,i_effectime,i_soundtime;
	public boolean b_move,b_showover;
	/**
	 * Gem frame table. B_frame runs 0 to 15, so frame 0 shows for 13 steps before 1, 2 and 3 play.
	 */
	byte[] frame = {0,0,0,0,0,0,0,0,0,0,0,0,0,1,2,3};
	byte[] scarecrowframe = {0,1,2,1,0,1,2,1};
	//稻草人动画帧 0，1，2，1变为一个循环（)
	public int i_shinealpha = 86;
	byte[][] recover = {{0},{0,1,2,3,4}};
	private boolean b_first,b_moneyresult;
	
	@Override
	public void logic() {
		// move() returns true once a touched item reaches its target. The item fills the first
		// slot marked -2 with kind minus 30 and a count of 1; if no slot is free, only the score
		// is added.
		if(getKind() >= 30){
			if(move()){
				for(int i=0;i<GameData.B_equitem.length;i++){
					if(GameData.B_equitem[i][0] == -2){
						GameData.B_equitem[i][0] = (byte) (getKind() - 30);
						GameData.B_equitem[i][1] = 1;
						break;
					}
				}
				GameUnit.instance.survivalscore += 1400;
			}
		}
		switch (getKind()) {
		case 7://龙卷风
			f_x -= getSpeed();
			// The tornado is removed only when its whole scaled width has left the left edge,
			// which also clears the global tornado flag.
			if(f_x + (i_width * f_scalex) / 2 <= 0){
				B_exist = 0;
				GameUnit.instance.B_ItemTornado = 0;
			}
			if(f_x < (i_width * f_scalex) / 2 || f_x > GameSetting.GameScreenWidth - (i_width * f_scalex) / 2)
				b_iseffect = false;
			else
				b_iseffect = true;
			// Shakes the screen and advances frames 0 to 2 on every fourth tick. The wind sound
			// repeats every sixteenth tick.
			if(i_time > 2){
				GameMainModule.initShock((byte) 3);
				i_time = 0;
				B_frame ++;
				if(B_frame > 2)
					B_frame = 0;
			}else{
				i_time ++;
			}
			i_soundtime ++;
			if(i_soundtime > 15){
				GameMedia.playSound(R.raw.wind, 0);
				i_soundtime = 0;
			}
			break;
		case 3:
			if(B_frame == 0){
				i_time ++;
				// Stays on frame 0 for one second of ticks, then becomes active.
				if(i_time * GameConfig.getSleepTime() >= 1000){
					B_frame = 1;
					i_time = 0;
					b_iseffect = true;
					GameMedia.playSound(R.raw.stageon, 0);
				}
			}
			break;
		case 17:
			// Kind 17 never clears B_exist in move(), so move() keeps returning true after
			// arrival. The scale grows by 0.1*zoom per tick: with zoom 1, it goes from 0.1 to 1 in
			// nine ticks.
			if(move() && !b_move){
				f_scalex += 0.1f * GameConfig.f_zoom;
				f_scalex = Math.min(f_scalex, 1 * GameConfig.f_zoom);
				f_scaley = f_scalex;
				if(f_scalex >= 1 * GameConfig.f_zoom){
					b_move = true;
				}
			}
			if(b_showover){
				if(GameUnit.instance.B_showweapon == 3){
					// Fades 10 per tick. At 0 it unlocks the weapon and opens the stage-clear
					// module with the remaining time.
					alpha -= 10;
					if(alpha <= 0){
						alpha = 0;
						B_exist = 0;
						GameUnit.instance.B_showweapon = 0;
						GameData.setWeaponIsOpen(GameData.StageData[GameUnit.instance.i_weaponunlock - 1][0], (byte) 1);
						int hp = (int) GameLibrary.getPercent(GameUnit.instance.i_totalhp, 100, GameUnit.instance.i_totalhpMax);
						GameManager.forbidModule(new GameStage(GameStage.LevelClear,GameUnit.instance.StageEnemy,GameUnit.instance.i_money,
								GameUnit.instance.i_gem,GameUnit.instance.i_hitrate,hp,
								GameUnit.instance.i_GameTimeLimit - GameUnit.instance.i_gametime * GameConfig.getSleepTime() / 1000));
						Main.handler.sendEmptyMessage(5);
					}
				}else{
					i_time ++;
				}
			}
			break;
		case 12:
			b_iseffect = true;
			// Cycles frames 0 to 3, advancing every third tick; after 3000 ms it fades 50 per
			// tick.
			if(B_frametime > 1){
				B_frame ++;
				if(B_frame > 3)
					B_frame = 0;
				B_frametime = 0;
			}else{
				B_frametime ++;
			}
			if(i_time * GameConfig.getSleepTime() > 3000){
				alpha -= 50;
				B_exist = 2;
				if(alpha <= 0){
					alpha = 0;
					B_exist = 0;
				}
			}else{
				i_time ++;
			}
			break;
		case 13:
		case 14:
		case 21:
		case 28:
			if(getKind() != 21){
				if(B_frametime > 2){
					B_frame ++;
					// Kind 14 steps through all 16 entries of frame; the other kinds loop 0 to 3.
					// Kind 21 stays on one frame.
					if(B_frame > (getKind() == 14 ? frame.length - 1 : 3))
						B_frame = 0;
					B_frametime = 0;
				}else{
					B_frametime ++;
				}
			}
			// B_exist 2 is set by move() after 30 seconds, and the fade then runs here.
			if(B_exist == 2){
				alpha -= 50;
				if(alpha <= 0){
					alpha = 0;
					B_exist = 0;
				}
			}else{
				if(move())//移动到目标后消失
					B_exist = 0;
			}
			// Credits only items that were touched, once, with caps of 99999 for money and gems
			// and 999 for htccoin. Items that time out or leave the screen pay nothing.
			if(B_istouch == 1 && B_exist == 0 && !b_moneyresult){
				if(getKind() == 13){
					GameUnit.instance.i_money += i_num;
					GameUnit.instance.i_money = Math.min(99999, GameUnit.instance.i_money);
				}else if(getKind() == 14){
					GameUnit.instance.i_gem += i_num;
					GameUnit.instance.i_gem = Math.min(99999, GameUnit.instance.i_gem);
				}else if(getKind() == 21){
					GameData.i_htccoin += i_num;
					GameData.i_htccoin = Math.min(999, GameData.i_htccoin);
					if(PaopaoApplication.isplayplus && GameData.i_htccoin == 10)
						GameManager.forbidModule(new GameExitModule(GameExitModule.sina1));
				}else if(getKind() == 28){
					GameWord gameword = new GameWord();
					int num = 0;
					// Finds the row matching the current map and level; if none matches, num stays
					// 0 and the first reward set is given.
					for(int i=0;i<GameData.B_wubaolv.length;i++){
						if(GameData.B_wubaolv[i][0] == GameData.B_MapSelect && GameData.B_wubaolv[i][1] == GameData.B_selectlv){
							num = i;
							break;
						}
					}
					switch (num) {
					case 0:
						GameData.addmoney(100);
						GameData.addgem(2);
						GameData.additem((short) 0, (short) 2);
						GameData.B_itemlock[0][1] = 1;
						break;
					case 1:
						GameData.addmoney(100);
						GameData.addgem(5);
						GameData.additem((short) 1, (short) 2);
						GameData.B_itemlock[1][1] = 1;
						break;
					case 2:
						GameData.addmoney(200);
						GameData.addgem(4);
						GameData.additem((short) 10, (short) 2);
						GameData.additem((short) 2, (short) 2);
						GameData.B_itemlock[10][1] = 1;
						GameData.B_itemlock[2][1] = 1;
						break;
					case 3:
						GameData.addmoney(500);
						GameData.addgem(5);
						GameData.additem((short) 9, (short) 2);
						GameData.additem((short) 7, (short) 2);
						GameData.B_itemlock[7][1] = 1;
						GameData.B_itemlock[9][1] = 1;
						break;
					}
					ShowDialog dialog = new ShowDialog((int)(10 * GameConfig.f_zoom), (int)(GameSetting.GameScreenHeight/2 - 200 * GameConfig.f_zoom), GameConfig.GameScreen_Width - (int)(20 * GameConfig.f_zoom), (int)(400 * GameConfig.f_zoom),
							gameword.Itemlibao[GameWord.useLanguage][num], true, false);
					GameManager.forbidModule(dialog);
				}
			}
			// b_moneyresult makes the moneynum decrement and the credit happen once, even though
			// logic() keeps running after removal.
			if(B_exist == 0 && !b_moneyresult){
				GameUnit.instance.moneynum -= 1;
				b_moneyresult = true;
			}
			break;
		case 15:
			// Plays scarecrowframe once, advancing every third tick, then turns the effect off.
			if(b_iseffect){
				if(B_frametime > 1){
					B_frame ++;
					if(B_frame > scarecrowframe.length-1){
						B_frame = 0;
						b_iseffect = false;
					}
					B_frametime = 0;
				}else{
					B_frametime ++;
				}
			}
			// i_time counts only while idle, so the 3000 ms lifetime excludes animation time.
			if((i_time + 1) * GameConfig.getSleepTime() >= 3000){
				B_exist = 2;
				alpha -= 50;
				if(alpha <= 0){
					alpha = 0;
					B_exist = 0;
				}
				break;
			}
			// Re-triggers once per new whole second of idle time. With a sleep time of 50 ms,
			// i_time 20 gives second 1, which differs from the stored 0.
			if(B_exist == 1 && !b_iseffect && i_time * GameConfig.getSleepTime() / 1000 != i_effectime){
				i_effectime = i_time * GameConfig.getSleepTime() / 1000;
				b_iseffect = true;
			}
			if(!b_iseffect){
				i_time ++;
			}
			break;
		case 16:
			// Plays frames 0 to 4 once, holds the last frame, then fades out.
			if(i_time > 1){
				B_frame ++;
				if(B_frame > recover[1].length-1){
					B_frame = (byte) (recover[1].length-1);
					B_exist = 2;
				}
				i_time = 0;
			}else{
				i_time ++;
			}
			if(B_exist == 2){
				alpha -= 50;
				if(alpha <= 0){
					alpha = 0;
					B_exist = 0;
				}
			}
			break;
		case 10:
			vaccinelogic();
			break;

		default:
			break;
		}
	}
	
	private void vaccinelogic(){
		// The vertical radius is a third of the horizontal one, which flattens the circle into an
		// ellipse. Subtracting f_speed from the angle runs the orbit in one direction, wrapping
		// below 0.
		f_x = initx + GameLibrary.cos(f_angle, f_r);
		f_y = inity + GameLibrary.sin(f_angle, f_r / 3);
		f_angle -= f_speed;
		if(f_angle < 0)
			f_angle += 360;
		if(i_time > 1){
			B_frame ++;
			if(B_frame > recover[0].length-1)
				B_frame = 0;
			i_time = 0;
		}else{
			i_time ++;
		}
		// On every seventh tick, spawns a recover effect and a kind 16 unit at the current
		// position.
		if(B_frametime > 5){
			GameUnit.instance.effectManager.addEffect(this, EffectManager.B_EFFECTTYPERecover1, f_x, f_y - GameLibrary.getIntRandom(40, 60));
			ItemUse blood = new ItemUse(16,f_x,f_y,0,0,-1,0);
			GameUnit.instance.units.add(blood);
			B_frametime = 0;
		}else{
			B_frametime ++;
		}
		setCoordinates(f_x, f_y);
		if(GameUnit.instance.B_vaccinerecovertime > 0 && GameUnit.instance.B_vaccinestate == 0){
			alpha -= 50;
			if(alpha < 0){
				alpha = 0;
				B_exist = 0;
			}
		}
		// Plays the sound on the first tick, then whenever a whole second of ticks has passed.
		if(b_first || i_soundtime * GameConfig.getSleepTime() / 1000 >= 1){
			b_first = false;
			GameMedia.playSound(R.raw.recover, 0);
			i_soundtime = 0;
		}else{
			i_soundtime ++;
		}
	}
	
	
	/**
	 * Returns true only in touch mode, on the tick f_r reaches 0.
	 */
	private boolean move(){
		boolean result = false;
		if (B_exist != 0) {
			if(B_istouch == 0){
				// Horizontal speed decays toward 1, and the item is clamped at the target x so it
				// never overshoots.
				f_movespeed -= 2;
				if(f_movespeed < 1)
					f_movespeed = 1;
				if(f_x < f_aimx){
					f_x += f_movespeed;
					if(f_x > f_aimx)
						f_x = f_aimx;
				}else if(f_x > f_aimx){
					f_x -= f_movespeed;
					if(f_x < f_aimx)
						f_x = f_aimx;
				}
				f_y = f_y + f_speed;
				if(f_y > f_aimy){
					f_y = f_aimy;
				}else{
					// Adds 2 per tick as gravity. On the way down, if the item is within half the
					// original horizontal gap but not yet at the target, it is thrown up again at
					// -2 for a small bounce.
					f_speed += 2;
					if((f_speed > 0 && Math.abs(f_x - f_aimx) < f_r/2) && (f_speed > 0 && Math.abs(f_x - f_aimx) != 0))
						f_speed = -2;
				}
				// Derives a depth offset from the remaining horizontal gap, clamped at 0, so the
				// sort key follows the arc.
				int tempr = (int) GameLibrary.getPercent(Math.abs(f_x - f_aimx), f_rlimit, f_r);
				if(tempr < 0)
					tempr = 0;
				f_sortkeyword = f_aimy + GameLibrary.sin(f_angle, tempr);
				i_time ++;
				if(getKind() != 17){
					// After 30 s the item starts fading via B_exist 2. Between 15 s and 30 s it
					// blinks, with the alpha step computed from the elapsed time.
					if( i_time * GameConfig.getSleepTime() > 30000){
						B_exist = 2;
						return result;
					}
					if(i_time * GameConfig.getSleepTime() > 15000){
						if(B_disappearstate == 0){
							alpha -= GameLibrary.getPercent(i_time * GameConfig.getSleepTime(), 255, 30000);
							if(alpha < 0){
								alpha = 0;
								B_disappearstate = 1;
							}
						}else if(B_disappearstate == 1){
							alpha += GameLibrary.getPercent(i_time * GameConfig.getSleepTime(), 255, 30000);
							if(alpha > 255){
								alpha = 255;
								B_disappearstate = 0;
							}
						}
					}
				}
				if(B_exist != 0 && getKind() != 17){
					// Removes an item that leaves the left, right or top of the screen.
					if(f_x + i_width/2 <= 0 || f_x - i_width/2 >= GameSetting.GameScreenWidth || f_y <= 0)
						B_exist = 0;
				}
			}else if(B_exist != 0 && B_istouch ==  1){
				// Places the item on the circle around the touch point, then shrinks the radius.
				// The speed grows by 1.2 per tick except for kind 17.
				f_x = f_aimx + GameLibrary.cos(f_angle, f_r);
				f_y = f_aimy + GameLibrary.sin(f_angle, f_r);
				f_angle =  GameLibrary.getAngle(f_aimx, f_aimy, f_x, f_y);
				f_r -= f_speed;
				if(getKind() != 17)
					f_speed += 1.2f;
				// Kind 17 stays alive at the target, so logic() can grow and fade it.
				if(f_r <= 0){
					f_r = 0;
					if(getKind() != 17)
						B_exist = 0;
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	public void initAtk(byte type, Unit _unit) {
		
	}
}
