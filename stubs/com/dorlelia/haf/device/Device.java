/*
 * Stand-in for the maker's HAF service library: a device of the hub's network.
 */
package com.dorlelia.haf.device;

import java.util.Date;

public class Device {
	private final int id;
	private final String name;
	private final String description;
	private final String subtitle;
	private final Date includedDate;
	private final boolean connected;

	public Device(int id, String name, String description, String subtitle, Date includedDate, boolean connected) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.subtitle = subtitle;
		this.includedDate = includedDate;
		this.connected = connected;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public Date getIncludedDate() {
		return includedDate;
	}

	public boolean isConnected() {
		return connected;
	}
}
