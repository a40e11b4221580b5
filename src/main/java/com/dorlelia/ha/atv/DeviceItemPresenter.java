/*
 * Builds one fixed-size device card for DeviceListFragment and hands it to DeviceViewHolder, which
 * later fills it in. Method b creates a FrameLayout with a coloured top band, an icon, four
 * single-line text views and a bottom status strip. Every size, margin, font size and the typeface
 * come from fields of the fragment. Method a(viewHolder, item) binds a Device through
 * DeviceViewHolder.bindDevice, and a(viewHolder) does nothing.
 */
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

final class DeviceItemPresenter extends bt {
	/**
	 * Supplies every pixel dimension, the typeface and the resources used for colours, so it must
	 * be attached to an activity when b runs.
	 */
	final DeviceListFragment fragment;

	DeviceItemPresenter(final DeviceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final bu b(final ViewGroup parent) {
		FrameLayout frame = null;
		ViewGroup.LayoutParams frameParams = null;
		FrameLayout.LayoutParams params = null;
		ImageView imageView = null;
		TextView titleView = null, subtitleView = null, detailView = null, modelView = null;
		LinearLayout statusBar = null;

		frame = new FrameLayout(parent.getContext());
		// Every card gets the same cardWidth by cardHeight, so the text views ellipsize instead of
		// growing the card.
		frameParams = new ViewGroup.LayoutParams(fragment.cardWidth,
				fragment.cardHeight);
		frame.setLayoutParams(frameParams);
		// Only the frame is made focusable, so focus lands on the whole card and not on any child.
		frame.setFocusable(true);
		frame.setFocusableInTouchMode(true);
		// This colour shows everywhere below layoutBg, which covers only the top contentPaddingTop
		// pixels, so the card is drawn in two tones.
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
		params = new FrameLayout.LayoutParams(fragment.iconSize,
				fragment.iconSize);
		// params is reassigned to a new LayoutParams before each child, so no two views share one
		// params object and these margins move only the icon.
		params.topMargin = fragment.iconTop;
		params.leftMargin = fragment.iconLeft;

		imageView = new ImageView(parent.getContext());
		imageView.setLayoutParams(params);

		// title
		params = new FrameLayout.LayoutParams(fragment.titleWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = fragment.titleTop;
		params.leftMargin = fragment.titleLeft;

		titleView = new TextView(parent.getContext());
		titleView.setTextColor(Color.WHITE);
		titleView.setLayoutParams(params);
		titleView.setTypeface(fragment.typeface);
		// COMPLEX_UNIT_PX means the fragment's sizes are raw pixels and get no further scaling.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.titleSize);
		titleView.setSingleLine();
		// With a single line, titleWidth and END ellipsizing, a long device name is cut off with
		// an ellipsis instead of wrapping over the subtitle.
		titleView.setEllipsize(TruncateAt.END);

		// subtitle
		params = new FrameLayout.LayoutParams(fragment.titleWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = fragment.subtitleTop;
		// The subtitle reuses titleLeft and titleWidth so it lines up under the title; only its
		// top margin differs.
		params.leftMargin = fragment.titleLeft;

		subtitleView = new TextView(parent.getContext());
		subtitleView.setTextColor(fragment.getResources().getColor(R.color.device_color_desc));
		subtitleView.setLayoutParams(params);
		subtitleView.setTypeface(fragment.typeface);
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.subtitleSize);
		subtitleView.setSingleLine();
		subtitleView.setEllipsize(TruncateAt.END);

		// description
		params = new FrameLayout.LayoutParams(fragment.detailWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = fragment.detailTop;
		params.leftMargin = fragment.detailLeft;

		detailView = new TextView(parent.getContext());
		detailView.setTextColor(Color.WHITE);
		detailView.setLayoutParams(params);
		detailView.setTypeface(fragment.typeface);
		detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.bodySize);
		detailView.setSingleLine();
		detailView.setEllipsize(TruncateAt.END);

		// model name
		params = new FrameLayout.LayoutParams(fragment.detailWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = fragment.modelTop;
		// The model name shares detailLeft and detailWidth with the description, so the two form
		// one column.
		params.leftMargin = fragment.detailLeft;
		
		modelView = new TextView(parent.getContext());
		modelView.setTextColor(fragment.getResources().getColor(R.color.device_color_model));
		modelView.setLayoutParams(params);
		modelView.setTypeface(fragment.typeface);
		modelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.captionSize);
		modelView.setSingleLine();
		modelView.setEllipsize(TruncateAt.END);


		// status strip
		params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				fragment.statusBarHeight);
		// BOTTOM pins the status strip to the lower edge of the card, whatever the card height is.
		params.gravity = Gravity.BOTTOM;

		statusBar = new LinearLayout(parent.getContext());
		// The strip has no colour yet; DeviceViewHolder.bindDevice paints it to reflect each
		// device's state.
		statusBar.setLayoutParams(params);

		// construct
		frame.addView(layoutBg);
		// FrameLayout draws children in the order they are added, so layoutBg, added just before
		// this, lies behind the icon and all text.
		frame.addView(imageView);
		frame.addView(titleView);
		frame.addView(subtitleView);
		frame.addView(detailView);
		frame.addView(modelView);
		frame.addView(statusBar);


		// The holder keeps direct references to each child, so binding never has to search the
		// view tree.
		return new DeviceViewHolder(fragment, frame, imageView, titleView, subtitleView,
				detailView, modelView, statusBar);
	}

	/**
	 * Both casts assume the holder came from b and the item is a Device; anything else throws
	 * ClassCastException.
	 */
	@Override
	public final void a(final bu viewHolder,
			final Object item) {
		((DeviceViewHolder) viewHolder).bindDevice((Device) item);
	}

	/**
	 * Nothing is released here; the views are kept for the next bind.
	 */
	@Override
	public final void a(final bu viewHolder) {
	}
}
