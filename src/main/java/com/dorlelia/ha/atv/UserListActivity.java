package com.dorlelia.ha.atv;

import android.content.ComponentName;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * User list with a right-aligned title view added next to the fragment container.
 */
public class UserListActivity extends HafActivity {
  private UserListFragment userListFragment;
  private LinearLayout contentLayout;
  private Typeface typeface;
  /**
   * Raw pixels, as applied with COMPLEX_UNIT_PX below, so it is not scaled by density or font
   * settings.
   */
  private float titleTextSize = 74;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
    backgroundLayout.setBackgroundResource(R.drawable.user_bg3);

    // The title is added to this container's parent, not to the container itself.
    contentLayout = (LinearLayout) findViewById(R.id.frag_layout);

    userListFragment = new UserListFragment();
    getFragmentManager().beginTransaction()
        .replace(R.id.frag_layout, userListFragment).commit();

    FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT);
    // Pixel values: 50 px from the top and, through the padding below, 100 px from the right edge.
    titleParams.topMargin = 50;

    TextView title = new TextView(getApplicationContext());
    title.setText(getString(R.string.mgmt_users));
    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
    title.setTypeface(typeface);
    title.setTextColor(getResources().getColor(R.color.title_text_color));
    title.setLayoutParams(titleParams);
    title.setPadding(0, 0, 100, 0);
    title.setGravity(Gravity.RIGHT);

    ViewGroup parent = (ViewGroup)contentLayout.getParent();
    // Added last, so it comes after the container in the parent's child order. commit() is
    // asynchronous, so this view may be attached before the fragment's views.
    parent.addView(title);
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

    // The list has no service until binding completes.
    userListFragment.setService(this.service);
  }
}
