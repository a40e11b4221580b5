/*
 * Stand-in for the maker's HAF service library: the state of the service. UPGRADE_REQUIRED when
 * the version check finds this app older than the hub accepts.
 */
package com.dorlelia.haf;

public enum ServiceEvent {
	STOPPED, STARTING, STARTED, STOPPING, UPGRADE_REQUIRED
}
