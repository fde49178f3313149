/*
 * Runs the title menu as a game module. initialize loads saved data, images, the background
 * animation table and music; onTouchEvent and onKeyUp turn input into module changes or menu state
 * changes; paint redraws the screen every frame. The touch code and paint each recompute the same
 * button layout from the screen size, the logo height and GameConfig.f_zoom, so a layout change
 * must be made in both. Menu items use two phases: ACTION_DOWN records the hit item in the anjian
 * flags, and ACTION_UP acts only if that item is still under the finger. Items that need a loading
 * screen set isloading, and paint advances that value over the next frames before it switches
 * module.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.MainActivity;
import com.tencent.webnet.WebNetInterface;

public class GameBegin2 extends com.mibeTo.Module {

	/**
	 * Static so other code can switch it off. The paths to the map, the about pages, the manual
	 * and the shop set it false, which makes paint skip all drawing; initialize sets it true
	 * again.
	 */
	public static boolean huahua = true;			//总画板开关
	public static boolean gotoGamemap2 = false;		//是否直接跳转到地图界面
	/**
	 * initialize sets this to 2 when it starts the music, or to 1 if the game is paused and the
	 * value was still 0.
	 */
	public static byte ff = 0;						//音乐状态, 0:没有音乐 1:暂停的音乐 2:播放中的音乐
	static byte guanggao = 0;
	/**
	 * Loading-overlay state: 0 is idle, 1 and 2 lead to the manual, 3 and 4 lead to the shop, and
	 * 100 is set after the switch. Any non-zero value makes onTouchEvent ignore input until
	 * initialize resets it.
	 */
	public static byte isloading = 0;
	
	/**
	 * Rows of the background walk animation, built only when isdonghua is true. Moving rows
	 * alternate with pause rows whose direction 0 draws nothing.
	 */
	int donghuaXY[][];
	boolean isdonghua = true;
	/**
	 * donghuaID selects the current row of donghuaXY; donghuaID2 is the step within that row and
	 * is negative while the start is delayed.
	 */
	int donghuaID = 0;
	int donghuaID2 = 0;
	/**
	 * One two-frame array per sprite part. A row using group g draws parts g and g+1, so groups 0
	 * and 2 each pair with the group after them.
	 */
	Bitmap bitmap_bgdonghua[][] = new Bitmap[4][];
	
	Bitmap bitmap_name;				//logo
	Bitmap bitmap_caidan[];			//创建系列菜单
	/**
	 * Pressed flags per menu index, set on ACTION_DOWN, read on ACTION_UP and by paint to enlarge
	 * the pressed item.
	 */
	boolean anjian_caidan[];
	Bitmap bitmap_sina;				//新浪微博
	Bitmap bitmap_genxin;			//更新
	boolean anjian_sina = false;
	boolean anjian_genxin = false;
	Bitmap[] bitmap_qq;				//qq微信微博
	/**
	 * 18 rays: initialize spaces them 20 degrees apart and paintbg draws each as a 10-degree
	 * wedge, which leaves gaps of equal size between them.
	 */
	ShinEffect[] shineeffect = new ShinEffect[18];
	private Bitmap[] second_state_bitmap_caidan;//选项编号：0:关于游戏 1:游戏制作人员 2:设置 3:主菜单，回到主界面 
	private Bitmap[] second_state_bitmap_option;//选项内部按钮：0:音效开关 1：音乐开关 2:关闭标记
	private boolean second_state;		//0:初始构造 1：第二状态
	private boolean sound_option_state;	//0：初始状态    1：选项界面状态（只有选项界面才有选项内部按钮）
	private Bitmap Bitmaptip;
	
	Bitmap bitmap_bg[];				//初始菜单背景，1：底层 2：中层 3：顶层
	/**
	 * Created once per initialize and reused both by the first menu item and by the gotoGamemap2
	 * jump.
	 */
	GameMap2 gameMap2;				//地图
	public GameBegin2(){}			//构造函数
	
	/* 初始化函数 */
	@Override
	public boolean initialize(){
		// Cleared so touches work again after an earlier loading hand-off left the value at 100.
		isloading = 0;
		Main.waibu = true;
		huahua = true;
		// Sound setup and the saved mute settings are applied only on the first entry; isfirst is
		// cleared further down this method.
		if(PaopaoApplication.isfirst){
			Main.initsound();
			GameMedia.muteSound(GameData2.sound);
			GameMedia.muteMusic(GameData2.music);
		}
		//读取存储文件........................
		GameData.initGame();
		// The save is loaded before closeAd is copied and before the unlock loops, so both of
		// those act on the loaded values.
		new GameData().loadGame();
		GameSetting.closeAd = GameData.noguanggao;
		
		// When the switch is on, sets index 1 of every level record and of every special bullet
		// entry to 1, then adds money and gems on top of the loaded save.
		if(GameSetting.openAllLevel){
			for(int i = 0; i < GameData.RecordData.length; i++){
				for(int j = 0; j < GameData.RecordData[i].length; j++){
					GameData.RecordData[i][j][1] = 1;
				}
			}
			for(int i = 0; i < GameData.B_speicalbullet.length; i++){
				GameData.B_speicalbullet[i][1] = 1;
			}
			GameData.addmoney(1000000);
			GameData.addgem(1000);
		}

		gameMap2 = new GameMap2();
		// Large screens get the three-layer background, a logo for the chosen language and the
		// walking animation. Small screens get one image, which paintbg draws at the top, and no
		// animation.
		if(GameSetting.bigsize){
			bitmap_bg = new Bitmap[4];			//初始菜单背景的图片数组
			bitmap_bg[1] = GameImage.getImage("gamebegin2/bg3");
			bitmap_bg[2] = GameImage.getImage("gamebegin2/bg4");
			bitmap_bg[3] = GameImage.getImage("gamebegin2/bg5");
			bitmap_name = GameImage.getImage("language/"+GameSetting.Language+"/gamebegin2/logo");		//logo
			isdonghua = true;
		}else{
			bitmap_name = GameImage.getImage("language/bg");
			isdonghua = false;
		}
		//初始菜单选项的图片数组
		if(PaopaoApplication.isplayplus){
			bitmap_caidan = new Bitmap[5];		//	创建系列菜单的图片数组
			for(int i = 0; i < bitmap_caidan.length - 1; i++){
				bitmap_caidan[i] = GameImage.getImage("language/"+GameSetting.Language+"/gamebegin2/cai"+i);
			}
			bitmap_caidan[bitmap_caidan.length-1] = GameImage.getImage("language/"+GameSetting.Language+"/playplus/scores");	//得分排行榜单独显示
		}else{
			bitmap_caidan = new Bitmap[5];	//create
			for(int i = 0; i < bitmap_caidan.length -1; i++){
				bitmap_caidan[i] = GameImage.getImage("language/"+GameSetting.Language+"/gamebegin2/cai"+i);
			}
			bitmap_caidan[4] = GameImage.getImage("language/"+GameSetting.Language+"/option");
		}
		 bitmap_qq = new Bitmap[3];			//qq微信微博
		for(int i = 0; i < bitmap_qq.length; i++){
			bitmap_qq[i] = GameImage.getImage("QQlogo"+i);
		}
		//背景动画数据
		if(isdonghua){
			for(int i = 0; i < 4; i++){
				bitmap_bgdonghua[i] = GameImage.getAutoSizecutBitmap("gamebegin2/CD"+i, 2, 1, (byte)0);
			}
			// Because paintbg draws only when donghuaID2 is at least 0, starting it at -30 keeps
			// the first sprite hidden for 30 paint calls.
			donghuaID = 0;
			donghuaID2 = -30;
			// 每行：方向, 底部y, 缩放百分比, 图片组下标, 帧数, 间距
			donghuaXY = new int[][]{
				{1,(int)(412*GameConfig.f_zoom),50,0,66,(int)(30*GameConfig.f_zoom)},   
				{0,0,0,0,10,10},						
				{-1,(int)(600*GameConfig.f_zoom),75,0,56,(int)(45*GameConfig.f_zoom)},  
				{0,0,0,0,10,10},			
				{1,GameSetting.GameScreenHeight,100,0,43,(int)(60*GameConfig.f_zoom)},   			
				{0,0,0,0,20,10},						
				{-1,GameSetting.GameScreenHeight,100,2,43,(int)(60*GameConfig.f_zoom)},  
				{0,0,0,0,10,10},													 
				{1,(int)(600*GameConfig.f_zoom),75,2,56,(int)(45*GameConfig.f_zoom)},   
				{0,0,0,0,10,10},						
				{-1,(int)(412*GameConfig.f_zoom),50,2,66,(int)(30*GameConfig.f_zoom)},  
				{0,0,0,0,10,10},													 
			};
		}
		// Sized from bitmap_caidan, so indices 0 to 4 exist even though the second-state list has
		// only four items.
		anjian_caidan = new boolean[bitmap_caidan.length];	//creat
		for(int i = 0; i < anjian_caidan.length; i++){
			anjian_caidan[i] = false;
		}
		if(PaopaoApplication.isplayplus){
			bitmap_sina = GameImage.getImage("playplus/sina1");		//sina
			bitmap_genxin = GameImage.getImage("playplus/genxin");	//更新
		}
		// Sets the centre of the rays: near the bottom-left on large screens, and 190 scaled units
		// down the middle on small ones.
		int shineX = (int)(110*GameConfig.f_zoom);
		int shineY = (int)(GameSetting.GameScreenHeight - 140*GameConfig.f_zoom);
		if(!GameSetting.bigsize){
			shineY = (int)(190*GameConfig.f_zoom);
			shineX = GameSetting.GameScreenWidth/2;
		}
		
		for(int i = 0; i < shineeffect.length; i++){
			shineeffect[i] = new ShinEffect();
			shineeffect[i].x = shineX;
			shineeffect[i].y = shineY;
			// Integer example: 360/18 = 20, so the starting angles are 20, 40, ... up to 360.
			// Setting w to twice the screen height gives each wedge a radius of one screen height.
			shineeffect[i].angle = 360/shineeffect.length * (i+1); 
			shineeffect[i].w = GameSetting.GameScreenHeight * 2;
		}
		if(PaopaoApplication.isplayplus){
			guanggao = 0;
		}
		// Cleared here so the sound setup at the top of this method runs only on the first entry.
		PaopaoApplication.isfirst = false;
		if(PaopaoApplication.isguanggao){
			// The ad flag is raised only when the screen is not jumping straight to the map.
			if(!GamePause2.isopenad && !gotoGamemap2){
				GamePause2.isopenad = true;
			}
		}
		
		// Jumps straight to the map. Clearing huahua stops this module from drawing, and
		// returnGameBegin is set before the switch, just as on the menu path.
		if(gotoGamemap2){
			huahua = false;
			GameMap2.returnGameBegin = true;
			GameManager.ChangeModule(gameMap2);
		}
		// 播放背景音乐
		if(!GameManager.b_GamePause){
			GameMedia.playMusic(R.raw.gamebegin, true, true);
			ff = 0x2;
		}else if(ff == 0x0){
			ff = 0x1;
		}
		
		// Every entry opens on the main list with the sound panel closed.
		second_state = false;	//二级选项状态(选项子页面)
		second_state_bitmap_caidan = new Bitmap[4];	//第二状态下选项列表长度为4(0:关于游戏 1:游戏制作人员 2:设置 3:主菜单)
		second_state_bitmap_caidan[0] = GameImage.getImage("language/"+GameSetting.Language+"/aboutItem");
		second_state_bitmap_caidan[1] = GameImage.getImage("language/"+GameSetting.Language+"/credit");
		second_state_bitmap_caidan[2] = GameImage.getImage("language/"+GameSetting.Language+"/seting");
		second_state_bitmap_caidan[3] = GameImage.getImage("language/"+GameSetting.Language+"/mainmenu");
		sound_option_state = false;
		second_state_bitmap_option = new Bitmap[3];
		second_state_bitmap_option[0] = GameImage.getImage("gamebegin2/option1");
		second_state_bitmap_option[1] = GameImage.getImage("gamebegin2/option2");
		second_state_bitmap_option[2] = GameImage.getImage("gamebegin2/option0");
		Bitmaptip = GameImage.getImage("shop/tip");
		return false;
	}

	@Override
	public void initwordpic(){}						//图片文字初始化函数
	@Override
	public void run() {}							//运行函数
	/*
	 * (non-Javadoc)
	 * @see com.mibeTo.Module#onKeyDown(int, android.view.KeyEvent)
	 * 键盘按下事件，未使用
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.mibeTo.Module#onKeyUp(int, android.view.KeyEvent)
	 * 键盘抬起事件，BACK按钮事件，第2状态下取消第2状态，否则退出游戏
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean process = false;
		// Back first closes the options page and its sound panel; only from the main list does it
		// open the exit module.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(second_state){
				GameMedia.playSound(R.raw.stageon, 0);
				second_state = false;
				sound_option_state = false;
			}else{//退出
				GameMedia.playSound(R.raw.stageon, 0);
				GameManager.forbidModule(new GameExitModule(GameExitModule.ExitGame));
			}
			process = true;
		}
		return process;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.mibeTo.Module#onTouchEvent(android.view.MotionEvent)
	 * 触屏事件
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {

		// Input is ignored while a loading hand-off is running, so a second item cannot start
		// another switch.
		if(isloading != 0)
			return;
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			int x = (int)event.getX();
			int y = (int)event.getY();
			// This must match paint. For example, on a small screen with f_zoom 1 the first item's
			// top is 20 + 230 = 250, and each later item sits lower by the first item's height
			// plus 10.
			int caidanX = GameSetting.GameScreenWidth/2;
			int caidanY = (int)(20*GameConfig.f_zoom); 
			if(GameSetting.bigsize){
				caidanY += this.bitmap_name.getHeight() + (int)(15*GameConfig.f_zoom);
			}else{
				caidanY += (int)(230*GameConfig.f_zoom);
			}
			
			//选项界面音效音乐按钮的位置
			if(sound_option_state){
				// Panel example: if mainmenu is 210 wide, half of the panel is (210-10)/2 = 100. A
				// 60-wide button is then centred in each half at offset (100-60)>>1 = 20, so the
				// buttons sit at panel left +20 and +120, 50 units below the panel top.
				int optionY = caidanY + second_state_bitmap_caidan[0].getHeight() + second_state_bitmap_caidan[1].getHeight() + (int)(80*GameConfig.f_zoom);
				int optionX = caidanX - (second_state_bitmap_caidan[3].getWidth()-10)/2 + ((second_state_bitmap_caidan[3].getWidth()-10)/2 - second_state_bitmap_option[1].getWidth() >> 1);
				int optionY0 = (int)(optionY + 50*GameConfig.f_zoom);
				//音效按钮
				if(Library2.CollisionTest(x, y, optionX, optionY0, optionX+second_state_bitmap_option[1].getWidth(), optionY0+second_state_bitmap_option[1].getHeight())){
					// The mute toggles act on the press itself; no ACTION_UP step handles them.
					GameMedia.muteSound(!GameMedia.getSoundmute());
				}
				//音乐按钮
				optionX += (second_state_bitmap_caidan[3].getWidth()-10)/2;
				if(Library2.CollisionTest(x, y, optionX, optionY0, optionX+second_state_bitmap_option[1].getWidth(), optionY0+second_state_bitmap_option[1].getHeight())){
					GameMedia.muteMusic(!GameMedia.getMusicmute());
				}
			}
			
			//遍历菜单选项按钮
			for(int i = 0,distance = bitmap_caidan[0].getHeight() + (int)(10*GameConfig.f_zoom);
					i < bitmap_caidan.length; i++){
				// Each hit box uses the item's own width centred on caidanX and its own height.
				// This loop only marks the press; the action waits for ACTION_UP.
				if(Library2.CollisionTest(x, y, caidanX-bitmap_caidan[i].getWidth()/2, caidanY, caidanX + bitmap_caidan[i].getWidth()/2, caidanY + bitmap_caidan[i].getHeight())){
					anjian_caidan[i] = true;
				}
				caidanY += distance;
				// The extra gap after index 2 matches the gap paint leaves for the sound panel on
				// the options page.
				if(sound_option_state && i == 2){//选项界面需要将y值稍微进一点
					caidanY += (int)(80*GameConfig.f_zoom);
				}
			}
			//新浪微博按钮
			if(PaopaoApplication.isplayplus){
				// The two extra buttons sit side by side below the list, with the first left edge
				// at the screen centre and a 10-unit gap between them.
				if(Library2.CollisionTest(x, y, caidanX, caidanY, caidanX + bitmap_sina.getWidth(), caidanY + bitmap_sina.getHeight())){
					anjian_sina = true;
				}
				if(Library2.CollisionTest(x, y, caidanX + bitmap_sina.getWidth()+ (int)(10*GameConfig.f_zoom), caidanY, caidanX + bitmap_sina.getWidth()+bitmap_genxin.getWidth()+(int)(10*GameConfig.f_zoom), caidanY + bitmap_genxin.getHeight())){
					anjian_genxin = true;
				}
			}
			//遍历QQ微信微博按钮
			int qqX = GameSetting.GameScreenWidth/2 - (int)(80*GameConfig.f_zoom);
			for(int i = 0, distance = (int)(80*GameConfig.f_zoom); i < bitmap_qq.length; i++){
				if(Library2.CollisionTest(x, y, qqX - bitmap_qq[i].getWidth()/2, GameSetting.GameScreenHeight - bitmap_qq[i].getHeight() - (int)(4*GameConfig.f_zoom), qqX + bitmap_qq[i].getWidth()/2, GameSetting.GameScreenHeight - (int)(4*GameConfig.f_zoom))){
					// The bottom icons open their web page on the press, not on release.
					switch(i)
					{
					case 0:
					{
						WebNetInterface.StartWeb(MainActivity.getActivity(), 1);
						GameMedia.playSound(R.raw.stageon, 0);
					}
					break;
					case 1:
					{
						WebNetInterface.StartWeb(MainActivity.getActivity(), 3);
						GameMedia.playSound(R.raw.stageon, 0);
					}
					break;
					case 2:
					{
						WebNetInterface.StartWeb(MainActivity.getActivity(), 2);
						GameMedia.playSound(R.raw.stageon, 0);
					}
					break;
					}
				}
				qqX += distance;
			}
			return;
		}
		if(event.getAction() == MotionEvent.ACTION_UP){
			int x = (int)event.getX();
			int y = (int)event.getY();
			int caidanX = GameSetting.GameScreenWidth/2;
			int caidanY = (int)(20*GameConfig.f_zoom); 
			if(GameSetting.bigsize){
				caidanY += this.bitmap_name.getHeight() + (int)(15*GameConfig.f_zoom);
			}else{
				caidanY += (int)(230*GameConfig.f_zoom);
			}
			for(int i = 0,distance = bitmap_caidan[0].getHeight() + (int)(10*GameConfig.f_zoom);
					i < bitmap_caidan.length; i++){
				// Acts only if this item was pressed and the release is inside its box, so sliding
				// onto another item triggers nothing.
				if(anjian_caidan[i] && Library2.CollisionTest(x, y, caidanX-bitmap_caidan[i].getWidth()/2, caidanY, caidanX + bitmap_caidan[i].getWidth()/2, caidanY + bitmap_caidan[i].getHeight())){
					switch(i)
					{
					case 0:
					{
						// Second-state branches return at once and clear only their own pressed
						// flag.
						if(second_state){//“关于”按钮在第2状态是“关于游戏”按钮
							GameMedia.playSound(R.raw.stageon, 0);
							GameManager.ChangeModule(new GameAbout(1));
							huahua = false;
							anjian_caidan[i] = false;
							return;
						}else{
							if(PaopaoApplication.isguanggao){
							}
							GameMedia.playSound(R.raw.stageon, 0);
							// The flag is set before the switch, and the existing gameMap2 is
							// reused instead of a new one being made.
							GameMap2.returnGameBegin = true;
							GameManager.ChangeModule(gameMap2);
							huahua = false;
						}
					}
					break;
					case 1:
					{
						if(second_state){//第2状态下为“制作人员”按钮
							GameMedia.playSound(R.raw.stageon, 0);
							GameManager.ChangeModule(new GameAbout(0));
							huahua = false;
							anjian_caidan[i] = false;
							return;
						}else{
							if(PaopaoApplication.isguanggao){
							}	
							// Sets the mode before the module reset, then saves the current data
							// before the survival data is prepared. huahua stays true on this
							// path.
							GameStageWait.B_mode = GameStageWait.Survival;
							GameManager.ResetToRunModule(new GameMainModule());
							new GameData().saveGame();
							GameData.initSurvivalGame();
							
							GameMedia.playSound(R.raw.startstage, 0);
						}
					}
					break;
					case 2:
					{
						// Toggling this flag opens or closes the sound panel and, in both paint
						// and the touch code, adds the 80-unit gap after index 2.
						if(second_state){//第2状态下为“设置”按钮，切换音效音乐选项
							GameMedia.playSound(R.raw.stageon, 0);
							anjian_caidan[i] = false;
							if(!sound_option_state){
								sound_option_state = true;
							}else{
								sound_option_state = false;
							}
							return;
						}else{
							if(PaopaoApplication.isguanggao){
							}
							// Rather than switching now, this sets isloading to 1. paint then
							// shows the loading box, moves the value to 2 on the next frame and
							// opens the manual on the frame after.
							isloading = 1;
							GameMedia.playSound(R.raw.stageon, 0);
						}
					}
					break;
					case 3:
					{
						if(second_state){//第2状态下为“回到主界面”按钮
							second_state = false;
							sound_option_state = false;
							anjian_caidan[i] = false;
							GameMedia.playSound(R.raw.stageon, 0);
							return;
						}else{//“商城”按钮
							if(PaopaoApplication.isguanggao){
							}
							// Same hand-off as the manual, but starting from 3, so paint opens the
							// shop two frames later.
							isloading = 3;
							GameMedia.playSound(R.raw.stageon, 0);
							GameSetting.isMenuToShop = true;
						}
					}
					break;
					case 4:
					{
						// In second state, index 4 has no item, so it only clears its flag.
						if(second_state){//第2状态下，无法进入3级状态
							anjian_caidan[i] = false;
							return;
						}else{
							if(PaopaoApplication.isguanggao){
							}	
							//进入选项界面
							GameMedia.playSound(R.raw.stageon, 0);
							// With no return here, the loop finishes and the shared cleanup below
							// clears all pressed flags.
							if(!second_state){
								second_state = true;
							}
						}
					}
					break;
					}
				}
				caidanY += distance;
				if(sound_option_state && i == 2){//选项界面需要将y值稍微进一点
					caidanY += (int)(80*GameConfig.f_zoom);
				}
			}
			if(PaopaoApplication.isplayplus){
				if(anjian_sina&&Library2.CollisionTest(x, y, caidanX, caidanY, caidanX + bitmap_sina.getWidth(), caidanY + bitmap_sina.getHeight())){
					if(PaopaoApplication.isguanggao){
					}	
				}
				if(anjian_genxin && Library2.CollisionTest(x, y, caidanX + bitmap_sina.getWidth()+ (int)(10*GameConfig.f_zoom), caidanY, caidanX + bitmap_sina.getWidth()+bitmap_genxin.getWidth()+(int)(10*GameConfig.f_zoom), caidanY + bitmap_genxin.getHeight())){
					if(PaopaoApplication.isguanggao){
					}	
				}
			}
			// Every release clears all pressed flags, whatever it hit.
			anjian_sina = false;
			anjian_genxin = false;
			for(int i = 0; i < anjian_caidan.length; i++){
				anjian_caidan[i] = false;
			}
			return;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.mibeTo.Module#paint(android.graphics.Canvas)
	 * 界面显示绘图函数
	 */
	@Override
	public void paint(Canvas g) {
		// Exceptions are caught and printed, so a frame that fails to draw does not stop the
		// caller.
		if(huahua){
			try{
			
			paintbg(g);
			//初始化界面菜单
			int caidanX = GameSetting.GameScreenWidth/2;
			int caidanY = (int)(20*GameConfig.f_zoom); 
			//大屏logo
			if(GameSetting.bigsize){
				g.drawBitmap(bitmap_name, caidanX - bitmap_name.getWidth()/2, caidanY, null);	//手机游戏logo
				caidanY += this.bitmap_name.getHeight() + (int)(15*GameConfig.f_zoom);
			}else{
				caidanY += (int)(230*GameConfig.f_zoom);
			}
			//选项界面画音效音乐按钮
			if(sound_option_state){
				
				int optionY = caidanY + second_state_bitmap_caidan[0].getHeight() + second_state_bitmap_caidan[1].getHeight() + (int)(80*GameConfig.f_zoom);
				
				// The translucent panel (black at alpha 100, corners of radius 10) is drawn
				// between save and restore so its clip does not affect later drawing.
				g.save();
				g.clipRect(0, 0, GameSetting.GameScreenWidth, GameSetting.GameScreenHeight);
				Paint paint = new Paint();
				paint.setColor(Color.BLACK);
				paint.setAlpha(100);
				g.drawRoundRect(new RectF(caidanX - (second_state_bitmap_caidan[3].getWidth()-10)/2, optionY, caidanX - (second_state_bitmap_caidan[3].getWidth()-10)/2+second_state_bitmap_caidan[3].getWidth()-10,optionY+150*GameConfig.f_zoom), 10, 10, paint);
				boolean soundmute = GameMedia.getSoundmute();
				g.drawBitmap(
						second_state_bitmap_option[0], 
						caidanX - (second_state_bitmap_caidan[3].getWidth()-10)/2 + ((second_state_bitmap_caidan[3].getWidth()-10)/2 - second_state_bitmap_option[0].getWidth() >> 1),
						optionY + 50*GameConfig.f_zoom,
						null);
				// When sound is muted, the closed marker is drawn on top of the sound button at
				// the same spot.
				if(soundmute)//如果音效关闭
					g.drawBitmap(
							second_state_bitmap_option[2], 
							caidanX - (second_state_bitmap_caidan[3].getWidth()-10)/2 + ((second_state_bitmap_caidan[3].getWidth()-10)/2 - second_state_bitmap_option[2].getWidth() >> 1),
							optionY + 50*GameConfig.f_zoom,
							null);
				boolean musicmute = GameMedia.getMusicmute();
				g.drawBitmap(
						second_state_bitmap_option[1], 
					 	caidanX - (second_state_bitmap_caidan[3].getWidth()-10)/2 + ((second_state_bitmap_caidan[3].getWidth()-10)/2 - second_state_bitmap_option[1].getWidth() >> 1) + (second_state_bitmap_caidan[3].getWidth()-10)/2,
					 	optionY + 50*GameConfig.f_zoom,
						null);
				if(musicmute)//如果音乐关闭
					g.drawBitmap(
							second_state_bitmap_option[2], 
							caidanX - (second_state_bitmap_caidan[3].getWidth()-10)/2 + ((second_state_bitmap_caidan[3].getWidth()-10)/2 - second_state_bitmap_option[2].getWidth() >> 1) + (second_state_bitmap_caidan[3].getWidth()-10)/2,
							optionY + 50*GameConfig.f_zoom,
							null);
				g.restore();
			}
			
			// The loop test carries !second_state, so the main list draws only outside the options
			// page.
			for(int i = 0,distance = bitmap_caidan[0].getHeight() + (int)(10*GameConfig.f_zoom);
					!second_state && i < bitmap_caidan.length; i++){
				// A pressed item is drawn at 1.2x and moved up and left by 10% of its size so it
				// stays centred. For example, a 200-wide item becomes 240 wide and starts 20
				// further left.
				Library2.drawImage(g, bitmap_caidan[i], caidanX-bitmap_caidan[i].getWidth()/2 - (anjian_caidan[i]?bitmap_caidan[i].getWidth()*0.1f:0), caidanY - (anjian_caidan[i]?bitmap_caidan[i].getHeight()*0.1f:0), anjian_caidan[i]?1.2f:1, anjian_caidan[i]?1.2f:1, anjian_caidan[i]?255:255, 0, 0, 0);
				caidanY += distance;
			}

			// The options page draws four items from the same starting y and spacing, with the
			// extra gap after index 2 when the sound panel is open.
			for(int i = 0,distance = bitmap_caidan[0].getHeight() + (int)(10*GameConfig.f_zoom);
					second_state && i < second_state_bitmap_caidan.length; i++){
				
				Library2.drawImage(g, second_state_bitmap_caidan[i], caidanX-second_state_bitmap_caidan[i].getWidth()/2 - (anjian_caidan[i]?second_state_bitmap_caidan[i].getWidth()*0.1f:0), caidanY - (anjian_caidan[i]?second_state_bitmap_caidan[i].getHeight()*0.1f:0), anjian_caidan[i]?1.2f:1, anjian_caidan[i]?1.2f:1, anjian_caidan[i]?255:255, 0, 0, 0);
				caidanY += distance;
				if(sound_option_state && i == 2){//选项界面需要将y值稍微进一点
					caidanY += (int)(80*GameConfig.f_zoom);
				}
			}
			if(PaopaoApplication.isplayplus){
				Library2.drawImage(g, bitmap_sina, caidanX - (anjian_sina ? bitmap_sina.getWidth() * 0.1f : 0), caidanY - (anjian_sina ? bitmap_sina.getHeight() * 0.1f : 0), anjian_sina?1.2f:1, anjian_sina?1.2f:1, 255, 0, 0, 0);
				Library2.drawImage(g, bitmap_genxin, caidanX + bitmap_sina.getWidth()+ (int)(10*GameConfig.f_zoom) - (anjian_genxin ? bitmap_genxin.getWidth() * 0.1f : 0), caidanY - (anjian_genxin ? bitmap_genxin.getHeight() * 0.1f : 0), anjian_genxin?1.2f:1, anjian_genxin?1.2f:1, 255, 0, 0, 0);
				
			}
			// caidanX is reused as the centre of the first bottom icon, with the same 80-unit step
			// as the touch code.
			caidanX = GameSetting.GameScreenWidth/2 - (int)(80*GameConfig.f_zoom);	//开始qq微信微博按钮x
			for(int i = 0, distance = (int)(80*GameConfig.f_zoom); i < bitmap_qq.length; i++){
				g.drawBitmap(bitmap_qq[i], caidanX - bitmap_qq[i].getWidth()/2, GameSetting.GameScreenHeight - bitmap_qq[i].getHeight() - 4*GameConfig.f_zoom, null);
				caidanX += distance;
			}
			
			//过渡状态跳转中
			if(isloading != 0){
				Paint paint = new Paint();		//new一个paint,用于绘制文字框的背景框
				Library2.paintzhao(g, paint, Color.BLACK, 100, 0, 0, GameSetting.GameScreenWidth, GameSetting.GameScreenHeight);
				
				paint.reset();
				Rect rect = new Rect();
				paint.setTextSize(35*GameConfig.f_zoom);//动态的
				paint.getTextBounds(GameWord.loading2[GameWord.useLanguage], 0, GameWord.loading2[GameWord.useLanguage].length(), rect);
				int w = rect.width() + (int)(80 * GameConfig.f_zoom);//动态的
				int h = rect.height() + (int)(40 * GameConfig.f_zoom);//动态的
				//文字框背景
				Library2.paintUI(g, paint, Bitmaptip, GameSetting.GameScreenWidth/2 - w/2, GameSetting.GameScreenHeight/2 - h/2, w, h, Color.WHITE);
				//绘制文字,考虑放缩
				Library2.drawString(g, paint, GameWord.loading2[GameWord.useLanguage], GameSetting.GameScreenWidth/2 - rect.width()/2, GameSetting.GameScreenHeight/2 + rect.height()/2, Color.WHITE, Color.BLACK);
				// Each paint call advances the hand-off by one step, so the overlay is drawn at
				// least once before the new module is created.
				switch(isloading){
				case 1:isloading++;break;
				case 2:
				{
					huahua = false;
					// 100 keeps the overlay shown and input blocked until a later initialize
					// resets the value.
					isloading = 100;
					GameManager.ChangeModule(new GameManual());	//new一个manual module模块
				}
				break;
				case 3:
				{
					isloading++;
				}
				break;
				case 4:
				{
					huahua = false;
					isloading = 100;
					GameManager.ChangeModule(new GameShopMent(true));	//new一个shop module模块
				}
				break;
				}//end of switch(isloading)
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	}	//end of paint


	/**
	 * Draws back to front: the gradient, the rotating rays, the bottom layer or the small-screen
	 * image, then the walking sprite and the remaining layers.
	 */
	public void paintbg(Canvas g) {
		Library2.paintjianbian(g, GameSetting.selectBgColor[0][0], GameSetting.selectBgColor[0][1]);
		Paint paint = new Paint();
		for(int i = 0; i < shineeffect.length; i++){
			paint.setColor(Color.WHITE);
			paint.setAlpha(86);
			// Each ray is a 10-degree wedge that turns 2 degrees per frame and wraps after passing
			// 360.
			g.drawArc(new RectF(shineeffect[i].x - shineeffect[i].w/2, shineeffect[i].y - shineeffect[i].w/2, shineeffect[i].x + shineeffect[i].w/2, shineeffect[i].y + shineeffect[i].w/2), shineeffect[i].angle, 10, true, paint);
			shineeffect[i].angle +=2;
			if(shineeffect[i].angle > 360){
				shineeffect[i].angle -= 360;
			}
		}
		if(GameSetting.bigsize){
			g.drawBitmap(bitmap_bg[1], GameSetting.GameScreenWidth/2 - bitmap_bg[1].getWidth()/2, GameSetting.GameScreenHeight - bitmap_bg[1].getHeight(), null);
		}else{
			g.drawBitmap(bitmap_name, GameSetting.GameScreenWidth/2 - bitmap_name.getWidth()/2, 0, null);
		}
		boolean drawbg2 = true;
		if(isdonghua){//背景动画
			//填充背景
			if(donghuaID != 0 && donghuaID != 10){
				drawbg2 = false;
				g.drawBitmap(bitmap_bg[2], GameSetting.GameScreenWidth/2 - bitmap_bg[2].getWidth()/2, 0, null);
			}
			if(donghuaID2 >= 0){
				// width is the gap plus both scaled parts. For example, a gap of 30 and parts 100
				// and 80 wide at 50% give 30+50+40 = 120.
				int width = donghuaXY[donghuaID][5] + (int)(bitmap_bgdonghua[donghuaXY[donghuaID][3]][donghuaID2%2].getWidth() * donghuaXY[donghuaID][2]/100.0f + bitmap_bgdonghua[donghuaXY[donghuaID][3]+1][donghuaID2%2].getWidth() * donghuaXY[donghuaID][2]/100.0f);
				// x goes from 0 to screen width plus width across the row. For example, with a 480
				// screen, width 120, 66 steps and step 33, x = 600*33/66 = 300.
				int x = (GameSetting.GameScreenWidth + width)*donghuaID2/donghuaXY[donghuaID][4];
				// Moving right: both parts are flipped horizontally by the negative x scale and
				// start fully off the left edge at step 0.
				if(donghuaXY[donghuaID][0] > 0){
					Library2.drawImage(g, bitmap_bgdonghua[donghuaXY[donghuaID][3]+1][donghuaID2%2], x - width,  
							donghuaXY[donghuaID][1] - (int)(bitmap_bgdonghua[donghuaXY[donghuaID][3]+1][donghuaID2%2].getHeight() * donghuaXY[donghuaID][2]/100.0f), -donghuaXY[donghuaID][2]/100.0f, donghuaXY[donghuaID][2]/100.0f, 255, 0, 0, 0);
					Library2.drawImage(g, bitmap_bgdonghua[donghuaXY[donghuaID][3]][donghuaID2%2], -(int)(bitmap_bgdonghua[donghuaXY[donghuaID][3]][donghuaID2%2].getWidth() * donghuaXY[donghuaID][2]/100.0f) + width + x - width,  
							donghuaXY[donghuaID][1] - (int)(bitmap_bgdonghua[donghuaXY[donghuaID][3]][donghuaID2%2].getHeight() * donghuaXY[donghuaID][2]/100.0f), -donghuaXY[donghuaID][2]/100.0f, donghuaXY[donghuaID][2]/100.0f, 255, 0, 0, 0);
				}else if(donghuaXY[donghuaID][0] < 0){
					// Moving left mirrors x, so the pair enters from the right edge, and the
					// second part is placed width minus its own scaled width to the right.
					x = GameSetting.GameScreenWidth - x;
					Library2.drawImage(g, bitmap_bgdonghua[donghuaXY[donghuaID][3]][donghuaID2%2], x ,  
							donghuaXY[donghuaID][1] - (int)(bitmap_bgdonghua[donghuaXY[donghuaID][3]][donghuaID2%2].getHeight() * donghuaXY[donghuaID][2]/100.0f), donghuaXY[donghuaID][2]/100.0f, donghuaXY[donghuaID][2]/100.0f, 255, 0, 0, 0);
					Library2.drawImage(g, bitmap_bgdonghua[donghuaXY[donghuaID][3]+1][donghuaID2%2], -(int)(bitmap_bgdonghua[donghuaXY[donghuaID][3]+1][donghuaID2%2].getWidth() * donghuaXY[donghuaID][2]/100.0f) + width + x,  
							donghuaXY[donghuaID][1] - (int)(bitmap_bgdonghua[donghuaXY[donghuaID][3]+1][donghuaID2%2].getHeight() * donghuaXY[donghuaID][2]/100.0f), donghuaXY[donghuaID][2]/100.0f, donghuaXY[donghuaID][2]/100.0f, 255, 0, 0, 0);
				}
			}
			// Each row runs steps 0 through its frame count inclusive, then moves to the next row
			// and wraps back to row 0 at the end.
			donghuaID2++;
			if(donghuaID2 > donghuaXY[donghuaID][4]){
				donghuaID2 = 0;
				donghuaID++;
				if(donghuaID >= donghuaXY.length)
					donghuaID = 0;
			}
		}
		// The middle layer is drawn here only if the animation step did not already draw it, and
		// the top layer is always drawn last, aligned to the bottom.
		if(GameSetting.bigsize){
			if(drawbg2)
				g.drawBitmap(bitmap_bg[2], GameSetting.GameScreenWidth/2 - bitmap_bg[2].getWidth()/2, 0, null);
			g.drawBitmap(bitmap_bg[3], GameSetting.GameScreenWidth/2 - bitmap_bg[1].getWidth()/2, GameSetting.GameScreenHeight - bitmap_bg[3].getHeight(), null);
		}
	}

	@Override
	public void Release() {}
}//end of GameBegin2
