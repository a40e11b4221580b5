/*
 * Static screen shown when no controller is found. It loads three fonts from assets, sets the
 * shared background image, and applies the light face to the title and description. It binds no
 * service and has no buttons.
 */
package com.dorlelia.ha.atv;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NotDetectedActivity extends Activity {
    private String tag = "atv " + this.getClass().getSimpleName();

    private Typeface lightTypeface;
    private Typeface regularTypeface;
    private Typeface condensedTypeface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.not_detect_activity);

        // Typefaces are created from assets on every onCreate, but only the light face is applied
        // here.
        Context c = this.getApplicationContext();
        lightTypeface = Typeface.createFromAsset(c.getAssets(), "fonts/Roboto-Light.ttf");
        regularTypeface = Typeface.createFromAsset(c.getAssets(), "fonts/Roboto-Regular.ttf");
        condensedTypeface = Typeface.createFromAsset(c.getAssets(), "fonts/RobotoCondensed-Regular.ttf");

		FrameLayout bg = (FrameLayout) findViewById(R.id.mainbg);
		bg.setBackgroundResource(R.drawable.home_bg3);
		
		TextView title = (TextView) findViewById(R.id.title);
		title.setTypeface(lightTypeface);
		TextView desc = (TextView) findViewById(R.id.desc);
		desc.setTypeface(lightTypeface);
		
	}

}
