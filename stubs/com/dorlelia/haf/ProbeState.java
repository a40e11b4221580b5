/*
 * Stand-in for the maker's HAF service library: whether the service found a supported Z-Wave USB
 * controller.
 */
package com.dorlelia.haf;

public enum ProbeState {
	NOT_PROBED, PROBED
}
