/*
 * Spawns a short-lived burst of particles (ObjectEvent) at a point. The constructor sets count,
 * angle, speed and scale by kind. logic() places each particle at radius f_r along its angle from
 * its start point and fades it out. paint() draws live particles from a caller-supplied bitmap
 * array indexed by frame. B_exist becomes 0 once every particle has B_exist 0. Kind 4 circles a
 * unit while the unit stays stunned.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.mibeTo.GameLibrary;

public class Star {
	
 ObjectEvent[] object;
 byte B_exist = 0;
 byte kind;
 Unit unit;
 int i_limit;
 public Star(Unit unit,int kind,int frame,float x,float y,int limit)
 {
	 this.unit=unit;
	 B_exist=1;
	 i_limit=limit;
	 this.kind = (byte)kind;
	 switch(kind)
	 {
	 case 0:
	 case 1:
	 case 2:
	 case 3:
	 case 4:
		 // Kinds 0 and 1 get 4 particles, kinds 2 and 4 get 6, and kind 3 gets 2 with its radius
		 // limit raised by a random 5 to 10.
		 int length = 4;
		 
		 if(this.kind==1){
			 length=4;
		 }
		 else if(this.kind==2||this.kind==4){
			 length=6;
		 }
		 else if(this.kind==3){
			 length=2;
			 i_limit+=GameLibrary.getIntRandom(5, 10);
		 }
		 object=new ObjectEvent[length];
		 for(int i=0;i<object.length;i++){
			 object[i]=new ObjectEvent();
			 object[i].B_exist=1;
			 if(this.kind==3){
				 // Kind 3 particles fly back from the unit's shoot angle, spread up to 60 degrees
				 // either way.
				 object[i].f_angle=unit.i_shootangle-180+GameLibrary.getIntRandom(-60, 60);
				 object[i].f_speed=GameLibrary.getIntRandom(3, 5);
			 }
			 else{
				 // Angles are evenly spaced and offset by 45. For 4 particles the step is 90,
				 // giving 135, 225, 315 and 405.
				 object[i].f_angle=360/object.length*(i+1)+45;
				 object[i].f_speed=3;
			 }
			 object[i].f_r=0;
			 if(this.kind==4){
				 // Kind 4 starts on a ring half the unit's scaled width out, with scale
				 // alternating between 0.5 and 0.3 of the unit's.
				 object[i].f_r=unit.i_width*Math.abs(unit.f_scalex)/2;
				 object[i].f_scalex=Math.abs(unit.f_scalex)*(i%2==0?0.5f:0.3f);
				 object[i].f_scaley=Math.abs(unit.f_scaley)*(i%2==0?0.5f:0.3f);
			 }
			 object[i].initx=x;
			 object[i].inity=y;
			 object[i].f_x=x;
			 object[i].f_y=y;
			 object[i].B_frame=frame;
		 }
		 
		 break;
	 }
 }
 public void logic() {
	 switch(kind){
	 case 0:
	 case 1:
	 case 2:
	 case 3:
		 for(int i=0;i<object.length;i++){
			 if(object[i].B_exist==1){
				 object[i].f_x=object[i].initx+GameLibrary.cos(object[i].f_angle, object[i].f_r);
				 object[i].f_y=object[i].inity+GameLibrary.sin(object[i].f_angle, object[i].f_r);
				 object[i].f_r+=object[i].f_speed;
				 // The speed is clamped to at least 4 after the decrement, so from the second tick
				 // every particle moves 4 per tick. Starting at speed 3, r goes 3, 7, 11.
				 object[i].f_speed-=1;
				 object[i].f_speed=Math.max(object[i].f_speed, 4);
				 // At the limit, the radius is pinned and alpha drops by 50 each tick until the
				 // particle dies.
				 if(object[i].f_r>=i_limit){
					 object[i].f_r=i_limit;
					 object[i].alpha-=50;
					 if(object[i].alpha<=0){
						 object[i].B_exist=0;
					 }
				 }
			 }
		 }
		 break;
	 case 4:
		 for(int i=0;i<object.length;i++){
			 if(object[i].B_exist!=0){
				 object[i].f_x=object[i].initx+GameLibrary.cos(object[i].f_angle, object[i].f_r);
				 // Halving the vertical radius flattens the orbit into an ellipse, and the
				 // 5-degree step per tick turns the particles around the unit.
				 object[i].f_y=object[i].inity+GameLibrary.sin(object[i].f_angle, object[i].f_r/2);
				 object[i].f_angle+=5;

				 if(object[i].B_exist==1){
					 // The orbit starts fading as soon as the unit is gone, dead, or no longer in
					 // Unit.EnemyStun.
					 if(unit==null||unit.hp<=0||unit.getState()!=Unit.EnemyStun){
						 object[i].B_exist=2;
					 }
				 }
				 if(object[i].B_exist==2){
					 object[i].alpha-=20;
					 if(object[i].alpha<=0){
						 object[i].B_exist=0;
					 }
				 }
			 }
		 }
		 break;
	 }
	 
	 // The loop breaks at the first live particle, so B_exist is cleared only when the last index
	 // is reached with all particles dead.
	 for(int i=0;i<object.length;i++){
		 if(object[i].B_exist!=0){
			break; 
		 }
		 if(i==object.length-1){
			 B_exist=0;
		 }
	 }
 }
 
 public void paint(Canvas g,Bitmap[] bitmap)
 {
     Paint p = new Paint();
     ColorChange cc= new ColorChange();
     // A new ColorChange filter is built on every paint call and applied to every particle drawn.
     p.setColorFilter(new ColorMatrixColorFilter(cc.getColorMatrix()));

	 for(int i=0;i<object.length;i++){
		 if(object[i].B_exist!=0){
			 p.setAlpha(object[i].alpha);
			 Matrix m=new Matrix();
			 m.setScale(object[i].f_scalex, object[i].f_scaley,bitmap[object[i].B_frame].getWidth()/2,bitmap[object[i].B_frame].getHeight()/2);
			 GameLibrary.DrawBitmap(g,bitmap[object[i].B_frame],object[i].f_x,object[i].f_y,m,4,p);
		 }
	 }
 }
 
 
}
