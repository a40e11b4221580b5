/*
 * Builds a fixed-position screen in code that shows a new passcode in eight digit boxes, followed
 * by a warning icon and a description. onCreateView creates the views at pixel offsets chained
 * from the fields below and keeps the digit views in package-visible fields. setHafService then
 * requests the passcode, and PasscodeObserver writes one character into each digit view, so the
 * view must already be built with a LinearLayout parent when the result arrives.
 */
package com.dorlelia.ha.atv;

import android.app.Fragment;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlelia.haf.HafService;

public final class PasscodeFragment extends Fragment {
	private HafService hafService;
	 
	private Typeface typefaceLight;
	private Typeface typefaceRegular;
	private Typeface typefaceCondensed;
	
	// styling
	private float titleTopMargin = 250;
	private float titleTextSize = 90;
	
	private float digitWidth = 136;
	private float digitHeight = 205;
	private float digitTextSize = 95;
	/**
	 * Vertical positions are summed from the fields above, so these initializers must stay below
	 * them: rowTopMargin = 250 + 90 + 100 = 440 px, warningTopMargin = 440 + 205 + 50 = 695 px,
	 * descTopMargin = 695 + 71 + 40 = 806 px. All sizes are raw pixels, not density-scaled.
	 */
	private float rowTopMargin = titleTopMargin + titleTextSize + 100;
	/**
	 * Applied on both sides of each digit, so the row is 8 × (136 + 7 + 7) = 1200 px wide.
	 */
	private float digitMargin = 7;
	
	private int warningWidth = 90;
	private int warningHeight = 71;
	private float warningTopMargin = rowTopMargin + digitHeight + 50;
	
	private float descTopMargin = warningTopMargin + warningHeight + 40;
	private float descTextSize = 27;

	TextView digit1;
	TextView digit2;
	TextView digit3;
	TextView digit4;
	TextView digit5;
	TextView digit6;
	TextView digit7;
	TextView digit8;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent,
			Bundle savedInstanceState) {
		Context context = parent.getContext();
    	AssetManager assetManager = context.getAssets();
    	
    	// Loaded first because styleDigit, the title and the description read these typefaces;
    	// each call to onCreateView loads them again.
    	typefaceLight = Typeface.createFromAsset(assetManager, "fonts/Roboto-Light.ttf");
    	typefaceRegular = Typeface.createFromAsset(assetManager, "fonts/Roboto-Regular.ttf");
    	typefaceCondensed = Typeface.createFromAsset(assetManager, "fonts/RobotoCondensed-Regular.ttf");
    	
		FrameLayout frame = new FrameLayout(parent.getContext());
		// For any other parent type the frame is returned empty and without layout params, and the
		// digit fields stay null.
		if (parent instanceof LinearLayout) {
			frame.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
					LayoutParams.MATCH_PARENT));
			
			// title
			FrameLayout.LayoutParams titleParams = 
					new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
						LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
			titleParams.topMargin = (int) titleTopMargin;
			
			TextView title = new TextView(frame.getContext());
			title.setLayoutParams(titleParams);
			title.setTextColor(Color.WHITE);
			title.setText(R.string.new_passcode);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
			title.setTypeface(typefaceLight);
			
			frame.addView(title);
			
			// passcode digits
			FrameLayout.LayoutParams rowParams = 
	    			new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
	    				LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
			rowParams.topMargin = (int) rowTopMargin;
			
			LinearLayout digitLayout = new LinearLayout(frame.getContext());
			digitLayout.setLayoutParams(rowParams);
			digitLayout.setOrientation(LinearLayout.HORIZONTAL);
		
			digit1 = new TextView(frame.getContext());
			digit2 = new TextView(frame.getContext());
			digit3 = new TextView(frame.getContext());
			digit4 = new TextView(frame.getContext());
			digit5 = new TextView(frame.getContext());
			digit6 = new TextView(frame.getContext());
			digit7 = new TextView(frame.getContext());
			digit8 = new TextView(frame.getContext());
			
			styleDigit(digit1);
			styleDigit(digit2);
			styleDigit(digit3);
			styleDigit(digit4);
			styleDigit(digit5);
			styleDigit(digit6);
			styleDigit(digit7);
			styleDigit(digit8);
			
			// Added left to right, so digit1 shows the passcode's first character and digit8 its
			// eighth.
			digitLayout.addView(digit1);
			digitLayout.addView(digit2);
			digitLayout.addView(digit3);
			digitLayout.addView(digit4);
			digitLayout.addView(digit5);
			digitLayout.addView(digit6);
			digitLayout.addView(digit7);
			digitLayout.addView(digit8);
			
			frame.addView(digitLayout);

			// warning icon
			FrameLayout.LayoutParams warningParams = 
		    			new FrameLayout.LayoutParams(warningWidth, 
		    					warningHeight, Gravity.CENTER_HORIZONTAL);
			warningParams.topMargin = (int) warningTopMargin;
		    			
			ImageView warningIcon = new ImageView(frame.getContext());
			warningIcon.setLayoutParams(warningParams);
			warningIcon.setImageResource(R.drawable.popup_warning2);
			frame.addView(warningIcon);
			
			// description
			FrameLayout.LayoutParams descParams = 
					new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
						LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
			descParams.topMargin = (int) descTopMargin;
			
			TextView desc = new TextView(frame.getContext());
			desc.setLayoutParams(descParams);
			desc.setTextColor(Color.WHITE);
			desc.setText(getString(R.string.get_start_desc3));
			desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
			desc.setTypeface(typefaceCondensed);
			desc.setGravity(Gravity.CENTER_HORIZONTAL);
			frame.addView(desc);

		}
		
		return frame;
	}
	
	/**
	 * Gives a digit box a fixed 136 × 205 px size, 7 px side margins, colors from the passcode_bg
	 * and new_passcode_num resources, and the text "-", which remains until PasscodeObserver sets
	 * that digit.
	 */
	private void styleDigit(TextView textView) {
		LinearLayout.LayoutParams params = 
	    			new LinearLayout.LayoutParams((int) digitWidth, (int) digitHeight, Gravity.CENTER);
		params.leftMargin = (int) digitMargin;
		params.rightMargin = (int) digitMargin;
		textView.setLayoutParams(params);
		textView.setBackgroundColor(getResources().getColor(R.color.passcode_bg));
		textView.setTextColor(getResources().getColor(R.color.new_passcode_num));
		textView.setTypeface(typefaceRegular);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, digitTextSize);
		textView.setText("-");
		textView.setGravity(Gravity.CENTER);
	}
	
	public void setHafService(HafService hafService) {
		this.hafService = hafService;
		
		if (this.hafService != null) {
			// A null service skips the request. The new Handler binds to the calling thread's
			// Looper, so this must be called from a thread that has one, normally the main thread;
			// the empty string is passed as the observer's destination.
			this.hafService.requestPasscode(new PasscodeObserver(this, new Handler(), ""));
		}
	}
}
