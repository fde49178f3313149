package com.mibeTo;

/**
 * Screen size, zoom and timing shared by the whole game. MainActivity.initGame sets the screen
 * size and the zoom; they stay 1 until then.
 */
public class GameConfig {
	public static int GameScreen_Width;
	public static int GameScreen_Height;
	/** Scale of the 480x800 design size to the screen: the smaller of f_zoomx and f_zoomy. */
	public static float f_zoom = 1f;
	public static float f_zoomx = 1f;
	public static float f_zoomy = 1f;
	public static boolean b_showMemory;
	public static boolean b_PngRead;

	/** Length of one game tick in ms. */
	public static int getSleepTime() {
		return 50;
	}
}
