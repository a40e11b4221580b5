/*
 * Stand-in for the shrunk leanback TV library: what the browse screen (v) and the grid (ba) share.
 * It shows each row of the rows adapter, made by the adapter's row presenter, one under another,
 * and hands the click and selection listeners to every row.
 */
package android.support.v17.leanback.b;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v17.leanback.widget.bq;
import android.support.v17.leanback.widget.br;
import android.support.v17.leanback.widget.bt;
import android.support.v17.leanback.widget.bu;
import android.support.v17.leanback.widget.cd;
import android.support.v17.leanback.widget.ci;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

abstract class RowsFragment extends Fragment {
	private android.support.v17.leanback.widget.b rows;
	private bq clickListener;
	private br selectListener;
	private final List<ci> rowHolders = new ArrayList<ci>();
	LinearLayout rowsView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// All rows are built at once inside a ScrollView here; leanback's rows fragment uses a
		// recycling vertical grid instead.
		ScrollView root = new ScrollView(getActivity());
		rowsView = new LinearLayout(getActivity());
		rowsView.setOrientation(LinearLayout.VERTICAL);
		root.addView(rowsView);
		showRows();
		return root;
	}

	public void a(android.support.v17.leanback.widget.b rows) {
		this.rows = rows;
		showRows();
	}

	public void a(bq listener) {
		clickListener = listener;
		for (ci holder : rowHolders) {
			holder.clickListener = listener;
		}
	}

	void setSelectListener(br listener) {
		selectListener = listener;
		for (ci holder : rowHolders) {
			holder.selectListener = listener;
		}
	}

	/** Adds what stands above a row: nothing here, the header on the browse screen. */
	void addHeader(cd row) {
	}

	private void showRows() {
		if (rowsView == null || rows == null) {
			return;
		}
		rowsView.removeAllViews();
		rowHolders.clear();
		bt rowPresenter = rows.getPresenter();
		for (Object item : rows.getItems()) {
			addHeader((cd) item);
			bu holder = rowPresenter.b(rowsView);
			ci rowHolder = (ci) holder;
			rowHolder.clickListener = clickListener;
			rowHolder.selectListener = selectListener;
			rowHolders.add(rowHolder);
			rowPresenter.a(holder, item);
			rowsView.addView(holder.i);
		}
	}
}
