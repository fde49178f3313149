/*
 * Runs the gameplay screen. initialize builds the background, effect manager, shoot base and
 * GameUnit, then chooses the weather for the selected map and level. run updates GameUnit and the
 * weather flashes. paint draws the scene shifted by a static shake offset, adds a dark weather
 * overlay and then steps the shake. Input is passed straight to GameUnit. Any code can start a
 * shake through the static initShock.
 */
package com.fentera.growaway;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameMedia;

public class GameMainModule extends com.mibeTo.Module {
	GameUnit gameUnit;
	GameBg gameBg;
	EffectManager effectManager;
	ShootBase shootBase;

	private void initGameUnit() {
		// The shoot base sits at the horizontal centre and five sixths of the way down; with a
		// screen height of 1200 that is y = 1000.
		shootBase = new ShootBase(GameSetting.GameScreenWidth >> 1,
				GameSetting.GameScreenHeight - GameSetting.GameScreenHeight / 6);
		// effectManager must exist before this call, as initialize ensures.
		gameUnit = new GameUnit(shootBase, effectManager);
	}

	/**
	 * These statics are not reset by initweather, so once the two-second delay has passed,
	 * B_Weathereffect stays 1 for later stages too.
	 */
	public static byte B_Weather = 1;
	public static byte B_Weathereffect = 0;
	public static byte B_Weathereffecttimelimit = 2;
	public static byte B_Weathereffecttime = 0;
	private int i_weatheralpha;
	private int i_weatheralphalimit;
	private int i_weatherchange;
	private int i_weathertime;
	private int i_weathertimelimit;
	/**
	 * Each row is {weather, map + 1, level + 1}; for example, map index 0 with level index 14
	 * matches {1, 1, 15} and gives weather 1.
	 */
	static byte StageWeather[][] = { { 1, 1, 15 }, { 1, 2, 8 }, { 1, 2, 14 },
			{ 1, 3, 3 }, { 1, 3, 6 }, { 1, 4, 15 } };

	private static float shockx, shocky;
	private static byte B_shockstatex, B_shocktimex, B_shockstatey,
			B_shocktimey;

	/**
	 * Types 0 and 3 shake both axes, 1 only x, and 2 only y; any other value does nothing.
	 */
	public static void initShock(byte type) {
		switch (type) {
		case 0:
			initshockx();
			initshocky();
			break;
		case 1:
			initshockx();
			break;
		case 2:
			initshocky();
			break;
		case 3:
			initshockx();
			initshocky();
			break;
		}
	}

	private static void initshockx() {
		// An axis that is already shaking is not restarted.
		if (B_shockstatex == 0) {
			B_shockstatex = 1;
			shockx = 0;
			B_shocktimex = 0;
		}
	}

	private static void initshocky() {
		if (B_shockstatey == 0) {
			B_shockstatey = 1;
			shocky = 0;
			B_shocktimey = 0;
		}
	}

	private void initweather() {
		// Stages without a matching row get weather 0, which weatherlogic ignores.
		B_Weather = 0;
		for (int jj = 0; jj < StageWeather.length; jj++) {
			if (StageWeather[jj][1] == (GameData.B_MapSelect + 1)
					&& StageWeather[jj][2] == (GameData.B_selectlv + 1)) {
				B_Weather = StageWeather[jj][0];
				break;
			}
		}
		switch (B_Weather) {
		case 1:
			i_weatheralphalimit = 196;
			i_weatheralpha = i_weatheralphalimit;
			i_weathertime = 0;
			i_weathertimelimit = 3;
			i_weatherchange = 0;
			break;
		}
	}

	/**
	 * Each phase moves 2 per frame until it passes ±4, then snaps to 0, so x shows 2, 4, 0, −2,
	 * −4, 0, 2, 4, 0; the axis stops after phase 2.
	 */
	private void shocklogic() {
		if (B_shockstatex == 1) {
			if (B_shocktimex % 2 == 0) {
				shockx += 2;
				if (shockx > 2 * 2) {
					shockx = 0;
					B_shocktimex++;
				}
			} else if (B_shocktimex % 2 == 1) {
				shockx -= 2;
				if (shockx < -2 * 2) {
					shockx = 0;
					B_shocktimex++;
				}
			}
			if (B_shocktimex > 2) {
				B_shockstatex = 0;
			}
		}
		if (B_shockstatey == 1) {
			if (B_shocktimey % 2 == 0) {
				shocky += 2;
				if (shocky > 2 * 2) {
					shocky = 0;
					B_shocktimey++;
				}
			} else if (B_shocktimey % 2 == 1) {
				shocky -= 2;
				if (shocky < -2 * 2) {
					shocky = 0;
					B_shocktimey++;
				}
			}
			if (B_shocktimey > 2) {
				B_shockstatey = 0;
			}
		}

	}

	private void weatherlogic() {
		switch (B_Weather) {
		case 1:
			if (B_Weathereffect == 0) {
				// Frames times sleep time in ms gives elapsed seconds; with 50 ms frames, the
				// effect starts at frame 40, when 40·50/1000 reaches 2.
				if (B_Weathereffecttime * GameConfig.getSleepTime() / 1000 < B_Weathereffecttimelimit) {
					B_Weathereffecttime++;
					break;
				} else {
					B_Weathereffect = 1;
				}
			}
			if (i_weathertime * GameConfig.getSleepTime() / 1000 > i_weathertimelimit) {
				if (i_weatherchange % 2 == 0) {
					// From 196 the overlay alpha drops by 80 (116, 36, then clamped to 0 with
					// thunder) and climbs back by 60 to 196; after six such swings, initweather
					// restarts the timer.
					i_weatheralpha -= 80;
					if (i_weatheralpha <= 0) {
						i_weatheralpha = 0;
						i_weatherchange++;
						GameMedia.playSound(R.raw.weatherlight, 0);
					}
				} else if (i_weatherchange % 2 == 1) {
					i_weatheralpha += 60;
					if (i_weatheralpha >= i_weatheralphalimit) {
						i_weatheralpha = i_weatheralphalimit;
						i_weatherchange++;
					}
				}
				if (i_weatherchange > 5) {
					initweather();
				}
			} else {
				i_weatheralpha = i_weatheralphalimit;
			}
			i_weathertime++;
			break;
		}
	}

	@Override
	public void Release() {
	}

	public static int i_toplimit;
	public static int i_bottomlimit;

	@Override
	public boolean initialize() {
		// Public static playfield bounds: 140·zoom from the top, and four fifths of the screen
		// height.
		i_toplimit = (int) (140 * GameConfig.f_zoom);
		i_bottomlimit = GameSetting.GameScreenHeight
				- GameSetting.GameScreenHeight / 5;
		gameBg = new GameBg(GameData.B_MapSelect);
		effectManager = new EffectManager();
		initGameUnit();

		initweather();

		return false;
	}

	@Override
	public void initwordpic() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		gameUnit.onKeyDown(keyCode, event);
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		gameUnit.onKeyUp(keyCode, event);
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		gameUnit.onTouchEvent(event);
	}

	@Override
	public void paint(Canvas canvas) {
		// The shake shift is undone before the overlay, so the dark layer never shakes.
		canvas.translate(-shockx, -shocky);
		gameBg.paint(canvas);
		if (gameUnit != null) {
			gameUnit.paint(canvas);
		}
		canvas.translate(shockx, shocky);

		if (B_Weather == 1 && B_Weathereffect == 1) {
			canvas.drawARGB(i_weatheralpha, 0, 0, 0);
		}

		// The shake advances once per painted frame, after drawing.
		shocklogic();
	}

	@Override
	public void run() {
		if (gameUnit != null) {
			gameUnit.run();
		}
		weatherlogic();
	}
}
