/*
 * Stand-in for the shrunk leanback TV library: the listener of a click on an item.
 */
package android.support.v17.leanback.widget;

public interface bq {
	void a(bu itemHolder, Object item);
}
