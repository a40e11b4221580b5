/*
 * Stand-in for the shrunk leanback TV library: a guided step. Its view shows the guidance that a()
 * gives beside a vertical list of actions. a(List, Bundle) gives the first actions, a(List)
 * replaces the list shown, and a click on an action calls a(al).
 */
package android.support.v17.leanback.b;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v17.leanback.widget.aj;
import android.support.v17.leanback.widget.ak;
import android.support.v17.leanback.widget.al;
import android.support.v17.leanback.widget.ao;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class aq extends Fragment {
	private List actions = new ArrayList();
	private aj guidance;
	private ao actionsHolder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List first = new ArrayList();
		a(first, savedInstanceState);
		actions = first;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.HORIZONTAL);
		guidance = new aj(getActivity(), a());
		root.addView(guidance.getView(), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		FrameLayout listParent = new FrameLayout(getActivity());
		LinearLayout listView = new LinearLayout(getActivity());
		listView.setOrientation(LinearLayout.VERTICAL);
		listParent.addView(listView);
		root.addView(listParent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		actionsHolder = new ao(listView);
		showActions();
		return root;
	}

	public ak a() {
		return new ak("", "", "", null);
	}

	public void a(List actions, Bundle savedInstanceState) {
	}

	public void a(List actions) {
		this.actions = actions;
		showActions();
	}

	public void a(al action) {
	}

	public aj b() {
		return guidance;
	}

	public ao c() {
		return actionsHolder;
	}

	private void showActions() {
		if (actionsHolder == null) {
			return;
		}
		LinearLayout listView = actionsHolder.a();
		listView.removeAllViews();
		for (Object item : actions) {
			final al action = (al) item;
			LinearLayout row = new LinearLayout(getActivity());
			row.setOrientation(LinearLayout.VERTICAL);
			// The check mark and arrow are written into the title text here; leanback's guided
			// step draws them as separate views.
			row.addView(text((action.checked ? "\u2713 " : "") + action.title + (action.hasNext ? " \u203a" : "")));
			if (action.description != null && !action.description.isEmpty()) {
				row.addView(text(action.description));
			}
			row.setEnabled(!action.placeholder);
			row.setFocusable(!action.placeholder);
			if (!action.placeholder) {
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						a(action);
					}
				});
			}
			listView.addView(row);
		}
	}

	private TextView text(String text) {
		TextView textView = new TextView(getActivity());
		textView.setTextColor(Color.WHITE);
		textView.setText(text);
		return textView;
	}
}
