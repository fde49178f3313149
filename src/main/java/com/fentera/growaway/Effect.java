/*
 * Builds, animates and draws one short-lived visual effect made of one or more ObjectEvent
 * particles. The constructor picks the particle count and sets each particle's starting position,
 * scale, alpha, frame and angle from the kind and the owning unit. Each logic() call then advances
 * every particle by the rules for that kind: scale, alpha, frame, radius or speed. When every
 * particle has its B_exist at 0, logic() clears the effect's own B_exist. paint() draws each live
 * particle, either as a line or as the bitmap bmp[B_frame], so bmp must hold every frame index a
 * kind can reach. Kinds that follow a unit read it in both logic() and paint().
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;

public class Effect
{
	// 0 : bomb
	// 1 : hero-kill
	// 2 : enemy-killed
	// 3 : attack
	// 4 : build
	// 5 : coin
	// 6 : cloud boom
	// 7 : fire flame boom
	// 8 : ice
	// 9 : shell
	// 10: lauchercd
	// 11: machinegun-cd
	// 12: release energy
	// 13: freezecd
	// 14: boss write calamity
	// 15: enemy skill cd
	// 16: boss touch land
	// 17: boss electric
	// 18: boss pump flame
	// 19: electric cd
	// 20: boss attack explose
	// 21: mini boom
	// 22: electric_small-ground
	// 23: boss burn
	// 24: small_fire
	// 25: glove cd
	// 26: fire block
	
	byte kind;
	/**
	 * Owning unit. Some kinds read its position, scale or state every frame; the shot-cooldown
	 * kinds cast it to PlayerUnit in the constructor.
	 */
	Unit unit;
	byte[][] recover;
	/**
	 * A 4x5 identity colour matrix: paint() wraps it in a ColorMatrixColorFilter, so pixel colours
	 * are drawn unchanged.
	 */
	float[] color;
	
	/**
	 * Stays 1 while at least one particle is alive; the last loop in logic() sets it to 0 once
	 * none are.
	 */
	byte B_exist;
	
	/**
	 * Particles of this effect; how many depends on kind.
	 */
	ObjectEvent[] objectEvent;

	// mark: Constructor
	public Effect(Unit Unit, int kind, float x, float y)
	{
		this.B_exist = 0;

		this.recover = new byte[][] { { 1, 2, 3, 4 }, { 1, 0, 1, 2, 3, 4 } };
		this.color = new float[] { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };
		this.unit = Unit;
		this.B_exist = 1;
		this.kind = (byte) kind;

		// mark: Bomb
		if (kind == EffectManager.B_EFFECTTYPE0 || kind == EffectManager.B_EFFECTTYPE1 || kind == EffectManager.B_EFFECTTYPECREAZYSHOOT || kind == EffectManager.B_EFFECTTYPEPEAS || kind == EffectManager.B_EFFECTTYPEChiLi)
		{
			// The crazy-shoot effect is two expanding rings; the other kinds in this branch use a
			// single particle.
			if (kind == EffectManager.B_EFFECTTYPECREAZYSHOOT)
				this.objectEvent = new ObjectEvent[2];
			else
				this.objectEvent = new ObjectEvent[1];

			for (int i = 0; i < this.objectEvent.length; i++)
			{
				this.objectEvent[i] = new ObjectEvent();

				this.objectEvent[i].initx = x;
				this.objectEvent[i].inity = y;

				this.objectEvent[i].f_x = x;
				this.objectEvent[i].f_y = y;

				if (kind == EffectManager.B_EFFECTTYPECREAZYSHOOT)
				{
					// Both rings start at half size; logic() grows them from here.
					this.objectEvent[i].f_scalex = 0.5f;
					this.objectEvent[i].f_scaley = 0.5f;
				}

				this.objectEvent[i].B_exist = 1;
			}

			if (kind == EffectManager.B_EFFECTTYPE0)
			{
				// Bomb starts at alpha 190 and only shrinks in logic(); alpha is not changed for
				// this kind.
				this.objectEvent[0].alpha = 190;
			}

			else if (kind == EffectManager.B_EFFECTTYPE1)
			{
				// Hero-kill starts faint at 86. After it reaches scale 2, logic() takes 50 per
				// call: 86 to 36, then below 0, so it is gone after two fading calls.
				this.objectEvent[0].alpha = 86;
			}

			else if (kind == EffectManager.B_EFFECTTYPE1)
				this.objectEvent[0].f_scalex = 0;

			// The second crazy-shoot ring starts at the same faint alpha as hero-kill.
			if (kind == EffectManager.B_EFFECTTYPECREAZYSHOOT)
				this.objectEvent[1].alpha = 86;

			// lauchercd & machinegun-cd
			if (kind == EffectManager.B_EFFECTTYPEPEAS || kind == EffectManager.B_EFFECTTYPEChiLi)
			{
				PlayerUnit playerunit = (PlayerUnit) this.unit;
				// angle
				this.objectEvent[0].f_angle = playerunit.i_shootangle - (kind == EffectManager.B_EFFECTTYPEChiLi ? 90 : 180);
				// rotateangle
				this.objectEvent[0].f_rotateangle = (kind == EffectManager.B_EFFECTTYPEChiLi ? 270 : 180) + playerunit.i_shootangle;
				// dir
				this.objectEvent[0].B_dir = (byte) GameLibrary.getIntRandom(0, 1);
			}
		}
		// mark: hero-attack, enemy-killed
		else if (kind == EffectManager.B_EFFECTTYPESMOKE || kind == EffectManager.B_EFFECTTYPEBOOM || kind == EffectManager.B_EFFECTTYPECHARGE || kind == EffectManager.B_EFFECTTYPESLEEP || kind == EffectManager.B_EFFECTTYPESHINE || kind == EffectManager.B_EFFECTTYPEFIREBOOM || kind == EffectManager.B_EFFECTTYPESUPERBOOM || kind == EffectManager.B_EFFECTTYPESpeedUp || kind == EffectManager.B_EFFECTTYPEBlock || kind == EffectManager.B_EFFECTTYPEFearUp
				|| kind == EffectManager.B_EFFECTTYPEDefUp || kind == EffectManager.B_EFFECTTYPEGodMode || kind == EffectManager.B_EFFECTTYPESpeedDown || kind == EffectManager.B_EFFECTTYPEFearAppear || kind == EffectManager.B_EFFECTTYPEChiliBoom || kind == EffectManager.B_EFFECTTYPEIceBoom || kind == EffectManager.B_EFFECTTYPEPoisonFog || kind == EffectManager.B_EFFECTTYPERecover1 || kind == EffectManager.B_EFFECTTYPEGoBack || kind == EffectManager.B_EFFECTTYPEFog)
		{
			this.objectEvent = new ObjectEvent[1];

			this.objectEvent[0] = new ObjectEvent();

			this.objectEvent[0].initx = x;
			this.objectEvent[0].inity = y;

			this.objectEvent[0].f_x = x;
			this.objectEvent[0].f_y = y;

			this.objectEvent[0].B_exist = 1;

			this.objectEvent[0].f_scalex = 1f;
			this.objectEvent[0].f_scaley = 1f;

			if (this.unit != null)
			{
				// Only a player unit scales the effect to its own size, and FearUp is left out.
				// Math.abs drops the sign of the unit's scale, so the effect size is never
				// negative.
				if (this.unit.getType() == 0 && kind != EffectManager.B_EFFECTTYPEFearUp) // player
				{

					if (this.unit.B_realkind == 5 || this.unit.B_realkind == 10)
					{
						// Real kinds 5 and 10 get an effect 1.5 times the unit's scale, e.g. unit
						// scale -1 gives 1.5.
						this.objectEvent[0].f_scalex = Math.abs(1.5f * this.unit.f_scalex);
						this.objectEvent[0].f_scaley = Math.abs(1.5f * this.unit.f_scaley);
					}
					else if (this.unit.B_realkind == 3) // pink boy
					{
						this.objectEvent[0].f_scalex = Math.abs(this.unit.f_scalex);
						this.objectEvent[0].f_scaley = Math.abs(this.unit.f_scaley);
					}
					else
					{
						// hyper state doubles the effect size
						this.objectEvent[0].f_scalex = Math.abs(this.unit.f_scalex * (this.unit.B_hyper == 2 ? 2 : 1));
						this.objectEvent[0].f_scaley = Math.abs(this.unit.f_scaley * (this.unit.B_hyper == 2 ? 2 : 1));
					}
				}

			}

			// GoBack starts at half width; once its unit is gone, logic() grows it back to 1
			// before finishing.
			if (kind == EffectManager.B_EFFECTTYPEGoBack)
				this.objectEvent[0].f_scalex = 0.5f;

			// Coin starts small at radius 0 and spirals out along 325 degrees in logic(), with a
			// random tilt.
			if (kind == EffectManager.B_EFFECTTYPESLEEP) // coin
			{
				this.objectEvent[0].f_scalex = 0.3f;
				this.objectEvent[0].f_scaley = 0.3f;

				this.objectEvent[0].f_r = 0;
				this.objectEvent[0].f_angle = 325;

				this.objectEvent[0].f_rotateangle = GameLibrary.getIntRandom(-90, 90);
			}

			if (kind == EffectManager.B_EFFECTTYPEDefUp) // ground
			{
				// DefUp and SpeedDown play their frames backwards: they start at their top frame
				// and logic() counts down to below 0. DefUp reads the unit here, so it needs a
				// non-null unit, and it uses the unit's x scale for both axes.
				this.objectEvent[0].B_frame = 4;

				this.objectEvent[0].f_scalex = this.unit.f_scalex;
				this.objectEvent[0].f_scaley = this.unit.f_scalex;
			}
			else if (kind == EffectManager.B_EFFECTTYPESpeedDown) // boss pump flame
			{
				this.objectEvent[0].B_frame = 3;
			}

			if (this.unit != null)
			{
				// enemy of kind 4
				if (this.unit.getType() == 1 && this.unit.getKind() == 4)
				{
					// Lifts the particle to the unit's vertical middle: unit y plus fixy minus
					// half its height.
					this.objectEvent[0].f_y = this.unit.getY() + this.unit.fixy - this.unit.i_height / 2;
				}
			}
		}

		// mark: release energy
		else if (kind == EffectManager.B_EFFECTTYPETornado)
		{
			// Release energy is a random number of horizontal streaks, each at a random y between
			// the play area's top and bottom limits, starting at x 0.
			this.objectEvent = new ObjectEvent[GameLibrary.getIntRandom(1, 3)];

			for (int i = 0; i < this.objectEvent.length; i++)
			{
				this.objectEvent[i] = new ObjectEvent();
				this.objectEvent[i].f_x = 0;
				this.objectEvent[i].f_y = GameLibrary.getIntRandom(GameMainModule.i_toplimit, GameMainModule.i_bottomlimit);

				this.objectEvent[i].i_width = GameLibrary.getIntRandom(10, GameSetting.GameScreenWidth);
				this.objectEvent[i].i_height = 1;

				// When the given x lies off either side of the screen, streaks start slower (5 to
				// 10) than when it is on screen (15 to 30).
				if (x < 0)
					this.objectEvent[i].f_speed = GameLibrary.getIntRandom(5, 10);
				else if (x > GameSetting.GameScreenWidth)
					this.objectEvent[i].f_speed = GameLibrary.getIntRandom(5, 10);
				else
					this.objectEvent[i].f_speed = GameLibrary.getIntRandom(15, 30);

				// One of two colours chosen at random. Their top byte is 0, so the visible alpha
				// comes from the alpha field, which paint() applies with setAlpha.
				this.objectEvent[i].i_color = GameLibrary.getIntRandom(0, 1) % 2 == 0 ? 0x00d1dceb : 0x00a6b6cc;

				this.objectEvent[i].alpha = GameLibrary.getIntRandom(128, 150);

				this.objectEvent[i].B_exist = 1;
			}
		}
	}

	// mark: Logic
	public void logic()
	{
		// mark: Bomb
		if (kind == EffectManager.B_EFFECTTYPE0)
		{
			for (int i = 0; i < this.objectEvent.length; i++)
			{
				if (this.objectEvent[i].B_exist == 1)
				{
					// Shrinks by 0.10 per call; at 0 or below it clamps to 0 and the particle dies
					// without fading.
					this.objectEvent[i].f_scalex -= 0.10f;

					if (this.objectEvent[i].f_scalex <= 0)
					{
						this.objectEvent[i].f_scalex = 0.0f;
						this.objectEvent[i].B_exist = 0;
					}
				}
			}
		}
		// mark: Kill Hero
		else if (kind == EffectManager.B_EFFECTTYPE1)
		{
			for (int i = 0; i < this.objectEvent.length; i++)
			{
				if (this.objectEvent[i].B_exist == 1)
				{
					// Grows by 0.30 per call up to 2, then fades by 50 per call.
					this.objectEvent[i].f_scalex += 0.30f;

					if (this.objectEvent[i].f_scalex >= 2.00f)
					{
						this.objectEvent[i].f_scalex = 2.00f;

						this.objectEvent[i].alpha -= 50;

						if (this.objectEvent[i].alpha <= 0)
						{
							this.objectEvent[i].alpha = 0;
							this.objectEvent[i].B_exist = 0;
						}
					}
				}
			}
		}
		// mark: Hero-attack, enemy-killed
		else if (kind == EffectManager.B_EFFECTTYPESMOKE || kind == EffectManager.B_EFFECTTYPEBOOM || kind == EffectManager.B_EFFECTTYPECHARGE || kind == EffectManager.B_EFFECTTYPESHINE || kind == EffectManager.B_EFFECTTYPEFIREBOOM || kind == EffectManager.B_EFFECTTYPESUPERBOOM || kind == EffectManager.B_EFFECTTYPESpeedUp || kind == EffectManager.B_EFFECTTYPEBlock || kind == EffectManager.B_EFFECTTYPEFearUp || kind == EffectManager.B_EFFECTTYPEDefUp
				|| kind == EffectManager.B_EFFECTTYPEGodMode || kind == EffectManager.B_EFFECTTYPESpeedDown || kind == EffectManager.B_EFFECTTYPEFearAppear || kind == EffectManager.B_EFFECTTYPEChiliBoom || kind == EffectManager.B_EFFECTTYPEIceBoom || kind == EffectManager.B_EFFECTTYPEPoisonFog || kind == EffectManager.B_EFFECTTYPERecover1 || kind == EffectManager.B_EFFECTTYPEGoBack || kind == EffectManager.B_EFFECTTYPEFog)
		{
			for (int i = 0; i < this.objectEvent.length; i++)
			{
				boolean b_remove = false;

				if (this.objectEvent[i].B_exist == 1)
				{
					// i_time counts 0, 1, 2; the frame only moves on the call where it exceeds 1,
					// so the frame changes once every three calls.
					if (this.objectEvent[i].i_time > 1)
					{
						if (kind == EffectManager.B_EFFECTTYPEDefUp || kind == EffectManager.B_EFFECTTYPESpeedDown)
						{
							this.objectEvent[i].B_frame--;
						}
						else
						{
							this.objectEvent[i].B_frame++;
						}

						this.objectEvent[i].i_time = 0;
					}
					else
					{
						this.objectEvent[i].i_time++;
					}

					// i_sum is the number of frames for the kind, 3 by default. The last frame
					// index is i_sum - 1.
					int i_sum = 3;

					if (kind == EffectManager.B_EFFECTTYPESHINE || kind == EffectManager.B_EFFECTTYPESUPERBOOM || kind == EffectManager.B_EFFECTTYPEIceBoom || kind == EffectManager.B_EFFECTTYPEIceFog || kind == EffectManager.B_EFFECTTYPEBlock) // cloud
					{
						i_sum = 5; // 5
					}
					// mark: skill cd, electric cd
					else if (kind == EffectManager.B_EFFECTTYPEFearUp || kind == EffectManager.B_EFFECTTYPEFearAppear)
					{
						i_sum = 1;
					}
					else if (kind == EffectManager.B_EFFECTTYPECHARGE || kind == EffectManager.B_EFFECTTYPEGoBack)
					{
						i_sum = 8;
					}
					else if (kind == EffectManager.B_EFFECTTYPESMOKE || kind == EffectManager.B_EFFECTTYPEChiliBoom || kind == EffectManager.B_EFFECTTYPEPoisonFog || kind == EffectManager.B_EFFECTTYPESpeedUp || kind == EffectManager.B_EFFECTTYPEFog)
					{
						i_sum = 4;
					}
					else if (kind == EffectManager.B_EFFECTTYPEFIREBOOM || kind == EffectManager.B_EFFECTTYPERecover1)
					{
						i_sum = 6;
					}

					// mark: boss attack ground, yellow line
					if (kind == EffectManager.B_EFFECTTYPEDefUp || kind == EffectManager.B_EFFECTTYPESpeedDown)
					{
						// Backward-playing kinds are done once the frame drops below 0; it is
						// clamped to 0 while the particle fades.
						if (this.objectEvent[i].B_frame < 0)
						{
							this.objectEvent[i].B_frame = 0;
							b_remove = true;
						}
					}
					// mark: electric, skill cd
					else if (kind == EffectManager.B_EFFECTTYPESpeedUp || kind == EffectManager.B_EFFECTTYPEFearUp || kind == EffectManager.B_EFFECTTYPEFearAppear || kind == EffectManager.B_EFFECTTYPEGodMode)
					{
						// Looping kinds wrap to frame 0 after their last frame and keep playing
						// until a removal rule below applies.
						if (this.objectEvent[i].B_frame > i_sum - 1)
							this.objectEvent[i].B_frame = 0;

						// mark: skill cd
						if (kind == EffectManager.B_EFFECTTYPEFearUp && GameUnit.instance.shootBase.B_pressblocked == 0) // 0: presses allowed  1: blocked
						{
							// The FearUp cooldown mark ends as soon as the shoot base stops
							// blocking presses.
							b_remove = true;
						}
						// mark: skill exist
						else if (this.unit != null && this.unit.B_exist != 0 && (kind == EffectManager.B_EFFECTTYPEFearUp || kind == EffectManager.B_EFFECTTYPEDefUp || this.unit.B_skilleffect != 0)) // 0: cancel  1: can pass
						{
							if (this.unit != null)
							{
								// While the unit is alive and still has its skill effect, or the
								// kind is FearUp, the particle stays put on the unit every frame;
								// otherwise it fades.
								b_remove = false;

								// skill cd
								this.objectEvent[i].f_x = this.unit.getX();
								this.objectEvent[i].f_y = this.unit.getY() + this.unit.fixy - (kind == EffectManager.B_EFFECTTYPEDefUp ? this.unit.i_height / 2 : 0);
							}
						}
						else
						{
							b_remove = true;
						}

						// mark: electric cd
						if (kind == EffectManager.B_EFFECTTYPEFearAppear)
						{
							// FearAppear also grows by 0.2 per call and starts fading once its
							// scale passes 2, whatever the checks above decided.
							this.objectEvent[i].f_scalex += 0.2f;
							this.objectEvent[i].f_scaley += 0.2f;

							if (this.objectEvent[i].f_scalex > 2)
								b_remove = true;
						}
					}
					else if (kind == EffectManager.B_EFFECTTYPEGoBack) // glove cd
					{
						if (this.unit != null && this.unit.B_exist != 0)
						{
							// While the unit lives, the glove mark turns with the unit and loops
							// frames 0 to 2. After the unit is gone it grows back to 1, plays to
							// frame 7 (i_sum 8), holds there and fades.
							this.objectEvent[0].f_rotateangle = this.unit.i_angle;
							if (this.objectEvent[i].B_frame > 2)
								this.objectEvent[i].B_frame = 0;

						}
						else
						{
							this.objectEvent[0].f_scalex += 0.3f;
							if (this.objectEvent[0].f_scalex > 1)
								this.objectEvent[0].f_scalex = 1;

							if (this.objectEvent[i].B_frame > i_sum - 1 && this.objectEvent[0].f_scalex == 1)
							{
								this.objectEvent[i].B_frame = i_sum - 1;
								b_remove = true;
							}
						}

					}
					else if (this.objectEvent[i].B_frame >= i_sum - 1)
					{
						// One-shot kinds hold their last frame and start fading there.
						this.objectEvent[i].B_frame = i_sum - 1;
						if (kind != EffectManager.B_EFFECTTYPEFog) {
							b_remove = true;
						} else {
							// fire block stays about 4 seconds
							if (this.objectEvent[i].existtime * GameConfig.getSleepTime() / 1000 >= 4) {
								b_remove = true;
							} else {
								this.objectEvent[i].existtime++;
							}
						}
					}

					if (b_remove)
					{
						// Fading takes 50 alpha per call and kills the particle at 0; an alpha of
						// 200 needs four calls.
						this.objectEvent[i].alpha -= 50;
						if (this.objectEvent[i].alpha <= 0)
						{
							this.objectEvent[i].alpha = 0;
							this.objectEvent[i].B_exist = 0;
						}
					}
				}

				// enemy in state 25
				if (this.unit != null && this.unit.getType() == Unit.Enemy && ((EnemyUnit) this.unit).getState() == Unit.EnemyFly)
				{
					this.objectEvent[i].B_exist = 0;
				}
			}
		}
		// mark: Coin
		else if (kind == EffectManager.B_EFFECTTYPESLEEP)
		{
			for (int i = 0; i < this.objectEvent.length; i++)
			{
				if (this.objectEvent[i].B_exist == 1)
				{
					// Polar motion about the start point. The radius grows by 2 per call, so
					// fading begins once it passes 50, after 26 calls.
					this.objectEvent[i].f_x = this.objectEvent[i].initx + GameLibrary.cos(this.objectEvent[i].f_angle, this.objectEvent[i].f_r);
					this.objectEvent[i].f_y = this.objectEvent[i].inity + GameLibrary.sin(this.objectEvent[i].f_angle, this.objectEvent[i].f_r);

					this.objectEvent[i].f_r += 2;

					this.objectEvent[i].f_scalex += 0.10;
					this.objectEvent[i].f_scaley += 0.10;

					this.objectEvent[i].f_rotateangle += 2;

					if (this.objectEvent[i].f_r > 50)
					{
						this.objectEvent[i].alpha -= 50;
						if (this.objectEvent[i].alpha <= 0)
						{
							this.objectEvent[i].alpha = 0;
							this.objectEvent[i].B_exist = 0;
						}
					}
				}

			}
		}
		// mark: enhance player
		else if (kind == EffectManager.B_EFFECTTYPECREAZYSHOOT)
		{
			for (int i = 0; i < this.objectEvent.length; i++)
			{
				if (this.objectEvent[i].B_exist == 1)
				{
					this.objectEvent[i].i_time++;

					// Ring 0 grows by 0.2 per call and ring 1 by 0.3, so from 0.5 the second ring
					// reaches 1.5 first. Once there, ring 0 loses 20 alpha per call and ring 1
					// loses 5.
					this.objectEvent[i].f_scalex += (0.20f + 0.10 * i);

					if (this.objectEvent[i].f_scalex >= 1.50f)
					{
						this.objectEvent[i].alpha -= 5 + (1 - i) * 15;
						if (this.objectEvent[i].alpha < 0)
						{
							this.objectEvent[i].alpha = 0;
							this.objectEvent[i].B_exist = 0;
						}
					}
				}
			}
		}
		// lauchercd&machinegun-cd
		else if (kind == EffectManager.B_EFFECTTYPEPEAS || kind == EffectManager.B_EFFECTTYPEChiLi)
		{
			for (int i = 0; i < this.objectEvent.length; i++)
			{
				if (this.objectEvent[i].B_exist == 1)
				{
					// Over each three calls, alpha falls by 20 twice and rises by 10 once, a net
					// loss of 30. The particle can only die on a falling call, and the angle turns
					// by 1 on each third call.
					if (this.objectEvent[i].i_time > 1)
					{
						if (this.objectEvent[i].B_dir == 0)
						{
							this.objectEvent[i].f_angle += 1;
						}
						else
						{
							this.objectEvent[i].f_angle -= 1;
						}

						this.objectEvent[i].i_time = 0;

						this.objectEvent[i].alpha += 10;
					}
					else
					{
						this.objectEvent[i].alpha -= 20;
						this.objectEvent[i].i_time++;

						if (this.objectEvent[i].alpha < 0)
						{
							this.objectEvent[i].alpha = 0;
							this.objectEvent[i].B_exist = 0;
						}
					}

					// The radius grows by 1 each call, so the particle drifts outward from its
					// start along its slowly turning angle.
					this.objectEvent[i].f_r += 1;

					this.objectEvent[i].f_x = this.objectEvent[i].initx + GameLibrary.cos(this.objectEvent[i].f_angle, this.objectEvent[i].f_r);
					this.objectEvent[i].f_y = this.objectEvent[i].inity + GameLibrary.sin(this.objectEvent[i].f_angle, this.objectEvent[i].f_r);

				}
			}
		}
		// release energy
		else if (kind == EffectManager.B_EFFECTTYPETornado)
		{
			for (int i = 0; i < this.objectEvent.length; i++)
			{
				if (this.objectEvent[i].B_exist == 1)
				{
					// Each streak speeds up by 2 per call. It is removed once its left end, x
					// minus width, has passed the right edge of the screen.
					this.objectEvent[i].f_x += this.objectEvent[i].f_speed;
					this.objectEvent[i].f_speed += 2;

					if (this.objectEvent[i].f_x - this.objectEvent[i].i_width >= GameSetting.GameScreenWidth)
					{
						this.objectEvent[i].B_exist = 0;
					}
				}
			}
		}

		// Scans from the first particle and stops at the first live one. B_exist is cleared only
		// when the scan reaches the last index, which means every particle is dead.
		for (int i = 0; i < this.objectEvent.length; i++)
		{
			if (this.objectEvent[i].B_exist == 0)
			{
				if (i == this.objectEvent.length - 1)
				{
					this.B_exist = 0;
				}
			}
			else
			{
				break;
			}
		}
	}

	// mark: Blt
	public void paint(Canvas canvas, Bitmap[] bmp)
	{
		// One Paint is reused for all particles in this call; each particle sets its own filter,
		// colour and alpha on it before drawing.
		Paint p = new Paint();

		for (int i = 0; i < this.objectEvent.length; i++)
		{
			if (this.objectEvent[i].B_exist == 1)
			{
				ColorMatrix colorMatrix = new ColorMatrix(this.color);
				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
				p.setColorFilter(filter);

				// mark: draw release energy
				if (kind == EffectManager.B_EFFECTTYPETornado)
				{
					// Each streak is drawn as a line of its height's stroke width, from x minus
					// width to x, at its y.
					p.setStrokeWidth(this.objectEvent[i].i_height);
					p.setStyle(Paint.Style.FILL);
					p.setColor(this.objectEvent[i].i_color);
					p.setAlpha(this.objectEvent[i].alpha);

					canvas.drawLine(this.objectEvent[i].f_x - this.objectEvent[i].i_width, this.objectEvent[i].f_y, this.objectEvent[i].f_x,
							this.objectEvent[i].f_y, p);
				}
				else if (kind != EffectManager.B_EFFECTTYPETornado)
				{
					Matrix matrix = new Matrix();
					// Scales evenly by f_scalex about the centre of the current frame's bitmap,
					// then rotates about that same centre. B_frame must be a valid index into bmp.
					matrix.setScale(this.objectEvent[i].f_scalex, this.objectEvent[i].f_scalex, bmp[this.objectEvent[i].B_frame].getWidth() / 2,
							bmp[this.objectEvent[i].B_frame].getHeight() / 2);

					matrix.postRotate(this.objectEvent[i].f_rotateangle, bmp[this.objectEvent[i].B_frame].getWidth() / 2,
							bmp[this.objectEvent[i].B_frame].getHeight() / 2);

					p.setAlpha(this.objectEvent[i].alpha);

					// follow player
					if (kind == EffectManager.B_EFFECTTYPE0 || kind == EffectManager.B_EFFECTTYPE1)
					{
						// Bomb and hero-kill are moved to the unit's effect point on every draw,
						// so these kinds need a non-null unit.
						float[] position = this.unit.geteffectCoordinates();

						this.objectEvent[i].f_x = position[0];
						this.objectEvent[i].f_y = position[1];

					}
					// mark: glove cd
					else if (kind == EffectManager.B_EFFECTTYPEGoBack)
					{
						// mark:if hero exist
						if (this.unit != null && this.unit.getState() != Unit.Attack)
						{
							float[] position = this.unit.geteffectCoordinates();
							this.objectEvent[i].f_x = position[0];
							this.objectEvent[i].f_y = position[1];
						}
						else
						{
							this.objectEvent[i].f_x = this.unit.getX();
							this.objectEvent[i].f_y = this.unit.getY();
						}
					}

					// draw anchor: 4 centred, 6 bottom-centred
					int i_drawkind = 4;

					// These kinds are drawn bottom-centred on their point; all others are centred.
					if (kind == EffectManager.B_EFFECTTYPESUPERBOOM || kind == EffectManager.B_EFFECTTYPECREAZYSHOOT || kind == EffectManager.B_EFFECTTYPESpeedUp || kind == EffectManager.B_EFFECTTYPEFearAppear || kind == EffectManager.B_EFFECTTYPESpeedDown)
						i_drawkind = 6;

					// Draws the current frame at the particle's point with the scale and rotation
					// matrix, the chosen anchor and the particle's alpha.
					GameLibrary.DrawBitmap(canvas, bmp[this.objectEvent[i].B_frame], this.objectEvent[i].f_x, this.objectEvent[i].f_y, matrix, i_drawkind, p);
				}
			}
		}

	}

}
