/*
 * Shows a confirm step under the zwave_repair title: OK starts MainActivity with the extra
 * "action" set to "Repair", and Cancel finishes the host activity. The items created in a(List,
 * Bundle) get no btn_ok or btn_cancel string; setHafService builds a fresh pair with those strings
 * and hands them to a(List), and a(al) recognizes clicks only by those strings.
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

public final class ZwaveRepairStep extends aq {
	@SuppressWarnings("unused")
	private final String logTag = "atv " + getClass().getSimpleName();
	
	private HafService hafService;	

	private am cancelAction;
	private am confirmAction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public ak a() {
		String title = getString(R.string.zwave_repair);
		return new ak(title, "", getString(R.string.menu_zwave), 
				getResources().getDrawable(R.drawable.zwave_repair));
	}

	@Override
	public void a(List actions, Bundle savedInstanceState) {
		cancelAction = new am();
		confirmAction = new am();
		
		cancelAction.d();
		confirmAction.d();
		
		actions.add(cancelAction.a());
		actions.add(confirmAction.a());

		super.a(actions, savedInstanceState);
	}

	@Override
	public void a(al action) {
        super.a(action);
        
    	if (action.a().equals(getString(R.string.btn_ok))) {
			Intent intent = new Intent(getActivity(), MainActivity.class);
	        // CLEAR_TOP with SINGLE_TOP makes an existing MainActivity in the task drop the
	        // activities above it and receive this intent through onNewIntent instead of being
	        // recreated.
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | 
	        		Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("action", "Repair");
			startActivity(intent);
		} else if (action.a().equals(getString(R.string.btn_cancel))) {
			getActivity().finish();
		}
    }
    
    /**
     * Calls getString, so the fragment must already be attached to an activity, or it throws
     * IllegalStateException.
     */
    public void setHafService(HafService hafService) {
    	this.hafService = hafService;
    	List actions = new ArrayList();
    	
		cancelAction = new am();
		cancelAction.a(getString(R.string.btn_cancel));

		confirmAction = new am();
		confirmAction.a(getString(R.string.btn_ok));

		actions.add(cancelAction.a());
		actions.add(confirmAction.a());
		
        a(actions);
    }
}
