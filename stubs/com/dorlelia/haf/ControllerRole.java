/*
 * Stand-in for the maker's HAF service library: the Z-Wave controller's role in its network. The
 * hub file names the role; NAMES is indexed by the constants.
 */
package com.dorlelia.haf;

public final class ControllerRole {
	public static final int PRIMARY = 0;
	public static final int PRIMARY_ALTERNATE = 1;
	public static final int SECONDARY_AVAILABLE = 2;
	public static final int SECONDARY_UNAVAILABLE = 3;

	static final String[] NAMES = {"PRIMARY", "PRIMARY_ALTERNATE", "SECONDARY_AVAILABLE", "SECONDARY_UNAVAILABLE"};

	private ControllerRole() {
	}
}
