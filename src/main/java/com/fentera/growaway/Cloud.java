/*
 * Holds one drifting cloud's kind, size, position, speed and alpha. logic moves it left by its
 * speed on each call, and reset puts it back at the right screen edge at a random height in the
 * upper half.
 */
package com.fentera.growaway;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;

class Cloud 
{
byte B_kind;
int i_width;
int i_height;
float f_x;
float f_y;
float f_speed;
int i_alpha;

public Cloud(int ikind, int ix, int iy,int w, int h) 
{
	B_kind=(byte)ikind;
	i_width=w;
	i_height=h;
	f_x=ix;
	f_y=iy;
	// The starting speed range is narrower than the 0.1 to 0.3 range that reset picks from.
	f_speed = GameLibrary.getFloatRandom(0.1f,0.2f);
}
public void logic(){
	f_x -= f_speed;
}

public void reset(int w) 
{
	i_width=w;		
	f_y = GameLibrary.getIntRandom(0,GameConfig.GameScreen_Height/2);
	f_x = GameConfig.GameScreen_Width;
	 i_alpha =  224 - GameLibrary.getIntRandom(30,50);
	 f_speed = GameLibrary.getFloatRandom(0.1f,0.3f);
}
}
