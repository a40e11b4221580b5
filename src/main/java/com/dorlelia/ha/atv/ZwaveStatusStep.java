package com.dorlelia.ha.atv;

import android.os.Bundle;
import android.support.v17.leanback.b.aq;
import android.support.v17.leanback.widget.ak;
import android.support.v17.leanback.widget.al;
import android.support.v17.leanback.widget.am;

import com.dorlelia.haf.ControllerRole;
import com.dorlelia.haf.HafService;

import java.util.ArrayList;
import java.util.List;

/**
 * Display-only step: both rows show the controller's role, and choosing one does nothing more than
 * the superclass handling.
 */
public final class ZwaveStatusStep extends aq {
	@SuppressWarnings("unused")
	private final String logTag = "atv " + getClass().getSimpleName();

	private HafService hafService;	
	
	private am firstAction;
	private am secondAction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public ak a() {
		String title = getString(R.string.status_title);
		return new ak(title, "", getString(R.string.menu_zwave), 
				getResources().getDrawable(R.drawable.zwave_status));
	}

	@Override
	public void a(List actions, Bundle savedInstanceState) {
		firstAction = new am();
		secondAction = new am();
		
		firstAction.d();
		secondAction.d();
		
		actions.add(firstAction.a());
		actions.add(secondAction.a());
		
		super.a(actions, savedInstanceState);
	}

	@Override
	public void a(al action) {
		super.a(action);		
	}
    
	public void setHafService(HafService hafService) {
		// The service must not be null, because getControllerRole is called on it below.
		this.hafService = hafService;
		List actions = new ArrayList();

		firstAction = new am();
		firstAction.a(getString(R.string.status_title));

		secondAction = new am();
		secondAction.a(getString(R.string.status_title2));

		int eZWaveRole = this.hafService.getControllerRole();
		if (eZWaveRole == ControllerRole.SECONDARY_AVAILABLE) {
			firstAction.b(getString(R.string.status_secondary));
			secondAction.b(getString(R.string.status_avail));
		} else if (eZWaveRole == ControllerRole.PRIMARY_ALTERNATE) {
			firstAction.b(getString(R.string.status_pri));
			secondAction.b(getString(R.string.status_avail));
		} else if (eZWaveRole == ControllerRole.PRIMARY) {
			firstAction.b(getString(R.string.status_pri));
			secondAction.b(getString(R.string.status_avail));
		} else if (eZWaveRole == ControllerRole.SECONDARY_UNAVAILABLE) {
			firstAction.b(getString(R.string.status_secondary));
			secondAction.b(getString(R.string.status_unavail));
		}

		actions.add(firstAction.a());
		actions.add(secondAction.a());

        a(actions);
    }
}
