package com.dorlelia.ha.atv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v17.leanback.b.aq;
import android.support.v17.leanback.widget.ak;
import android.support.v17.leanback.widget.al;
import android.support.v17.leanback.widget.am;

import java.util.List;

public final class DorleliaUpdateStep extends aq {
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
		return new ak(title, getString(R.string.warning_downgrade1), 
				getString(R.string.menu_dorlelia), 
				getResources().getDrawable(R.drawable.dorlelia_update));
	}

	@Override
	public void a(List actions, Bundle savedInstanceState) {
		cancelAction = new am();
		okAction = new am();
		cancelAction.a(getString(R.string.btn_cancel));
		okAction.a(getString(R.string.btn_ok));

		// Cancel is added before OK, so it comes first in the list handed to super.a.
		actions.add(cancelAction.a());
		actions.add(okAction.a());
		super.a(actions, savedInstanceState);
	}

	@Override
	public void a(al action) {
        super.a(action);

        // Matching is by localized text, so btn_ok and btn_cancel must stay different strings in
        // every locale.
        if (action.a().equals(getString(R.string.btn_ok))) {
        	final String packageName = getActivity().getPackageName();
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageName)));
		} else if (action.a().equals(getString(R.string.btn_cancel))) {
			getActivity().finish();
		}
    }
}
