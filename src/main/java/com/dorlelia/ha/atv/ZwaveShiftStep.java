/*
 * Confirms a shift under the zwave_shift title. On OK it asks the HafService whether this is the
 * primary controller: if not, it shows the shift_secondary message as a long toast and stays on
 * this step; if so, it starts MainActivity with the "action" extra "Shift". Cancel finishes the
 * host activity.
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

public final class ZwaveShiftStep extends aq {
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
		String title = getString(R.string.zwave_shift);
		return new ak(title, "", getString(R.string.menu_zwave), 
				getResources().getDrawable(R.drawable.zwave_shift));
	}

	/**
	 * The initial items get no button strings here; clicks can only match after setHafService has
	 * replaced them with btn_cancel and btn_ok items.
	 */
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
			// Reads hafService, so setHafService must have received a non-null service before OK
			// can be handled.
			if (!hafService.isPrimaryController()) {
				Toast.makeText(getActivity(), R.string.shift_secondary, 
						Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(getActivity(), MainActivity.class);
				// Same flags as the repair step: an existing MainActivity is reused via
				// onNewIntent with the activities above it cleared.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | 
						Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("action", "Shift");
				startActivity(intent);
			}
		} else if (action.a().equals(getString(R.string.btn_cancel))) {
			getActivity().finish();
		}
	}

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
