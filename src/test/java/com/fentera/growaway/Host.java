package com.fentera.growaway;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.mibeTo.GameManager;
import com.mibeTo.Module;

/**
 * The host's part, as Android would do it: starts the real Main activity, lets the game's own loop
 * run on the main looper, delivers taps, drags and keys in screen pixels, and takes pictures of what
 * the game view draws. Used by the launcher (Play) and by the tests.
 */
public class Host {

	public final ActivityController<Main> controller;
	public final Main main;

	public Host() {
		// Tracks last an hour: the shadow player posts events each time a looping track comes round.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	/** Closes this activity and starts the game again, as a new process would. */
	public Host relaunch() {
		controller.pause().stop().destroy();
		PaopaoApplication.isfirst = true;
		return new Host();
	}

	/** From a fresh start: past the notice (Continue), the logo and the loading, to the title. */
	public Host toTitle() {
		wait(3000);
		if (top() instanceof GameMianze)
			tap(172, 700);
		return wait(11000);
	}

	/** The screen on top of the game's module stack. */
	public Module top() {
		try {
			Field f = GameManager.class.getDeclaredField("modules");
			f.setAccessible(true);
			List<?> modules = (List<?>) f.get(null);
			return modules.isEmpty() ? null : (Module) modules.get(modules.size() - 1);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public View view() {
		return main.getWindow().getDecorView();
	}

	public Host wait(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		return this;
	}

	private void touch(int action, long down, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		main.dispatchTouchEvent(e);
		e.recycle();
	}

	public Host tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, down, x, y);
		wait(100);
		touch(MotionEvent.ACTION_UP, down, x, y);
		return wait(100);
	}

	/** Presses at (x1,y1), moves in 50 ms steps to (x2,y2) over ms, then lifts. */
	public Host drag(float x1, float y1, float x2, float y2, int ms) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, down, x1, y1);
		int steps = Math.max(1, ms / 50);
		for (int i = 1; i <= steps; i++) {
			wait(50);
			touch(MotionEvent.ACTION_MOVE, down, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		wait(50);
		touch(MotionEvent.ACTION_UP, down, x2, y2);
		return wait(100);
	}

	public Host key(int keyCode) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		wait(50);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		return wait(100);
	}

	public Host back() {
		return key(KeyEvent.KEYCODE_BACK);
	}

	public Bitmap picture() {
		View v = view();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	public File shot(String name) throws Exception {
		File f = new File("target/play/" + name + ".png");
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			picture().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	/** GameData as it stands, written as the game writes its record. */
	public static byte[] keepGameData() throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ObjectOutputStream os = new ObjectOutputStream(b)) {
			new GameData().writefile(os);
		}
		return b.toByteArray();
	}

	/** Puts back GameData from what keepGameData() returned. */
	public static void restoreGameData(byte[] kept) throws Exception {
		GameData.B_hasitem = new byte[GameData.B_hasitem.length];
		try (ObjectInputStream is = new ObjectInputStream(new ByteArrayInputStream(kept))) {
			new GameData().loadfile(is);
		}
	}

	/** A field of o, whatever its access. */
	public static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Closes the enemy card or tip that is up, as a player would. */
	public Host close() {
		Module top = top();
		if (top instanceof GameShowManual) {
			GameButton b = ((GameShowManual) top).gButton;
			wait(600).tap(b.getCircleX(), b.getCircleY()).wait(1500);
		} else if (top instanceof GameShowKeyPic || top instanceof GameTip)
			wait(600).tap(240, 400);
		return this;
	}

	/** Waits up to ms until a screen of class c is on top and loaded, closing cards and tips. */
	public Module until(Class<?> c, int ms) {
		for (int t = 0; t < ms && !(c.isInstance(top()) && GameManager.getLoadState() == 0); t += 250) {
			if (!c.isInstance(top()))
				close();
			wait(250);
		}
		assertTrue("on top: " + top(), c.isInstance(top()));
		return top();
	}

	/** The result's or dialog's button that does action, once it has settled. */
	public Host press(GameButton[] buttons, int action) {
		wait(1500);
		for (GameButton b : buttons)
			if (b.i_index == action)
				tap(b.getCircleX(), b.getCircleY());
		return wait(500);
	}
}
