/*
 * Stand-in for the carrier billing and score service, whose SDK can't be had here. It never
 * charges and never goes on line: every billing point answers "unpaid" through the WebNetEvent
 * given to Init, so nothing is granted. Only code among the tests may set paid.
 */
package com.tencent.webnet;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class WebNetInterface {
	/** Answer code of a billing point that was paid. */
	public static final int SMS_PAID = 1040;
	/** Answer code of a billing point that was not paid. */
	public static final int SMS_UNPAID = 1041;
	/** The message an unpaid billing point answers with. */
	public static final String UNPAID = "unpaid";
	/** False: billing points answer unpaid. Only tests set it. */
	public static boolean paid = false;

	private static WebNetEvent event;

	public static void Init(Activity activity, WebNetEvent ev) {
		event = ev;
	}

	/** Would open a share page; there is none here. */
	public static void StartWeb(Activity activity, int which) {
	}

	public static void UpdateScore(int board, int score) {
	}

	public static void UpdateAchievement(int id) {
	}

	public static PreSMSReturn PreSMSBillingPoint(int point) {
		PreSMSReturn r = new PreSMSReturn();
		r.m_contents = "billing point " + point;
		return r;
	}

	/**
	 * Answers later on the main thread through SendSMSCB: unpaid, or with paid set, paid with the
	 * billing point's own message.
	 */
	public static void SMSBillingPoint(int point, final String message) {
		final WebNetEvent ev = event;
		if (ev == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (paid)
					ev.SendSMSCB(SMS_PAID, message);
				else
					ev.SendSMSCB(SMS_UNPAID, UNPAID);
			}
		});
	}
}
