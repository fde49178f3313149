/*
 * Plays survival and gamble through the Host harness the way a player would, with taps, drags, key
 * presses and waits, then checks the rules underneath those modes: scores, payouts, wave scaling
 * and the best-score record. Game state lives in statics on GameData, GameStageWait, GameUnit and
 * GamePause2, so it carries over from one test to the next. For that reason @Before snapshots the
 * saved game bytes and @After writes them back and resets the mode statics. Private fields on the
 * game objects are read through Host.field and written with setField.
 */
package com.fentera.growaway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.mibeTo.GameManager;
import com.mibeTo.GameRecord;
import com.mibeTo.GameSave;

/** Survival and gamble, run through Main as a player does, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModesTest {

	/**
	 * Snapshot of the saved game bytes, taken before each test and written back after it.
	 */
	private byte[] saved;

	@Before
	public void keepGameData() throws Exception {
		saved = Host.keepGameData();
	}

	@After
	public void restore() throws Exception {
		Host.restoreGameData(saved);
		// Resets the temporary loadout copies to empty slots (id -1 and count 0), so a later test
		// starts from empty slots.
		GameData.temp_B_equbullet = new byte[] { -1, -1, -1 };
		GameData.temp_B_equitem = new byte[][] { { -1, 0 }, { -1, 0 }, { -1, 0 } };
		GameData.B_MapSelect = 0;
		// B_mode is 1 for survival and 3 for gamble, as the tests below assert; it is static, so
		// it would outlive the test.
		GameStageWait.B_mode = 0;
		GameStageWait.B_gamblemode = 0;
		GameUnit.i_survivalwave = 0;
		GamePause2.B_Pausestate = 0;
	}

	/**
	 * Taps the centre of the button's touch circle.
	 */
	private static void tap(Host host, GameButton b) {
		host.tap(b.getCircleX(), b.getCircleY());
	}

	/** Waits until the result has moved its coins over and saved. */
	private static void settle(Host host, GameStage result) throws Exception {
		// Polls every 250 ms, for at most 40 polls, while the result still holds coins; the extra
		// second after that gives the save time to finish.
		for (int t = 0; t < 10000 && (Integer) Host.field(result, "i_money") > 0; t += 250)
			host.wait(250);
		host.wait(1000);
	}

	/** Kills every enemy alive as a shot would, adding up what each one scores. */
	private static int killAll() {
		int score = 0;
		for (Unit u : GameUnit.instance.units)
			if (u.getType() == 1 && u.hp > 0) {
				// The score is read before hp is zeroed, in case it depends on the unit still
				// being alive.
				score += ((EnemyUnit) u).getSurvivalScore();
				u.hp = 0;
				u.initDie((byte) 0);
			}
		return score;
	}

	private static void setField(Object o, String name, Object value) throws Exception {
		// getDeclaredField only looks at the runtime class itself, so the field must be declared
		// there and not inherited.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	/** The centre of the pause panel's icon i, once the panel has come up. */
	private static int[] pauseIcon(GamePause2 pause, int i) throws Exception {
		android.graphics.Bitmap icon = ((android.graphics.Bitmap[]) Host.field(pause, "bitmap_icon"))[0];
		android.graphics.Bitmap bg = ((android.graphics.Bitmap[]) Host.field(pause, "bitmap_bg"))[0];
		int n = pause.selectMenu.length;
		int iwidth = icon.getWidth() + 5;
		// Mirrors the panel's layout: icons sit in a row with 5 px gaps, centred across the 480 px
		// width, below the background. Example: 3 icons 60 px wide give iwidth 65, a left edge of
		// (480-195)/2 = 142, and icon 0 centred at x 172.
		return new int[] { (480 - n * iwidth) / 2 + iwidth * i + icon.getWidth() / 2,
				800 - 250 + bg.getHeight() + 12 + icon.getHeight() / 2 };
	}

	/** The best survival score in the "highscore" record, -1 if there is none. */
	private static int highscore() {
		// A one-element array, because a local captured by the anonymous class must be effectively
		// final; it stays -1 if loadfile never runs.
		int[] best = { -1 };
		GameRecord.loadGame("highscore", new GameSave() {
			public void loadfile(ObjectInputStream r) throws Exception {
				best[0] = r.readInt();
			}

			// Left empty because this record is only being read.
			public void writefile(ObjectOutputStream w) {
			}
		});
		return best[0];
	}

	@Test
	public void survivalFromTheTitle() throws Exception {
		Host host = new Host().toTitle();
		// Stores a loadout before starting survival, so the test can check that survival sets it
		// aside and later puts it back.
		GameData.B_equbullet = new byte[] { 3, -1, -1 };
		GameData.B_equitem[0] = new byte[] { 0, 2 };
		GameData.B_hasitem[0] = 2;
		new GameData().saveGame();

		host.tap(240, 380);
		host.until(GameMainModule.class, 10000);
		assertEquals(1, GameStageWait.B_mode);
		assertArrayEquals(new byte[] { -1, -1, -1 }, GameData.B_equbullet);
		assertEquals(-1, GameData.B_equitem[0][0]);

		// The player clears waves, then lets the enemies through.
		int killScore = 0;
		// Up to 60 s of simulated play, clearing every enemy on each pass until wave 2 is reached.
		for (int t = 0; t < 60000 && GameUnit.i_survivalwave < 2; t += 250) {
			killScore += killAll();
			host.close().wait(250);
		}
		assertEquals(2, GameUnit.i_survivalwave);
		int score = GameUnit.instance.survivalscore;
		// Each cleared wave adds 3500 on top of the kill scores; for example, kills worth 1200
		// over two waves give 1200 + 7000 = 8200.
		assertEquals(killScore + 2 * 3500, score);
		// With the killing stopped, the enemies get through until the result appears, which can
		// take up to 150 s.
		GameStage result = (GameStage) host.until(GameStage.class, 150000);
		// The result shows the score divided by seven in integer division, so 8200 shows as 1171;
		// that shown value is also what goes into the highscore record.
		score = GameUnit.instance.survivalscore / 7;
		assertArrayEquals(new int[] { (Integer) Host.field(GameUnit.instance, "monnumber"),
				(Integer) Host.field(GameUnit.instance, "bossnumber"), 2, 0, score }, result.numberdate);
		host.wait(3000);
		assertEquals(score, highscore());
		// The loadout comes back once the result is up, and it is also saved, as the reload shows.
		assertArrayEquals(new byte[] { 3, -1, -1 }, GameData.B_equbullet);
		GameData.B_equbullet = null;
		new GameData().loadGame();
		assertArrayEquals(new byte[] { 3, -1, -1 }, GameData.B_equbullet);
		assertArrayEquals(new byte[] { 0, 2 }, GameData.B_equitem[0]);

		// Retry plays survival again from wave 0, with the loadout set aside again.
		GameUnit first = GameUnit.instance;
		// Button 1 is Retry.
		host.press(result.gButton, 1);
		host.until(GameMainModule.class, 10000);
		assertTrue(GameUnit.instance != first);
		assertEquals(0, GameUnit.i_survivalwave);
		assertArrayEquals(new byte[] { -1, -1, -1 }, GameData.B_equbullet);
		for (int t = 0; t < 2000; t += 250)
			host.close().wait(250);

		// Pause, Menu, No: the BACK key still closes the pause; Menu, Yes: the title.
		tap(host, GameUnit.instance.pausebutton);
		GamePause2 pause = (GamePause2) host.until(GamePause2.class, 3000);
		// The wait lets the panel's bitmaps load, since pauseIcon measures them.
		host.wait(1000);
		host.tap(pauseIcon(pause, 0)[0], pauseIcon(pause, 0)[1]);
		GameExitModule menu = (GameExitModule) host.until(GameExitModule.class, 3000);
		assertEquals(1, menu.Type);
		// Button 1 is No, which leaves the same pause panel on top.
		host.press(menu.gButton, 1);
		host.wait(1000);
		assertSame(pause, host.top());
		// BACK closes the pause, and a second BACK in play opens it again.
		host.back();
		host.until(GameMainModule.class, 2000);
		host.back();
		pause = (GamePause2) host.until(GamePause2.class, 2000);
		host.wait(1000);
		host.tap(pauseIcon(pause, 0)[0], pauseIcon(pause, 0)[1]);
		menu = (GameExitModule) host.until(GameExitModule.class, 3000);
		// Button 0 is Yes, which leaves for the title.
		host.press(menu.gButton, 0);
		host.until(GameBegin2.class, 10000);
	}

	@Test
	public void gambleFromTheStageGrid() throws Exception {
		Host host = new Host().toTitle();
		// Index 1 of a stage record is its open flag; opening stages 0 to 8 makes stage 9, the
		// gamble cell, reachable.
		for (int i = 0; i <= 8; i++)
			GameData.RecordData[0][i][1] = 1;
		// Sets the coins to exactly 50, whatever the saved record held.
		GameData.addmoney(50 - GameData.getMoney());
		new GameData().saveGame();

		// Too few coins: the fee dialog gives the tip.
		host.tap(240, 290);
		host.until(GameMap2.class, 5000);
		host.tap(240, 345);
		host.wait(1500);
		host.tap(75, 415);
		GameExitModule fee = (GameExitModule) host.until(GameExitModule.class, 3000);
		assertEquals(3, fee.Type);
		// The fee for the current gamble mode is 100, which is more than the 50 coins on hand.
		assertEquals("100", fee.stringmoney[GameStageWait.B_gamblemode]);
		host.press(fee.gButton, 0);
		GameTip tip = (GameTip) host.until(GameTip.class, 3000);
		assertEquals(GameTip.NotMoney, tip.kind);
		assertEquals(50, GameData.getMoney());
		host.wait(600);
		host.tap(240, 400);
		host.until(GameMap2.class, 3000);

		// With enough coins Yes pays and starts the round, help first.
		GameData.addmoney(100);
		host.tap(75, 415);
		fee = (GameExitModule) host.until(GameExitModule.class, 3000);
		host.press(fee.gButton, 0);
		tip = (GameTip) host.until(GameTip.class, 10000);
		assertEquals(GameTip.GambleHelp0, tip.kind);
		assertEquals(50, GameData.getMoney());
		assertEquals(3, GameStageWait.B_mode);
		host.wait(600);
		host.tap(240, 400);
		host.until(GameMainModule.class, 2000);

		// Ten shots, then the result credits the winnings and opens the next cell.
		for (int i = 0; i < 20 && !(host.top() instanceof GameStage); i++) {
			host.drag(240, 625, 400, 640, 300);
			host.wait(1500);
		}
		GameStage result = (GameStage) host.until(GameStage.class, 5000);
		// The round ended because its 10 shots ran out, not because of its time limit.
		assertEquals(10, Host.field(GameUnit.instance, "i_gamblebulletnum"));
		assertTrue((Float) Host.field(GameUnit.instance, "i_gambletime") < (Float) Host.field(GameUnit.instance, "i_gambletimelimit"));
		// Read before settle, which moves these coins over to the player.
		int won = (Integer) Host.field(GameUnit.instance, "i_money");
		settle(host, result);
		assertEquals(50 + won, GameData.getMoney());
		assertEquals(1, GameData.RecordData[0][9][1]);
		GameData.RecordData = null;
		new GameData().loadGame();
		assertEquals(1, GameData.RecordData[0][9][1]);
		assertEquals(50 + won, GameData.getMoney());

		// Retry asks the fee again.
		host.press(result.gButton, 1);
		fee = (GameExitModule) host.until(GameExitModule.class, 3000);
		// From Retry the fee dialog is type 4; from the stage grid it was type 3.
		assertEquals(4, fee.Type);
		host.press(fee.gButton, 0);
		// The winnings vary from run to run, so a second round may or may not be affordable.
		if (50 + won >= 100) {
			host.until(GameTip.class, 10000);
			assertEquals(50 + won - 100, GameData.getMoney());
		} else {
			assertEquals(GameTip.NotMoney, ((GameTip) host.until(GameTip.class, 3000)).kind);
			assertEquals(50 + won, GameData.getMoney());
		}
	}

	/** Hits a winged target of this kind and returns the round's winnings once its coin has flown in. */
	private static int hit(Host host, int kind) throws Exception {
		GameUnit game = GameUnit.instance;
		game.Enemydropitem(new EnemyUnit(game.shootBase, kind, 240, 300, 40, 40, 2f, 0, 0));
		// The two seconds let the dropped coin fly in before the total is read.
		host.wait(2000);
		return (Integer) Host.field(game, "i_aimmoney");
	}

	@Test
	public void gamblePaysWithinZeroTo9999AndEndsAfterAMinute() throws Exception {
		Host host = new Host().wait(1000);
		GameData.B_MapSelect = 0;
		GameData.B_selectlv = 8;
		GameStageWait.B_mode = 3;
		GameStageWait.B_gamblemode = 0;
		int coins = GameData.getMoney();
		GameManager.ResetToRunModule(new GameMainModule());
		host.until(GameTip.class, 10000);
		host.wait(600);
		host.tap(240, 400);
		host.until(GameMainModule.class, 2000);
		GameUnit game = GameUnit.instance;

		setField(game, "i_aimmoney", 9990);
		// Kind 91 adds 25, as the jump from 0 to 25 further down shows, so 9990 + 25 = 10015 is
		// capped at 9999.
		assertEquals(9999, hit(host, 91));
		setField(game, "i_aimmoney", 0);
		// Running total from here: 0, 5, 30, 60, 10, 0, 0, 25, 25. The second kind 94 shows the
		// total does not drop below zero.
		assertEquals(5, hit(host, 90));
		assertEquals(30, hit(host, 91));
		assertEquals(60, hit(host, 100));
		assertEquals(10, hit(host, 95));
		assertEquals(0, hit(host, 94));
		assertEquals(0, hit(host, 94));
		assertEquals(25, hit(host, 91));
		assertEquals(25, hit(host, 97));
		// Kind 97 leaves the coins alone and sets the speed state to its own kind.
		assertEquals(97, game.B_GambleSpeedState);

		// Shots left: the round goes on until its minute is up.
		assertTrue(host.top() instanceof GameMainModule);
		// Time is set one under the limit, so the round ends within 500 ms even though shots
		// remain.
		setField(game, "i_gambletime", (Float) Host.field(game, "i_gambletimelimit") - 1);
		GameStage result = (GameStage) host.until(GameStage.class, 500);
		assertEquals(25, Host.field(result, "i_money"));
		settle(host, result);
		assertEquals(coins + 25, GameData.getMoney());
		assertEquals(1, GameData.RecordData[0][9][1]);
	}

	@Test
	public void survivalEnemiesGrowStrongerByWave() throws Exception {
		Host host = new Host().wait(1000);
		GameStageWait.B_mode = 1;
		GameManager.ResetToRunModule(new GameMainModule());
		host.until(GameMainModule.class, 10000);
		// Pairs of waves on either side of each step: the hp multiplier doubles at waves 78, 145,
		// 209, 232 and 386. For example, wave 145 gives four times the base hp of kind 2.
		int[][] steps = { { 0, 1 }, { 77, 1 }, { 78, 2 }, { 144, 2 }, { 145, 4 }, { 208, 4 }, { 209, 8 },
				{ 231, 8 }, { 232, 16 }, { 385, 16 }, { 386, 32 } };
		for (int[] step : steps) {
			GameUnit.i_survivalwave = step[0];
			EnemyUnit enemy = new EnemyUnit(GameUnit.instance.shootBase, 2, 240, 200, 40, 40, -1f, 0);
			assertEquals("wave " + step[0], EnemyData.hp[2] * step[1], enemy.hp);
		}
	}

	@Test
	public void survivalBestScoreIsKeptUntilBeatenAndSurvivesARestart() throws Exception {
		Host host = new Host().wait(1000);
		GameStageWait.B_mode = 1;
		// Seeds the record with a best score of 300.
		GameRecord.saveGame("highscore", new GameSave() {
			public void loadfile(ObjectInputStream r) {
			}

			public void writefile(ObjectOutputStream w) throws Exception {
				w.writeInt(300);
			}
		});
		GameStage beaten = new GameStage(new int[] { 12, 1, 3, 500 });
		// The constructor puts the stored best in at index 3 and moves the new score to index 4.
		assertArrayEquals(new int[] { 12, 1, 3, 300, 500 }, beaten.numberdate);
		GameManager.forbidModule(beaten);
		host.wait(3000);
		assertEquals(500, highscore());
		// A score of 100 is below the best of 500, so the record keeps 500.
		GameStage lower = new GameStage(new int[] { 2, 0, 1, 100 });
		assertArrayEquals(new int[] { 2, 0, 1, 500, 100 }, lower.numberdate);
		GameManager.forbidModule(lower);
		host.wait(3000);
		assertEquals(500, highscore());

		host.relaunch().wait(1000);
		// After the relaunch the best of 500 is read back from the record.
		assertEquals(500, new GameStage(new int[] { 0, 0, 0, 0 }).numberdate[3]);
	}
}
