/*
 * Pauses and resumes the activity through the Robolectric controller, as the phone does, and
 * checks what happens to the screen and to the music. A pause during play brings up the mobile
 * pause panel and stops the music. A title built while the activity is paused only starts its
 * music once the activity resumes.
 */
package com.fentera.growaway;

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

import com.mibeTo.GameManager;

import audio.Music;

/** The phone pausing and resuming the game's activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhonePauseTest {

	@Before
	@After
	public void freshPauseState() {
		// Runs both before and after each test, because these statics outlive a test.
		GamePause2.B_Pausestate = 0;
		GameBegin2.ff = 0;
	}

	@Test
	public void pauseBringsUpTheMobilePausePanel() {
		Host host = new Host().toTitle();
		assertTrue(Music.getMediaPlayer().isPlaying());
		host.controller.pause();
		host.wait(1000);
		assertEquals(GamePause2.B_MobilePause, ((GamePause2) host.top()).B_type);
		assertFalse(Music.getMediaPlayer().isPlaying());
		host.controller.resume();
		host.wait(500);
		assertTrue(host.top() instanceof GamePause2);
		// Tapping the panel at this point returns to the title and starts the music again.
		host.tap(240, 585).wait(1000);
		assertTrue(host.top() instanceof GameBegin2);
		assertTrue(Music.getMediaPlayer().isPlaying());
	}

	@Test
	public void titleMadeWhilePausedStartsItsMusicOnResume() {
		Host host = new Host().wait(1000).tap(172, 700);
		// Waits until loading has begun, so that the pause arrives while the title is still being
		// built.
		while (GameManager.getLoadState() == 0)
			host.wait(50);
		host.controller.pause();
		host.wait(3000);
		assertTrue(host.top() instanceof GameBegin2);
		// ff is 1 for a title built during the pause, and becomes 2 on resume, when its music
		// starts.
		assertEquals(1, GameBegin2.ff);
		assertFalse(Music.getMediaPlayer() != null && Music.getMediaPlayer().isPlaying());
		host.controller.resume();
		assertEquals(2, GameBegin2.ff);
		assertTrue(Music.getMediaPlayer().isPlaying());
	}
}
