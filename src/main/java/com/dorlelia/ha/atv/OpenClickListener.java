/*
 * Forwards every click, whatever view it comes from, to the static
 * NotConnectionActivity.openMarket, passing the activity held since construction.
 */
package com.dorlelia.ha.atv;

import android.view.View;

/**
 * Open button of NotConnectionActivity: opens this app's page in the store.
 */
final class OpenClickListener implements View.OnClickListener {
    
    final NotConnectionActivity activity;
    
    OpenClickListener(NotConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NotConnectionActivity.openMarket(activity);
    }
}
