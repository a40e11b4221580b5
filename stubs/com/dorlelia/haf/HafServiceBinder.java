/*
 * Stand-in for the maker's HAF service library: the binder that onBind hands over.
 */
package com.dorlelia.haf;

import android.os.Binder;

public class HafServiceBinder extends Binder {
	private final HafService service;

	HafServiceBinder(HafService service) {
		this.service = service;
	}

	public HafService getService() {
		return service;
	}
}
