/*
 * Shows a completion screen chosen by the "action" extra of the launching intent. onCreate
 * finishes the activity when the extra cannot be read or is null or empty. Otherwise it loads
 * typefaces and styles the title and description. It then compares the action with four string
 * resources to pick the background, title and description.
 */
package com.dorlelia.ha.atv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TaskDoneActivity extends HafActivity {
  private Intent intent;
  private String action = "";
  private Typeface lightTypeface;
  @SuppressWarnings("unused")
  private Typeface regularTypeface;
  @SuppressWarnings("unused")
  private Typeface condensedTypeface;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.task_done_activity);

    // Any exception while reading the intent finishes the activity and returns before any view
    // setup.
    try {
      intent = getIntent();
      action = intent.getStringExtra("action");
    } catch (Exception e) {
      finish();
      return;
    }

    if (action == null || action.isEmpty()) {
      finish();
      return;
    }

    Context context = getApplicationContext();
    this.lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
    this.regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
    this.condensedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");

    FrameLayout mainbg = (FrameLayout) findViewById(R.id.mainbg);

    TextView title = (TextView)findViewById(R.id.title);
    title.setTypeface(lightTypeface);

    TextView desc = (TextView)findViewById(R.id.desc);
    desc.setTypeface(lightTypeface);

    // Each comparison uses the resource text for the current locale, so the sender must put that
    // same text in the extra.
    if (action.equals(getString(R.string.replaced))) {
      mainbg.setBackgroundResource(R.drawable.user_bg3);
      // For the replaced action, the title uses that same string.
      title.setText(getString(R.string.replaced));
      desc.setText(getString(R.string.replace_desc3));
    } else if (action.equals(getString(R.string.msg_join))) {
      mainbg.setBackgroundResource(R.drawable.zwave_bg3);
      title.setText(getString(R.string.zwave_joinleave));
      desc.setText(getString(R.string.joinleave_done_desc));
    } else if (action.equals(getString(R.string.msg_shift))) {
      mainbg.setBackgroundResource(R.drawable.zwave_bg3);
      title.setText(getString(R.string.zwave_shift));
      desc.setText(getString(R.string.shift_done_desc));
    } else if (action.equals(getString(R.string.msg_repair))) {
      mainbg.setBackgroundResource(R.drawable.zwave_bg3);
      title.setText(getString(R.string.zwave_repair));
      desc.setText(getString(R.string.repair_done_desc));
    }
  }
}
