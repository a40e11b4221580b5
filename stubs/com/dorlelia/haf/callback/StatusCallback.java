/*
 * Stand-in for the maker's HAF service library: the answer to a request that succeeds or fails
 * with an error code. The service posts it on the callback's Handler (the main looper without one).
 */
package com.dorlelia.haf.callback;

import android.os.Handler;

public abstract class StatusCallback {
	private final Handler handler;

	/** The name and the timeout answer (third argument) serve the real library's logs; the stand-in needs neither. */
	protected StatusCallback(Handler handler, String name, Object timeout) {
		this.handler = handler;
	}

	public final Handler getHandler() {
		return handler;
	}

	public void onSuccess() {
	}

	public void onError(int errorCode) {
	}
}
