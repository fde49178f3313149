package com.fentera.growaway;

/**
 * One jumping letter of the loading text. state: 0 waiting, 1 jumping, 2 landed. A jump starts
 * at speed initspeed (upwards) and LoadingMoudule adds 2 each tick until the letter is back at
 * inity.
 */
public class Word {
	public int x;
	public int y;
	public int inity;
	public int state;
	public int initspeed = -16;
	public int speed = initspeed;
}
