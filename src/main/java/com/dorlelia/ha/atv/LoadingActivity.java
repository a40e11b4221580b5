/*
 * Progress screen that runs one HAF task chosen by the "action" extra: Factory, JoinLeave, Shift
 * or Repair. onCreate checks the extra, styles the title and description, and binds the service.
 * onServiceConnected registers a status listener and starts the matching task, giving each
 * callback this activity and new Handlers. onTaskFinished sets taskFinished and returns to
 * MainActivity. A back press before that point asks the service to stop the task. onDestroy
 * removes the listener, unbinds and clears the Handler.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlelia.haf.HafService;
import com.dorlelia.haf.HafServiceBinder;

public class LoadingActivity extends Activity implements
		ServiceConnection {

	ProgressBar progressBar;
	TextView descView;
	
	private TextView titleView;

	HafService service;
	/** Set once HAF is bound, so onDestroy releases the binding even without a connection. */
	private boolean bound;

	String tag = "atv " + this.getClass().getSimpleName();
	
	private String action = "";

	private LoadingStatusListener serviceListener;
	Handler handler;

	/**
	 * shiftPending is raised only when back cancels a Shift. taskFinished is raised only by
	 * onTaskFinished, after which back no longer cancels anything.
	 */
	boolean shiftPending = false;
	boolean taskFinished = false;
	
	int finishDelay = 500;
	
	private Intent intent;
	

	private Typeface lightTypeface;
	private Typeface regularTypeface;
	private Typeface condensedTypeface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.connecting_activity);

		// If reading the extra throws NullPointerException, the catch ends the screen before any
		// view, Handler or binding is set up, so onDestroy finds handler null and bound false.
		try{
	        intent = getIntent();
	        action = intent.getStringExtra("action");
		}catch ( NullPointerException npe) {			
			finish();
			return ;
		}

		// A missing or empty action names no task, so the screen closes before loading anything.
		if(action == null || action.isEmpty()){
			finish();
			return ;
		}
		
        // Fonts are loaded from assets on each creation. The light face goes to the title and the
        // condensed face to the description; the regular face is loaded but not applied here.
        Context c = this.getApplicationContext();
        lightTypeface = Typeface.createFromAsset(c.getAssets(), "fonts/Roboto-Light.ttf");
        regularTypeface = Typeface.createFromAsset(c.getAssets(), "fonts/Roboto-Regular.ttf");
        condensedTypeface = Typeface.createFromAsset(c.getAssets(), "fonts/RobotoCondensed-Regular.ttf");

		FrameLayout bg = (FrameLayout) findViewById(R.id.mainbg);
		bg.setBackgroundResource(R.drawable.home_bg3);
		
	    titleView = (TextView) findViewById(R.id.title);
	    titleView.setTypeface(lightTypeface);
	    titleView.setText("");
	    
		descView = (TextView) findViewById(R.id.desc);
		descView.setTypeface(condensedTypeface);
		descView.setText("...");
		
		progressBar = (ProgressBar) findViewById(R.id.progress);
		progressBar.setVisibility(View.VISIBLE);

		handler = new Handler();

		bound = true;
		if (!bindService(new Intent(this, HafService.class), this, Context.BIND_AUTO_CREATE)) {
			Log.e("haf", "failed to bind HAF service");
		}
	}

	@Override
	public void onDestroy() {
		if (service != null) {
			service.removeStatusListener(serviceListener);
		}
		if (bound) {
			unbindService(this);
			service = null;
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
		// Back cancels the task only while it hasn't finished (taskFinished is false) and the service
		// is bound. "Factory" has no stop call, so back just leaves.
		if (	!taskFinished 
				&& service != null 
				&& action != null
				&& !action.isEmpty() 
				 ) {				
			if(action.equals("JoinLeave")) {
				service.stopJoinLeave();
			} else if (action.equals("Shift")){ 
				shiftPending = true;
				service.stopShift();
			} else if (action.equals("Repair")){ 
				service.stopRepair();
			}			
		}
		super.onBackPressed();
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity in this task to the front and
	 * delivers the action through its onNewIntent. It also closes the activities above it, this
	 * screen included.
	 */
	final void startMainActivity(String action) {
		Intent mainIntent = new Intent(this.getApplicationContext(), MainActivity.class);
		mainIntent.putExtra("action", action);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mainIntent);
	}

	// marks the task as done so that back no longer cancels it
	static void onTaskFinished(LoadingActivity activity, String action) {
		activity.taskFinished = true;
		activity.startMainActivity(action);
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		service = ((HafServiceBinder) binder).getService();
		this.serviceListener = new LoadingStatusListener(this);
		service.addStatusListener(this.serviceListener);
		
		// onCreate finishes before binding when the action is null or empty, so equals is never
		// called on null here.
		String action = this.action;
		// An action other than the four names starts no task, and the progress screen stays up
		// with only the listener registered.
		if(action.equals("Factory")){
			titleView.setText(R.string.factory_reset);
			Handler h = new Handler();
			service.resetDefault(new ResetCallback(
					this, h, "reset default", h));
		}else if(action.equals("JoinLeave")){
			Handler h = new Handler();
			titleView.setText(getString(R.string.zwave_joinleave));
			service.joinLeave(new JoinCallback(
					this, h, "move network", h));
		}else if(action.equals("Shift")){
			// Shift takes two callbacks, one labelled for the start and one for the finish, and
			// each has its own Handler.
			Handler h1 = new Handler();
			Handler h2 = new Handler();
			titleView.setText(getString(R.string.zwave_shift));
			
			service.shift(
					new ShiftFailCallback(this, h1, "shift started"),
					new ShiftCallback(this, h2, "shift finished", h2));

		}else if(action.equals("Repair")){
			Handler h = new Handler();
			titleView.setText(getString(R.string.zwave_repair));
			service.repair(new LoadingRepairCallback(
					this, h, "repair", h));
		}

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		service = null;
	}

	
}
