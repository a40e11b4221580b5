/*
 * Tests for branches and error paths. Some drive the whole app through Host; others build a single
 * screen straight from an intent with run(), which sets it up and idles the main looper for a
 * given time. close() takes such a screen down, and opened() counts the intents Host routed to one
 * activity class. Most tests add one hub line to reach a branch, then check the top screen, a
 * result intent, a toast, a description text or HAF's state.
 */
package com.dorlelia.ha.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorlelia.haf.ControllerRole;
import com.dorlelia.haf.device.ZwaveDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/** The rules, branches and error paths the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/** Builds a screen from its own intent, runs it for the given time, and returns it. */
	static <T extends Activity> ActivityController<T> run(Class<T> kind, Intent intent, long millis) {
		// setup() creates, starts and resumes the screen outside any Host stack, so its result and
		// finish are only inspected, never routed.
		ActivityController<T> controller = Robolectric.buildActivity(kind, intent).setup();
		// A duration of 0 still runs the tasks due now; a larger one lets delayed steps fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		return controller;
	}

	static void close(ActivityController<?> controller) {
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int opened(Host host, Class<?> kind) {
		int count = 0;
		for (Intent intent : host.opened) {
			// Counts by class name over every intent Host routed, so screens already closed still
			// count.
			count += intent.getComponent().getClassName().equals(kind.getName()) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void connectingRoutesAnUnprobedHubByTheInstallFile() throws Exception {
		Host.sampleHub();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		// Without install.txt in the files directory the result action is "Dorlelia"; with it, the
		// action is "NotDetected".
		ActivityController<ConnectingActivity> first = run(ConnectingActivity.class, intent, 0);
		assertEquals("Dorlelia", shadowOf(first.get()).getResultIntent().getStringExtra("action"));
		close(first);
		assertTrue(new File(first.get().getFilesDir(), "install.txt").createNewFile());
		ActivityController<ConnectingActivity> again = run(ConnectingActivity.class, intent, 0);
		assertEquals("NotDetected", shadowOf(again.get()).getResultIntent().getStringExtra("action"));
	}

	@Test
	public void downgradeOpensTheDowngradeStepBeforeTheMenu() {
		// A maximum of 1.1.0 lies below the shown app version 1.2.0, so the downgrade step opens
		// before the menu.
		Host host = Host.started("app.maximum=1.1.0");
		assertTrue(host.top() instanceof UpdateActivity);
		assertTrue(host.screen().contains(host.app.getString(R.string.warning_downgrade1)));
	}

	@Test
	public void upgradeRequiredOpensUpdateAndLeavesHafStopped() {
		// A minimum of 1.3.0 lies above 1.2.0, so UpdateActivity opens and no ConnectingActivity
		// is ever routed.
		Host host = Host.started("app.minimum=1.3.0");
		assertTrue(host.top() instanceof UpdateActivity);
		assertTrue(host.screen().contains(host.app.getString(R.string.dorlelia_update_desc)));
		assertEquals(0, opened(host, ConnectingActivity.class));
	}

	@Test
	public void mainRoutesResultsByRequestCodeAndAction() {
		Host host = Host.started();
		MainActivity main = host.find(MainActivity.class);
		// Results are fed straight to MainActivity: request 2001 with OK keeps the menu, 2001 with
		// CANCELED opens NotConnectionActivity, and 2002 with action Downgraded opens
		// UpdateActivity.
		shadowOf(main).callOnActivityResult(2001, Activity.RESULT_OK, null);
		host.settle();
		assertTrue(host.top() instanceof MainActivity);
		shadowOf(main).callOnActivityResult(2001, Activity.RESULT_CANCELED, null);
		host.settle();
		assertTrue(host.top() instanceof NotConnectionActivity);
		shadowOf(main).callOnActivityResult(2002, Activity.RESULT_OK, new Intent().putExtra("action", "Downgraded"));
		host.settle();
		assertTrue(host.top() instanceof UpdateActivity);
	}

	@Test
	public void lockedMenuOpensOnlyShiftAndNotConnectionRetries() {
		Host host = Host.started("cloud=disconnected");
		host.click("Close");
		assertTrue(host.top() instanceof MainActivity);
		// With the cloud disconnected, the Users card shows its overlay, and clicking Users or
		// Update leaves MainActivity on top.
		assertEquals(android.view.View.VISIBLE, StartTest.overlay(StartTest.card(host, "Users")));
		host.click("Users");
		host.click("Update");
		assertTrue(host.top() instanceof MainActivity);
		int connecting = opened(host, ConnectingActivity.class);
		// After 10 s exactly one more ConnectingActivity has been routed.
		host.advance(10000);
		assertEquals(connecting + 1, opened(host, ConnectingActivity.class));
		host.click("Shift");
		assertTrue(host.top() instanceof AdvancedZwaveActivity);
	}

	@Test
	public void secondaryControllerCanNeitherShiftNorJoin() {
		// As a secondary controller, Shift leaves the menu in place, and Join / leave ends on
		// AdvancedZwaveActivity with the shift_secondary toast.
		Host host = Host.started("role=SECONDARY_AVAILABLE");
		host.click("Shift");
		assertTrue(host.top() instanceof MainActivity);
		host.click("Join / leave");
		host.click("OK");
		assertTrue(host.top() instanceof AdvancedZwaveActivity);
		assertEquals(host.app.getString(R.string.shift_secondary), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unsupportedUsbDeviceCountsAsNoController() throws Exception {
		Host.sampleHub();
		Host host = new Host();
		// The same vendor id with product 0x0303 is not supported; with install.txt present, the
		// launch ends on NotDetectedActivity and MainActivity gets no service.
		host.attach(0x2a93, 0x0303, true);
		assertTrue(new File(host.app.getFilesDir(), "install.txt").createNewFile());
		host.launch();
		assertTrue(host.top() instanceof NotDetectedActivity);
		assertNull(host.find(MainActivity.class).service);
	}

	@Test
	public void deviceInfoRowsAndIconFollowKindAndState() {
		Host host = Host.started();
		host.click("Devices");
		host.click("Living room lamp");
		String lamp = host.screen();
		assertTrue(lamp, lamp.contains("Model / maker\nZW096 / Aeotec\nConnection\nConnected\nIncluded\n"));
		// A mains switch shows no Battery row and no Replace device entry.
		assertFalse(lamp.contains("Battery") || lamp.contains("Replace device"));
		assertEquals(R.drawable.device3_switch, ManagementTest.drawableOf(info(host).b().c()));
		host.back();
		host.click("Thermostat");
		assertTrue(host.screen().endsWith("Model / maker\nNest Learning Thermostat / Nest\nConnection\nConnected\nIncluded\n"
				+ host.screen().substring(host.screen().lastIndexOf('\n') + 1)));
		assertEquals(R.drawable.device3_ther, ManagementTest.drawableOf(info(host).b().c()));
		host.back();
		host.click("Desk light");
		assertTrue(host.screen().contains("Hue light / Philips\nConnection\nDisconnected"));
		assertEquals(R.drawable.device2_hue, ManagementTest.drawableOf(info(host).b().c()));
		host.back();
		host.click("Garage window");
		assertTrue(host.screen().contains("Battery\n100%\nIncluded\nUnknown"));
	}

	static DeviceDetailFragment info(Host host) {
		return (DeviceDetailFragment) host.top().getFragmentManager().findFragmentById(R.id.frag_layout);
	}

	@Test
	public void screensCloseOnAMissingOrEmptyExtra() {
		Host.sampleHub();
		// Each screen is only created; finishing inside onCreate on a missing or empty extra is
		// what is checked.
		assertTrue(Robolectric.buildActivity(TaskDoneActivity.class, new Intent()).create().get().isFinishing());
		assertTrue(Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("manager_id", "")).create().get().isFinishing());
		assertTrue(Robolectric.buildActivity(DeviceInfoActivity.class, new Intent()).create().get().isFinishing());
		assertTrue(Robolectric.buildActivity(LoadingActivity.class, new Intent().putExtra("action", "")).create().get().isFinishing());
		assertTrue(Robolectric.buildActivity(AdvancedZwaveActivity.class, new Intent().putExtra("menu", "")).create().get().isFinishing());
		// The same check runs with no extras at all.
		for (Class<? extends Activity> kind : Arrays.asList(UserInfoActivity.class, UserRemoveActivity.class,
				DeviceRemoveActivity.class, LoadingActivity.class, AdvancedZwaveActivity.class)) {
			assertTrue(Robolectric.buildActivity(kind, new Intent()).create().get().isFinishing());
		}
	}

	static String desc(String action, long millis) {
		ActivityController<LoadingActivity> loading = run(LoadingActivity.class, new Intent().putExtra("action", action), millis);
		// The description text is read before close(), while the screen still exists.
		String text = loading.get().descView.getText().toString();
		close(loading);
		return text;
	}

	@Test
	public void eachFailedTaskShowsItsText() {
		// Each case writes its own hub first: a disconnected cloud for Factory, the plain sample
		// for Repair after 3000 ms, a changed zwave line and then a failed node 6 for the two
		// Shift texts.
		Host.sampleHub("cloud=disconnected");
		assertEquals("The factory reset failed.", desc("Factory", 0));
		Host.sampleHub();
		assertEquals("The repair failed.", desc("Repair", 3000));
		Host.sampleHub("zwave=2,3,4,5");
		assertEquals("The shift could not start.", desc("Shift", 0));
		Host.sampleHub("zwave.6.failed=true");
		assertEquals("The shift failed.", desc("Shift", 3000));

		ActivityController<LoadingActivity> join = run(LoadingActivity.class, new Intent().putExtra("action", "JoinLeave"), 0);
		// Back on a running join turns its text into the failure message.
		join.get().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Join / leave failed.", join.get().descView.getText().toString());
		close(join);

		ActivityController<DeviceReplaceActivity> replace = run(DeviceReplaceActivity.class,
				new Intent().putExtra("device_id", "2"), 0);
		// Replacing device 2 fails at the first step, and the message ends with the device id.
		assertEquals("replace error step 1 : 2", replace.get().descView.getText().toString());
	}

	@Test
	public void backStopsJoinAndCancelsReplace() {
		Host host = Host.started();
		host.click("Join / leave");
		host.click("OK");
		// Back right after starting join: 2500 ms later the controller is still PRIMARY and no
		// TaskDoneActivity was opened.
		host.back();
		host.advance(2500);
		assertEquals(ControllerRole.PRIMARY, host.service.getControllerRole());
		assertEquals(0, opened(host, TaskDoneActivity.class));

		host.click("Devices");
		host.click("Hall motion");
		host.click("Replace device");
		// Back during replace leaves device 4 failed after 3000 ms.
		host.back();
		host.advance(3000);
		assertTrue(((ZwaveDevice) host.service.getDevice(4)).isFailed());
		assertEquals(0, opened(host, TaskDoneActivity.class));
	}

	@Test
	public void loadingAndReplaceScreensCloseWhenTheCloudDrops() {
		Host host = Host.started();
		// Both screens are stacked on the menu before the hub switches to a disconnected cloud;
		// after 5000 ms neither is on the stack.
		host.top().startActivity(new Intent(host.app, DeviceReplaceActivity.class).putExtra("device_id", "2"));
		host.top().startActivity(new Intent(host.app, LoadingActivity.class).putExtra("action", "Repair"));
		host.settle();
		Host.sampleHub("cloud=disconnected");
		host.advance(5000);
		assertNull(host.find(LoadingActivity.class));
		assertNull(host.find(DeviceReplaceActivity.class));
	}

	@Test
	public void notConnectionClosesItselfWhenTheCloudConnects() {
		Host.sampleHub("cloud=disconnected");
		Host host = new Host();
		host.attach(0x2a93, 0x0302, true);
		// The screen is built outside Host, so only isFinishing shows whether it closed itself.
		ActivityController<NotConnectionActivity> screen = run(NotConnectionActivity.class, new Intent(), 0);
		// No launch happened, so HAF is started by hand and settle() delivers the start to the
		// bound service.
		host.app.startService(new Intent(host.app, com.dorlelia.haf.HafService.class));
		host.settle();
		assertFalse(screen.get().isFinishing());
		Host.sampleHub("cloud=connected");
		host.advance(5000);
		assertTrue(screen.get().isFinishing());
	}

	@Test
	public void noManagersShowsNoUserAndCloses() {
		// An empty managers line gives the no_user toast and leaves no user list behind.
		Host host = Host.started("managers=");
		host.click("Users");
		assertEquals(host.app.getString(R.string.no_user), ShadowToast.getTextOfLatestToast());
		assertNull(host.find(UserListActivity.class));
	}

	@Test
	public void ignoredNotificationsShowNoToast() {
		Host host = Host.started();
		host.click("Notification");
		host.click("Ignore");
		// The broadcast reaches the manifest's receivers after Ignore, and no toast follows.
		host.broadcast(new Intent("com.dorlelia.haf.action.NOTIFICATION").putExtra("sname", "Door").putExtra("msg", "Opened"));
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
