/*
 * Grid of manager cards, four per row. onActivityCreated builds the adapter and presenter that
 * UserListCallback fills, so setService, which requests the managers, must run after it.
 */
package com.dorlelia.ha.atv;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlelia.haf.HafService;

public final class UserListFragment extends android.support.v17.leanback.b.ba
{
	/**
	 * Read by UserListCallback to split rows, and by UserCardPresenter for both card dimensions.
	 */
	int itemsPerRow = 4;
	int cardSize = 315;
	
	private HafService hafService;
	
	private String logTag = "atv " + getClass().getSimpleName();
	
	UserCardPresenter cardPresenter;
    
    android.support.v17.leanback.widget.b rowsAdapter;
    
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState)
    {
    	View view = super.onCreateView(inflater, container, savedInstanceState);
        // Offsets the rows 200 from the left and 180 from the top.
        view.setPadding(200, 180, 0, 0);
        return view;
    }
    
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        
        android.support.v17.leanback.widget.be listRowPresenter = new android.support.v17.leanback.widget.be();
        listRowPresenter.c();
        
        rowsAdapter = new android.support.v17.leanback.widget.b(listRowPresenter);
        cardPresenter = new UserCardPresenter(this);
        
        a(rowsAdapter);
    }
    
 
    public void setService(HafService hafService)
    {
    	this.hafService = hafService;
    	// Cards appear only once the callback's onResult runs; the click listener is installed at
    	// once, before any cards exist.
    	this.hafService.requestManagers(new UserListCallback(this, new Handler(), ""));
    	a(new UserClickListener(this));
    }
}
