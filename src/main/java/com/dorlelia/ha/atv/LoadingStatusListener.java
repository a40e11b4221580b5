/*
 * Closes LoadingActivity when the service reports any state other than STARTED, or when the cloud
 * link is anything but CONNECTED. It clears the activity's queued handler work first, so nothing
 * scheduled runs after finish.
 */
package com.dorlelia.ha.atv;

import android.util.Log;

import com.dorlelia.haf.CloudConnectionState;
import com.dorlelia.haf.HafListener;
import com.dorlelia.haf.ServiceEvent;

final class LoadingStatusListener extends HafListener {
  final LoadingActivity activity;

  LoadingStatusListener(LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onServiceStatusChanged(ServiceEvent status) {
    if (status != ServiceEvent.STARTED) {
      Log.e(activity.tag, "service status not started");
      // If the handler is null, nothing is cleared and the activity stays open; the event is only
      // logged.
      if (activity.handler != null) {
        activity.handler.removeCallbacksAndMessages(null);
        activity.finish();
      }
    }
  }

  @Override
  public final void onCloudConnectionChanged(CloudConnectionState cloudConnectionState) {
    if (cloudConnectionState != CloudConnectionState.CONNECTED) {
      Log.e(activity.tag, "cloud conn not connected");
      if (activity.handler != null) {
        activity.handler.removeCallbacksAndMessages(null);
        activity.finish();
      }
    }
  }
}
