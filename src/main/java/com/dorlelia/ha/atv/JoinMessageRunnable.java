package com.dorlelia.ha.atv;

/**
 * Shows msg_join in the loading description once the delay elapses.
 */
final class JoinMessageRunnable implements Runnable {
	JoinMessageRunnable(JoinCallback callback) 
	{
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.activity.updateDesc(callback.activity.getString(R.string.msg_join));
	}
	
	final JoinCallback callback;
}
