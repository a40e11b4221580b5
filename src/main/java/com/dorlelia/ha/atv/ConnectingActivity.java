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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlelia.haf.CloudConnectionState;
import com.dorlelia.haf.HafServiceBinder;
import com.dorlelia.haf.HafService;
import com.dorlelia.haf.ProbeState;
import com.dorlelia.haf.ServiceEvent;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Short-lived routing screen. It binds the HAF service, then reports the next screen through the
 * "action" extra of its result and finishes.
 */
public class ConnectingActivity extends Activity implements ServiceConnection {
	private String tag = "atv " + this.getClass().getSimpleName();
	Handler handler;
	HafService hafService;

	private Typeface titleFont;
	private Typeface bodyFont;
	private Typeface descFont;

	private Intent intent;
	/**
	 * Set when InitPasscode is requested, so a later CONNECTED route finishes instead of routing
	 * again.
	 */
	private boolean passcodeShown;
	private ConnectingStatusListener serviceCallback;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connecting_activity);
        
        intent = getIntent();
        
        Context context = getApplicationContext();
        titleFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        bodyFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        descFont = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");

        // layout for background
        FrameLayout backgroundLayout = (FrameLayout) findViewById(R.id.mainbg);
        backgroundLayout.setBackgroundResource(R.drawable.home_bg3);
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setTypeface(titleFont);

        TextView descView = (TextView) findViewById(R.id.desc);
        descView.setTypeface(descFont);

        // if passcode has need to show
        passcodeShown = false;
        
        handler = new Handler();

        // If binding fails, onServiceConnected never runs and this screen stays open without
        // routing.
        if (!bindService(new Intent(this, HafService.class), this, Context.BIND_AUTO_CREATE)) {
       		Log.e("haf", "failed to bind HAF service");
			return;
        }
    }

	@Override
	public void onDestroy() {
		// The listener is removed only while the reference is held. onCreate always binds, so the
		// binding is released even before a connection or after onServiceDisconnected.
		if (hafService != null) {
			hafService.removeStatusListener(serviceCallback);
			this.hafService = null;
		}
		unbindService(this);
		if (handler != null) {
			// A null token removes every pending callback and message, so nothing posted runs
			// after destroy.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}

	/**
	 * router the page by status
	 * <p>if the service is not bound, finish this activity</p>
	 * <p>if the service is downgraded, go to the downgraded page</p>
	 * <p>if connected and passcode page has been shown, finish this activity</p>
	 * <p>if connected and no passcode is set, go to passcode</p>
	 * <p>if connected and a passcode is set, go to main page</p>
	 * <p>if not probed yet, go to the not detected page or the first page</p>
	 * <p>if probed but disconnected, go to not connecting process</p>
	 */
    final void routeByState() {
    	if (hafService == null) {
    		// not bind this activity
    		this.finish();
    		return;
    	}
    	
		// Downgraded is checked before connection state, so it wins even while connected.
		if (hafService.isDowngradeRequired()) {
			// service is downgraded
			this.finishWithAction("Downgraded");
			return;
		}

		CloudConnectionState cloudState = this.hafService.getCloudState();
		ServiceEvent serviceState = hafService.getServiceState();
		ProbeState probeState = this.hafService.getProbeState();

		// Connection takes priority over probe state. The NOT_PROBED check is reached only when
		// not connected.
		if (cloudState == CloudConnectionState.CONNECTED) {
			if (this.passcodeShown) {
				// passcode already shown
				this.finish();
			} else {
				// need to show passcode
				if (!hafService.hasPasscode()) {
					// require passcode
					this.passcodeShown = true;
					this.finishWithAction("InitPasscode");
				} else {
					// passcode already present, go to main page
					this.finishWithAction("MainActivity");
				}				
			}
		} else if (probeState == ProbeState.NOT_PROBED) {
			// not probing yet
			String filename = this.getFilesDir().getAbsolutePath() +"/install.txt";
			// install.txt in the app files directory marks an install in progress;
			// writeInstallFile creates it.
			File file = new File(filename);
			if (file.exists()) {
				// install not finished
				this.finishWithAction("NotDetected");
			} else {
				// first install
				this.finishWithAction("Dorlelia");
			}
		} else if ((serviceState == ServiceEvent.STOPPED) && (probeState == ProbeState.PROBED) && (cloudState == CloudConnectionState.DISCONNECTED)) {
			// bridge cannot connect to cloud
			this.finishWithAction("NotConnection");
		} else if ((serviceState == ServiceEvent.STARTED) && (probeState == ProbeState.PROBED) && (cloudState == CloudConnectionState.DISCONNECTED)) {
			// bridge cannot connect to cloud
			this.finishWithAction("NotConnection");
		}
	}
    

	/**
	 * return the certain action name to parent activity
	 * @param actionName
	 */
	private void finishWithAction(String actionName) {
		// The launching intent is reused as the result, so its original extras go back together
		// with "action".
		this.intent.putExtra("action", actionName);
		this.setResult(Activity.RESULT_OK, this.intent);
		this.finish();
	}

	/**
	 * write the serial number into the install marker file
	 */
	void writeInstallFile() {
		try {
			// Overwrites the marker with the serial number's bytes in the platform default
			// charset. Any exception, including one from a missing service, is swallowed.
			FileOutputStream stream = new FileOutputStream(this.getFilesDir().getAbsolutePath() + "/install.txt");
			stream.write(this.hafService.getSerialNumber().getBytes());
			stream.close();
		} catch (Exception e) {
			// write failure is ignored
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// The listener is registered before any routing, so state changes after this point reach
		// it.
		hafService = ((HafServiceBinder)binder).getService();
		serviceCallback = new ConnectingStatusListener(this);
		hafService.addStatusListener(serviceCallback);

		// A stopped service is started so it runs beyond this binding, and routing uses whatever
		// state it reports now. A running service that is not yet STARTED is not routed here.
		if (!hafService.isRunning()) {
			startService(new Intent(this, HafService.class));
    		routeByState();
		} else if (hafService.getServiceState() == ServiceEvent.STARTED){
    		routeByState();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		hafService = null;
	}

}
