package com.dorlelia.ha.atv;

import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.ShadowOverlayContainer;
import android.view.View;

final class CardFocusListener2 implements View.OnFocusChangeListener
{
	final UserCardPresenter presenter;
	
	CardFocusListener2(UserCardPresenter presenter)
	{
		this.presenter = presenter;
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{
		// The view given here is cast to the ShadowOverlayContainer around the card, so the card
		// is looked up among its children.
		ShadowOverlayContainer sc = (ShadowOverlayContainer) view;
		ImageCardView cardView = null;
		
		for (int i = 0; i < sc.getChildCount(); i++)
		{
			if (sc.getChildAt(i) instanceof ImageCardView)
			{
				cardView = (ImageCardView) sc.getChildAt(i);
				break;
			}
		}
		
		// Without an ImageCardView child the colour is left unchanged.
		if(cardView != null)
		{
			if(hasFocus)
			{
				cardView.setBackgroundColor(presenter.fragment.getActivity().getResources().getColor(R.color.user_bg));
			}
			else
			{
				cardView.setBackgroundColor(presenter.fragment.getActivity().getResources().getColor(R.color.user_bg_not_focus));
			}
		}
		
	}
}
