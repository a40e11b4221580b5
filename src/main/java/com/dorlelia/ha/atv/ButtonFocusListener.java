package com.dorlelia.ha.atv;

import android.view.View;
import android.widget.TextView;

/**
 * Recolours a focused text button with btn_focused and an unfocused one with btn_not_focused,
 * taking both colours from the owning activity.
 */
final class ButtonFocusListener implements View.OnFocusChangeListener {

    final NotConnectionActivity activity;
    
    ButtonFocusListener(NotConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // It checks the view's own focus state rather than the argument, and the cast means the
        // view must be a TextView or a subclass of it.
        if(view.isFocused()) {
            ((TextView)view).setTextColor(activity.getResources().getColor(R.color.btn_focused));
        } else {
            ((TextView)view).setTextColor(activity.getResources().getColor(R.color.btn_not_focused));
        }
    }
}
