/*
 * Handles the reply to a USB permission request for the activity's pending devices. A granted
 * device is dropped from the pending list. Once that list is empty, the service is bound if none
 * exists yet. A denial requests permission again for the first pending device.
 */
package com.dorlelia.ha.atv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

final class UsbPermissionReceiver extends BroadcastReceiver
{
	final UsbAttachedActivity activity;

	UsbPermissionReceiver(UsbAttachedActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();

        // Any other broadcast action is ignored.
        if ("com.android.example.USB_PERMISSION".equals(action))
        {
            UsbDevice usbDevice = (UsbDevice)intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
            {
                // Binding happens only when the last pending device is granted and no service
                // exists yet, so further grants do not bind again.
                activity.pendingDevices.remove(usbDevice);
                if(activity.pendingDevices.isEmpty())
                {
                    if(activity.service == null)
                    {
                        activity.bindHafService();
                    }
                }
            }
            else
            {
                // Ask again for the first device still waiting for permission
                activity.usbManager.requestPermission((UsbDevice)activity.pendingDevices.get(0), activity.permissionIntent);
            }
        }
	}
}
