/*
 * Stand-in for the shrunk leanback TV library: the holder of a guided step's actions; a() is the
 * list view that shows them.
 */
package android.support.v17.leanback.widget;

import android.widget.LinearLayout;

public class ao {
	private final LinearLayout listView;

	public ao(LinearLayout listView) {
		this.listView = listView;
	}

	public final LinearLayout a() {
		return listView;
	}
}
