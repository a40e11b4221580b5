/*
 * Finishes the NotConnectionActivity once a cloud connection callback reports CONNECTED. Service
 * status events and all other connection states are ignored.
 */
package com.dorlelia.ha.atv;

import com.dorlelia.haf.CloudConnectionState;
import com.dorlelia.haf.HafListener;
import com.dorlelia.haf.ServiceEvent;

final class ConnectionStateListener extends HafListener {
    
    final NotConnectionActivity activity;
    
    ConnectionStateListener(NotConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceStatusChanged(ServiceEvent event) {
    }

    @Override
    public void onCloudConnectionChanged(CloudConnectionState state) {
        if (state == CloudConnectionState.CONNECTED) {
            activity.finish();
        }
    }
}
