/*
 * Relaunches the app after an update. On a package-replaced broadcast whose package name contains
 * the checked name, it starts MainActivity with NEW_TASK. A broadcast with no data throws
 * NullPointerException, which is caught and ignored.
 */
package com.dorlelia.ha.atv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageBroadcastReceiver extends BroadcastReceiver {
    private String tag = "atv " + this.getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        
        try {
	    	if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
	            // contains() also matches longer names, e.g. "com.dorlelia.ha.atv.x". NEW_TASK is
	            // required to start an activity from a receiver context.
	            if (intent.getData().getSchemeSpecificPart().contains("com.dorlelia.ha.atv")) {
	            
			        Intent activityIntent = new Intent(context, MainActivity.class);
			        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        context.startActivity(activityIntent);
	            }
	        }
        } 
        catch(NullPointerException npe) { }
    }
}
