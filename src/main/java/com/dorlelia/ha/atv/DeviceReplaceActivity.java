/*
 * Runs the replacement of one device, named by the "device_id" extra, while a progress screen is
 * shown. onCreate checks the id, sets fonts, shows the progress bar and binds to the HAF service.
 * onServiceConnected registers a ReplaceStatusListener and calls replaceDevice with two callbacks
 * that share this activity and the handler. Pressing back cancels the replacement while the
 * service is held, and returnToMain sends the user to MainActivity with a "replaced" action.
 * onDestroy removes the listener, releases the binding and drops pending handler work, in that
 * order.
 */
package com.dorlelia.ha.atv;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlelia.haf.HafServiceBinder;
import com.dorlelia.haf.HafService;
import com.dorlelia.haf.device.Device;

/**
 * device replace activity
 *
 */
public class DeviceReplaceActivity extends Activity implements ServiceConnection {

	String tag = "atv " + this.getClass().getSimpleName();
	Handler handler;
	private HafService hafService;
	/** Set once HAF is bound, so onDestroy releases the binding even without a connection. */
	private boolean bound;
	private Intent intent;
	private String deviceId = "";

	private Typeface titleFont;
	private Typeface bodyFont;
	private Typeface descFont;
	private TextView titleView;
	TextView descView;

	private ProgressBar progressBar;	
	private ReplaceStatusListener serviceCallback;

	/**
	 * These set the warning icon's size and right margin in pixels, the unit
	 * LinearLayout.LayoutParams takes.
	 */
	private int iconWidth = 38;
	private int iconHeight = 33;
	private int iconMargin = 10;

	/**
	 * go back to the main page, reporting the replacement
	 */
	void returnToMain() {
		// CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward, removes the
		// activities above it and delivers this intent to that instance instead of creating a new
		// one.
		Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
		// The action extra carries the text of R.string.replaced, so its value follows the current
		// locale.
		intent.putExtra("action", this.getString(R.string.replaced));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_replace_activity);

		try{
			intent = getIntent();
			deviceId = intent.getStringExtra("device_id");
		} catch (NullPointerException e) {
			finish();
			return;
		}

		// A missing or empty id finishes before any view setup or binding, so handler stays null
		// and bound stays false.
		if (deviceId == null || deviceId.isEmpty()) {
			finish();
		} else {
			Context context = getApplicationContext();
			titleFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
			bodyFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
			descFont = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");

			FrameLayout backgroundLayout = (FrameLayout) findViewById(R.id.mainbg);
			backgroundLayout.setBackgroundResource(R.drawable.user_bg3);

			titleView = (TextView) findViewById(R.id.title);
			titleView.setTypeface(titleFont);
			
			descView = (TextView) findViewById(R.id.desc);
			descView.setTypeface(descFont);

			// progress bar is shown first
			progressBar = (ProgressBar)findViewById(R.id.progress);
			progressBar.setVisibility(View.VISIBLE);

			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
			iconParams.rightMargin = iconMargin;
			ImageView warningIcon = (ImageView)findViewById(R.id.warning_icon);
			
			warningIcon.setLayoutParams(iconParams);
			
			// The handler is created before binding, so onServiceConnected can hand it to both
			// step callbacks.
			handler = new Handler();

			bound = true;
			if (!bindService(new Intent(this, HafService.class), this, Context.BIND_AUTO_CREATE)) {
				Log.e("haf", "failed to bind HAF service");
				return;
			}

		}
	}

	@Override
	public void onDestroy() {
		// The listener is removed only while the reference is held, and the binding is released
		// whenever one was made.
		if (hafService != null) {
			hafService.removeStatusListener(serviceCallback);
		}
		if (bound) {
			unbindService(this);
			this.hafService = null;
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// The service is null before a connection or after onServiceDisconnected; in that case
		// back just closes the screen.
		if (this.hafService != null) {
			this.hafService.cancelReplace();
		}
		super.onBackPressed();
	}


	@Override
	public void onServiceDisconnected(ComponentName name) {
		this.hafService = null;
	}	
	
	/*
	 * HAF services has connected
	 */
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		hafService = ((HafServiceBinder)binder).getService();
		serviceCallback = new ReplaceStatusListener(this);
		hafService.addStatusListener(serviceCallback);
		

		// start Step 1 replacement operation
		Device device = hafService.getDevice(Integer.parseInt(deviceId));

		// Both callbacks receive this activity and the handler, and the empty third argument goes
		// to each unchanged.
		hafService.replaceDevice(
				device,
				new ReplaceStep1Callback(this, handler, ""),
				new ReplaceStep2Callback(this, handler, ""));
	}	

}
