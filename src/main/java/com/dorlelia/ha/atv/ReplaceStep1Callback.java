/*
 * Reports the first replace step in DeviceReplaceActivity's description view: success shows the
 * replace_desc2 text, and an error shows its code.
 */
package com.dorlelia.ha.atv;

import android.os.Handler;

import com.dorlelia.haf.callback.StatusCallback;

final class ReplaceStep1Callback extends StatusCallback {
	final DeviceReplaceActivity activity;

	ReplaceStep1Callback(final DeviceReplaceActivity activity, final Handler handler,
			final String name) {
		// The third constructor argument is always null for this callback.
		super(handler, name, null);
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {

		activity.descView.setText(activity.getString(R.string.replace_desc2));
	}

	@Override
	public final void onError(final int errorCode) {
		// The raw code is appended as is; for example, errorCode 5 shows "replace error step 1 :
		// 5".
		activity.descView.setText("replace error step 1 : " + errorCode);
	}
}
