package com.dorlelia.ha.atv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v17.leanback.b.aq;
import android.support.v17.leanback.widget.ak;
import android.support.v17.leanback.widget.al;
import android.support.v17.leanback.widget.am;

import java.util.List;

/**
 * Same store-opening step as DorleliaUpdateStep, with a description text and a different icon.
 */
public final class DorleliaUpdateDescStep extends aq {
	@SuppressWarnings("unused")
	private final String logTag = "atv " + getClass().getSimpleName();

	private am cancelAction;
	private am okAction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public ak a() {
		String title = getString(R.string.dorlelia_update);
		return new ak(title, 
				getString(R.string.dorlelia_update_desc), 
				getString(R.string.menu_dorlelia), 
				getResources().getDrawable(R.drawable.reset_factory));
	}

	@Override
	public void a(List actions, Bundle savedInstanceState) {
		cancelAction = new am();
		okAction = new am();
		cancelAction.a(getString(R.string.btn_cancel));
		okAction.a(getString(R.string.btn_ok));

		actions.add(cancelAction.a());
		actions.add(okAction.a());
		super.a(actions, savedInstanceState);
	}

	@Override
	public void a(al action) {
		super.a(action);

		// Clicks are matched by comparing action.a() with the localized btn_ok and btn_cancel
		// strings, the same ones given to the two am objects above, so those labels must differ;
		// any other value does nothing beyond super.a(action).
		if (action.a().equals(getString(R.string.btn_ok))) {
        	final String packageName = getActivity().getPackageName();
			// The activity is not finished here, so leaving the store page returns to this step.
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageName)));
		} else if (action.a().equals(getString(R.string.btn_cancel))) {
			getActivity().finish();
		}
    }
}
