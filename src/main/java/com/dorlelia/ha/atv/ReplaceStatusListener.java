/*
 * Closes DeviceReplaceActivity when the service reports any event other than STARTED or the cloud
 * connection is anything other than CONNECTED. Both handlers log, clear every pending callback and
 * message on the activity's handler, and then finish the activity.
 */
package com.dorlelia.ha.atv;

import android.util.Log;

import com.dorlelia.haf.CloudConnectionState;
import com.dorlelia.haf.HafListener;
import com.dorlelia.haf.ServiceEvent;

final class ReplaceStatusListener extends HafListener {
	final DeviceReplaceActivity activity;

	ReplaceStatusListener(final DeviceReplaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceStatusChanged(final ServiceEvent event) {
		if (event != ServiceEvent.STARTED) {
			Log.e(activity.tag, "service status not started");
			// The activity is closed only when its handler exists; with a null handler the problem
			// is only logged.
			if (activity.handler != null) {
				// Passing null removes every pending callback and message, so no queued step runs
				// after finish.
				activity.handler.removeCallbacksAndMessages(null);
				activity.finish();
			}
		}
	}

	@Override
	public final void onCloudConnectionChanged(
			final CloudConnectionState state) {
		// Any state other than CONNECTED counts as a loss and closes the activity.
		if (state != CloudConnectionState.CONNECTED) {
			Log.e(activity.tag, "cloud conn not connected");
			if (activity.handler != null) {
				activity.handler.removeCallbacksAndMessages(null);
				activity.finish();
			}
		}
	}
}
