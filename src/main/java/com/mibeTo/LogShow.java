/*
 * Writes debug messages to the Android log under a settable tag, skipped while SHOWLOG is false.
 */
package com.mibeTo;

import android.util.Log;

public class LogShow {
	public static boolean SHOWLOG = true;
	public static String LOGTAG = "KingSugo";
	public static void d(String s)
	{
		if(SHOWLOG)
			Log.d(LOGTAG,s);
	}
	public static void setLOGTAG(String s)
	{
		LOGTAG = s;
	}
}
