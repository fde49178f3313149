package com.fentera.growaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.mibeTo.GameMedia;

/** Playing a stage, winning, losing and pausing, run through Main as a player does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageJobsTest {

	private byte[] saved;

	@Before
	public void keepGameData() throws Exception {
		saved = Host.keepGameData();
	}

	@After
	public void restore() throws Exception {
		Host.restoreGameData(saved);
		new GameData().saveGame();
		GameData.B_equitem2 = new byte[] { -1, 0 };
		GameData.B_MapSelect = 0;
		GameData.B_selectlv = 0;
		GameStageWait.B_mode = 0;
		GameMap2.MapID = 0;
		GameMap2.MapID1_1 = false;
		GameBegin2.gotoGamemap2 = false;
		GamePause2.B_Pausestate = 0;
		GameMedia.muteSound(false);
		GameMedia.muteMusic(false);
	}

	/** Title Start, the first map, its stage cell (0 or 1), then the story's Yes or the equipment's Continue. */
	static GameUnit toStage(Host host, int cell) {
		host.tap(240, 290).wait(1500).tap(240, 300).wait(1500).tap(75 + 110 * cell, 195).wait(1000);
		if (cell == 0) {
			host.tap(240, 400).wait(500).tap(400, 720);
		} else {
			host.until(GameEquipMent2.class, 5000);
			host.tap(400, 768);
		}
		host.until(GameMainModule.class, 15000);
		return GameUnit.instance;
	}

	static EnemyUnit lowestEnemy() {
		EnemyUnit best = null;
		for (Unit u : GameUnit.instance.units)
			if (u instanceof EnemyUnit && u.hp > 0 && (best == null || u.f_y > best.f_y))
				best = (EnemyUnit) u;
		return best;
	}

	/** Pulls the pad away from the enemy and lets go, as a player aims; false if not loaded. */
	static boolean fireAt(Host host, EnemyUnit e) {
		ShootBase s = GameUnit.instance.shootBase;
		if (e == null || s.pad.getState() != 2 || s.B_pressblocked != 0 || !(host.top() instanceof GameMainModule))
			return false;
		float ax = s.pad.initx, ay = s.pad.inity - s.padbitmap[0].getHeight();
		float dx = ax - e.f_x, dy = ay - e.f_y, d = (float) Math.hypot(dx, dy);
		host.drag(s.pad.f_x, s.pad.f_y, ax + dx / d * 100, ay + dy / d * 100, 400);
		return true;
	}

	/** Plays on for up to ms or until the stage ends: fires at the lowest enemy, taps drops. */
	static void play(Host host, int ms) {
		for (int t = 0; t < ms; t += 250) {
			ItemUse drop = null;
			for (Unit u : GameUnit.instance.units)
				if (u instanceof ItemUse && u.B_exist == 1 && ((ItemUse) u).B_istouch == 0
						&& (u.getKind() == 13 || u.getKind() == 14 || u.getKind() == 17))
					drop = (ItemUse) u;
			if (!(host.top() instanceof GameMainModule))
				host.close();
			else if (drop != null)
				host.tap(drop.f_x, drop.f_y);
			else if (GameUnit.instance.B_showweapon == 2)
				host.tap(240, 400);
			else if (!fireAt(host, lowestEnemy()))
				host.wait(250);
			if (host.top() instanceof GameStage)
				return;
			host.wait(50);
		}
	}

	@Test
	public void playingAStage() {
		Host host = new Host().toTitle();
		// Loadout: a friend, and fire bomb (2), frenzy and restore in the item slots; one gem.
		GameData.B_kaiequitem[1] = new boolean[] { true, true, true };
		GameData.setWeaponIsOpen(3, 1);
		GameData.B_equbullet[0] = 3;
		GameData.additem((short) 0, (short) 2);
		GameData.additem((short) 2, (short) 1);
		GameData.additem((short) 10, (short) 1);
		GameData.B_equitem = new byte[][] { { 0, 0 }, { 2, 0 }, { 10, 0 } };
		GameData.addgem(1 - GameData.getGem());
		for (byte[] seen : GameData.B_EnemyManual)
			seen[1] = 1;
		GameUnit g = toStage(host, 0);
		int bombs = GameData.getitemnum((byte) 0);
		for (int t = 0; t < 10000 && (g.shootBase.pad.getState() != 2 || !(host.top() instanceof GameMainModule)); t += 250) {
			host.close();
			host.wait(250);
		}

		// Swap: a tapped tomato from the queue moves up into the slingshot.
		PlayerUnit queued = null;
		for (Unit u : g.units)
			if (u instanceof PlayerUnit && u.getState() == 0)
				queued = (PlayerUnit) u;
		host.tap(queued.f_x, queued.f_y - queued.i_height / 2).wait(2000);
		assertEquals(4, queued.getState());
		// The friend to the right is loaded in its place.
		PlayerUnit friend = g.SpecialplayerUnit[0];
		host.tap(friend.f_x, friend.f_y - friend.i_height / 2).wait(1000);
		assertEquals(3, queued.getKind());

		// Drag and release: the shots go off until the first enemy is hit.
		EnemyUnit first = null;
		for (int t = 0; t < 20000 && (first = lowestEnemy()) == null; t += 250)
			host.wait(250);
		int hp = first.hp;
		for (int i = 0; i < 12 && first.hp == hp; i++)
			if (!fireAt(host, first))
				host.wait(500);
		assertTrue(first.hp < hp);

		// A fire bomb is dragged from its slot onto the field; frenzy and restore act on a tap.
		host.drag(42, 42, 240, 400, 300);
		assertEquals(bombs - 1, GameData.getitemnum((byte) 0));
		host.tap(116, 42);
		assertEquals(1, g.B_crazyshoot);
		g.i_totalhp = 40;
		host.tap(190, 42).wait(300);
		assertTrue(g.i_totalhp > 40);
		// The gem slot: a gem buys a random item there.
		host.wait(500).tap(259, 74);
		assertEquals(0, GameData.getGem());
		assertEquals(1, GameData.B_equitem2[1]);

		// Coins dropped by the dead fly to the counter when tapped.
		for (int t = 0; t < 60 && g.i_money == 0; t++)
			play(host, 250);
		assertTrue(g.i_money > 0);
	}

	@Test
	public void clearingAWeaponStage() throws Exception {
		Host host = new Host().toTitle();
		GameData.RecordData[0][1][1] = 1;
		assertEquals(0, GameData.getWeaponIsOpen(3));
		int coins = GameData.getMoney();
		GameUnit g = toStage(host, 1);
		play(host, 150000);
		GameStage result = (GameStage) host.until(GameStage.class, 1000);
		assertEquals(0, result.B_type);
		host.wait(5000).shot("stage-clear");
		assertEquals(coins + g.i_money, GameData.getMoney());
		assertTrue(GameData.RecordData[0][1][2] > 0);
		assertEquals(1, GameData.RecordData[0][2][1]);
		assertEquals(1, GameData.getWeaponIsOpen(3));
		// It was saved.
		GameData.RecordData = null;
		GameData.setWeaponIsOpen(3, 0);
		new GameData().loadGame();
		assertEquals(1, GameData.RecordData[0][2][1]);
		assertEquals(1, GameData.getWeaponIsOpen(3));

		host.press(result.gButton, 0);
		host.until(GameMap2.class, 10000);
	}

	@Test
	public void losingShowsTheFailResultThenRetryAndMenu() throws Exception {
		Host host = new Host().toTitle();
		GameUnit g = toStage(host, 0);
		// The barriers are nearly down: the first enemy to reach them breaks them.
		g.i_totalhp = 1;
		GameStage result = (GameStage) host.until(GameStage.class, 60000);
		assertEquals(1, result.B_type);
		host.wait(3000).shot("stage-fail");
		host.press(result.gButton, 1);
		assertNotSame(g, host.until(GameMainModule.class, 10000));
		assertEquals(GameUnit.instance.i_totalhpMax, GameUnit.instance.i_totalhp);

		GameUnit.instance.i_totalhp = 1;
		result = (GameStage) host.until(GameStage.class, 60000);
		host.press(result.gButton, 2);
		GameExitModule menu = (GameExitModule) host.until(GameExitModule.class, 3000);
		assertEquals(1, menu.Type);
		host.press(menu.gButton, 0);
		host.until(GameBegin2.class, 10000);
	}

	@Test
	public void pauseOpensRestartMapHelpAndSoundChoices() {
		Host host = new Host().toTitle();
		// Every enemy has been met before, so no enemy card comes up over the pause panel.
		for (byte[] seen : GameData.B_EnemyManual)
			seen[1] = 1;
		new GameData().saveGame();
		GameUnit first = toStage(host, 0);
		host.tap(443, 763).wait(1000);
		assertTrue(host.top() instanceof GamePause2);
		host.tap(374, 767).tap(442, 767);
		assertTrue(GameMedia.getSoundmute() && GameMedia.getMusicmute());
		assertTrue(GameData2.sound && GameData2.music);
		host.tap(374, 767).tap(442, 767);
		assertTrue(!GameMedia.getSoundmute() && !GameMedia.getMusicmute());
		host.tap(332, 677).wait(500);
		assertTrue(host.top() instanceof GameHelp);
		host.back().wait(300);
		assertTrue(host.top() instanceof GamePause2);
		host.tap(240, 585).wait(1000);
		assertTrue(host.top() instanceof GameMainModule);

		// BACK pauses too; Restart, Yes starts the stage again.
		host.back().wait(1000);
		assertTrue(host.top() instanceof GamePause2);
		host.tap(142, 677);
		host.press(((GameExitModule) host.until(GameExitModule.class, 2000)).gButton, 0);
		assertNotSame(first, host.until(GameMainModule.class, 10000));

		// Return to map: No goes back to the panel, Yes to the map.
		host.back().wait(1000).tap(237, 677);
		GameExitModule map = (GameExitModule) host.until(GameExitModule.class, 2000);
		assertEquals(5, map.Type);
		host.press(map.gButton, 1);
		host.until(GamePause2.class, 2000);
		host.back().wait(1000);
		assertTrue(host.top() instanceof GameMainModule);
		host.back().wait(1000).tap(237, 677);
		host.press(((GameExitModule) host.until(GameExitModule.class, 2000)).gButton, 0);
		host.until(GameMap2.class, 10000);
	}
}
