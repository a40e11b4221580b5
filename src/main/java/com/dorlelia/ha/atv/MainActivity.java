/*
 * Entry screen of the app. It closes itself on a duplicate launch or when a related app is
 * installed. Otherwise it shows the browse menu disabled and looks for a supported USB controller,
 * and finding one with permission binds the HAF service. On connection it either opens the update
 * flow or checks the version, registers a status listener and routes by service and cloud state.
 * onActivityResult and onNewIntent take results and actions back from the screens it opens.
 */
package com.dorlelia.ha.atv;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.LinearLayout;

import com.dorlelia.haf.CloudConnectionState;
import com.dorlelia.haf.HafService;
import com.dorlelia.haf.HafServiceBinder;
import com.dorlelia.haf.ProbeState;
import com.dorlelia.haf.ServiceEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class MainActivity extends FragmentActivity implements
		ServiceConnection {
	
	// USB vendor / product ids of the supported controllers
	public static final int[][] usbDeviceIds= {
		{0x067b, 0x2303},
		{0x0658, 0x0200},
		{0x2a93, 0x0302},
		{0x2a93, 0x0311}
		};

	private String tag = "atv " + this.getClass().getSimpleName();
	private LinearLayout fragmentContainer;

	private BroadcastReceiver serviceAvailableReceiver;
	
	HafService service;
	private MainStatusListener serviceListener;
	private Handler handler;
	private boolean resumed;
	/**
	 * getStarted is raised while the GetStarted connecting screen is open and cleared when that
	 * screen reports InitPasscode. While it is set, showNotConnection does nothing.
	 */
	private boolean getStarted = false;
	boolean connectingRequested;
	
	private int connectingRequestCode = 2002;
	int notConnectionRequestCode = 2001;
	
	BrowseMenuFragment mainFragment;
	
	private int retryDelay = 10000;
	
	private Runnable retryRunnable = new ConnectRetryRunnable(this);
	
	private UsbManager usbManager;

 	boolean versionChecked = false; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// a second launch into an existing task just closes itself
		if(!isTaskRoot() && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK) {
			finish();
			return;
		}

		setContentView(R.layout.activity_main);
		
		// check already installed one of Bagon-app list.
		// if found, popup a dialog that says already-installed-another-app
		String packageA = getPackageName();
		String[] packages = new String[]{
				"com.dorlelia.bagon",
				"com.dorlelia.bagon.app.amazon",
				"com.dorlelia.bagon.app.shangdong",
				"com.dorlelia.bagon.app.cocoon",
				"com.dorlelia.bagon.app.konka",
				"com.dorlelia.bagon.remote",
				"com.dorlelia.ha",
				"com.dorlelia.ha.app.cocoon",
				"com.dorlelia.ha.app.shangdong",
				"com.dorlelia.ha.app.konka",
				"com.dorlelia.ha.app.commax",
			};
		
		PackageManager pm = getPackageManager();
		
		boolean bFound = false;
		// The loop skips this app's own package and stops at the first other listed package that
		// has a launch intent. A listed package without a launcher entry does not count.
		for(String packageB: packages) {
			if(packageB.equals(packageA))
				continue;
			
			 if (pm
                 .getLaunchIntentForPackage(packageB) != null) {		
				bFound = true;
				break;
			 }
		}
		
		// Returning here skips the receiver registration and the USB check, so onDestroy finds
		// both serviceAvailableReceiver and service null.
		if(bFound) {
			Intent intent = new Intent(this, PopupMessageActivity.class);
			intent.putExtra("msg", getResources().getString(R.string.already_installed_another_app));
			startActivity(intent);
			finish();
			return;
		}
		
		service = null;
		handler = new Handler();
	
		mainFragment = new BrowseMenuFragment();
		getFragmentManager().beginTransaction().replace(R.id.main_flagment, mainFragment).commit();
		fragmentContainer = (LinearLayout) findViewById(R.id.main_flagment);
		resetFragment();
		
		// Listens for the service-available broadcast in category "com.dorlelia.ha". It is
		// unregistered in onDestroy.
		IntentFilter intentFilter = new IntentFilter(
				"com.dorlelia.haf.service.available");
		intentFilter.addCategory("com.dorlelia.ha");
		
		this.serviceAvailableReceiver = new ServiceAvailableReceiver(this);
		registerReceiver(
				serviceAvailableReceiver, 
				intentFilter);
		

		// The USB check runs after the Handler, fragment and receiver are ready, because binding
		// leads to onServiceConnected, which uses the fragment and the Handler.
		checkUsbDevice();
		
	}
	
		
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		try { 
			String action = intent.getStringExtra("action");
			if(action.equals("user")) {
				startActivity(new Intent(this, UserListActivity.class));
			} else if(action.equals("GetStarted")) {
				getStarted = true;
				Intent intentConnect = new Intent(this, ConnectingActivity.class);
				intentConnect.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivityForResult(intentConnect, connectingRequestCode);
			} else if(action.equals("ResetPasscode")) {
				startActivity(new Intent(this, ResetPasscodeActivity.class));
			} else if(action.equals("JoinLeave")) {
				Intent loadingIntent = new Intent(this, LoadingActivity.class);
				loadingIntent.putExtra("action", "JoinLeave");
				startActivity(loadingIntent);
			} else if (action.equals("Shift")) {
				Intent loadingIntent = new Intent(this, LoadingActivity.class);
				loadingIntent.putExtra("action", "Shift");
				startActivity(loadingIntent);
			} else if (action.equals("Repair")) {
				Intent loadingIntent = new Intent(this, LoadingActivity.class);
				loadingIntent.putExtra("action", "Repair");
				startActivity(loadingIntent);
			} else if (action.equals(getString(R.string.replaced))) {
				Intent doneIntent = new Intent(this, TaskDoneActivity.class);
				doneIntent.putExtra("action",action);
				startActivity(doneIntent);
			} else if (action.equals(getString(R.string.msg_join))) {
				Intent doneIntent = new Intent(this, TaskDoneActivity.class);
				doneIntent.putExtra("action",action);
				startActivity(doneIntent);
			} else if (action.equals(getString(R.string.msg_shift))) {
				Intent doneIntent = new Intent(this, TaskDoneActivity.class);
				doneIntent.putExtra("action",action);
				startActivity(doneIntent);
			} else if (action.equals(getString(R.string.msg_repair))) {
				Intent doneIntent = new Intent(this, TaskDoneActivity.class);
				doneIntent.putExtra("action",action);
				startActivity(doneIntent);
			} else if (action.equals("device")) {
				startActivity(new Intent(this, DeviceListActivity.class));
			}
			
		}catch (NullPointerException npe) { }
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();	
		resumed = true;

        // The shift item's visibility is read again on every resume once a service is held. Before
        // the first connection, onServiceConnected sets it instead.
        if (service != null) {
            boolean state = service.isZwaveShiftHidden();
            mainFragment.setZwaveShiftHidden(state);
        }
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onDestroy() {
		if (service != null) {
			service.removeStatusListener(serviceListener);
			unbindService(this);
			service = null;
		}
		
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		
		if (serviceAvailableReceiver != null) {
			// The null check covers the early-finish paths in onCreate that never registered the
			// receiver, and clearing the field stops a second unregister.
			this.unregisterReceiver(serviceAvailableReceiver);
			serviceAvailableReceiver = null;
		}
		super.onDestroy();
	}
	

	final void bindHafService() {
		if (!bindService(new Intent(this, HafService.class), this,
				Context.BIND_AUTO_CREATE)) {
			Log.e("haf", "failed to bind HAF service");
		}
	}

	/**
	 * Scans the attached USB devices for any id pair in usbDeviceIds; for example, vendor 0x2a93
	 * with product 0x0311 matches the fourth row. A match without permission opens
	 * UsbAttachedActivity and returns at once, so nothing is bound. A permitted match binds the
	 * service unless one is already held. With no match, the not-detected screen opens only if
	 * install.txt exists, the file writeInstallFile creates.
	 */
	private void checkUsbDevice( ) {
		usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
		HashMap<String, UsbDevice> usbList = usbManager.getDeviceList();
		boolean bDeviceDetected = false;
		for (UsbDevice usb : usbList.values()) {
			for(int i=0; i<usbDeviceIds.length; i++)	{
				if ((usb.getVendorId() == usbDeviceIds[i][0])
						&& (usb.getProductId() == usbDeviceIds[i][1])) {
						if (!usbManager.hasPermission(usb)) {
							startActivity(new Intent(this,  UsbAttachedActivity.class));
							return ;
						}
						bDeviceDetected = true;
				}
			}
		}
		
		if (bDeviceDetected && service == null) {
			bindHafService();
		} else if( !bDeviceDetected ) {
			if ( handler == null ) handler = new Handler();
			
			String installFile = getFilesDir().getAbsolutePath() + "/install.txt";
			if ( new File( installFile ).exists() ) {
				Intent intent = new Intent(this, NotDetectedActivity.class);
				// NO_HISTORY drops the not-detected screen from the back stack as soon as the user
				// leaves it.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);
			}
		}
	}

	   

	
	private void resetFragment() {
		mainFragment.setMenuEnabled(false);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == notConnectionRequestCode && resultCode != Activity.RESULT_OK) {
			showNotConnection();
		} else if (resultCode == Activity.RESULT_OK && requestCode == connectingRequestCode) {
			String action = data.getStringExtra("action");
			if (action.equals("Downgraded")) {
				this.showUpdate();
			} else if (action.equals("InitPasscode")) {
				getStarted = false;
				Intent introIntent = new Intent(this, GetStartActivity.class);
				introIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(introIntent);
			} else if (action.equals("NotConnection")) {
				this.showNotConnection();
			}
		}
	}

	private void  showNotConnection() {
		if (getStarted) {
			return ;
		}
		Intent intent = new Intent(this, NotConnectionActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
		
		// Removing before posting keeps at most one retry pending, so repeated calls restart the
		// 10-second wait instead of stacking retries.
		this.handler.removeCallbacks(retryRunnable);
		this.handler.postDelayed(retryRunnable, retryDelay);			
	}

	/**
	 * Disables the menu and hides its update items before opening UpdateActivity with the action
	 * "downgraded".
	 */
	private void showUpdate() {
		if (mainFragment != null) {
			mainFragment.setMenuEnabled(false);
			mainFragment.hideUpdateItems();	
		}
		Intent updateIntent = new Intent(this, UpdateActivity.class);
		updateIntent.putExtra("action", "downgraded");
		updateIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(updateIntent);
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		if (isDestroyed()) {
			unbindService(this);
			return ;
		}
		service = ((HafServiceBinder) binder).getService();

        if (service != null) {
            boolean state = service.isZwaveShiftHidden();
            mainFragment.setZwaveShiftHidden(state);
        }

		// When a downgrade is required, versionChecked is set so a later connection skips
		// checkVersion. No status listener is registered on this path.
		if (service.isDowngradeRequired()) {	// downgrade required
			versionChecked = true;
			showUpdate();
	 	} else {
			if (!versionChecked)
				service.checkVersion(new UpgradeCheckCallback(this, handler, "checkversion"));
			
			serviceListener = new MainStatusListener(this);
			service.addStatusListener(serviceListener);
			// A service that is not running is started so it outlives this binding. A running
			// service whose cloud state is anything but CONNECTED sends the user through
			// ConnectingActivity; CONNECTED goes straight to handleServiceState.
			if (!service.isRunning()) {
				startService(new Intent(this, HafService.class));
			} else {
				if (service.getCloudState() != CloudConnectionState.CONNECTED) {
					Intent intentConnect = new Intent(this, ConnectingActivity.class);
					intentConnect.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivityForResult(intentConnect, connectingRequestCode);
				} else {
					handleServiceState();
				}
			}
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		service = null;
	}
	
	/**
	 * STOPPED or STOPPING disables the menu, and with NOT_PROBED it also opens the not-detected
	 * screen. STARTED with DISCONNECTED disables the menu and shows the no-connection screen with
	 * a retry. STARTED with CONNECTED enables the menu and opens ConnectingActivity for a result.
	 * Any other combination leaves everything unchanged.
	 */
	final void handleServiceState() {
		if (service == null) {
			return;
		}

		CloudConnectionState cloudState = service.getCloudState();
		ServiceEvent serviceEvent = service.getServiceState();
		ProbeState probeState = service.getProbeState();

        boolean state = service.isZwaveShiftHidden();
        mainFragment.setZwaveShiftHidden(state);

		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		switch (serviceEvent) {
		case STOPPED:
		case STOPPING:		
			resetFragment();			
			if (probeState == ProbeState.NOT_PROBED) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				intent.setClass(this, NotDetectedActivity.class);			
				startActivity(intent);
			}
			break;
			
		case STARTING:
			if (connectingRequested) {
				resetFragment();				
				intent.setClass(this, ConnectingActivity.class);
				connectingRequested = false;
				startActivityForResult(intent, connectingRequestCode);
			}
			break;
			
		case STARTED:
			if (cloudState == CloudConnectionState.DISCONNECTED) {
				resetFragment();
				showNotConnection();
			} else if (cloudState == CloudConnectionState.CONNECTED) {
				mainFragment.setMenuEnabled(true);
				
				intent.setClass(this, ConnectingActivity.class);								
				startActivityForResult(intent, connectingRequestCode);
			}
			break;			
		default:
			break;
		}
	}

	// remembers the installation so a missing device is reported next time
	static void writeInstallFile(MainActivity activity) {
		try {
			FileOutputStream stream = new FileOutputStream(activity.getFilesDir().getAbsolutePath() + "/install.txt");
			stream.write(activity.service.getInstallInfo().getBytes());
			stream.close();
		} catch (Exception e) {
			Log.e(activity.tag, "File Out Exception : " + e);
		}
	}

}
