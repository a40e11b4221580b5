package com.dorlelia.ha.atv;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

/**
 * Confirms removal of the manager named by the manager_id extra. The screen closes if manager_id
 * is empty.
 */
public class UserRemoveActivity extends HafActivity {
  private Intent intent;
  private String managerId = "";
  private String nickname = "";

  private RemoveManagerFragment removeFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    try {
      intent = getIntent();
      managerId = intent.getStringExtra("manager_id");
      nickname = intent.getStringExtra("nick");
    } catch (NullPointerException e) {
      finish();
      return;
    }

    // A missing or empty manager_id closes the screen before the fragment is created.
    if (managerId == null || managerId.isEmpty()) {
      finish();
      return;
    }

    removeFragment = new RemoveManagerFragment();
    backgroundLayout.setBackgroundResource(R.drawable.user_bg3);

    getFragmentManager().beginTransaction()
        .replace(R.id.frag_layout, removeFragment).commit();
  }

  /**
   * Callback method to handle the connection between this activity and
   * a service.
   *
   * @param componentName
   *          The component name of the class that represents the service
   *          connected to.
   * @param binder
   *          The instance of the IBinder interface through which the service can
   *          be accessed.
   */
  @Override
  public void
  onServiceConnected(ComponentName componentName, IBinder binder) {
    super.onServiceConnected(componentName, binder);

    // The title shows the nickname, which is null if the "nick" extra is absent.
    TextView titleView = removeFragment.b().b();
    titleView.setText(nickname);
    titleView.setTextColor(getResources().getColor(R.color.breadcrumb_color));

    // The fragment learns which manager to remove only after the service connects.
    removeFragment.setManager(this.service, managerId);

    // The breadcrumb colour is applied again after setManager.
    removeFragment.b().b().setTextColor(getResources().getColor(R.color.breadcrumb_color));

    View parent = (View)removeFragment.c().a().getParent();
    parent.setBackgroundColor(getResources().getColor(R.color.guideaction_bg));
  }
}
