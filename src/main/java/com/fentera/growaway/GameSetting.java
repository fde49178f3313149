/*
 * Global static settings shared by the game modules. They hold the screen size and zoom, which
 * modules such as the pause and manual screens read for layout, along with feature flags, the UI
 * language and event-name strings.
 */
package com.fentera.growaway;

public class GameSetting {

	public static final byte TEST_MODE = 0;
	
	public static boolean isFlurry = true;//统计开关
	

	public static boolean closeAd = false;// 是否关闭广告
	
	
	
	//付费用户
	public static boolean isuniquePayingUser = false;
	/**
	 * Each event-name string equals its field name.
	 */
	public static String uniquePayingUser = "uniquePayingUser";
	//应用内付费
	public static String purchaseMadeIAP = "purchaseMadeIAP";
	//商店购买
	public static String purchaseMadeShop = "purchaseMadeShop";
	public static boolean isandroidJishu = false;
	public static String androidAJA = "androidAJA";
	public static String androidROW = "androidROW";
	//关卡开始
	public static String levelStart = "levelStart";
	//关卡完成
	public static String levelComplete = "levelComplete";
	//关卡失败
	public static String levelFail = "levelFail";
	//人物事件
	public static String characterPumpkin = "characterPumpkin";
	public static String characterOnion = "characterOnion";
	public static String characterChilli = "characterChilli";
	public static String characterPea = "characterPea";
	public static String characterPotato = "characterPotato";
	public static String characterGarlic = "characterGarlic";
	public static String characterChestnut = "characterChestnut";
	public static String characterBamboo = "characterBamboo";
	
	
	//弹弓升级事件
	public static String upgradeSlingshotL1 = "upgradeSlingshotL1";
	public static String upgradeSlingshotL2 = "upgradeSlingshotL2";
	//防护升级事件
	public static String upgradeBarriersL1 = "upgradeBarriersL1";
	public static String upgradeBarriersL2 = "upgradeBarriersL2";
	//社交事件
	public static String socialAction = "socialAction";
	
	
	

	/**
	 * Folder name in asset paths, e.g. GameShowManual loads "language/" + Language +
	 * "/help0/enemy/" + id.
	 */
	public static String Language = "en";

	/**
	 * These start at 0; modules centre their layouts on these values, so they must be set before
	 * any module lays out or paints.
	 */
	public static int GameScreenWidth = 0;
	public static int GameScreenHeight = 0;
	public static float f_zoomx = 0;
	public static float f_zoomy = 0;
	
	
	
	public static boolean b_about = false;
	
	public static boolean b_logo = true;//首次进入游戏
	



	public static boolean MODE_HTC = false;//真机调试HTC

	public static boolean bigsize = false; // 手机分辨率大小
	
	
	
	
	public static  boolean buybaoshi=false;//设置购买宝石
	public static  boolean baoshidaoju=true;//宝石道具显示状态
	
	//地图环境颜色选择显示
	public static int bgSelect = 0;
	/**
	 * Four rows of two colour values each, all with full alpha 0xff; bgSelect starts at 0.
	 */
	public static int[][] selectBgColor = new int[][]{
		{0xff0aa2e4,0xffaddef2},
		{0xff02dcfb,0xffabffce},
		{0xffb24230,0xffe28e00},
		{0xff00cef3,0xff91fffe}
	};
	public static boolean eaAbout = false;//ea关于
	
	public static boolean isMenuToShop = false;
	
	
	//免费模式打开全部关卡
	public static boolean openAllLevel = false;
	//设置免费和收费
	public static boolean isIAP = true;
	
}
