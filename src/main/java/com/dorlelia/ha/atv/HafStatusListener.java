/*
 * Closes the HafActivity it watches when the service reports any status other than STARTED, or the
 * cloud connection reports any state other than CONNECTED.
 */
package com.dorlelia.ha.atv;

import android.util.Log;

import com.dorlelia.haf.CloudConnectionState;
import com.dorlelia.haf.HafListener;
import com.dorlelia.haf.ServiceEvent;

final class HafStatusListener extends HafListener
{
	HafStatusListener(final HafActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onServiceStatusChanged(ServiceEvent status)
	{
		if(status != ServiceEvent.STARTED)
		{
			Log.e(activity.tag, "service status not started");
			// All pending handler callbacks and messages are dropped before finish, so none of
			// them runs after the activity is finished.
			activity.handler.removeCallbacksAndMessages(null);
			activity.finish();
		}
	}

	@Override
	public void onCloudConnectionChanged(CloudConnectionState state)
	{
		if(state != CloudConnectionState.CONNECTED)
		{
			Log.e(activity.tag, "cloud conn not connected");
			activity.handler.removeCallbacksAndMessages(null);
			activity.finish();
		}
	}

	private final HafActivity activity;
}
