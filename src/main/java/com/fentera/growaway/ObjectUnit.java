/*
 * Runs a scene object whose behaviour depends on its kind. Kind 0 takes its frame from the shared
 * total hp and fades out when that hp reaches zero. Kind 1 steps through three frames and starts
 * fading about eight seconds later. Kind 2 spreads poison fog effects around itself until its time
 * limit passes. Each logic call first runs the bob and hurt-effect counters in deflogic, then the
 * red hurt flash or fade-out state, then the kind-specific timers.
 */
package com.fentera.growaway;

import android.graphics.Rect;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;

public class ObjectUnit extends Unit {
	byte B_ground = 0;
	public int defalpha;
	float f_defscale;
	EnemyUnit unit;
	int red = 0;
	int i_existtimelimit = 0;
	int indextile = 0;

	public ObjectUnit(byte kind, float initx, float inity, int width,
			int height, int ground) {
		super(null, kind, initx, inity, width, height, 0);
		B_ground = (byte) ground;
		init();
	}

	public ObjectUnit(ShootBase shootBase, int kind, float initx, float inity,
			int width, int height) {
		super(shootBase, kind, initx, inity, width, height, 0);
		init();
	}

	byte B_defstate = 0;// 當前狀態，0:無
	byte B_defhp = 0;
	byte B_deftype = 0;
	byte B_defmovestate = 0;
	byte B_deftime = 0;
	byte B_defhurtstate = 0;
	byte B_effecttime = 0;

	/**
	 * Does nothing while B_defstate is 0. Outside state 2, every fourth call moves fixy one step,
	 * climbing from 0 until it passes 5 and then falling back to 0, so the offset bobs. While
	 * B_defhurtstate is 1, every second call grows f_defscale by 0.2 and lowers defalpha by 12;
	 * starting from 180 that takes 15 steps. Then both values reset, the hurt effect ends and
	 * state 2 drops back to 0.
	 */
	private void deflogic() {
		if (B_defstate == 0) {
			return;
		}
		if (B_defstate != 2)
		{
			if (B_deftime > 2) {
				if (B_defmovestate == 0)
				{
					if (fixy > 5) {
						B_defmovestate = 1;
						fixy = 5;
					} else {
						fixy++;
					}
				} else if (B_defmovestate == 1) {
					if (fixy <= 0) {
						B_defmovestate = 0;
						fixy = 0;
					} else {
						fixy--;
					}
				}
				B_deftime = 0;
			} else {
				B_deftime++;
			}
		}
		if (B_defhurtstate == 1)// 受攻特效
		{
			if (B_effecttime > 0) {
				f_defscale += 0.2;
				defalpha -= 12;
				if (defalpha <= 0) {
					defalpha = 180;
					f_defscale = 0;
					B_defhurtstate = 0;
					if (B_defstate == 2)
						B_defstate = 0;
				}
				B_effecttime = 0;
			} else {
				B_effecttime++;
			}
		}
	}

	/**
	 * All four edges count as inside here, while android.graphics.Rect.contains leaves out the
	 * right and bottom edges.
	 */
	public boolean contains(float x, float y) {
		Rect rect = getRect();
		if (x >= rect.left && x <= rect.right && y >= rect.top
				&& y <= rect.bottom)
			return true;
		else
			return false;
	}

	private void init() {
		setType(Unit.Object);// 物件
		colorChange = new ColorChange();
		i_damage = 0;
		// Kind 0 gets 40 hp and the ground flag, and kind 2 gets a 3-second lifetime; hpmax copies
		// whatever hp holds, so other kinds keep the inherited value.
		if (getKind() == 0) {
			hp = 40;
			B_ground = 1;
		}
		if (getKind() == 2)
			i_existtimelimit = 3;
		hpmax = hp;
	}

	@Override
	public float[] geteffectCoordinates() {
		return null;
	}

	@Override
	public void initAtk(byte state, Unit enemy) {

	}

	@Override
	public void initDie(byte state) {

	}

	@Override
	public void initHurt(Unit enemy) {
		// enemy must be an EnemyUnit or null, or the cast throws ClassCastException.
		unit = (EnemyUnit) enemy;
		setState(Unit.ObjectHurt);
		red = 255;
	}

	@Override
	public void logic() {
		if (getKind() == 0) {
			if (GameUnit.instance.i_totalhp == 0) {
				setState(Unit.Disappear);
			}
		}
		deflogic();
		switch (getState()) {
		// Red is applied before it drops by 50, so the flash shows 255, 205, 155, 105, 55 and 5
		// over six ticks, then clamps to 0 and clears the state.
		case Unit.ObjectHurt:
			colorChange.setRed(red);
			red -= 50;
			if (red <= 0) {
				red = 0;
				setState((byte) 0);
			}
			break;
		case Unit.Disappear:
			alpha -= 30;
			if (alpha <= 0)
				B_exist = 0;
			break;
		}
		if (getKind() == 2) {
			// Elapsed seconds use integer division, so the limit of 3 is only passed at 4 whole
			// seconds; at a 50 ms sleep time that is tick 80.
			if ((i_time * GameConfig.getSleepTime()) / 1000 > i_existtimelimit) {
				B_exist = 0;
			} else {
				i_time++;
				// Every 12 ticks one fog puff is placed 30 plus a random amount (scaled by zoom)
				// from the centre, at B_frame times 72 degrees plus up to 15 either way; B_frame
				// cycles 0 to 4, giving five spots around the object.
				if (i_time % 12 == 0) {
					int r = (int) ((GameLibrary.getIntRandom(0, 10) + 30)
							* GameConfig.f_zoom);
					int angle = ((0 + B_frame) * (360 / 5)
							+ GameLibrary.getIntRandom(-15, 15));
					int x = (int) (f_x + GameLibrary.cos(angle, r));
					int y = (int) (f_y + GameLibrary.sin(angle, r));
					GameUnit.instance.effectManager.addEffect(this, EffectManager.B_EFFECTTYPEPoisonFog, x, y);
					B_frame++;
					if (B_frame > 4)
						B_frame = 0;
				}
			}
		}
		if (getKind() == 1) {
			if (getState() == Unit.Disappear)
				return;
			// Advances one frame every seventh call until frame 2, then resets i_time so the
			// 8-second countdown to Disappear starts from that frame.
			if (B_frame < 2) {
				if (i_time > 5) {
					B_frame++;
					if (B_frame > 2)
						B_frame = 2;
					i_time = 0;
				} else {
					i_time++;
				}
			}
			if (B_frame == 2) {
				if ((i_time * GameConfig.getSleepTime()) / 1000 >= 8)
					setState(Unit.Disappear);
				else
					i_time++;
			}
		}

	}

	@Override
	public int getFrame() {
		// Kind 0 draws its frame from the shared i_totalhp, not its own hp: 3 minus the getPercent
		// value, clamped to 0–3, and forced to 3 once that hp is 0.
		if (getKind() == 0) {
			B_frame = (byte) (3 - (byte) GameLibrary.getPercent(
					GameUnit.instance.i_totalhp, 4,
					GameUnit.instance.i_totalhpMax));
			B_frame = (byte) Math.max(B_frame, 0);
			B_frame = (byte) Math.min(3, B_frame);
			if (GameUnit.instance.i_totalhp == 0)
				B_frame = 3;
		}
		return B_frame;
	}

}
