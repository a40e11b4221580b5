/*
 * Stand-in for the maker's HAF service library: what the service reports to its status listeners.
 */
package com.dorlelia.haf;

public abstract class HafListener {
	public void onServiceStatusChanged(ServiceEvent status) {
	}

	public void onCloudConnectionChanged(CloudConnectionState state) {
	}
}
