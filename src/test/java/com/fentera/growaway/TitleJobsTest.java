/*
 * Drives the title screen through Host as a player does, tapping points of the 480×800 mdpi
 * layout, and checks which screen is on top, what sounds and music play, and what GameData and
 * GameData2 hold. Every test builds a new Host; the @Before keeps the saved-game bytes, and the
 * @After puts them back along with the statics the tests change. Tests that close the game leave
 * the activity finishing, and restore then rebuilds the sound statics. The last tests call the
 * rules directly: shop prices, mute flags and saving.
 */
package com.fentera.growaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.mibeTo.GameLogo;
import com.mibeTo.GameMedia;
import com.mibeTo.MainActivity;

import audio.Audio;
import audio.Music;

/** The title screen's jobs, run through Main as a player does, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleJobsTest {

	/**
	 * Saved-game bytes taken before each test and handed back in restore.
	 */
	private byte[] saved;

	@Before
	public void keepGameData() throws Exception {
		saved = Host.keepGameData();
	}

	/** Puts back the statics these tests change, and the sounds a closed game freed. */
	@After
	public void restore() throws Exception {
		Host.restoreGameData(saved);
		GameData2.tishi = true;
		GameData2.sound = GameData2.music = Audio.mute = GameMedia.isMusicMute = false;
		GamePause2.B_Pausestate = 0;
		// Runs only after a test closed the activity; setting the private statics by reflection
		// and calling initsound gives the next test a new Audio and no old music player.
		if (MainActivity.getActivity().isFinishing()) {
			Field audio = GameMedia.class.getDeclaredField("audio");
			audio.setAccessible(true);
			audio.set(null, new Audio());
			Field player = Music.class.getDeclaredField("mediaPlayer");
			player.setAccessible(true);
			player.set(null, null);
			Main.initsound();
		}
	}

	/**
	 * True if the Robolectric shadow of the current sound pool recorded that resource as played;
	 * clearPlayed empties that record.
	 */
	private static boolean played(int sound) {
		return shadowOf(Audio.instance.getSoundPool()).wasResourcePlayed(sound);
	}

	/**
	 * False both when no player exists yet and when one exists but is not playing.
	 */
	private static boolean musicPlays() {
		return Music.getMediaPlayer() != null && Music.getMediaPlayer().isPlaying();
	}

	@Test
	public void noticeToggleIsSavedAndSkipsTheNoticeNextTime() {
		Host host = new Host().wait(1000);
		assertTrue(host.top() instanceof GameMianze);
		// The notice's toggle clears tishi at once, so after relaunch GameLogo comes first instead
		// of the notice.
		host.tap(240, 595);
		assertFalse(GameData2.tishi);
		host.tap(172, 700);
		assertTrue(host.top() instanceof GameLogo);
		host = host.relaunch().wait(1000);
		assertTrue(host.top() instanceof GameLogo);
		host.wait(11000);
		assertTrue(host.top() instanceof GameBegin2);
	}

	@Test
	public void noticeQuitClosesTheGame() {
		Host host = new Host().wait(1000);
		// The notice's quit button, beside the continue button at x 172.
		host.tap(307, 700);
		assertTrue(host.main.isFinishing());
	}

	@Test
	public void optionsOpenAboutAndCreditsAndComeBack() {
		Host host = new Host().toTitle();
		// Options, then its upper entry opens GameAbout type 1; the entry at y 380 opens type 0.
		host.tap(240, 650).tap(240, 290).wait(200);
		assertEquals(1, ((GameAbout) host.top()).type);
		host.back();
		assertTrue(host.top() instanceof GameBegin2);
		host.tap(240, 380).wait(200);
		assertEquals(0, ((GameAbout) host.top()).type);
		// The lower-left button returns straight to the title.
		host.tap(60, 765);
		assertTrue(host.top() instanceof GameBegin2);
	}

	@Test
	public void soundAndMusicTogglesChangeWhatPlaysAndHoldAfterRestart() {
		Host host = new Host().toTitle();
		assertTrue(musicPlays());
		host.tap(240, 650).tap(240, 470);
		// Inside the sound settings, these two taps mute sound and music.
		host.tap(177, 570).tap(302, 570);
		assertFalse(musicPlays());
		shadowOf(Audio.instance.getSoundPool()).clearPlayed();
		host.wait(1000).tap(240, 640);
		// With sound muted, a button tap leaves no stageon play in the pool.
		assertFalse(played(R.raw.stageon));

		// relaunch creates a new activity, so the mutes seen here come from what GameData2 saved.
		host = host.relaunch().toTitle();
		assertTrue(GameMedia.getSoundmute() && GameMedia.getMusicmute());
		assertFalse(musicPlays());
		// The player leaves and comes back: the pause panel is up, with the same two toggles.
		host.controller.pause().resume();
		host.wait(1000);
		assertTrue(host.top() instanceof GamePause2);
		host.tap(374, 767).tap(442, 767);
		assertTrue(musicPlays());
		host.wait(1000).tap(240, 585).wait(1000);
		assertTrue(played(R.raw.stageon));
		assertTrue(host.top() instanceof GameBegin2);
		// Both flags are set true before loading, so the check below can pass only if the file
		// holds them false.
		GameData2.sound = GameData2.music = true;
		new GameData2().loadGame();
		assertFalse(GameData2.sound || GameData2.music);
	}

	@Test
	public void manualOpensCardsOfUnlockedOnesOnly() {
		Host host = new Host().toTitle();
		// Unlocks enemy 14's card, which the tap at (80, 515) later opens.
		GameData.B_EnemyManual[14][1] = 1;
		host.tap(240, 470).wait(300);
		GameManual manual = (GameManual) host.top();
		host.tap(135, 300);
		assertEquals(1, manual.ManualIndex);
		// On this page a tap at (230, 260) leaves ManualIndex at 1, while (110, 260) moves it to
		// 2.
		host.tap(230, 260);
		assertEquals(1, manual.ManualIndex);
		host.tap(110, 260);
		assertEquals(2, manual.ManualIndex);
		// Two backs return to the tab row, where (345, 300) sets index 3.
		host.back().back().tap(345, 300);
		assertEquals(3, manual.ManualIndex);
		// Enemy 14 is drawn in the fourth row, first column, at (30..130, 465..565).
		host.tap(80, 515);
		assertEquals(4, manual.ManualIndex);
		host.back().back().tap(60, 765);
		assertTrue(host.top() instanceof GameBegin2);
	}

	@Test
	public void shopBuysWithCoinsAndTellsWhatIsMissing() {
		Host host = new Host().toTitle();
		host.tap(240, 560).wait(300);
		assertTrue(host.top() instanceof GameShopMent);
		// Selects the item at (80, 540) and taps buy with no coins, which raises the NotMoney tip.
		host.tap(80, 540).tap(205, 407);
		assertTrue(host.top() instanceof GameTip);
		assertEquals(GameTip.NotMoney, ((GameTip) host.top()).kind);
		// After the wait a tap closes the tip; 250 coins then buy item 0 at its price of 100 (see
		// shopPriceRule), leaving 150.
		host.wait(700).tap(240, 400).wait(100);
		GameData.addmoney(250);
		host.tap(205, 407);
		assertEquals(150, GameData.getMoney());
		assertEquals(1, GameData.getitemnum((byte) 0));
		// With no gems, the item at (400, 540) brings up NotGem.
		host.tap(400, 540).tap(205, 407);
		assertEquals(GameTip.NotGem, ((GameTip) host.top()).kind);
		host.wait(700).tap(240, 400).wait(100).tap(50, 770);
		assertTrue(host.top() instanceof GameBegin2);

		// Clearing and then loading shows the purchase was saved when it was made.
		GameData.initGame();
		new GameData().loadGame();
		assertEquals(150, GameData.getMoney());
		assertEquals(1, GameData.getitemnum((byte) 0));
	}

	@Test
	public void backOnTheTitleAsksBeforeClosing() {
		Host host = new Host().toTitle();
		host.back().wait(1000);
		assertTrue(host.top() instanceof GameExitModule);
		// (297, 415) cancels and keeps the activity alive; (182, 415) confirms and finishes it.
		host.tap(297, 415).wait(1500);
		assertTrue(host.top() instanceof GameBegin2);
		assertFalse(host.main.isFinishing());
		host.back().wait(1000).tap(182, 415).wait(200);
		assertTrue(host.main.isFinishing());
	}

	@Test
	public void shareIconsReachTheServiceAndTheTitleStaysUsable() {
		Host host = new Host().toTitle();
		shadowOf(Audio.instance.getSoundPool()).clearPlayed();
		// Each icon calls StartWeb, then plays the button sound.
		host.wait(1000).tap(160, 764);
		assertTrue(played(R.raw.stageon));
		// The two other icons go through the stub StartWeb, which does nothing; the title must
		// stay on top and still take the manual tap.
		host.tap(240, 764).tap(320, 764);
		assertTrue(host.top() instanceof GameBegin2);
		host.tap(240, 470).wait(300);
		assertTrue(host.top() instanceof GameManual);
	}

	@Test
	public void shopPriceRule() {
		new Host();
		GameData.initGame();
		GameShopMent shop = new GameShopMent(true);
		// Item 0 costs 100, then 113 and 127 with one and two held, so its price rises with the
		// stock held; 20 of item 9 give 999.
		assertEquals(100, shop.getPrice(0));
		GameData.additem((short) 0, (short) 1);
		assertEquals(113, shop.getPrice(0));
		GameData.additem((short) 0, (short) 1);
		assertEquals(127, shop.getPrice(0));
		GameData.additem((short) 9, (short) 20);
		assertEquals(999, shop.getPrice(9));
		GameData.additem((short) 10, (short) 5);
		// Items 10, 11 and 8 give negative results; item 8 goes from -20 to -1 once B_shootbaseLv
		// is 2.
		assertEquals(-4, shop.getPrice(10));
		assertEquals(-10, shop.getPrice(11));
		assertEquals(-20, shop.getPrice(8));
		GameData.B_shootbaseLv = 2;
		assertEquals(-1, shop.getPrice(8));
		// Stock stops at 99, even where the sum passes what a byte holds.
		GameData.additem((short) 1, (short) 98);
		// 98 + 30 = 128 would not fit in a byte, whose top is 127; additem returns false and the
		// count stays 98.
		assertFalse(GameData.additem((short) 1, (short) 30));
		assertEquals(98, GameData.getitemnum((byte) 1));
	}

	@Test
	public void muteFlagsSilenceSoundAndMusicAndAreSavedAtOnce() {
		new Host();
		Main.initsound();
		GameMedia.muteSound(true);
		shadowOf(Audio.instance.getSoundPool()).clearPlayed();
		GameMedia.clearBuffer();
		GameMedia.playSound(R.raw.stageon, 0);
		assertFalse(played(R.raw.stageon));
		GameMedia.muteSound(false);
		GameMedia.clearBuffer();
		GameMedia.playSound(R.raw.stageon, 0);
		assertTrue(played(R.raw.stageon));

		GameMedia.playMusic(R.raw.gamebegin, true, true);
		assertTrue(musicPlays());
		GameMedia.muteMusic(true);
		assertFalse(musicPlays());
		// Loading after setting music false shows muteMusic(true) had already saved the flag.
		GameData2.music = false;
		new GameData2().loadGame();
		assertTrue(GameData2.music);
		GameMedia.muteMusic(false);
		assertTrue(musicPlays());
	}

	@Test
	public void savedGameAndSettingsLoadBack() {
		new Host();
		GameData.initGame();
		GameData.addmoney(1234);
		GameData.addgem(56);
		GameData.additem((short) 2, (short) 3);
		GameData.setItemIsOpen(2, 1);
		GameData.B_shootbaseLv2 = 1;
		GameData.RecordData[0][1][1] = 1;
		// After the save, initGame and the manual resets clear every value, so each assert after
		// loadGame can pass only through the file.
		new GameData().saveGame();
		GameData.initGame();
		GameData.setItemIsOpen(2, 0);
		GameData.RecordData[0][1][1] = 0;
		new GameData().loadGame();
		assertEquals(1234, GameData.getMoney());
		assertEquals(56, GameData.getGem());
		assertEquals(3, GameData.getitemnum((byte) 2));
		assertEquals(1, GameData.getItemIsOpen(2));
		assertEquals(1, GameData.B_shootbaseLv2);
		assertEquals(1, GameData.RecordData[0][1][1]);

		// GameData2 keeps the settings apart from GameData; both flags are flipped before loading
		// for the same reason.
		GameData2.tishi = false;
		GameData2.sound = true;
		new GameData2().saveGame();
		GameData2.tishi = true;
		GameData2.sound = false;
		new GameData2().loadGame();
		assertFalse(GameData2.tishi);
		assertTrue(GameData2.sound);
	}
}
