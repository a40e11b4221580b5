/*
 * Shows every device from the service as a grid of cards, three per row: Z-Wave devices first,
 * then Nest, then Hue. onActivityCreated creates the rows adapter and the card presenter, which is
 * given this fragment. setService fills that adapter, so it must run after onActivityCreated. The
 * layout numbers and the typeface are package-visible fields.
 */
package com.dorlelia.ha.atv;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlelia.haf.HafService;
import com.dorlelia.haf.types.DeviceCategory;

import java.util.ArrayList;

public final class DeviceListFragment extends android.support.v17.leanback.b.ba
{
	HafService hafService;
	private DeviceItemPresenter cardPresenter;
	/**
	 * Cards per row in setService; 7 devices become rows of 3, 3 and 1.
	 */
	private int itemsPerRow = 3;
	
	private android.support.v17.leanback.widget.b rowsAdapter;

	Typeface typeface;
	
	private String logTag = "atv " + getClass().getSimpleName();
	
	/**
	 * Card layout numbers kept on the fragment; of these, only contentPaddingTop is used in this
	 * class.
	 */
	int cardWidth = 550;
	int cardHeight = 400;
	int contentPaddingTop = 295;
	int statusBarHeight = 3;
	int iconSize = 109;
	int iconTop = 98;
	int iconLeft = 65;
	int titleWidth = 320;
	int subtitleTop = 160;
	int titleTop = 100;
	int titleLeft = 204;
	int detailWidth = 490;
	int detailTop = 300;
	int modelTop = 340;
	int detailLeft = 30;
	
	float titleSize = 50;
	float subtitleSize = 35;
	float bodySize = 36;
	float captionSize = 26;
	
	public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState)
    {
    	View view = super.onCreateView(inflater, container, savedInstanceState);
        // Pushes the rows down by contentPaddingTop, 295.
        view.setPadding(0, contentPaddingTop, 0, 0);
        return view;
    }
    
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The condensed Roboto font is loaded from assets on each activity creation and kept in
        // the package-visible typeface field.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        
        android.support.v17.leanback.widget.be listRowPresenter = new android.support.v17.leanback.widget.be();
        rowsAdapter = new android.support.v17.leanback.widget.b(listRowPresenter);
        cardPresenter = new DeviceItemPresenter(this);
        a(rowsAdapter);
    }
    
    /**
     * Concatenates the three category lists, splits them into rows and appends those rows to
     * rowsAdapter, which it needs from onActivityCreated. Existing rows are not cleared first. The
     * click listener is installed after the rows.
     */
    public void setService(HafService hafService)
    {
    	this.hafService = hafService;
    	
    	int i = 0;
    	
    	ArrayList hueDevices = this.hafService.getDevices(DeviceCategory.HUE_DEVICE);
    	ArrayList nestDevices = this.hafService.getDevices(DeviceCategory.NEST_DEVICE);
    	ArrayList zwaveDevices = this.hafService.getDevices(DeviceCategory.ZWAVE_DEVICE);
    		
    	ArrayList devices = new ArrayList();
    	devices.addAll(zwaveDevices);
		devices.addAll(nestDevices);
		devices.addAll(hueDevices);
    		
		// Split the devices into rows of itemsPerRow cards
		while(i < devices.size())
		{
			android.support.v17.leanback.widget.b row = new android.support.v17.leanback.widget.b(cardPresenter);
			// i runs across all rows while j counts cards within one row; the i < size test ends
			// the last, shorter row.
			for(int j = 0; j < this.itemsPerRow && i < devices.size(); i++, j++)
			{
				row.a(devices.get(i));
			}
			rowsAdapter.a(new android.support.v17.leanback.widget.bd(row));		
		}
		
		a(rowsAdapter);
		
		a(new DeviceClickListener(this));
    }
}
