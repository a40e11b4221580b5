/*
 * Stand-in for the maker's HAF service library: a Philips Hue light.
 */
package com.dorlelia.haf.device;

import java.util.Date;

public class HueLight extends HueDevice {
	public HueLight(int id, String name, String description, String subtitle, Date includedDate, boolean connected) {
		super(id, name, description, subtitle, includedDate, connected);
	}
}
