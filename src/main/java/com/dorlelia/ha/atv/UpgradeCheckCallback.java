/*
 * Handles a finished version check for MainActivity by marking the check done. If a service is
 * bound and requires an upgrade, it disables the menu and opens UpdateActivity. If an update is
 * only available, it hides the update items.
 */
package com.dorlelia.ha.atv;

import android.content.Intent;
import android.os.Handler;

import com.dorlelia.haf.ServiceEvent;
import com.dorlelia.haf.callback.StatusCallback;

final class UpgradeCheckCallback extends StatusCallback {
  final MainActivity activity;

  UpgradeCheckCallback(MainActivity activity, Handler handler, String tag) {
    super(handler, tag, null);
    this.activity = activity;
  }

  @Override
  public final void onSuccess() {
    activity.versionChecked = true;
    if (activity.service != null) {
      if (activity.service.getServiceState() == ServiceEvent.UPGRADE_REQUIRED) {
        activity.mainFragment.setMenuEnabled(false);
        activity.mainFragment.hideUpdateItems();

        Intent intent = new Intent(activity, UpdateActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing UpdateActivity and removes the screens
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

      } else if (activity.service.isUpdateAvailable()) {
        activity.mainFragment.hideUpdateItems();
      }
    }
  }
}
