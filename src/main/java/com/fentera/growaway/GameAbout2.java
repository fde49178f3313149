/*
 * Shows an about screen: a turning fan of translucent white wedges over a gradient, a title bar,
 * three tappable link images and a back button. initialize loads images into fixed slots of
 * bitmap_bg (1 ground, 2 back button, 3 to 5 the links, 6 title, 7 and 8 text), and onTouchEvent
 * and paint both index those slots, so the order must stay in step. A press sets a flag for the
 * item under the finger, and paint draws flagged items enlarged. A release on the same item either
 * opens a web page through an ACTION_VIEW intent or leaves the screen, and the back key leaves the
 * same way.
 */
package com.fentera.growaway;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;

public class GameAbout2 extends com.mibeTo.Module
{
	/**
	 * Slots 1 to 8 are filled by initialize; slot 0 stays null.
	 */
	Bitmap[]bitmap_bg;
	/**
	 * Eighteen wedges, one every 20 degrees around a shared centre.
	 */
	ShinEffect[]shineeffect=new ShinEffect[18];
	
	/**
	 * Set when a press lands on the back button; cleared on every release.
	 */
	boolean anjian_back=false;
	/**
	 * Press flags for the three link rows; flag i goes with image bitmap_bg[i+3].
	 */
	boolean[]anjian=new boolean[3];
	/**
	 * Frees the images in slots 3 to 8 and drops both arrays; paint and onTouchEvent must not run
	 * afterwards, since both dereference these arrays.
	 */
	public void Release() {
		GameImage.delImage(bitmap_bg[3]);
		GameImage.delImage(bitmap_bg[4]);
		GameImage.delImage(bitmap_bg[5]);
		GameImage.delImage(bitmap_bg[6]);
		GameImage.delImage(bitmap_bg[7]);
		GameImage.delImage(bitmap_bg[8]);
		bitmap_bg=null; 
		shineeffect=null;
	}

	public boolean initialize() {
		bitmap_bg=new Bitmap[9];
		bitmap_bg[1]=GameImage.getImage("bg");
		bitmap_bg[2]=GameImage.getImage("back");
		
		bitmap_bg[3]=GameImage.getImage("language/"+GameSetting.Language+"/about/growawayabout1");
		bitmap_bg[4]=GameImage.getImage("language/"+GameSetting.Language+"/about/growawayabout2");
		bitmap_bg[5]=GameImage.getImage("language/"+GameSetting.Language+"/about/growawayabout3");
		
		bitmap_bg[6]=GameImage.getImage("language/"+GameSetting.Language+"/about/growawayabout0");
		bitmap_bg[7]=GameImage.getImage("language/"+GameSetting.Language+"/about/growawayabout4");
		bitmap_bg[8]=GameImage.getImage("language/"+GameSetting.Language+"/about/growawayabout5");
		
		// Every wedge shares one centre, 110 units from the left and 100 above the bottom, scaled
		// by f_zoom; w is the diameter, twice the screen height, so with a radius equal to the
		// screen height the wedges reach past the top edge.
		int shineX=(int)(110*GameConfig.f_zoom);int shineY=(int)(GameSetting.GameScreenHeight-100*GameConfig.f_zoom);
		for(int i=0;i<shineeffect.length;i++){
			shineeffect[i]=new ShinEffect();
			shineeffect[i].x=shineX;
			shineeffect[i].y=shineY;
			// Integer division gives 20, so the starting angles run 20, 40 and so on up to 360.
			shineeffect[i].angle=360/(shineeffect.length)*(i+1);
			shineeffect[i].w=GameSetting.GameScreenHeight*2;
		}
		
		// Press flags are cleared so that a press left over from an earlier visit is not drawn
		// enlarged.
		anjian_back=false;
		anjian[0]=false;
		anjian[1]=false;
		anjian[2]=false;
		return false;
	}

	public void initwordpic() {

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean B_rtn =false;
		switch (keyCode)
		{
			// Leaves with the same sound, module change and GameBegin2.huahua flag as a release on
			// the back button.
			case KeyEvent.KEYCODE_BACK:
				GameMedia.playSound(R.raw.stageon, 0);
				GameManager.ChangeModule(null);
				GameBegin2.huahua=true;
				B_rtn = true;
				break;
		}
		return B_rtn;
	}

	public void onTouchEvent(MotionEvent event) {
		int x=(int) event.getX();
		int y=(int) event.getY();
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			// The back box spans x from 5*zoom to 5*zoom plus the button width and ends 5*zoom
			// above the bottom; at zoom 1, on an 800-high screen with a 60-high button, it covers
			// y 735 to 795.
			if(Library2.CollisionTest(x, y, (int)(5*GameConfig.f_zoom), GameSetting.GameScreenHeight-bitmap_bg[2].getHeight()-(int)(5*GameConfig.f_zoom), (int)(5*GameConfig.f_zoom)+bitmap_bg[2].getWidth(), GameSetting.GameScreenHeight-bitmap_bg[2].getHeight()-(int)(5*GameConfig.f_zoom)+bitmap_bg[2].getHeight())){
				anjian_back=true;
			}
			
			// Link boxes are centred horizontally with tops at 180, 300 and 420 at zoom 1; the +=
			// on an int truncates each scaled step.
			int linky=(int)(180*GameConfig.f_zoom);
			for(int i=0;i<3;i++){
				if(Library2.CollisionTest(x, y, GameSetting.GameScreenWidth/2-bitmap_bg[i+3].getWidth()/2, linky, GameSetting.GameScreenWidth/2-bitmap_bg[i+3].getWidth()/2+bitmap_bg[i+3].getWidth(), bitmap_bg[i+3].getHeight()+linky)){
					anjian[i]=true;
				}
				linky+=120*GameConfig.f_zoom;
			}
		}
		else if(event.getAction()==MotionEvent.ACTION_UP){
			int linky=(int)(180*GameConfig.f_zoom);
			// Like back, a link opens only when both the press and the release were on its box.
			for(int i=0;i<3;i++){
				if(anjian[i] && Library2.CollisionTest(x, y, GameSetting.GameScreenWidth/2-bitmap_bg[i+3].getWidth()/2, linky, GameSetting.GameScreenWidth/2-bitmap_bg[i+3].getWidth()/2+bitmap_bg[i+3].getWidth(), bitmap_bg[i+3].getHeight()+linky)){
					Intent intent = new Intent(Intent.ACTION_VIEW);
					GameSetting.eaAbout=true;
					// i is the link row, and each of 0, 1 and 2 picks a family of pages; inside
					// each, GameWord.useLanguage picks the localized address, with 1 and any other
					// unlisted value taking the default branch.
					switch(i){
						case 0:
							switch(GameWord.useLanguage){
							case 0:
								intent.setData(Uri.parse("http://legal.example/legalapp/mobileeula/US/sc/GM/"));							
								break;
							case 2:
								intent.setData(Uri.parse("http://legal.example/legalapp/mobileeula/US/tc/GM/"));							
								break;
							case 3:
								intent.setData(Uri.parse("http://legal.example/legalapp/mobileeula/US/ko/GM/"));
								break;
							case 4:
								intent.setData(Uri.parse("http://legal.example/legalapp/mobileeula/US/ja/GM/"));
								break;
							case 5:
								intent.setData(Uri.parse("http://legal.example/legalapp/mobileeula/US/fr/GM/"));
								break;
							case 6:
								intent.setData(Uri.parse("http://legal.example/legalapp/mobileeula/US/it/GM/"));
								break;
							case 7:
								intent.setData(Uri.parse("http://legal.example/legalapp/mobileeula/US/de/GM/"));
								break;
							case 8:
								intent.setData(Uri.parse("http://legal.example/legalapp/mobileeula/US/es/GM/"));
								break;
							default:
								intent.setData(Uri.parse("http://legal.example/legalapp/mobileeula/US/en/GM/"));
								break;
							}
							break;
						case 1:
							switch(GameWord.useLanguage){
							case 0:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBPRIVACY/US/sc/PC/"));							
								break;
							case 2:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBPRIVACY/US/tc/PC/"));							
								break;
							case 3:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBPRIVACY/US/ko/PC/"));
								break;
							case 4:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBPRIVACY/US/ja/PC/"));
								break;
							case 5:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBPRIVACY/US/fr/PC/"));
								break;
							case 6:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBPRIVACY/US/it/PC/"));
								break;
							case 7:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBPRIVACY/US/de/PC/"));
								break;
							case 8:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBPRIVACY/US/es/PC/"));
								break;
							default:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBPRIVACY/US/en/PC/"));
								break;
							}
							break;
						case 2:
							switch(GameWord.useLanguage){
							case 0:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBTERMS/US/sc/PC/"));							
								break;
							case 2:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBTERMS/US/tc/PC/"));							
								break;
							case 3:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBTERMS/US/ko/PC/"));
								break;
							case 4:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBTERMS/US/ja/PC/"));
								break;
							case 5:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBTERMS/US/fr/PC/"));
								break;
							case 6:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBTERMS/US/it/PC/"));
								break;
							case 7:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBTERMS/US/de/PC/"));
								break;
							case 8:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBTERMS/US/es/PC/"));
								break;
							default:
								intent.setData(Uri.parse("http://legal.example/legalapp/WEBTERMS/US/en/PC/"));
								break;
							}
							break;
					}
					Main.getActivity().startActivity(intent);
				}
				linky+=120*GameConfig.f_zoom;
			}
			
			// Checked after the links, against the same box that was tested on press.
			if(anjian_back && Library2.CollisionTest(x, y, (int)(5*GameConfig.f_zoom), GameSetting.GameScreenHeight-bitmap_bg[2].getHeight()-(int)(5*GameConfig.f_zoom), (int)(5*GameConfig.f_zoom)+bitmap_bg[2].getWidth(), GameSetting.GameScreenHeight-bitmap_bg[2].getHeight()-(int)(5*GameConfig.f_zoom)+bitmap_bg[2].getHeight())){
				GameMedia.playSound(R.raw.stageon, 0);
				GameManager.ChangeModule(null);
				GameBegin2.huahua=true;
			}
			// Every flag is cleared on each release, hit or not, so dragging off an item before
			// lifting cancels it.
			anjian_back=false;
			anjian[0]=false;
			anjian[1]=false;
			anjian[2]=false;
		}
	}

	public void paint(Canvas canvas) {
		// The gradient is redrawn every frame from the first colour pair in selectBgColor.
		Library2.paintjianbian(canvas, GameSetting.selectBgColor[0][0], GameSetting.selectBgColor[0][1]);
		Paint paint=new Paint();
		// Each frame draws every wedge as a 10-degree pie slice at alpha 86 and then turns it 2
		// degrees; an angle of 362 wraps to 2, so the fan makes a full turn every 180 frames.
		for(ShinEffect tts:shineeffect){
			paint.setColor(Color.WHITE);
			paint.setAlpha(86);
			canvas.drawArc(new RectF(tts.x-tts.w/2,tts.y-tts.w/2,tts.x+tts.w/2,tts.y+tts.w/2), tts.angle, 10, true, paint);
			tts.angle+=2;
			if(tts.angle>360){
				tts.angle-=360;
			}
		}
		// The ground image is aligned to the bottom edge.
		canvas.drawBitmap(bitmap_bg[1], 0, GameSetting.GameScreenHeight-bitmap_bg[1].getHeight(), null);
		paint.setColor(Color.rgb(112, 112, 112));
		// The grey bar is 10 pixels taller than the title, which is drawn 5 pixels down, leaving 5
		// pixels above and below it.
		canvas.drawRect(0, 0, GameSetting.GameScreenWidth, bitmap_bg[6].getHeight()+10, paint);
		canvas.drawBitmap(bitmap_bg[6], GameSetting.GameScreenWidth/2-bitmap_bg[6].getWidth()/2, 5, null);
		canvas.drawBitmap(bitmap_bg[7], GameSetting.GameScreenWidth/2-bitmap_bg[7].getWidth()/2, 80*GameConfig.f_zoom, null);
		
		int linky=(int)(180*GameConfig.f_zoom);
		for(int i=0;i<3;i++){
			// A pressed row is drawn at scale 1.2 and shifted left and up by a tenth of its size,
			// half of the 20% growth on each axis, so it swells around its usual spot; unpressed
			// rows use scale 1 and no shift.
			Library2.drawImage(canvas, bitmap_bg[i+3], new Float(GameSetting.GameScreenWidth/2-bitmap_bg[i+3].getWidth()/2-(anjian[i]?bitmap_bg[i+3].getWidth()/10:0)),new Float(linky-(anjian[i]?bitmap_bg[i+3].getHeight()/10:0)),
					new Float(anjian[i]?1.2f:1.0f),new Float(anjian[i]?1.2f:1.0f),255,0f,0f,0f);
			linky+=120*GameConfig.f_zoom;
		}
		
		// After the loop linky sits below the third row (540 at zoom 1), so this text starts 30
		// units lower, at 570.
		canvas.drawBitmap(bitmap_bg[8], GameSetting.GameScreenWidth/2-bitmap_bg[8].getWidth()/2, linky+30*GameConfig.f_zoom, null);
		
		// The back button gets the same 1.2 enlarge-and-shift as the links while anjian_back is
		// set.
		Library2.drawImage(canvas, bitmap_bg[2], 
				new Float(5*GameConfig.f_zoom-(anjian_back?0.1f*bitmap_bg[2].getWidth():0)), 
				new Float(GameSetting.GameScreenHeight-bitmap_bg[2].getHeight()-5*GameConfig.f_zoom-(anjian_back?0.1f*bitmap_bg[2].getHeight():0)), 
				new Float(anjian_back?1.2f:1.0f), new Float(anjian_back?1.2f:1.0f), 
				255, 0, 0, 0);
	}

	/**
	 * Nothing is updated per tick here; the wedge rotation advances inside paint.
	 */
	public void run() {
	}
	
}
