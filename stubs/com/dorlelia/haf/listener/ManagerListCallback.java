/*
 * Stand-in for the maker's HAF service library: the answer to requestManagers, read with
 * getManagers() in onResult().
 */
package com.dorlelia.haf.listener;

import android.os.Handler;

import com.dorlelia.haf.callback.StatusCallback;
import com.dorlelia.haf.user.Manager;

import java.util.Collection;

public abstract class ManagerListCallback extends StatusCallback {
	private Collection<Manager> managers;

	protected ManagerListCallback(Handler handler, String name, Object timeout) {
		super(handler, name, timeout);
	}

	public final void setManagers(Collection<Manager> managers) {
		this.managers = managers;
	}

	public final Collection<Manager> getManagers() {
		return managers;
	}

	public abstract void onResult();
}
