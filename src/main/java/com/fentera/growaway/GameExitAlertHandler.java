/*
 * Runs Main.initAlertDlg on the given looper's thread when a message with what 0 arrives; other
 * messages are ignored.
 */
package com.fentera.growaway;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class GameExitAlertHandler extends Handler
{
	final GameExitModule module;
	GameExitAlertHandler(GameExitModule module, Looper looper)
	{
		super(looper);
		this.module = module;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 0:
			Main.initAlertDlg();
			break;
		}
	}
}
