/*
 * Shows the device list. onCreate adds a DeviceListFragment and overlays a right-aligned title on
 * the parent of the fragment container. Once the HAF service connects, the activity asks the
 * service to refresh device info, giving it a DeviceListCallback bound to the shared handler. It
 * also sets the service language from the default locale.
 */
package com.dorlelia.ha.atv;

import android.app.FragmentManager;
import android.content.ComponentName;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * View to show device list
 *
 */
public class DeviceListActivity extends HafActivity {
	private Typeface titleFont;
	
	/**
	 * This is in pixels, because setTextSize below uses COMPLEX_UNIT_PX.
	 */
	private float titleSize = 74;

	private LinearLayout contentLayout;
	
    DeviceListFragment listFragment;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		
		backgroundLayout.setBackgroundResource(R.drawable.user_bg3);
		contentLayout = (LinearLayout)findViewById(R.id.frag_layout);
		
		listFragment = new DeviceListFragment();
		
		FragmentManager fm = getFragmentManager();
		fm.beginTransaction().replace(R.id.frag_layout, listFragment).commit();

		TextView title = new TextView(getApplicationContext());
		String text = getString(R.string.mgmt_devices);
		
		title.setText(text);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		title.setTypeface(titleFont);
		title.setTextColor(getResources().getColor(R.color.title_text_color));

		// The title spans the full width, so Gravity.RIGHT and the 100 px right padding decide
		// where the text ends; it sits 50 px from the top.
		FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		titleParams.topMargin = 50;
		title.setLayoutParams(titleParams);
		title.setPadding(0, 0, 100, 0);
		title.setGravity(Gravity.RIGHT);
		((ViewGroup)(contentLayout.getParent())).addView(title);		

	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		super.onServiceConnected(name, service);

		DeviceListCallback serviceCallback = new DeviceListCallback(this, handler, "update Device info");
		this.service.updateDeviceInfo(serviceCallback);

		Locale l = Locale.getDefault();
		// Takes the first two characters of the locale string; for example, "en_US" gives "en".
		String lang = l.toString().substring(0, 2);
		this.service.setLanguage(lang);
	}
}
