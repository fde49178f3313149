/*
 * Abstract base for the game's actors, which can be a player, an enemy, an object or an item; it
 * holds position, size, scale, hit points and the shared state codes. Both constructors set
 * defaults and then call init, which sets kind, position, origin and size and marks the unit as
 * existing. getRect builds a touch rectangle from type, state and kind, and getTouch and paintRect
 * both use it. Subclasses supply the frame, the per-tick logic and the attack, death and hurt
 * transitions.
 */
package com.fentera.growaway;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.mibeTo.GameConfig;

public abstract class Unit extends ObjectEvent
{
	/**
	 * State codes compared against getState(): 0 to 12 are used by players and objects, and 20 to
	 * 32 by enemies.
	 */
	static final byte WaitInSort = 0;
	static final byte Reload = 1;
	static final byte Charge = 2;
	static final byte Charged = 3;
	static final byte ReadyForAttack = 4;
	static final byte AttackReady = 5;
	static final byte Attack = 6;
	static final byte Disappear = 7;
	static final byte BigBoom = 8;
	static final byte ResetQueue = 9;
	static final byte ObjectHurt = 10;
	static final byte SpecialCharge = 11;
	static final byte NoAllowCharge = 12;
	public static final byte EnemyAppear = 20;
	static final byte EnemyRun = 21;
	static final byte EnemyAtk = 22;
	static final byte EnemyDie = 23;
	static final byte EnemyHurt = 24;
	static final byte EnemyFly = 25;
	static final byte EnemyStun = 26;
	static final byte EnemyBound = 27;
	static final byte EnemySummon = 28;
	static final byte EnemySkill = 29;
	static final byte NoMove = 30;
	static final byte EnemyGambleMove = 31;
	public static final byte EnemyWait = 32;
	byte B_dropitemstate;
	/**
	 * Type codes stored in B_type through setType; Player shares the value 0 with the constructor
	 * default.
	 */
	public static final byte Player = 0;
	public static final byte Enemy = 1;
	public static final byte Object = 2;
	public static final byte Item = 3;
	static final byte B_left = 0;
	static final byte B_right = 1;
	/**
	 * Special-state values; B_specialstate starts at SpecialState_No (-1).
	 */
	static final byte SpecialState_Poison = 0;
	static final byte SpecialState_Frozen = 1;
	static final byte SpecialState_No = -1;
	int i_defstate, i_deftime, i_waittime, i_damage, i_hypertime;
	byte B_skilleffect, B_flytimes;
	float f_orgx, f_orgy, fixx, fixy;
	float i_angle;
	int hp, hpmax;
	boolean b_showappearshadow, b_rebound;
	byte B_hyper, B_hyperframe;
	float B_hyperscalex, B_hyperscaley;
	byte B_specialeffectstate, B_realkind, B_specialstate, B_dir;
	int alpha;
	float i_shootangle;
	private int i_index;
	Region region;
	/**
	 * B_kind is the raw kind; getKind translates it depending on the type.
	 */
	private byte B_type, B_kind;
	float speedmul;
	ShootBase shootBase;
	
	public Unit(int B_kind, float x, float y, int basewidth, int baseheight)
	{
		B_skilleffect = 0;
		b_rebound = true;
		// B_type becomes 0, which equals Player, so a unit counts as a player until setType is
		// called.
		B_type = this.B_kind = 0;
		i_index = 0;
		speedmul = 1.5f;			//	1.5 times Normal
		hp = 10;
		i_damage = 1;
		B_hyperscalex = 1;
		B_hyperscaley = 1;
		alpha = 255;				//	opaque
		B_specialstate = SpecialState_No;
		B_specialeffectstate = 0;
		i_waittime = 0;				//	no time
		b_showappearshadow = false; //	init for enemy appear
		region = new Region();
		B_realkind = 0;
		// init runs last so that the kind passed in replaces the zero set above.
		init(B_kind, x, y, basewidth, baseheight);
	}
	
	
	/**
	 * Same defaults as the other constructor, plus a ShootBase and a speed. f_speed is assigned
	 * directly, bypassing setSpeed's floor of 1, so a speed such as 0.5 is kept here.
	 */
	public Unit(ShootBase shootBase1, int B_kind, float x, float y, int basewidth, int baseheight, float f_Speed1)
	{
		B_skilleffect = 0;
		b_rebound = true;
		B_type = this.B_kind = 0;
		i_index = 0;
		speedmul = 1.5f;			//	1.5 times Normal
		hp = 10;
		i_damage = 1;
		B_hyperscalex = 1;
		B_hyperscaley = 1;
		alpha = 255;				//	opaque
		B_specialstate = SpecialState_No;
		B_specialeffectstate = 0;
		i_waittime = 0;				//	no time
		b_showappearshadow = false; //	init for enemy appear
		region = new Region();
		B_realkind = 0;
		shootBase = shootBase1;
		f_speed = f_Speed1;
		initspeed = f_Speed1;
		init(B_kind, x, y, basewidth, baseheight);
	}
	
	private void init(int B_kind, float x, float y, int basewidth, int baseheight)
	{
		// B_realkind keeps the constructor's kind even after setkind later changes B_kind.
		this.B_kind = this.B_realkind = (byte) B_kind;
		setCoordinates(x, y);
		this.initx = x;
		this.inity = y;
		this.setObjectSize(basewidth, baseheight);
		B_exist = 1;
	}
	
	/**
	 * Set only by the ShootBase constructor; it stays 0 for units built with the other one.
	 */
	float initspeed;
	
	/**
	 * Reset the origin to the current position and set the normalized shoot angle
	 *
	 * @param i_angle1
	 *            angle
	 */
	public void fixangle(float i_angle1)
	{
		// The origin moves to the current point and height is cleared, so later motion along the
		// shoot angle starts from here.
		initx = f_x;
		inity = f_y;
		f_z = 0;
		i_shootangle = i_angle1;
		// Only one wrap is applied: 370 becomes 10 and -30 becomes 330, but 730 becomes 370, and
		// exactly 360 is left as 360.
		if (i_shootangle > 360)
			i_shootangle -= 360;
		else if (i_shootangle < 0) i_shootangle += 360;
	}
	
	/**
	 * Get state frame
	 *
	 * @return frame
	 */
	public abstract int getFrame();
	
	public int getIndex()
	{
		return i_index;
	}
	
	
	public byte getKind()
	{
		// Enemies translate their raw kind through EnemyData; a player of kind 10 reports kind 5;
		// every other case returns the raw kind.
		if (getType() == Enemy)
		{
			return EnemyData.getKind(B_kind);
		} else if (getType() == Player)
		{
			switch (B_kind)
			{
				case 10:
					return 5;
			}
		}
		return B_kind;
	}
	
	/**
	 * Get the touch rect
	 *
	 * @return The touch rect
	 */
	public Rect getRect()
	{
		// Each branch builds the box from centre f_x, half-width and height scaled by the absolute
		// scale, then truncates the corners to int; in most branches the bottom edge sits at f_y,
		// the unit's foot.
		Rect newRect = null;
		if (this.getType() == Player && this.getState() == WaitInSort)
		{
			// A waiting player's box rises a full scaled height times the vertical zoom above f_y.
			newRect = new Rect(
				  (int) (f_x - i_width * Math.abs(f_scalex) / 2),
				  (int) (f_y - i_height * Math.abs(f_scaley) * GameSetting.f_zoomy),
				  (int) (f_x + i_width * Math.abs(f_scalex) / 2),
				  (int) (f_y));
		} else if (this.getType() == Player && this.getState() == Attack)
		{
			newRect = new Rect(
				  (int) (f_x - i_width / 2.0f * Math.abs(f_scalex)),
				  (int) (f_y - i_height / 2.0f * Math.abs(f_scaley)),
				  (int) (f_x + i_width / 2.0f * Math.abs(f_scalex)),
				  (int) (f_y + i_height / 2.0f * Math.abs(f_scaley)));
		} else if (this.getType() == Object)
		{
			// Object kinds 1 and 2 are centred on f_y; other objects stop at f_y.
			if (this.getKind() == 1 || this.getKind() == 2)
				newRect = new Rect(
					  (int) (f_x - i_width * Math.abs(f_scalex) / 2),
					  (int) (f_y - i_height * Math.abs(f_scaley) / 2),
					  (int) (f_x + i_width * Math.abs(f_scalex) / 2),
					  (int) (f_y + i_height * Math.abs(f_scaley) / 2));
			else newRect = new Rect(
				  (int) (f_x - i_width * Math.abs(f_scalex) / 2),
				  (int) (f_y - i_height * Math.abs(f_scaley) / 2),
				  (int) (f_x + i_width * Math.abs(f_scalex) / 2),
				  (int) (f_y));
		} else if (this.getType() == Item)
		{
			if (this.getKind() == 7)
			{
				// Kind 7 uses half the width and an eighth of the height above the foot.
				newRect = new Rect((int) (f_x - i_width / 2 * Math.abs(f_scalex) / 2),
					  (int) (f_y - i_height / 4 * Math.abs(f_scaley) / 2),
					  (int) (f_x + i_width / 2 * Math.abs(f_scalex) / 2),
					  (int) (f_y));
			} else if (this.getKind() == 13 || this.getKind() == 14
				  || this.getKind() == 21 || this.getKind() == 28 || this.getKind() >= 30)
			{
				// These kinds get a box enlarged by the full scaled size plus a 30 × zoom margin;
				// with width 40, scale 1 and zoom 1 it spans f_x − 70 to f_x + 70.
				newRect = new Rect((int) (f_x - i_width * Math.abs(f_scalex) - GameConfig.f_zoom
					  * 30),
					  (int) (f_y - i_height * Math.abs(f_scaley) - GameConfig.f_zoom * 30),
					  (int) (f_x + i_width * Math.abs(f_scalex) + GameConfig.f_zoom * 30),
					  (int) (f_y + GameConfig.f_zoom * 30));
			} else if (this.getKind() == 6 || this.getKind() == 17 || this.getKind() == 15)
			{
				// The bottom edge here adds an unscaled half-height below f_y.
				newRect = new Rect((int) (f_x - i_width / 2 * Math.abs(f_scalex)),
					  (int) (f_y - i_height / 2 * Math.abs(f_scaley)),
					  (int) (f_x + i_width / 2 * Math.abs(f_scalex)),
					  (int) (f_y) + i_height / 2);
			} else
			{
				newRect = new Rect((int) (f_x - i_width / 2 * Math.abs(f_scalex) / 2),
					  (int) (f_y - i_height / 2 * Math.abs(f_scaley) / 2),
					  (int) (f_x + i_width / 2 * Math.abs(f_scalex) / 2),
					  (int) (f_y));
			}
		} else
		{
			// val shifts the bottom edge; enemy kind 6 gets −25 × zoom × scaleY, so with zoom 1
			// and scale 1 the bottom sits 25 px above f_y + fixy.
			int val = 0;
			if (this.getType() == Enemy)
			{
				switch (this.getKind())
				{
					case 6:
						val = (int) (-25 * GameConfig.f_zoom * f_scaley);
						break;
					default:
						val = 0;
						break;
				}
			}
			// In Gamble mode every remaining type gets a tall box reaching twice the scaled height
			// above and below f_y + fixy.
			if (GameStageWait.B_mode == GameStageWait.Gamble)
			{
				newRect = new Rect((int) (f_x - i_width * Math.abs(f_scalex) / 2),
					  (int) (f_y + fixy - i_height * Math.abs(f_scaley) * 2),
					  (int) (f_x + i_width * Math.abs(f_scalex) / 2),
					  (int) (f_y + fixy + i_height * Math.abs(f_scaley) * 2));
			} else newRect = new Rect((int) (f_x - i_width * Math.abs(f_scalex) / 4),
				  (int) (f_y + fixy - i_height * Math.abs(f_scaley) * 3 / 4),
				  (int) (f_x + i_width * Math.abs(f_scalex) / 4),
				  (int) (f_y + fixy + val));
		}
		return newRect;
	}
	
	/**
	 * Get Speed
	 *
	 * @return Speed
	 */
	public float getSpeed()
	{
		return f_speed;
	}
	
	/**
	 * touch this object is true
	 *
	 * @param x
	 *            Coordinate X
	 * @param y
	 *            Coordinate Y
	 *
	 * @return result:true，false
	 */
	public boolean getTouch(int x, int y)
	{
		return this.getRect().contains(x, y);
	}
	
	/**
	 * Get object now type
	 *
	 * @return object type
	 */
	public byte getType()
	{
		return B_type;
	}
	
	/**
	 * Get Coordinate X
	 *
	 * @return Coordinate X
	 */
	public float getX()
	{
		return f_x;
	}
	
	/**
	 * Get Coordinate Y
	 *
	 * @return Coordinate Y
	 */
	public float getY()
	{
		return f_y;
	}
	
	/**
	 * Get Some effect coordinates
	 *
	 * @return effect coordinates
	 */
	public abstract float[] geteffectCoordinates();
	
	
	/**
	 * Let Object go to attack
	 *
	 * @param atkTarget
	 *            target
	 */
	public abstract void initAtk(byte B_type1, Unit atkTarget);
	
	/**
	 * Let Object state be set to die
	 */
	public abstract void initDie(byte B_type1);
	
	/**
	 * Let Object get hurt
	 */
	public abstract void initHurt(Unit damageTarget);
	
	/**
	 * Run Logic
	 */
	public abstract void logic();
	
	/**
	 * Outlines the current touch box in red, with a new Paint on every call.
	 */
	public void paintRect(Canvas canvas)
	{
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(getRect(), paint);
	}
	
	/**
	 * Set Coordinate X，Y
	 *
	 * @param x_temp
	 *            Coordinate X
	 * @param y_temp
	 *            Coordinate Y
	 */
	public void setCoordinates(float x_temp, float y_temp)
	{
		f_x = x_temp;
		f_y = y_temp;
		// The sort key follows y on every move.
		f_sortkeyword = f_y;
	}
	
	/**
	 * Set object index
	 *
	 * @param i_index1
	 *            index
	 */
	public void setIndex(int i_index1)
	{
		i_index = i_index1;
	}
	
	/**
	 * Set object size
	 *
	 * @param Width_temp
	 *            total width
	 * @param Height_temp
	 *            total height
	 */
	public void setObjectSize(int Width_temp, int Height_temp)
	{
		i_width = Width_temp;
		i_height = Height_temp;
	}
	
	/**
	 * Set Speed
	 *
	 * @param f_Speed1
	 *            Speed
	 */
	public void setSpeed(float f_Speed1)
	{
		// Speeds below 1 are raised to 1, so 0.5 becomes 1.
		f_speed = f_Speed1 < 1 ? 1 : f_Speed1;
	}
	
	/**
	 * Set object now type
	 *
	 * @param B_Type
	 *            object type
	 */
	public void setType(int B_Type)
	{
		B_type = (byte) B_Type;
	}
	
	public void setkind(byte Kind)
	{
		// Only B_kind changes; B_realkind keeps its earlier value.
		B_kind = Kind;
	}
}
