/*
 * Short-lived word image tied to a unit: it keeps its offset from that unit, logic either follows
 * the unit or counts up to a limit and then fades out, and paint draws the bitmap chosen by B_kind
 * with the current alpha.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.mibeTo.GameLibrary;

public class WordEffect extends ObjectEvent
{
	final String[] word = {};
	byte B_kind, B_timelimit;
	float fixx, fixy;
	Unit unit;
	
	public WordEffect(Unit unit1, String word1, float x, float y, int showtime)
	{
		f_x = x;
		f_y = y;
		fixx = x - unit1.getX();
		fixy = y - unit1.getY();
		unit = unit1;
		// showtime is stored as a byte, so it must stay within −128 to 127; −1 selects the follow
		// mode.
		B_timelimit = (byte) showtime;
		// With no matching entry, B_kind keeps its default of 0.
		for (int i = 0; i < word.length; i++)
			if (word1.equals(word[i]))
			{
				B_kind = (byte) i;
				break;
			}
		B_exist = 1;
	}
	
	public void logic()
	{
		// In follow mode the effect tracks the unit and is removed as soon as the unit stops
		// existing.
		if (B_timelimit == -1)
		{
			f_x = unit.getX() + fixx;
			f_y = unit.getY() + fixy;
			if (unit.B_exist == 0) B_exist = 0;
		} else
		{
			if (unit == null || unit.B_exist == 0) B_exist = 2;
			if (B_exist == 2 || i_time >= B_timelimit)
			{
				// The fade takes 20 off alpha per tick; from 255 it reaches 0 on the thirteenth
				// tick and clears B_exist.
				alpha -= 20;
				if (alpha <= 0)
				{
					alpha = 0;
					B_exist = 0;
				}
			} else i_time++;
		}
	}
	
	public void paint(Canvas canvas, Bitmap[] BBItem)
	{
		Paint paint = new Paint();
		paint.setAlpha(alpha);
		ColorChange cc = new ColorChange();
		paint.setColorFilter(new ColorMatrixColorFilter(cc.getColorMatrix()));
		GameLibrary.DrawBitmap(canvas, BBItem[B_kind], f_x, f_y, null, 4,
			  paint);
	}
}
