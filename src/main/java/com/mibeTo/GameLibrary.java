package com.mibeTo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;

import java.util.Random;

/**
 * Drawing and math helpers. Anchors: 0 top-left, 1 bottom-left, 2 top-right, 3 bottom-right,
 * 4 centre, 5 top-centre, 6 bottom-centre, 7 left-middle, 8 right-middle. Angles are in degrees,
 * with y pointing down.
 */
public class GameLibrary {
	public static DrawFilter pDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private static Random random = new Random();

	/** Offsets that turn an anchor point of a w x h box into its top-left corner. */
	public static float[] getAnchor(int w, int h, int anchor) {
		switch (anchor) {
		case 1:
			return new float[] { 0, -h };
		case 2:
			return new float[] { -w, 0 };
		case 3:
			return new float[] { -w, -h };
		case 4:
			return new float[] { -w / 2f, -h / 2f };
		case 5:
			return new float[] { -w / 2f, 0 };
		case 6:
			return new float[] { -w / 2f, -h };
		case 7:
			return new float[] { 0, -h / 2f };
		case 8:
			return new float[] { -w, -h / 2f };
		default:
			return new float[] { 0, 0 };
		}
	}

	/**
	 * Draws b with its anchor point at (x, y). A matrix, if given, works in the bitmap's own
	 * coordinates and is applied before the move to the anchored place.
	 */
	public static void DrawBitmap(Canvas canvas, Bitmap b, float x, float y, Matrix matrix, int anchor, Paint paint) {
		if (b == null)
			return;
		float[] a = getAnchor(b.getWidth(), b.getHeight(), anchor);
		if (matrix == null) {
			canvas.drawBitmap(b, x + a[0], y + a[1], paint);
		} else {
			Matrix m = new Matrix(matrix);
			m.postTranslate(x + a[0], y + a[1]);
			canvas.drawBitmap(b, m, paint);
		}
	}

	/**
	 * Draws text with one glyph per character: glyphs[i] is the picture of chars[i]. The anchor
	 * places the whole line; spacing is added between glyphs.
	 */
	public static void DrawNumber(Canvas canvas, Bitmap[] glyphs, float x, float y, char[] chars, String text, Paint paint, byte anchor, float spacing) {
		int[] index = new int[text.length()];
		float w = 0;
		for (int i = 0; i < index.length; i++) {
			index[i] = -1;
			for (int j = 0; j < chars.length; j++) {
				if (chars[j] == text.charAt(i)) {
					index[i] = j;
					break;
				}
			}
			if (index[i] >= 0)
				w += glyphs[index[i]].getWidth() + (i > 0 ? spacing : 0);
		}
		float[] a = getAnchor((int) w, glyphs[0].getHeight(), anchor);
		float dx = x + a[0];
		for (int i = 0; i < index.length; i++) {
			if (index[i] < 0)
				continue;
			canvas.drawBitmap(glyphs[index[i]], dx, y + a[1], paint);
			dx += glyphs[index[i]].getWidth() + spacing;
		}
	}

	/**
	 * Draws a w x h panel out of frame: the corners keep their size, the edges and the middle
	 * stretch.
	 */
	public static void paintUI(Canvas canvas, Bitmap frame, int x, int y, int w, int h, int anchor, int style, Paint paint) {
		float[] a = getAnchor(w, h, anchor);
		int left = (int) (x + a[0]);
		int top = (int) (y + a[1]);
		int bw = frame.getWidth();
		int bh = frame.getHeight();
		int cw = Math.min(bw / 3, w / 2);
		int ch = Math.min(bh / 3, h / 2);
		int[] sx = { 0, cw, bw - cw, bw };
		int[] sy = { 0, ch, bh - ch, bh };
		int[] dx = { left, left + cw, left + w - cw, left + w };
		int[] dy = { top, top + ch, top + h - ch, top + h };
		Rect src = new Rect();
		Rect dst = new Rect();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				src.set(sx[i], sy[j], sx[i + 1], sy[j + 1]);
				dst.set(dx[i], dy[j], dx[i + 1], dy[j + 1]);
				canvas.drawBitmap(frame, src, dst, paint);
			}
		}
	}

	/** Draws s in color at its anchor point, over a shadow in color2 one pixel down and right. */
	public static void drawText(String s, Canvas canvas, Paint paint, int x, int y, int color, int color2, int anchor) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		float[] a = getAnchor((int) paint.measureText(s), (int) (fm.descent - fm.ascent), anchor);
		float tx = x + a[0];
		float ty = y + a[1] - fm.ascent;
		paint.setColor(color2);
		canvas.drawText(s, tx + 1, ty + 1, paint);
		paint.setColor(color);
		canvas.drawText(s, tx, ty, paint);
	}

	/** A random int from min to max, both included. */
	public static int getIntRandom(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	public static float getFloatRandom(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}

	/** r * sin(angle). */
	public static float sin(float angle, float r) {
		return (float) (r * Math.sin(Math.toRadians(angle)));
	}

	/** r * cos(angle). */
	public static float cos(float angle, float r) {
		return (float) (r * Math.cos(Math.toRadians(angle)));
	}

	/** Angle from 0 to 360 of (x, y) seen from (cx, cy), so that cx + cos(angle, d) is x. */
	public static float getAngle(float cx, float cy, float x, float y) {
		float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
		if (angle < 0)
			angle += 360;
		return angle;
	}

	/** Distance from (x1, y1) to (x2, y2). */
	public static float sqrtValue(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	/** value * scale / max, e.g. the percentage of value in max when scale is 100. */
	public static float getPercent(float value, float scale, float max) {
		return value * scale / max;
	}

	/** (x, y) turned by angle about (cx, cy), the same way as Matrix.setRotate(angle, cx, cy). */
	public static float[] getRotateCoordinates(float angle, float x, float y, float cx, float cy) {
		double r = Math.toRadians(angle);
		float cos = (float) Math.cos(r);
		float sin = (float) Math.sin(r);
		float dx = x - cx;
		float dy = y - cy;
		return new float[] { cx + dx * cos - dy * sin, cy + dx * sin + dy * cos };
	}
}
