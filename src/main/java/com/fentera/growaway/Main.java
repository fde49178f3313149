/*
 * Starts the game: start() fixes the language and a 480x800 design size, starts the framework with
 * a LoadingMoudule, turns the real screen size into zoom factors, chooses the first module, sets
 * carrierType from the SIM's IMSI prefix and registers myevent with WebNetInterface. For six
 * result codes myevent adds 30 gems, saves, puts a message in str_getNameString and posts to a
 * main-looper Handler that shows it through initAlertDlg. Pause() and Resume() handle the pause
 * module and music, and run() clears the media buffer every 16 ticks.
 */
package com.fentera.growaway;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLogo;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.LogShow;
import com.mibeTo.MainActivity;
import com.tencent.webnet.WebNetEvent;
import com.tencent.webnet.WebNetInterface;

public class Main extends MainActivity {

	public static String reLifeFeeName = "reLife";
	
	/**
	 * Given to MainActivity.initGame in start() as the loading screen.
	 */
	LoadingMoudule loadingMoudule = new LoadingMoudule();
	public static AlertDialog.Builder builder;
	static String ddddString="";
	/**
	 * Stays 0 unless the IMSI starts with a known prefix; set to 1, 2 or 3 in start().
	 */
	static int carrierType = 0;
	Dialog ddDialog = null;
	public static boolean Dlgshow = false;
	public class myevent implements WebNetEvent {

		@Override
		public boolean SendSMSCB(int what, String message) {
			// Codes 1040 to 1045 are all handled alike, other codes are ignored, and the callback
			// returns true in every case.
			switch (what) {
			case 	1040:
			case 	1041:
			case 	1042:
			case 	1043:
			case 	1044:
			case 	1045:
					// Only two fixed message strings grant gems; the first also sets
					// GameData.ISzhengban to 1 before adding 30 gems and saving.
					if(message.equals("计费点1第一次发送")){

						GameData.ISzhengban = 1;
						GameData.addgem(30);
						GameData gd = new GameData();
						gd.saveGame();
						str_getNameString="成功开启正版游戏！感谢您支持燃烧的蔬菜，您已获赠30个红宝石，祝游戏愉快。";

						// Posting through a Handler on the main looper makes the dialog get built
						// on the UI thread whichever thread delivers this callback.
						Handler mHandler =new Handler(Looper.getMainLooper()){  
						    @Override  
						    public void handleMessage(Message msg) {  
						        switch (msg.what) {  
						        case 0:    
						            initAlertDlg();
						            break;  
						        default:  
						            break;  
						        }  
						    }  
						};
						
						Message messagemsg=new Message();
						messagemsg.what=0;
						mHandler.sendMessage(messagemsg);
					
						
						System.out.println("计费log计费点1第一次发送收费成功");
	
					}else if(message.equals("计费点2第二次发送")){
						
						GameData.addgem(30);
						GameData gd = new GameData();
						gd.saveGame();
						str_getNameString="购买成功。您获得了30个宝石！";
						Handler mHandler =new Handler(Looper.getMainLooper()){  
						    @Override  
						    public void handleMessage(Message msg) {  
						        switch (msg.what) {  
						        case 0:  
						            initAlertDlg();
						            break;  
						        default:    
						            break;  
						        }  
						    }  
						};
						Message messagemsg=new Message();
						messagemsg.what=0;
						mHandler.sendMessage(messagemsg);
						System.out.println("计费log计费点2第二次发送收费成功");
						
					}else{
						System.out.println("计费log我好像没有要发送计费，这不可能发生，难道是上次游戏启动的计费请求？！！");
					}
					// Runs for each of the six codes, even when the message matched neither
					// string.
					GameManager.ChangeModule(null);
				break;
			default:
				break;
			}

			return true;
		}
		
		@Override
		public boolean SyncMicBlogCB(int what, String message)
		{
			return false;
		}

	}
	/**
	 * Text shown by the next initAlertDlg(); the billing callback sets it before posting.
	 */
	public static String str_getNameString;
	/**
	 * Builds a dialog on MainActivity.getActivity() with the current str_getNameString and one OK
	 * button whose listener does nothing, so a click only closes it; shows it and returns it.
	 */
	public  static  Dialog initAlertDlg() { 
		
		builder = new AlertDialog.Builder(MainActivity.getActivity()); 
		builder.setTitle("提示："); 
		System.out.println("clpqystr_getNameString=" + str_getNameString);
		builder.setMessage(str_getNameString);
		
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() { 
			
			@Override 
			public void onClick(DialogInterface dialog, int which) { 
			}
		}); 
					
		Dialog ddDialog = builder.show();
		return ddDialog;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public void ConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void Destory() {
		
		

	}
	@Override
	protected Dialog onCreateDialog(int what) {
		
		Dialog ddDialog = null;
		
		switch (what) {
		case 0:
			// Id 0 gives the same message dialog as the billing callback; any other id gives null.
			ddDialog = initAlertDlg();
			break;
		default:
			ddDialog = null;
		}
		
		return ddDialog;
		
	}
	@Override
	public boolean Pause() {
		// The pause module is pushed only when GamePause2.B_Pausestate and
		// GameManager.getLoadState() are both 0.
		if(GamePause2.B_Pausestate ==0 && GameManager.getLoadState() ==0){
			GameManager.forbidModule(new GamePause2(GamePause2.B_MobilePause));
		}

		return false;
	}

	@Override
	public boolean Resume() {
		// Returns true only when GameBegin2.ff was 1; it then plays the gamebegin music and sets
		// ff to 2 so this happens once.
		boolean resumed = true;
		if (GameSetting.eaAbout) {
			GameMedia.resumeMusic();
			GameSetting.eaAbout = false;
		}
		if (GameBegin2.ff == 1) {
			GameMedia.playMusic2(R.raw.gamebegin, true, true);
			GameBegin2.ff = 2;
		} else {
			resumed = false;
		}
		return resumed;
	}

	public void gotoMenu() {
	}

	@Override
	public void receiveMessage(int what) {
		GameHandler.receiveMessage(what);
	}

	@Override
	public void run() {
		i_time++;
		// Clears once i_time passes 15, that is on every 16th tick.
		if(i_time>15){
		
			GameMedia.clearBuffer();
			i_time=0;
		}
	}

	@Override
	public void start() {
		getString(R.string.language);
		// Language is fixed to zh and word index 0 whatever the resource string holds.
		GameSetting.Language = "zh";
		GameWord.useLanguage = 0;

		waibu = false;
		boolean iswangluojiance = PaopaoApplication.iswangluojiance;
		// Design size used by initGame and as the base for the zoom factors below; it is replaced
		// by the real screen size only after those factors are computed.
		GameSetting.GameScreenWidth = 480;
		GameSetting.GameScreenHeight = 800;

		MainActivity.initGame(Main.this, loadingMoudule, 0,GameSetting.GameScreenWidth,GameSetting.GameScreenHeight);
		// On API 12 the height is cut by 45 before the zoom factors are taken, so f_zoomy reflects
		// the smaller screen.
		if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
			// 3.1上运行游戏，高度减去45.
			GameConfig.GameScreen_Height -= 45;
		}

		GameConfig.b_showMemory = false;
		GameConfig.b_PngRead=true;
		GameManager.setAnti(false);
		LogShow.SHOWLOG=false;

		// For a 720x1280 screen this gives f_zoomx 720/480 = 1.5 and f_zoomy 1280/800 = 1.6.
		GameSetting.f_zoomx= (float)GameConfig.GameScreen_Width/GameSetting.GameScreenWidth;
		GameSetting.f_zoomy= (float)GameConfig.GameScreen_Height/GameSetting.GameScreenHeight;
		GameSetting.GameScreenWidth=GameConfig.GameScreen_Width;
		GameSetting.GameScreenHeight=GameConfig.GameScreen_Height;
		System.out.println(
				"clpqy:" +
				"GameConfig.f_zoom=" +
				""+GameConfig.f_zoom +
				"GameSetting.f_zoomx=" +
				""+GameSetting.f_zoomx +
				" GameSetting.f_zoomy=" +
				""+GameSetting.f_zoomy +
				" GameScreen_Width=" +
				""+GameConfig.GameScreen_Width +
				" GameScreen_Height=" +
				""+GameConfig.GameScreen_Height
				);
		
		boolean isxinlang=PaopaoApplication.isxinlang;
		setContentView(GameManager.getGameManager());
		// With the logo enabled, loads the save and opens GameMianze when
		// PaopaoApplication.isplayplus and GameData2.tishi are both set, otherwise the logo
		// leading to GameBegin2.
		if (GameSetting.b_logo) {
			new GameData2().loadGame();
			if(PaopaoApplication.isplayplus&&GameData2.tishi){
				GameManager.ChangeModule(new GameMianze());
			}else{
				GameBegin2.gotoGamemap2=false;
				GameManager.ChangeModule(new GameLogo(new GameBegin2()));
			}
		}
		boolean isIAP = GameSetting.isIAP;
		TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// getSubscriberId() returns null when no IMSI is available, which leaves carrierType
		// unchanged.
		String IMSI = telephony.getSubscriberId();
		// 根据 IMSI 前缀区分运营商
		if (IMSI != null) {
			// Prefixes 46000 and 46002 give 1, 46001 gives 2 and 46003 gives 3; any other prefix
			// keeps the earlier value.
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
				carrierType = 1;
			} else if (IMSI.startsWith("46001")) {
				carrierType = 2;
			} else if (IMSI.startsWith("46003")) {
				carrierType = 3;
			}
		}		
			WebNetInterface.Init(MainActivity.getActivity(),new myevent());

		

	}

	public void openGameModel(String inModel) {
	}

	@Override
	public boolean keyDown(int key, KeyEvent event) {//自定义返回键监听函数
		return false;
	}

	@Override
	public boolean keyUp(int key, KeyEvent event) {//自定义返回键监听函数
		// Clears backstate on every key release and leaves the event unconsumed.
		backstate=0;
		return false;
	}

	int backstate=0;
	int i_time=0;
	/**
	 * Static, so the sound effects can be loaded without a Main instance; all listed raw resources
	 * go to GameMedia in one call.
	 */
	public static void initsound()
	{
		GameMedia.loadSounds(new int[] { 
				// 音效.
				R.raw.light,
				R.raw.boom,
				R.raw.buy, 
				R.raw.changeitem,
				R.raw.click,
				R.raw.diemetal, 
				R.raw.dienormal, 
				R.raw.dropitem,
				R.raw.droppickup,
				R.raw.enemyatk,
				R.raw.fly,
				R.raw.getreward,
				R.raw.hurt,
				R.raw.hyper,
				R.raw.icebreak,
				R.raw.jump,
				R.raw.ice,
				R.raw.putitem,
				R.raw.reload,
				R.raw.shock,
				R.raw.shoot,
				R.raw.skill,
				R.raw.stageoff,
				R.raw.stageon,
				R.raw.stonedie,
				R.raw.summon,
				R.raw.timeup,
				R.raw.touch,
				R.raw.touchwall,
				R.raw.wind,
				R.raw.hyperboom,
				R.raw.fire,
				R.raw.gotoequip,
				R.raw.startstage,
				R.raw.atk,
				R.raw.die,
				R.raw.eat, 
				R.raw.equip, 
				R.raw.gamblelose,
				R.raw.gamblereward,
				R.raw.gamblewin,
				R.raw.ketchup,
				R.raw.result,
				R.raw.stun,
				R.raw.winding,
				R.raw.fog,
				R.raw.recover,
				R.raw.scare,
				R.raw.intoground,
				R.raw.weatherlight,
				R.raw.charge,
				R.raw.kapian
		});
	}
	
}
