/*
 * Runs the whole start-up by hand: one Host gets the controller ids with permission, launches and
 * settles, and the top screen is printed rather than asserted. Unlike Host.started, it writes no
 * hub file.
 */
package com.dorlelia.ha.atv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: a supported controller attached with permission, the launcher starting
 * MainActivity, and the host doing Android's part until the screens settle. It prints the screen
 * on top. The default test run leaves it out; README names the command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		Host host = new Host();
		host.attach(0x2a93, 0x0302, true);
		host.launch();
		System.out.println("=== screen on top ===\n" + host.screen());
	}
}
