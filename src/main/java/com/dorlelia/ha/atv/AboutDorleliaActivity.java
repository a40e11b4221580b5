/*
 * Shows the About screen. onCreate puts an AboutDorleliaFragment into frag_layout over the info
 * background. Once the HAF service connects, the fragment is filled with device details and its
 * list's parent view is recolored.
 */
package com.dorlelia.ha.atv;

import android.app.FragmentManager;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

/**
 * Activity to show "About DorleLia"
 *
 */
public class AboutDorleliaActivity extends HafActivity {
	private AboutDorleliaFragment fragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		backgroundLayout.setBackgroundResource(R.drawable.info_bg3);

		FragmentManager fm = getFragmentManager();
		fragment = new AboutDorleliaFragment();
		fm.beginTransaction().replace(R.id.frag_layout, fragment).commit();
	}

	/*
	 * HAF services has connected 
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		super.onServiceConnected(name, service);
		// The rows get their values only here, because the values come from the service; until
		// then the fragment shows the blank rows it created.
		fragment.bindDeviceInfo(this.service);
		
		View listview = (View)fragment.c().a().getParent();
		listview.setBackgroundColor(getResources().getColor(R.color.guideaction_bg));
	}	
}
