/*
 * A rectangular touch target placed by an anchor code, with a press cooldown. getRect turns x, y,
 * w, h and anchor (0 to 8) into a hit box that getTouch tests, and getCircleX/getCircleY give its
 * centre, which compareTo uses to order buttons. setisPressed(true) starts a frame counter that
 * logic advances until the cooldown for the item in slot i_index has run out.
 */
package com.fentera.growaway;

import android.graphics.Rect;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;

public class GameButton implements Comparable<GameButton>{
	int x, y;
	int initx,inity;
	int w, h;
	int anchor;
	int i_index;
	int speed = 0;
	public int B_frame;
	int B_state = 0;
	public int B_stop;
	
	public float i_floaty; // the selected shop item bobs 0..5 px up
	public int i_tempangle; //每帧旋转的角度
	public int i_organgle;//按钮自身的角度
	public int i_angle;//记录自身的角度
	public int i_rlimit;//旋转的最大角度
	public boolean b_ispressed=false;//是否按下
	int i_time=0;//按下后的时间
	public int alpha = 255;
 	ColorChange colorChange = new ColorChange();
	
	public GameButton(int index, int x, int y, int w, int h, int anchor) {
		super();
		this.x = x;
		this.y = y;
		this.initx = this.x;
		this.inity = this.y;
		this.w = w;
		this.h = h;
		this.anchor = anchor;

		i_index = index;
		
    	getRect();
	}
	
	// 按中心y坐标比较
 	public int compareTo(GameButton btn) {
		// Orders by centre y, so sorting puts buttons higher on screen first.
		return this.getCircleY() - btn.getCircleY();
	}
 	
	// 获得画圆的中心x坐标
	public int getCircleX(){
		// Anchors 0, 1 and 7 put x on the left edge and 2, 3 and 8 on the right; for 4, 5 and 6 x
		// is already the centre.
		int CircleX = this.x;
		switch (this.anchor) {
		case 0:
		case 1:
		case 7: CircleX += this.w/2; break;
		case 2:
		case 3:
		case 8: CircleX -= this.w/2; break;
		default: break;
		}
		return CircleX;
	}
	
	// 获得画圆的中心y坐标
	public int getCircleY(){
		// Anchors 0, 2 and 5 put y on the top edge and 1, 3 and 6 on the bottom; for 4, 7 and 8 y
		// is already the centre.
		int CircleY = this.y;
		switch (this.anchor) {
		case 0:
		case 2:
		case 5: CircleY += this.h/2; break;
		case 1:
		case 3:
		case 6: CircleY -= this.h/2; break;
		default: break;
		}
		return CircleY;
	}
	
	// 得到不同情况下的碰撞框
	public Rect getRect() {
		// Example: anchor 6 with x=100, y=200, w=40, h=20 gives left 80, top 180, right 120,
		// bottom 200. Codes outside 0 to 8 leave an empty Rect, so getTouch never hits.
		Rect rect = new Rect();
		int tempx = this.x;
		int tempy = this.y;
		
		switch (this.anchor) {
		case 0: rect = new Rect(tempx, tempy, tempx+this.w, tempy+this.h); break;
		case 1: rect = new Rect(tempx, tempy-this.h, tempx+this.w, tempy); break;
		case 2: rect = new Rect(tempx-this.w, tempy, tempx, tempy+this.h); break;
		case 3: rect = new Rect(tempx-this.w, tempy-this.h, tempx, tempy); break;
		case 4: rect = new Rect(tempx-this.w/2, tempy-this.h/2, tempx+this.w/2, tempy+this.h/2); break;
		case 5: rect = new Rect(tempx-this.w/2, tempy, tempx+this.w/2, tempy+this.h); break;
		case 6: rect = new Rect(tempx-this.w/2, tempy-this.h, tempx+this.w/2, tempy); break;
		case 7: rect = new Rect(tempx, tempy-this.h/2, tempx+this.w, tempy+this.h/2); break;
		case 8: rect = new Rect(tempx-this.w, tempy-this.h/2, tempx, tempy+this.h/2); break;
		default: break;
		}
		return rect;
	}
	
	public boolean getTouch(int x, int y) {
		return this.getRect().contains(x, y);
	}
	public boolean getisPressed(){
		return this.b_ispressed;
	}
	
	public void logic(){		
		if(this.b_ispressed){//按下后开始判断CD
			// In Survival mode a press is released at once.
			if(GameStageWait.B_mode == GameStageWait.Survival){
				this.b_ispressed = false;
			}else if(GameData.B_equitem[this.i_index][0]!=-1){
				// An equipped value of 7 stops the counter while GameUnit.instance.B_ItemTornado
				// is nonzero.
				if(GameData.B_equitem[this.i_index][0]!=7 || (GameData.B_equitem[i_index][0]==7 && GameUnit.instance.B_ItemTornado == 0)){
					this.i_time++;
				}
				// getRect returns a new Rect, so moving its top leaves the button unchanged; a cd
				// of zero or less ends the press on the first call.
				Rect rect = getRect();
				if(ItemData.cd[GameData.getItemKind(this.i_index)]<=0){
					rect.top = rect.bottom;
				}else{
					rect.top += (int)GameLibrary.getPercent(this.i_time*GameConfig.getSleepTime()/1000,this.h, ItemData.cd[GameData.getItemKind(this.i_index)]);
				}
				if(rect.top>=rect.bottom){
					this.b_ispressed = false;
					this.i_time=0;
				}
			}else{
				this.b_ispressed = false;
			}
		}
		
	}
	/**
	 * Pressing restarts the counter; releasing keeps i_time.
	 */
	public void setisPressed(boolean ispressed){
		this.b_ispressed = ispressed;
		if(this.b_ispressed)
			this.i_time = 0;
	}
	
}
