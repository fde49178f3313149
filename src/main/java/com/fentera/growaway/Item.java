/*
 * Holds an item being placed on the field: its kind, position, scale and a green effect area.
 * setItem fills these in and marks it pressed; move follows the drag and recomputes the area.
 * iteminit resets the drop fields and clears the press, and paint draws the item only while
 * dropstate is 0.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;

public class Item extends ObjectEvent {
	public int dropstate;
	public int droptime;
	public int[] coors;
	public int dropwave;
	int i_kind;
	private float scalex;
	Rect effectRect;
	private Rect[] effectRectArray = null;
	
	/**
	 * Only kinds 0, 1 and 9 get a size; any other kind yields an empty rect at the item's
	 * position. At zoom 1, kind 0 at (400, 300) gives left 313, right 487, top 233 and bottom 367,
	 * because 175/2 rounds down to 87.
	 */
	public Rect getEffectRect() {
		int width = 0, height = 0;
		switch (i_kind) {
		case 0:
			width = (int)(175 * GameConfig.f_zoom);
			height = (int)(135 * GameConfig.f_zoom);
			break;
		case 1:
			width = (int)(245 * GameConfig.f_zoom);
			height = (int)(125 *  GameConfig.f_zoom);
			break;
		case 9:
			width = (int)(350 * GameConfig.f_zoom);
			height = (int)(350 *  GameConfig.f_zoom);
			break;
		}

		 return new Rect((int)(f_x - width/2), (int)(f_y - height/2), (int)(f_x + width/2), (int)(f_y + height/2));
	}
	public boolean isCanRelease(int i_x, int i_y) {
		// Only the vertical position counts: the item may be released strictly between the field's
		// top and bottom limits, whatever i_x is.
		return i_y < GameMainModule.i_bottomlimit && i_y > GameMainModule.i_toplimit;
	}
	
	// 状态
	private boolean b_isPressed;
	boolean isshow=false;
	
	public boolean isPressed() {
		return b_isPressed;
	}

	public void iteminit() {
		dropstate = 0;
		droptime = 0;
		dropwave = 0;
		coors = null;
		setPressed(false);
		// A kind used from the gem slot that no item slot holds has no slot wait to start.
		if (GameData.getEquItemIndex(i_kind) >= 0)
			GameUnit.instance.itemButton[GameData.getEquItemIndex(i_kind)].setisPressed(true);
		
		 
	}
	
	public void move(float x, float y){
		f_x = x;
		f_y = y;
		// Recomputing here keeps the green area centred on the item as it moves.
		effectRect = getEffectRect();
	}
	
	public void paint(Canvas c, Bitmap b) {
		if( dropstate == 0 ) {
			Matrix matrix = new Matrix();
			Paint p = new Paint();
			if(effectRect != null){
			p.setColor(Color.GREEN);
			p.setAlpha(86);
			c.drawRect(effectRect, p);
			}
			if (effectRectArray != null) {
				p.setColor(Color.GREEN);
				p.setAlpha(86);
				for (int i = 0; i < effectRectArray.length; i++) {
					c.drawRect(effectRectArray[i], p);
				}
			}
			// Scaling is about the bitmap centre, and the draw call passes y minus the bitmap
			// height, so f_y sets the item's bottom.
			matrix.setScale(scalex, scalex, b.getWidth()/2, b.getHeight()/2);
			GameLibrary.DrawBitmap(c, b, f_x, f_y-b.getHeight(), matrix, 6, p);
		}
	}
	public void setItem( float x , float y , int width , int height , int kind ) {
		f_x = x;
		f_y = y;
		i_width = width;
		i_height = height;
		i_kind = kind;
		// 设置状态
		b_isPressed = true;
		// Every kind is drawn at double size except kind 6, which is drawn at 1x.
		scalex = 2f;
		switch (i_kind) {
		case 6:
			scalex = 1;
			break;
		}
	}
	
	public void setPressed(boolean isPressed) {
		b_isPressed = isPressed;
		if( !b_isPressed ) {
			// An empty Rect replaces the area, so paint draws nothing green once the item is
			// released.
			effectRect = new Rect();
		}
	}
}
