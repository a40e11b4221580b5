package com.dorlelia.ha.atv;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlelia.haf.HafServiceBinder;
import com.dorlelia.haf.HafService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Asks for USB permission on each attached device that matches deviceFilters and lacks permission.
 * If no request is pending after the scan, it binds the HAF service directly.
 */
public class UsbAttachedActivity extends Activity implements ServiceConnection {
  /**
   * Each entry is a {vendorId, productId} pair. A device must match both values of the same pair.
   */
  private static final int[][] deviceFilters = MainActivity.usbDeviceIds;

  UsbManager usbManager;

  HafService service;
  /** Set once HAF is bound, so onDestroy releases the binding even without a connection. */
  private boolean bound;
  private Handler handler;
  private Typeface lightTypeface;
  @SuppressWarnings("unused")
  private Typeface regularTypeface;
  @SuppressWarnings("unused")
  private Typeface condensedTypeface;
  /**
   * Devices with an outstanding permission request. The service is bound from the scan only if
   * this list is empty.
   */
  final List pendingDevices = new ArrayList();

  private BroadcastReceiver permissionReceiver;
  PendingIntent permissionIntent;

  /**
   * Posted 2000 ms after the service is started from onServiceConnected.
   */
  private final Runnable finisher = new UsbAttachedFinisher(this);

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_usb);

    handler = new Handler();

    Context context = getApplicationContext();
    this.lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
    this.regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
    this.condensedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");

    FrameLayout mainbg = (FrameLayout) findViewById(R.id.mainbg);
    mainbg.setBackgroundResource(R.drawable.home_bg3);

    TextView title = (TextView)findViewById(R.id.title);
    title.setTypeface(lightTypeface);

    TextView desc = (TextView)findViewById(R.id.desc);
    desc.setTypeface(lightTypeface);

    requestUsbPermissions();
  }

  @Override
  public void onDestroy() {
    if (bound) {
      unbindService(this);
      service = null;
    }

    // Removing every callback drops a pending finisher so it cannot run after destroy.
    // Setting handler to null also stops onServiceConnected from starting anything.
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }

    // Pairs with the registerReceiver call in requestUsbPermissions.
    unregisterReceiver(permissionReceiver);
    super.onDestroy();
  }

  /**
   * Callback method to handle the connection between this activity and
   * a service.
   *
   * @param className
   *          The component name of the class that represents the service
   *          connected to.
   * @param binder
   *          The instance of the IBinder interface through which the service can
   *          be accessed.
   */
  @Override
  public void onServiceConnected(ComponentName className, IBinder binder) {
    this.service = ((HafServiceBinder) binder).getService();

    // handler is null only after onDestroy. Start, broadcast and the delayed check happen only
    // when the bound service is not yet running.
    if (handler != null && !this.service.isRunning()) {
      // A started service keeps running independently of this binding.
      startService(new Intent(this, HafService.class));

      // Receivers must match both the action and the "com.dorlelia.ha" category.
      Intent intent = new Intent("com.dorlelia.haf.service.available");
      intent.addCategory("com.dorlelia.ha");
      Log.e("haf", "intent sent");
      sendBroadcast(intent);

      handler.postDelayed(finisher, 2000);
    }
  }

  /**
   * Callback method to deal with the disconnection between this
   * activity and a service.
   *
   * @param className
   *          The component name of the class that represents the service
   *          connected to.
   */
  @Override
  public void onServiceDisconnected(ComponentName className) {
    this.service = null;
  }

  final void bindHafService() {
    // BIND_AUTO_CREATE creates the service if needed. On a false return nothing is bound and
    // onServiceConnected will not be called.
    bound = true;
    if (!bindService(new Intent(this, HafService.class), this, Service.BIND_AUTO_CREATE)) {
      Log.e("haf", "failed to bind HAF service");
    }
  }

  private void requestUsbPermissions() {
    // The broadcast action must equal the one in the filter registered below, or permission
    // answers are never delivered.
    permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(
        "com.android.example.USB_PERMISSION"), 0);
    usbManager = (UsbManager) getSystemService(USB_SERVICE);
    permissionReceiver = new UsbPermissionReceiver(this);
    IntentFilter filter = new IntentFilter("com.android.example.USB_PERMISSION");
    // Registered before any requestPermission call, so no answer can arrive unheard.
    registerReceiver(permissionReceiver, filter);

    HashMap deviceList = usbManager.getDeviceList();
    Iterator deviceIterator = deviceList.values().iterator();
    while (deviceIterator.hasNext()) {
      UsbDevice usbDevice = (UsbDevice) deviceIterator.next();
      // Devices that already have permission are skipped, so they never delay binding.
      if (!usbManager.hasPermission(usbDevice)) {
        for (int i = 0; i < deviceFilters.length; i++) {
          if ((usbDevice.getVendorId() == deviceFilters[i][0]) && (usbDevice.getProductId() == deviceFilters[i][1])) {
            pendingDevices.add(usbDevice);
            usbManager.requestPermission(usbDevice, permissionIntent);
            // Stop at the first matching pair so each device is added and requested once.
            break;
          }
        }
      }
    }

    // The service check avoids binding a second time.
    if (pendingDevices.isEmpty() && service == null) {
      bindHafService();
    }
  }
}
