/*
 * Receives the passcode response for PasscodeFragment and copies it, one character per box, into
 * the fragment's eight digit views.
 */
package com.dorlelia.ha.atv;

import android.os.Handler;

import com.dorlelia.haf.callback.ResponseCallback;

final class PasscodeObserver extends ResponseCallback {
	final PasscodeFragment passcodeFragment;
	
	PasscodeObserver(PasscodeFragment passcodeFragment, Handler handler,
			String destination) {
		super(handler, destination, null);
		this.passcodeFragment = passcodeFragment;
	}

	@Override
	public void onSuccess() {
		// The result must hold at least eight characters, or substring throws
		// StringIndexOutOfBoundsException; extra characters are ignored. For "48201736", digit1
		// shows "4" and digit8 shows "6".
		final String passcode = getResult();
		passcodeFragment.digit1.setText(passcode.substring(0, 1));
		passcodeFragment.digit2.setText(passcode.substring(1, 2));
		passcodeFragment.digit3.setText(passcode.substring(2, 3));
		passcodeFragment.digit4.setText(passcode.substring(3, 4));
		passcodeFragment.digit5.setText(passcode.substring(4, 5));
		passcodeFragment.digit6.setText(passcode.substring(5, 6));
		passcodeFragment.digit7.setText(passcode.substring(6, 7));
		passcodeFragment.digit8.setText(passcode.substring(7, 8));
	}

}
