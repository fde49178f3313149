package com.fentera.growaway;

import android.graphics.Canvas;

import com.mibeTo.GameLibrary;
import com.mibeTo.GameMedia;

/**
 * @ClassName: DrawColletGas
 * @Description: 粒子绘制(收集能量) (Particle drawing(collecting energy))
 */
public class DrawColletGas {
	byte B_exist;
	static final byte B_collecting = 0; // 气体收集,侧重途中状态(gas collection focuses on the
										// way)
	static final byte B_collectover = 1; // 气体收集完成(Gas collection completion)
	static final byte B_collectready = 2; // 准备爆发能量(Ready to burst of energy)
	static final byte B_collectrelease = 3; // 爆发能量(Burst of energy)
	static final byte B_collectreleasing = 4; // 修改中(modify)
	static final byte B_collectreleaseover = 5; // 能量烟消云散(Energy disappear)

	SpeicalLine[] speicalLines = new SpeicalLine[10];
	/**
	 * Default aim is the screen centre; >>1 halves.
	 */
	float i_aimx = GameSetting.GameScreenWidth >> 1; // 收集链(Collect chain)
	float i_aimy = GameSetting.GameScreenHeight >> 1;

	int i_width = 8; // 宽度(width)
	int i_color = 0xFFFFFFFF; // 颜色(color)
	byte B_collectstate = B_collecting; // 收集链状态(Collect chain state)

	/** DrawColletGas：(初始化)粒子绘制 */
	public DrawColletGas() {
		for (int i = 0; i < speicalLines.length; i++) {
			speicalLines[i] = new SpeicalLine();
		}
	}

	public byte getCollectstate() {
		return B_collectstate;
	}

	/**
	 * @param width
	 *            线粗(line roughly)
	 * @param color
	 *            颜色(color)
	 */
	public void init(float x, float y, int width, int color) {
		i_aimx = x;
		i_aimy = y;
		i_width = width;
		i_color = color;
		B_collectstate = B_collecting;

		// Freeing every line makes run relaunch all of them while collecting.
		for (int i = 0; i < speicalLines.length; i++) {
			speicalLines[i].B_exist = 0;
		}
		B_exist = 1;
	}

	public void over() {
	}

	public void paint(Canvas c) {
		if (B_exist == 0)
			return;

		for (int i = 0; i < speicalLines.length; i++) {
			speicalLines[i].paint(c);
		}
	}

	public void run() {
		if (B_exist == 0)
			return;

		for (int i = 0; i < speicalLines.length; i++) {
			// While collecting, any free line is relaunched at once, playing the sound each time.
			if (speicalLines[i].B_exist == 0
					&& B_collectstate == B_collecting) // 粒子不存在,可以发射(The
														// particles do not
														// exist)
			{
				// With 10 lines: 36 degrees apart, angle 36*i jittered by up to 18. An odd count
				// shifts every slot by one.
				int anglecount = 360 / speicalLines.length;
				int num = i % speicalLines.length;
				num = num + (speicalLines.length % 2 == 0 ? 0 : 1);
				int angle = anglecount * num
						+ GameLibrary.getIntRandom(-anglecount / 2,
								anglecount / 2); // 发射角度浮动(Launch angle float)
				int delaytime = GameLibrary.getIntRandom(0, 10); // 延时(delay)
				int speed = GameLibrary.getIntRandom(10, 15); // 飞行速度(Flight speed)
				int length = GameLibrary.getIntRandom(20, 80); // line length
				int distance = GameLibrary.getIntRandom(20, 80); // 离圆心距离(Distance
																	// from the
																	// center)
				GameMedia.playSound(R.raw.hyper, 0);
				speicalLines[i].init(i_aimx, i_aimy, distance, angle, length,
						i_width, i_color, speed, delaytime);
				continue;
			}

			// 第0个不存在并且处于爆发状态中,则产生大气体(If the zero is not exist and in
			// the release state, the production of the atmosphere)
			if (i == 0 && speicalLines[i].B_exist == 0
					&& B_collectstate == B_collectrelease) {
				speicalLines[i].initBig(); // 大气体,进入修改中状态(The big gas, can be modified
											// state)
				B_collectstate = B_collectreleasing;
				break;
			}
			if (speicalLines[i].B_exist != 0)
				speicalLines[i].run();
		}

		// Becomes ready only once every line is free; the scan stops at the first live line.
		if (B_collectstate == B_collectover) {
			for (int i = 0; i < speicalLines.length; i++) {
				if (speicalLines[i].B_exist == 0) {
					if (i == speicalLines.length - 1)
						B_collectstate = B_collectready;
				} else
					break;
			}
		}
		// 大气体消失,粒子系统消失(The atmosphere disappeared, the particle system disappeared)
		if (B_collectstate == B_collectreleasing
				&& speicalLines[0].B_exist == 0) {
			B_collectstate = B_collectreleaseover;
			B_exist = 0;
		}
	}

	/**
	 * Narrowed to byte; expected values are the B_collect constants.
	 */
	public void setCollectstate(int collectstate) {
		B_collectstate = (byte) collectstate;
	}

}
