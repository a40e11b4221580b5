package com.dorlelia.ha.atv;

import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlelia.haf.device.Device;

/**
 * remove device activity
 */
public class DeviceRemoveActivity extends HafActivity {

	private Intent intent;
	private String deviceId = "";
	private DeviceRemoveFragment removeFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try{
			intent = getIntent();
			// Requires the "device_id" extra. A missing or empty value finishes the screen before any
			// fragment is added.
			deviceId = intent.getStringExtra("device_id");
		} catch (NullPointerException e) {
			finish();
			return;
		}
			
		if (deviceId == null || deviceId.isEmpty()) {
			finish();
		} else {
			removeFragment = new DeviceRemoveFragment();
			backgroundLayout.setBackgroundResource(R.drawable.user_bg3);

			FragmentManager fm = getFragmentManager();
			fm.beginTransaction().replace(R.id.frag_layout, removeFragment).commit();
		}

	}	
	

	/*
	 * HAF services has connected
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		super.onServiceConnected(name, service);

		// The id is parsed as a decimal int. The device's name and description are read
		// immediately, so the device must exist.
		Device device = this.service.getDevice(Integer.parseInt(deviceId));

		// header texts of the device
		TextView tv = removeFragment.b().b();
		tv.setText(device.getName());
		tv.setTextColor(getResources().getColor(R.color.breadcrumb_color));
		tv = removeFragment.b().a(); 
		tv.setText(device.getDescription());

		// hide the guidance icon
		ImageView iconView = removeFragment.b().c();
		// GONE rather than INVISIBLE, so the icon takes no layout space.
		iconView.setVisibility(View.GONE);


		// get the action row list information in fragment
		removeFragment.setup(this.service, device);

		// The breadcrumb color is applied again after setup fills the rows.
		removeFragment.b().b().setTextColor(getResources().getColor(R.color.breadcrumb_color));
		View listview = (View)removeFragment.c().a().getParent();
		listview.setBackgroundColor(getResources().getColor(R.color.guideaction_bg));

	}

}
