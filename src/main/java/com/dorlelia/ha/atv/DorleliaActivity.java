/*
 * Shows the welcome screen: a WelcomeFragment is placed in frag_layout over the welcome
 * background, with no service-connected handling of its own.
 */
package com.dorlelia.ha.atv;

import android.app.FragmentManager;
import android.os.Bundle;

/**
 * Activity showing the welcome step
 *
 */
public class DorleliaActivity extends HafActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		backgroundLayout.setBackgroundResource(R.drawable.dorlelia_bg3);
		
		WelcomeFragment fragment = new WelcomeFragment();
		FragmentManager fm = getFragmentManager();
		fm.beginTransaction().replace(R.id.frag_layout, fragment).commit();
	}
}
