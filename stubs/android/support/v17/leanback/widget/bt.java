/*
 * Stand-in for the shrunk leanback TV library: a presenter, which makes a view holder for a
 * parent (b), binds an item to it (a) and unbinds it (a).
 */
package android.support.v17.leanback.widget;

import android.view.ViewGroup;

public abstract class bt {
	public abstract bu b(ViewGroup parent);

	public abstract void a(bu holder, Object item);

	public abstract void a(bu holder);
}
