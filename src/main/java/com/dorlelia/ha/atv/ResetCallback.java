/*
 * Handles a factory reset's outcome for LoadingActivity. Success resets the service's state and
 * schedules GetStartedNavigator, while failure shows reset_fail in the error colour and hides the
 * progress bar.
 */
package com.dorlelia.ha.atv;

import android.os.Handler;
import android.view.View;

import com.dorlelia.haf.callback.StatusCallback;

final class ResetCallback extends StatusCallback 
{

	/**
	 * The first handler goes to StatusCallback. callbackHandler is the one GetStartedNavigator is
	 * posted on.
	 */
	public ResetCallback(LoadingActivity activity, Handler handler, String errMsg, Handler callbackHandler) {
		super(handler, errMsg, null);
		
		this.activity = activity;
		this.handler = callbackHandler;
	}

	@Override
	public void onSuccess() 
	{
		this.activity.service.resetState();
		// resetState runs first; navigation follows after finishDelay.
		handler.postDelayed(new GetStartedNavigator(this), activity.finishDelay);
	}
	
	@Override
	public void onError(int code) 
	{ 
		activity.descView.setText(activity.getResources().getString(R.string.reset_fail));
		activity.descView.setTextColor(activity.getResources().getColor(R.color.loading_error));
		activity.progressBar.setVisibility(View.GONE);
	}
	
	final LoadingActivity activity;
	final Handler handler;
}
