/*
 * Passcode reset screen built on HafActivity. It swaps in the reset background and places a
 * ResetPasscodeFragment in the fragment frame. Once the service is bound, it hands the service to
 * the fragment and recolours two of the fragment's views.
 */
package com.dorlelia.ha.atv;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

public class PasscodeActivity extends HafActivity {
    private ResetPasscodeFragment passcodeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backgroundLayout.setBackgroundResource(R.drawable.reset_bg3);
        passcodeFragment = new ResetPasscodeFragment();
        getFragmentManager().beginTransaction().replace(R.id.frag_layout,
                passcodeFragment).commit();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The super call stores the service and registers the status listener first, so
        // initWithService receives the stored reference.
        super.onServiceConnected(name, binder);
        passcodeFragment.initWithService(service);
        passcodeFragment.b().b().setTextColor(getResources().getColor(R.color.breadcrumb_color));
        ((View) passcodeFragment.c().a().getParent()).setBackgroundColor(getResources().getColor(R.color.guideaction_bg));
    }

}
