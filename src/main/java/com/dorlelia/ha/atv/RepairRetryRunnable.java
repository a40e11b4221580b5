package com.dorlelia.ha.atv;

final class RepairRetryRunnable implements Runnable {
  final LoadingRepairCallback owner;

  RepairRetryRunnable(LoadingRepairCallback callback) {
    this.owner = callback;
  }

  @Override
  public final void run() {
    // Opens the main screen with the repair message string as its action.
    owner.activity.startMainActivity(owner.activity.getString(R.string.msg_repair));
  }
}
