package com.fentera.growaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The rules a stage rests on: what a result credits, barrier damage, item effects and drops. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageRulesTest {

	private byte[] saved;
	private GameMainModule stage;

	@Before
	public void keepGameData() throws Exception {
		saved = Host.keepGameData();
		new Host();
		Main.initsound();
	}

	@After
	public void restore() throws Exception {
		Host.restoreGameData(saved);
		GameData.B_equitem2 = new byte[] { -1, 0 };
		GameData.B_MapSelect = 0;
		GameData.B_selectlv = 0;
		GameMap2.MapID = 0;
		GameMap2.MapID1_1 = false;
	}

	/** A stage of the first map, built as GameShowStroy's "yes" builds it, run by hand. */
	private GameUnit start(int lv) {
		GameStageWait.B_mode = 0;
		GameData.B_MapSelect = 0;
		GameData.B_selectlv = (byte) lv;
		for (byte[] seen : GameData.B_EnemyManual)
			seen[1] = 1;
		stage = new GameMainModule();
		stage.initialize();
		return GameUnit.instance;
	}

	private void ticks(int n) {
		for (int i = 0; i < n; i++)
			stage.run();
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		stage.onTouchEvent(e);
		e.recycle();
		ticks(1);
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	private EnemyUnit spawn(float x, float y) {
		GameUnit g = GameUnit.instance;
		g.refreshEnemy((byte) 0, x, y, (byte) 0);
		return (EnemyUnit) g.units.get(g.units.size() - 1);
	}

	/** Runs a result panel until it has credited, unlocked and saved. */
	private static void result(GameStage s) throws Exception {
		s.initialize();
		for (int i = 0; i < 300 && !(Boolean) Host.field(s, "b_save"); i++)
			s.run();
	}

	@Test
	public void resultsCreditCoinsAndGemsAndOnlyAClearOpensTheNextStage() throws Exception {
		start(2);
		GameData.initGame();
		GameData.B_selectlv = 2;
		result(new GameStage(0, null, 37, 2, 40, 30, 10));
		assertEquals(37, GameData.getMoney());
		assertEquals(2, GameData.getGem());
		assertEquals(1, GameData.RecordData[0][2][2]);
		assertEquals(1, GameData.RecordData[0][3][1]);

		// A lost stage still credits what was collected, but opens nothing and gives no stars.
		GameData.B_selectlv = 4;
		result(new GameStage(1, null, 5, 1, 95, 0, 70));
		assertEquals(42, GameData.getMoney());
		assertEquals(3, GameData.getGem());
		assertEquals(0, GameData.RecordData[0][5][1]);
		assertEquals(0, GameData.RecordData[0][4][2]);
		GameData.initGame();
		new GameData().loadGame();
		assertEquals(42, GameData.getMoney());
		assertEquals(3, GameData.getGem());
		assertEquals(1, GameData.RecordData[0][3][1]);
	}

	@Test
	public void barriersHoldByUpgradeAndLoseOnePointPerFiftyDamage() throws Exception {
		int[] max = { 150, 300, 600 };
		for (int lv = 0; lv < 3; lv++) {
			GameData.B_shootbaseLv2 = (byte) lv;
			assertEquals(max[lv], start(0).i_totalhp);
		}
		GameData.B_shootbaseLv2 = 0;
		GameUnit g = start(0);
		g.ObjectHurt(49);
		assertEquals(150, g.i_totalhp);
		g.ObjectHurt(500);
		assertEquals(140, g.i_totalhp);

		// An enemy at the barriers takes them down by its damage / 50 a blow; at 0 the stage is
		// lost while it lives.
		g.i_totalhp = 3;
		EnemyUnit e = spawn(240, 560);
		for (int i = 0; i < 600 && g.i_totalhp > 0; i++)
			ticks(1);
		assertEquals(0, g.i_totalhp);
		assertTrue(e.hp > 0);
		assertEquals((byte) 2, Host.field(g, "GameState"));
	}

	@Test
	public void itemsHurtFreezeScareSpeedUpSweepAndHeal() throws Exception {
		GameData.B_kaiequitem[1] = new boolean[] { true, true, true };
		GameData.additem((short) 0, (short) 1);
		GameData.additem((short) 1, (short) 1);
		GameData.additem((short) 9, (short) 1);
		GameData.B_equitem = new byte[][] { { 0, 0 }, { 1, 0 }, { 9, 0 } };
		GameUnit g = start(0);
		EnemyUnit a = spawn(100, 300), b = spawn(400, 560);
		ticks(2);
		drag(42, 42, a.f_x, a.f_y);
		ticks(5);
		assertTrue(a.hp < EnemyData.hp[0]);
		assertEquals(0, GameData.getitemnum((byte) 0));
		if (a.hp <= 0)
			a = spawn(100, 300);
		drag(116, 42, a.f_x, a.f_y);
		ticks(12);
		assertEquals(1, a.frozen.B_state);
		assertEquals(0, b.frozen.B_state);
		drag(190, 42, b.f_x, b.f_y);
		ticks(5);
		assertNotEquals(0, b.scare.B_state);
		assertEquals(0, GameData.getitemnum((byte) 9));

		GameData.additem((short) 2, (short) 1);
		GameData.additem((short) 7, (short) 1);
		GameData.additem((short) 10, (short) 1);
		GameData.B_equitem = new byte[][] { { 2, 0 }, { 7, 0 }, { 10, 0 } };
		g = start(0);
		EnemyUnit c = spawn(240, 420);
		tap(42, 42);
		assertEquals(1, g.B_crazyshoot);
		ticks(101);
		assertEquals(0, g.B_crazyshoot);
		tap(116, 42);
		boolean swept = false;
		for (int i = 0; i < 200 && !swept; i++) {
			ticks(1);
			swept = c.TornadoState != 0 || c.hp < EnemyData.hp[0];
		}
		assertTrue(swept);
		// The enemy climbs and sinks in the tornado; the tornado itself stays where it is.
		for (int i = 0; i < 200 && c.TornadoUnit == null; i++)
			ticks(1);
		ItemUse tornado = c.TornadoUnit;
		float fixy = tornado.fixy;
		for (int i = 0; i < 200 && c.TornadoState == 2; i++) {
			ticks(1);
			assertEquals(fixy, tornado.fixy, 0);
		}
		g.i_totalhp = 10;
		tap(190, 42);
		assertEquals(60, g.i_totalhp);
		ticks(100);
		assertEquals(150, g.i_totalhp);
		assertEquals(0, g.B_vaccinestate);

		// The gem slot: each gem rolls an item, never the tornado; with no gem a tap buys nothing.
		for (int i = 0; i < 20; i++) {
			GameData.B_equitem2 = new byte[] { -1, 0 };
			GameData.addgem(1);
			ticks(8);
			tap(259, 74);
			assertEquals(0, GameData.getGem());
			assertEquals(1, GameData.B_equitem2[1]);
			assertNotEquals(7, GameData.B_equitem2[0]);
		}
		GameData.B_equitem2 = new byte[] { -1, 0 };
		ticks(8);
		tap(259, 74);
		assertEquals(0, GameData.B_equitem2[1]);
		// A fire bomb rolled there is dragged out of the gem slot like the others.
		GameData.B_equitem2 = new byte[] { 0, 1 };
		ticks(8);
		EnemyUnit d = spawn(240, 300);
		drag(259, 74, d.f_x, d.f_y);
		ticks(5);
		assertTrue(d.hp < EnemyData.hp[0]);
		assertEquals(0, GameData.B_equitem2[1]);
	}

	private List<ItemUse> coins() {
		List<ItemUse> coins = new ArrayList<ItemUse>();
		for (Unit u : GameUnit.instance.units)
			if (u instanceof ItemUse && u.getKind() == 13 && u.B_exist == 1 && ((ItemUse) u).B_istouch == 0)
				coins.add((ItemUse) u);
		return coins;
	}

	private List<ItemUse> kill(EnemyUnit e) {
		e.hp = 0;
		e.initDie((byte) 0);
		for (int i = 0; i < 100 && coins().isEmpty(); i++)
			ticks(1);
		return coins();
	}

	@Test
	public void theDeadDropCoinsThatATapCollects() throws Exception {
		GameUnit g = start(0);
		// The story's first stage forces its first drop up to five coins.
		GameMap2.MapID1_1 = true;
		List<ItemUse> coins = kill(spawn(240, 300));
		assertEquals(5, coins.size());
		assertFalse(GameMap2.MapID1_1);
		for (ItemUse c : coins)
			assertEquals(EnemyData.dropitem[0][0][1], c.i_num);
		ticks(20);
		tap(coins.get(0).f_x, coins.get(0).f_y);
		ticks(40);
		assertEquals(EnemyData.dropitem[0][0][1], g.i_money);
		// A collected coin that is run once more credits nothing again.
		coins.get(0).logic();
		assertEquals(EnemyData.dropitem[0][0][1], g.i_money);
		assertEquals(4, coins().size());
		// Later ones drop the table's count: one coin for the plain enemy.
		for (ItemUse c : coins())
			c.B_exist = 0;
		assertEquals(1, kill(spawn(240, 300)).size());
	}

	@Test
	public void enemiesWaitShootAndUseSkillsOnTheirTimers() throws Exception {
		// After a blow an enemy waits its WaitCd seconds before it moves again.
		GameUnit g = start(0);
		EnemyUnit e = spawn(240, 560);
		for (int i = 0; i < 600 && e.getState() != 32; i++)
			ticks(1);
		ticks(10);
		assertEquals(32, e.getState());
		// The kind 12 walks 3 seconds between skills, and the kind 15 fires only on its timer.
		EnemyUnit skill = new EnemyUnit(g.shootBase, 12, 100, 200, 40, 40, -1f, 0);
		EnemyUnit shooter = new EnemyUnit(g.shootBase, 15, 380, 150, 40, 40, -1f, 0);
		g.units.add(skill);
		g.units.add(shooter);
		for (int i = 0; i < 30; i++) {
			ticks(1);
			assertNotEquals(29, skill.getState());
			assertNotEquals(22, shooter.getState());
		}
		// An explosion holds its last frame and hurts for 3 seconds, then ends.
		DrawBullet boom = new DrawBullet((byte) 1, 240, 300, 20, 20, 4, 10f, 10);
		boom.b_atk = true;
		int n = 0;
		for (; n < 300 && boom.B_exist == 1; n++)
			boom.run();
		assertTrue("ran " + n, n <= 15 + 3000 / 50);
	}

	@Test
	public void spawnsTakeAFreeSlotAndRainyStagesDarken() throws Exception {
		GameUnit g = start(14);
		assertEquals(1, GameMainModule.B_Weather);
		java.lang.reflect.Method getlocation = GameUnit.class.getDeclaredMethod("getlocation", short.class, int.class);
		getlocation.setAccessible(true);
		int[] flags = (int[]) Host.field(g, "refreshfreshx");
		for (int i = 0; i < 20; i++) {
			java.util.Arrays.fill(flags, 1);
			flags[3] = 0;
			assertEquals((byte) 3, getlocation.invoke(g, (short) 0, 1));
		}
		start(0);
		assertEquals(0, GameMainModule.B_Weather);
	}
}
