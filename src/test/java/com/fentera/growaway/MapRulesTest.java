package com.fentera.growaway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.mibeTo.GameManager;

/** The rules the map's jobs rest on: stars, what opens when, what slots cost, what may be equipped, achievements. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapRulesTest {

	private byte[] saved;
	private Host host;

	@Before
	public void keepGameData() throws Exception {
		saved = Host.keepGameData();
		host = new Host();
		Main.initsound();
		GameData.initGame();
		for (short[][] map : GameData.RecordData)
			for (short[] stage : map)
				stage[1] = stage[2] = 0;
		GameData.RecordData[0][0][1] = 1;
	}

	@After
	public void restore() throws Exception {
		Host.restoreGameData(saved);
		GameMap2.MapID = GameMap2.MapID_select = 0;
		GameData.B_MapSelect = 0;
		GameEquipMent2.isloading = 0;
		GameShowKeyPic.iskai = new boolean[] { true, false, false, false, true };
		GameShowKeyPic.jiaoxue = 0;
	}

	/** A stage of map 0 running, its stage index lv, so that a result can be put over it. */
	private void inStage(int lv) {
		GameData.B_MapSelect = 0;
		GameData.B_selectlv = (byte) lv;
		GameManager.ResetToRunModule(new GameMainModule());
		for (int t = 0; t < 10000 && GameManager.getLoadState() != 0; t += 250)
			host.wait(250);
		host.wait(250);
	}

	private static int stars(int hitrate, int def, int timeLeft) throws Exception {
		GameStage result = new GameStage(0, GameUnit.instance.StageEnemy, 0, 0, hitrate, def, timeLeft);
		result.initialize();
		return (Integer) Host.field(result, "starnum");
	}

	@Test
	public void starsRateTheBarrierHitRateAndTimeLeft() throws Exception {
		inStage(3);
		assertEquals(180, GameUnit.instance.i_GameTimeLimit);
		assertEquals(3, stars(90, 80, 60));
		assertEquals(3, stars(100, 100, 180));
		// One of the three short of the top range: two stars if two still make the middle one.
		assertEquals(2, stars(89, 80, 60));
		assertEquals(2, stars(95, 79, 60));
		assertEquals(2, stars(95, 85, 59));
		assertEquals(2, stars(95, 40, 70));
		// Only one in the middle range.
		assertEquals(1, stars(60, 85, 35));
		assertEquals(1, stars(61, 50, 38));
	}

	/** Puts a cleared-stage result over the running stage and waits until it has saved. */
	private void clear(int lv, int hitrate) {
		inStage(lv);
		GameManager.forbidModule(new GameStage(0, GameUnit.instance.StageEnemy, 0, 0, hitrate, 100, 100));
		host.wait(3000);
	}

	@Test
	public void clearingOpensTheNextStageThenTheNextMapAndKeepsTheBestStars() {
		GameData.RecordData[0][3][2] = 3;
		clear(3, 70);
		assertEquals(3, GameData.RecordData[0][3][2]);
		assertEquals(1, GameData.RecordData[0][4][1]);
		assertEquals(0, GameData.RecordData[0][5][1]);
		assertEquals(0, GameData.RecordData[1][0][1]);
		assertEquals(1, GameMap2.MapID);
		clear(15, 100);
		assertEquals(3, GameData.RecordData[0][15][2]);
		assertEquals(1, GameData.RecordData[1][0][1]);
		assertEquals(1, GameData.B_MapSelect);
		assertEquals(0, GameMap2.MapID);
		GameData.RecordData = null;
		new GameData().loadGame();
		assertEquals(1, GameData.RecordData[1][0][1]);

		// The map screen opens on the last map open and keeps the others shut.
		GameMap2 map = new GameMap2();
		map.initialize();
		assertArrayEquals(new boolean[] { true, true, false, false }, map.Map1_iskaiguan);
		assertEquals(1, map.tuodong.page);
		GameMap2.MapID_select = 1;
		map.init();
		assertArrayEquals(new byte[] { 1, 0, 0, 0 }, map.Map2_iskaiguan[0]);
	}

	/** Presses "yes" on an unlock dialog of the given type for the given slot. */
	private static void unlockSlot(int type, int slot) {
		GameExitModule.weiziindex = slot;
		GameExitModule dialog = new GameExitModule(type);
		dialog.initialize();
		GameButton yes = dialog.gButton[0];
		dialog.event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, yes.getCircleX(), yes.getCircleY(), 0);
		dialog.run();
	}

	@Test
	public void slotsCostFiveAndFortyGemsAndOpenOnlyWhenPaid() {
		GameData.B_kaiequitem = new boolean[][] { { true, false, false }, { true, false, false } };
		GameData.addgem(45);
		unlockSlot(GameExitModule.buyweizi1, 1);
		assertEquals(40, GameData.getGem());
		assertTrue(GameData.B_kaiequitem[0][1]);
		unlockSlot(GameExitModule.buyweizi2, 2);
		assertEquals(0, GameData.getGem());
		assertTrue(GameData.B_kaiequitem[1][2]);
		unlockSlot(GameExitModule.buyweizi1, 2);
		assertFalse(GameData.B_kaiequitem[0][2]);
		GameData.B_kaiequitem = new boolean[][] { { false, false, false }, { false, false, false } };
		new GameData().loadGame();
		assertTrue(GameData.B_kaiequitem[0][1] && GameData.B_kaiequitem[1][2]);
	}

	@Test
	public void onlyOpenFriendsAndItemsAreEquippedAndEachInOneSlot() {
		GameData.B_MapSelect = 0;
		GameData.B_selectlv = 3;
		GameData.B_kaiequitem = new boolean[][] { { true, true, false }, { true, true, false } };
		GameData.setWeaponIsOpen(3, 1);
		GameData.setItemIsOpen(0, 1);
		GameData.additem((short) 0, (short) 4);
		GameManager.forbidModule(new GameEquipMent2());
		host.wait(500);
		// Slot 0 takes the open first friend; slot 1 neither the locked second nor the first again.
		host.tap(84, 275).tap(82, 245).tap(65, 580);
		host.tap(240, 275).tap(187, 245).tap(82, 245).tap(65, 580);
		assertArrayEquals(new byte[] { 3, -1, -1 }, GameData.B_equbullet);
		// The same for items, the fire bomb going in with its stock, the ice bomb being locked.
		host.tap(84, 530).tap(128, 245).tap(65, 580);
		host.tap(240, 530).tap(240, 245).tap(128, 245).tap(65, 580);
		assertArrayEquals(new byte[] { 0, 4 }, GameData.B_equitem[0]);
		assertEquals(-1, GameData.B_equitem[1][0]);

		// Map 0's second stage hides the friend row while its first friend is locked.
		GameData.B_selectlv = 1;
		GameData.setWeaponIsOpen(3, 0);
		GameData.setItemIsOpen(2, 1);
		GameData.additem((short) 2, (short) 2);
		GameManager.ChangeModule(null);
		GameManager.forbidModule(new GameEquipMent2());
		host.wait(1500).tap(240, 400).wait(300);
		host.tap(240, 275).tap(352, 245).tap(65, 580);
		assertArrayEquals(new byte[] { 2, 2 }, GameData.B_equitem[1]);
	}

	@Test
	public void achievementsAreWonOnTheirConditionsAndEnemiesAreCardedOnce() {
		for (short[] a : GameData.Achievement)
			a[1] = a[2] = 0;
		for (byte[] item : GameData.B_itemlock)
			item[1] = 0;
		assertEquals(-1, GameData.GetisAchunlock());
		GameData.addAchnum(GameData.AchID_FKDSC, 499);
		assertEquals(-1, GameData.GetisAchunlock());
		GameData.addAchnum(GameData.AchID_FKDSC, 1);
		assertEquals(GameData.AchID_FKDSC, GameData.GetisAchunlock());
		GameData.unlockAch(GameData.AchID_FKDSC);
		assertEquals(1, GameData.GetAchState(GameData.AchID_FKDSC, 1));
		assertEquals(-1, GameData.GetisAchunlock());
		// Stars count over every map: 34 stages at 3 stars make 102.
		for (int i = 0; i < 34; i++)
			GameData.RecordData[i / 16][i % 16][2] = 3;
		assertEquals(GameData.AchID_ZSXC, GameData.GetisAchunlock());
		GameData.unlockAch(GameData.AchID_ZSXC);
		assertEquals(-1, GameData.GetisAchunlock());
		// Collector: every friend and every item the shop sells.
		for (byte[] bullet : GameData.B_speicalbullet)
			bullet[1] = 1;
		for (int id : new int[] { 0, 1, 2, 7, 9, 10 })
			GameData.setItemIsOpen(id, 1);
		assertEquals(-1, GameData.GetisAchunlock());
		GameData.setItemIsOpen(11, 1);
		assertEquals(GameData.AchID_KQZ, GameData.GetisAchunlock());
		GameData.setWeaponIsOpen(12, 0);
		assertEquals(-1, GameData.GetisAchunlock());

		assertEquals(4, GameData.ManualUpdata(4));
		assertEquals(-1, GameData.ManualUpdata(4));
	}
}
