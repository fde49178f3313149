package com.mibeTo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

/**
 * The activity the game extends. onCreate sets up a full-screen window and calls start, which
 * calls initGame and shows GameManager. Lifecycle and keys are passed on to the hooks below; keys
 * then go to the top module. BACK and MENU are always consumed.
 */
public abstract class MainActivity extends Activity {
	private static MainActivity activity;
	/** Passes a message to receiveMessage on the main thread. */
	public static Handler handler;
	public static boolean waibu;
	public static int lll;
	private static AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
		public void onAudioFocusChange(int focusChange) {
			// Focus changes are not acted on.
		}
	};

	public abstract void start();

	/** Called once every game tick. */
	public abstract void run();

	public abstract boolean Pause();

	public abstract boolean Resume();

	public abstract boolean keyDown(int key, KeyEvent event);

	public abstract boolean keyUp(int key, KeyEvent event);

	public abstract void receiveMessage(int what);

	public abstract void ConfigurationChanged(Configuration newConfig);

	public abstract void Destory();

	public static MainActivity getActivity() {
		return activity;
	}

	/**
	 * Sets the screen size and the zoom from the design size (width x height) to the screen, and
	 * makes GameManager with loading as its loading overlay.
	 */
	public static void initGame(MainActivity a, Loading loading, int mode, int width, int height) {
		DisplayMetrics dm = a.getResources().getDisplayMetrics();
		GameConfig.GameScreen_Width = dm.widthPixels;
		GameConfig.GameScreen_Height = dm.heightPixels;
		GameConfig.f_zoomx = (float) dm.widthPixels / width;
		GameConfig.f_zoomy = (float) dm.heightPixels / height;
		GameConfig.f_zoom = Math.min(GameConfig.f_zoomx, GameConfig.f_zoomy);
		GameManager.start(a, loading);
	}

	public static void requestAudioFocus() {
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		am.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}

	public static void abandonAudioFocus() {
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		am.abandonAudioFocus(focusListener);
	}

	/**
	 * Quits: frees the sounds, stops the loop, finishes the activity and ends the process, since
	 * the freed sounds are only made once per process.
	 */
	public void closeGame() {
		GameMedia.dealloc();
		GameManager.stop();
		finish();
		Process.killProcess(Process.myPid());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				activity.receiveMessage(msg.what);
			}
		};
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		GameManager.b_GamePause = true;
		Pause();
		GameMedia.pauseMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameManager.b_GamePause = false;
		Resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Destory();
		GameManager.stop();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = keyDown(keyCode, event) || GameManager.keyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
			return true;
		return b || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean b = keyUp(keyCode, event) || GameManager.keyUp(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
			return true;
		return b || super.onKeyUp(keyCode, event);
	}
}
