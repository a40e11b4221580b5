/*
 * onCreate styles the title, the description and two text buttons, and binds HAF. Once the service
 * is connected, a ConnectionStateListener is registered; onDestroy removes it and unbinds. Button
 * presses and focus changes are handled by separate listener classes that are given this activity.
 * openMarket is a static entry that takes the activity and opens the store page.
 */
package com.dorlelia.ha.atv;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlelia.haf.HafService;
import com.dorlelia.haf.HafServiceBinder;

/**
 * Shown when the cloud connection is down. It offers the store page and close, and binds the
 * service to follow the connection state.
 */
public class NotConnectionActivity extends Activity implements
		ServiceConnection {

	private String tag = "atv " + this.getClass().getSimpleName();
	
	private HafService service;
	private ConnectionStateListener serviceListener;
	/**
	 * A single listener instance serves both buttons; each focus change passes it the view that
	 * changed.
	 */
	private View.OnFocusChangeListener focusListener = 
			new	ButtonFocusListener(this);
	

	private Typeface lightTypeface;
	private Typeface regularTypeface;
	private Typeface condensedTypeface;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.not_connection_activity);
		
        Context c = this.getApplicationContext();
        lightTypeface = Typeface.createFromAsset(c.getAssets(), "fonts/Roboto-Light.ttf");
        regularTypeface = Typeface.createFromAsset(c.getAssets(), "fonts/Roboto-Regular.ttf");
        condensedTypeface = Typeface.createFromAsset(c.getAssets(), "fonts/RobotoCondensed-Regular.ttf");

		FrameLayout bg = (FrameLayout) findViewById(R.id.mainbg);
		bg.setBackgroundResource(R.drawable.home_bg3);

		TextView title = (TextView) findViewById(R.id.title);
		title.setTypeface(lightTypeface);
		TextView desc = (TextView) findViewById(R.id.desc);
		desc.setTypeface(lightTypeface);
		
        TextView open = (TextView) findViewById(R.id.btn_open);
        open.setTypeface(condensedTypeface);
        // Focusable in touch mode keeps the text buttons able to take focus even when the device
        // is in touch mode. Clickable lets a select press reach the click listener.
        open.setFocusable(true);
        open.setClickable(true);
        open.setFocusableInTouchMode(true);
        
        TextView cancel = (TextView) findViewById(R.id.btn_cancel);
        cancel.setTypeface(condensedTypeface);
        cancel.setFocusable(true);
        cancel.setClickable(true);
        cancel.setFocusableInTouchMode(true);

        open.setOnFocusChangeListener(focusListener);
        cancel.setOnFocusChangeListener(focusListener);

        // Open and close behaviour lives in the listener classes, which get this activity.
        open.setOnClickListener(new OpenClickListener(this));
        cancel.setOnClickListener(new CloseClickListener(this));
		
		if (!bindService(new Intent(this, HafService.class), this, Context.BIND_AUTO_CREATE)) {
			Log.e("haf", "failed to bind HAF service");
		}
		
	}

	@Override
	protected void onDestroy() {
		// Unbinding here happens only when a service reference is held. A connection that arrives
		// after onDestroy is released by the isDestroyed check in onServiceConnected.
		if (service != null) {
			service.removeStatusListener(serviceListener);
			unbindService(this);
			service = null;
		}
		
		
		super.onDestroy();
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		if (isDestroyed()) {
			unbindService(this);
			return ;
		}
		service = ((HafServiceBinder) binder).getService();
		serviceListener = new ConnectionStateListener(this);
		service.addStatusListener(serviceListener);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		service = null;
	}

	// opens this app's page in the store
	static void openMarket(NotConnectionActivity activity) {
		try {
			String packageName = activity.getPackageName();
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity.getApplicationContext(), "no default browser", Toast.LENGTH_SHORT).show();
		}
	}
}
