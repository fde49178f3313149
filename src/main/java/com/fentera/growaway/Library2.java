package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;

public class Library2 {

	// Whether (x, y) lies in the rectangle; right and bottom are absolute and the edges count.
	public static boolean CollisionTest(int x, int y, int left, int top, int right, int bottom) {
		if (x >= left && x <= right && y >= top && y <= bottom)
			return true;
		else
			return false;
	}

	/**
	 * (x, y) is the top-left of the drawn image and the scale is about that corner. A negative
	 * scale mirrors the image in place, so it still covers x to x + width. The rotation is in
	 * degrees about (px, py), given in the bitmap's own pixels.
	 */
	public static void drawImage(Canvas canvas, Bitmap bitmap, float x, float y, float scalex,
			float scaley, int alpha, float rotate, float px, float py) {
		Matrix matrix = new Matrix();
		matrix.setRotate(rotate, px, py);
		matrix.postScale(scalex, scaley);
		matrix.postTranslate(scalex < 0 ? -scalex * bitmap.getWidth() : 0,
				scaley < 0 ? -scaley * bitmap.getHeight() : 0);
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAlpha(alpha);
		GameLibrary.DrawBitmap(canvas, bitmap, x, y, matrix, 0, paint);
	}

	// Gradient background over the whole screen, color1 at the top-left to color2 at the
	// bottom-right.
	public static void paintjianbian(Canvas canvas, int color1, int color2) {
		Paint paint = new Paint();
		paint.setShader(new LinearGradient(0, 0, GameSetting.GameScreenWidth,
				GameSetting.GameScreenHeight, color1, color2, Shader.TileMode.CLAMP));
		canvas.drawPaint(paint);
	}

	// A translucent cover (alpha 0..255) over what is already drawn in the rectangle; right and
	// bottom are absolute.
	public static void paintzhao(Canvas canvas, Paint paint, int color, int alpha, int left,
			int top, int right, int bottom) {
		paint.setColor(color);
		paint.setAlpha(alpha);
		canvas.drawRect(left, top, right, bottom, paint);
	}

	/**
	 * Draws a w x h box with its top-left at (x, y), stretched from bitmap by the engine's
	 * paintUI. The box is drawn with the alpha of color; paint may be null.
	 */
	public static void paintUI(Canvas canvas, Paint paint, Bitmap bitmap, int x, int y, int w,
			int h, int color) {
		if (paint == null)
			paint = new Paint();
		paint.setColor(color);
		GameLibrary.paintUI(canvas, bitmap, x, y, w, h, 0, 0, paint);
	}

	/**
	 * Draws str with one glyph per char (bitmap[i] is the picture of chars[i]), left to right
	 * from (x, y) as top-left, space apart. h is the glyph height. The callers centre the number
	 * themselves, so anchor (0 or 2) does not move it.
	 */
	public static void DrawNumber(Canvas canvas, Bitmap[] bitmap, int x, int y, int h, int space,
			char[] chars, String str, Paint paint, int anchor) {
		GameLibrary.DrawNumber(canvas, bitmap, x, y, chars, str, paint, (byte) 0, space);
	}

	// Outlined text with its left at x and its baseline at y; the caller sets the text size.
	public static void drawString(Canvas canvas, Paint paint, String str, int x, int y,
			int color, int bordercolor) {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3 * GameConfig.f_zoom);
		paint.setColor(bordercolor);
		canvas.drawText(str, x, y, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawText(str, x, y, paint);
	}

	// A random integer from min to max, both included.
	public static int throwDice(int min, int max) {
		return GameLibrary.getIntRandom(min, max);
	}
}
