/*
 * Status callback that, on success, hands the activity's service to its device list fragment,
 * which then builds the device cards.
 */
package com.dorlelia.ha.atv;

import android.os.Handler;

import com.dorlelia.haf.callback.StatusCallback;

final class DeviceListCallback extends StatusCallback
{
	final DeviceListActivity activity;
	
	DeviceListCallback(DeviceListActivity activity, Handler handler, String name)
	{
		super(handler, name, null);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess()
	{
		activity.listFragment.setService(activity.service);
	}
}
