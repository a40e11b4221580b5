/*
 * Stand-in for the shrunk leanback TV library: the listener of an item that takes the selection,
 * told the item's holder, the item, and its row's holder and row.
 */
package android.support.v17.leanback.widget;

public interface br {
	void a(bu itemHolder, Object item, ci rowHolder, cd row);
}
