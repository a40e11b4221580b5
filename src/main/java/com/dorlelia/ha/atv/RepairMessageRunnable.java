/*
 * Holds a LoadingRepairCallback and, each time it runs, acts on that callback's activity; it keeps
 * no state besides the owner.
 */
package com.dorlelia.ha.atv;

final class RepairMessageRunnable implements Runnable {
  final LoadingRepairCallback owner;

  RepairMessageRunnable(LoadingRepairCallback callback) {
    this.owner = callback;
  }

  @Override
  public final void run() {
    // Opens the main screen with the repair message string as its action.
    owner.activity.startMainActivity(owner.activity.getString(R.string.msg_repair));
  }
}
