/*
 * Checks that two things succeed only while WebNetInterface.paid is true: passing the full-version
 * dialog before a map's third stage, and buying gems. Each test starts a new Host, reaches the
 * title, and taps at screen-pixel positions. It then checks the top module, GameData's statics and
 * the saved record. Before each test the GameData bytes are kept, and after it they are put back
 * and paid is cleared. This matters because these statics outlive a single test.
 */
package com.fentera.growaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import com.mibeTo.GameManager;
import com.tencent.webnet.WebNetInterface;

/** The full-version gate before the 3rd stage of a map, and buying gems, both through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LicenceTest {

	private byte[] data;

	@Before
	public void keepData() throws Exception {
		data = Host.keepGameData();
	}

	@After
	public void restoreData() throws Exception {
		// paid is static, so it is turned off here so the next test starts unlicensed.
		WebNetInterface.paid = false;
		Host.restoreGameData(data);
	}

	/** From the title to the equipment screen of map 1's 3rd stage, the first two being cleared. */
	private static Host toThirdStage() {
		Host host = new Host().toTitle();
		// These are set once the title is up and before the map screen opens, so the stage grid
		// sees both stages as cleared.
		GameData.RecordData[0][1][1] = 1;
		GameData.RecordData[0][2][1] = 1;
		host.tap(240, 290).wait(2000).tap(240, 340).wait(1500).tap(295, 195).wait(2000);
		assertTrue(host.top() instanceof GameEquipMent2);
		return host;
	}

	/** Continue on the equipment screen, then the stage is on top once the loading is over. */
	private static void startsStage(Host host) {
		host.tap(420, 770).wait(500);
		// A load must have begun right after Continue. The loop then polls in 50 ms steps until
		// getLoadState is back to 0, meaning the overlay has been released.
		assertTrue(GameManager.getLoadState() != 0);
		while (GameManager.getLoadState() != 0)
			host.wait(50);
		assertTrue(host.top() instanceof GameMainModule);
	}

	private static void closeNotice() {
		// The notice is the newest AlertDialog after a paid answer. It must be showing, and it is
		// closed with its positive button.
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notice.isShowing());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void thirdStageOpensOnlyAfterBillingAnswersPaid() {
		Host host = toThirdStage();
		// Unpaid, the button at (183,415) returns to equipment with no load, no licence, no gems
		// and no FireVeg file written.
		host.tap(420, 770).wait(1000);
		assertEquals(GameExitModule.zhengban, ((GameExitModule) host.top()).Type);
		host.tap(183, 415).wait(1000);
		assertTrue(host.top() instanceof GameEquipMent2);
		assertEquals(0, GameManager.getLoadState());
		assertEquals(0, GameData.ISzhengban);
		assertEquals(0, GameData.getGem());
		assertFalse(host.main.getFileStreamPath("FireVeg").exists());

		WebNetInterface.paid = true;
		host.tap(420, 770).wait(1000).tap(183, 415).wait(1000);
		assertTrue(host.top() instanceof GameEquipMent2);
		assertEquals(1, GameData.ISzhengban);
		assertEquals(30, GameData.getGem());
		closeNotice();
		// The statics are zeroed and the record is reloaded, which shows that the licence and the
		// 30 gems were saved to file, not only held in memory.
		GameData.ISzhengban = 0;
		GameData.addgem(-30);
		new GameData().loadGame();
		assertEquals(1, GameData.ISzhengban);
		assertEquals(30, GameData.getGem());

		startsStage(host);
	}

	@Test
	public void gemsAreBoughtOnlyWhenLicensedAndBillingAnswersPaid() {
		Host host = toThirdStage();
		// Unlicensed and short of gems for the 40-gem friend slot: a tip, no purchase offered.
		host.tap(395, 275).wait(1000).tap(183, 425).wait(1000);
		assertTrue(host.top() instanceof GameTip);
		host.wait(600).tap(240, 400).wait(500);
		// Licensed through the gate: 30 gems, still short.
		WebNetInterface.paid = true;
		host.tap(420, 770).wait(1000).tap(183, 415).wait(1000);
		closeNotice();
		WebNetInterface.paid = false;
		// The game is licensed, but paid is off again. The friend slot still finds too few gems,
		// so the nogems dialog opens and its button leaves the gems at 30.
		host.tap(395, 275).wait(1000).tap(183, 425).wait(1000);
		assertEquals(GameExitModule.nogems, ((GameExitModule) host.top()).Type);
		host.tap(183, 415).wait(1000);
		assertTrue(host.top() instanceof GameEquipMent2);
		assertEquals(30, GameData.getGem());

		WebNetInterface.paid = true;
		// With paid on, the same dialog buys 30 gems (30 to 60). The slot itself stays shut.
		host.tap(395, 275).wait(1000).tap(183, 425).wait(1000).tap(183, 415).wait(1000);
		assertTrue(host.top() instanceof GameEquipMent2);
		assertEquals(60, GameData.getGem());
		closeNotice();
		GameData.addgem(-60);
		new GameData().loadGame();
		assertEquals(60, GameData.getGem());
		assertFalse(GameData.B_kaiequitem[0][2]);
	}

	@Test
	public void gateStandsFromTheThirdStageOfAMapOn() {
		Host host = new Host().toTitle();
		GameData.B_MapSelect = 1;
		GameData.B_selectlv = 2;
		// Pushes equipment straight onto the stack for map 1, stage index 2, skipping the map
		// screens.
		GameManager.forbidModule(new GameEquipMent2());
		host.wait(500).tap(420, 770).wait(1000);
		assertEquals(GameExitModule.zhengban, ((GameExitModule) host.top()).Type);
		// The dialog's other button, at (298,415), also closes it back to equipment.
		host.tap(298, 415).wait(1500);
		assertTrue(host.top() instanceof GameEquipMent2);
		// Stage index 1 is below the gate, so Continue now loads the stage.
		GameData.B_selectlv = 1;
		startsStage(host);
	}
}
