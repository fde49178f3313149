package com.mibeTo;

import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Keeps one KeyButton per finger. Each button holds the pointer index it came with and the raw
 * action code of the latest event for it (0 down, 2 move, 1 up, 6 or 262 pointer up).
 */
public class PressButton {
	private ArrayList<KeyButton> buttons = new ArrayList<KeyButton>();

	public void PressedButton(MotionEvent event) {
		int action = event.getAction();
		int index = event.getActionIndex();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			buttons.clear();
			buttons.add(new KeyButton(index, event.getX(index), event.getY(index), action));
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			buttons.remove(find(index));
			buttons.add(new KeyButton(index, event.getX(index), event.getY(index), action));
			break;
		case MotionEvent.ACTION_POINTER_UP:
			KeyButton button = find(index);
			if (button != null)
				button.reset(index, event.getX(index), event.getY(index), action);
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// Up ends every finger that is still down.
			for (KeyButton b : buttons) {
				if (b.i_pointindex < event.getPointerCount()) {
					b.i_x = event.getX(b.i_pointindex);
					b.i_y = event.getY(b.i_pointindex);
				}
				b.i_state = action;
			}
			break;
		}
	}

	private KeyButton find(int index) {
		for (KeyButton b : buttons)
			if (b.i_pointindex == index)
				return b;
		return null;
	}

	public KeyButton[] getButtons() {
		return buttons.toArray(new KeyButton[buttons.size()]);
	}

	/** Drops the buttons whose finger has been lifted. */
	public void delPressedButton() {
		for (int i = buttons.size() - 1; i >= 0; i--)
			if (buttons.get(i).isPressedUp())
				buttons.remove(i);
	}

	public void delAllPressedButton() {
		buttons.clear();
	}

	public int size() {
		return buttons.size();
	}
}
