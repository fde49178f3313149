/*
 * Animates three growing sprites placed around a point passed to Paint, then loops. logic() waits
 * a few ticks, then switches the sprites on one after another, each starting once the previous one
 * has used half its time limit. When all three reach state 2, the effect rests about ten ticks and
 * init() resets everything. Paint draws only the sprites in state 1.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;

public class SleepEffect extends ObjectEvent {
	
	String sleepString = "effect/z";
	Bitmap bitmap = GameImage.getImage(sleepString);
	Sleep[] sleep = new Sleep[3];
	
	public SleepEffect()
	{
		for(byte i=0;i<sleep.length;i++){
			sleep[i]=new Sleep(i);
		}
	}



	public void Paint(Canvas g,int x,int y) {
		Paint p=new Paint();
		p.setAntiAlias(true);
		for(int i=0;i<sleep.length;i++){
			if(sleep[i].B_existstate==1){
				Matrix m=new Matrix();
				// Scale grows with the sprite's index about the bitmap centre: index 0 gives 1.0,
				// 1 gives 1.2 and 2 gives 1.4.
				m.setScale(1+0.2f*sleep[i].B_frame, 1+0.2f*sleep[i].B_frame,bitmap.getWidth()/2 ,bitmap.getHeight()/2);
				sleep[i].f_x=x+GameLibrary.cos(50-i*30*GameConfig.f_zoomy, i*15+20);
				sleep[i].f_y=y+GameLibrary.sin(50-i*30*GameConfig.f_zoomy, i*15+20);
				GameLibrary.DrawBitmap(g,bitmap,sleep[i].f_x ,sleep[i].f_y,m,4,p);
			}
		}
	}

	public void init() {
		i_time=0;
		B_exist=0;
		for(int i=0;i<sleep.length;i++){
			sleep[i].i_time=0;
			sleep[i].B_existstate=0;
		}
	}


	public void logic() {
		if(B_exist==0){
			// Starting the sprites waits until the counter passes 3, so the first sprite appears
			// on the fifth call after a reset.
			if(i_time>3){
				for(int i=0;i<sleep.length;i++){
					if(sleep[i].B_existstate==0){
						if(i==0){
							sleep[i].B_existstate=1;
						}
						else{
							if(sleep[i-1].B_existstate==1){
								// With i_timelimt 25, integer halving gives 12, so sprite i starts
								// once sprite i-1 has counted 12 ticks.
								if(sleep[i-1].i_time>=sleep[i-1].i_timelimt/2){
									sleep[i].B_existstate=1;
								}
							}
						}
					}
					else {
						sleep[i].logic();
					}
				}
			}
			else{
				i_time++;
			}
			
			
			// The loop breaks at the first sprite not yet finished, so the last index is reached
			// only when all three are in state 2.
			for(int i=0;i<sleep.length;i++){
				if(sleep[i].B_existstate!=2){
					
					break;
				}
				if(i==sleep.length-1){
					B_exist=1;
					i_time=0;
				}
			}
			
		}
		else{
			if(i_time>10){
				B_exist=0;
				i_time=0;
				init();
			}
			else{
				i_time++;
			}
		}

	}
	
	class Sleep extends ObjectEvent{
		byte B_frame=0;
		byte B_existstate=0;
		byte i_timelimt=25;
		public Sleep(byte frame)
		{
			B_frame=frame;
		}
		public void logic()
		{
		
			if(B_existstate==1){
				i_time++;
				// The state goes to 2 on the call after i_time passes the limit, which is tick 26
				// for a limit of 25.
				if(i_time>i_timelimt){
					B_existstate=2;
					i_time=0;
				}
			}
		}
	}

}
