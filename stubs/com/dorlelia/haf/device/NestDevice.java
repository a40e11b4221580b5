/*
 * Stand-in for the maker's HAF service library: a Nest thermostat linked to the hub.
 */
package com.dorlelia.haf.device;

import java.util.Date;

public class NestDevice extends Device {
	public NestDevice(int id, String name, String description, String subtitle, Date includedDate, boolean connected) {
		super(id, name, description, subtitle, includedDate, connected);
	}
}
