/*
 * Filters by action: only the HAF service-available action reaches MainActivity.bindHafService,
 * and any other intent is ignored.
 */
package com.dorlelia.ha.atv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Binds MainActivity to HAF once UsbAttachedActivity reports that it has started the service.
 */
final class ServiceAvailableReceiver extends BroadcastReceiver
{
	final MainActivity activity;

	ServiceAvailableReceiver(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// The constant comes first, so an intent with no action compares false instead of
		// throwing.
		if ("com.dorlelia.haf.service.available".equals(intent.getAction()))
		{
			activity.bindHafService();
		}
	}
}
