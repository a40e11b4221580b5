/*
 * Shows the get-started step: onCreate places a GetStartedFragment over the home background, and
 * when the HAF service connects, the fragment's bindService receives it.
 */
package com.dorlelia.ha.atv;

import android.app.FragmentManager;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Activity to show the get started step
 *
 */
public class GetStartActivity extends HafActivity  {
	private GetStartedFragment startFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startFragment = new GetStartedFragment();
		backgroundLayout.setBackgroundResource(R.drawable.home_bg3);

		FragmentManager fm = getFragmentManager();
		fm.beginTransaction().replace(R.id.frag_layout, startFragment).commit();	
	}

	/*
	 * HAF services has connected 
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		super.onServiceConnected(name, service);
		// Unlike the other screens here, no header or list recoloring is applied after the service
		// arrives.
		startFragment.bindService(this.service);
	}	
}
