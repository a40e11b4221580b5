/*
 * Hosts one of four Z-wave screens, chosen by the intent's "menu" extra: status, join/leave, shift
 * or repair. onCreate picks the fragment and adds it. After the HAF service binds,
 * onServiceConnected checks the same menuName again to cast the fragment back to its type, pass it
 * the service and restyle it. menuName and menuFragment are the state shared between these two
 * callbacks, so both if-chains must list the same names.
 */
package com.dorlelia.ha.atv;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v17.leanback.b.aq;
import android.view.View;
import android.widget.TextView;

/**
 * Activity to show Z-wave advanced
 *
 */
public class AdvancedZwaveActivity extends HafActivity {
	private Intent intent;
	private Fragment menuFragment;
	private String menuName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		intent = getIntent();
		// A missing or empty "menu" extra closes the screen; only "status", "joinleave", "shift"
		// and "repair" pick a fragment.
		menuName = intent.getStringExtra("menu");
		if (menuName == null || menuName.isEmpty()) {
			finish();
		} else {
			// use fragment for this activity
			if (menuName.equals("status")) {
				menuFragment = new ZwaveStatusStep();
			} else if (menuName.equals("joinleave")) {
				menuFragment = new JoinLeaveFragment();
			} else if (menuName.equals("shift")) {
				menuFragment = new ZwaveShiftStep();
			} else if (menuName.equals("repair")) {
				menuFragment = new ZwaveRepairStep();
			}
			
			// All four menus share this background.
			backgroundLayout.setBackgroundResource(R.drawable.zwave_bg3);

			FragmentManager fm = getFragmentManager();
			fm.beginTransaction().replace(R.id.frag_layout, menuFragment).commit();
		}
	}

	/*
	 * HAF services has connected 
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		super.onServiceConnected(name, service);

		// The menu is matched by name again rather than with instanceof, so a new menu has to be
		// added to both chains.
		if (menuName.equals("status")) {
			ZwaveStatusStep fragment = (ZwaveStatusStep)menuFragment;
			fragment.setHafService(this.service);
			styleFragmentHeader(fragment);
		} else if (menuName.equals("joinleave")) {
			JoinLeaveFragment fragment = (JoinLeaveFragment)menuFragment;
			fragment.setHafService(this.service);
			styleFragmentHeader(fragment);
		} else if (menuName.equals("shift")) {
			ZwaveShiftStep fragment = (ZwaveShiftStep)menuFragment;
			fragment.setHafService(this.service);
			styleFragmentHeader(fragment);
		} else if (menuName.equals("repair")) {
			ZwaveRepairStep fragment = (ZwaveRepairStep)menuFragment;
			fragment.setHafService(this.service);
			styleFragmentHeader(fragment);
		}
	}

	/**
	 * change color if fragment has header
	 * @param fragment
	 */
	private void styleFragmentHeader(aq fragment) {
		// The TextView reached through b().b() gets the breadcrumb color, and the parent of the
		// view reached through c().a() gets the action background color.
		TextView tv = fragment.b().b();
		tv.setTextColor(getResources().getColor(R.color.breadcrumb_color));
		View listview = (View)fragment.c().a().getParent();
		listview.setBackgroundColor(getResources().getColor(R.color.guideaction_bg));
	}
}
