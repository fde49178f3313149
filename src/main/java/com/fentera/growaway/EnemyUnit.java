/*
 * Runs one enemy as a tick-driven state machine. Each call to logic() first advances status
 * effects in speciallogic, then dispatches on getState() to exactly one handler (appear, run,
 * attack, die, fly, stun, summon, skill, gamble move or wait), then applies tornado orbiting, jump
 * gravity and one-time death bookkeeping. Timers count ticks and are turned into seconds as ticks
 * * GameConfig.getSleepTime() / 1000. State changes go through the init* methods, which reset
 * B_frame and i_time, and getFrame maps the state and B_frame to an animation index from the
 * EnemyData tables. Damage arrives through initHurt and sethp, which can start stun, poison, bind,
 * burn, knock-back flight or death, and shared counters live on GameUnit.instance.
 */
package com.fentera.growaway;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;

public class EnemyUnit extends Unit {
	/**
	 * Each status effect keeps its own SpecialState record of phase, frame and timers. A B_state
	 * of 0 means inactive; several effects use 1 and 2 as the two halves of a shake or as the
	 * active and breaking phases.
	 */
	SpecialState stun = new SpecialState();
	SpecialState poison = new SpecialState();
	SpecialState hurt = new SpecialState();
	SpecialState burned = new SpecialState();
	SpecialState bound = new SpecialState();
	SpecialState frozen = new SpecialState();
	SpecialState Sunkens = new SpecialState();
	SpecialState speeddown = new SpecialState();
	SpecialState speedup = new SpecialState();
	SpecialState hyper = new SpecialState();
	SpecialState scare = new SpecialState();
	SpecialState goback = new SpecialState();
	Unit unit;
	DrawColletGas drawColletGas;
	boolean b_boss = false;

	/**
	 * 0 means free. 1 is set by initHurt on the first tornado hit. At 2 the unit orbits
	 * TornadoUnit, its state handler is skipped and it is treated as dying.
	 */
	byte TornadoState = 0;
	/**
	 * Poison damage applied on each poison tick, taken from PlayerData.damage[4][1] in
	 * initSpecial.
	 */
	private short i_specialdamage = 0;
	/**
	 * Green and red tint strengths pushed into colorChange. Red is set to 255 on a hit and decays
	 * each tick.
	 */
	public int i_green = 0;
	public int i_red = 0;
	public int etframe;

	/**
	 * Latch that lets the death bookkeeping in logic() run only once.
	 */
	private int B_diestate;
	/**
	 * Share of hpmax, as passed to GameLibrary.getPercent, that kind 9 must lose through i_hurthp
	 * before its skill is queued.
	 */
	private int B_skillhappen;
	/**
	 * Gamble type 2 flight phase: 0 approaching f_stopx, 1 hovering, 2 leaving.
	 */
	private int B_stopstate;
	ItemUse TornadoUnit;
	/**
	 * Direction of the vertical bounce along the tornado: 0 rising, 1 sinking.
	 */
	private int TornadomoveState;
	/**
	 * Vertical offset above Tornadoinity while orbiting. It swings between minus three quarters
	 * and minus one quarter of the tornado's scaled height.
	 */
	private float Tornadofixy = 0;
	private float Tornadoinity = 0;
	/**
	 * Target point that runai steps toward. initAiRun picks it from the refresh columns and
	 * vertical rules.
	 */
	float aimx;
	float aimy;
	private int floatingtime;
	private int hypertimelimit;
	private int i_atktime;
	private int i_atktimelimit;
	/**
	 * Accumulated damage (already multiplied by 5 in sethp) since kind 9 last queued its skill.
	 */
	private int i_hurthp;
	/**
	 * Ticks spent standing at the target before runai asks initAiRun for a new one.
	 */
	private int i_runtime;
	private int i_skilltimelimit;
	private int i_stoptime;
	private int i_summontime;
	private int i_summontimelimit;
	public short i_waittimelimit;
	ItemUse itemUse;
	ShinEffect[] shinEffect;
	/**
	 * Live summons of this master. It rises in Summonlogic and falls when a summoned unit runs
	 * DieDatalogic.
	 */
	private int summonnum;
	byte atkkind = 0;
	boolean b_summon = false;
	boolean b_jump = false;
	/**
	 * Vertical velocity added to fixy. A negative value launches upward, and it grows by 1 per
	 * tick as gravity until fixy returns to 0.
	 */
	private byte B_jumpy = 0;
	/**
	 * Bobbing phase: 0 disabled, 1 moving up, 2 moving down. floatingy holds the current offset.
	 */
	byte floatingstate = 0;
	byte floatingy = 0;
	byte B_SummonIndex = 0;
	/**
	 * Row of EnemyData.Appear used by the kind 6 drop-in animation, or -1 if the kind has no row.
	 */
	byte B_appearkind = 0;
	/**
	 * Horizontal side for the next column step: 0 steps left, 1 steps right.
	 */
	byte dir = 0;
	byte B_atktype = -1;
	/**
	 * Cycles 0, 1, 2 every 3 seconds for kind 5. In sethp, values 1 and 2 divide incoming damage
	 * by 2 and 3.
	 */
	byte B_SDGTYPE = 0;
	byte summonmax = 0;
	// wing animation frames used while gamble-flying
	byte[] wingarray = { 0, 1, 2, 1, 0 };
	/**
	 * Seconds that kind 16 keeps gathering gas before it releases.
	 */
	int continuetimelimit = 3;
	/**
	 * Latch for getisAtk so that each attack frame is reported once.
	 */
	byte B_atkframe = 0;
	public byte B_flystate = 0;
	/**
	 * 0 normal speed, 1 sped up, 2 slowed. Value 2 drives the speeddown animation in logic().
	 */
	byte B_speedstate = 0;
	Unit atkUnit = null;
	/**
	 * For kind 9 this is false during the skill wind-up and true while the bouncing charge runs.
	 * Enemyskilllogic only moves the unit when it is true.
	 */
	boolean b_firstatk = true;

	/**
	 * Normal spawn. initmanual pushes a GameShowManual module when GameData.ManualUpdata returns
	 * an index other than -1. Kinds 7 to 9 are moved to screen centre before initUnit, because
	 * initUnit copies the current position into aimx and aimy.
	 */
	public EnemyUnit(ShootBase shootBase, int kind, float x,
			float y, int width, int height, float i_speed, int i_currentlist) {
		super(shootBase, kind, x, y, width, height, i_speed);

		initmanual();

		if (kind == 7 || kind == 8 || kind == 9) {
			setCoordinates(GameSetting.GameScreenWidth / 2,
					GameSetting.GameScreenHeight / 2);
		}

		initUnit(i_speed, i_currentlist);
	}

	/**
	 * Gamble-mode flyer with one hit point that moves sideways in EnemyGambleMove. Flight type 2
	 * picks a stop point within 50 px of screen centre and starts from a stop speed of 0.
	 */
	public EnemyUnit(ShootBase shootBase, int kind, float x,
			float y, int width, int height, float i_speed, int flytype,
			int flydir) {
		super(shootBase, kind, x, y, width, height, i_speed);
		initUnit(i_speed, -1);
		B_flytype = (byte) flytype;
		B_flydir = (byte) flydir;
		
		B_exist = 1;
	    hp=1;
		setState(Unit.EnemyGambleMove);
		if(B_flytype==2){
			f_stopx = GameSetting.GameScreenWidth/2 + GameLibrary.getIntRandom(-50, 50);
			f_stopspeed=0;
		}
	}
	EnemyUnit summonmaster;
	/**
	 * Spawn made by a summoner. B_realkind is set before initUnit, which reads it, and the master
	 * is kept so that its summonnum can be lowered when this unit dies.
	 */
	public EnemyUnit(ShootBase shootBase, int kind, float x,
			float y, int width, int height, float i_speed, int i_currentlist, EnemyUnit enemyUnit) {
		super(shootBase, kind, x, y, width, height, i_speed);
		this.B_realkind = (byte)kind;
		
		initUnit(i_speed, i_currentlist);
		summonmaster = enemyUnit;
		
		b_issummon = true;
	}

	boolean b_issummon;

	/**
	 * Outside gamble mode this runs appear, stats, damage and run-kind setup in that order. A
	 * speed of -1 means the speed comes from EnemyData.SpeedData scaled by f_zoom. initspeed keeps
	 * the base value that the speed effects and recovery restore.
	 */
	private void initUnit(float speed, int i_currentlist) {
		setType(Unit.Enemy);

		this.i_currentlist = i_currentlist;
		colorChange = new ColorChange();

		if (GameStageWait.B_mode != GameStageWait.Gamble) {
			initAppear();
			init();
			initdamage();
			initRunkind();
		}

		aimx = f_x;
		aimy = f_y;
		if (speed == -1) {
			f_speed = EnemyData.SpeedData[B_realkind] * GameConfig.f_zoom;
		} else {
			f_speed = speed;
		}
		initspeed = f_speed;
	}

	private void initmanual() {
		byte obj = GameData.ManualUpdata(B_realkind);
		if (obj != -1) {
			GameManager.forbidModule(new GameShowManual(obj));
		}
	}

	private void initdamage() {
		i_damage = EnemyData.i_damage[B_realkind];
	}

	/**
	 * Survival mode multiplies base hp by wave band, checked from the highest band down. For
	 * example, wave 100 is only above 77 and gives hp*2, while wave 250 is above 231 and gives
	 * hp*16. hpmax is captured after scaling.
	 */
	private void init() {
		hp = EnemyData.hp[B_realkind];

		if (GameStageWait.B_mode == GameStageWait.Survival) {
			if (GameUnit.i_survivalwave > 385) {
				hp *= 32;
			} else if (GameUnit.i_survivalwave > 231) {
				hp *= 16;
			}else if (GameUnit.i_survivalwave > 208) {
				hp *=8;
			} else if (GameUnit.i_survivalwave > 144) {
				hp *= 4;
			} else if (GameUnit.i_survivalwave > 77) {
				hp *= 2;
			}
		}

		hpmax = hp;
		dir = (byte)GameLibrary.getIntRandom(0, 1);

		switch (B_realkind) {
		case 3:
			f_scalex = 0.6f;
			f_scaley = 0.6f;
			f_speed = 0.6f;
			break;
		case 4:
			b_jump = true;
			break;

		case 6:
		case 9:
			// Only kinds that have a row in EnemyData.Appear get a valid index. With -1, later
			// Appear lookups would be out of range.
			B_appearkind = getAppearIndex();
			B_frame = 1;
			b_showappearshadow = true;
			floatingstate = 1;
			i_skilltimelimit = 20;
			if (B_realkind == 9) {
				b_boss = true;
				f_scalex = 2f;
				f_scaley = 2f;
				this.B_skillhappen = 20;
				initsummonstate(4, 7);
			}
			break;
		case 7:
		case 8:
			floatingstate = 1;
			if (B_realkind == 7) {
				i_skilltimelimit = 5;
				initsummonstate(6, 5);
				b_boss = true;
			} else if (B_realkind == 8) {
				b_boss = true;
				f_scalex = 2f;
				f_scaley = 2f;
				initsummonstate(4, 3);
			} else {
				initsummonstate(2, 3);
			}
			break;
		case 10:
		case 15:
			if (B_realkind == 15) {
				i_skilltime = 1;
			}

			B_partframe = new byte[1];
			if (B_realkind == 15) {
				i_skilltimelimit = EnemyData.WaitCd[B_realkind];
			}
			break;
		case 11:
			B_partframe = new byte[2];
			break;
		case 12:
			i_skilltimelimit = 3;
			break;
		case 13:
		case 14:
			B_partframe = new byte[2];
			b_jump = true;
			break;
		case 16:
			B_partframe = new byte[2];
			b_boss = true;
			floatingstate = 1;
			i_atktimelimit = 10;
			i_skilltimelimit = 10;
			initsummonstate(6, 10);
			break;
		}
	}

	/**
	 * Chooses the movement pattern that runai and initAiRun follow. Only kind 16 gets a
	 * DrawColletGas, which logic(), attacklogic and breakAttack dereference for that kind.
	 */
	private void initRunkind() {
		switch (B_realkind) {
		case 4:
		case 6:
			B_runkind = Run_RanCross;
			break;
		case 5:
		case 11:
			B_runkind = Run_Evade;
			break;
		case 7:
		case 8:
		case 9:
		case 15:
		case 16:
			B_runkind = Run_Summon;
			if (B_realkind == 16) {
				drawColletGas = new DrawColletGas();
			}
			break;
		default:
			B_runkind = Run_Dir;
			break;
		}
	}

	/**
	 * For example, kind 9 calls this with (4, 7): at most 4 live summons, with the summon timer
	 * firing after about 6 seconds, since runai compares against limit - 1.
	 */
	private void initsummonstate(int max, int i_summontimelimit) {
		b_summon = true;
		this.i_summontimelimit = i_summontimelimit;
		B_SummonIndex = EnemyData.getSummonIndex(B_realkind);
		summonmax = (byte) max;
	}

	private void initsummon() {
		setState(Unit.EnemySummon);
		B_frame = 2;
		i_time = 0;
	}

	/**
	 * Checks that a column index is valid for the array getRefreshcoor returns for this unit.
	 */
	private boolean iscansummon(int index) {
		int[] refreshcoor = getRefreshcoor();
		return index >= 0 && index <= refreshcoor.length - 1;
	}

	/**
	 * Mixes getKind() and B_realkind in the test, so a summoned unit whose displayed kind differs
	 * may pick a different column set.
	 */
	private int[] getRefreshcoor() {
		int[] refreshcoor;

		// large enemies use the wider column set
		if (getKind() == 3
				|| getKind() == 6
				|| getKind() == 7
				|| B_realkind == 8) {
			refreshcoor = GameUnit.instance.bigrefreshx;
		} else {
			refreshcoor = GameUnit.instance.refreshx;
		}
		return refreshcoor;
	}

	/**
	 * Kind 6 starts with fixy equal to -f_y, so it is drawn at the top of the screen.
	 * EnemyAppearlogic then drops it with gravity. Every other kind gets a shine effect half its
	 * height above its feet.
	 */
	private void initAppear() {
		setState(Unit.EnemyAppear);
		B_frame = 0;
		i_time = 0;
		if (getKind() != 6) {
			GameUnit.instance.effectManager.addEffect(this,
					EffectManager.B_EFFECTTYPESHINE, f_x, f_y - i_height / 2);
		} else if (getKind() == 6) {
			fixy = -f_y;
		}
	}

	/**
	 * Linear search on the first column of EnemyData.Appear. It returns the first matching row or
	 * -1.
	 */
	private byte getAppearIndex() {
		for (int i = 0; i < EnemyData.Appear.length; i++) {
			if (EnemyData.Appear[i][0] == B_realkind) {
				return (byte) i;
			}
		}
		return -1;
	}

	/**
	 * Same search on EnemyData.Skill. inithyper stores the result as B_SkillIndex for the skill
	 * animation.
	 */
	private byte getSkillkind() {
		for (int i = 0; i < EnemyData.Skill.length; i++) {
			if (EnemyData.Skill[i][0] == B_realkind) {
				return (byte) i;
			}
		}
		return -1;
	}

	/**
	 * Starts a defence timer that speciallogic ends after about 5 seconds. A call while the timer
	 * is active does not restart it.
	 */
	private void initDefUp() {
		if (i_defstate == 0) {
			i_deftime = 0;
			i_defstate = 1;
		}
	}

	public float[] geteffectCoordinates() {
		return null;
	}

	public void logic() {
		if (B_exist != 0) {
			// The kind 16 gas is advanced every tick, and breakAttack cancels it if the unit is
			// frozen, stunned or scared before release.
			if (B_realkind == 16 && drawColletGas.B_exist != 0) {
				breakAttack();
				drawColletGas.run();
			}
			// Status effects are frozen while the unit is flying from a knock-back.
			if (getState() != Unit.EnemyFly) {
				speciallogic();
			}

			if(B_hyper==2){
				hyperlogic();
			}

			// The state handler is skipped while orbiting a tornado, while frozen with hp left,
			// and while GameUnit.instance.B_appear is 1, except for units still in their own
			// appear state.
			if (!(TornadoState == 2 || (frozen.B_state == 1 && hp > 0))
					&& !(GameUnit.instance.B_appear == 1 && getState() != Unit.EnemyAppear)) {
				switch (getState()) {
				case Unit.EnemyAppear:
					EnemyAppearlogic();
					break;
				case Unit.EnemyRun:
					Runlogic();
					break;
				case Unit.EnemyAtk:
					attacklogic();
					break;
				case Unit.EnemyDie:
					disappearlogic();
					break;
				case Unit.EnemyFly:
					EnemyFlylogic();
					break;
				case Unit.EnemyStun:
					EnemyStunlogic();
					break;
				case Unit.EnemySummon:
					Summonlogic();
					break;
				case Unit.EnemySkill:
					Enemyskilllogic();
					break;
				case Unit.EnemyGambleMove:
					EnemyGambleMove();
					break;
				case Unit.EnemyWait:
					waitlogic();
					break;
				}
			}
			// The slowed marker cycles frames 0 to 2, changing every third tick.
			if (B_speedstate == 2) {
				if (speeddown.B_frametime > 1) {
					speeddown.B_frame++;
					if (speeddown.B_frame > 2) {
						speeddown.B_frame = 0;
					}
					speeddown.B_frametime = 0;
				} else {
					speeddown.B_frametime++;
				}
			}

			// spin around the tornado while caught in it
			if (B_exist != 0 && TornadoState == 2 && TornadoUnit != null&&TornadoUnit.B_exist!=0) {
				// Orbit radius grows with height on the tornado. For example, a tornado scalex of
				// 1, Tornadofixy of -50 and a scaled height of 200 give 113*1/2*50/200 = 14.125.
				// The vertical radius is half that, so the path is a flattened ellipse.
				float r1 = 113
						* TornadoUnit.f_scalex
						/ 2
						* Math.abs(Tornadofixy)
						/ (TornadoUnit.i_height * TornadoUnit.f_scaley);
				f_x = TornadoUnit.f_x + GameLibrary.cos(f_angle, r1);
				f_y = Tornadoinity + Tornadofixy
						+ GameLibrary.sin(f_angle, r1 / 2);

				// Angular step per tick is GameLibrary.getPercent of the climb height, but never
				// less than 5 degrees.
				float add = Math.max(
						5,
						GameLibrary.getPercent(
								-Tornadofixy,
								25,
								TornadoUnit.i_height * TornadoUnit.f_scaley));

				f_angle += add;
				i_angle += add;

				// Between 0 and 180 degrees the sort key is pushed down by the tornado's scaled
				// height, so depth order differs between the two halves of the orbit.
				if (f_angle >= 0 && f_angle <= 180) {
					f_sortkeyword = f_y + TornadoUnit.i_height
							* TornadoUnit.f_scaley;
				} else {
					f_sortkeyword = f_y;
				}

				if (f_angle > 360) {
					f_angle -= 360;
				}
				if (i_angle > 360) {
					i_angle -= 360;
				}

				// Bounces the unit up and down the tornado at 3 px per tick between the quarter
				// and three-quarter height marks, snapping to the bound at each turn.
				if (TornadomoveState == 0) {
					Tornadofixy -= 3;
					if (Tornadofixy <= -TornadoUnit.f_scaley
							* TornadoUnit.i_height
							* 3 / 4) {
						TornadomoveState = 1;
						Tornadofixy = (int) (-TornadoUnit.f_scaley
								* TornadoUnit.i_height * 3 / 4);
					}
				} else if (TornadomoveState == 1) {
					Tornadofixy += 3;
					if (Tornadofixy > -(TornadoUnit.f_scaley
							* TornadoUnit.i_height / 4)) {
						TornadomoveState = 0;
						Tornadofixy = (int) -(TornadoUnit.f_scaley
								* TornadoUnit.i_height / 4);
					}
				}
			}

			// If the tornado vanishes while the unit orbits it, the unit is removed and marked as
			// hurt so the death bookkeeping below credits the kill.
			if (TornadoUnit != null && TornadoUnit.B_exist == 0
					&& TornadoState == 2) {
				B_exist = 0;
				hp = 0;
				b_hurt = true;
			}

			// Shake offsets are cleared while running. Jumpers keep fixy because it is their jump
			// height.
			if (getState() == Unit.EnemyRun && TornadoState == 0) {
				fixx = 0;
				if (!b_jump) {
					fixy = 0;
				}
			}

			// Jumpers that left the run state mid-air keep falling until they land.
			if (b_jump && getState() != Unit.EnemyRun && TornadoState == 0
					&& fixy != 0) {
				fixy += B_jumpy;
				B_jumpy++;
				if (fixy > 0) {
					fixy = 0;
				}
			}

			// Death bookkeeping runs once per unit. Kinds below 90 always run it, and kinds 90 to
			// 100 only when b_hurt is set. Achievements are counted only for hurt kinds below 90,
			// with an extra one for bosses.
			if (TornadoState == 2 || B_exist == 0) {
				if (B_diestate == 0) {
					B_diestate = 1;
					if (B_realkind >= 90
							&& B_realkind <= 100
							&& b_hurt || B_realkind < 90) {

						if (B_realkind < 90
								&& b_hurt) {
							GameData.addAchnum(GameData.AchID_FKDSC, 1);
							if (b_boss) {
								GameData.addAchnum(GameData.AchID_YGDSHZ, 1);
							}
						}
						DieDatalogic();
					}
				}
			}
			if (B_realkind == 9) {
				f_sortkeyword = f_y - 20 * f_scaley;
			}
		}
	}

	/**
	 * B_dropitemstate guards this because initHurt calls it directly before a knock-back flight
	 * and logic() calls it again later. Without the guard, enemynum and the master's summonnum
	 * would be decremented twice. enemynum is clamped at 0.
	 */
	private void DieDatalogic() {

		if (B_dropitemstate == 0) {
			B_dropitemstate = 1;
			f_orgx = f_x;
			f_orgy = f_y;
			if (b_issummon&&summonmaster!=null) {
				summonmaster.summonnum--;
			}
			
			
			GameUnit.instance.enemynum--;
			GameUnit.instance.enemynum=Math.max(0, GameUnit.instance.enemynum);
			GameUnit.instance.Enemydropitem(this);

		}
	}

	/**
	 * Kind 6 falls until fixy reaches 0, then steps through its appear frames every 4 ticks. Kind
	 * 9 shakes the screen every tick and plays a sound on even ticks. Other kinds simply wait 9
	 * ticks. Bosses pick a target column before running.
	 */
	private void EnemyAppearlogic() {
		if (getKind() == 6) {
			if (fixy != 0) {
				fixy += B_jumpy;
				B_jumpy++;
				if (fixy > 0) {
					fixy = 0;
				}
			}
			if (fixy == 0) {
				if (i_time > 2) {
					i_time = 0;
					B_frame++;
					if (B_frame > EnemyData.Appear[B_appearkind].length - 1) {
						if (NoMove == 1) {
							setState(Unit.NoMove);
						} else {
							if (b_boss) {
								initAiRun(0);
							}
							initRun();
						}
					}
				} else {
					i_time++;
					if (B_realkind == 9) {
						GameMainModule.initShock((byte)3);
						if (i_time % 2 == 0) {
							GameMedia.playSound(R.raw.shock, 0);
						}
					}
				}
			}
		} else {
			if (i_time > 8) {
				if (b_boss) {
					initAiRun(0);
				}
				initRun();
			} else {
				i_time++;
			}
		}
	}

	/**
	 * Moves along a straight ray from (initx, inity) at i_shootangle, with f_z as the distance
	 * travelled. Speed grows by 1 per tick up to 30.
	 */
	private void EnemyFlylogic() {
		f_x = initx + GameLibrary.cos(i_shootangle, f_z);
		f_y = inity + GameLibrary.sin(i_shootangle, f_z);
		f_z += getSpeed();

		if (B_realkind != 9) {
			i_angle += getSpeed();
		}

		if (getSpeed() < 30) {
			setSpeed(getSpeed() + 1);
		}
		if (i_angle > 360) {
			i_angle -= 360;
		}

		// While bounces remain, a side wall mirrors the angle with 360 - a + 180 (30 becomes 510,
		// which is 150 once wrapped) and the top mirrors it with 360 - a. Reaching the bottom ends
		// the flight with a normal death.
		if (b_rebound && B_flytimes > 0) {
			boolean b_x = false, b_y = false;
			if (f_x < i_width / 2) {
				f_x = i_width / 2;
				b_x = true;
			} else if (f_x > GameSetting.GameScreenWidth - i_width / 2) {
				f_x = GameSetting.GameScreenWidth - i_width / 2;
				b_x = true;
			} else {
				b_x = false;
			}

			if (f_y < i_height * f_scaley / 2) {
				f_y = i_height * f_scaley / 2;
				b_y = true;
			} else if (f_y > GameMainModule.i_bottomlimit) {
				f_y = GameMainModule.i_bottomlimit;
				initDie((byte) 0);
			} else {
				b_y = false;
			}

			if (b_x || b_y) {
				B_flytimes--;
				GameMedia.playSound(R.raw.shock, 0);
				GameMainModule.initShock((byte)3);
				GameUnit.instance.effectManager.addStarEffect(this,
						2, 1, f_x,
						f_y - i_height / 2, i_width / 2);
				if (b_x) {
					fixangle(360 - i_shootangle
							+ 180);
				}
				if (b_y) {
					fixangle(360 - i_shootangle);
				}
			}
		} else if (f_x < -i_width / 2
				|| f_x > GameSetting.GameScreenWidth + i_width / 2
				|| f_y < -i_height / 2
				|| f_y > GameMainModule.i_bottomlimit) {
			initDie((byte) -1);
		}
		f_sortkeyword = f_y + GameSetting.GameScreenHeight;
	}

	/**
	 * Gamble speed states 99, 98 and 97 scale speed and animation by 0.05, 0.5 and 1.5. A wing
	 * frame advances when (i_time + 1) * rate reaches 3, which is every 3 ticks at rate 1, every 2
	 * at 1.5, every 6 at 0.5 and every 60 at 0.05.
	 */
	private void EnemyGambleMove() {
		float rate = 1;
		if (GameUnit.instance.B_GambleSpeedState == 99) {
			f_speed = initspeed * 0.05f;
			rate = 0.05f;
		} else if (GameUnit.instance.B_GambleSpeedState == 97) {
			f_speed = initspeed * 1.5f;
			rate = 1.5f;
		} else if (GameUnit.instance.B_GambleSpeedState == 98) {
			f_speed = initspeed * 0.5f;
			rate = 0.5f;
		} else {
			f_speed = initspeed;
		}

		if ((i_time + 1) * rate >= 3) {
			B_frame++;
			if (B_frame > wingarray.length - 1) {
				B_frame = 0;
			}
			i_time = 0;
		} else {
			i_time++;
		}

		// hovering in place before flying off again
		if (B_stopstate == 1) {
			i_stoptime++;
			if (B_flydir == 0) {
				f_x -= rate;
			} else if (B_flydir == 1) {
				f_x += rate;
			}
			if ((i_stoptime * GameConfig.getSleepTime()) / 1000 < 2) {
				return;
			}
			B_stopstate = 2;
			f_stopspeed = 5;
		}

		float speed = getSpeed();
		// Type 2 uses its own accelerating speed, raised by add each tick. It is capped at 8 until
		// the hover is over and uncapped afterwards.
		if (B_flytype == 2) {
			speed = f_stopspeed;
			float add = 2;
			if (GameUnit.instance.B_GambleSpeedState == 99) {
				add = 0.1f;
			} else if (GameUnit.instance.B_GambleSpeedState == 98) {
				add = 1;
			} else if (GameUnit.instance.B_GambleSpeedState == 97) {
				add = 3;
			}
			f_stopspeed += add;
			if (B_stopstate != 2) {
				f_stopspeed = Math.min(f_stopspeed, 8);
			}
		}

		// A gamble flyer is removed once it is half a screen width beyond the edge it is heading
		// toward.
		switch (B_flydir) {
		case 0:
			f_x += speed;
			if (f_x > GameSetting.GameScreenWidth + GameSetting.GameScreenWidth / 2) {
				B_exist = 0;
			}
			break;
		case 1:
			f_x -= speed;
			if (f_x < -GameSetting.GameScreenWidth / 2) {
				B_exist = 0;
			}
			break;
		}

		switch (B_flytype) {
		case 1:
			// Type 1 flies a sine wave with an amplitude of 1/0.04 = 25 px. The phase advances by
			// twice the speed in degrees per tick.
			fixy = (float) (Math.sin(Math.toRadians(f_flyspeed)) / 0.04);
			f_flyspeed += getSpeed() * 2;
			break;
		case 2:
			// Type 2 snaps to f_stopx when it reaches or passes it, then switches to hovering with
			// the hover timer reset.
			if (B_stopstate != 2) {
				if (f_x >= 0 && f_x <= GameSetting.GameScreenWidth) {
					i_stoptime++;
				}
				boolean b_stop = false;
				if (B_flydir == 0) {
					if (f_x >= f_stopx) {
						f_x = f_stopx;
						b_stop = true;
					}
				} else if (B_flydir == 1 && f_x <= f_stopx) {
					f_x = f_stopx;
					b_stop = true;
				}
				if (b_stop) {
					B_stopstate = 1;
					i_stoptime = 0;
				}
			}
			break;
		}
	}

	private void EnemyHurtlogic() {
	}

	/**
	 * The stun lasts stun.i_timelimit seconds. Meanwhile fixx shakes between -2 and 2, using
	 * B_state 1 and 2 as the two directions. The unit then returns to running with its offsets
	 * cleared.
	 */
	private void EnemyStunlogic() {
		if ((stun.i_time * GameConfig.getSleepTime()) / 1000 >= stun.i_timelimit) {
			stun.B_state = 0;
			initRun();
			stun.i_x = 0;
			stun.i_y = 0;
		} else {
			stun.i_time++;
			if (stun.B_state == 1) {
				stun.i_x++;
				if (stun.i_x > 2) {
					stun.i_x = 0;
					stun.B_state = 2;
				}
			} else if (stun.B_state == 2) {
				stun.i_x--;
				if (stun.i_x < -2) {
					stun.i_x = 0;
					stun.B_state = 1;
				}
			}
		}
		fixx = stun.i_x;
	}

	/**
	 * Frames change every 4 ticks. Kind 9 runs its bouncing charge each tick once b_firstatk is
	 * true.
	 */
	private void Enemyskilllogic() {
		if (B_realkind == 9 && b_firstatk) {
			sxgbossatklogic();
		}

		if (i_time > 2) {
			B_frame++;
			if (B_frame == 5 && B_realkind == 12) {
				GameMedia.playSound(R.raw.intoground, 0);
			}
			if (B_realkind == 9 && getFrame() == 6) {
				GameMainModule.initShock((byte) 3);
				GameMedia.playSound(R.raw.shock, 0);
			}
			// After its skill animation, kind 9 holds frame 13. On the first pass it starts the
			// charge from its current spot at 15*f_zoom.
			if (B_realkind == 9) {
				if (B_frame > EnemyData.Skill[B_SkillIndex].length - 1) {
					B_frame = 13;
					if (!b_firstatk) {
						b_firstatk = true;
						initx = f_x;
						inity = f_y;
						f_speed = 15 * GameConfig.f_zoom;
					}
				}
			} else if (B_frame > EnemyData.Skill[B_SkillIndex].length - 1) {
				B_frame = (byte) (EnemyData.Skill[B_SkillIndex].length - 1);
				switch (B_realkind) {
				case 3:
					f_scalex = 1;
					f_scaley = 1;
					f_speed = 1;
					break;
				case 16:
					GameUnit.instance.effectManager.addEffect(this, EffectManager.B_EFFECTTYPEFearAppear, getX(), getY());
					if (B_realkind == 16) {
						int size = GameUnit.instance.units.size();
						for (int i = 0; i < size; i++) {
							if (GameUnit.instance.units.get(i).getType() == Unit.Player) {
								PlayerUnit player = (PlayerUnit) GameUnit.instance.units.get(i);
								if (player.B_exist != 0 && player.getState() != Unit.Attack) {
									shootBase.initBanPressed();
									GameUnit.instance.effectManager.addEffect(player, EffectManager.B_EFFECTTYPEFearUp,
											player.getX(), player.getY() - player.i_height / 2);
								}
							}
						}
					}
					break;
				}
				B_hyper = 2;
				if (B_realkind != 12) {
					initRun();
				}
			}
			i_time = 0;
		} else {
			i_time++;
		}

		// Kind 12 stays in its skill state for 2 seconds of i_hypertime before running again.
		if (B_realkind == 12 && B_hyper == 2) {
			if ((i_hypertime * GameConfig.getSleepTime()) / 1000 >= 2) {
				initRun();
			} else {
				i_hypertime++;
			}
		}
	}

	int i_currentlist;
	private byte B_SkillIndex;
	final byte Run_Dir = 0;
	final byte Run_Cross = 1;
	final byte Run_RanCross = 2;
	final byte Run_Evade = 3;
	final byte Run_Summon = 4;
	byte B_runkind = Run_Dir;

	/**
	 * Advances the run animation, jump physics, per-kind skill timers and movement for one tick.
	 * The new position comes from runai.
	 */
	private void Runlogic() {
		// Gravity is applied only on the launch frame index (0 for kind 4, 1 for kind 6), so a
		// jumper rises and falls while that frame is shown.
		if (b_jump) {
			boolean b_jumpable = false;
			switch (getKind()) {
			case 4:
				if (getFrame() == 0)
				{
					b_jumpable = true;
				}
				break;
			case 6:
				if (getFrame() == 1) {
					b_jumpable = true;
				}
				break;
			}

			if (b_jumpable) {
				fixy += B_jumpy;
				B_jumpy++;
				if (fixy > 0) {
					fixy = 0;
				}
			}
		}

		// Frame duration scales with size. i_time > 2*f_scalex gives 4 ticks per frame at scale 1,
		// 3 at scale 0.6 and 6 at scale 2. Frames are held while a jumper is airborne.
		if (i_time > 2 * f_scalex) {
			if (!b_jump || (b_jump && fixy == 0)) {
				B_frame++;
			}

			if (getKind() == 3) {
				if ((B_frame == 5 || B_frame == 11) && B_hyper == 2) {
					GameMainModule.initShock((byte)3);
					GameMedia.playSound(R.raw.shock, 0);
				}
			}
			i_time = 0;
			// A new jump is launched at -10*f_zoom when kind 4 wraps its run cycle, or when kind 6
			// shows animation index 6. Neither jumps while bound.
			if (B_frame > EnemyData.Run[getKind()].length - 1) {
				B_frame = 0;
				if (b_jump && getKind() == 4
						&& bound.B_state == 0) {
					B_jumpy = (byte) (-10 * GameConfig.f_zoom);
				}
			}

			if (b_jump && getKind() == 6
					&& getFrame() == 6 && bound.B_state == 0) {
				B_jumpy = (byte) (-10 * GameConfig.f_zoom);
				if (B_realkind == 9) {
					GameMainModule.initShock((byte)3);
					GameMedia.playSound(R.raw.shock, 0);
				}
			}
		} else {
			i_time++;
		}

		if (B_realkind == 12) {
			if ((i_skilltime * GameConfig.getSleepTime()) / 1000 >= i_skilltimelimit) {
				i_skilltime = 0;
				inithyper();
			} else {
				i_skilltime++;
			}

		}
		// Kinds 12 and 9 enter their skill every i_skilltimelimit seconds of running.
		if (B_realkind == 9) {
			if ((i_skilltime * GameConfig.getSleepTime()) / 1000 >= i_skilltimelimit) {
				i_skilltime = 0;
				inithyper();

			} else {
				i_skilltime++;
			}
		}
		// Kind 7 fires only when not frozen, stunned, NoMove or already queued. Otherwise
		// i_skilltime stays at the limit and the check repeats each tick. After firing, the limit
		// becomes 20 and hyper.B_state is set, so SpecialStatelogic can start the skill again
		// after a hit.
		if (B_realkind == 7) {
			if ((i_skilltime * GameConfig.getSleepTime()) / 1000 >= i_skilltimelimit) {
				if (NoMove == 0 && frozen.B_state == 0 && stun.B_state == 0
						&& hyper.B_state == 0)
				{
					inithyper();
					i_skilltimelimit = 20;
					hyper.B_state = 1;
					i_skilltime = 0;
				}
			} else {
				i_skilltime++;
			}
		}
		// Kind 5 rotates B_SDGTYPE every 3 seconds, and sethp reads it to reduce damage.
		if (B_realkind == 5) {
			if ((i_skilltime * GameConfig.getSleepTime()) / 1000 >= 3) {
				B_SDGTYPE++;
				if (B_SDGTYPE > 2) {
					B_SDGTYPE = 0;
				}
				i_skilltime = 0;
			} else {
				i_skilltime++;
			}
		}

		// Movement is suspended while a tornado holds the unit. A unit that walks below the screen
		// by more than its own height is removed.
		if (TornadoState == 0) {
			float a[] = runai();
			if (a[1] > GameSetting.GameScreenHeight + i_height) {
				B_exist = 0;
			}
			setCoordinates(a[0], a[1]);
		}
	}

	int i_skilltime;
	byte NoMove = 0;
	private float f_stopx;
	private float f_stopspeed;

	/**
	 * Ticks every status effect in a fixed order each frame. Timers in hurt and Sunkens count down
	 * here, and SpecialStatelogic then plays their shake at the end.
	 */
	private void speciallogic() {
		if (speedup.B_state == 1) {
			speeduplogic();
		}
		if (scare.B_state == 1) {
			scarelogic();
		}
		if (goback.B_state == 1) {
			gobacklogic();
		}

		// When its timer runs out, Sunkens is reinitialised every tick, which clears the state set
		// by initHurt.
		if (Sunkens.i_hurttime <= 0) {
			Sunkens.i_hurttime = 0;
			Sunkens.init();
		} else {
			Sunkens.i_hurttime--;
		}

		if (hurt.i_hurttime <= 0) {
			hurt.i_hurttime = 0;
		} else {
			hurt.i_hurttime--;
		}

		if (i_defstate == 1)
		{
			i_deftime++;
			// The defence state ends once more than 5 whole seconds have passed.
			if ((i_deftime * GameConfig.getSleepTime()) / 1000 > 5) {
				i_defstate = 0;
				i_deftime = 0;
			}
		}

		if (frozen.B_state != 0) {
			frozenlogic();
		}


		// Burn tint drops by 50 per tick, so it fades from 255 to 0 in 6 ticks and then ends the
		// burn.
		if (burned.B_state == 1)
		{
			colorChange.setRed(i_red);
			i_red -= 50;
			if (i_red <= 0) {
				i_red = 0;
				burned.B_state = 0;
			}
		}

		if (bound.B_state == 1)
		{
			boundlogic();
		}

		if (B_specialstate == Unit.SpecialState_Poison) {
			poisonlogic();
		}
		SpecialStatelogic(hurt);
		SpecialStatelogic(Sunkens);
	}

	/**
	 * The speed-up marker cycles frames 0 to 3, changing every third tick. The effect ends after 1
	 * second, clearing B_hyper and restoring speed. The timer does not advance while hurt.B_state
	 * is nonzero.
	 */
	private void speeduplogic() {
		if (speedup.B_frametime > 1) {
			speedup.B_frame++;
			if (speedup.B_frame > 3) {
				speedup.B_frame = 0;
			}
			speedup.B_frametime = 0;
		} else {
			speedup.B_frametime++;
		}

		if ((speedup.i_time * GameConfig.getSleepTime()) / 1000 >= 1) {
			B_hyper = 0;
			speedup.init();
			initSpeedRecover();
		} else if (hurt.B_state == 0) {
			speedup.i_time++;
		}
	}

	/**
	 * The scare ends when its item stops existing, and the unit resumes running if alive. While
	 * the item exists, one hit is applied each time its whole elapsed seconds change. For example,
	 * at 50 ms per tick, item i_time 20 gives second 1 and item i_time 40 gives second 2.
	 */
	private void scarelogic() {
		if (scare.B_frametime > 1) {
			scare.B_frame++;
			if (scare.B_frame > 4) {
				scare.B_frame = 0;
			}
			scare.B_frametime = 0;
		} else {
			scare.B_frametime++;
		}

		if (itemUse.B_exist == 0) {
			scare.B_state = 0;
			if (hp > 0 && B_exist != 0) {
				initRun();
			}
		} else if ((itemUse.i_time * GameConfig.getSleepTime()) / 1000 != 0
				&& scare.i_time != (itemUse.i_time * GameConfig.getSleepTime()) / 1000) {
			// take damage once per elapsed second of the scare item
			scare.i_time = (itemUse.i_time * GameConfig.getSleepTime()) / 1000;
			initHurt(itemUse);
		}
	}

	/**
	 * Frozen lasts more than 15000 ms of ticks. During it, the ice frame counts down from 2 one
	 * step every 2 ticks. Then the breaking phase (B_state 2) plays frames upward every 4 ticks
	 * with a break sound and clears the state after frame 2. Summoning units are not forced back
	 * to running, and bosses pick a new target.
	 */
	private void frozenlogic() {
		if (frozen.B_state == 1) {
			frozen.i_time++;
			if (frozen.i_time * GameConfig.getSleepTime() > 15000) {
				frozen.B_state = 2;
				frozen.i_time = 0;
				if (hp > 0) {
					if (getState() != Unit.EnemySummon) {
						initRun();
					}
					if (b_boss) {
						initAiRun(0);
					}
				}
			} else {
				if (frozen.i_time != 0 && frozen.i_time % 2 == 0) {
					frozen.B_frame--;
				}
				if (frozen.B_frame < 0) {
					frozen.B_frame = 0;
				}
			}
		} else if (frozen.B_state == 2) {
			if (frozen.i_time > 2) {
				if (frozen.B_frame == 0) {
					GameMedia.playSound(R.raw.icebreak, 0);
				}
				frozen.B_frame++;
				if (frozen.B_frame > 2) {
					frozen.B_state = 0;
				}
				frozen.i_time = 0;
			} else {
				frozen.i_time++;
			}
		}
	}

	/**
	 * Wind-up raises the bind frame every 5 ticks up to 3. At frame 3 the bind deals
	 * bound.i_damage about once a second with a red flash. After bound.i_timelimit + 1 seconds (3
	 * with the limit of 2 set in initHurt), the frame unwinds one step per tick and the colour is
	 * reset.
	 */
	private void boundlogic() {
		if (bound.i_time * GameConfig.getSleepTime() > (bound.i_timelimit + 1) * 1000) {
			bound.B_frame--;
			if (bound.B_frame < 0) {
				bound.B_frame = 0;
				bound.B_state = 0;
				colorChange.resetColorMatrix();
			}
		} else {
			if (bound.i_hurttime % 5 == 0) {
				bound.B_frame++;
				if (bound.B_frame > 3) {
					bound.B_frame = 3;
				}
			}

			if (bound.B_frame == 3) {
				bound.i_time++;
				// fully bound: take damage once a second
				if (bound.i_specialtime * GameConfig.getSleepTime() > 1000) {
					i_red = 255;
					sethp(-bound.i_damage);
					bound.i_specialtime = 0;
					if (hp <= 0 && getState() != Unit.EnemyDie) {
						initDie((byte) 0);
					}
					f_orgx = f_x;
					f_orgy = f_y;
				} else {
					bound.i_specialtime++;
				}
			} else {
				bound.i_hurttime++;
			}

			if (i_red <= 0) {
				i_red = 0;
			} else {
				i_red -= 50;
			}
			colorChange.setRed(i_red);
		}
	}

	/**
	 * The green tint pulses between 0 and 180 in steps of 30, taking 6 ticks each way.
	 */
	private void poisonlogic() {
		if (B_specialeffectstate == 0) {
			i_green += 30;
			if (i_green >= 180) {
				i_green = 180;
				B_specialeffectstate = 1;
			}
		} else if (B_specialeffectstate == 1) {
			i_green -= 30;
			if (i_green <= 0) {
				i_green = 0;
				B_specialeffectstate = 0;
			}
		}

		// The remainder past 1000 ms is carried into the next tick count. For example, at 40 ms
		// per tick, i_time 26 gives 1040 ms, and (1040 - 1000)/40 leaves i_time at 1.
		if (poison.B_state == 0) {
			// poison ticks once per second
			if (poison.i_time * GameConfig.getSleepTime() > 1000) {
				poison.i_time = (poison.i_time * GameConfig.getSleepTime() - 1000)
						/ GameConfig.getSleepTime();
				sethp(-i_specialdamage);
				if (hp <= 0) {
					initDie((byte) 0);
				}
				poison.B_state = 1;
			} else {
				poison.i_time++;
			}
		}

		if (poison.B_frametime > 1) {
			poison.B_frame++;
			if (poison.B_frame > 5) {
				poison.B_frame = 0;
			}
			poison.B_frametime = 0;
		} else {
			poison.B_frametime++;
		}

		colorChange.setGreen(i_green);

		// After each poison hit the unit bobs 2 px down and up three times. That completes one of
		// poison.i_timelimit pulses, and poison clears when the count reaches 0.
		if (poison.B_state != 0) {
			if (poison.B_state == 1) {
				poison.i_y++;
				if (poison.i_y > 2) {
					poison.i_y = 2;
					poison.B_state = 2;
				}
			} else if (poison.B_state == 2) {
				poison.i_y--;
				if (poison.i_y < 0) {
					poison.i_y = 0;
					poison.B_state = 1;
					poison.i_specialtime++;
				}
			}
			fixy = poison.i_y;

			if (poison.i_specialtime > 2) {
				poison.B_state = 0;
				poison.i_specialtime = 0;
				poison.i_timelimit--;
				if (poison.i_timelimit <= 0) {
					i_green = 0;
					B_specialstate = Unit.SpecialState_No;
					colorChange.setGreen(i_green);
				}
			}
		}
	}

	/**
	 * Kind 2 stays sped up while free of tornadoes and until more than hypertimelimit seconds
	 * pass, then B_hyper becomes 3 and speed is restored. Kind 7 drops B_hyper to 0 after its
	 * limit.
	 */
	private void hyperlogic() {
		switch (B_realkind) {
		case 2:
			if (TornadoState == 0
					&& (i_hypertime * GameConfig.getSleepTime()) / 1000 <= hypertimelimit) {
				i_hypertime++;
			} else {
				B_hyper = 3;
				i_hypertime = 0;
				f_speed = initspeed;
				B_skilleffect = 0;
				speedup.B_state = 0;
				initSpeedRecover();
			}
			break;
		case 7:
			if ((i_hypertime * GameConfig.getSleepTime()) / 1000 > hypertimelimit) {
				B_hyper = 0;
				i_hypertime = 0;
				B_skilleffect = 0;
			} else {
				i_hypertime++;
			}
			break;
		}
	}

	/**
	 * Kind 9's charge moves along a ray like EnemyFlylogic. Its floor sits half an object bitmap
	 * above the bottom limit, and each floor bounce calls ObjectHurt(20). When no bounces remain,
	 * or sethp has cleared b_rebound, speed is restored and the unit picks a target and runs.
	 */
	private void sxgbossatklogic() {
		f_x = initx + GameLibrary.cos(i_shootangle, f_z);
		f_y = inity + GameLibrary.sin(i_shootangle, f_z);
		f_z += getSpeed();

		if (getSpeed() < 30) {
			setSpeed(getSpeed() + 1);
		}

		if (b_rebound && B_flytimes > 0) {
			boolean b_x = false, b_y = false;
			if (f_x < i_width / 2) {
				f_x = i_width / 2;
				b_x = true;
			} else if (f_x > GameSetting.GameScreenWidth - i_width / 2) {
				f_x = GameSetting.GameScreenWidth - i_width / 2;
				b_x = true;
			}

			if (f_y < i_height * f_scaley / 2) {
				f_y = i_height * f_scaley / 2;
				b_y = true;
			} else if (f_y > GameMainModule.i_bottomlimit
					- GameUnit.instance.objectBitmap[0][0].getHeight() / 2) {
				f_y = GameMainModule.i_bottomlimit
						- GameUnit.instance.objectBitmap[0][0].getHeight() / 2;
				b_y = true;
				GameUnit.instance.ObjectHurt(20);
			}

			if (b_x || b_y) {
				B_flytimes--;
				GameMedia.playSound(R.raw.touchwall, 0);
				GameMainModule.initShock((byte) 3);
				GameUnit.instance.effectManager.addStarEffect(this,
						2, 1, f_x,
						f_y - i_height / 2, i_width / 2);
				if (b_x) {
					fixangle(360 - i_shootangle + 180);
				}
				if (b_y) {
					// a straight vertical bounce is tilted so it does not repeat
					if (i_shootangle == 90) {
						i_shootangle += GameLibrary.getIntRandom(0, 1) == 0 ? 30 : -30;
					}
					fixangle(360 - i_shootangle);
				}
			}
		} else {
			f_speed = initspeed;
			initAiRun(0);
			initRun();
		}
	}

	/**
	 * Frames change every 4 ticks, and the spawn happens when the summon animation wraps. The unit
	 * then always returns to running, even for kinds that spawn nothing here.
	 */
	private void Summonlogic() {
		if (i_time > 2) {
			B_frame++;
			i_time = 0;
			if (B_realkind == 9 && getFrame() == 6) {
				GameMainModule.initShock((byte)3);
				GameMedia.playSound(R.raw.shock, 0);
			}
			if (B_frame > EnemyData.Summon[B_SummonIndex].length - 1) {
				B_frame = 0;
				GameMedia.playSound(R.raw.summon, 0);
				byte obj = (byte) i_currentlist;
				int summonnumber = 2;
				switch (B_realkind) {
				case 1:
				case 7:
				case 8:
					if (B_realkind == 7) {
						summonnumber = 3;
					}

					// Kinds 1, 7 and 8 spawn at every other column around their own: i_currentlist
					// - 1 + 2i. For kind 7 in column 2 this gives columns 1, 3 and 5. Invalid
					// columns are skipped, and summonnum counts only real spawns.
					for (int i = 0; i < summonnumber; i++) {
						obj = (byte) (i_currentlist - 1 + i * 2);
						int[] refreshcoor = getRefreshcoor();
						if (iscansummon(obj)) {
							summonnum++;
							GameUnit.instance.refreshEnemy(
									EnemyData.Summon[B_SummonIndex][1],
									refreshcoor[obj], f_y, obj,this);
						}
					}
					break;
				case 9:
				case 16:
					// Kinds 9 and 16 spawn two units in random columns. The y is 300*f_zoom plus a
					// random part of up to half the play height less 40*f_zoomx. The i-- retries
					// an invalid column.
					for (int i = 0; i < 2; i++) {
						int[] refreshcoor = getRefreshcoor();
						obj = (byte) GameLibrary.getIntRandom(0, refreshcoor.length-1);

						if (iscansummon(obj)) {
							summonnum++;
							GameUnit.instance.refreshEnemy(
									EnemyData.Summon[B_SummonIndex][1],
									refreshcoor[obj],
									300
											* GameConfig.f_zoom
											+ GameLibrary
													.getIntRandom(
															0,
															(int) ( ((GameMainModule.i_bottomlimit - GameMainModule.i_toplimit) / 2 - 40* GameConfig.f_zoomx))),
									obj,this);
						} else {
							i--;
						}
					}
					break;
				}
				initRun();
			}
		} else {
			i_time++;
		}
	}

	byte[] B_partframe;
	int continuetime;

	/**
	 * Kind 16 loops its attack frames while gathering gas, then walks the gas through its collect
	 * states. Other kinds play the attack once and then go to running or waiting.
	 */
	private void attacklogic() {
		if (i_time > 2) {
			B_frame++;
			i_time = 0;
			if (B_realkind == 16) {
				// During the first continuetimelimit seconds, a gas effect is started on any
				// attack frame whose animation index is at least 6 if none exists yet. After that,
				// collecting is closed, a ready gas is released with a sound, and a finished
				// release sends the unit to wait.
				if ((continuetime * GameConfig.getSleepTime()) / 1000 < continuetimelimit) {
					if (EnemyData.Attack[getKind()][atkkind][B_frame] >= 6) {
						if (drawColletGas.B_exist == 0) {
							drawColletGas.init(getX(), getY()
									- GameConfig.f_zoom * 20, 8, -1);
						}
					}
				} else {
					if (drawColletGas.getCollectstate() == DrawColletGas.B_collecting) {
						drawColletGas.setCollectstate(DrawColletGas.B_collectover);
					}
					if (drawColletGas.getCollectstate() == DrawColletGas.B_collectready) {
						drawColletGas.setCollectstate(DrawColletGas.B_collectrelease);
						GameMedia.playSound(R.raw.hyperboom, 0);
					}

					if (drawColletGas.getCollectstate() == DrawColletGas.B_collectreleaseover)
					{
						initWait();
					}
				}

				// Until release, the frame keeps bouncing back from length-2 to length-3, so the
				// last frame is reached only during release.
				if (drawColletGas.getCollectstate() != DrawColletGas.B_collectrelease) {
					if (B_frame > EnemyData.Attack[getKind()][atkkind].length - 2) {
						B_frame = (byte) (EnemyData.Attack[getKind()][atkkind].length - 3);
					}
				} else {
					if (B_frame > EnemyData.Attack[getKind()][atkkind].length - 1) {
						B_frame = (byte) (EnemyData.Attack[getKind()][atkkind].length - 1);
					}
				}
			} else {
				if (B_frame >= EnemyData.Attack[getKind()][atkkind].length - 1) {

					// At the last attack frame, kind 15 runs again and kind 1 with B_atktype 1
					// runs with its wait timer reset. Other living units wait. A unit with no hp
					// loops the attack from frame 0.
					if (hp > 0) {
						if (B_realkind == 15) {
							initRun();
						} else if (B_realkind == 1 && B_atktype == 1)
						{
							initRun();
							i_waittime = 0;
							i_waittimelimit = EnemyData.WaitCd[B_realkind];
						} else {
							initWait();
						}
					} else {
						B_frame = 0;
					}
				}
			}
		} else {
			i_time++;
		}

		// Gas time counts only on frames with animation index 6 or higher other than 8, and on
		// those frames the unit bobs by 1 px.
		if (B_realkind == 16
				&& EnemyData.Attack[getKind()][atkkind][B_frame] >= 6
				&& EnemyData.Attack[getKind()][atkkind][B_frame] != 8) {
			continuetime++;
			if (floatingstate == 1) {
				floatingy--;
				if (floatingy <= -1) {
					floatingstate = 2;
				}
			} else if (floatingstate == 2) {
				floatingy++;
				if (floatingy >= 1) {
					floatingstate = 1;
				}
			}
		}
	}

	/**
	 * In gamble mode the unit only fades, 80 alpha per tick. Elsewhere the die frames play every 4
	 * ticks, and the fade runs on the last frame until the unit is removed.
	 */
	private void disappearlogic() {
		if (GameStageWait.B_mode == GameStageWait.Gamble) {
			alpha -= 80;
			if (alpha <= 0) {
				alpha = 0;
				B_exist = 0;
			}
		} else {
			if (i_time > 2) {
				B_frame++;
				i_time = 0;
				if (B_frame >= EnemyData.Die[getKind()].length - 1) {
					B_frame = (byte) (EnemyData.Die[getKind()].length - 1);
					alpha -= 80;
					if (alpha <= 0) {
						alpha = 0;
						B_exist = 0;
					}
				}
			} else {
				i_time++;
			}
		}
	}

	/**
	 * Pushes the unit away along goback.f_angle, with a step that grows by 1 each tick from 3. The
	 * radius goes 3, 7, 12, 18, 25 and then clamps at 30, which ends the push. The position is
	 * kept on screen and above the object bitmap at the bottom.
	 */
	private void gobacklogic() {
		f_x = initx + GameLibrary.cos(goback.f_angle, goback.f_r);
		f_y = inity + GameLibrary.sin(goback.f_angle, goback.f_r);
		goback.f_r += goback.f_speed;
		if (goback.f_r >= goback.f_rlimit) {
			goback.f_r = goback.f_rlimit;
			goback.B_state = 0;
			if (hp < 0) {
				initDie((byte) 0);
			} else {
				initAiRun(0);
			}
		} else {
			goback.f_speed += 1;
		}

		f_x = Math.max(0, Math.min(GameSetting.GameScreenWidth, f_x));
		f_y = Math.max(GameMainModule.i_toplimit, Math.min(
				GameMainModule.i_bottomlimit
						- GameUnit.instance.objectBitmap[0][0].getHeight(), f_y));

		setCoordinates(f_x, f_y);
	}

	/**
	 * Computes the next position without applying it, and also runs the summon, kind 15 attack and
	 * kind 16 attack and skill timers. A bound unit keeps its position but its timers still run.
	 */
	float[] runai() {
		float x, y;
		x = f_x;
		y = f_y;
		float[] result = { x, y };

		int waittime = 0;
		if (bound.B_state == 0) {
			if (b_jump) {
				switch (getKind()) {
				case 4:
					// the jumping dog only moves on its first run frame
					if (getFrame() != 0) {
						return result;
					}
					break;
				}
			}

			// Run_Dir and the cross patterns walk straight down. Evade and summon walk down while
			// attacking, and otherwise move vertically toward aimy without overshooting.
			switch (B_runkind) {
			case Run_Dir:
				y += f_speed;
				break;
			case Run_Cross:
			case Run_RanCross:
				waittime = 3;
				y += f_speed;
				break;
			case Run_Evade:
			case Run_Summon:
				waittime = 10;
				if (b_atk)
				{
					y += f_speed;
				} else {
					if (y < aimy) {
						y += f_speed;
						if (y > aimy) {
							y = aimy;
						}
					} else if (y > aimy) {
						y -= f_speed;
						if (y < aimy) {
							y = aimy;
						}
					}
				}

				break;
			}

			// When the target column is reached (and the target row too, for Run_Evade) and a
			// jumper is on the ground, the unit waits waittime ticks before initAiRun(-1) picks a
			// new target.
			if (((x == aimx) && ((B_runkind == Run_Evade && y == aimy) || B_runkind != Run_Evade))
					&& ((b_jump && fixy == 0) || !b_jump)) {
				if (i_runtime > waittime) {
					initAiRun(-1);
					i_runtime = 0;
				} else {
					i_runtime++;
				}
			}

			// Steps toward aimx by at most f_speed and snaps to it rather than overshooting.
			if (x < aimx) {
				x += f_speed;
				if (x > aimx) {
					x = aimx;
				}
			} else if (x > aimx) {
				x -= f_speed;
				if (x < aimx) {
					x = aimx;
				}
			}

			// bob up and down while standing still vertically
			if (y == f_y) {
				if (floatingstate != 0) {
					if (floatingtime > 2) {
						if (floatingstate == 1) {
							floatingy--;
							if (floatingy < -2) {
								floatingstate = 2;
							}
						} else if (floatingstate == 2) {
							floatingy++;
							if (floatingy > 2) {
								floatingstate = 1;
							}
						}
						floatingtime = 0;
					} else {
						floatingtime++;
					}
				}
			} else {
				if (floatingstate != 0) {
					floatingstate = 1;
					floatingtime = 0;
					floatingy = 0;
				}
			}
		}

		if (b_summon)
		{
			// Summoning needs fewer live summons than summonmax and fewer than 99 enemies. When
			// the timer is due, the unit only summons while bound or standing at its target, and
			// otherwise the timer waits. Kind 7 uses a 10-second limit after its first summon.
			if (summonnum < summonmax)
			{
				if (GameUnit.instance.enemynum < 99) {
					if ((i_summontime * GameConfig.getSleepTime()) / 1000 >= (i_summontimelimit - 1)) {
						if (B_realkind == 7) {
							i_summontimelimit = 10;
						}

						if (bound.B_state == 1 || x == aimx && y == aimy) {
							initsummon();
							i_summontime = 0;
						}
					} else {
						i_summontime++;
					}
				}
			}
		}

		if (B_realkind == 15) {
			if ((i_skilltime * GameConfig.getSleepTime()) / 1000 >= i_skilltimelimit) {
				i_skilltime = 0;
				initAtk((byte) 0, null);
			} else {
				// Kind 15 and 16 timers advance only when the unit is within 450*f_zoom above the
				// top of root[0].
				if (GameMainModule.i_bottomlimit
						- GameUnit.instance.root[0].i_height - getY() <= 450
						* GameConfig.f_zoom) {
					i_skilltime++;
				}
			}
		}
		if (B_realkind == 16) {
			if ((i_atktime * GameConfig.getSleepTime()) / 1000 >= i_atktimelimit) {
				i_atktime = 0;
				initAtk((byte) 0, null);
			} else {
				if (GameMainModule.i_bottomlimit
						- GameUnit.instance.root[0].i_height - getY() <= 450
						* GameConfig.f_zoom) {
					i_atktime++;
				}
			}

			if ((i_skilltime * GameConfig.getSleepTime()) / 1000 >= i_skilltimelimit) {
				i_skilltime = 0;
				inithyper();
			} else {
				if (GameMainModule.i_bottomlimit
						- GameUnit.instance.root[0].i_height - getY() <= 450
						* GameConfig.f_zoom) {
					i_skilltime++;
				}
			}
		}

		return new float[] { x, y };
	}

	/**
	 * Skipped while dead, attacking, in a tornado or scared. Mode 0 first snaps i_currentlist to
	 * the nearest column. For example, with columns {60, 180, 300} and f_x 200, the distances are
	 * 140, 20 and 100, so column 1 is chosen.
	 */
	public void initAiRun(int direction) {
		if (!(B_exist == 0 || hp < 0 || b_atk || TornadoState != 0 || scare.B_state == 1)) {
			int[] refreshcoor = getRefreshcoor();

			// snap to the nearest column first
			if(direction==0){
				int k=(int) Math.abs(refreshcoor[0]-f_x);
				int l=0;
				for (int i = 1; i < refreshcoor.length; i++) {
					if(Math.abs(refreshcoor[i]-f_x)<k)
					{
						k=(int) Math.abs(refreshcoor[i]-f_x);
						l=i;
					}
				}
				i_currentlist=l;
			}
			

			int i = 0;

			switch (B_runkind) {
			case Run_Dir:
				break;
			// Run_Cross alternates one column left and right, bouncing off the first and last
			// columns.
			case Run_Cross:
				if (dir == 0) {
					i_currentlist--;
					dir = 1;
					if (i_currentlist < 0) {
						dir = 0;
						i_currentlist = 1;
					}

				} else if (dir == 1) {
					i_currentlist++;
					dir = 0;
					if (i_currentlist > refreshcoor.length - 1) {
						dir = 1;
						i_currentlist = (refreshcoor.length - 2);
					}
				}
				break;
			// Bosses always, and other summoners with a 30 percent chance, pick a row near
			// mid-screen: 50*f_zoom above half the screen height, plus or minus 50*f_zoom.
			case Run_Summon:
				if (b_boss || GameLibrary.getIntRandom(0, 100) < 30) {
					aimy = GameSetting.GameScreenHeight / 2 - 50
							* GameConfig.f_zoom
							+ GameLibrary.getIntRandom(-50, 50)
							* GameConfig.f_zoom;
				}
				// falls through to pick a random neighbouring column
			case Run_RanCross:
			// Picks a random side. Bosses step by f_scalex columns instead of 1, for example 2 at
			// scale 2.
			case Run_Evade:
				i = GameLibrary.getIntRandom(0, 100);
				if (i <= 50) {
					dir = 0;
				} else {
					dir = 1;
				}
				if (dir == 0) {
					i_currentlist -= b_boss ? f_scalex : 1;
					dir = 1;
				} else if (dir == 1) {
					i_currentlist += (b_boss ? f_scalex : 1);
					dir = 0;
					if (i_currentlist > refreshcoor.length - (b_boss ? f_scalex : 1)) {
						dir = 1;
					}
				}
				// Evade units pick a new row: 30 percent of the time within 50*f_zoom of the
				// current y, otherwise 100 to 150*f_zoom lower.
				if (B_runkind == Run_Evade) {
					i = GameLibrary.getIntRandom(0, 100);
					if (i < 30) {
						aimy = f_y + GameLibrary.getIntRandom(-50, 50)
								* GameConfig.f_zoom;
					} else {
						aimy = f_y + GameLibrary.getIntRandom(100, 150)
								* GameConfig.f_zoom;
					}
				}

				break;
			}

			try {
				// An aim above the top limit is moved to within 50*f_zoom below it. The column is
				// clamped to [f_scalex, length - f_scalex] for bosses and [0, length - 1] for
				// others, so a scale 2 boss with 6 columns stays in 2 to 4.
				if (aimy < GameMainModule.i_toplimit) {
					aimy = GameMainModule.i_toplimit
							+ GameLibrary.getIntRandom(0, 50)
							* GameConfig.f_zoom;
				}
				i_currentlist = (int) Math.max((b_boss ? f_scalex : 0),
						Math.min(i_currentlist, refreshcoor.length
								- (b_boss ? f_scalex : 1)));

				aimx = refreshcoor[i_currentlist];

				// Together these two lines keep a boss aim within [i_width/2, screen width -
				// i_width/2]. Away from the edges, aimx stays on the column.
				if (b_boss) {
					aimx = Math.max(aimx - i_width / 2, 0);
					aimx = Math.min(aimx + i_width / 2,
							GameSetting.GameScreenWidth - i_width / 2);
				}
			} catch (Exception e) {

			}

		}
	}

	/**
	 * Kinds 3, 4, 13 and 14 keep B_hyper when returning to run, so their powered-up or blocking
	 * state survives. A unit that is scared and being pushed back stays in NoMove. An airborne
	 * jumper resumes on its mid-jump frame so gravity keeps acting.
	 */
	public void initRun() {
		if(!(B_realkind==3||B_realkind==13||B_realkind==4||B_realkind==14)){
			B_hyper=0;
		}
		if (scare.B_state == 1 && goback.B_state == 1) {
			setState(Unit.NoMove);
		} else {
			b_atk = false;
			setState(Unit.EnemyRun);
			if (b_jump && fixy != 0) {
				if (getKind() == 6) {
					B_frame = 2;
				} else {
					B_frame = 1;
				}
			} else {
				B_frame = 0;
			}
			continuetime = 0;
		}
	}

	/**
	 * The wait lasts EnemyData.WaitCd seconds for this kind, counted in waitlogic.
	 */
	public void initWait() {
		b_atk = false;
		setState(Unit.EnemyWait);
		B_frame = 0;
		i_waittime = 0;
		i_waittimelimit = EnemyData.WaitCd[B_realkind];
	}

	@Override
	public void initAtk(byte kind, Unit atkUnit) {
		if (scare.B_state != 1) {
			GameMedia.playSound(R.raw.atk, 0);
			b_atk = true;
			this.atkUnit = atkUnit;
			setState(Unit.EnemyAtk);
			B_frame = 0;
			atkkind = (byte) GameLibrary.getIntRandom(0, EnemyData.Attack[getKind()].length - 1);
			b_firstatk = false;
			if (B_realkind == 16) {
				i_atktimelimit = 20;
			}
		}
	}

	@Override
	public void initDie(byte mode) {
		if (getState() != Unit.EnemyDie) {
			hurt.init();
			setState(Unit.EnemyDie);
			B_frame = 0;
			i_time = 0;
			if (mode == 0) {
				B_exist = 2;
			} else if (mode == -1) {
				B_exist = 0;
			} else {
				playdiesound();
			}
			if (frozen.B_state == 1) {
				frozen.B_state = 2;
			}
		}
	}

	private void playdiesound() {
		int sound = R.raw.dienormal;
		switch (getKind()) {
		case 1:
			sound = R.raw.diemetal;
			break;
		case 6:
			sound = R.raw.stonedie;
			break;
		}
		GameMedia.playSound(sound, 0);
	}

	/**
	 * Only living units outside a tornado are pushed. The push angle points from the player to the
	 * unit, using a point half its height higher for kind 9, up to a radius of 30.
	 */
	public void initGoBack(PlayerUnit unit) {
		if (hp > 0 && TornadoState == 0) {
			goback.B_state = 1;
			goback.f_speed = 3;
			goback.f_r = 0;
			float y = B_realkind == 9 ? f_y - i_height / 2 : f_y;
			goback.f_angle = GameLibrary.getAngle(unit.getX(), unit.getY(), f_x, y);
			goback.f_rlimit = 30;
			initx = getX();
			inity = getY();
			B_frame = 0;
		}
	}

	/**
	 * Holds the unit in NoMove. scarelogic uses the item's timer for repeated hits and ends the
	 * scare when the item disappears.
	 */
	public void initScare(ItemUse itemUse) {
		scare.B_state = 1;
		scare.i_time = 0;
		this.itemUse = itemUse;
		setState(Unit.NoMove);
	}

	/**
	 * Halves the current speed. initSpeedRecover restores initspeed rather than doubling back.
	 */
	public void initSpeedDown() {
		f_speed = (float) (f_speed * 0.5);
		B_speedstate = 2;
	}

	/**
	 * Kind 2 with B_hyper 2 outside a tornado recovers to 1.5 times its base speed. Every other
	 * case recovers to initspeed.
	 */
	public void initSpeedRecover() {
		if (getKind() == 2 && B_hyper == 2 && TornadoState == 0) {
			f_speed = initspeed * 1.5f;
		} else {
			f_speed = initspeed;
		}
		B_speedstate = 0;
	}

	/**
	 * Doubles the speed for about 1 second, timed by speeduplogic.
	 */
	public void initSpeedUp() {
		f_speed *= 2;
		B_speedstate = 1;
		speedup.i_time = 0;
		speedup.B_state = 1;
		speedup.B_frame = 0;
		speedup.B_frametime = 0;
	}

	/**
	 * Poison lasts 7 pulses. Freezing is refused while flying or in a tornado, clears any hurt
	 * shake and starts the ice at frame 2, which frozenlogic counts down.
	 */
	public void initSpecial(Unit unit, byte kind) {
		switch (kind) {
		case Unit.SpecialState_Poison:
			B_specialstate = kind;
			poison.init();
			B_specialeffectstate = 0;
			i_specialdamage = PlayerData.damage[4][1];
			poison.i_timelimit = 7;
			break;
		case Unit.SpecialState_Frozen:
			if (getState() != Unit.EnemyFly && TornadoState == 0) {
				frozen.init();
				frozen.B_state = 1;
				hurt.B_state = 0;
				hurt.init();
				frozen.B_frame = 2;
			}
			break;
		}
	}

	/**
	 * Starts the skill animation for this kind. Kind 2 speeds up for hypertimelimit seconds and
	 * kind 7 uses 10 seconds. Kind 9 sets up a 5-bounce charge straight down at 90 degrees from
	 * its current spot, which waits for the animation because b_firstatk is false.
	 */
	public void inithyper() {
		B_hyper = 1;
		setState(Unit.EnemySkill);
		B_frame = 1;
		B_SkillIndex = getSkillkind();
		i_time = 0;
		B_skilleffect = 1;
		i_hypertime = 0;
		switch (B_realkind) {
		case 2:
			initSpeedUp();
			hypertimelimit = 2;
			break;
		case 7:
			hypertimelimit = 10;
			break;
		case 9:
			b_rebound = true;
			i_shootangle = 90;
			b_firstatk = false;
			B_flytimes = 5;
			initx = f_x;
			inity = f_y;
			f_z = 0;
			break;
		case 16:
			hypertimelimit = 0;
			break;
		}
	}

	/**
	 * Puts the unit back on its aimed row and clears the tornado state at base speed. initAiRun
	 * runs while TornadoState is still nonzero, so it does not change the target here.
	 */
	public void Tornadorecover() {
		f_y = aimy;
		initAiRun(0);
		b_atk = false;
		f_speed = initspeed;
		TornadoState = 0;
	}

	/**
	 * Cancels kind 16's gas before release if the unit is frozen, stunned or scared, and restarts
	 * its bobbing.
	 */
	public void breakAttack() {
		if (drawColletGas.B_exist != 0 && drawColletGas.getCollectstate() < DrawColletGas.B_collectrelease
				&& (frozen.B_state == 1 || stun.B_state == 1 || scare.B_state == 1)) {
			drawColletGas.B_exist = 0;
			floatingstate = 1;
			floatingy = 0;
		}
	}

	/**
	 * Bosses score 7000 regardless of kind. Kinds not listed score 0.
	 */
	public int getSurvivalScore() {
		if (b_boss) {
			return 7000;
		}
		switch (getKind()) {
		case 0:
			return 70;
		case 1:
			return 140;
		case 2:
			return 350;
		case 3:
			return 700;
		case 5:
			return 150;
		case 6:
			return 1400;
		default:
			return 0;
		}
	}

	/**
	 * Returns true only on the first call while B_frame equals one of the attack frames listed for
	 * this attack. The latch resets when a full scan finds no match.
	 */
	public boolean getisAtk() {
		for (int i = 0; i < EnemyData.isAttack[getKind()][atkkind].length; i++) {
			if (B_frame == EnemyData.isAttack[getKind()][atkkind][i]) {
				// report each attack frame only once
				if (B_atkframe == 0) {
					B_atkframe = 1;
					return true;
				}
				return false;
			}
			if (i == EnemyData.isAttack[getKind()][atkkind].length - 1) {
				B_atkframe = 0;
				return false;
			}
		}
		return false;
	}

	public void setFrame(byte frame) {
		B_frame = frame;
	}

	private float f_flyspeed;

	/**
	 * Launches a knock-back flight at 15*f_zoom. The direction is the hit angle offset by a random
	 * 20 to 45 degrees to either side, wrapped into 0 to 360. For example, 10 with an offset of 40
	 * gives -30, which becomes 330.
	 */
	public void initfly(float angle, float speed, byte times) {
		setState(Unit.EnemyFly);
		initx = f_x;
		inity = f_y;
		B_flystate = 1;
		B_flytimes = times;
		setSpeed(15 * GameConfig.f_zoom);
		B_frame = 0;

		i_angle = angle;

		int[] a = { GameLibrary.getIntRandom(-45, -20),
				GameLibrary.getIntRandom(20, 45) };
		i_shootangle = angle
				- a[GameLibrary.getIntRandom(0, a.length - 1)];
		i_shootangle = i_shootangle > 360 ? i_shootangle
				- 360 : i_shootangle;
		i_shootangle = i_shootangle < 0 ? i_shootangle
				+ 360 : i_shootangle;

		GameMedia.playSound(R.raw.fly, 0);
	}

	byte B_flytype = 0;

	byte B_flydir = 0;
	byte B_gambleflystate = 0;

	/**
	 * Plays a hit shake of ±2 px on fixx. After three full swings the effect ends and the unit
	 * dies if it has no hp left. Otherwise it resumes NoMove, a queued skill or running. That
	 * resume is skipped while poison is bobbing, while dying or in a tornado, and while summoning
	 * or stunned.
	 */
	private void SpecialStatelogic(SpecialState obj) {

		if (obj.B_state != 0 && !(frozen.B_state == 1) && !(TornadoState == 2)) {
			if (obj.B_state == 1) {
				obj.i_x++;
				if (obj.i_x > 2) {
					obj.i_x = 0;
					obj.B_state = 2;
				}
			} else if (obj.B_state == 2) {
				obj.i_x--;
				if (obj.i_x < -2) {
					obj.i_x = 0;
					obj.B_state = 1;
					obj.i_time++;
					if (obj.i_time > 2)
					{
						obj.B_state = 0;
						i_red = 0;

						if (poison.B_state == 0 && !(getState() == Unit.EnemyDie)
								&& !(TornadoState == 2)) {
							if (hp <= 0) {
								initDie((byte) 0);
							} else {
								if (!(getState() == Unit.EnemySummon||getState()==Unit.EnemyStun)) {
									if (NoMove == 1) {
										setState(Unit.NoMove);
									} else {
										if (hyper.B_state == 1) {
											inithyper();
											hyper.B_state = 0;
										} else {
											initRun();
										}
									}
								}
							}
						}
						obj.i_time = 0;
					}
				}
			}
			fixx = obj.i_x;
		}

		// Red flash decay for hits runs here at 80 per tick, on top of any decay done by the burn
		// and bind handlers.
		if (i_red != 0) {
			if (i_red <= 0) {
				i_red = 0;
			} else {
				i_red -= 80;
			}
			colorChange.setRed(i_red);
		}


	}

	/**
	 * Returns to running after i_waittimelimit seconds. The wait animation advances on ticks where
	 * i_waittime % 3 equals 1.
	 */
	private void waitlogic() {
		if ((i_waittime * GameConfig.getSleepTime()) / 1000 >= i_waittimelimit) {
			initRun();
			if (B_realkind == 16) {
				floatingy = 0;
				floatingstate = 1;
			}
			i_waittime = 0;
		} else {
			i_waittime++;
		}

		if (i_waittime % 3 == 1) {
			B_frame++;
			if (B_frame > EnemyData.Wait[getKind()].length - 1) {
				B_frame = 0;
			}
		}
	}

	/**
	 * Looks up the animation index for the current state and B_frame. The push-back uses the die
	 * frames. Any out-of-range lookup is caught and gives 0.
	 */
	public int getFrame() {
		int m = 0;

		try {
			if (goback.B_state == 1) {
				m = EnemyData.Die[getKind()][B_frame];
			} else {
				switch (getState()) {
				case Unit.EnemyAppear:
				case Unit.EnemyRun:
					if ((getState() == Unit.EnemyAppear && getKind() != 6)
							|| getState() != Unit.EnemyAppear) {
						m = EnemyData.Run[getKind()][B_frame];
					} else if (getKind() == 6) {
						m = EnemyData.Appear[B_appearkind][B_frame];
					}
					break;
				case Unit.EnemyAtk:
					m = EnemyData.Attack[getKind()][atkkind][B_frame];
					break;
				case Unit.EnemyDie:
				case Unit.EnemyHurt:
				case Unit.EnemyFly:
				case Unit.EnemyStun:
					m = EnemyData.Die[getKind()][B_frame];
					break;
				case Unit.EnemySummon:
					m = EnemyData.Summon[B_SummonIndex][B_frame];
					break;
				case Unit.EnemySkill:
					m = EnemyData.Skill[B_SkillIndex][B_frame];
					break;
				case Unit.NoMove:
				case Unit.EnemyWait:
					m = EnemyData.Wait[getKind()][B_frame];
					break;
				case Unit.EnemyGambleMove:
					m = wingarray[B_frame];
					break;
				}
			}
		} catch (Exception e) {

		}
		return m;
	}

	public boolean b_atk;
	private boolean b_hurt;

	/**
	 * Damage is passed as a negative number. For kind 5, types 1 and 2 divide it with Java integer
	 * division, so -7 becomes -3 or -2. The damage is then multiplied by 5, so a hit of 10 costs
	 * 50 hp. Any hit ends kind 9's bouncing charge. hp is clamped to 0 to 9999.
	 */
	public void sethp(int num) {
		if (num < 0) {
			if (B_realkind == 5 && B_SDGTYPE == 1) {
				num/=2;
			}
			if (B_realkind == 5 && B_SDGTYPE == 2) {
				num/=3;
			}

			b_hurt = true;
			num *= 5;
			i_hurthp += -num;
			if (B_realkind == 9 && b_rebound && B_flytimes > 0) {
				b_rebound = false;
				f_speed = initspeed;
				initAiRun(0);
				initRun();
			}
		}
		hp += num;
		hp = Math.min(9999, Math.max(0, hp));

		if (hp != 0) {
			GameMedia.playSound(R.raw.hurt, 0);
		}
	}

	/**
	 * Applies one hit from an item or player. Nothing happens while kind 12 has B_hyper 2. Item
	 * hits set hurt or Sunkens timers and damage, and a tornado hit drags the unit. For units not
	 * in a tornado, the player's kind then picks stun, poison, bind, burn or push-back. Finally
	 * damage, skill triggers and death or knock-back flight are resolved.
	 */
	public void initHurt(Unit unit) {

		if(!(B_realkind==12&&B_hyper==2)){
			if (unit != null && unit.getType() == Unit.Item) {
				switch (unit.getKind()) {
				case 0:
					if (TornadoState == 0) {
						hurt.i_hurttime = 500 / GameConfig.getSleepTime();
					}
					sethp(-ItemData.damage[unit.getKind()]);
					break;
				case 6:
					if (TornadoState == 0) {
						Sunkens.i_hurttime = 1000 / GameConfig.getSleepTime();
					}
					sethp(-30);
					Sunkens.B_state = 1;
					break;
				case 7:
					if (b_boss) {
						return;
					}
					// Bosses ignore tornadoes. Others are pulled toward the tornado by at most
					// 15*f_zoom and at least 8*f_zoom, taking the 15*f_zoom cap first, with half
					// the vertical pull. For example, at zoom 1 a computed r1 of 12 gives 21.6 and
					// is capped to 15, while 5 gives 9.
					TornadomoveState = 0;
					// the closer to the tornado, the stronger the pull
					float r1 = 15
							- GameLibrary
									.getPercent(
											GameLibrary.sqrtValue(f_x, f_y,
													unit.f_x, unit.f_y),
											10,
											GameSetting.GameScreenWidth);
					r1 = Math
							.min(15 * GameConfig.f_zoom,
									Math.max(
											8,
											r1
													* 1.8f)
											* GameConfig.f_zoom);

					Tornadofixy = 0;
					f_angle = GameLibrary.getAngle(f_x, f_y, unit.getX(),
							unit.getY());
					f_x += GameLibrary.cos(f_angle, r1);
					f_y += GameLibrary.sin(f_angle, r1 / 2);
					Tornadoinity = f_y;

					setCoordinates(f_x, f_y);

					// The first tornado hit only marks the unit as pulled and keeps it running.
					// Later hits while orbiting record which tornado it is circling.
					if (TornadoState != 2) {
						TornadoState = 1;
						if (!(getState()==Unit.EnemyRun||getState()==Unit.EnemyStun))
						{
							initRun();
						}
						return;
					} else {
						TornadoUnit = (ItemUse) unit;
					}
					break;
				case 12:
					if (TornadoState == 0) {
						hurt.i_hurttime = 1000 / GameConfig.getSleepTime();
					}
					sethp(-20);
					break;
				case 15:
					sethp(-20);
					break;
				}
			}

			if (TornadoState == 0) {
				this.unit = unit;

				// Non-boss units switch to the hurt state unless the attacker is player kind 9, or
				// the unit is frozen, stunned or summoning. Kind 4 also stays unless B_hyper is
				// nonzero.
				if (!(this.unit != null
						&& this.unit.getType() == Unit.Player
						&& this.unit.getKind() == 9)) {
					if (!(frozen.B_state == 1)) {
						if (!(getState() == Unit.EnemyStun)) {
							if (!b_boss) {
								if (!(getState() == Unit.EnemySummon)
										&&(!(getKind()==4&&B_hyper==0))) {
									setState(Unit.EnemyHurt);
									B_frame = 0;
								}
							}
						}
					}
				}

				if (this.unit != null && this.unit.getType() == Unit.Player) {
					switch (this.unit.getKind()) {
					case 1:
						hurt.init();
						hurt.B_state = 1;
						break;
					case 2:
						if (!(getState() == Unit.EnemyStun)) {
							GameUnit.instance.effectManager.addStarEffect(this,
									4,
									0,
									f_x,
									f_y - f_scaley * i_height,
											(int) (i_width * f_scalex));
						}
						GameMedia.playSound(R.raw.stun, 0);
						setState(Unit.EnemyStun);
						stun.init();
						stun.B_state = 1;
						// Both branches give the same 10-second stun.
						if (this.unit.B_hyper == 2) {
							stun.i_timelimit = 10;
						} else {
							stun.i_timelimit = 10;
						}

						B_frame = 0;
						break;
					case 4:
						initSpecial(this.unit, (byte) 0);

						break;
					case 7:
						// Binding happens only for a player with B_hyper 2 and does not restart an
						// existing bind in state 2.
						if (TornadoState == 0) {
							if (this.unit.B_hyper == 2) {
								if (bound.B_state != 2) {
									bound.init();
									bound.B_state = 1;
									GameMedia.playSound(R.raw.winding, 0);
								}
								bound.i_timelimit = 2;
							}
						}
						break;
					}
				}

				if (this.unit != null && this.unit.getType() == Unit.Player) {
					if (this.unit.getKind() != 9 || burned.B_state == 0) {
						switch (B_realkind) {
						case 4:
						case 13:
						case 14:
							// these enemies block the first hit and power up instead
							if (B_hyper == 0) {
								B_hyper=2;
								hurt.B_state = 0;
								GameUnit.instance.effectManager.addEffect(
										this, EffectManager.B_EFFECTTYPEBlock, getX(), getY()+fixy);
							} else {
								i_red = 255;
								sethp(-Math.max(0, unit.i_damage));
							}
							break;
						default:
							if (B_realkind == 9
									&& getState() == Unit.EnemySkill
									&& b_firstatk) {
								hurt.B_state = 0;
							}
							i_red = 255;
							sethp(-Math.max(0, unit.i_damage));
							break;
						}

						if (scare.B_state == 1) {
							hurt.B_state = 0;
						}

						// A player of kind 12 pushes the unit back, except kind 9 while its skill
						// charge is running.
						if (this.unit.getKind() == 12
								&& (B_realkind != 9 || (getState() != Unit.EnemySkill || !b_firstatk))) {
							initGoBack((PlayerUnit) this.unit);
						}
					}
				}

				if (this.unit != null && this.unit.getType() == Unit.Player) {
					switch (this.unit.getKind()) {
					case 9:
						if (burned.B_state == 0)
						{
							burned.init();
							burned.B_state = 1;
							i_red = 255;
						}
						break;
					}
				}

				if (!b_boss) {
					hurt.init();
					hurt.B_state = 1;
				}

				// Kind 2's first hit switches it to Run_Cross and queues its skill. Kind 9 queues
				// its skill once i_hurthp reaches the B_skillhappen share of hpmax. A queued skill
				// is started by SpecialStatelogic when the hit shake ends.
				if (hp > 0 && TornadoState == 0) {
					boolean hyper1 = false;
					if (B_realkind == 2) {
						if (B_runkind == Run_Dir) {
							B_runkind = Run_Cross;
							if (B_hyper == 0) {
								hyper1 = true;
							}
						}
					} else if (B_realkind == 9 && B_hyper == 0
							&& i_hurthp >= (GameLibrary.getPercent(hpmax, B_skillhappen, 100))) {
						hyper1 = true;
						i_hurthp = 0;
					}

					if (hyper1 && NoMove == 0 && frozen.B_state == 0
							&& stun.B_state == 0 && hyper.B_state == 0) {
						hyper.B_state = 1;
					}

				}
				// A killing blow throws the unit into a flight instead of a plain death when all
				// of these hold: outside gamble mode, not frozen, not a boss, the attacker is
				// moving, and the attacker is an item or a player other than kind 9 that is in
				// hyper 2 (or hyper 1 with about half chance). The flight bounces 2 to 5 times, or
				// 0 for hyper 1. Otherwise a unit with no special state dies in place.
				if (hp <= 0) {
					if (!(getState() == Unit.EnemyDie||getState()==Unit.EnemyFly)) {
						hp = 0;
						// knocked away by items or strong player hits, otherwise dies in place
						if (GameStageWait.B_mode != GameStageWait.Gamble
								&&!(frozen.B_state == 1)
								&& !(b_boss)
								&& this.unit != null && this.unit.getSpeed() != 0
								&& (this.unit.getType() == Unit.Item
										|| this.unit.getType() == Unit.Player
										&& this.unit.getKind() != 9
										&& (this.unit.B_hyper == 2
												|| this.unit.B_hyper == 1 && GameLibrary.getIntRandom(0, 100) < 50))) {
							byte times = (byte) GameLibrary
									.getIntRandom(2, 5);
							if (this.unit.B_hyper == 1) {
								times = 0;
							}
							DieDatalogic();
							initfly(this.unit.i_shootangle,
									this.unit.getSpeed(), times);
						} else if (B_specialstate == Unit.SpecialState_No) {
							initDie((byte) 0);
							GameMedia.playSound(R.raw.die, 0);
						}
					}
				}
			}
		}
	}
}
