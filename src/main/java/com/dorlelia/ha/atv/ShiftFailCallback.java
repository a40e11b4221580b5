/*
 * Shows shift_fail1 in the error colour and hides the progress bar when its call fails. It defines
 * no onSuccess of its own and, unlike ShiftCallback, keeps no second handler.
 */
package com.dorlelia.ha.atv;

import android.os.Handler;
import android.view.View;

import com.dorlelia.haf.callback.StatusCallback;

final class ShiftFailCallback extends StatusCallback {

	public ShiftFailCallback(LoadingActivity activity, Handler handler, String errMsg) {
		super(handler, errMsg, null);
		
		this.activity = activity;
	}

	
	@Override
	public void onError(int code) 
	{
		activity.descView.setText(activity.getResources().getString(R.string.shift_fail1));
		activity.progressBar.setVisibility(View.GONE);
		activity.descView.setTextColor(activity.getResources().getColor(R.color.loading_error));
	}
	
	final LoadingActivity activity;
}
