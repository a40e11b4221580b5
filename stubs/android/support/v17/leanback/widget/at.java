/*
 * Stand-in for the shrunk leanback TV library: a row header with an id and a name (a()).
 */
package android.support.v17.leanback.widget;

public class at {
	private final long id;
	private final String name;

	public at(long id, String name) {
		this.id = id;
		this.name = name;
	}

	public final String a() {
		return name;
	}
}
