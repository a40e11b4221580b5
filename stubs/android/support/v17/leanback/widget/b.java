/*
 * Stand-in for the shrunk leanback TV library: an object adapter, the items of a list with the
 * presenter that shows them. a(Object) appends an item.
 */
package android.support.v17.leanback.widget;

import java.util.ArrayList;
import java.util.List;

public class b {
	private final bt presenter;
	private final List<Object> items = new ArrayList<Object>();

	public b(bt presenter) {
		this.presenter = presenter;
	}

	/**
	 * No observer is told here, unlike leanback's array adapter.
	 */
	public final void a(Object item) {
		items.add(item);
	}

	public final bt getPresenter() {
		return presenter;
	}

	public final List<Object> getItems() {
		return items;
	}
}
