/*
 * View holder that keeps its view cast to ImageCardView, so the presenter and the click listener
 * get the card without casting. Passing any other kind of view fails in the constructor.
 */
package com.dorlelia.ha.atv;

import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.bu;
import android.view.View;

final class UserCardViewHolder extends bu
{
	private ImageCardView cardView;
	
	public UserCardViewHolder(View v)
	{
		super(v);
		cardView = (ImageCardView)v;
	}
	
	public ImageCardView getCardView()
	{
		return cardView;
	}
}
