/*
 * Shows a long toast for each notification broadcast, but only when the notification switch in the
 * app's private preferences is on.
 */
package com.dorlelia.ha.atv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    private String tag = "haf " + this.getClass().getSimpleName();

    public NotificationBroadcastReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	if(intent==null) return;
    	
        SharedPreferences prefs =
                context.getSharedPreferences(
    					context.getString(R.string.pref_name), Context.MODE_PRIVATE);

        // A missing preference counts as off, so nothing is shown until the setting has been saved
        // as true.
        boolean bEnable = prefs.getBoolean(context.getString(R.string.pref_key_noti), false);    
    	if(!bEnable) return;

        String clientName = intent.getStringExtra("cname");
        String sourceName = intent.getStringExtra("sname");
        String message = intent.getStringExtra("msg");

        // For source "Hall" and message "open", the text is the noti_notifi string, then " ( Hall
        // )", a new line and "- open". A missing extra is printed as null.
        Toast.makeText(context, context.getResources().getString(R.string.noti_notifi)+ " ( "+sourceName+" )\n- "+message, Toast.LENGTH_LONG).show();
    }
}
