/*
 * Passes service and cloud events to MainActivity.handleServiceState after recording their
 * effects. A service STARTING event sets connectingRequested, and a cloud CONNECTED event writes
 * the install file first.
 */
package com.dorlelia.ha.atv;

import com.dorlelia.haf.CloudConnectionState;
import com.dorlelia.haf.HafListener;
import com.dorlelia.haf.ServiceEvent;

final class MainStatusListener extends HafListener {
  final MainActivity activity;

  MainStatusListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onServiceStatusChanged(final ServiceEvent status) {
    if (status == ServiceEvent.STARTING) {
      activity.connectingRequested = true;
    }
    // handleServiceState runs for every service event, not only STARTING.
    activity.handleServiceState();
  }

  @Override
  public final void onCloudConnectionChanged(CloudConnectionState cloudConnectionState) {
    if (cloudConnectionState == CloudConnectionState.CONNECTED) {
      MainActivity.writeInstallFile(activity);
    }
    activity.handleServiceState();
  }
}
