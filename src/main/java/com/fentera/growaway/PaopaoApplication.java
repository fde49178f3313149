package com.fentera.growaway;

import android.app.Application;

/**
 * The application, with the build switches the game reads.
 */
public class PaopaoApplication extends Application {
	/** Shows the notice screen (GameMianze), the extra menu pictures and the coin prompt. */
	public static boolean isplayplus = true;
	/** Ads: there is no ad service, so off. */
	public static boolean isguanggao = false;
	/** The share prompt on the map (GameExitModule(7)), whose "yes" does nothing: off. */
	public static boolean isxinlang = false;
	/** Read once by Main and not used. */
	public static boolean iswangluojiance = false;
	/** True until the title has set up the sounds once. */
	public static boolean isfirst = true;
}
