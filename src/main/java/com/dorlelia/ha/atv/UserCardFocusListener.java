/*
 * Recolours a user card when focus moves. It finds the ImageCardView inside the focused container
 * and sets one of two background colours. The presenter is held only to reach its fragment's
 * activity for the colour resources.
 */
package com.dorlelia.ha.atv;

import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.ShadowOverlayContainer;
import android.view.View;

final class UserCardFocusListener implements View.OnFocusChangeListener
{
	final UserCardPresenter presenter;
	
	UserCardFocusListener(UserCardPresenter presenter)
	{
		this.presenter = presenter;
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{
		// The view given here is cast to the ShadowOverlayContainer around the card, so the card
		// is looked up among its children.
		ShadowOverlayContainer container = (ShadowOverlayContainer) view;
		ImageCardView cardView = null;
		
		// Only the first ImageCardView child is used; the search stops there.
		for (int i = 0; i < container.getChildCount(); i++)
		{
			if (container.getChildAt(i) instanceof ImageCardView)
			{
				cardView = (ImageCardView) container.getChildAt(i);
				break;
			}
		}
		
		// Without an ImageCardView child the colour is left unchanged.
		if(cardView != null)
		{
			if(hasFocus)
			{
				// Colours are read through the fragment's activity, so the fragment must still be
				// attached when focus changes.
				cardView.setBackgroundColor(presenter.fragment.getActivity().getResources().getColor(R.color.user_bg));
			}
			else
			{
				cardView.setBackgroundColor(presenter.fragment.getActivity().getResources().getColor(R.color.user_bg_not_focus));
			}
		}
		
	}
}
