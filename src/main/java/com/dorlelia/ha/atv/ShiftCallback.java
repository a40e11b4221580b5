/*
 * Handles a shift request's outcome for LoadingActivity. Failure hides the progress bar and shows
 * shift_fail2 in the error colour.
 */
package com.dorlelia.ha.atv;

import android.os.Handler;
import android.view.View;

import com.dorlelia.haf.callback.StatusCallback;

final class ShiftCallback extends StatusCallback {

	/**
	 * handler goes to StatusCallback. callbackHandler is kept for onSuccess to post
	 * ShiftMessageRunnable on.
	 */
	public ShiftCallback(LoadingActivity activity, Handler handler, String errMsg, Handler callbackHandler) {
		super(handler, errMsg, null);
		
		this.activity = activity;
		this.handler = callbackHandler;
	}

	@Override
	public void onSuccess() 
	{
		// After finishDelay on callbackHandler, hands msg_shift to MainActivity unless a shift is still
		// pending by then.
		handler.postDelayed(new ShiftMessageRunnable(this), activity.finishDelay);
	}
	
	@Override
	public void onError(int code) 
	{ 
		activity.descView.setText(activity.getResources().getString(R.string.shift_fail2));
		activity.progressBar.setVisibility(View.GONE);
		activity.descView.setTextColor(activity.getResources().getColor(R.color.loading_error));
	}
	
	final LoadingActivity activity;
	final Handler handler;
}
