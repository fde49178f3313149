package com.fentera.growaway;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.mibeTo.GameLogo;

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
		host.wait(11000);
		assertTrue(host.top() instanceof GameBegin2);
	}
}
