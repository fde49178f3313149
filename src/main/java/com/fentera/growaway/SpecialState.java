package com.fentera.growaway;

/**
 * One status effect of an enemy (stun, poison, bound, frozen ...). B_state 0 means off.
 * f_angle, f_r, f_rlimit and f_speed are used by the knock-back only.
 */
public class SpecialState {
	public byte B_state;
	public byte B_frame;
	public byte B_frametime;
	public int i_time;
	public int i_timelimit;
	public int i_x;
	public int i_y;
	public int i_hurttime;
	public int i_specialtime;
	public int i_damage;
	public float f_angle;
	public float f_r;
	public float f_rlimit;
	public float f_speed;

	// Switches the effect off and clears its counters; the caller then sets what it needs.
	public void init() {
		B_state = 0;
		B_frame = 0;
		B_frametime = 0;
		i_time = 0;
		i_x = 0;
		i_y = 0;
		i_hurttime = 0;
		i_specialtime = 0;
	}
}
