/*
 * Writes the passcode returned by the service into the GetStartedFragment's passcodeView,
 * replacing its "PASSCODE" placeholder.
 */
package com.dorlelia.ha.atv;

import android.os.Handler;

import com.dorlelia.haf.callback.ResponseCallback;

final class PasscodeCallback extends ResponseCallback
{
	PasscodeCallback(GetStartedFragment fragment, Handler handler, String timeoutErrorMessage)
	{
		super(handler, timeoutErrorMessage, null);
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess() 
	{
		String passcode = getResult();
		fragment.passcodeView.setText(passcode);
	}
	
	final GetStartedFragment fragment;

}
