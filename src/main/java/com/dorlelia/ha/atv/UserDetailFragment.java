/*
 * Shows one manager's last connection time and connection state, and offers a remove item that
 * opens UserRemoveActivity. a(List, Bundle) creates unlabelled placeholders, which showUser
 * replaces with labelled items. showUser receives values the caller has already formatted.
 * managerId and nick are kept only to pass on to the remove screen.
 */
package com.dorlelia.ha.atv;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.dorlelia.haf.HafService;

import java.util.ArrayList;
import java.util.List;

public final class UserDetailFragment extends android.support.v17.leanback.b.aq
{
	private String managerId = "";
	private String nick = "";
	
	private HafService hafService;
    private final String logTag = "atv " + getClass().getSimpleName();
    
    private android.support.v17.leanback.widget.am connAction;
    private android.support.v17.leanback.widget.am removeAction;
    private android.support.v17.leanback.widget.am lastConnAction;
	
	public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
    }
	
	
	@Override
	public android.support.v17.leanback.widget.ak a()
    {
		String title = getString(R.string.user_info_title);
		String text = "";
		String breadcrumb = "";
		Drawable iconDrawable = getResources().getDrawable(R.drawable.user_info);
		
		return new android.support.v17.leanback.widget.ak(title, text, breadcrumb, iconDrawable);
	}
	 
	/**
	 * Placeholder items with d() called on each, in the order last connection, connection, remove;
	 * showUser replaces them.
	 */
	@Override
	public void a(List list, Bundle savedInstanceState)
	{
		lastConnAction = new android.support.v17.leanback.widget.am();
	    connAction = new android.support.v17.leanback.widget.am();
		removeAction = new android.support.v17.leanback.widget.am();
		
		lastConnAction.d();
		connAction.d();
		removeAction.d();
		
		list.add(lastConnAction.a());
		list.add(connAction.a());
		list.add(removeAction.a());
		
		super.a(list, savedInstanceState);
	}
	
	/**
	 * Only the remove item opens a screen; the two information rows get only the superclass
	 * handling.
	 */
	@Override
	public void a(android.support.v17.leanback.widget.al action)
	{
		super.a(action);
		
		if(action.a().equals(getString(R.string.user_title_remove)))
		{
			Intent intent = new Intent(getActivity(), UserRemoveActivity.class);
			intent.putExtra("manager_id", managerId);
			intent.putExtra("nick", nick);
			startActivity(intent);
		}
	}
	
	/**
	 * last is shown exactly as given, and conn chooses between the localized connect and
	 * disconnect texts. removeAction is the only item on which c() is called.
	 */
	public void showUser(HafService hafService, String managerId, String last, String nick, boolean conn)
	{
		this.hafService = hafService;
		this.managerId = managerId;
		this.nick = nick;
		
		List list = new ArrayList();
		
		lastConnAction = new android.support.v17.leanback.widget.am();
		lastConnAction.a(getString(R.string.user_title_last_conn));

		connAction = new android.support.v17.leanback.widget.am();
		connAction.a(getString(R.string.user_title_conn));
		
		removeAction = new android.support.v17.leanback.widget.am();
		removeAction.a(getString(R.string.user_title_remove));
		removeAction.c();
		
		lastConnAction.b(last);
		if(conn) connAction.b(getString(R.string.connect));
		else connAction.b(getString(R.string.disconnect));

		list.add(lastConnAction.a());
		list.add(connAction.a());
		list.add(removeAction.a());
		
		a(list);
	}
}
