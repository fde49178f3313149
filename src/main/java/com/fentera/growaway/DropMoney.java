/*
 * Holds one dropped coin's kind, position, size, target y, value and count.
 */
package com.fentera.growaway;

import com.mibeTo.GameConfig;

class DropMoney {
	int kind;
	float x;
	float y;
	int w;
	int h;
	int time = 0;
	float timelimit = 0.2f;
	float aimy;
	int value;
	int num;

	public DropMoney(int k, float dx, float dy, int width, int height,
			float aimy, int value, int g) {
		kind = k;
		x = dx;
		y = dy;
		w = width;
		h = height;
		this.value = value;
		this.aimy = aimy;
		// Turns the 0.2 second timelimit into ticks: with a 50 ms sleep, 0.2 * 1000 / 50 gives 4,
		// and the int cast truncates any fraction.
		time = (int) (timelimit * 1000 / GameConfig.getSleepTime());
		num=g;
	}
}
