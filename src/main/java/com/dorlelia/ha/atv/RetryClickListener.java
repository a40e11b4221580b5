package com.dorlelia.ha.atv;

import android.view.View;

/**
 * Retry button of NotConnectionActivity: starts the connection check again.
 */
final class RetryClickListener implements View.OnClickListener {
    
    final NotConnectionActivity activity;
    
    RetryClickListener(NotConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startCheckConnection();
    }
}
