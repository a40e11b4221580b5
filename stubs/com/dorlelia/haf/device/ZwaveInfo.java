/*
 * Stand-in for the maker's HAF service library: a Z-Wave node's type id (see DeviceType.fromId).
 */
package com.dorlelia.haf.device;

public class ZwaveInfo {
	private final int typeId;

	public ZwaveInfo(int typeId) {
		this.typeId = typeId;
	}

	public int getTypeId() {
		return typeId;
	}
}
