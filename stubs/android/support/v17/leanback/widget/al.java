/*
 * Stand-in for the shrunk leanback TV library: an action of a guided step, built by am. a() is its
 * title.
 */
package android.support.v17.leanback.widget;

public class al {
	public final String title;
	public final String description;
	public final boolean checked;
	public final boolean hasNext;
	public final boolean placeholder;

	al(String title, String description, boolean checked, boolean hasNext, boolean placeholder) {
		this.title = title;
		this.description = description;
		this.checked = checked;
		this.hasNext = hasNext;
		this.placeholder = placeholder;
	}

	public final String a() {
		return title;
	}
}
