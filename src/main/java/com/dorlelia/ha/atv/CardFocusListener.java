/*
 * Tints a card's inner FrameLayout with default_background_focused while it has focus and with
 * default_background once focus leaves. The colours come from the activity that hosts the
 * presenter's fragment.
 */
package com.dorlelia.ha.atv;

import android.support.v17.leanback.widget.ShadowOverlayContainer;
import android.view.View;
import android.widget.FrameLayout;

final class CardFocusListener implements View.OnFocusChangeListener {
    
    final MenuCardPresenter presenter;
    
    CardFocusListener(MenuCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ShadowOverlayContainer container = (ShadowOverlayContainer)view;
        FrameLayout frameLayout = null;
        // Only the first FrameLayout child is tinted, and a container without one is left as it
        // is.
        for (int i=0; i<container.getChildCount(); i++) {
            if(container.getChildAt(i) instanceof FrameLayout) {
                frameLayout = (FrameLayout)container.getChildAt(i);
                break;
            }
        }

        if(frameLayout == null) {
            return;
        }
        
        if(hasFocus) {
            frameLayout.setBackgroundColor(presenter.fragment.getActivity().getResources().getColor(R.color.default_background_focused));
        }
        else {
            frameLayout.setBackgroundColor(presenter.fragment.getActivity().getResources().getColor(R.color.default_background));
        }
    }
}
