package com.dorlelia.ha.atv;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

/**
 * Shows one manager's details from the intent extras. The screen closes if manager_id is empty.
 */
public class UserInfoActivity extends HafActivity {
  private Intent intent;
  private String managerId = "";
  private String time = "";
  private String nickname = "";
  private boolean connected = false;

  private UserDetailFragment userInfoFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    try {
      intent = getIntent();
      managerId = intent.getStringExtra("manager_id");
      time = intent.getStringExtra("time");
      nickname = intent.getStringExtra("nick");
      connected = intent.getBooleanExtra("conn", false);
    } catch (NullPointerException e) {
      finish();
      return;
    }

    // A missing or empty manager_id closes the screen before the fragment is created.
    if (managerId == null || managerId.isEmpty()) {
      finish();
      return;
    }

    userInfoFragment = new UserDetailFragment();
    backgroundLayout.setBackgroundResource(R.drawable.user_bg3);

    getFragmentManager().beginTransaction()
        .replace(R.id.frag_layout, userInfoFragment).commit();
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

    // The title is set to the nickname before showUser runs. time and nickname are null when their
    // extras are absent.
    TextView titleView = userInfoFragment.b().b();
    titleView.setText(nickname);
    titleView.setTextColor(getResources().getColor(R.color.breadcrumb_color));

    // The fragment gets the service only once binding completes.
    userInfoFragment.showUser(service, managerId, time, nickname, connected);

    // The breadcrumb colour is applied again after showUser.
    userInfoFragment.b().b().setTextColor(getResources().getColor(R.color.breadcrumb_color));

    // The colour goes on the container of that view, not on the view itself.
    View parent = (View)userInfoFragment.c().a().getParent();
    parent.setBackgroundColor(getResources().getColor(R.color.guideaction_bg));
  }
}
