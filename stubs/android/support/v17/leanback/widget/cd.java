/*
 * Stand-in for the shrunk leanback TV library: a row, with its header (b()).
 */
package android.support.v17.leanback.widget;

public class cd {
	private final at header;

	public cd(at header) {
		this.header = header;
	}

	public final at b() {
		return header;
	}
}
