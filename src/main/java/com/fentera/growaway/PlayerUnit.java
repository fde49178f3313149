/*
 * Runs one player-side unit as a per-tick state machine: `logic()` first updates the hyper glow in
 * `hyperlogic()`, then hands off to one routine per state. Those routines cover idling in the
 * queue, arcing to the launch pad or to a queue spot, idling ready, following the pad while it is
 * pulled, flying after launch, and fading out. The unit shares state with `GameUnit.instance`
 * (unit list, `QueueList`, effect manager, counters) and with `shootBase` and its pad. The pad's
 * state moves a ready unit into `AttackReady`, and a shock with enough power launches it through
 * `initAtk`. The second constructor builds units that are already in flight, such as the pellets
 * and flames spawned here.
 */
package com.fentera.growaway;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameMedia;

public class PlayerUnit extends Unit{
	
	/**
	 * Index of the animation variant within `PlayerData.WaitInSort[kind]`, picked at random by
	 * `getActionKind` and picked again each time the loop ends; `Readykind` does the same for
	 * `ReadyForAttack`.
	 */
	private byte Waitkind = 0;
	private byte Readykind = 0;

	/**
	 * Slot this unit holds in `GameUnit`'s `QueueList`; `reloadlogic` compares it with empty slots
	 * when it refills the queue.
	 */
	private byte queueindex = 0;

	private float f_aimx;
	private float f_aimy;
	
	/**
	 * The jump fields serve two motions: in `reloadlogic`, `f_jumpr` is the remaining distance to
	 * the aim point and `f_jumpangle` the approach angle; for real kind 10 in flight, `f_jumpy` is
	 * a vertical bounce offset and `f_jumpr` its velocity.
	 */
	private boolean b_jump;
	private float f_jumplimitr;
	private float f_jumpr;
	public float f_jumpy;
	private float f_jumpspeed;
	private float f_jumpangle;
	private float f_jumpangleinit;
	public byte B_jumpstate = 0;
	
	/**
	 * Pushed into `colorChange` on every tick of `logic`; `B_lightState` is the direction of the
	 * pulse while aiming (0 rising, 1 falling).
	 */
	int i_brightness = 0;
	byte B_lightState = 0;
	
	/**
	 * Tick counter for the sleep effect in `ReadyForAttackLogic`: it counts 0 to 12 and fires on
	 * the 14th tick.
	 */
	private byte sleeptime;
	
	/**
	 * During `SpecialCharge`, `reloadspeed` is used as an elapsed-tick counter; `initCoolDown`
	 * sets it to zero.
	 */
	float reloadspeed = 0;
	float reloadtime = 0;
	private byte B_readystate = 0;
	
	public int i_cooldownstate;
	private int i_reloadstate;
	
	public int i_specialstate;
	
	/**
	 * Alpha of the speed overlay: 255 when the cooldown starts, then it drops by 40 per tick once
	 * the cooldown has finished, clamped at 0.
	 */
	public int i_speedalpha = 178;
	public byte B_speedframe = 0;
	public byte B_speedtime = 0;
	public byte B_hyperstate = 0;
	public byte B_noallowstate = 0;
	public float f_cooldownscalex = 1;
	public float f_cooldownscaley = 1;
	public float i_fireangle;
	/**
	 * Tick counters for the kind 8 flame thrower; each is multiplied by
	 * `GameConfig.getSleepTime()` so it can be compared with a time in milliseconds.
	 */
	private int i_chilifiretime;
	private int i_chilitime;
	private float initspeed;
	
	/**
	 * Flight distance after which real kind 9 flames start fading; set to twice the rope length,
	 * scaled by zoom.
	 */
	private float chililimitr = 0;
	
	/**
	 * Builds a unit waiting in the queue: random wait and ready variants plus a random start
	 * frame, so that queued units do not animate in step.
	 */
	public PlayerUnit(ShootBase shoot, int kind, float x, float y,int i_width,int i_height, float speed,byte queueindex) {
		super(shoot, kind, x, y, i_width,i_height, speed);
		setType(Unit.Player);
		Waitkind = getActionKind(Unit.WaitInSort);
		Readykind = getActionKind(Unit.ReadyForAttack);
		B_frame = (byte) GameLibrary.getIntRandom(0,2);
		setState(Unit.WaitInSort);
		B_dir=Unit.B_right;
		this.queueindex = queueindex;
		
		colorChange = new ColorChange();
	}
	
	/**
	 * Builds a unit already launched at `shootangle`. `B_hyperstate` is set before `initdamage`,
	 * because the damage column depends on it, and `limit` becomes `B_flytimes`. Each such unit
	 * adds one to `i_hitratenum`, and `i_angle = angle + 90` turns the sprite along its path.
	 */
	public PlayerUnit(ShootBase shoot, int kind, float x, float y,int i_width,int i_height, float speed,float shootangle,int limit,byte hyperstate) {
		super(shoot, kind, x, y, i_width,i_height, speed);
		setType(Unit.Player);
		B_frame = 0;
		B_hyperstate = hyperstate;
		setState(Unit.Attack);
		initdamage();
		B_flytimes = (byte) limit;
		shootinit(shootangle,speed);
		B_dir=Unit.B_right;
		chililimitr = shoot.ropelength * 2 * GameConfig.f_zoom;
		colorChange = new ColorChange();
		GameUnit.instance.i_hitratenum++;
		i_angle = i_shootangle + 90;
		switch (B_realkind) {
		// Flames start at 0.2 scale and grow in `attacklogic`, and they do not bounce off walls.
		case 9:
			b_rebound = false;
			f_scalex = 0.2f;
			f_scaley = 0.2f;
			break;
		// Kind 10 bounces: the offset and velocity both start at -15 and gravity adds 1 per tick,
		// so it rises and then falls back to 0.
		case 10:
			f_scalex = 0.5f;
			f_scaley = 0.5f;
			b_jump = true;
			f_jumplimitr = 15f;
			f_jumpr = -f_jumplimitr;
			f_jumpy = f_jumpr;
			f_jumpspeed = 1;
			break;
			
		case 11:
			b_rebound = false;
			break;
			
		}
	}

	/**
	 * Returns a random variant index inside the row count of the requested table for this kind;
	 * any other action kind gives 0.
	 */
	public byte getActionKind(int kind) {
		byte result = 0;
		switch (kind) {
		case Unit.WaitInSort:
			result = (byte) GameLibrary.getIntRandom(0, PlayerData.WaitInSort[getKind()].length-1);
			break;

		case Unit.ReadyForAttack:
			result = (byte) GameLibrary.getIntRandom(0, PlayerData.ReadyForAttack[getKind()].length-1);
			break;
		default:
			break;
		}

		return result;
	}
	
	/**
	 * Returns the point half the scaled height above the unit's position, rotated by `i_angle`
	 * around that position. For kinds 6 and 8 the point is moved a further half width (minus for
	 * 6, plus for 8) and half height, rotated about itself, so that effects sit on the turned
	 * sprite.
	 */
	public float[] geteffectCoordinates() {
		float posx = f_x;
		float posy = f_y - i_height * f_scaley / 2;
		float[] pos = GameLibrary.getRotateCoordinates(i_angle, posx,posy , f_x, f_y);
		if (getKind() == 6 || getKind() == 8) {
			if (getKind() == 8) {
				pos = GameLibrary.getRotateCoordinates(i_angle, pos[0] + i_width/2, pos[1] + i_height/2, pos[0], pos[1]);
			}else {
				pos = GameLibrary.getRotateCoordinates(i_angle, pos[0] - i_width/2, pos[1] + i_height / 2, pos[0], pos[1]);
			}
		}
		return pos;
	}
	
	/**
	 * Starts a jump back to a queue position; `initAction` measures distance and angle from where
	 * the unit stands now.
	 */
	public void initResetQueue(float aimx,float aimy) {
		setState(Unit.ResetQueue);
		this.f_aimx = aimx;
		this.f_aimy = aimy;
		initAction(f_x, f_y);
	}
	
	/**
	 * Starts a jump to the charge spot. `initx`/`inity` take the destination, so the sort key in
	 * `reloadlogic` already uses the target row, and the jump is measured from 5 zoomed pixels
	 * above the feet.
	 */
	public void initCharge(float aimx,float aimy) {
		i_waittime = 0;
		setState(Unit.Charge);
		this.f_aimx = aimx;
		this.f_aimy = aimy;
		initx = this.f_aimx;
		inity = this.f_aimy;
		if (f_x > this.f_aimx) {
			B_dir = Unit.B_left;
		}else {
			B_dir = Unit.B_right;
		}
		initAction(f_x, f_y - 5 * GameConfig.f_zoom);
		shootBase.B_ReloadState = 0;
	}
	
	/**
	 * Starts a short horizontal shake that rejects the charge; `NoAllowChargelogic` runs it and
	 * then returns the unit to `WaitInSort`.
	 */
	public void initNoCharge() {
		B_frame = 0;
		B_noallowstate = 1;
		fixx = 0;
		fixy = 0;
		i_time = 0;
		setState(Unit.NoAllowCharge);
	}
	
	/**
	 * Turns this unit into a special kind with a fresh frame, unit scale and size. Kind 6 faces
	 * 90°, kind 8 faces 270°, and other kinds face 0°. Hyper is cleared, then kinds 1 and 2
	 * re-enter it at once through `inithyper`.
	 */
	public void initSpecialCharge(int kind, int width, int height) {
		B_frame = 0;
		setkind((byte) kind);
		B_realkind = (byte) kind;
		f_scalex = 1;
		f_scaley = 1;
		B_flytimes = 0;
		GameMedia.playSound(R.raw.hyperboom, 0);
		GameUnit.instance.effectManager.addEffect(this, EffectManager.B_EFFECTTYPECHARGE, f_x, f_y - i_height / 2);
		Readykind = getActionKind(Unit.ReadyForAttack);
		i_specialstate = 1;
		if (kind == 6) {
			i_angle = 90;
		}else if (kind == 8) {
			i_angle = 270;
		}else {
			i_angle = 0;
		}
		i_width = width;
		i_height = height;
		B_hyper = 0;
		B_hyperstate = 0;
		if (getKind() == 1 || getKind() == 2) {
			inithyper();
		}
	}
	
	/**
	 * Phase 1 moves `fixx` through 1, 2, 3, 4, then resets it and switches to phase 2. Phase 2
	 * moves it through -1 to -4, then resets it and goes back to waiting, eight ticks in all.
	 */
	private void NoAllowChargelogic() {
		
		if (B_noallowstate == 1) {
			fixx += 1;
			if (fixx > 3) {
				fixx = 0;
				B_noallowstate = 2;
			}
		}else if (B_noallowstate == 2) {
			fixx -= 1;
			if (fixx < -3) {
				fixx = 0;
				B_noallowstate = 0;
				setState(Unit.WaitInSort);
			}
		}
	}
	
	/**
	 * Stores the aim point relative to the start point in polar form. `f_jumplimitr` keeps the
	 * starting distance, so `reloadlogic` can spread the angle change over `distance / speed`
	 * steps.
	 */
	private void initAction(float x, float y) {
		f_jumpr = GameLibrary.sqrtValue(f_aimx, f_aimy, x, y);
		f_jumpangle = GameLibrary.getAngle(f_aimx, f_aimy, x, y);
		f_jumpangleinit = f_jumpangle;
		setSpeed(15 * GameConfig.f_zoom);
		B_frame = 0;
		f_jumplimitr = f_jumpr;
		i_time = 0;
		B_hyper = 0;
		B_hyperstate = 0;
	}
	
	/**
	 * Base damage comes from column 0 of the table and hyper damage from column 1. Hyper damage is
	 * doubled when `throwDice` gives a result below 20 at shoot base level 1, and always from
	 * level 2 up.
	 */
	private void initdamage() {
		i_damage = PlayerData.damage[B_realkind][0];
		if (B_hyperstate == 1) {
			i_damage = PlayerData.damage[B_realkind][1];
			boolean isdo = false;
			if (GameData.B_shootbaseLv == 1) {
				if (Library2.throwDice(0, 99) < 20) {
					isdo = true;
				}
			}else if (GameData.B_shootbaseLv >= 2) {
				isdo = true;
			}
			if (isdo) {
				i_damage *= 2;
			}
			
		}
	}
	
	@Override
	public void initAtk(byte kind,Unit enemy) {
	
	}
	
	@Override
	public void initHurt(Unit enemy) {
	
	}
	
	/**
	 * Sets `B_exist` to 0 so that `disappearlogic` ends the unit on the next tick with no fade; a
	 * negative `effectkind` spawns no effect.
	 */
	@Override
	public void initDie(byte effectkind) {
		setState(Unit.Disappear);
		B_frame = 0;
		if (effectkind >= 0) {
			GameUnit.instance.effectManager.addEffect(this, effectkind, f_x, f_y - i_height / 2);
		}
		i_time = 0;
		B_exist = 0;
	}
	
	/**
	 * `kind` 1 sets `B_exist` to 2, which fades the unit out at 30 alpha per tick; any other value
	 * ends it at once.
	 */
	public void initDisappear(int kind) {
		setState(Unit.Disappear);
		B_frame = 0;
		if (kind == 1) {
			B_exist = 2;
		}else {
			B_exist = 0;
		}
	}
	
	/**
	 * Maps the state and `B_frame` to a sprite frame through the `PlayerData` tables.
	 * `NoAllowCharge` reuses the wait table, and any exception such as an index out of range
	 * yields frame 0, as do unlisted states.
	 */
	public int getFrame() {
		int frame = 0;
		try {
			switch (getState()) {
			case Unit.WaitInSort:
				frame = PlayerData.WaitInSort[getKind()][Waitkind][B_frame];
				break;

			case Unit.Reload:
			case Unit.Charge:
			case Unit.Charged:
			case Unit.ResetQueue:
				frame =  PlayerData.Reload[getKind()][B_frame];
				break;
			case Unit.NoAllowCharge:
				frame = PlayerData.WaitInSort[getKind()][Waitkind][B_frame];
				break;
			case Unit.ReadyForAttack:
				frame =  PlayerData.ReadyForAttack[getKind()][Readykind][B_frame];
				break;
			case Unit.AttackReady:
				frame =  PlayerData.AttackReady[getKind()][B_frame];
				break;
			case Unit.Attack:
				frame =  PlayerData.Attack[getKind()][B_frame];
				break;
			case Unit.Disappear:
				frame = PlayerData.Disappear[getKind()][B_frame];
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
		

		return frame;
	}
	
	@Override
	public void logic() {

		// Hyper handling is skipped for disappearing units and for kind 9 flames.
		if (getState() != Unit.Disappear && getKind() != 9) {
			hyperlogic();
		}

		colorChange.setBrightness(i_brightness);
		
		// The promotion to `AttackReady` happens before the dispatch below, so the same tick
		// already follows the pad.
		if ((shootBase.pad.getState() == ShootBase.STATE_PULL || shootBase.pad.getState() == ShootBase.STATE_SHOCK) && getState() == Unit.ReadyForAttack) {
			setState(Unit.AttackReady);
			B_frame = 0;
			i_time = 0;
		}
		
		switch (getState()) {
		case Unit.WaitInSort:
			waitlogic();
			break;
		case Unit.Reload:
		case Unit.Charge:
		case Unit.Charged:
		case Unit.ResetQueue:
			reloadlogic();
			break;
		case Unit.ReadyForAttack:
			ReadyForAttackLogic();
			break;
		case Unit.AttackReady:
			attackreadylogic();
			break;
		case Unit.Attack:
			attacklogic();
			break;
		case Unit.Disappear:
			disappearlogic();
			break;
		case Unit.SpecialCharge:
			SpecialCharge();
			break;
		case Unit.NoAllowCharge:
			NoAllowChargelogic();
			break;
		default:
			break;
		}
		
		// Only the ready bob and the reject shake use `fixx`/`fixy`; all other states clear them
		// so no offset lingers.
		if (getState() != Unit.ReadyForAttack && getState() != Unit.NoAllowCharge) {
			fixx = 0;
			fixy = 0;
		}
		
		if (B_exist == 0) {
			GameUnit.instance.playernum--;
		}
	}
	
	/**
	 * Moves along a curve: position = aim point plus polar(`f_jumpangle`, `f_jumpr`). Example:
	 * start angle 180, distance 150, speed 15 and `speedmul` 1 give 10 steps, so the angle rises
	 * by 9 and the radius falls by 15 each tick, landing at angle 270 and radius 0.
	 */
	private void reloadlogic() {
		float posx = 0.0f;
		float posy = 0.0f;
		float speed = 0.0f;
		
		// `Reload` and `Charge` wait two idle ticks before moving (`i_time` 0→1→2); `ResetQueue`
		// and `Charged` move at once.
		int delay = getState() == Unit.ResetQueue || getState() == Unit.Charged? 0 : 2;
		
		if (i_time >= delay) {
			posx = f_aimx;
			posy = f_aimy;
			
			// For a turned kind 6 or 8 sprite, the anchor is shifted by half its size, so the
			// sprite rather than its corner lands on the aim point.
			if (getKind() == 6 || getKind() == 8) {
				if (i_angle != 0) {
					if (getKind() == 8) {
						float[] pos = GameLibrary.getRotateCoordinates(0, f_aimx + i_width /2, f_aimy - i_height / 2, f_aimx, f_aimy);
						posx = pos[0];
						posy = pos[1];
					}else {
						int rotate = 90;
						if (getState() == Unit.Charge) {
							rotate = 0;
						}
						float[] pos = GameLibrary.getRotateCoordinates(rotate, f_aimx - i_width /2, f_aimy + i_height / 2, f_aimx, f_aimy);
						posx = pos[0];
						posy = pos[1];
					}

				}
			}
			
			posx += GameLibrary.cos(f_jumpangle, f_jumpr);
			posy += GameLibrary.sin(f_jumpangle, f_jumpr);
			speed = getSpeed();
			
			// The frame stays on the last reload frame once reached, and a new wait variant is
			// picked ready for landing.
			B_frame++;
			if (B_frame > PlayerData.Reload[getKind()].length-1) {
				B_frame = (byte) (PlayerData.Reload[getKind()].length-1);
				Waitkind = getActionKind(Unit.WaitInSort);
			}
			
			if (getState() == Unit.Reload || getState() == Unit.ResetQueue || getState() == Unit.Charged) {
				f_jumpangle += ((270 - f_jumpangleinit) / (f_jumplimitr / speed));
				if (f_jumpangle > 270) {
					f_jumpangle = 270;
				}
				if ((getState() == Unit.Reload || getState() == Unit.Charged) && (getKind() == 6 || getKind() == 8)) {
					if (getKind() == 6) {
						// Kinds 6 and 8 turn their sprite along with the arc, kind 8 three times
						// as fast; the turn stops at 90 and 270 respectively.
						i_angle += ((270 - f_jumpangleinit) / (f_jumplimitr / speed) )* speedmul ;
						if (i_angle > 90) {
							i_angle = 90;
						}
					}else if(getKind() == 8){
						i_angle += ((270 - f_jumpangleinit) / (f_jumplimitr / speed) ) * 3 * speedmul;
						if (i_angle > 270) {
							i_angle = 270;
						}
					}
				}
			}else if (getState() == Unit.Charge) {
				// Numerically the same step as in the branch above; only the clamp differs, so
				// this suits an approach from above 270.
				f_jumpangle -= ((f_jumpangleinit - 270) / (f_jumplimitr / speed) );
				if (f_jumpangle < 270) {
					f_jumpangle = 270;
				}
			}
			
			f_jumpr -= speed * speedmul;
			// On arrival, `ResetQueue` and `Charge` return to waiting, with `Charge` also clearing
			// `GameUnit.Chargestate`. `Reload` and `Charged` become ready, set the pad to
			// `STATE_READYOVER` and mark the reload done.
			if (f_jumpr <= 0) {
				f_jumpr = 0;
				i_time = 0;
				B_frame = 0;
				posx = f_aimx;
				posy = f_aimy;
				B_readystate = 0;
				if (getState() == Unit.ResetQueue) {
					inity = posy;
					initx = posx;
					setState(Unit.WaitInSort);
				}else if(getState() == Unit.Charge){
					setState(Unit.WaitInSort);
					GameUnit.Chargestate = GameUnit.B_NoCharge;
					B_dir = Unit.B_right;
					setCoordinates(posx, posy);
					initx = f_x;
					inity = f_y;
				}else if (getState() == Unit.Reload || getState() == Unit.Charged) {
					// The arrival state is saved before `setState` overwrites it, because only a
					// plain `Reload` refills the queue.
					byte arrived = getState();
					setState(Unit.ReadyForAttack);
					if (shootBase.pad.getState() != ShootBase.STATE_READYOVER) {
						shootBase.pad.setState(ShootBase.STATE_READYOVER);
					}
					shootBase.B_ReloadState = 1;
					B_dir = Unit.B_right;
					GameUnit.Reloadstate = 0;
					GameUnit.Chargestate = GameUnit.B_NoCharge;
					
					if (arrived != Unit.Charged) {
						// Scans every queue slot except the last; for each empty slot it calls
						// `requeue(this)` once per player that holds that index, then marks the
						// slot as filled.
						for (int i = 0; i < GameUnit.instance.QueueList.length-1; i++) {
							if (GameUnit.instance.QueueList[i] == 0) {
								int length =  GameUnit.instance.units.size();
								int k = 0;
								for (k = 0; k < length; k++) {
									if (GameUnit.instance.units.get(k).getType() == Unit.Player) {
										if (((PlayerUnit)GameUnit.instance.units.get(k)).getQueueIndex() == i) {
											GameUnit.instance.requeue(this);
										}
									}
								}
								GameUnit.instance.QueueList[i] = 1;
							}
						}
					}
				}
				
			}
			
			f_x = posx;
			f_y = posy;
		}else {
			i_time++;
		}
		
		// Draw order follows `inity` (the start or target row) rather than the height of the arc.
		f_sortkeyword = inity;
	}
	
	/**
	 * Starts the special cooldown dark (brightness -125) with the overlay fully opaque;
	 * `SpecialCharge` brightens it back up.
	 */
	public void initCoolDown() {
		setState(Unit.SpecialCharge);
		reloadspeed = 0;
		reloadtime = 0;
		i_brightness = -125;
		i_reloadstate = 0;
		f_cooldownscalex = 1;
		f_cooldownscaley = 1;
		i_cooldownstate = 0;
		i_speedalpha = 255;
		i_specialstate = 0;
	}
	
	private void SpecialCharge() {

		// `reloadspeed` counts ticks, and ticks × sleep ms is compared with the reload time in
		// seconds × 1000. Until then the brightness rises from -125 toward 0 in proportion to the
		// time elapsed.
		if (reloadspeed * GameConfig.getSleepTime() >= getReloadspeed() * 1000) {
			i_cooldownstate = 1;
			f_cooldownscalex += 0.2f;
			f_cooldownscaley += 0.2f;
			i_speedalpha -= 40;
			if (i_speedalpha < 0) {
				i_speedalpha = 0;
			}
			// Once the cooldown is done, the brightness flashes up in steps of 30 to 180, then
			// back down to 0, and only then does the unit return to the queue.
			if (i_reloadstate == 0) {
				i_brightness += 30;
				if (i_brightness > 180) {
					i_brightness = 180;
					i_reloadstate = 1;
				}
			}else if(i_reloadstate == 1) {
				i_brightness -= 30;
				if (i_brightness <= 0) {
					i_brightness = 0;
					i_reloadstate = 0;
					setState(Unit.WaitInSort);
				}
			}
			
		}else {
			reloadspeed += 1;
			i_brightness = (int) GameLibrary.getPercent(reloadspeed * GameConfig.getSleepTime(), 125, getReloadspeed() * 1000) - 125;
		}
	}
	
	private void ReadyForAttackLogic() {
		
		// Advances the frame on every 4th tick (`i_time` counts 0, 1, 2 first). Kind 0 also bobs
		// `fixy` between 0 and 2, except on frame 3.
		if (i_time > 2) {
			switch (getKind()) {
			case 0:
				if (getFrame() != 3) {
					switch (B_readystate) {
					case 0:
						fixy += 1;
						if (fixy > 2) {
							fixy = 2;
							B_readystate = 1;
						}
						break;

					case 1:
						fixy -= 1;
						if (fixy <= 0) {
							fixy = 0;
							B_readystate = 0;
						}
						break;
					default:
						break;
					}
				}
				break;
			default:
				break;
			}
			
			B_frame++;
			if (B_frame > PlayerData.ReadyForAttack[getKind()][Readykind].length-1) {
				B_frame = 0;
				Readykind = getActionKind(Unit.ReadyForAttack);
			}
			i_time = 0;
		}else {
			i_time++;
		}
		
		// The sleep effect spawns only when the current frame equals the kind's chosen frame;
		// kinds 6 and 8 use -1.
		int framell = 4;
		if (getKind() == 1) {
			framell = 1;
		}else if (getKind() == 2) {
			framell = 6;
		}else if(getKind() == 12){
			framell = 5;
		}else if(getKind() == 6 || getKind() == 8){
			framell = -1;
		}
		if (sleeptime > 12) {
			if (getFrame() == framell) {
				GameUnit.instance.effectManager.addEffect(this, EffectManager.B_EFFECTTYPESLEEP, f_x + i_width/4, f_y - i_height / 2);
			}
			sleeptime = 0;
		}else {
			sleeptime++;
		}
	}
	
	private void waitlogic() {
		if (i_time > 2) {
			B_frame++;
			i_time = 0;
			if (B_frame > PlayerData.WaitInSort[getKind()][Waitkind].length-1) {
				B_frame = 0;
				Waitkind = getActionKind(Unit.WaitInSort);
			}
		}else {
			i_time++;
		}
	}
	
	/**
	 * Launches opposite the pad direction, with speed set to shoot power as a percentage of
	 * `i_speedlimit`. Kind 1 keeps bouncing only at full hyper, and kind 12 at full hyper adds a
	 * go-back effect.
	 */
	private void initAtk(byte kind) {
		setState(Unit.Attack);
		initdamage();
		shootinit(shootBase.shootangle - 180, GameLibrary.getPercent(shootBase.getShootPower(), GameUnit.instance.i_speedlimit, 100));
		if (getKind() == 1) {
			if (B_hyper != 2) {
				b_rebound = false;
			}
		}
		if (getKind() == 12) {
			if (B_hyper == 2) {
				GameUnit.instance.effectManager.addEffect(this, EffectManager.B_EFFECTTYPEGoBack, getX(), getY() - i_height /2);
			}
		}
		
	}
	
	private void shootinit(float shootangle,float speed) {
		B_hyperframe = 0;
		i_hypertime = 0;
		initx = f_x;
		inity = f_y;
		this.i_shootangle = shootangle;
		// Wraps the angle back into 0–360 with a single wrap, so -30 becomes 330.
		if (this.i_shootangle > 360) {
			this.i_shootangle   = this.i_shootangle - 360;
		}else if (this.i_shootangle < 0) {
			this.i_shootangle = this.i_shootangle + 360;
		}
		// Speed has a floor of 2. For example, with a limit of 40, a speed of 25 or more gives
		// `B_hyper` 1 and a speed of 10 gives 0. A unit already in hyper always gets `B_hyper` 2
		// and the full limit.
		speed = Math.max(2, speed);
		B_hyper = (byte) (speed >= GameUnit.instance.i_speedlimit / 2 ? 1 : 0);
		if (B_hyperstate == 1) {
			B_hyper = 2;
			speed = GameUnit.instance.i_speedlimit;
		}
		if (B_hyper != 0) {
			B_speedframe = 0;
		}
		setSpeed(speed);
		B_frame = 0;
		i_time = 0;
		// `f_z` is the distance travelled along the path; it starts one speed step out, so the
		// first position is already clear of the launch point.
		f_z = speed;
		float[] pos = Library.transformcoordinate(initx, inity, f_z, this.i_shootangle);
		f_x = pos[0];
		f_y = pos[1];
		
		switch (getKind()) {
		case 1:
		case 9:
			B_flytimes = -1;
			break;

		default:
			break;
		}
		// `B_flytimes` -1 is set for kinds 1 and 9 and in Gamble mode.
		if (GameStageWait.B_mode == GameStageWait.Gamble) {
			B_flytimes = -1;
		}
	}
	
	/**
	 * While aiming, the unit sits on the pad and turns with `shootangle` (+90 for kind 6, +270 for
	 * kind 8). On a shock, a unit with power above `ShootLimit` and no press block is launched,
	 * except kind 8, which goes back to ready; with too little power every kind goes back to
	 * ready.
	 */
	private void attackreadylogic() {
		float posx = 0.0f;
		float posy = 0.0f;
		i_fireangle = shootBase.shootangle - 90;
		float rotate = shootBase.shootangle-90;
		rotate += getKind() == 6? 90 : getKind() == 8? 270 : 0;
		i_angle = rotate;
		if (i_time > 2) {
			B_frame++;
			i_time = 0;
			if (B_frame > PlayerData.AttackReady[getKind()].length-1) {
				B_frame = 0;
			}
		}else {
			i_time++;
		}
		
		float[] pos = new float[] {shootBase.pad.f_x,shootBase.pad.f_y};
		posx = pos[0];
		posy = pos[1];
		setCoordinates(posx, posy);
		if (shootBase.pad.getState() == ShootBase.STATE_SHOCK) {
			if (shootBase.getShootPower() > ShootBase.ShootLimit && shootBase.B_pressblocked == 0) {
				if (getKind() != 8) {
					initAtk((byte) 0);
					if (i_specialstate == 1) {
						GameUnit.instance.initSpecialCoolDown(getKind());
						GameUnit.instance.i_specialkind = -1;
					}
				}else if(getKind() == 8){
					i_fireangle = 0;
					i_angle = 270;
					setState(Unit.ReadyForAttack);
					B_frame = 0;
					i_brightness = 0;
				}
			}else {
				i_angle = (getKind() == 6 ? 90 : getKind() == 8 ? 270 : 0);
				setState(Unit.ReadyForAttack);
				if (getKind() == 8) {
					B_frame = 0;
					i_brightness = 0;
				}
			}
		}else {
			if (getKind() == 8) {
				if (shootBase.pad.getState() == ShootBase.STATE_PULL) {
					// Kind 8 fires while the pad is held, for at most 5000 ms of ticks (250 ticks
					// at 20 ms), then dies and releases the pad.
					if (i_chilitime * GameConfig.getSleepTime() >= 5000) {
						initDie((byte) -1);
						shootBase.pad.setState(ShootBase.STATE_UP);
						GameUnit.instance.effectManager.addEffect(this, EffectManager.B_EFFECTTYPEChiLi, f_x, f_y);
						if (i_specialstate == 1) {
							GameUnit.instance.initSpecialCoolDown(GameUnit.instance.i_specialkind);
							GameUnit.instance.i_specialkind = -1;
						}
					}else {
						i_chilitime++;
						boolean canfire = false;
						// Fires a flame once counter × sleep ms exceeds 240 ms, or 1000 ms in
						// hyper; at 20 ms per tick that is every 13th tick normally.
						int sleep = (B_hyperstate == 0? 240 : 1000);
						if (i_chilifiretime * GameConfig.getSleepTime() > sleep) {
							canfire = true;
							i_chilifiretime = 0;
						}else {
							i_chilifiretime++;
						}
						
						if (canfire) {
							// The flame spawns at an offset of (30, 7) from the unit, rotated to
							// the firing angle.
							float[] firepos = GameLibrary.getRotateCoordinates(shootBase.shootangle - 180, getX() + 30, getY() + 7, getX(), getY());
							GameMedia.playSound(R.raw.fire, 0);
							int kind = 9;
							int i_width = (int) (90 * GameConfig.f_zoom);
							int i_height = (int) (90 * GameConfig.f_zoom);
							if (B_hyperstate == 1) {
								kind = 11;
								i_width = (int) (72 * GameConfig.f_zoom);
								i_height = (int) (68 * GameConfig.f_zoom);
							}
							PlayerUnit player = new PlayerUnit(shootBase, kind, firepos[0], firepos[1], i_width, i_height, getSpeed(), shootBase.shootangle - 180, 0, (byte)0);
							GameUnit.instance.units.add(player);
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Jumps to the pad's rest point, measured from 5 unzoomed pixels above the feet, and clears
	 * any hyper state first.
	 */
	public void initReload() {
		setState(Unit.Reload);
		if (GameUnit.instance.b_begin) {
			GameMedia.playSound(R.raw.jump, 0);
		}
		B_hyper = 0;
		B_hyperstate = 0;
		f_aimx = shootBase.pad.initx;
		f_aimy = shootBase.pad.inity;
		initAction(f_x, f_y - 5);
		
		if (f_x < f_aimx) {
			B_dir = Unit.B_right;
		}else {
			B_dir = Unit.B_left;
		}
		
		reloadspeed = f_jumpr / (PlayerData.Reloadtime[getKind()] * (1000f / GameConfig.getSleepTime()));
	}
	
	private void attacklogic() {
		
		// The frame delay shrinks as speed approaches `i_speedlimit` (3 ticks when slow), so
		// faster shots animate faster; kind 12 at full hyper advances every tick.
		float wait = 3 - (3 * GameLibrary.getPercent(getSpeed(), 1, GameUnit.instance.i_speedlimit));
		if (B_realkind == 10) {
			wait = 3 - (3 * GameLibrary.getPercent(getSpeed(), 1, initspeed));
		}
		if (B_realkind == 12) {
			if (B_hyper == 2) {
				wait = -1;
			}
		}
		if (i_time > wait) {
			
			if (B_realkind == 10) {
				if (B_jumpstate == 0) {
					B_frame++;
				}
			}else {
				B_frame++;
			}
			
			i_time = 0;
			if (B_frame > PlayerData.Attack[getKind()].length-1) {
				B_frame = 0;
				// When its animation ends, kind 6 splits into kind 7 pellets at the angle -25°,
				// +0° and +25° and then dies. Only angles strictly between 180 and 360 are kept:
				// angle 270 gives 245, 270 and 295, while angle 190 drops 165.
				if (getKind() == 6) {
					B_frame = (byte) (PlayerData.Attack[getKind()].length - 1);
					GameUnit.instance.effectManager.addEffect(this, EffectManager.B_EFFECTTYPEPEAS, f_x, f_y);
					for (int i = 0; i < 3; i++) {
						float rotate = i_shootangle - 25 + i *25;
						if (rotate > 180 && rotate < 360) {
							PlayerUnit player = new PlayerUnit(shootBase,7 ,f_x, f_y, (int)(41 * GameConfig.f_zoom), (int)(45 * GameConfig.f_zoom), getSpeed(),i_shootangle - 25 + i *25,B_hyper == 2? 2 : 0,B_hyperstate);
							GameUnit.instance.units.add(player);
						}
					}
					initDie((byte)-1);
					
				}
			}
			
			if (B_hyper != 0) {
				B_speedframe++;
				if (B_speedframe > 3) {
					B_speedframe = 0;
				}
			}
		}else {
			i_time++;
		}
		
		// Kind 10 bounce: each landing cuts the next bounce to 2/3 of the last one (15 → 10 →
		// 6.67) and lowers the speed. At speed 0 it switches to flashing red.
		if (B_realkind == 10) {
			if (B_jumpstate == 0) {
				if (f_jumpy == 0) {
					f_jumplimitr = f_jumplimitr * 2/3;
					f_jumpy += -f_jumplimitr;
					f_jumpr = -f_jumplimitr;
					f_speed -= Math.max(0.03f, 0.05f * GameConfig.f_zoom);
					if (f_jumpy == 0) {
						f_jumpspeed = 1;
					}
					if (f_speed <= 0) {
						f_speed = 0;
						B_jumpstate = 1;
					}
				}else {
					f_jumpr += f_jumpspeed;
					f_jumpy += f_jumpr;
					if (f_jumpy >= 0) {
						f_jumpy = 0;
					}
				}
			}else if (B_jumpstate == 1) {
				// Flashes red up and down, faster as `B_boomtime` grows; after the fifth completed
				// flash, reaching 255 sets `B_jumpstate` 2.
				int speed = (int) (20 + GameLibrary.getPercent(B_boomtime, 100 , 5));
				if (B_boomstate == 0) {
					i_color += speed;
					if (i_color >= 255) {
						i_color = 255;
						B_boomstate = 1;
						if (B_boomtime >= 5) {
							B_jumpstate = 2;
						}
					}
				}else if (B_boomstate == 1) {
					i_color -= speed;
					if (i_color <= 0) {
						i_color = 0;
						B_boomstate = 0;
						B_boomtime++;
					}
				}
				colorChange.setRed(i_color);
			}
		}
		
		// Position is recomputed from the launch point and `f_z` rather than moved step by step,
		// so the path stays straight until a bounce.
		float[] pos = Library.transformcoordinate(initx, inity, f_z, i_shootangle);
		f_z += getSpeed();
		f_x = pos[0];
		f_y = pos[1];
		// Coordinates are stored only while above `i_bottomlimit` minus the unit's height, and the
		// sort key uses the scaled bottom edge.
		if (f_y <= GameMainModule.i_bottomlimit - i_height) {
			setCoordinates(f_x, f_y);
		}
		f_sortkeyword = f_y + (i_height * f_scaley / 2);
		
		// left the screen vertically
		if (f_y < -i_height / 2 || f_y > GameSetting.GameScreenHeight) {
			initDisappear(0);
		}
		
		if (b_rebound) {
			// bounce off the side walls
			boolean touch = false;
			
			if (f_x < i_width / 2) {
				f_x = i_width / 2;
				touch = true;
			}else if(f_x > GameSetting.GameScreenWidth - i_width / 2){
				f_x = GameSetting.GameScreenWidth - i_width / 2;
				touch = true;
			}
			
			if (touch) {
				GameMedia.playSound(R.raw.touchwall, 0);
				if (B_hyper == 2) {
					GameMainModule.initShock((byte) 3);
					GameMedia.playSound(R.raw.shock, 0);
				}
				GameUnit.instance.effectManager.addStarEffect(this, 1, 3, f_x, f_y, i_width / 2);
				// Mirrors the angle: `fixangle` receives 540 minus the angle, so 300 becomes 240,
				// and the sprite is turned to match.
				fixangle(360 - i_shootangle + 180);
				i_angle = i_shootangle + 90;
			}
		}else {
			if (f_x < -i_width / 2 || f_x > GameSetting.GameScreenWidth + i_width /2) {
				initDie((byte)-1);
			}
		}
		
		
		
		// Flames grow by 0.08 per tick up to scale 1 (2 in hyper), so they reach full size from
		// 0.2 in 10 ticks. Past `chililimitr` they fade by 20 alpha per tick and then die.
		if (getKind() == 9) {
			f_scalex += 0.08f;
			f_scaley += 0.08f;
			int limit = 1;
			if (B_hyperstate ==1) {
				limit = 2;
			}
			if (f_scalex > limit) {
				f_scalex = limit;
			}
			if (f_scaley > limit) {
				f_scaley = limit;
			}
			if (f_z > chililimitr) {
				alpha -= 20;
				if (alpha <= 0) {
					alpha = 0;
					initDie((byte)-1);
				}
			}
		}
	}
	
	/**
	 * Crazy-shoot mode forces hyper on any unit that is not flying; back in the queue without it,
	 * scale and hyper are reset.
	 */
	private void hyperlogic() {
		float[] effectpos = geteffectCoordinates();
		if (B_hyperstate == 0 && GameUnit.instance.B_crazyshoot == 1 && getState() != Unit.Attack) {
			inithyper();
		}else if(getState() == Unit.WaitInSort && GameUnit.instance.B_crazyshoot != 1){
			f_scalex = 1;
			f_scaley = 1;
			B_hyperstate = 0;
			B_hyper = 0;
			if (getKind() == 0) {
				B_flytimes = 0;
			}
		}
		
		// While the pad is held and the shoot base is at power state 1, the unit pulses between 0
		// and 100 brightness. It also builds `i_hypertime` until ticks × sleep ms pass the kind's
		// power time, less the level's percent reduction (2000 ms less 25% gives 1500 ms), which
		// sets power state 2.
		if ((getState() == Unit.AttackReady && shootBase.pad.getState() != ShootBase.STATE_UP) && shootBase.pad.getState() != ShootBase.STATE_SHOCK) {
			if (shootBase.shootbasePowerState == 1) {
				if (B_hyper != 2) {
					if (B_lightState == 0) {
						i_brightness += shootBase.shootbasePowerState == 2 ? 20 : 10;
						if (i_brightness >= 100) {
							i_brightness = 100;
							B_lightState = 1;
						}
					}else if(B_lightState == 1){
						i_brightness -= shootBase.shootbasePowerState == 2 ? 20 : 10;
						if (i_brightness <= 0) {
							i_brightness = 0;
							B_lightState = 0;
						}
					}
				}
				if (B_hyperstate == 0) {
					int limit = PlayerData.GetPowe[getKind()] * (100 - PlayerData.hyperreduce[GameData.B_shootbaseLv]) / 100;
					if (i_hypertime * GameConfig.getSleepTime() > limit) {
						shootBase.shootbasePowerState = 2;
					}else {
						i_hypertime++;
						if (i_hypertime % 15 == 0) {
							GameMedia.playSound(R.raw.hyper, 0);
							GameUnit.instance.effectManager.addEffect(this, EffectManager.B_EFFECTTYPE0, effectpos[0], effectpos[1]);
						}
					}					
				}
			}else {
				i_brightness = 0;
				B_lightState = 0;
				colorChange.setBrightness(i_brightness);
			}
			// Hyper starts only after the charge-up effects have cleared.
			if (B_hyperstate == 0 && shootBase.shootbasePowerState == 2) {
				if (GameUnit.instance.effectManager.EffectisEmpty(EffectManager.B_EFFECTTYPE0)) {
					inithyper();
				}
			}
		}
		if (B_hyperstate != 1 && getState() == Unit.Attack) {
			B_hyperstate = 0;
			i_brightness = 0;
			B_lightState = 0;
		}
		
		if (B_hyper == 2) {
			// The hyper fire animation advances one frame on every 3rd tick.
			if (i_hypertime > 1) {
				B_hyperframe++;
				if (B_hyperframe > PlayerData.HyperFireData.length - 1) {
					B_hyperframe = 0;
				}
				i_hypertime = 0;
			}else {
				i_hypertime++;
				if (i_hypertime % 4 == 0) {
					GameUnit.instance.effectManager.addStarEffect(this, 3, 4, getX(), getY(), i_width / 4);
				}
			}
			
			
		}
		
		// The same 3-tick animation drives the hyper aura while the unit is not flying.
		if (B_hyperstate == 1 && getState() != Unit.Attack) {
			if (i_hypertime > 1) {
				B_hyperframe++;
				if (B_hyperframe > PlayerData.HyperData.length - 1) {
					B_hyperframe = 0;
				}
				i_hypertime = 0;
			}else {
				i_hypertime++;
			}
		}
	}
	
	/**
	 * Plays the burst effect at the sprite head; kind 1 also doubles its size while in hyper.
	 */
	private void inithyper() {
		B_hyperstate = 1;
		i_hypertime = 0;
		float[] pos = geteffectCoordinates();
		GameMedia.playSound(R.raw.hyperboom, 0);
		GameUnit.instance.effectManager.addEffect(this, EffectManager.B_EFFECTTYPE1, pos[0],pos[1]);
		switch (getKind()) {
		case 1:
			f_scalex = 2;
			f_scaley = 2;
			break;
		}
		
	}
	
	/**
	 * Fades a unit marked `B_exist` 2 at 30 alpha per tick (255 reaches 0 in 9 ticks); any other
	 * value ends it on this tick.
	 */
	private void disappearlogic() {
		if (B_exist == 2) {
			alpha -= 30;
			if (alpha<= 0) {
				alpha = 0;
				B_exist = 0;
			}
		}else {
			B_exist = 0;
		}
	}

	/**
	 * The reload time of the kind in seconds, as the `* 1000` comparisons against milliseconds
	 * show.
	 */
	public float getReloadspeed() {
		return PlayerData.Reloadtime[getKind()];
	}
	
	public void setQueueIndex(byte index) {
		queueindex = index;
	}
	
	public byte getQueueIndex() {
		return queueindex;
	}

	/**
	 * Counts a hit toward `i_hitnum` only once per unit, whatever the number of hits.
	 */
	public void attackmark() {
		if (attackmark == 0) {
			GameUnit.instance.i_hitnum++;
			attackmark = 1;
		}
	}
	
	byte attackmark = 0;
	/**
	 * `B_boomstate` is the direction of the red flash (0 rising, 1 falling) and `B_boomtime` the
	 * number of completed flashes.
	 */
	private int B_boomstate;
	private int B_boomtime = 0;
}
