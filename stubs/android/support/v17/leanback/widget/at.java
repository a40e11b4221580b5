/*
 * Stand-in for the shrunk leanback TV library: a row header; the stand-in shows only its name (a()).
 */
package android.support.v17.leanback.widget;

public class at {
	private final String name;

	/**
	 * The id is dropped here; leanback's header item keeps it for getId.
	 */
	public at(long id, String name) {
		this.name = name;
	}

	public final String a() {
		return name;
	}
}
