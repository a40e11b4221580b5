/*
 * Confirmation screen for removing a manager, with a cancel item and an OK item. setManager stores
 * the service and manager id and rebuilds both items with localized labels. Choosing OK then asks
 * the service to remove that manager, and RemoveManagerCallback handles success. Choosing cancel,
 * or OK without a service, finishes the activity.
 */
package com.dorlelia.ha.atv;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.dorlelia.haf.HafService;

import java.util.ArrayList;
import java.util.List;

public final class RemoveManagerFragment extends android.support.v17.leanback.b.aq
{
	private String managerId = "";
	private String nick = "";

	private HafService hafService;
    private final String logTag = "atv " + getClass().getSimpleName();
    
    private android.support.v17.leanback.widget.am cancelAction;
    private android.support.v17.leanback.widget.am okAction;
	
	public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
    }
	
	
	/**
	 * The header takes its title and description from the localized remove texts, with no
	 * breadcrumb.
	 */
	@Override
	public android.support.v17.leanback.widget.ak a()
    {
		String title = getString(R.string.user_remove_title);
		String text = getString(R.string.user_remove_desc);
		String breadcrumb = "";
		Drawable iconDrawable = getResources().getDrawable(R.drawable.user_info);
		
		return new android.support.v17.leanback.widget.ak(title, text, breadcrumb, iconDrawable);
	}
	 
	/**
	 * Placeholder items without labels, each with d() called on it; setManager later replaces them
	 * with labelled ones.
	 */
	@Override
	public void a(List list, Bundle savedInstanceState)
	{
		cancelAction = new android.support.v17.leanback.widget.am();
		okAction = new android.support.v17.leanback.widget.am();

		cancelAction.d();
		okAction.d();
		
		list.add(cancelAction.a());
		list.add(okAction.a());
		
		super.a(list, savedInstanceState);
	}
	
	/**
	 * Matches the item's a() text against the localized cancel and OK labels, so it relies on the
	 * labels set in setManager.
	 */
	@Override
	public void a(android.support.v17.leanback.widget.al action)
	{
		super.a(action);
		
		if(action.a().equals(getString(R.string.btn_cancel)))
		{
			getActivity().finish();
		}
		else if(action.a().equals(getString(R.string.btn_ok)))
		{
			// Choosing OK before setManager leaves hafService null, so the screen closes with a
			// log entry and nothing is removed.
			if(hafService == null)
			{
				Log.e(logTag, "haf Service null");
				getActivity().finish();
			}
			else
			{
				// The callback keeps a reference to this fragment so it can start the next
				// activity from it.
				hafService.removeManager(managerId, new RemoveManagerCallback(this, new Handler(), "remove a manager"));
			}
		}
	}
	
	public void setManager(HafService hafService, String managerId)
	{
		this.hafService = hafService;
		this.managerId = managerId;
		
		List list = new ArrayList();
		
		cancelAction = new android.support.v17.leanback.widget.am();
		cancelAction.a(getString(R.string.btn_cancel));

		okAction = new android.support.v17.leanback.widget.am();
		okAction.a(getString(R.string.btn_ok));
		
		list.add(cancelAction.a());
		list.add(okAction.a());
		
		a(list);
	}
}
