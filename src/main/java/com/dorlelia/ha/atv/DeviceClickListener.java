/*
 * Opens DeviceInfoActivity for the Device passed to method a, starting it from the
 * DeviceListFragment given at construction.
 */
package com.dorlelia.ha.atv;

import android.content.Intent;
import android.support.v17.leanback.widget.bq;
import android.support.v17.leanback.widget.bu;

import com.dorlelia.haf.device.Device;

final class DeviceClickListener implements bq {
	final DeviceListFragment fragment;

	DeviceClickListener(final DeviceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(final bu itemViewHolder,
			final Object item) {
		// The item must be a Device; any other type throws ClassCastException here.
		Device device = (Device) item;
		Intent intent = new Intent(fragment.getActivity(),
				DeviceInfoActivity.class);
		// The id is concatenated with "" so the extra is a String, and DeviceInfoActivity must
		// read "device_id" as a String extra.
		intent.putExtra("device_id", device.getId() + "");
		fragment.startActivity(intent);
	}

}
