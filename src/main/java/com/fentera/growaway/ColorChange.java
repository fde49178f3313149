package com.fentera.growaway;

import android.graphics.ColorMatrix;

/**
 * A colour filter matrix for tinting sprites: red and green add to their channel, brightness
 * adds to all three colour channels (-255 gives a black shape), alpha stays. Each part is kept
 * on its own, so setting one leaves the others.
 */
public class ColorChange {
	private int red;
	private int green;
	private int brightness;
	private ColorMatrix colorMatrix = new ColorMatrix();

	public void setRed(int red) {
		this.red = red;
		update();
	}

	public void setGreen(int green) {
		this.green = green;
		update();
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
		update();
	}

	public void resetColorMatrix() {
		red = 0;
		green = 0;
		brightness = 0;
		update();
	}

	public ColorMatrix getColorMatrix() {
		return colorMatrix;
	}

	private void update() {
		colorMatrix.set(new float[] {
				1, 0, 0, 0, red + brightness,
				0, 1, 0, 0, green + brightness,
				0, 0, 1, 0, brightness,
				0, 0, 0, 1, 0 });
	}
}
