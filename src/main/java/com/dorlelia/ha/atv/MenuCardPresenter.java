/*
 * Builds and binds the menu cards for BrowseMenuFragment. Building makes a focusable square
 * FrameLayout that holds an icon, a label and a full-size overlay on top, and records the card in
 * the fragment's cardLayouts. Binding tags the card with its item string, picks the icon by
 * comparing that string with each menu title, sets the label, and sets the overlay's visibility
 * from the fragment's flags. The fragment's setters find cards through that tag.
 */
package com.dorlelia.ha.atv;

import android.graphics.Color;
import android.support.v17.leanback.widget.bt;
import android.support.v17.leanback.widget.bu;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class MenuCardPresenter extends bt {
    
    final BrowseMenuFragment fragment;
    
    MenuCardPresenter(BrowseMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public bu b(ViewGroup parent) {

        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        // A fixed 284 by 284 pixel card; the fragment's icon and text margins are laid out inside
        // this square.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(284, 284);
        frameLayout.setLayoutParams(params);
        // Focusable in both modes so that focus can land on the card and CardFocusListener can
        // recolour it.
        frameLayout.setFocusable(true);
        frameLayout.setFocusableInTouchMode(true);
        frameLayout.setBackgroundColor(fragment.getResources().getColor(R.color.default_background));
        frameLayout.setOnFocusChangeListener(new CardFocusListener(this));
        
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(fragment.iconWidth, fragment.iconHeight);
        imageParams.topMargin = fragment.iconTopMargin;
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(imageParams);
        
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = fragment.textTopMargin;
        textParams.gravity = Gravity.CENTER_HORIZONTAL;
        TextView textView = new TextView(parent.getContext());
        textView.setTextColor(Color.WHITE);
        textView.setLayoutParams(textParams);
        
        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        LinearLayout overlayLayout = new LinearLayout(parent.getContext());
        // The overlay fills the whole card and, while visible, covers the icon and the label.
        overlayLayout.setBackgroundColor(Color.parseColor("#a8000000"));
        overlayLayout.setLayoutParams(overlayParams);
        
        frameLayout.addView(imageView);
        frameLayout.addView(textView);
        // Added last and also brought to front, so the overlay draws above the icon and the text.
        frameLayout.addView(overlayLayout);
        overlayLayout.bringToFront();
        
        // Appended once per built view, never per bind; only the fragment's onDestroy clears the
        // list.
        fragment.cardLayouts.add(frameLayout);
        
        return new bu(frameLayout);
    }

    @Override
    public void a(bu viewHolder, Object item) {
        // Both casts are unchecked, so items must be Strings and views must come from the method
        // above.
        FrameLayout cardLayout = (FrameLayout) viewHolder.i;
        String title = (String) item;
        // BrowseMenuFragment's setters identify the update and shift cards by this tag.
        cardLayout.setTag(title);
        
        // Children are matched by type; a title that matches no icon leaves any earlier image on a
        // reused card.
        for (int i=0; i<cardLayout.getChildCount(); i++) {
            View child = cardLayout.getChildAt(i);
            if(child instanceof ImageView) {
                ImageView imageView = (ImageView)child;
                // set menu card image per each menu item
                if(title.equals(fragment.getResources().getString(R.string.mgmt_users)))
                    imageView.setImageResource(R.drawable.home_list);
                else if(title.equals(fragment.getResources().getString(R.string.mgmt_devices)))
                    imageView.setImageResource(R.drawable.home_device);
                else if(title.equals(fragment.getResources().getString(R.string.reset_passcode)))
                    imageView.setImageResource(R.drawable.home_passcode);
                else if(title.equals(fragment.getResources().getString(R.string.reset_factory)))
                    imageView.setImageResource(R.drawable.home_factory);
                else if(title.equals(fragment.getResources().getString(R.string.about_info)))
                    imageView.setImageResource(R.drawable.home_info);
                else if(title.equals(fragment.getResources().getString(R.string.zwave_status)))
                    imageView.setImageResource(R.drawable.home_status);
                else if(title.equals(fragment.getResources().getString(R.string.zwave_joinleave)))
                    imageView.setImageResource(R.drawable.home_join);
                else if(title.equals(fragment.getResources().getString(R.string.zwave_shift)))
                    imageView.setImageResource(R.drawable.home_shift);
                else if(title.equals(fragment.getResources().getString(R.string.zwave_repair)))
                    imageView.setImageResource(R.drawable.home_repair);
                else if(title.equals(fragment.getResources().getString(R.string.dorlelia)))
                    imageView.setImageResource(R.drawable.home_dorlelia);
                else if(title.equals(fragment.getResources().getString(R.string.dorlelia_noti)))
                    imageView.setImageResource(R.drawable.home_noti);
                else if(title.equals(fragment.getResources().getString(R.string.dorlelia_update)))
                    imageView.setImageResource(R.drawable.home_update);
            }
            else if(child instanceof TextView) {
                ((TextView)child).setText(title);
            }
            else if(child instanceof LinearLayout) {  // dimming overlay
            	// The update and shift cards follow their own flags. Every other card's overlay is
            	// hidden while menuEnabled is true, and the dorlelia card's overlay is always
            	// hidden. Otherwise the overlay is shown, also on a card reused from another item.
            	if(title.equals(fragment.getResources().getString(R.string.dorlelia_update))) {
                    // Example: with menuEnabled true but updateHidden false, the update card keeps
                    // its overlay.
                    if(fragment.updateHidden)
                        child.setVisibility(View.GONE);
            		else
            		    child.setVisibility(View.VISIBLE);
                }
                else if(title.equals(fragment.getResources().getString(R.string.zwave_shift))) {
                    if(fragment.zwaveShiftHidden)
                        child.setVisibility(View.GONE);
                    else
                        child.setVisibility(View.VISIBLE);
                }
            	else {
            	    // Example: about_info with menuEnabled false gets a visible overlay, and after
            	    // setMenuEnabled(true) both rebinding and the fragment's loop hide it.
            	    if(fragment.menuEnabled) {
                        child.setVisibility(View.GONE);
            	    } else if(title.equals(fragment.getResources().getString(R.string.dorlelia))) {
                        child.setVisibility(View.GONE);
                    } else {
                        child.setVisibility(View.VISIBLE);
                    }
            	}
            }
        }
    }

    /**
     * Nothing is reset on unbind; the next bind overwrites the tag, the text and the overlay
     * state.
     */
    @Override
    public void a(bu viewHolder) {
    }
}
