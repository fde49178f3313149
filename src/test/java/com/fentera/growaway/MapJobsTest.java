/*
 * Drives map select, the first stage's story, the equipment screen, the shop, achievements and
 * in-stage overlays through the real activity. Each test reaches the title through Host, edits
 * GameData's statics directly to open stages, items or money, then taps at pixel positions and
 * checks the top module. Reloading the saved record shows what was written. The @Before and @After
 * pair keeps and puts back GameData and the screens' own statics, so one test's state does not
 * carry into the next.
 */
package com.fentera.growaway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The map's jobs (map select, first stage, equipment, overlays) run through Main as a player does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapJobsTest {

	private byte[] saved;

	@Before
	public void keepGameData() throws Exception {
		saved = Host.keepGameData();
	}

	/** Puts back the statics these tests change. */
	@After
	public void restore() throws Exception {
		Host.restoreGameData(saved);
		// Without these resets, a later test would start from this one's map, tutorial and
		// wait-mode state.
		GameMap2.MapID = GameMap2.MapID_select = 0;
		GameMap2.isloading = GameEquipMent2.isloading = 0;
		GameMap2.huahua = GameEquipMent2.huahua = true;
		GameMap2.MapID1_1 = false;
		GameShowKeyPic.iskai = new boolean[] { true, false, false, false, true };
		GameShowKeyPic.jiaoxue = 0;
		GameStageWait.B_mode = 0;
	}

	/** From the title: Start, then the first map's card, to its stage grid. */
	private static void toGrid(Host host) {
		host.tap(240, 290).wait(1500).tap(240, 300).wait(1000);
	}

	@Test
	public void mapSelectShowsOpenMapsAndStagesAndGoesBack() {
		Host host = new Host().toTitle();
		for (int i = 0; i < 9; i++)
			GameData.RecordData[0][i][1] = 1;
		// Slot 2 holds stars: stages 1 and 2 of map 0 get 3 and 1.
		GameData.RecordData[0][1][2] = 3;
		GameData.RecordData[0][2][2] = 1;
		host.tap(240, 290).wait(1500);
		GameMap2 map = (GameMap2) host.top();
		// Dragging 150 px to the left over 300 ms moves the card list to page 1, and a tap there
		// leaves MapID at 0.
		host.drag(400, 300, 250, 300, 300).wait(1500);
		assertEquals(1, map.tuodong.page);
		host.tap(240, 300);
		assertEquals(0, GameMap2.MapID);
		host.drag(250, 300, 400, 300, 300).wait(1500).tap(240, 300);
		assertEquals(1, GameMap2.MapID);
		assertEquals(0, GameMap2.MapID_select);
		// The grid rows hold four cells each, so row 0 is cells 0 to 3 with stars {0,3,1,0}, and
		// row 2 starts at cell 8.
		assertArrayEquals(new byte[] { 1, 1, 1, 1 }, map.Map2_iskaiguan[0]);
		// Cell 8 is the gamble stage (2); cell 9 after it opens with it.
		assertArrayEquals(new byte[] { 2, 1, 0, 0 }, map.Map2_iskaiguan[2]);
		assertArrayEquals(new byte[] { 0, 3, 1, 0 }, map.Map2_star[0]);
		// Each tap at (70,768) steps out one level: from the grid to the card list (MapID 0), then
		// to the title screen.
		host.tap(70, 768);
		assertEquals(0, GameMap2.MapID);
		host.tap(70, 768).wait(1500);
		assertTrue(host.top() instanceof GameBegin2);
	}

	@Test
	public void firstStageShowsTheStoryThenStartsAndSaves() {
		Host host = new Host().toTitle();
		toGrid(host);
		host.tap(75, 195).wait(300);
		assertTrue(host.top() instanceof GameShowStroy);
		// A tap before the end shows every picture; the next one on "yes" starts the stage.
		host.tap(420, 734);
		assertTrue(host.top() instanceof GameShowStroy);
		// initGame resets the statics, so getMoney being 7 after loadGame shows that starting the
		// stage wrote the record.
		GameData.addmoney(7);
		host.tap(420, 734).wait(3000);
		assertTrue(host.top() instanceof GameMainModule);
		assertEquals(0, GameStageWait.B_mode);
		assertTrue(GameMap2.MapID1_1);
		GameData.initGame();
		new GameData().loadGame();
		assertEquals(7, GameData.getMoney());
	}

	@Test
	public void equipmentEquipsUnlocksSlotsVisitsTheShopAndStarts() {
		Host host = new Host().toTitle();
		GameData.RecordData[0][1][1] = 1;
		GameData.setWeaponIsOpen(3, 1);
		GameData.setItemIsOpen(0, 1);
		GameData.additem((short) 0, (short) 3);
		GameData.addgem(10);
		toGrid(host);
		// The tap at (240,400) dismisses the overlay that opens first over equipment.
		host.tap(185, 195).wait(1500).tap(240, 400).wait(300);
		assertTrue(host.top() instanceof GameEquipMent2);
		// Friend slot 0, the pumpkin, back; weapon slot 0, the fire bomb, back.
		host.tap(84, 275).tap(82, 245).tap(65, 580);
		assertArrayEquals(new byte[] { 3, -1, -1 }, GameData.B_equbullet);
		host.tap(84, 530).tap(128, 245).tap(65, 580);
		assertArrayEquals(new byte[] { 0, 3 }, GameData.B_equitem[0]);
		// The second friend slot costs 5 gems; the third weapon slot 40, more than is left.
		host.tap(240, 275).wait(1000);
		assertTrue(host.top() instanceof GameExitModule);
		host.tap(182, 415).wait(300);
		// The slot costs 5 of the 10 gems, which leaves 5.
		assertEquals(5, GameData.getGem());
		assertTrue(GameData.B_kaiequitem[0][1]);
		// 40 is more than the 5 gems left, so a NotGem tip opens and the slot stays shut.
		host.tap(396, 530).wait(1000).tap(182, 415).wait(300);
		assertEquals(GameTip.NotGem, ((GameTip) host.top()).kind);
		assertFalse(GameData.B_kaiequitem[1][2]);
		// The tip needs about 600 ms before it can be closed (as Host.close waits). The tap at
		// (410,42) then opens the shop, and (50,770) returns.
		host.wait(700).tap(240, 400).wait(300).tap(410, 42).wait(1000);
		assertTrue(host.top() instanceof GameShopMent);
		host.tap(50, 770);
		assertTrue(host.top() instanceof GameEquipMent2);
		host.tap(400, 768).wait(3000);
		assertTrue(host.top() instanceof GameMainModule);
		// After a reset and reload, the equipped friend, the opened slot and the 5 gems are still
		// there, which shows that starting the stage saved them.
		GameData.initGame();
		new GameData().loadGame();
		assertArrayEquals(new byte[] { 3, -1, -1 }, GameData.B_equbullet);
		assertTrue(GameData.B_kaiequitem[0][1]);
		assertEquals(5, GameData.getGem());
	}

	@Test
	public void achievementsTutorialsAndEnemyCardsShowAndClose() {
		Host host = new Host().toTitle();
		GameData.RecordData[0][1][1] = 1;
		// Opens every special bullet and these items, so that one shop purchase below completes
		// the Collector achievement. The 100 money pays for it.
		for (byte[] bullet : GameData.B_speicalbullet)
			bullet[1] = 1;
		for (int id : new int[] { 1, 2, 7, 9, 10, 11 })
			GameData.setItemIsOpen(id, 1);
		GameData.addmoney(100);
		// (435,40) opens achievements, and (182,435) selects the entry at index 1.
		host.tap(240, 290).wait(1500).tap(435, 40).wait(500);
		Gamechengjiu cups = (Gamechengjiu) host.top();
		host.tap(182, 435);
		assertEquals(1, cups.index);
		host.tap(70, 768).tap(70, 768);
		assertTrue(host.top() instanceof GameMap2);

		host.tap(240, 300).wait(1000).tap(185, 195).wait(1500);
		assertTrue(host.top() instanceof GameShowKeyPic);
		host.tap(240, 400).tap(410, 42).wait(1000);
		// Buying the last locked item completes "Collector": its pop-up shows over the shop.
		host.tap(80, 540).tap(205, 407).wait(300);
		assertTrue(host.top() instanceof ShowDialog);
		assertEquals(1, GameData.GetAchState(GameData.AchID_KQZ, 1));
		host.tap(240, 400);
		assertTrue(host.top() instanceof GameShopMent);

		// Returns from the shop, equips the pumpkin, presses Continue, then waits through the load
		// into the stage.
		host.tap(50, 770).tap(84, 275).tap(82, 245).tap(65, 580).tap(400, 768).wait(11000);
		// In the stage: the friends tutorial, then the pumpkin's picture.
		assertTrue(host.top() instanceof GameShowKeyPic);
		host.tap(240, 400).wait(500);
		assertTrue(host.top() instanceof GameShowKeyPic);
		host.tap(240, 400).wait(4000);
		assertTrue(host.top() instanceof GameShowManual);
		// Entry [0][1] becomes 1 once the pumpkin's card has been shown.
		assertEquals(1, GameData.B_EnemyManual[0][1]);
		// (400,550) closes the card and play resumes.
		host.tap(400, 550).wait(2000);
		assertTrue(host.top() instanceof GameMainModule);
	}
}
