/*
 * Picks an update step fragment from the "action" extra of the intent and shows it on the update
 * background. Once the service connects, it recolours the fragment's breadcrumb and action panel.
 */
package com.dorlelia.ha.atv;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

/**
 * The "downgraded" action opens DorleliaUpdateStep. Any other value, or no action at all, opens
 * DorleliaUpdateDescStep.
 */
public class UpdateActivity extends HafActivity {
  private Intent intent;
  private String action = "";
  /**
   * The shared base type lets either step be stored here and restyled the same way.
   */
  private android.support.v17.leanback.b.aq fragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    backgroundLayout.setBackgroundResource(R.drawable.dorlelia_bg3);

    try {
      intent = getIntent();
      action = intent.getStringExtra("action");

      // With no extra, action is null and this call throws NullPointerException, which the catch
      // turns into the description step.
      if (action.equals("downgraded")) {
        fragment = new DorleliaUpdateStep();
      }
    } catch (NullPointerException e) {
      fragment = new DorleliaUpdateDescStep();
    }

    // Covers any other action, where no exception occurs and fragment is still null.
    if (fragment == null) {
      fragment = new DorleliaUpdateDescStep();
    }

    getFragmentManager().beginTransaction()
        .replace(R.id.frag_layout, fragment)
        .commit();
  }

  @Override
  public void
  onServiceConnected(ComponentName className, IBinder service) {
    super.onServiceConnected(className, service);

    fragment.b().b().setTextColor(getResources().getColor(R.color.breadcrumb_color));

    View parent = (View)fragment.c().a().getParent();
    parent.setBackgroundColor(getResources().getColor(R.color.guideaction_bg));
  }
}
