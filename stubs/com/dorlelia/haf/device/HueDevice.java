/*
 * Stand-in for the maker's HAF service library: a Philips Hue device linked to the hub.
 */
package com.dorlelia.haf.device;

import java.util.Date;

public class HueDevice extends Device {
	public HueDevice(int id, String name, String description, String subtitle, Date includedDate, boolean connected) {
		super(id, name, description, subtitle, includedDate, connected);
	}
}
