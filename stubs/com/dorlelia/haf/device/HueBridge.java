/*
 * Stand-in for the maker's HAF service library: a Philips Hue bridge.
 */
package com.dorlelia.haf.device;

import java.util.Date;

public class HueBridge extends HueDevice {
	public HueBridge(int id, String name, String description, String subtitle, Date includedDate, boolean connected) {
		super(id, name, description, subtitle, includedDate, connected);
	}
}
