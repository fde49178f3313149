/*
 * Checks what GameData writes to its saved record and reads back from it. One test follows a full
 * round trip across a relaunch of the game, one checks that coins and gems are stored scaled by
 * seven, and one checks that a paid billing call's licence and gems come back from the record.
 * @Before snapshots the saved bytes, and @After restores them and clears the static paid and pause
 * flags.
 */
package com.fentera.growaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.tencent.webnet.WebNetInterface;

/** Progress kept in the record "FireVeg". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedProgressTest {

	private byte[] data;

	@Before
	public void keepData() throws Exception {
		data = Host.keepGameData();
	}

	@After
	public void restoreData() throws Exception {
		// The paid flag is static, so leaving it set would make billing paid in later tests.
		WebNetInterface.paid = false;
		GamePause2.B_Pausestate = 0;
		Host.restoreGameData(data);
	}

	@Test
	public void progressComesBackWhenTheGameStartsAgain() {
		Host host = new Host().toTitle();
		// The test starts with no coins, no gems and no fire bombs.
		assertEquals(0, GameData.getMoney());
		assertEquals(0, GameData.getGem());
		assertEquals(0, GameData.getitemnum((byte) 0));
		// Progress as play would leave it.
		GameData.addmoney(500);
		GameData.addgem(12);
		GameData.RecordData[0][0][2] = 3;
		GameData.RecordData[0][1][1] = 1;
		GameData.RecordData[1][0][1] = 1;
		GameData.setWeaponIsOpen(3, 1);
		GameData.B_equbullet[0] = 3;
		GameData.B_kaiequitem[1][1] = true;
		GameData.B_shootbaseLv = 1;
		GameData.Achievement[8][1] = 1;
		// The shop: buy a fire bomb, which saves.
		host.tap(240, 560).wait(1500).tap(70, 540).tap(205, 407).wait(500);
		assertEquals(400, GameData.getMoney());
		assertEquals(1, GameData.getitemnum((byte) 0));

		// What a new process would hold before the record is read.
		GameData.RecordData[0][0][2] = 0;
		GameData.RecordData[0][1][1] = 0;
		GameData.RecordData[1][0][1] = 0;
		GameData.B_kaiequitem[1][1] = false;
		GameData.Achievement[8][1] = 0;
		GameData.setItemIsOpen(0, 0);
		host = host.relaunch().toTitle();
		assertTrue(host.top() instanceof GameBegin2);
		assertEquals(400, GameData.getMoney());
		assertEquals(12, GameData.getGem());
		assertEquals(1, GameData.getitemnum((byte) 0));
		assertEquals(1, GameData.getItemIsOpen(0));
		assertEquals(3, GameData.RecordData[0][0][2]);
		assertEquals(1, GameData.RecordData[0][1][1]);
		assertEquals(1, GameData.RecordData[1][0][1]);
		assertEquals(1, GameData.getWeaponIsOpen(3));
		assertEquals(3, GameData.B_equbullet[0]);
		assertTrue(GameData.B_kaiequitem[1][1]);
		assertEquals(1, GameData.B_shootbaseLv);
		assertEquals(1, GameData.Achievement[8][1]);
	}

	@Test
	public void moneyAndGemsAreKeptTimesSeven() throws Exception {
		GameData.initGame();
		GameData.addmoney(10);
		GameData.addgem(3);
		assertEquals(10, GameData.getMoney());
		assertEquals(3, GameData.getGem());
		// Shown values are zero-padded, coins to four digits and gems to three.
		assertEquals("0010", GameData.getShowMoney());
		assertEquals("003", GameData.getShowGem());
		// The record starts with the coins and then the gems, each stored as an int times seven:
		// 10 becomes 70 and 3 becomes 21.
		try (ObjectInputStream is = new ObjectInputStream(new ByteArrayInputStream(Host.keepGameData()))) {
			assertEquals(70, is.readInt());
			assertEquals(21, is.readInt());
		}
		// Coins are capped at 99999, stored as 699993, and gems go no lower than 0.
		GameData.addmoney(200000);
		GameData.addgem(-5);
		assertEquals(99999, GameData.getMoney());
		assertEquals(0, GameData.getGem());
		try (ObjectInputStream is = new ObjectInputStream(new ByteArrayInputStream(Host.keepGameData()))) {
			assertEquals(699993, is.readInt());
			assertEquals(0, is.readInt());
		}
	}

	@Test
	public void recordKeepsTheLicenceThatPaidBillingGave() {
		Host host = new Host();
		GameData.initGame();
		// With billing marked as paid, billing point 1 gives the licence and 30 gems.
		WebNetInterface.paid = true;
		WebNetInterface.SMSBillingPoint(1, "计费点1第一次发送");
		host.wait(100);
		// Forgotten in memory, as when the game is closed; the record brings it back.
		GameData.ISzhengban = 0;
		GameData.initGame();
		new GameData().loadGame();
		assertEquals(1, GameData.ISzhengban);
		assertEquals(30, GameData.getGem());
	}
}
