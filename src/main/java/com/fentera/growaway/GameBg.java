/*
 * Draws an animated game background whose content depends on GameStageWait.B_mode. In Gamble mode
 * the constructor loads one backdrop and a cloud sheet and seeds three clouds, which paint then
 * drifts and recycles. In other modes it loads a backdrop for i_BgType plus 5-frame grass and
 * 3-frame ground strips, and paint draws them at both bottom corners, with the left copy mirrored.
 * paint also advances all animation state, so speed follows the frame rate, and it must see the
 * same mode as the constructor, since each branch uses only the images its branch loaded.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;

import java.util.ArrayList;

public class GameBg extends com.mibeTo.Module
{
	int i_BgType =0;
	
	Bitmap bitmap = null;
	Bitmap []bitmapglass = null;
	Bitmap []bitmapground = null;
	Bitmap []bitmapcloud = null;
	private byte B_glassframe[];    //草框
	private byte B_groundframe[];  //地板框

	/**
	 * Counts paint calls for each side; a frame step happens once the count passes 3.
	 */
	private byte B_glasstime[];
	private byte B_groundtime[];
	
	/**
	 * Filled only in Gamble mode.
	 */
	ArrayList<Cloud> clouds=new ArrayList<Cloud>();
	
   //草index
	private byte[] glassIndex = new byte[]
	  {  0, 1,  2,  1,   0,  3,  4,  3,  0,  1,  2,  1,   0,  3,  4,  3,   0,  0,  0,   0,  0,  0,  0,  0,  0,  1,  2,  1,   0,  3,  4,  3,     0,   0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0};
	
	//地板index
	private byte[] groundIndex = new byte[]
	  {  0, 1,  2,  1,   0,  0, 0,  0,  0,  0,  1,   2,   1,  0,  0,  0,   0,   1,  2,   1,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0};
	
	public GameBg(int i_BgType){
		this.i_BgType = i_BgType;
		// Gamble mode returns early, so the grass, ground and frame arrays stay null.
		if(GameStageWait.B_mode==GameStageWait.Gamble){
			bitmap=GameImage.getImage("gamble/gamblebg0");
			bitmapcloud=GameImage.getNolimitAutoSizeImage("gamble/cloud");
			for(int i=0;i<3;i++){
				int ff=GameLibrary.getIntRandom(0, bitmapcloud.length-1);
				// Cloud i starts near i/3 of the screen width plus up to 20 pixels, at a random
				// height in the top half; on a 480-wide screen, for example, the x bases are 0,
				// 160 and 320.
				clouds.add(new Cloud(ff,GameConfig.GameScreen_Width/3*i+GameLibrary.getIntRandom(0, 20),GameLibrary.getIntRandom(0, GameConfig.GameScreen_Height/2),bitmapcloud[ff].getWidth(),bitmapcloud[ff].getHeight()));
			}
			return;
		}
		//背景
		bitmap = GameImage.getImage("GameBg/bg"+this.i_BgType);
		
		//草
		bitmapglass = GameImage.getAutoSizecutBitmap("GameBg/bgcao"+this.i_BgType, 5, 1, (byte)0);
	    
		//地板
		bitmapground = GameImage.getAutoSizecutBitmap("GameBg/ground"+this.i_BgType, 3, 1,(byte)0);

		//草、地板框初始化
		B_groundframe = new byte[2];
		// The right side, index 1, starts two steps into each sequence, so the two corners animate
		// out of step.
		B_groundframe[1]=2;
		B_glassframe = new byte[2];
		B_glassframe[1]=2;
		B_groundtime = new byte[2];
		B_glasstime = new byte[2];
		//清除动作时间
		for (byte i = 0; i < B_groundframe.length; i++)
		{
			B_groundtime[i] = 0;
			B_glasstime[i] = 0;
		}
	}

	public void paint(Canvas canvas) {
		Matrix matrix=new Matrix();
		// The backdrop is drawn at the screen centre with an identity matrix and anchor code 4.
		GameLibrary.DrawBitmap(canvas, bitmap, GameSetting.GameScreenWidth/2, GameSetting.GameScreenHeight/2, matrix, 4, null);
		if(GameStageWait.B_mode==GameStageWait.Gamble){
			for(Cloud cc:clouds){
				Paint painbb=new Paint();
				painbb.setAlpha(cc.i_alpha);
				GameLibrary.DrawBitmap(canvas, bitmapcloud[cc.B_kind], cc.f_x,cc.f_y, null, 0, painbb);
				cc.logic();
				// A cloud is recycled once its right edge passes the left edge of the screen; it
				// gets a new random kind, and that image's width goes to reset.
				if(cc.f_x+cc.i_width<0){
					cc.B_kind=(byte)GameLibrary.getIntRandom(0, bitmapcloud.length-1);
					cc.reset(bitmapcloud[cc.B_kind].getWidth());
				}
			}
			return;
		}
		//绘制两边的草、地面
		for (int i = 0; i < 2; i++)
		{
			//左边镜像
			matrix.reset();
			if(i==0){
				// Scaling by -1 about the image centre mirrors the left copy in place.
				matrix.setScale(-1, 1, bitmapground[groundIndex[B_groundframe[i]]].getWidth()/2, bitmapground[groundIndex[B_groundframe[i]]].getHeight()/2);
			}
			//画地面
			GameLibrary.DrawBitmap(canvas,
					bitmapground[groundIndex[B_groundframe[i]]],
					i == 0 ? 0 : GameSetting.GameScreenWidth, 
					GameSetting.GameScreenHeight, 
					matrix, 
					i == 0 ? 1 : 3		
					, null);
			
			//左边镜像
			matrix.reset();
			if(i==0){
				matrix.setScale(-1, 1, bitmapglass[glassIndex[B_glassframe[i]]].getWidth()/2, bitmapglass[glassIndex[B_glassframe[i]]].getHeight()/2);
			}
			//画草
			GameLibrary.DrawBitmap(canvas, 
					bitmapglass[glassIndex[B_glassframe[i]]], 
					i == 0 ? 0 : GameSetting.GameScreenWidth, 
					GameSetting.GameScreenHeight, 
					matrix, 
					i == 0 ? 1 : 3, 
					null);
	
			// The counter climbs 0, 1, 2, 3, 4 and the frame advances on the call where it reads
			// 4, so each entry of an index sequence shows for five paint calls; the ground
			// sequence has 32 entries and the grass sequence 44, each wrapping back to 0.
			if (B_groundtime[i] > 3)
			{
				B_groundframe[i]++;
				if (B_groundframe[i] > groundIndex.length-1)
				{
					B_groundframe[i] = 0;
				}
				//地板时间为0
				B_groundtime[i] = 0;
			}
			else
			{
				B_groundtime[i]++;
			}
	
			if (B_glasstime[i] > 3)
			{
				B_glassframe[i]++;
				if (B_glassframe[i] > glassIndex.length-1)
				{
					B_glassframe[i] = 0;
				}
	            //草的时间为0
				B_glasstime[i] = 0;
			}
			else
			{
				B_glasstime[i]++;
			}
		}

	}
	
	public void Release() {
	}
	public boolean initialize() {
		return false;
	}
	
	public void initwordpic() {
		
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
	
	public void onTouchEvent(MotionEvent event) {
	}
	
	public void run() {
	}
}
