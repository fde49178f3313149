package com.mibeTo;

public class KeyButton
{
	public int i_pointindex;
	//i_state holds MotionEvent action codes (1: up, 6: pointer up, 262: pointer up of the second pointer)
	public int i_state;
	public float i_x, i_y;

	public KeyButton(int index, float x, float y, int state)
	{
		reset(index, x, y, state);
	}

	/**
	 * True for action 1 or 6 from any pointer, 262 only from pointer 1, and any pointer index 2 or
	 * above in any state.
	 */
	public boolean isPressedUp()
	{
		if (i_state == 6 && i_pointindex == 0)
			return true;
		else if (i_state == 1)
			return true;
		else if (i_state == 6)
			return true;
		else if (i_state == 262 && i_pointindex == 1)
			return true;
		else if (i_pointindex >= 2)
			return true;
		else
			return false;
	}

	public void reset(int index, float x, float y, int state)
	{
		i_x = x;
		i_y = y;
		i_pointindex = index;
		i_state = state;
	}

}
