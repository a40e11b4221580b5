package com.dorlelia.ha.atv;

/**
 * Hands msg_join to MainActivity as the finished task once the delay elapses.
 */
final class JoinMessageRunnable implements Runnable {
	JoinMessageRunnable(JoinCallback callback) 
	{
		this.callback = callback;
	}
	
	@Override
	public void run() {
		LoadingActivity.onTaskFinished(callback.activity, callback.activity.getString(R.string.msg_join));
	}
	
	final JoinCallback callback;
}
