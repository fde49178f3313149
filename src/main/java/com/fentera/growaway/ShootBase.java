/*
 * Runs a slingshot pad that rests 40 scaled pixels up from the given point. move places the pad
 * along an angle clamped to 15–165 degrees, at most ropelimitlength away, and maps that distance
 * to a power of 2 to 100. In STATE_UP, run pulls the pad back faster each tick. On reaching the
 * rest point it switches to STATE_SHOCK, a damped bounce that halves its speed and reach until
 * powerlimit reaches 0. It then returns to STATE_WAIT, or to STATE_READYOVER with the reload frame
 * when the stored shot power is below ShootLimit.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;

public class ShootBase extends ObjectEvent {
	static final byte STATE_WAIT = 0;
	static final byte STATE_READY = 1;
	static final byte STATE_READYOVER = 2;
	static final byte STATE_PULL = 3;
	static final byte STATE_UP = 4;
	static final byte STATE_SHOCK = 5;
	/**
	 * Static, so all instances share it; each constructor overwrites it with a fifth of its own
	 * ropelimitlength, using integer division.
	 */
	static float ShootLimit = 0;// 發射力道限制
	byte B_frame = 0;
	byte B_ReloadState = 0;
	Rect rect;
	byte shootbasePowerState = 0;
	ObjectEvent pad;
	float shootangle = 90;
	short ropelength;
	private float shootpower = 0;
	float speedmul = 1;
	float power = 0;
	int powerlimit = 100;
	float[] move = { -1, -1 };
	ColorChange colorChange;
	private int B_lightState;
	private int i_brightness;
	ObjectEvent[] rope;
	Bitmap[] padbitmap;
	Bitmap[] pillarsbitmap;
	short ropelimitlength;
	byte i_shocktime = 0;
	byte B_shockstate = 0;
	int i_shockangle = 90;
	float i_shockspeed = 0;
	public byte B_pressblocked = 0;
	/**
	 * Field initializers run in order, so this copies move's starting values.
	 */
	float[] tempmove = { move[0], move[1] };
	byte B_reload = 0;
	byte B_waittime = 0;

	public ShootBase(float x, float y) {
		super(x, y);
		float paddy = y - 40 * GameConfig.f_zoom;
		pad = new ObjectEvent(x, paddy);
		pad.setState(STATE_WAIT);
		rope = new ObjectEvent[4];
		// Rows are picked by GameData.B_shootbaseLv, so the level must be 0–2. Each row holds four
		// x,y offsets: rope 0 and 1 anchor the pillars, and rope 2 and 3 anchor the pad with
		// refreshrope's frame-0 values.
		int ropedata[][] = { { 8, 24, 18, 24, 11, 51, 11, 6 },
				{ 8, 27, 22, 27, 11, 51, 11, 6 },
				{ 26, 28, 18, 28, 11, 51, 11, 6 } };
		for (int i = 0; i < ropedata[GameData.B_shootbaseLv].length; i += 2) {
			rope[i / 2] = new ObjectEvent(ropedata[GameData.B_shootbaseLv][i]
					* GameConfig.f_zoom,
					ropedata[GameData.B_shootbaseLv][i + 1] * GameConfig.f_zoom);
		}
		initpic();
		colorChange = new ColorChange();
		// initpic must already have run, since padbitmap is read here. The limit is the vertical
		// distance from the pad's rest point down to 70 scaled pixels above the screen bottom,
		// less half the pad width.
		ropelimitlength = (short) GameLibrary
				.sqrtValue(
						x,
						paddy,
						x,
						GameSetting.GameScreenHeight - 70
								* GameConfig.f_zoom - padbitmap[0].getWidth()
								/ 2);
		ShootLimit = ropelimitlength / 5;
		refreshrope();
	}

	private void initpic() {
		String pic = "GameBg/" + "dg" + GameData.B_shootbaseLv;
		pillarsbitmap = GameImage.getAutoSizecutBitmap(pic, 2, 1, (byte) 0);
		padbitmap = GameImage.getNolimitAutoSizeImage(pic + "_");
	}

	public float getShootPower() {
		// A power that was never set or stayed under 1 still reads as 1.
		return shootpower < 1 ? 1 : shootpower;
	}

	public boolean getTouch(int x, int y) {
		// Uses the pad's height across and its width down, reaching two widths above the pad and
		// one below; a new Rect is built on every call.
		rect = new Rect((int) (pad.f_x - padbitmap[0].getHeight()),
				(int) (pad.f_y - padbitmap[0].getWidth() * 2),
				(int) (pad.f_x + padbitmap[0].getHeight()),
				(int) (pad.f_y + padbitmap[0].getWidth()));
		if (rect.contains(x, y))
			return true;
		return false;
	}

	/**
	 * Blocks presses until run has counted about 2 seconds. A pull in progress is released at once
	 * with its current power.
	 */
	public void initBanPressed() {
		B_pressblocked = 1;
		i_bantime = 0;
		if (pad.getState() == STATE_PULL) {
			pad.setState(STATE_UP);
			setShootpower(power);
		}
	}

	public void move(float x, float y) {
		// 角度
		float angle = GameLibrary.getAngle(pad.initx, pad.inity
				- padbitmap[0].getHeight(), x, y);
		angle = (angle >= 270 ? 10 : angle);
		angle = Math.max(15, Math.min(165, angle));
		shootangle = angle;
		ropelength = (short) GameLibrary.sqrtValue(pad.initx, pad.inity, x, y);
		if (ropelength > ropelimitlength)
			ropelength = ropelimitlength;
		// For example, a drag of half the limit gives a power of 50, and any longer drag gives
		// 100, the value run checks for the glow. powerlimit, at least 1, later sets how far the
		// bounce reaches.
		power = Math.max(2, GameLibrary
				.getPercent(ropelength, 100, ropelimitlength));
		powerlimit = Math.max(1, ropelimitlength / 2);
		pad.f_x = pad.initx
				+ GameLibrary.cos(shootangle, ropelength);
		pad.f_y = pad.inity
				+ GameLibrary.sin(shootangle, ropelength);
		refreshrope();

	}

	/**
	 * The shadow pass draws the ground shadow and the rotated pad; the normal pass draws the
	 * pillars and two black ropes. Both passes use the brightness filter from colorChange.
	 */
	public void paint(Canvas canvas, boolean isshadow) {
		float paddis = padbitmap[0].getHeight() - 15 * GameConfig.f_zoom;
		Paint paint = new Paint();

		paint.setColorFilter(new ColorMatrixColorFilter(colorChange
				.getColorMatrix()));
		if (isshadow == false) {
			Matrix matrix = new Matrix();
			GameLibrary.DrawBitmap(canvas, pillarsbitmap[0], pad.initx
					- paddis / 2, pad.inity, matrix, 8, paint);
			GameLibrary.DrawBitmap(canvas, pillarsbitmap[1], pad.initx + paddis
					/ 2, pad.inity, matrix, 7,
					paint);

			paint.setColor(Color.BLACK);

			paint.setStrokeWidth(5 * GameConfig.f_zoom);
			float temp = 0;
			// At level 2 the left rope's anchor moves 13 more scaled pixels to the left.
			if (GameData.B_shootbaseLv == 2)
				temp = 13 * GameConfig.f_zoomx;
			canvas.drawLine(pad.initx - paddis
					/ 2
					- pillarsbitmap[0].getWidth()
					+ rope[0].f_x - temp,
					pad.inity - pillarsbitmap[0].getHeight() / 2 + rope[0].f_y,
					pad.f_x - padbitmap[0].getWidth() / 2 + rope[2].f_x, pad.f_y
							- padbitmap[0].getHeight() / 2 + rope[2].f_y, paint);
			canvas.drawLine(
					pad.initx + paddis / 2 + rope[1].f_x,
					pad.inity - pillarsbitmap[0].getHeight() / 2 + rope[1].f_y,
					pad.f_x - padbitmap[0].getWidth() / 2 + rope[3].f_x, pad.f_y
							- padbitmap[0].getHeight() / 2 + rope[3].f_y, paint);
		} else {
			Matrix matrix = new Matrix();
			matrix = new Matrix();

			int paddisShadow = (int) (padbitmap[0].getHeight() / 2 + 10 * GameConfig.f_zoom);
			GameLibrary.DrawBitmap(canvas, GameUnit.instance.shadowBitmap,
					pad.f_x - GameUnit.instance.shadowBitmap.getWidth()
							/ 2,
					pad.f_y + paddisShadow - GameUnit.instance.shadowBitmap
							.getHeight() / 2, matrix, 0, paint);
			float angle = shootangle;
			angle = (pad.getState() == STATE_SHOCK ? i_shockangle : angle);
			matrix = new Matrix();
			matrix.setRotate(angle, padbitmap[B_frame].getWidth() / 2,
					padbitmap[B_frame].getHeight() / 2);
			GameLibrary.DrawBitmap(canvas, padbitmap[B_frame],
					pad.f_x - padbitmap[B_frame].getWidth() / 2,
					pad.f_y - padbitmap[B_frame].getHeight() / 2,
					matrix, 0, paint);
		}
	}

	// 橡皮筋更新//圓心為中間
	public void refreshrope() {
		// Frame 1 marks the reloading pad, whose anchors shift by a pixel. Both anchors are turned
		// about the pad's centre by the current angle, and paint uses the results as offsets from
		// the pad's top-left corner.
		B_frame = (byte) ((B_ReloadState == 1) ? 1 : 0);
		switch (B_frame) {
		case 0:
		default:
			rope[2].initx = 11 * GameConfig.f_zoom;
			rope[2].inity = 51 * GameConfig.f_zoom;
			rope[3].initx = 11 * GameConfig.f_zoom;
			rope[3].inity = 6 * GameConfig.f_zoom;
			break;
		case 1:
			rope[2].initx = 12 * GameConfig.f_zoom;
			rope[2].inity = 50 * GameConfig.f_zoom;
			rope[3].initx = 12 * GameConfig.f_zoom;
			rope[3].inity = 7 * GameConfig.f_zoom;
			break;
		}
		// 計算旋轉角後的座標
		float angle = shootangle;
		angle = (pad.getState() == STATE_SHOCK ? i_shockangle : angle);
		float[] a = (GameLibrary.getRotateCoordinates(angle, rope[2].initx,
				rope[2].inity, padbitmap[B_frame].getWidth() / 2,
				padbitmap[B_frame].getHeight() / 2));
		rope[2].f_x = a[0];
		rope[2].f_y = a[1];
		a = (GameLibrary.getRotateCoordinates(angle, rope[3].initx,
				rope[3].inity, padbitmap[B_frame].getWidth() / 2,
				padbitmap[B_frame].getHeight() / 2));
		rope[3].f_x = a[0];
		rope[3].f_y = a[1];
	}

	private int i_bantime;

	public void run() {
		if (B_pressblocked == 1) {
			i_bantime++;
			if ((i_bantime * GameConfig.getSleepTime()) / 1000 >= 2) {
				i_bantime = 0;
				B_pressblocked = 0;
			}
		}
		// The glow pulses only at full power during a pull, and not in Gamble mode. Brightness
		// moves by 10 per tick between 0 and 100, so one pulse lasts 20 ticks.
		if (power == 100 && pad.getState() == STATE_PULL
				&& GameStageWait.B_mode != GameStageWait.Gamble) {
			if (shootbasePowerState != 2) {
				shootbasePowerState = 1;
				if (B_lightState == 0) {
					i_brightness += (shootbasePowerState == 2 ? 20 : 10);
					if (i_brightness >= 100) {
						i_brightness = 100;
						B_lightState = 1;
					}
				} else if (B_lightState == 1) {
					i_brightness -= (shootbasePowerState == 2 ? 20 : 10);
					if (i_brightness <= 0) {
						i_brightness = 0;
						B_lightState = 0;
					}
				}
			} else {
				i_brightness = 0;
			}
		} else {
			i_brightness = 0;
			B_lightState = 0;
			shootbasePowerState = 0;
		}
		colorChange.setBrightness(i_brightness);
		// Each tick the rope shortens by power, and power then grows by 35 scaled pixels. For
		// example, at zoom 1 a rope of 100 with power 50 becomes 50, then passes 0 on the next
		// tick.
		if (pad.getState() == STATE_UP) {
			ropelength -= power;
			power += 35 * GameConfig.f_zoom;
			if (ropelength <= 0) {
				ropelength = 0;
				power = 0;
				B_reload = 1;
				pad.setState(STATE_SHOCK);
				i_shockspeed = 10 * speedmul;
				i_shocktime = 0;
				B_shockstate = 0;
				B_waittime = 0;
				i_shockangle = 90;
			}
			pad.f_x = pad.initx
					+ GameLibrary.cos(shootangle, ropelength);
			pad.f_y = pad.inity
					+ GameLibrary.sin(shootangle, ropelength);
		} else if (pad.getState() == STATE_SHOCK) {
			if (B_shockstate == 0)// 向下走
			{
				// Each swing goes out to half of powerlimit, then halves the speed and divides
				// powerlimit by twice speedmul. With speedmul 1 and powerlimit 50 the swings reach
				// 25, 6 and 1, then stop once powerlimit reaches 0.
				ropelength += (i_shockspeed + speedmul);
				if (ropelength > powerlimit / 2) {
					ropelength = (short) (powerlimit / 2);
					B_shockstate = 1;
					i_shockspeed /= 2;
					powerlimit /= (speedmul * 2);
				}
			} else if (B_shockstate == 1)// 向上走
			{
				ropelength -= (i_shockspeed + speedmul);
				if (ropelength <= 0) {
					ropelength = 0;
					if (powerlimit == 0)// 停止震動
					{
						// After the bounce stops, the pad waits three more ticks before it
						// settles.
						if (B_waittime > 2) {
							B_waittime = 0;
							shootangle = 90;
							// 判斷是否可再射擊
							if (getShootPower() < ShootLimit) {
								pad.setState(STATE_READYOVER);
								B_ReloadState = 1;
							} else
								pad.setState(STATE_WAIT);
						} else {
							B_waittime++;
						}
					} else {
						i_shockspeed /= 2;
						B_shockstate = 0;
						powerlimit = (int) ((powerlimit / 2) * speedmul);
						i_shocktime++;
					}
				}
			}
			pad.f_x = pad.initx
					+ GameLibrary.cos(i_shockangle, ropelength);
			pad.f_y = pad.inity
					+ GameLibrary.sin(i_shockangle, ropelength);
		}
		// The rope anchors are only recomputed while the pad is moving by itself.
		if ((pad.getState() == STATE_UP || pad.getState() == STATE_SHOCK)
				&& pad.getState() != STATE_PULL)
			refreshrope();
	}

	public void setShootpower(float shootpower) {
		this.shootpower = shootpower;
	}

}
