/*
 * Confirmation screen for a factory reset with a Cancel and an OK action. OK opens LoadingActivity
 * with the extra "action" set to "Factory", and Cancel finishes the host activity.
 */
package com.dorlelia.ha.atv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.b.aq;
import android.support.v17.leanback.widget.ak;
import android.support.v17.leanback.widget.al;
import android.support.v17.leanback.widget.am;

import com.dorlelia.haf.HafService;

import java.util.ArrayList;
import java.util.List;

public final class FactoryResetFragment extends aq
{
	private final String tag = "atv " + this.getClass().getSimpleName();
	private HafService hafService;
	private am cancelAction;
	private am confirmAction;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	// Guidance shown beside the actions
	@Override
	public ak a()
	{
		return new ak(getString(R.string.reset_factory),
						getString(R.string.reset_factory_desc), getString(R.string.menu_reset),
						getResources().getDrawable(R.drawable.reset_factory));
	}

	@Override
	public void a(List actions, Bundle savedInstanceState)
	{		
		// Both action fields are replaced here and again in setHafService, so they refer to
		// whichever pair was built last.
		cancelAction = new am();
		confirmAction = new am();
		cancelAction.d();
		confirmAction.d();
		actions.add(cancelAction.a());
		actions.add(confirmAction.a());
		super.a(actions, savedInstanceState);
	}
	
	// Called when an action is clicked
	@Override
	public void a(al action){
		super.a(action);
		// Clicks are told apart by comparing action.a() with the btn_ok and btn_cancel strings,
		// the same ones setHafService passes to am.a. An action matching neither does nothing
		// beyond the super call.
		if(action.a().equals(getString(R.string.btn_ok))){
			Intent nextPage = new Intent(this.getActivity(), LoadingActivity.class);
			nextPage.putExtra("action", "Factory");
			this.startActivity(nextPage);
		}else if(action.a().equals(getString(R.string.btn_cancel))){
			this.getActivity().finish();
		}
	}
	
	public void setHafService(HafService hafService){
		this.hafService = hafService;
		// Builds Cancel then OK with their label strings and hands them to a(actions). getString
		// needs the fragment attached, so this must not run before then.
		final List actions = new ArrayList();
		cancelAction = new am();
		cancelAction.a(getString(R.string.btn_cancel));
		confirmAction = new am();
		confirmAction.a(getString(R.string.btn_ok));
		actions.add(cancelAction.a());
		actions.add(confirmAction.a());
		a(actions);
	}
}
