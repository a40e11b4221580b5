/*
 * Stand-in for the shrunk leanback TV library: the grid of rows that the user and device lists
 * use. onCreateView returns its root view, a(b) shows the rows, a(bq) sets the click listener.
 */
package android.support.v17.leanback.b;

public class ba extends RowsFragment {
}
