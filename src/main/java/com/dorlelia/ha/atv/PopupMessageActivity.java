/*
 * Shows a full-screen message whose body comes from the "msg" extra of the launching intent.
 * onCreate loads three Roboto typefaces from assets and sets a fixed background. It then gives the
 * title and description the light face and puts the message in the description.
 */
package com.dorlelia.ha.atv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PopupMessageActivity extends Activity {
  /**
   * The tag is built for each instance from the runtime class name, so a subclass logs under its
   * own name.
   */
  private String tag = "atv " + getClass().getSimpleName();
  private Typeface lightTypeface;
  @SuppressWarnings("unused")
  private Typeface regularTypeface;
  @SuppressWarnings("unused")
  private Typeface condensedTypeface;

  private String msg = "";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.msg_popup_activity);

    Intent intent = getIntent();
    // A missing extra returns null here, which replaces the empty default.
    msg = intent.getStringExtra("msg");

    Context context = getApplicationContext();
    this.lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
    this.regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
    this.condensedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");

    FrameLayout mainbg = (FrameLayout) findViewById(R.id.mainbg);
    mainbg.setBackgroundResource(R.drawable.home_bg3);

    TextView title = (TextView)findViewById(R.id.title);
    title.setTypeface(lightTypeface);

    TextView desc = (TextView)findViewById(R.id.desc);
    desc.setTypeface(lightTypeface);
    desc.setText(msg);
  }
}
