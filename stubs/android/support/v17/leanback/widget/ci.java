/*
 * Stand-in for the shrunk leanback TV library: the view holder of a row. It carries the click and
 * selection listeners of the screen that shows the row.
 */
package android.support.v17.leanback.widget;

import android.view.View;

public class ci extends bu {
	public bq clickListener;
	public br selectListener;

	public ci(View view) {
		super(view);
	}
}
