/*
 * Reports the outcome of a join request to LoadingActivity. On error it hides the progress bar and
 * shows join_fail in the error colour.
 */
package com.dorlelia.ha.atv;

import android.os.Handler;
import android.view.View;

import com.dorlelia.haf.callback.StatusCallback;

final class JoinCallback extends StatusCallback {

	/**
	 * handler goes to StatusCallback. callbackHandler is kept separately and is the one onSuccess
	 * posts its delayed runnable on.
	 */
	public JoinCallback(LoadingActivity activity, Handler handler, String errMsg, Handler callbackHandler) {
		super(handler, errMsg, null);
		
		this.activity = activity;
		this.handler = callbackHandler;
	}

	@Override
	public void onSuccess() 
	{
		// Success only schedules the finished task's hand-over on callbackHandler, finishDelay later.
		this.handler.postDelayed(new JoinMessageRunnable(this), activity.finishDelay);
	}
	
	@Override
	public void onError(int code)
	{ 
		activity.descView.setText(activity.getResources().getString(R.string.join_fail));
		activity.progressBar.setVisibility(View.GONE);
		activity.descView.setTextColor(activity.getResources().getColor(R.color.loading_error));
	}
	
	final LoadingActivity activity;
	final Handler handler;
}
