package com.dorlelia.ha.atv;

import android.graphics.Color;
import android.support.v17.leanback.widget.bt;
import android.support.v17.leanback.widget.bu;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlelia.haf.device.Device;

/**
 * Builds each device card in code. Every size, text size and the typeface come from the owning
 * fragment, so all cards share its layout.
 */
final class DeviceItemPresenter extends bt {
	final DeviceListFragment fragment;

	DeviceItemPresenter(final DeviceListFragment agmtnt) {
		fragment = agmtnt;
	}

	@Override
	public final bu b(final ViewGroup parent) {
		FrameLayout frame = null;
		ViewGroup.LayoutParams frameParams = null;
		FrameLayout.LayoutParams params = null;
		ImageView imageView = null;
		TextView tv1 = null, tv2 = null, tv3 = null, tv4 = null;
		LinearLayout note = null;

		frame = new FrameLayout(parent.getContext());
		// Width and height are fixed from fragment fields, so every card in the row has the same
		// size.
		frameParams = new ViewGroup.LayoutParams(fragment.hueSectionTop,
				fragment.natSectionTop);
		frame.setLayoutParams(frameParams);
		// Both focus flags are set so the card can take focus with or without touch mode.
		frame.setFocusable(true);
		frame.setFocusableInTouchMode(true);
		frame.setBackgroundColor(fragment.getResources().getColor(
				R.color.device_item_desc_bg));

		// background of the upper part
		params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, fragment.contentPaddingTop);

		LinearLayout layoutBg = new LinearLayout(parent.getContext());
		layoutBg.setBackgroundColor(fragment.getResources().getColor(
				R.color.device_item_bg));
		layoutBg.setLayoutParams(params);

		// icon
		params = new FrameLayout.LayoutParams(fragment.cardHeight,
				fragment.cardHeight);
		params.topMargin = fragment.cardWidth;
		params.leftMargin = fragment.textSize;

		imageView = new ImageView(parent.getContext());
		imageView.setLayoutParams(params);

		// title
		params = new FrameLayout.LayoutParams(fragment.rowOffsetX,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = fragment.shadowOffset;
		params.leftMargin = fragment.imageHeight;

		tv1 = new TextView(parent.getContext());
		tv1.setTextColor(Color.WHITE);
		tv1.setLayoutParams(params);
		tv1.setTypeface(fragment.typeface);
		// Sizes from the fragment are already in pixels, so PX stops Android from scaling them a
		// second time.
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.titleSize);
		// Text views sit at fixed margins in a FrameLayout, so text that wrapped would overlap the
		// next one. Long text is cut with an ellipsis instead.
		tv1.setSingleLine();
		tv1.setEllipsize(TruncateAt.END);

		// subtitle
		params = new FrameLayout.LayoutParams(fragment.rowOffsetX,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = fragment.titleOffset;
		params.leftMargin = fragment.imageHeight;

		tv2 = new TextView(parent.getContext());
		tv2.setTextColor(fragment.getResources().getColor(R.color.device_color_desc));
		tv2.setLayoutParams(params);
		tv2.setTypeface(fragment.typeface);
		tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.subtitleSize);
		tv2.setSingleLine();
		tv2.setEllipsize(TruncateAt.END);

		// description
		params = new FrameLayout.LayoutParams(fragment.bottomMargin,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = fragment.sectionGap;
		params.leftMargin = fragment.smallPadding;

		tv3 = new TextView(parent.getContext());
		tv3.setTextColor(Color.WHITE);
		tv3.setLayoutParams(params);
		tv3.setTypeface(fragment.typeface);
		tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.bodySize);
		tv3.setSingleLine();
		tv3.setEllipsize(TruncateAt.END);

		// model name
		params = new FrameLayout.LayoutParams(fragment.bottomMargin,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = fragment.headerHeight;
		params.leftMargin = fragment.smallPadding;
		
		tv4 = new TextView(parent.getContext());
		tv4.setTextColor(fragment.getResources().getColor(R.color.device_color_model));
		tv4.setLayoutParams(params);
		tv4.setTypeface(fragment.typeface);
		tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.captionSize);
		tv4.setSingleLine();
		tv4.setEllipsize(TruncateAt.END);


		// note
		params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				fragment.maxRows);
		// BOTTOM pins the note strip to the lower edge of the card, whatever the card height is.
		params.gravity = Gravity.BOTTOM;

		note = new LinearLayout(parent.getContext());
		note.setLayoutParams(params);

		// construct
		frame.addView(layoutBg);
		frame.addView(imageView);
		frame.addView(tv1);
		frame.addView(tv2);
		frame.addView(tv3);
		frame.addView(tv4);
		frame.addView(note);


		// The holder keeps direct references to the views, so binding never has to look them up.
		return new DeviceViewHolder(fragment, frame, imageView, tv1, tv2, tv3, tv4,
				note);
	}

	/**
	 * Every item in the adapter must be a Device. Any other type throws ClassCastException in the
	 * cast below.
	 */
	@Override
	public final void a(final bu viewHolder,
			final Object item) {
		((DeviceViewHolder) viewHolder).bindDevice((Device) item);
	}

	/**
	 * Nothing is released here. The next bind overwrites every view it touches.
	 */
	@Override
	public final void a(final bu viewHolder) {
	}
}
