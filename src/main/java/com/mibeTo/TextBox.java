package com.mibeTo;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * A block of text wrapped by character to the box width. "%n%" in the string starts a new line.
 */
public class TextBox {
	/** Width of the box the text wraps in. */
	public int width;
	private int boxHeight;
	private String text = "";
	private Paint paint = new Paint();
	private ArrayList<String> lines;

	public TextBox() {
		paint.setAntiAlias(true);
	}

	public void setTextSize(int size) {
		paint.setTextSize(size);
		lines = null;
	}

	public void setString(String s) {
		text = s;
		lines = null;
	}

	public void setBoxSize(int w, int h) {
		width = w;
		boxHeight = h;
		lines = null;
	}

	public void setDefaultColor(int color) {
		paint.setColor(color);
	}

	private ArrayList<String> getLines() {
		if (lines == null) {
			lines = new ArrayList<String>();
			for (String part : text.split("%n%", -1)) {
				if (part.length() == 0)
					lines.add(part);
				for (int start = 0; start < part.length();) {
					int n = Math.max(1, paint.breakText(part, start, part.length(), true, width, null));
					lines.add(part.substring(start, start + n));
					start += n;
				}
			}
		}
		return lines;
	}

	private int lineHeight() {
		return (int) Math.ceil(paint.getFontSpacing());
	}

	/** Paints the text with the top-left of the block at (x, y). */
	public void paintText(Canvas canvas, int x, int y) {
		float baseline = y - paint.ascent();
		for (String line : getLines()) {
			canvas.drawText(line, x, baseline, paint);
			baseline += lineHeight();
		}
	}

	/** Height of all the text. */
	public int height() {
		return getLines().size() * lineHeight();
	}

	/** How many box heights the text needs. */
	public int page() {
		if (boxHeight <= 0)
			return 1;
		return Math.max(1, (height() + boxHeight - 1) / boxHeight);
	}
}
