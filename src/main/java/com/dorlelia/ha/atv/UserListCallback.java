/*
 * Receives the manager list that UserListFragment requests and lays it out as rows of cards in the
 * fragment's adapter. A null or empty result shows the no-user toast and finishes the activity
 * instead.
 */
package com.dorlelia.ha.atv;

import android.os.Handler;
import android.widget.Toast;

import com.dorlelia.haf.listener.ManagerListCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class UserListCallback extends ManagerListCallback
{
	final UserListFragment fragment;
	UserListCallback(UserListFragment fragment, Handler handler, String name)
	{
		super(handler, name, null);
		this.fragment = fragment;
	}
	
	@Override 
	public void onResult()
    {
		Collection users = getManagers();
        if (users != null && !users.isEmpty())
        {
        	// Copied into a list for indexed access; cards follow the collection's iteration
        	// order.
        	List usersList = new ArrayList(users);
	        
	        // Split the managers into rows of itemsPerRow cards
	        int i = 0;
	        while(i < usersList.size())
	        {
	        	android.support.v17.leanback.widget.b row = new android.support.v17.leanback.widget.b(fragment.cardPresenter);
	        	// With itemsPerRow at 4, 9 managers give rows of 4, 4 and 1.
	        	for(int j = 0; j < fragment.itemsPerRow && i < usersList.size(); i++, j++)
	        	{
	        		row.a(usersList.get(i));
	        	}
	        	fragment.rowsAdapter.a(new android.support.v17.leanback.widget.bd(row));
	        }
	        // The filled adapter is set on the fragment again once all rows are appended.
	        fragment.a(fragment.rowsAdapter);
        }
        else
        {
        	Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_user), Toast.LENGTH_SHORT).show();
        	fragment.getActivity().finish();
        }
    }
}
