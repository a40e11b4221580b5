/*
 * After a manager is removed successfully, returns to MainActivity with the "action" extra set to
 * "user". CLEAR_TOP with SINGLE_TOP finishes the activities above an existing MainActivity and
 * delivers the intent to that instance.
 */
package com.dorlelia.ha.atv;

import android.content.Intent;
import android.os.Handler;

import com.dorlelia.haf.callback.StatusCallback;

final class RemoveManagerCallback extends StatusCallback
{
	final RemoveManagerFragment fragment;
	
	RemoveManagerCallback(RemoveManagerFragment fragment, Handler handler, String name)
	{
		super(handler, name, null);
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess()
	{
		Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("action", "user");

		fragment.startActivity(intent);
	}
}
