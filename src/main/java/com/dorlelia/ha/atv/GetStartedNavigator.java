/*
 * Runnable posted by ResetCallback that calls startMainActivity("GetStarted") on that callback's
 * LoadingActivity.
 */
package com.dorlelia.ha.atv;

final class GetStartedNavigator implements Runnable {
	GetStartedNavigator(ResetCallback callback) 
	{
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.activity.startMainActivity("GetStarted");
	}
	
	final ResetCallback callback;
}
