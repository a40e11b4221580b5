/*
 * A Runnable that finishes the given UsbAttachedActivity, so the finish can be scheduled wherever
 * a Runnable is accepted.
 */
package com.dorlelia.ha.atv;

final class UsbAttachedFinisher implements Runnable {
    final UsbAttachedActivity activity;
    
	UsbAttachedFinisher(UsbAttachedActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void run() {
    	activity.finish();
	}
}
