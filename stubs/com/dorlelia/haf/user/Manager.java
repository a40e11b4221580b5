/*
 * Stand-in for the maker's HAF service library: a manager, a user who runs the hub from the phone
 * app.
 */
package com.dorlelia.haf.user;

import java.util.Date;

public class Manager {
	private final String id;
	private final String nick;
	private final Date lastConnected;
	private final boolean connected;

	public Manager(String id, String nick, Date lastConnected, boolean connected) {
		this.id = id;
		this.nick = nick;
		this.lastConnected = lastConnected;
		this.connected = connected;
	}

	public String getId() {
		return id;
	}

	public String getNick() {
		return nick;
	}

	public Date getLastConnected() {
		return lastConnected;
	}

	public boolean isConnected() {
		return connected;
	}
}
