package com.mibeTo;

/**
 * The loading overlay that GameManager.ResetToRunModule goes through. B_state: 0 idle, 1 covering
 * the old screen, 2 loading, 3 revealing the new screen, 4 done. GameManager raises Time to 100
 * once the new module is ready.
 */
public abstract class Loading extends Module {
	public byte B_state;
	public int Time;

	public abstract byte getLoadingState();

	/** Called when the load has ended; the result becomes B_state. */
	public abstract byte release();
}
