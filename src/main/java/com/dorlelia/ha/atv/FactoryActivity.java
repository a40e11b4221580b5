/*
 * Hosts the factory reset screen. onCreate places a FactoryResetFragment over the reset
 * background. Once the HAF service connects, the fragment receives the service, and its header
 * text and list background are recolored.
 */
package com.dorlelia.ha.atv;

import android.app.FragmentManager;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

/**
 * make factory reset
 *
 */
public class FactoryActivity extends HafActivity {
	private FactoryResetFragment factoryFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		backgroundLayout.setBackgroundResource(R.drawable.reset_bg3);

		factoryFragment = new FactoryResetFragment();

		FragmentManager fm = getFragmentManager();
		fm.beginTransaction().replace(R.id.frag_layout, factoryFragment).commit();	
	}

	/*
	 * HAF services has connected 
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		super.onServiceConnected(name, service);

		// The fragment has no service until this call, so anything it does with the service can
		// only follow it.
		factoryFragment.setHafService(this.service);

		TextView tv = factoryFragment.b().b();
		tv.setTextColor(getResources().getColor(R.color.breadcrumb_color));
		View listview = (View)factoryFragment.c().a().getParent();
		listview.setBackgroundColor(getResources().getColor(R.color.guideaction_bg));
	}
}
