/*
 * Hosts PasscodeFragment on the reset background and hands it the service once HafActivity's
 * binding completes.
 */
package com.dorlelia.ha.atv;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;

public class ResetPasscodeActivity extends HafActivity {
  private PasscodeFragment passcodeFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    backgroundLayout.setBackgroundResource(R.drawable.reset_bg3);

    // The fragment is kept in a field so onServiceConnected can reach it; onCreate must run before
    // that callback.
    passcodeFragment = new PasscodeFragment();

    getFragmentManager()
        .beginTransaction()
        .replace(R.id.frag_layout, passcodeFragment)
        .commit();
  }

  @Override
  public void
  onServiceConnected(ComponentName className, IBinder service) {
    super.onServiceConnected(className, service);

    passcodeFragment.setHafService(this.service);
  }
}
