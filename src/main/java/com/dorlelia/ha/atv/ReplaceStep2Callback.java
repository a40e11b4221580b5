package com.dorlelia.ha.atv;

import android.os.Handler;

import com.dorlelia.haf.callback.StatusCallback;

final class ReplaceStep2Callback extends StatusCallback {
	final DeviceReplaceActivity activity;

	ReplaceStep2Callback(final DeviceReplaceActivity activity, final Handler handler,
			final String name) {
		super(handler, name, null);
		this.activity = activity;
	}

	/**
	 * Success returns to MainActivity, which reports the replacement. An error writes its code to
	 * the description view.
	 */
	@Override
	public final void onSuccess() {
		activity.returnToMain();
	}

	@Override
	public final void onError(final int errorCode) {
		activity.descView.setText("replace error step 2 : " + errorCode);
	}

}
