package com.mibeTo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The game's view and its module stack. A tick runs on the main looper every
 * GameConfig.getSleepTime() ms: it applies the stack changes asked for since the last tick, in
 * the order they were asked, runs the top module (or the loading overlay) and Main.run, then
 * paints every module from the bottom up, then the loading overlay, into the frame that onDraw
 * shows, as a game loop drawing on its own surface does.
 */
public class GameManager extends View {
	public static boolean b_GamePause;
	public static boolean b_GameStart;

	private static GameManager gameManager;
	private static Loading loading;
	private static boolean b_loading;
	private static Module nextModule;
	private static ArrayList<Module> modules = new ArrayList<Module>();
	/** Pending stack changes: a module to push, or null to pop the top. */
	private static ArrayList<Module> changes = new ArrayList<Module>();
	private static HashSet<Integer> lockedKeys = new HashSet<Integer>();
	private static boolean b_canKeyDown = true;
	private static boolean b_canTouchKeyDown = true;
	private static boolean b_anti;
	private static Handler handler;
	private static Bitmap frame;
	private static Canvas frameCanvas;
	private static Runnable tick = new Runnable() {
		public void run() {
			handler.postDelayed(this, GameConfig.getSleepTime());
			gameManager.logic();
		}
	};

	private GameManager(Context context) {
		super(context);
	}

	/** Makes the view for a new activity, empties the stack and starts the loop. */
	static void start(Context context, Loading load) {
		stop();
		gameManager = new GameManager(context);
		frame = null;
		loading = load;
		b_loading = false;
		nextModule = null;
		modules.clear();
		changes.clear();
		ReleaseLockKey();
		b_canKeyDown = true;
		b_canTouchKeyDown = true;
		b_GameStart = true;
		handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(tick, GameConfig.getSleepTime());
	}

	static void stop() {
		b_GameStart = false;
		if (handler != null)
			handler.removeCallbacks(tick);
	}

	public static GameManager getGameManager() {
		return gameManager;
	}

	/** Pushes m over the current module, or with null pops the top module. */
	public static void ChangeModule(Module m) {
		changes.add(m);
	}

	/** Same as ChangeModule: the module below stays painted but gets no run or input. */
	public static void forbidModule(Module m) {
		changes.add(m);
	}

	/**
	 * Releases every module and runs m alone, through the loading overlay. Asking again while a
	 * load is under way does nothing.
	 */
	public static void ResetToRunModule(Module m) {
		if (b_loading)
			return;
		changes.clear();
		nextModule = m;
		loading.initialize();
		b_loading = true;
	}

	/** The loading overlay's state while a load is under way, else 0. */
	public static byte getLoadState() {
		return b_loading ? loading.getLoadingState() : 0;
	}

	/** state 0 locks keyCode, 1 unlocks it. */
	public static void LockKeyDown(int keyCode, int state) {
		if (state == 0)
			lockedKeys.add(keyCode);
		else
			lockedKeys.remove(keyCode);
	}

	public static void ReleaseLockKey() {
		lockedKeys.clear();
	}

	public static void setCanKeyDown(boolean b) {
		b_canKeyDown = b;
	}

	public static void setCanTouchKeyDown(boolean b) {
		b_canTouchKeyDown = b;
	}

	public static boolean getCanTouchKeyDown() {
		return b_canTouchKeyDown;
	}

	/** Turns on filtering for everything the game paints. */
	public static void setAnti(boolean b) {
		b_anti = b;
	}

	private static Module top() {
		return modules.isEmpty() ? null : modules.get(modules.size() - 1);
	}

	private static void applyChanges() {
		while (!changes.isEmpty()) {
			Module m = changes.remove(0);
			if (m != null) {
				modules.add(m);
				m.initialize();
			} else if (!modules.isEmpty()) {
				modules.remove(modules.size() - 1).Release();
			}
		}
	}

	private void logic() {
		applyChanges();
		if (b_loading) {
			// The old screen is covered from state 2 on: release it and start the new module.
			if (loading.getLoadingState() == 2 && nextModule != null) {
				while (!modules.isEmpty())
					modules.remove(modules.size() - 1).Release();
				Module m = nextModule;
				nextModule = null;
				modules.add(m);
				m.initialize();
				applyChanges();
				loading.Time = 100;
			}
			loading.run();
			if (loading.getLoadingState() == 4) {
				loading.B_state = loading.release();
				b_loading = false;
			}
		} else if (top() != null) {
			top().run();
		}
		MainActivity.getActivity().run();
		if (frame == null) {
			frame = Bitmap.createBitmap(GameConfig.GameScreen_Width, GameConfig.GameScreen_Height, Bitmap.Config.ARGB_8888);
			frameCanvas = new Canvas(frame);
		}
		int save = frameCanvas.save();
		paintFrame(frameCanvas);
		frameCanvas.restoreToCount(save);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (frame != null)
			canvas.drawBitmap(frame, 0, 0, null);
	}

	private void paintFrame(Canvas canvas) {
		canvas.setDrawFilter(b_anti ? GameLibrary.pDrawFilter : null);
		canvas.drawColor(Color.BLACK);
		if (!b_loading || loading.getLoadingState() != 2) {
			for (int i = 0; i < modules.size(); i++) {
				int save = canvas.save();
				modules.get(i).paint(canvas);
				canvas.restoreToCount(save);
			}
		}
		if (b_loading)
			loading.paint(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (b_canTouchKeyDown && !b_loading && top() != null)
			top().onTouchEvent(MotionEvent.obtain(event));
		return true;
	}

	private static boolean canKey(int keyCode) {
		return b_canKeyDown && !lockedKeys.contains(keyCode) && !b_loading && top() != null;
	}

	static boolean keyDown(int keyCode, KeyEvent event) {
		return canKey(keyCode) && top().onKeyDown(keyCode, event);
	}

	static boolean keyUp(int keyCode, KeyEvent event) {
		return canKey(keyCode) && top().onKeyUp(keyCode, event);
	}
}
