/*
 * Opens each Z-Wave task from the home menu on Robolectric, confirms it, and moves the clock past
 * the service's delays to check the done screen and the controller role that follows. It also
 * checks the welcome screen, and the stored notification choice with the toast an incoming
 * notification broadcast then produces.
 */
package com.dorlelia.ha.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.dorlelia.haf.ControllerRole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Z-Wave tasks, the welcome screen and notifications. */
@RunWith(RobolectricTestRunner.class)
public class ZwaveTest {
	@Test
	public void statusShowsTwoRowsFromTheControllerRole() {
		// SECONDARY_UNAVAILABLE is index 3 of ControllerRole.NAMES, shown as two rows: Secondary
		// controller and Network Unavailable. A name missing from NAMES falls back through
		// Math.max to index 0, PRIMARY.
		Host host = Host.started("role=SECONDARY_UNAVAILABLE");
		host.click("Status");
		assertEquals("AdvancedZwaveActivity\nZ-Wave\nController role\nController role\nSecondary controller\n"
				+ "Network\nUnavailable", host.screen());
	}

	@Test
	public void joinOnAPrimaryControllerRunsThenShowsDone() {
		Host host = Host.started();
		host.click("Join / leave");
		// joinLeave runs its work 2000 ms after the request, and that work turns a primary role
		// into SECONDARY_AVAILABLE; the further 500 ms are advanced before the done screen is
		// read.
		host.click("OK");
		assertTrue(host.screen().startsWith("LoadingActivity\nJoin / leave"));
		host.advance(2000);
		host.advance(500);
		assertEquals("TaskDoneActivity\nJoin / leave\n" + host.app.getString(R.string.joinleave_done_desc), host.screen());
		assertEquals(ControllerRole.SECONDARY_AVAILABLE, host.service.getControllerRole());
	}

	@Test
	public void shiftRunsItsTwoStepsThenShowsDone() {
		Host host = Host.started();
		host.click("Shift");
		host.click("OK");
		assertTrue(host.screen().startsWith("LoadingActivity\nShift"));
		// shift starts only on a primary controller that has another Z-Wave controller node. After
		// 3000 ms it succeeds unless that node has failed, and success sets SECONDARY_AVAILABLE,
		// so isPrimaryController turns false.
		host.advance(3000);
		host.advance(500);
		assertEquals("TaskDoneActivity\nShift\n" + host.app.getString(R.string.shift_done_desc), host.screen());
		assertFalse(host.service.isPrimaryController());
	}

	@Test
	public void repairRunsThenShowsDone() {
		// This override keeps node 4 from counting as failed: repair answers ERROR_FAILED if any
		// Z-Wave node has failed, and otherwise succeeds after 3000 ms.
		Host host = Host.started("zwave.4.failed=false");
		host.click("Repair");
		host.click("OK");
		assertTrue(host.screen().startsWith("LoadingActivity\nRepair"));
		host.advance(3000);
		host.advance(500);
		assertEquals("TaskDoneActivity\nRepair\n" + host.app.getString(R.string.repair_done_desc), host.screen());
	}

	@Test
	public void dorleliaCardShowsTheWelcome() {
		Host host = Host.started();
		host.click("Dorlelia");
		assertTrue(host.top() instanceof DorleliaActivity);
		assertTrue(host.screen().startsWith("DorleliaActivity\nWelcome to Dorlelia\n" + host.app.getString(R.string.dorlelia_desc)
				+ "\nLights\nLocks\nSensors\nThermostats\nSwitches"));
	}

	@Test
	public void notifiedChoiceIsStoredAndNotificationsThenShow() {
		Host host = Host.started();
		host.click("Notification");
		// The guided step aq prefixes a checked action's title with a check mark, so Ignore is the
		// stored choice before any click.
		assertTrue(host.screen().endsWith("\u2713 Ignore\nNotified"));
		host.click("Notified");
		assertTrue(host.top() instanceof MainActivity);
		// Reads the stored choice with false as the default, so the check fails if the key was
		// never written.
		assertTrue(host.app.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("notification", false));

		host.broadcast(new Intent("com.dorlelia.haf.action.NOTIFICATION").putExtra("sname", "Front door").putExtra("msg", "Opened"));
		// The toast text puts the sname extra in parentheses and the msg extra on the next line
		// after a dash.
		assertEquals("Notification ( Front door )\n- Opened", ShadowToast.getTextOfLatestToast());
	}
}
