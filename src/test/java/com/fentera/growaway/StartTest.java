/*
 * Starts the game in a Robolectric activity and checks the first screens in order: the GameMianze
 * notice, GameLogo after its button, then GameBegin2, whose header pixel differs from the one read
 * while loading.
 */
package com.fentera.growaway;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.mibeTo.GameLogo;
import com.mibeTo.GameManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void startGoesFromNoticeThroughLogoToTitle() {
		Host host = new Host().wait(1000);
		assertTrue(host.top() instanceof GameMianze);
		host.tap(172, 700);
		assertTrue(host.top() instanceof GameLogo);
		// t keeps the time already waited, so the later wait makes 11000 ms in all: if the load
		// state reaches 2 after 3000 ms, the wait is 8000.
		int t = 0;
		for (; t < 11000 && GameManager.getLoadState() != 2; t += 250)
			host.wait(250);
		// A point of the title's header, as the loading picture shows it and then once the load has ended.
		int loading = host.picture().getPixel(240, 60);
		host.wait(11000 - t);
		assertTrue(host.top() instanceof GameBegin2);
		assertNotEquals("the title shows, not the loading picture", loading, host.picture().getPixel(240, 60));
	}
}
