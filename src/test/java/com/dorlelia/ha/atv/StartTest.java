/*
 * Checks, on Robolectric through the shared Host helper, which screen each start-up condition
 * leads to. The conditions are a normal start, another launcher app in package com.dorlelia.ha, no
 * controller, a controller still waiting for USB permission, a hub without passcode, a cloud that
 * is down, an available update and a package replacement. The last two tests drop the cloud or
 * unplug the controller while a screen is open. Tests that need a particular hub or USB setup
 * prepare it before the launch, then read the top activity, the screen text or a card's overlay.
 */
package com.dorlelia.ha.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The launch, its routes, and losing the hub. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Finds the view that shows the given title in the top activity's window and returns its
	 * parent; the cast needs that parent to be a FrameLayout, so a title shown outside a card
	 * fails here with a ClassCastException.
	 */
	static FrameLayout card(Host host, String title) {
		return (FrameLayout) Host.viewWithText(host.top().getWindow().getDecorView(), title).getParent();
	}

	/**
	 * Visibility of the card frame's third child (index 2): the tests expect GONE on Users once
	 * connected and VISIBLE on Update when no update is known; a frame with fewer than three
	 * children makes getChildAt return null and this call throw.
	 */
	static int overlay(FrameLayout card) {
		return card.getChildAt(2).getVisibility();
	}

	@Test
	public void homeMenuShowsRowsAndUnlocksCardsOnceConnected() throws Exception {
		Host host = Host.started();
		// The first line is the top activity's class name and the rest are the shown texts in
		// order, so moving a row or card on the home menu changes this string.
		assertEquals("MainActivity\nManagement\nUsers\nDevices\nReset\nReset passcode\nFactory reset\nAbout\n"
				+ "Information\nZ-Wave\nStatus\nJoin / leave\nShift\nRepair\nDorlelia\nDorlelia\nNotification\nUpdate",
				host.screen());
		assertEquals(View.GONE, overlay(card(host, "Users")));
		// Without an app.latest above the app's version, HafService.checkVersion leaves
		// isUpdateAvailable false, and the Update card keeps its overlay.
		assertEquals(View.VISIBLE, overlay(card(host, "Update")));
		// The install file must hold exactly the hub's serial, the string getInstallInfo returns,
		// with no trailing newline.
		assertEquals("DLH2A930302001", new String(java.nio.file.Files.readAllBytes(new File(host.app.getFilesDir(), "install.txt").toPath())));

		// Focus on a card reaches the selection listener through the row presenter's focus
		// listener; the background manager sets the drawable on the window, so it is read back
		// from the decor view.
		card(host, "Repair").requestFocus();
		assertEquals(R.drawable.zwave_bg3, shadowOf(host.top().getWindow().getDecorView().getBackground()).getCreatedFromResId());
	}

	@Test
	public void conflictingAppShowsPopupAndCloses() {
		// Registers a launcher activity for package com.dorlelia.ha with the shadow package
		// manager, so a launcher query for that package finds it.
		ResolveInfo other = new ResolveInfo();
		other.activityInfo = new ActivityInfo();
		other.activityInfo.packageName = "com.dorlelia.ha";
		other.activityInfo.name = "com.dorlelia.ha.Main";
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.dorlelia.ha"), other);
		Host host = Host.started();
		assertEquals("PopupMessageActivity\nDorlelia\n" + host.app.getString(R.string.already_installed_another_app), host.screen());
		assertEquals(1, host.stack.size());
	}

	@Test
	public void missingControllerAfterInstallShowsNotDetected() throws Exception {
		// The service reads the hub file once, when it is created, so the hub must be written
		// before the Host exists; with no USB device attached, probe finds no supported controller
		// and the service stays STOPPED.
		Host.sampleHub();
		Host host = new Host();
		assertTrue(new File(host.app.getFilesDir(), "install.txt").createNewFile());
		host.launch();
		assertTrue(host.top() instanceof NotDetectedActivity);
	}

	@Test
	public void attachedControllerAsksPermissionThenMainBindsHaf() {
		Host.sampleHub();
		Host host = new Host();
		// Vendor 0x2a93 with product 0x0311 is one of HafService.CONTROLLERS. It is attached here
		// without permission, so probe's hasPermission check fails until the grant below.
		UsbDevice device = host.attach(0x2a93, 0x0311, false);
		host.launch();
		assertTrue(host.top() instanceof UsbAttachedActivity);

		// With true, Robolectric's addOrUpdateUsbDevice grants permission for the device, so probe
		// now passes; the broadcast then hands the grant to the app's receiver, as the permission
		// dialog would.
		shadowOf((UsbManager) host.app.getSystemService(android.content.Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
		host.app.sendBroadcast(new Intent("com.android.example.USB_PERMISSION")
				.putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
		host.settle();
		// settle runs the service's posted start steps, STARTING, then the probe, then the first
		// cloud read, before the binding is checked.
		assertTrue(host.service.isRunning());
		assertTrue(host.find(MainActivity.class).service != null);
		host.advance(2000);
		assertTrue(host.top() instanceof MainActivity);
		assertEquals(View.GONE, overlay(card(host, "Users")));
	}

	@Test
	public void connectWithoutPasscodeShowsSerialAndNewPasscode() {
		// An empty passcode makes hasPasscode false. requestPasscode draws a number below
		// 100000000 and zero-pads it with %08d, for example 4821 becomes 00004821, hence exactly
		// eight digits.
		Host host = Host.started("passcode=");
		assertTrue(host.top() instanceof GetStartActivity);
		String passcode = (String) org.robolectric.util.ReflectionHelpers.getField(host.service, "passcode");
		assertTrue(passcode.matches("\\d{8}"));
		assertTrue(host.screen().contains("DLH2A930302001\n" + passcode));
	}

	@Test
	public void cloudDownShowsNotConnectionUntilTheCloudConnects() {
		// readCloud counts only the exact value connected as CONNECTED; anything else, or a
		// missing line, gives DISCONNECTED.
		Host host = Host.started("cloud=disconnected");
		assertTrue(host.top() instanceof NotConnectionActivity);
		host.click("Open store");
		assertEquals(Uri.parse("market://details?id=com.dorlelia.ha.atv"), host.external.get(0).getData());

		// Only the cloud line is reread after start: the service's watch reads the hub file again
		// every 5000 ms. Advancing 5000 ms runs one check, which reports CONNECTED to the
		// listeners.
		Host.sampleHub("cloud=connected");
		host.advance(5000);
		assertTrue(host.top() instanceof MainActivity);
		assertEquals(View.GONE, overlay(card(host, "Users")));
	}

	@Test
	public void availableUpdateOpensUpdateScreenFromItsCard() {
		// compareVersions compares part by part and counts a missing part as 0. For example 1.2.9
		// against 1.3.0 gives 1=1, then 2<3, so -1 and the update flag is set; 1.3 against 1.3.0
		// gives 0.
		Host host = Host.started("app.latest=1.3.0");
		assertEquals(View.GONE, overlay(card(host, "Update")));
		host.click("Update");
		assertTrue(host.top() instanceof UpdateActivity);
		assertTrue(host.screen().contains(host.app.getString(R.string.dorlelia_update_desc)));
		host.click("OK");
		assertEquals(Uri.parse("market://details?id=com.dorlelia.ha.atv"), host.external.get(0).getData());
	}

	@Test
	public void packageReplacedStartsMain() {
		Host.sampleHub();
		Host host = new Host();
		// Vendor 0x2a93 with product 0x0302 is a supported controller, attached here with
		// permission, so the replaced-package broadcast alone must bring the app up to
		// MainActivity.
		host.attach(0x2a93, 0x0302, true);
		host.broadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.dorlelia.ha.atv")));
		assertTrue(host.top() instanceof MainActivity);
	}

	@Test
	public void screenClosesWhenTheCloudDrops() {
		Host host = Host.started();
		host.click("Users");
		assertTrue(host.top() instanceof UserListActivity);
		// The rewritten cloud line is seen only at the next 5000 ms check, so the advance is what
		// closes the open user list.
		Host.sampleHub("cloud=disconnected");
		host.advance(5000);
		assertTrue(host.find(UserListActivity.class) == null);
	}

	@Test
	public void unpluggedControllerClosesTheScreenAndShowsNotDetected() {
		Host host = Host.started();
		host.click("Devices");
		assertTrue(host.top() instanceof DeviceListActivity);
		UsbManager usb = host.app.getSystemService(UsbManager.class);
		// Removing the first attached USB device makes the next check's probe give STOPPED. The
		// watch then marks the service not running, reports it and posts no further checks.
		shadowOf(usb).removeUsbDevice(usb.getDeviceList().values().iterator().next());
		host.advance(5000);
		assertTrue(host.find(DeviceListActivity.class) == null);
		assertTrue(host.top() instanceof NotDetectedActivity);
	}
}
