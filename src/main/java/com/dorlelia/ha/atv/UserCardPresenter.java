/*
 * Binds manager objects to image cards in the user list. Each card shows the nick, the time since
 * the last connection and an on or off icon, and takes its size from the fragment's cardSize.
 */
package com.dorlelia.ha.atv;

import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.bt;
import android.support.v17.leanback.widget.bu;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorlelia.haf.user.Manager;

/**
 * Draws each manager as an ImageCardView; focus colouring is left to UserCardFocusListener.
 */
final class UserCardPresenter extends bt
{
	final UserListFragment fragment;
	
	UserCardPresenter(UserListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	/**
	 * Each new card can take focus both from key navigation and in touch mode, and is wrapped in a
	 * UserCardViewHolder so later calls can reach it without a cast.
	 */
	@Override
	public bu b(ViewGroup parent)
	{
		ImageCardView cardView = new ImageCardView(fragment.getActivity());
		cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        // Every card starts in the unfocused colour; UserCardFocusListener switches between the two
        // colours.
        cardView.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.user_bg_not_focus));
        
		cardView.setOnFocusChangeListener(new UserCardFocusListener(this));
		return new UserCardViewHolder(cardView);
	}
	
	/**
	 * Casts the item to Manager, so the adapter may hold only Manager objects. The last connection
	 * is shown as relative time with minute resolution, and as an absolute date beyond two days.
	 * getLastConnected must not return null.
	 */
	@Override
	public void a(bu vh, Object item) {
		Manager user = (Manager) item;
		ImageCardView cardView = ((UserCardViewHolder)vh).getCardView();
		cardView.a(user.getNick());
		long t = user.getLastConnected().getTime();
		cardView.b(DateUtils.getRelativeDateTimeString(fragment.getActivity(), t, DateUtils.MINUTE_IN_MILLIS, DateUtils.DAY_IN_MILLIS * 2, DateUtils.FORMAT_ABBREV_ALL).toString());
		// Both dimensions take fragment.cardSize, which is 315 unless it is changed.
		cardView.a(fragment.cardSize, fragment.cardSize);
		cardView.a(ImageView.ScaleType.CENTER);
		
		ImageView image = cardView.a();
		// The icon follows the current connection state: user_on when connected, otherwise
		// user_off.
		if(user.isConnected())
		{
			image.setImageResource(R.drawable.user_on);
		}
		else
		{
			image.setImageResource(R.drawable.user_off);
		}
	}
	
	@Override
	public void a(bu viewHolder)
	{
	}
}
