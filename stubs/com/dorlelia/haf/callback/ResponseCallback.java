/*
 * Stand-in for the maker's HAF service library: the answer to a request that returns a text,
 * read with getResult() in onSuccess().
 */
package com.dorlelia.haf.callback;

import android.os.Handler;

public abstract class ResponseCallback extends StatusCallback {
	private String result;

	protected ResponseCallback(Handler handler, String name, Object timeout) {
		super(handler, name, timeout);
	}

	public final void setResult(String result) {
		this.result = result;
	}

	public final String getResult() {
		return result;
	}
}
