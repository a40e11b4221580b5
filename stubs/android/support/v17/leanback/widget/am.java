/*
 * Stand-in for the shrunk leanback TV library: the builder of a guided step's action: a(String)
 * the title, b(String) the description, b() checked, c() leads to another screen, d() a
 * placeholder row that can't be chosen; a() builds it.
 */
package android.support.v17.leanback.widget;

public class am {
	private String title = "";
	private String description = "";
	private boolean checked;
	private boolean hasNext;
	private boolean placeholder;

	public am() {
	}

	public final am a(String title) {
		this.title = title;
		return this;
	}

	public final am b(String description) {
		this.description = description;
		return this;
	}

	public final am b() {
		checked = true;
		return this;
	}

	public final am c() {
		hasNext = true;
		return this;
	}

	public final am d() {
		placeholder = true;
		return this;
	}

	public final al a() {
		return new al(title, description, checked, hasNext, placeholder);
	}
}
