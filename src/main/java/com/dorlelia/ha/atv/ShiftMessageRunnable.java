/*
 * Checks shiftPending when it runs, not when it is posted, so the flag's value at that moment
 * decides whether msg_shift is reported.
 */
package com.dorlelia.ha.atv;

final class ShiftMessageRunnable implements Runnable {
	ShiftMessageRunnable(ShiftCallback callback) 
	{
		this.callback = callback;
	}
	
	@Override
	public void run() {
		if(!callback.activity.shiftPending)
			LoadingActivity.onTaskFinished(callback.activity, callback.activity.getString(R.string.msg_shift));
	}
	
	final ShiftCallback callback;
}
