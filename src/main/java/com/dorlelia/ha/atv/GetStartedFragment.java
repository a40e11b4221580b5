/*
 * Builds a setup screen entirely in code: a check icon, a title, two description lines, a serial
 * column and a passcode column each with a heading and an underline, then a warning icon and text.
 * Every element is placed in a FrameLayout by a pixel top margin chained from the fields, so each
 * one sits below the one before it. bindService later writes the serial number from the service
 * and asks for the passcode. PasscodeCallback writes that passcode into passcodeView when it
 * arrives.
 */
package com.dorlelia.ha.atv;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlelia.haf.HafService;

public final class GetStartedFragment extends Fragment
{
	/**
	 * Loaded from assets on every onCreateView. Light is used for the title, the second
	 * description line and the SN/PASS headings, regular for the first description line, and
	 * condensed for the serial, passcode and warning.
	 */
	private Typeface lightTypeface;
	private Typeface regularTypeface;
	private Typeface condensedTypeface;
	private HafService service;
	private TextView serialView;
	/**
	 * Package-private so PasscodeCallback can write the passcode into it. It shows "PASSCODE"
	 * until then.
	 */
	TextView passcodeView;
	
	/**
	 * Sizes and margins are raw pixels, because layout params take px and text sizes are set with
	 * COMPLEX_UNIT_PX. Nothing here scales with screen density.
	 */
	private int checkIconWidth = 90;
	private int checkIconHeight = 71;
    private float checkIconMarginTop = 130;
    
    /**
     * Each top margin is chained from the element above: its margin, plus its height or text size,
     * plus a gap. Here 130 + 75 = 205, then desc at 205 + 70 + 30 = 305 and desc2 at 305 + 28 + 5
     * = 338. Java rejects forward references in field initialisers, so these declarations must
     * keep this order.
     */
    private float titleMarginTop = checkIconMarginTop + 75;
    private float titleTextSize = 70;
    
    private float descMarginTop = titleMarginTop + titleTextSize + 30;
    private float descTextSize = 28;
    
    private float desc2MarginTop = descMarginTop + descTextSize + 5;
    private float desc2TextSize = 28;
    
    /**
     * 338 + 28 + 130 = 496 for the SN and PASS headings, then the underlines at 496 + 50 + 25 =
     * 571 and the values at 571 + 5 = 576.
     */
    private float snMarginTop = desc2MarginTop + desc2TextSize + 130;
    private float snTextSize = 50;
    
    private float lineWidth = 390;
    private float lineHeight = 2;
    private float lineMarginTop = snMarginTop + snTextSize + 25;
    /**
     * Horizontal offset of each column from the centre. With CENTER_HORIZONTAL gravity a
     * FrameLayout child moves right by its leftMargin and left by its rightMargin, so 260 puts the
     * serial column 260 px left of centre and the passcode column 260 px right of it.
     */
    private float columnOffset = 260;
    
    private float serialMarginTop = lineMarginTop + 5;
    private float serialTextSize = 85;
    
    /**
     * 576 + 85 + 80 = 741.
     */
    private float warningIconMarginTop = serialMarginTop + serialTextSize + 80;
    
    /**
     * Uses checkIconHeight because the warning icon takes the check icon's size: 741 + 71 + 10 =
     * 822.
     */
    private float warningMarginTop = warningIconMarginTop + checkIconHeight + 10;
    private float warningTextSize = 27;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Context context = container.getContext();

		lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
		regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
		condensedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
		
	    // The view that will hold all the other views.
	    FrameLayout rootView = new FrameLayout(container.getContext());

	    // Any parent other than a LinearLayout gets an empty frame. serialView then stays null, so
	    // bindService, which writes to it, needs this full layout built first.
	    if(!(container instanceof LinearLayout))
	    {
	        return rootView;
	    }
	    
	    // LinearLayout.LayoutParams matches the parent type checked just above.
	    rootView.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

	    FrameLayout.LayoutParams layoutParams;
	    
	    // Check icon and title
	    layoutParams = new FrameLayout.LayoutParams(
	            checkIconWidth,
	            checkIconHeight,
	            Gravity.CENTER_HORIZONTAL);
	            layoutParams.topMargin = (int) checkIconMarginTop;


	    ImageView checkIcon = new ImageView(rootView.getContext());
	    checkIcon.setLayoutParams(layoutParams);
	    checkIcon.setImageResource(R.drawable.popup_check);
	    rootView.addView(checkIcon);
	    
	    layoutParams = new FrameLayout.LayoutParams(
	        FrameLayout.LayoutParams.WRAP_CONTENT,
	        FrameLayout.LayoutParams.WRAP_CONTENT,
	        Gravity.CENTER_HORIZONTAL);
	    layoutParams.topMargin = (int) titleMarginTop;

	    TextView title = new TextView(rootView.getContext());
	    title.setLayoutParams(layoutParams);
	    title.setTextColor(Color.WHITE);
	    title.setText(R.string.get_start_title);
	    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
	    title.setTypeface(lightTypeface);

	    rootView.addView(title);

	    // Description
	    layoutParams = new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            Gravity.CENTER_HORIZONTAL);
	    layoutParams.topMargin = (int) descMarginTop;

	    TextView description = new TextView(rootView.getContext());
	    description.setLayoutParams(layoutParams);
	    description.setTextColor(Color.WHITE);
	    description.setText(R.string.get_start_desc1);
	    description.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
	    description.setTypeface(regularTypeface);
	    description.setGravity(Gravity.CENTER_HORIZONTAL);

	    rootView.addView(description);
	    
	    layoutParams = new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            Gravity.CENTER_HORIZONTAL);
	    layoutParams.topMargin = (int) desc2MarginTop;

	    TextView description2 = new TextView(rootView.getContext());
	    description2.setLayoutParams(layoutParams);
	    description2.setTextColor(Color.WHITE);
	    description2.setText(R.string.get_start_desc2);
	    description2.setTextSize(TypedValue.COMPLEX_UNIT_PX, desc2TextSize);
	    description2.setTypeface(lightTypeface);
	    description2.setGravity(Gravity.CENTER_HORIZONTAL);

	    rootView.addView(description2);
	    
	    // SN & PASS
	    layoutParams = new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            Gravity.CENTER_HORIZONTAL);
	    layoutParams.topMargin = (int) snMarginTop;
	    // rightMargin sends the SN heading left of centre. The PASS heading below uses leftMargin
	    // to sit on the right.
	    layoutParams.rightMargin = (int) columnOffset;

	    TextView sn = new TextView(rootView.getContext());
	    sn.setLayoutParams(layoutParams);
	    sn.setTextColor(Color.WHITE);
	    sn.setText(R.string.get_start_sn);
	    sn.setTextSize(TypedValue.COMPLEX_UNIT_PX, snTextSize);
	    sn.setTypeface(lightTypeface);
	    sn.setGravity(Gravity.CENTER_HORIZONTAL);

	    rootView.addView(sn);
	    
	    layoutParams = new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            Gravity.CENTER_HORIZONTAL);
	    layoutParams.topMargin = (int) snMarginTop;
	    layoutParams.leftMargin = (int) columnOffset;
	    

	    TextView pass = new TextView(rootView.getContext());
	    pass.setLayoutParams(layoutParams);
	    pass.setTextColor(Color.WHITE);
	    pass.setText(R.string.get_start_pass);
	    pass.setTextSize(TypedValue.COMPLEX_UNIT_PX, snTextSize);
	    pass.setTypeface(lightTypeface);
	    pass.setGravity(Gravity.CENTER_HORIZONTAL);

	    rootView.addView(pass);
	    
	    // Line
	    layoutParams = new FrameLayout.LayoutParams(
	            (int)lineWidth,
	            (int)lineHeight,
	            Gravity.CENTER_HORIZONTAL);
	    layoutParams.topMargin = (int) lineMarginTop;
	    layoutParams.leftMargin = (int) columnOffset;

	    LinearLayout passcodeLine = new LinearLayout(rootView.getContext());
	    passcodeLine.setLayoutParams(layoutParams);
	    passcodeLine.setBackgroundColor(getResources().getColor(R.color.get_start_line));
	    rootView.addView(passcodeLine);

	    layoutParams = new FrameLayout.LayoutParams(
		            (int)lineWidth,
		            (int)lineHeight,
		            Gravity.CENTER_HORIZONTAL);
	    layoutParams.topMargin = (int) lineMarginTop;
	    layoutParams.rightMargin = (int) columnOffset;

	    LinearLayout serialLine = new LinearLayout(rootView.getContext());
	    serialLine.setLayoutParams(layoutParams);
	    serialLine.setBackgroundColor(getResources().getColor(R.color.get_start_line));
	    rootView.addView(serialLine);
	    
	    // Serial and passcode values
	    layoutParams = new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            Gravity.CENTER_HORIZONTAL);
	    layoutParams.topMargin = (int) serialMarginTop;
	    layoutParams.rightMargin = (int) columnOffset;

	    serialView = new TextView(rootView.getContext());
	    serialView.setLayoutParams(layoutParams);
	    serialView.setTextColor(Color.WHITE);
	    // Placeholder until bindService sets the service's serial number.
	    serialView.setText("SERIAL");
	    serialView.setTextSize(TypedValue.COMPLEX_UNIT_PX, serialTextSize);
	    serialView.setTypeface(condensedTypeface);
	    serialView.setGravity(Gravity.CENTER_HORIZONTAL);

	    rootView.addView(serialView);
	    
	    layoutParams = new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            Gravity.CENTER_HORIZONTAL);
	    layoutParams.topMargin = (int) serialMarginTop;
	    layoutParams.leftMargin = (int) columnOffset;

	    passcodeView = new TextView(rootView.getContext());
	    passcodeView.setLayoutParams(layoutParams);
	    passcodeView.setTextColor(Color.WHITE);
	    passcodeView.setText("PASSCODE");
	    passcodeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, serialTextSize);
	    passcodeView.setTypeface(condensedTypeface);
	    passcodeView.setGravity(Gravity.CENTER_HORIZONTAL);

	    rootView.addView(passcodeView);
	    
	    // Warning
	    layoutParams = new FrameLayout.LayoutParams(
	            checkIconWidth,
	            checkIconHeight,
	            Gravity.CENTER_HORIZONTAL);
	            layoutParams.topMargin = (int) warningIconMarginTop;


	    ImageView warningIcon = new ImageView(rootView.getContext());
	    warningIcon.setLayoutParams(layoutParams);
	    warningIcon.setImageResource(R.drawable.popup_warning2);
	    rootView.addView(warningIcon);
	    
	    layoutParams = new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            Gravity.CENTER_HORIZONTAL);
	    layoutParams.topMargin = (int) warningMarginTop;

	    TextView warning = new TextView(rootView.getContext());
	    warning.setLayoutParams(layoutParams);
	    warning.setTextColor(Color.WHITE);
	    warning.setText(getString(R.string.get_start_desc3));
	    warning.setTextSize(TypedValue.COMPLEX_UNIT_PX, warningTextSize);
	    warning.setTypeface(condensedTypeface);
	    warning.setGravity(Gravity.CENTER_HORIZONTAL);

	    rootView.addView(warning);
	    
	    return rootView;
	}
	
	/**
	 * Call only after onCreateView has built the views. A null service is stored and leaves both
	 * placeholders in place. The passcode comes back later through PasscodeCallback. new Handler()
	 * binds to the calling thread's Looper and throws on a thread without one.
	 */
	public void bindService(HafService service){
		this.service = service;
		if (service != null) {
			serialView.setText(this.service.getSerialNumber());
			service.requestPasscode(new PasscodeCallback(this, new Handler(), ""));
		}
	}
}
