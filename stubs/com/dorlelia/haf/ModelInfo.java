/*
 * Stand-in for the maker's HAF service library: a device model's name and description.
 */
package com.dorlelia.haf;

public class ModelInfo {
	private final String name;
	private final String description;

	ModelInfo(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
