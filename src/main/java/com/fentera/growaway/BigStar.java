package com.fentera.growaway;

/**
 * One of the result stars of a cleared stage. B_State: 0 not earned, -1 waiting, 1 growing,
 * 2 done. GameStage grows scale to 1.
 */
public class BigStar {
	public int x;
	public int y;
	public byte B_State;
	public float scale;
}
