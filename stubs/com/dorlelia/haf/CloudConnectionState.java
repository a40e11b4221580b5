/*
 * Stand-in for the maker's HAF service library (com.dorlelia.haf): the state of the hub's cloud
 * link. CONNECTING until the first report after start.
 */
package com.dorlelia.haf;

public enum CloudConnectionState {
	CONNECTING, CONNECTED, DISCONNECTED
}
