package com.dorlelia.ha.atv;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

public class PushNotiSettingActivity extends HafActivity {
  private NotificationFragment settingsFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    backgroundLayout.setBackgroundResource(R.drawable.dorlelia_bg3);

    settingsFragment = new NotificationFragment();
    getFragmentManager().beginTransaction().replace(R.id.frag_layout, settingsFragment).commit();
  }

  /**
   * Callback method to handle the connection between this activity and
   * a service.
   *
   * @param className
   *          The component name of the class that represents the service
   *          connected to.
   * @param service
   *          The instance of the IBinder interface through which the service can
   *          be accessed.
   */
  @Override
  public void onServiceConnected(ComponentName className, IBinder service) {
    super.onServiceConnected(className, service);

    SharedPreferences pref = getSharedPreferences(getString(R.string.pref_name), MODE_PRIVATE);

    // The fragment was added in onCreate but receives its preferences and service only here, so it
    // has neither until the binding completes.
    settingsFragment.setPreferences(pref);
    settingsFragment.initWithService(this.service);

    // These calls reach into the fragment's views with no null checks, so its view must already
    // exist when the service connects.
    settingsFragment.b().b().setTextColor(getResources().getColor(R.color.breadcrumb_color));

    // The colour goes on the container of that view, not on the view itself.
    View parent = (View)settingsFragment.c().a().getParent();
    parent.setBackgroundColor(getResources().getColor(R.color.guideaction_bg));
  }
}
