/*
 * Builds a static welcome screen in code: a title, a fixed-width description, a hub image and a
 * row of five device names under it. Everything is centred horizontally in a FrameLayout and
 * placed by pixel top margins chained from the fields.
 */
package com.dorlelia.ha.atv;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class WelcomeFragment extends Fragment
{
	/**
	 * Loaded from assets on every onCreateView. Light is used for the title and device names,
	 * condensed for the description.
	 */
	private Typeface lightTypeface;
	private Typeface regularTypeface;
	private Typeface condensedTypeface;
    /**
     * All values are raw pixels (COMPLEX_UNIT_PX text, px layout params). Later fields build on
     * earlier ones, and Java rejects forward references in field initialisers, so the order must
     * stay.
     */
    private float titleMarginTop = 245;
    private float titleTextSize = 90;
    private float descWidth = 1200;
    /**
     * 245 + 90 + 60 = 395.
     */
    private float descMarginTop = titleMarginTop + titleTextSize + 60;
    private float descTextSize = 25;
    private float imageWidth = 1260;
    private float imageHeight = 230;
    /**
     * 395 + 25 × 4 + 10 + 90 = 595, which leaves four text-size heights for the description before
     * the gaps.
     */
    private float imageMarginTop = descMarginTop + descTextSize*4 + 10 + 90;
    /**
     * 595 + 230 = 825, the image's bottom edge, so the names sit directly under the image.
     */
    private float deviceMarginTop = imageMarginTop + imageHeight;
    /**
     * Five names at 252 px add up to 1260 px, the image width, so the row spans the hub image.
     */
    private float deviceWidth = 252;
    private float deviceTextSize = 25;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Context context = container.getContext();

		lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
		regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
		condensedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
		
	    // The view that will hold all the other views.
	    FrameLayout rootView = new FrameLayout(container.getContext());

	    // Any parent other than a LinearLayout gets an empty frame and a blank screen.
	    if(!(container instanceof LinearLayout))
	    {
	        return rootView;
	    }
	    
	    // LinearLayout.LayoutParams matches the parent type checked just above.
	    rootView.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

	    FrameLayout.LayoutParams layoutParams;
	    
	    // Title
	    layoutParams = new FrameLayout.LayoutParams(
	        FrameLayout.LayoutParams.WRAP_CONTENT,
	        FrameLayout.LayoutParams.WRAP_CONTENT,
	        Gravity.CENTER_HORIZONTAL);
	    layoutParams.topMargin = (int) titleMarginTop;

	    TextView title = new TextView(rootView.getContext());
	    title.setLayoutParams(layoutParams);
	    title.setTextColor(Color.WHITE);
	    title.setText(R.string.dorlelia_title);
	    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
	    title.setTypeface(lightTypeface);

	    rootView.addView(title);

	    // Description
	    layoutParams = new FrameLayout.LayoutParams(
	            (int)descWidth,
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            Gravity.CENTER_HORIZONTAL);
	    layoutParams.topMargin = (int) descMarginTop;

	    TextView description = new TextView(rootView.getContext());
	    description.setLayoutParams(layoutParams);
	    description.setTextColor(getResources().getColor(R.color.b8b8b8));
	    description.setText(R.string.dorlelia_desc);
	    description.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
	    description.setTypeface(condensedTypeface);
	    description.setGravity(Gravity.CENTER_HORIZONTAL);

	    rootView.addView(description);

	    // Hub image
	    layoutParams = new FrameLayout.LayoutParams(
	            (int)imageWidth,
	            (int)imageHeight,
	            Gravity.CENTER_HORIZONTAL);
	    layoutParams.topMargin = (int) imageMarginTop;
	    
	    ImageView hubImage = new ImageView(rootView.getContext());
	    hubImage.setLayoutParams(layoutParams);
	    hubImage.setImageResource(R.drawable.dorlelia_img);
	    rootView.addView(hubImage);
	    
	    // Device Name
	    layoutParams = new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            Gravity.CENTER_HORIZONTAL);
	    layoutParams.topMargin = (int) deviceMarginTop;
	    
	    // Horizontal LinearLayout centred under the image. It holds the five names side by side in
	    // resource order 1 to 5.
	    LinearLayout items = new LinearLayout(rootView.getContext());	    
	    items.setLayoutParams(layoutParams);
	    items.setOrientation(LinearLayout.HORIZONTAL);
	    items.setGravity(Gravity.CENTER_HORIZONTAL);
	    
	    TextView deviceName1 = new TextView(rootView.getContext());
	    deviceName1.setText(R.string.dorlelia_dev_name1);
	    TextView deviceName2 = new TextView(rootView.getContext());
	    deviceName2.setText(R.string.dorlelia_dev_name2);
	    TextView deviceName3 = new TextView(rootView.getContext());
	    deviceName3.setText(R.string.dorlelia_dev_name3);
	    TextView deviceName4 = new TextView(rootView.getContext());
	    deviceName4.setText(R.string.dorlelia_dev_name4);
	    TextView deviceName5 = new TextView(rootView.getContext());
	    deviceName5.setText(R.string.dorlelia_dev_name5);

	    // styleDeviceName changes the view in place and returns the same object, so these
	    // reassignments keep the same references.
	    deviceName1 = styleDeviceName(deviceName1);
	    deviceName2 = styleDeviceName(deviceName2);
	    deviceName3 = styleDeviceName(deviceName3);
	    deviceName4 = styleDeviceName(deviceName4);
	    deviceName5 = styleDeviceName(deviceName5);
	    
	    items.addView(deviceName1);
	    items.addView(deviceName2);
	    items.addView(deviceName3);
	    items.addView(deviceName4);
	    items.addView(deviceName5);
	    
	    rootView.addView(items);
	    
	    return rootView;
	    
	}

	/**
	 * Gives each name 252 px-wide LinearLayout.LayoutParams with weight 1, the params type its
	 * LinearLayout row needs. It also sets white, light, 25 px text centred in its cell. It reads
	 * lightTypeface, so it must run after onCreateView has loaded it.
	 */
	private TextView styleDeviceName(TextView deviceName)
	{
		deviceName.setLayoutParams(new LinearLayout.LayoutParams(
	            (int)deviceWidth,
	            LinearLayout.LayoutParams.WRAP_CONTENT,
	            1.0f));
		deviceName.setTextColor(Color.WHITE);
		deviceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceTextSize);
		deviceName.setTypeface(lightTypeface);
		deviceName.setGravity(Gravity.CENTER_HORIZONTAL);
		return deviceName;
	}

}
