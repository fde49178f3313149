package com.fentera.growaway;

/**
 * One ray of a turning light: centre (x, y), diameter w, start angle in degrees. The screens
 * that own the rays draw and turn them.
 */
public class ShinEffect {
	public int x;
	public int y;
	public int w;
	public int h;
	public int angle;
}
