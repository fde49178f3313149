/*
 * Stand-in for the carrier billing and score service's callback, whose SDK can't be had here.
 */
package com.tencent.webnet;

public interface WebNetEvent {
	/** Answer to SMSBillingPoint: what is the answer code, message says what was bought. */
	boolean SendSMSCB(int what, String message);

	boolean SyncMicBlogCB(int what, String message);
}
