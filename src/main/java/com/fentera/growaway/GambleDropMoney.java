/*
 * Animates a money string that starts at a given point, pauses, then is pulled into a target point
 * with growing speed. The constructor stores the target plus the start's angle and distance from
 * it. logic, called each tick, rebuilds the position from those and shrinks the distance, and
 * paint draws the string while it still exists.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mibeTo.GameLibrary;

// 游戏掉落金钱处理
public class GambleDropMoney {
	byte B_exist = 0; // 是否存在
	byte B_time = 0; // 计时
	float f_aimx; // 目标x坐标
	float f_aimy; // 目标y坐标
	float f_x; // x坐标
	float f_y; // y坐标
	String money; // 显示的金钱字符串
	char[] NumbercharsNew = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
			'+', '-' };// 数字字符串
	float f_r; // 和目标的距离
	float f_angle; // 和目标的角度
	float f_speed; // 速度
	ColorChange colorChange = new ColorChange(); // 颜色变幻

	/**
	 * 掉落金钱参数1为目标x坐标，参数2为目标y坐标，参数3为起点x坐标，参数4为起点y坐标，参数5为字符串
	 * 
	 * @param _f_targetx
	 * @param _f_targety
	 * @param _f_x
	 * @param _f_y
	 * @param money
	 */
	public GambleDropMoney(float _f_targetx, float _f_targety, float _f_x,
			float _f_y, String money) {
		this.money = money;
		f_angle = GameLibrary.getAngle(_f_targetx, _f_targety, _f_x, _f_y); // 角度
		f_r = GameLibrary.sqrtValue(_f_targetx, _f_targety, _f_x, _f_y); // 距离
		f_x = _f_targetx + GameLibrary.cos(f_angle, f_r);
		f_y = _f_targety + GameLibrary.sin(f_angle, f_r);
		f_aimx = _f_targetx; // 目标x坐标
		f_aimy = _f_targety; // 目标y坐标
		f_speed = 10;
		B_exist = 1;
	}

	public void logic() {
		if (B_exist == 1) {
			// Position is set before the distance shrinks, so each frame shows the previous tick's
			// radius.
			f_x = f_aimx + GameLibrary.cos(f_angle, f_r);
			f_y = f_aimy + GameLibrary.sin(f_angle, f_r);
			// B_time first counts 11 holding ticks; after that the step grows 10, 12, 14 and so
			// on, e.g. from r=100 the radius goes 90, 78, 64, 48, 30, 10, then below zero and the
			// object ends.
			if (B_time > 10) {
				f_r -= f_speed;
				f_speed += 2;
			} else {
				B_time++;
			}
			if (f_r <= 0) {
				f_r = 0;
				B_exist = 0;
			}
		}
	}

	public void paint(Canvas g, Bitmap[][] gambleGameMoneyImg) {
		if (B_exist != 0) {
			byte Money = 0;
			// A leading minus sign selects the second image row; money must be non-empty because
			// its first character is read.
			if (money.charAt(0) == '-') {
				Money = 1;
			}
			GameLibrary.DrawNumber(g, gambleGameMoneyImg[Money], f_x, f_y,
					NumbercharsNew, money, new Paint(), (byte) 4, 0);
		}
	}
}
