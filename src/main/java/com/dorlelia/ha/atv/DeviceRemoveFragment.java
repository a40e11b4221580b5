/*
 * Shows a device-removal confirmation with cancel and OK entries. setup must run first to supply
 * the HafService and the Device; method a(action) then acts on the chosen entry. Cancel finishes
 * the activity, while OK asks the service to remove the device and returns to MainActivity. If
 * setup never ran, OK only logs an error and finishes.
 */
package com.dorlelia.ha.atv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.b.aq;
import android.support.v17.leanback.widget.ak;
import android.support.v17.leanback.widget.al;
import android.support.v17.leanback.widget.am;
import android.util.Log;

import com.dorlelia.haf.HafService;
import com.dorlelia.haf.device.Device;

import java.util.ArrayList;
import java.util.List;

public final class DeviceRemoveFragment extends aq {
	private final String tag = "atv " + getClass().getSimpleName();
	private Device device;
	private am okAction;
	private am cancelAction;
	private HafService hafService;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public final ak a() {

		return new ak("", getString(R.string.device_remove_desc), "", null);
	}

	@Override
	public final void a(final List actions,
			final Bundle savedInstanceState) {

		// setup also reassigns cancelAction and okAction, so whichever of the two runs last owns
		// these fields.
		cancelAction = new am();
		okAction = new am();

		cancelAction.d();
		okAction.d();

		actions.add(cancelAction.a());
		actions.add(okAction.a());
		super.a(actions, savedInstanceState);
	}

	@Override
	public final void a(final al action) {

		super.a(action);
		// Entries are matched by comparing the string from action.a() with the btn_cancel and
		// btn_ok texts; a string that matches neither does nothing.
		if (action.a().equals(getString(R.string.btn_cancel))) {
			getActivity().finish();
		} else if (action.a().equals(getString(R.string.btn_ok))) {
			// hafService stays null until setup is called; in that case the device is not removed
			// and the screen just closes.
			if (hafService == null) {
				Log.e(tag, "haf Service null");
				getActivity().finish();
				return;
			}
			// trigger remove process
			hafService.removeDevice(device);

			// go back to the main screen
			Intent intent = new Intent(getActivity(), MainActivity.class);
			// With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought
			// forward and receives this intent, and every activity above it is closed.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("action", "device");
			startActivity(intent);
		}
	}

	/**
	 * Stores the service and device used by OK, then builds the two entries labelled btn_cancel
	 * and btn_ok, in that order, and passes them to a(actions).
	 */
	public final void setup(final HafService hafService, final Device device) {

		this.hafService = hafService;
		this.device = device;

		ArrayList actions = new ArrayList();

		cancelAction = new am();
		cancelAction.a(getString(R.string.btn_cancel));

		okAction = new am();
		okAction.a(getString(R.string.btn_ok));

		actions.add(cancelAction.a());
		actions.add(okAction.a());

		a(actions);
	}
}
