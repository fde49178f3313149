package com.fentera.growaway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The launcher: runs the game under Robolectric as a player would, from a script given with
 * -Dplay="wait 4000; shot title; tap 240 300; drag 240 700 240 760 500; back; key 82; shot next".
 * Commands: wait MS, tap X Y, drag X1 Y1 X2 Y2 [MS], back, key CODE, shot NAME (target/play/NAME.png),
 * pause / resume (the phone pauses and resumes the activity), relaunch (closes the game and starts it again).
 * Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws Exception {
		Host host = new Host();
		for (String command : System.getProperty("play", "wait 6000; shot title").split(";")) {
			String[] a = command.trim().split("\\s+");
			switch (a[0]) {
			case "wait": host.wait(Integer.parseInt(a[1])); break;
			case "tap": host.tap(Float.parseFloat(a[1]), Float.parseFloat(a[2])); break;
			case "drag":
				host.drag(Float.parseFloat(a[1]), Float.parseFloat(a[2]), Float.parseFloat(a[3]),
						Float.parseFloat(a[4]), a.length > 5 ? Integer.parseInt(a[5]) : 300);
				break;
			case "back": host.back(); break;
			case "pause": host.controller.pause(); break;
			case "resume": host.controller.resume(); break;
			case "relaunch": host = host.relaunch(); break;
			case "key": host.key(Integer.parseInt(a[1])); break;
			case "shot": System.out.println("shot: " + host.shot(a[1])); break;
			case "": break;
			default: throw new IllegalArgumentException("unknown command: " + command);
			}
		}
	}
}
