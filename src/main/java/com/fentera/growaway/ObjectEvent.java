/*
 * Holds the position, size, scale, rotation, alpha and timing of one game object, with
 * f_sortkeyword and initx/inity taken from the starting point. clone() gives a shallow copy, so a
 * copy shares colorChange with its source. setState() refuses every change once the state is
 * Unit.EnemyDie.
 */
package com.fentera.growaway;

class ObjectEvent implements Cloneable {
	public byte B_dir;
	public int i_color;
	float f_sortkeyword;
	float f_x;
	float f_y;
	float f_z;

	float initx;
	float inity;

	float f_r;
	float f_scalex = 1;
	float f_scaley = 1;
	int i_width = 0;
	int i_height = 0;
	int i_time = 0;
	float f_angle = 0;
	float f_rotateangle = 0;
	int alpha = 255;
	float f_speed = 0;
	private byte B_state = 0;
	byte B_exist = 0;
	int B_frame = 0;
	public int existtime;


	public ObjectEvent(float X, float Y) {
		init(X, Y);
	}

	public ObjectEvent(float x, float y, int width, int height) {
		i_width = width;
		i_height = height;
		init(x, y);
	}

	public ObjectEvent() {
	}

	private void init(float X, float Y) {
		f_x = X;
		f_y = Y;
		// Keeps the starting point after f_x and f_y begin to move.
		initx = f_x;
		inity = f_y;
		f_z = 0;
		f_sortkeyword = f_y;
	}

	public Object clone() {
		ObjectEvent o = null;
		try {
			// The class implements Cloneable, so the catch is not reached and o is not null.
			o = (ObjectEvent) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public ColorChange colorChange;
	public byte getState() {
		return B_state;
	}

	public void setState(byte B_State) {
		// 状态 23 不再改变
		if(B_state == Unit.EnemyDie){
			System.out.println("clpqy:Unit.EnemyDie:"+B_State);
		} else {
			B_state = B_State;
		}
	}

}
