/*
 * Stand-in for the maker's HAF service library: a Z-Wave node. A failed node answers no more; a
 * battery level under 0 means the node has no battery.
 */
package com.dorlelia.haf.device;

import java.util.Date;

public class ZwaveDevice extends Device {
	private final ZwaveInfo info;
	private final int manufacturerId;
	private final boolean failed;
	private final boolean active;
	private final int batteryLevel;
	public final String modelName;
	public final String modelDescription;

	public ZwaveDevice(int id, String name, String description, String subtitle, Date includedDate,
			int typeId, int manufacturerId, boolean failed, boolean active, int batteryLevel,
			String modelName, String modelDescription) {
		super(id, name, description, subtitle, includedDate, !failed);
		this.info = new ZwaveInfo(typeId);
		this.manufacturerId = manufacturerId;
		this.failed = failed;
		this.active = active;
		this.batteryLevel = batteryLevel;
		this.modelName = modelName;
		this.modelDescription = modelDescription;
	}

	public boolean isFailed() {
		return failed;
	}

	public ZwaveInfo getZwaveInfo() {
		return info;
	}

	public boolean isActive() {
		return active;
	}

	public int getManufacturerId() {
		return manufacturerId;
	}

	public boolean hasBattery() {
		return batteryLevel >= 0;
	}

	public int getBatteryLevel() {
		return batteryLevel;
	}
}
