/*
 * Stand-in for the shrunk leanback TV library: a list row, a row of items that an adapter holds.
 */
package android.support.v17.leanback.widget;

public class bd extends cd {
	private final b adapter;

	public bd(at header, b adapter) {
		super(header);
		this.adapter = adapter;
	}

	public bd(b adapter) {
		this(null, adapter);
	}

	public final b getAdapter() {
		return adapter;
	}
}
