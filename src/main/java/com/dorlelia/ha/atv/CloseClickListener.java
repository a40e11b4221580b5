/*
 * Closes the owning NotConnectionActivity on any click of the view it is attached to.
 */
package com.dorlelia.ha.atv;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    
    final NotConnectionActivity activity;
    
    CloseClickListener(NotConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
