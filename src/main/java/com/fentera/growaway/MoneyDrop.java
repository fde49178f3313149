/*
 * Holds one dropped money item's kind, position, speed, frame and frame limit, marked as existing
 * once built.
 */
package com.fentera.growaway;

public class MoneyDrop {
	byte B_kind;
	int x;
	int y;
	float f_speed;
	int i_time=0;
	byte B_frame=0;
	boolean b_exist=false;
	byte B_framelimit=0;

	public MoneyDrop(int Kind, int X, int Y, float Speed, int framelimit) {
		B_kind = (byte) Kind;
		x = X;
		y = Y;
		f_speed = Speed;
		B_framelimit = (byte) framelimit;
		b_exist = true;
	}

}
