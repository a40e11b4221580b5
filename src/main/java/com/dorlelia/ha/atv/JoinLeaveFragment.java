/*
 * Join-or-leave confirmation screen with Cancel and OK actions and an empty description. An
 * accepted OK reopens MainActivity with the extra "action" set to "JoinLeave". CLEAR_TOP with
 * SINGLE_TOP closes the activities above an existing MainActivity in the task and delivers the
 * intent to that instance instead of creating a new one.
 */
package com.dorlelia.ha.atv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.b.aq;
import android.support.v17.leanback.widget.ak;
import android.support.v17.leanback.widget.al;
import android.support.v17.leanback.widget.am;
import android.widget.Toast;

import com.dorlelia.haf.HafService;

import java.util.ArrayList;
import java.util.List;

/**
 * Join/leave confirmation. OK goes on only when hafService.isPrimaryController(), and Cancel finishes the
 * host activity.
 */
public final class JoinLeaveFragment extends aq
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
		return new ak(getString(R.string.zwave_joinleave),
						"", getString(R.string.menu_zwave),
						getResources().getDrawable(R.drawable.zwave_join));
	}

	@Override
	public void a(List actions, Bundle savedInstanceState)
	{		
		// Both action fields are replaced here and again in setHafService, so whichever runs last
		// leaves its pair in the fields.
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
		if(action.a().equals(getString(R.string.btn_ok))){
			// Reads hafService, so setHafService must have run before OK is clicked. A controller
			// that is not primary gets the shift_secondary toast, and the screen stays open.
			if(!hafService.isPrimaryController()){
				Toast.makeText(this.getActivity(), R.string.shift_secondary, Toast.LENGTH_LONG).show();			
			}else{
				Intent nextPage = new Intent(this.getActivity(), MainActivity.class);
				nextPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				nextPage.putExtra("action", "JoinLeave");
				this.startActivity(nextPage);
			}
		}else if(action.a().equals(getString(R.string.btn_cancel))){
			this.getActivity().finish();
		}
	}
	
	public void setHafService(HafService hafService){
		this.hafService = hafService;
		// Labels come from btn_cancel and btn_ok, the strings the click handler compares against.
		// getString requires the fragment to be attached.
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
