/*
 * End-to-end tests of the management screens, driven through Host. Each test starts the app on the
 * sample hub and clicks by visible text. It then checks the top activity, its joined texts, the
 * view structure, drawables, and HAF's state through host.service. shown finds a view on the top
 * screen by exact text, and drawableOf reads the resource id an ImageView's drawable was created
 * from.
 */
package com.dorlelia.ha.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlelia.haf.device.ZwaveDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Users, devices, passcode, factory reset and the hub's facts. */
@RunWith(RobolectricTestRunner.class)
public class ManagementTest {
	static View shown(Host host, String text) {
		return Host.viewWithText(host.top().getWindow().getDecorView(), text);
	}

	static int drawableOf(ImageView image) {
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void usersShowsAManagerCardEachFourInARow() {
		Host host = Host.started();
		host.click("Users");
		assertTrue(host.top() instanceof UserListActivity);
		// The label's parent is taken as the card, the card's grandparent as its row, and the
		// row's parent as the list of rows.
		View anna = (View) shown(host, "Anna").getParent();
		ViewGroup firstRow = (ViewGroup) anna.getParent().getParent();
		ViewGroup rows = (ViewGroup) firstRow.getParent();
		// The first row is full at four cards, and the second row holds one.
		assertEquals(4, firstRow.getChildCount());
		assertEquals(1, ((ViewGroup) rows.getChildAt(1)).getChildCount());
		// The first card shows user_on and Ben's card shows user_off.
		assertEquals(R.drawable.user_on, drawableOf(((android.support.v17.leanback.widget.ImageCardView) anna).a()));
		assertEquals(R.drawable.user_off,
				drawableOf(((android.support.v17.leanback.widget.ImageCardView) shown(host, "Ben").getParent()).a()));
	}

	@Test
	public void removingAUserReturnsToTheListWithoutIt() {
		Host host = Host.started();
		host.click("Users");
		host.click("Ben");
		assertTrue(host.top() instanceof UserInfoActivity);
		assertTrue(host.screen().contains("Last connection"));
		// Joined lines pin the order: the connection row is followed directly by Remove user.
		assertTrue(host.screen().contains("Connection\nNot connected\nRemove user"));
		host.click("Remove user");
		assertTrue(host.top() instanceof UserRemoveActivity);
		host.click("OK");
		assertTrue(host.top() instanceof UserListActivity);
		assertTrue(host.screen().contains("Anna"));
		assertFalse(host.screen().contains("Ben"));
	}

	@Test
	public void devicesShowZwaveThenNestThenHueThreeInARow() {
		Host host = Host.started();
		host.click("Devices");
		String screen = host.screen();
		String[] names = {"Living room lamp", "Front door", "Hall motion", "Garage window", "Kitchen remote",
				"Thermostat", "Hue bridge", "Desk light"};
		for (int i = 1; i < names.length; i++) {
			// Compares each name's position with its predecessor's, which fixes the whole order in
			// one pass.
			assertTrue(names[i], screen.indexOf(names[i - 1]) < screen.indexOf(names[i]));
		}
		assertTrue(screen.contains("Hall motion\nHall\nMotion Sensor\nFGMS-001"));
		FrameLayout failed = (FrameLayout) shown(host, "Hall motion").getParent();
		// The failed device's row holds three cards.
		assertEquals(3, ((ViewGroup) failed.getParent()).getChildCount());
		// Child 6 of the card layout carries the status colour: device_status_error for Hall
		// motion and device_status_normal for the lamp.
		assertEquals(host.app.getColor(R.color.device_status_error), ((ColorDrawable) failed.getChildAt(6).getBackground()).getColor());
		assertEquals(R.drawable.device_sensor, drawableOf((ImageView) failed.getChildAt(1)));
		FrameLayout lamp = (FrameLayout) shown(host, "Living room lamp").getParent();
		assertEquals(host.app.getColor(R.color.device_status_normal), ((ColorDrawable) lamp.getChildAt(6).getBackground()).getColor());
	}

	@Test
	public void failedNodeInfoShowsItsRowsWithReplaceAndRemove() {
		Host host = Host.started();
		host.click("Devices");
		host.click("Hall motion");
		assertTrue(host.top() instanceof DeviceInfoActivity);
		String screen = host.screen();
		assertTrue(screen, screen.contains("Hall motion\nMotion sensor above the stairs\nModel / maker\nFGMS-001 / Fibaro\n"
				+ "Connection\nDisconnected\nBattery\n15%\nIncluded\n"));
		// The arrow mark is part of the shown text here, although click() strips it.
		assertTrue(screen.endsWith("Replace device \u203a\nRemove device \u203a"));
		DeviceDetailFragment fragment = (DeviceDetailFragment) host.top().getFragmentManager().findFragmentById(R.id.frag_layout);
		assertEquals(R.drawable.device2_sensor, drawableOf(fragment.b().c()));
	}

	@Test
	public void removingADeviceReturnsToTheListWithoutIt() {
		Host host = Host.started();
		host.click("Devices");
		host.click("Hall motion");
		host.click("Remove device");
		assertTrue(host.top() instanceof DeviceRemoveActivity);
		host.click("OK");
		// The removal must reach HAF: device 4 no longer exists there.
		assertNull(host.service.getDevice(4));
		assertTrue(host.top() instanceof DeviceListActivity);
		assertFalse(host.screen().contains("Hall motion"));
	}

	@Test
	public void replacingAFailedNodeRunsBothStepsThenShowsReplaced() {
		Host host = Host.started();
		host.click("Devices");
		host.click("Hall motion");
		host.click("Replace device");
		DeviceReplaceActivity replace = (DeviceReplaceActivity) host.top();
		// Time moves in two steps: after 1000 ms the description shows replace_desc2, and after
		// 2000 ms more the flow ends on TaskDoneActivity.
		host.advance(1000);
		assertEquals(host.app.getString(R.string.replace_desc2), replace.descView.getText().toString());
		host.advance(2000);
		assertEquals("TaskDoneActivity\nDevice replaced\n" + host.app.getString(R.string.replace_desc3), host.screen());
		// HAF no longer marks device 4 as failed once both steps have run.
		assertFalse(((ZwaveDevice) host.service.getDevice(4)).isFailed());
	}

	@Test
	public void resetPasscodeShowsTheEightDigitsHafNowHolds() {
		Host host = Host.started();
		host.click("Reset passcode");
		assertTrue(host.top() instanceof PasscodeActivity);
		// Recreating the screen must not add the fragment twice, so the frame still has one child
		// afterwards.
		host.stack.get(host.stack.size() - 1).controller.recreate();
		host.settle();
		assertEquals(1, ((ViewGroup) host.top().findViewById(R.id.frag_layout)).getChildCount());
		host.click("OK");
		assertTrue(host.top() instanceof ResetPasscodeActivity);
		PasscodeFragment fragment = (PasscodeFragment) host.top().getFragmentManager().findFragmentById(R.id.frag_layout);
		String shown = "";
		for (TextView digit : new TextView[] {fragment.digit1, fragment.digit2, fragment.digit3, fragment.digit4,
				fragment.digit5, fragment.digit6, fragment.digit7, fragment.digit8}) {
			shown += digit.getText();
		}
		// The eight digit views, read in order, must match HAF's private passcode field.
		assertEquals(ReflectionHelpers.getField(host.service, "passcode"), shown);
		assertFalse("40817253".equals(shown));
	}

	@Test
	public void factoryResetClearsTheHubAndStartsAgain() {
		Host host = Host.started();
		host.click("Factory reset");
		host.click("OK");
		// The loading screen shows the factory reset first; after 1000 ms and then 500 ms the flow
		// ends on GetStartActivity.
		assertTrue(host.screen(), host.screen().startsWith("LoadingActivity\nFactory reset"));
		host.advance(1000);
		host.advance(500);
		assertTrue(host.top() instanceof GetStartActivity);
		// Device 2 is gone from HAF, while a passcode exists again.
		assertNull(host.service.getDevice(2));
		assertTrue(host.service.hasPasscode());
	}

	@Test
	public void aboutShowsSerialAppVersionFirmwareAndModel() {
		Host host = Host.started();
		host.click("Information");
		// Compared whole, so any extra or missing row fails.
		assertEquals("AboutDorleliaActivity\nAbout the hub\nSerial number\nDLH2A930302001\nApp version\n1.2.0\n"
				+ "Firmware version\n2.4.1\nModel\nDorlelia Hub H1", host.screen());
	}
}
