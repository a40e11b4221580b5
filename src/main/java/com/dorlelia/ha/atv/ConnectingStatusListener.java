/*
 * Passes service and cloud events to ConnectingActivity, which decides where to route. A service
 * STARTING event clears that activity's queued handler work instead of routing. Every other
 * service event, and every cloud change, calls routeByState.
 */
package com.dorlelia.ha.atv;

import com.dorlelia.haf.CloudConnectionState;
import com.dorlelia.haf.HafListener;
import com.dorlelia.haf.ServiceEvent;

final class ConnectingStatusListener extends HafListener {
  final ConnectingActivity connectingActivity;

  ConnectingStatusListener(ConnectingActivity activity) {
    this.connectingActivity = activity;
  }

  @Override
  public final void onServiceStatusChanged(final ServiceEvent status) {
    if (status == ServiceEvent.STARTING) {
      // Passing null removes every queued callback and message.
      connectingActivity.handler.removeCallbacksAndMessages(null);
    } else {
      connectingActivity.routeByState();
    }
  }

  @Override
  public final void onCloudConnectionChanged(CloudConnectionState cloudConnectionState) {
    if (cloudConnectionState == CloudConnectionState.CONNECTED) {
      // The install marker is written first. Routing runs for every cloud state.
      connectingActivity.writeInstallFile();
    }
    connectingActivity.routeByState();
  }
}
