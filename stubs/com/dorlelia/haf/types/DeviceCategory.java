/*
 * Stand-in for the maker's HAF service library: the kinds of devices a hub holds.
 */
package com.dorlelia.haf.types;

public enum DeviceCategory {
	ZWAVE_DEVICE, NEST_DEVICE, HUE_DEVICE
}
