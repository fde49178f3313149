package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;

/** @ClassName: DrawBullet
 * @Description: 绘制精灵子弹类(Draw the sprite bullet class) */
public class DrawBullet {
	static final byte Type_Bullet1 = 0;
	static final byte Type_Bullet2 = 1;
	public int B_exist; // 是否存在(Whether there)
	int B_frame; // 帧率(Frame rate)
	byte B_type; // 子弹类型:0-子弹1;(bullet type :0 - bullet 1)1-子弹2(爆炸);(1- bullet
					// two (explosion))
	float f_speed;
	float f_x;
	float f_y;
	int i_damage;

	private int i_frametime; // 帧刷新时间计数(Frame refresh time count)
	private int i_time;
	int i_widthlimit;
	int i_heightlimit;
	boolean b_atk = false;

	RectF rectf = new RectF();
	Paint paint = new Paint();
	Matrix matrix = new Matrix();
	private int i_atktime = -1;
	int i_fcolor; // 绘制颜色(Color picture)
	int i_bcolor; // 子颜色(According to the color)
	int i_anchor; // 定位点((Positioning point)
	int i_width; // 子弹宽度(Bullet width)
	int i_height; // 子弹高度(Bullet height)

	/** DrawBullet：(初始化／行为)精灵子弹绘制 */
	public DrawBullet(byte type, float x, float y, int widthlimit,
			int heightlimit, float _speed, int fcolor, int bcolor) {
		// i_width and i_height stay 0 here; run grows them to the limits.
		init(type, x, y, widthlimit, heightlimit, _speed, 0);
		i_fcolor = fcolor;
		i_bcolor = bcolor;

	}

	/** DrawBullet：(初始化)精灵子弹绘制 */
	public DrawBullet(byte type, float x, float y, int Width, int height,
			int anchor, float _speed, int iDamage) {
		// init zeroes width and height, so these must be set after it.
		init(type, x, y, Width, height, _speed, iDamage);
		i_anchor = anchor;
		i_width = Width;
		i_height = height;
	}

	private void init(byte type, float x, float y, int widthlimit,
			int heightlimit, float _speed, int iDamage) {
		B_type = type;
		f_x = x;
		f_y = y;
		i_width = 0;
		i_height = 0;
		i_widthlimit = widthlimit;
		i_heightlimit = heightlimit;
		f_speed = _speed;
		i_damage = iDamage;
		B_exist = 1;
	}

	public Rect getRect() {
		Rect r = new Rect();
		// Type_Bullet1 is centred on (f_x, f_y); Type_Bullet2 hangs down from f_y. Halves use
		// integer division: width 15 gives 7.
		if (B_type == Type_Bullet1) {
			r.set((int) (f_x - i_width / 2), (int) (f_y - i_height / 2),
					(int) (f_x + i_width / 2), (int) (f_y + i_height / 2));
		} else if (B_type == Type_Bullet2) {
			r.set((int) (f_x - i_width / 2), (int) (f_y), (int) (f_x + i_width
					/ 2), (int) (f_y + i_height));
		}
		return r;
	}

	/**
	 * @Title: paint
	 * @Description: 绘制子弹精灵 (Draw sprites bullets)
	 * @param canvas
	 *            画布对象(Canvas object)
	 * @param imgSource
	 *            图片对象(Image object)
	 */
	public void paint(Canvas canvas, Bitmap[] imgSource) {
		// Both bitmap types draw imgSource[B_frame]; other types draw rounded rectangles.
		if (B_type == Type_Bullet1 || B_type == Type_Bullet2) // 绘制子弹为：土豆(Draw bullet: potato)
		{
			GameLibrary.DrawBitmap(canvas, imgSource[B_frame], f_x, // 绘制土豆精灵到屏幕(Draw potato sprite to the screen)
					f_y, matrix, i_anchor, // 绘制对象)(Draw object)
					paint);
		} else // 绘制子弹：白萝卜(Draw bullet :白萝卜(Lb))
		{
			paint.setColor(i_fcolor);
			rectf.set(f_x - i_width / 2, f_y, f_x + i_width / 2, f_y + i_height);
			// A corner radius of half the width gives a pill shape.
			canvas.drawRoundRect(rectf, i_width / 2, i_width / 2, paint);

			// The inner bar is drawn only when the colours differ, two-thirds wide and inset 2 px
			// top and bottom.
			if (i_bcolor != i_fcolor) {
				paint.setColor(i_bcolor);
				rectf.set(f_x - i_width / 3f, f_y + 2, f_x + i_width / 3f, f_y
						+ i_height - 2);
				canvas.drawRoundRect(rectf, i_width * 2 / 3, i_width * 2 / 3,
						paint);
			}
		}
	}

	/** run：(状态改变)绘制子弹精灵 */
	public void run() {
		if (B_type == Type_Bullet1 || B_type == Type_Bullet2) // 绘制子弹为土豆(Draw bullet for the potato bullet )
		{
			// Frames advance every third call: i_frametime goes 0, 1, 2, then resets.
			if (i_frametime > 1) // 若是超过1帧数,(If it exceeds one frame)
			{
				// The explosion holds frame 0 until b_atk is set.
				if (B_type != Type_Bullet2
						|| (B_type == Type_Bullet2 && b_atk)) {
					B_frame++; // 帧数+1 (Frame number +1)
				}

				int i_framemax = 2;
				if (B_type == Type_Bullet2)
					i_framemax = 5;

				// Past the last frame: the explosion holds its last frame and hurts once per second for 3 seconds, others loop
				if (B_frame > i_framemax - 1) {
					if (B_type == Type_Bullet2) {
						B_frame = i_framemax - 1;
						// Ticks times sleep time in ms, divided by 1000, gives whole seconds:
						// sleep 50 and i_time 20 give 1. This branch runs every third tick, so
						// i_time steps by 3.
						if (i_time * GameConfig.getSleepTime() / 1000 >= 3) {
							B_exist = 0;
							i_time = 0;
						} else {
							// i_atktime starts at -1, so second 0 hurts at once; later hurts fire
							// when the whole second changes.
							if (i_time * GameConfig.getSleepTime() / 1000 != i_atktime) {
								GameUnit.instance
										.ObjectHurt(i_damage);
								i_atktime = i_time
										* GameConfig.getSleepTime() / 1000;
							}
							i_time += 3;
						}
					} else
						B_frame = 0;
				}
				i_frametime = 0;
			} else
				// 若是即没超过帧数,系统线程自加(If it does not exceed the number of frame,
				// system thread self plus)
				i_frametime++;

			// Falls only until b_atk is set.
			if (!b_atk)
				f_y += f_speed;
		} else // 绘制子弹为：白萝卜(Draw bullet: White carrot)
		{
			if (i_width < i_widthlimit) {
				i_width += 10;
				if (i_width >= i_widthlimit)
					i_width = i_widthlimit;
			}

			if (i_height < i_heightlimit) {
				// A third of the limit per call: limit 90 gives 30, 60, 90. A limit under 3 gives
				// a step of 0.
				i_height += i_heightlimit / 3;
				if (i_height >= i_heightlimit)
					i_height = i_heightlimit;
			}

			// Moves only once both sizes are clamped to their limits.
			if (i_width == i_widthlimit && i_height == i_heightlimit)
				f_y += f_speed;
		}
	}

}
