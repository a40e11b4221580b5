/*
 * Base screen for activities that need the HAF service. onCreate inflates the shared layout,
 * exposes its background frame and a Handler to subclasses, and binds the service with
 * auto-create. When the connection arrives, the service reference and a status listener built
 * around this activity are stored. onDestroy removes that listener, releases the binding and drops
 * pending Handler work. Subclasses must call super.onCreate first so backgroundLayout and handler
 * exist, and must call super.onServiceConnected before reading service.
 */
package com.dorlelia.ha.atv;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.FrameLayout;

import com.dorlelia.haf.HafService;
import com.dorlelia.haf.HafServiceBinder;

public class HafActivity extends FragmentActivity implements
        ServiceConnection {
    /**
     * The log tag is built from the runtime class, so each subclass logs under its own name.
     */
    protected String tag = "atv " + getClass().getSimpleName();

    protected HafService service;
    private HafStatusListener serviceListener;
    protected Handler handler;

    protected FrameLayout backgroundLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.haf_activity);
        service = null;

        handler = new Handler();

        backgroundLayout = (FrameLayout) findViewById(R.id.main_bg);

        if (!bindService(new Intent(this, HafService.class), this, Context.BIND_AUTO_CREATE)) {
            Log.e("haf", "failed to bind HAF service");
        }
    }

    @Override
    public void onDestroy() {
        if (service != null) {
            service.removeStatusListener(serviceListener);
            service = null;
        }
        // onCreate always binds, so the binding is released even when no service is held.
        unbindService(this);
        if (handler != null) {
            // Passing null removes every pending callback and message, so nothing a subclass
            // posted runs after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // A connection that arrives after the activity is destroyed is released, not used.
        if (isDestroyed()) {
            unbindService(this);
            return ;
        }
        service = ((HafServiceBinder) binder).getService();
        serviceListener = new HafStatusListener(this);
        service.addStatusListener(serviceListener);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

}
