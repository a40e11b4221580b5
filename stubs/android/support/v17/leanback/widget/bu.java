/*
 * Stand-in for the shrunk leanback TV library (no registry serves it under these names):
 * a presenter's view holder, written from the app's calls. Field i is the held view.
 */
package android.support.v17.leanback.widget;

import android.view.View;

public class bu {
	public final View i;

	public bu(View view) {
		i = view;
	}
}
