/*
 * Displays the controller's role and availability as two items under the status_title heading.
 * setHafService reads getControllerRole() and gives each item a pair of strings; a(al) only
 * forwards clicks to super, so the items trigger nothing here.
 */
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

public final class ZwaveStatusStep extends aq {
	@SuppressWarnings("unused")
	private final String logTag = "atv " + getClass().getSimpleName();

	private HafService hafService;	
	
	private am roleAction;
	private am availabilityAction;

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

	/**
	 * setHafService later builds a new pair of items and passes them to a(List); these first ones
	 * get no strings.
	 */
	@Override
	public void a(List actions, Bundle savedInstanceState) {
		roleAction = new am();
		availabilityAction = new am();
		
		roleAction.d();
		availabilityAction.d();
		
		actions.add(roleAction.a());
		actions.add(availabilityAction.a());
		
		super.a(actions, savedInstanceState);
	}

	@Override
	public void a(al action) {
		super.a(action);		
	}
    
	/**
	 * Needs a non-null service and an attached fragment, since it calls getControllerRole and
	 * getString right away.
	 */
	public void setHafService(HafService hafService) {
		this.hafService = hafService;
		List actions = new ArrayList();

		roleAction = new am();
		roleAction.a(getString(R.string.status_title));

		availabilityAction = new am();
		availabilityAction.a(getString(R.string.status_title2));

		// Role mapping: SECONDARY_AVAILABLE gives secondary/avail, PRIMARY and PRIMARY_ALTERNATE
		// both give pri/avail, and SECONDARY_UNAVAILABLE gives secondary/unavail. Any other value
		// skips every b call, so the items carry only their first strings.
		int role = this.hafService.getControllerRole();
		if (role == ControllerRole.SECONDARY_AVAILABLE) {
			roleAction.b(getString(R.string.status_secondary));
			availabilityAction.b(getString(R.string.status_avail));
		} else if (role == ControllerRole.PRIMARY_ALTERNATE) {
			roleAction.b(getString(R.string.status_pri));
			availabilityAction.b(getString(R.string.status_avail));
		} else if (role == ControllerRole.PRIMARY) {
			roleAction.b(getString(R.string.status_pri));
			availabilityAction.b(getString(R.string.status_avail));
		} else if (role == ControllerRole.SECONDARY_UNAVAILABLE) {
			roleAction.b(getString(R.string.status_secondary));
			availabilityAction.b(getString(R.string.status_unavail));
		}

		actions.add(roleAction.a());
		actions.add(availabilityAction.a());

        a(actions);
    }
}
