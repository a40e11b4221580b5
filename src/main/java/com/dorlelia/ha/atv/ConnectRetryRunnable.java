/*
 * Opens ConnectingActivity when a service is bound but its cloud state is not CONNECTED, with the
 * result returned under notConnectionRequestCode.
 */
package com.dorlelia.ha.atv;

import android.content.Intent;

import com.dorlelia.haf.CloudConnectionState;

final class ConnectRetryRunnable implements Runnable {
  final MainActivity activity;

  ConnectRetryRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (activity.service != null && activity.service.getCloudState() != CloudConnectionState.CONNECTED) {
      Intent intent = new Intent(activity, ConnectingActivity.class);
      // SINGLE_TOP reuses a connecting screen already on top rather than stacking another.
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      activity.startActivityForResult(intent, activity.notConnectionRequestCode);
    }
  }
}
