/*
 * On a card click, opens UserInfoActivity for the clicked manager, passing its id, nick and
 * connection state as extras.
 */
package com.dorlelia.ha.atv;

import android.content.Intent;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.bq;
import android.support.v17.leanback.widget.bu;

import com.dorlelia.haf.user.Manager;

final class UserClickListener implements bq
{
	final UserListFragment fragment;
	
	UserClickListener(UserListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void a(bu viewHolder, Object item)
	{
		ImageCardView cardView = ((UserCardViewHolder)viewHolder).getCardView();
		// The text read back from the card is forwarded as it was formatted there, not recomputed.
		CharSequence last = cardView.b();
		
		Manager user = (Manager)item;
		String nick = user.getNick();
        Intent intent = new Intent(fragment.getActivity(), UserInfoActivity.class);
        intent.putExtra("manager_id", user.getId());
        // The (String) cast requires that text to be a String, not some other CharSequence.
        intent.putExtra("time", (String)last);
        intent.putExtra("nick", nick);
        intent.putExtra("conn", user.isConnected());
        fragment.startActivity(intent);
	}
}
