/*
 * Reports the result of a repair request to LoadingActivity. Success schedules
 * RepairMessageRunnable on the second handler after finishDelay. Failure hides the progress bar
 * and shows a repair-failure message in the error colour.
 */
package com.dorlelia.ha.atv;

import android.os.Handler;
import android.view.View;

import com.dorlelia.haf.callback.StatusCallback;

final class LoadingRepairCallback extends StatusCallback {
  final LoadingActivity activity;
  final Handler handler;

  /**
   * The first handler goes to the StatusCallback base; the second, kept here, runs the delayed
   * success step.
   */
  LoadingRepairCallback(LoadingActivity activity, Handler handler, String tag, Handler handler2) {
    super(handler, tag, null);
    this.activity = activity;
    this.handler = handler2;
  }

  @Override
  public final void onSuccess() {
    // On success, the main screen opens after activity.finishDelay ms.
    handler.postDelayed(new RepairMessageRunnable(this), activity.finishDelay);
  }

  @Override
  public final void onError(int errorCode) {
    activity.descView.setText(activity.getResources().getString(R.string.repair_fail));
    activity.progressBar.setVisibility(View.GONE);
    activity.descView.setTextColor(activity.getResources().getColor(R.color.loading_error));
  }
}
