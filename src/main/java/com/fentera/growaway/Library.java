/*
 * Static helpers: a repeated neighbour-average blur, a short-array append that skips duplicates,
 * an in-place quicksort of ObjectEvent arrays by f_sortkeyword, and a polar-offset point helper.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.mibeTo.GameLibrary;

public class Library {

	// 模糊处理
	public static Bitmap SetBlur(Bitmap image, int radius) {
		int[] imagePixels = new int[image.getWidth() * image.getHeight()];
		int[] rgbSum = new int[image.getWidth() * image.getHeight() * 3];
		int[] rgbTemp = new int[image.getWidth() * image.getHeight() * 3];

		image.getPixels(imagePixels, 0, image.getWidth(), 0, 0,
				image.getWidth(), image.getHeight());

		// Radius is the number of passes, not a pixel distance. Each pass sets a channel to the
		// mean of the same channel one row up, one row down, one pixel left and one pixel right;
		// red values 100, 120, 80 and 60 give 90. Every pass from 1 up rebuilds pixels with
		// Color.rgb, so the output is opaque, and with radius 0 the pixels come back unchanged.
		for (int k = 1; k <= radius; k++) {
			for (int i = 0; i < imagePixels.length; i++) {
				int r = Color.red(imagePixels[i]);
				int g = Color.green(imagePixels[i]);
				int b = Color.blue(imagePixels[i]);
				rgbSum[i * 3 + 0] = r;
				rgbSum[i * 3 + 1] = g;
				rgbSum[i * 3 + 2] = b;
			}
			// Pixels the loop below does not reach (the first and last rows) keep their value.
			System.arraycopy(rgbSum, 0, rgbTemp, 0, rgbSum.length);

			int index = image.getWidth() * 3 + 3;
			for (int yCoor = 0; yCoor < image.getHeight() - 3; yCoor++) {
				for (int xCoor = 0; xCoor < image.getWidth() * 3; xCoor++) {
					index++;
					rgbTemp[index] = Math
							.round((rgbSum[index - image.getWidth() * 3]
									+ rgbSum[index - 3] + rgbSum[index + 3] + rgbSum[index
									+ image.getWidth() * 3]) / 4);
				}
			}

			for (int i = 0; i < imagePixels.length; i++) {
				imagePixels[i] = Color.rgb(rgbTemp[i * 3 + 0],
						rgbTemp[i * 3 + 1], rgbTemp[i * 3 + 2]);
			}
		}
		// The result is a new bitmap; the source is only read.
		Bitmap returnImage = Bitmap.createBitmap(image.getWidth(),
				image.getHeight(), Bitmap.Config.ARGB_8888);
		returnImage.setPixels(imagePixels, 0, image.getWidth(), 0, 0,
				image.getWidth(), image.getHeight());

		return returnImage;
	}

	// 不重复地追加一个元素
	public static short[] addshortarray(short[] shortarray, short value) {

		short[] b = (short[])null;
		// A value already present returns the same array instance; otherwise a one-longer copy
		// gets the value last, so {3,5} plus 7 gives {3,5,7} and plus 5 returns the same array. A
		// null or empty array gives {value}.
		if (shortarray != null && shortarray.length > 0) {
			for (int cjcout = 0; cjcout < shortarray.length; cjcout++) {
				if (shortarray[cjcout] == value) {
					return shortarray;
				}
				if (cjcout == shortarray.length - 1) {
					b = new short[shortarray.length + 1];
					for (int cjc2 = 0; cjc2 < b.length; cjc2++) {
						if (cjc2 <= shortarray.length - 1)
							b[cjc2] = shortarray[cjc2];
						else
							b[cjc2] = value;
					}
				}
			}
			shortarray = b;
		} else {
			shortarray = new short[1];
			shortarray[0] = value;
		}
		return shortarray;
	}

	public static ObjectEvent[] quick_sort(ObjectEvent[] Events, int low,
			int high) {
		ObjectEvent key = null;
		// Sorts the array in place, ascending by f_sortkeyword, between low and high inclusive,
		// and returns the same array. The first element is the pivot, and slots are moved into the
		// gap left at l or r. The pivot's final slot receives what clone() returned, not the
		// original object.
		if (low < high) {
			if (Events[low] != null)
				key = (ObjectEvent) Events[low].clone();
			int l = low;
			int r = high;
			while (l < r) {
				while (l < r && key != null && Events[l] != null
						&& Events[r] != null && Events[r].f_sortkeyword >= key.f_sortkeyword)
					r--;
				if (l < r) {
					Events[l] = Events[r];
					l = l + 1;
				}
				while (l < r && key != null && Events[l] != null
						&& Events[r] != null && Events[l].f_sortkeyword <= key.f_sortkeyword)
					l++;
				if (l < r) {
					Events[r] = Events[l];
					r = r - 1;
				}
			}
			Events[l] = key;
			quick_sort(Events, low, l - 1);
			quick_sort(Events, l + 1, high);
		}
		return Events;
	}

	public static float[] transformcoordinate(float a, float b, float scope,
			float angle) {

		// A new two-element array is returned each call.
		float[] coordinate = { a, b };
		// The point is offset from (a, b) by GameLibrary.cos and sin of the angle in degrees with
		// scope.
		coordinate[0] = a + GameLibrary.cos(angle, scope);
		coordinate[1] = b + GameLibrary.sin(angle, scope);
		return coordinate;
	}

}
