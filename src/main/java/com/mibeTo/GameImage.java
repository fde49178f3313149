package com.mibeTo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the pictures in assets by their path without extension ("shop/tip" is
 * assets/shop/tip.png), scales them by GameConfig.f_zoom and keeps them by path. delImage and
 * delImageArray only drop a picture from the cache: modules below may still draw it, so nothing
 * is recycled.
 */
public class GameImage {
	private static HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();
	private static HashMap<String, Bitmap[]> arrays = new HashMap<String, Bitmap[]>();

	public static synchronized Bitmap getImage(String path) {
		Bitmap b = images.get(path);
		if (b == null) {
			b = load(path);
			b = b == null ? missing(path) : scale(b);
			images.put(path, b);
		}
		return b;
	}

	/** The picture at its own size, not scaled and not kept. */
	public static synchronized Bitmap getFromAssets(String path) {
		Bitmap b = load(path);
		return b == null ? missing(path) : b;
	}

	/**
	 * Cuts one picture into cols x rows equal frames, each scaled. Order 0 numbers the frames row
	 * by row, order 1 column by column.
	 */
	public static synchronized Bitmap[] getAutoSizecutBitmap(String path, int cols, int rows, byte order) {
		String key = path + "#" + cols + "x" + rows + "#" + order;
		Bitmap[] a = arrays.get(key);
		if (a == null) {
			a = new Bitmap[cols * rows];
			Bitmap sheet = load(path);
			if (sheet == null) {
				Bitmap m = missing(path);
				for (int i = 0; i < a.length; i++)
					a[i] = m;
			} else {
				int w = sheet.getWidth() / cols;
				int h = sheet.getHeight() / rows;
				for (int r = 0; r < rows; r++)
					for (int c = 0; c < cols; c++)
						a[order == 0 ? r * cols + c : c * rows + r] = scale(Bitmap.createBitmap(sheet, c * w, r * h, w, h));
			}
			arrays.put(key, a);
		}
		return a;
	}

	/** Loads prefix0, prefix1, ... until one is missing. */
	public static synchronized Bitmap[] getNolimitAutoSizeImage(String prefix) {
		String key = prefix + "#*";
		Bitmap[] a = arrays.get(key);
		if (a == null) {
			ArrayList<Bitmap> list = new ArrayList<Bitmap>();
			for (Bitmap b = load(prefix + 0); b != null; b = load(prefix + list.size()))
				list.add(scale(b));
			if (list.isEmpty())
				list.add(missing(prefix + 0));
			a = list.toArray(new Bitmap[list.size()]);
			arrays.put(key, a);
		}
		return a;
	}

	public static synchronized void delImage(Bitmap b) {
		images.values().remove(b);
	}

	public static synchronized void delImageArray(Bitmap[] a) {
		arrays.values().remove(a);
	}

	public static synchronized void RemoveAllImage() {
		images.clear();
		arrays.clear();
	}

	private static Bitmap load(String path) {
		try {
			InputStream in = MainActivity.getActivity().getAssets().open(path + ".png");
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	private static Bitmap scale(Bitmap b) {
		if (GameConfig.f_zoom == 1f)
			return b;
		int w = Math.max(1, (int) (b.getWidth() * GameConfig.f_zoom));
		int h = Math.max(1, (int) (b.getHeight() * GameConfig.f_zoom));
		return Bitmap.createScaledBitmap(b, w, h, true);
	}

	/** A magenta square with a cross, in place of a picture that is not there. */
	private static Bitmap missing(String path) {
		System.out.println("GameImage missing: " + path);
		int size = Math.max(1, (int) (40 * GameConfig.f_zoom));
		Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.MAGENTA);
		Canvas c = new Canvas(b);
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		c.drawLine(0, 0, size, size, p);
		c.drawLine(size, 0, 0, size, p);
		return b;
	}
}
