/*
 * Shows the details of one device as a list of labelled rows, and opens the replace or remove
 * screen from it. The overridden a() gives a header with empty texts and the user_info icon.
 * a(List, Bundle) fills the supplied list with six placeholder items before passing it to the
 * superclass. showDevice later rebuilds all six items with titles and values and hands a new list
 * to a(List). Which rows that list holds depends on the device's concrete type: Z-Wave, Nest or
 * Hue.
 */
package com.dorlelia.ha.atv;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.dorlelia.haf.HafService;
import com.dorlelia.haf.ModelInfo;
import com.dorlelia.haf.device.Device;
import com.dorlelia.haf.device.HueBridge;
import com.dorlelia.haf.device.HueDevice;
import com.dorlelia.haf.device.HueLight;
import com.dorlelia.haf.device.NestDevice;
import com.dorlelia.haf.device.ZwaveDevice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DeviceDetailFragment extends android.support.v17.leanback.b.aq
{
	private HafService hafService;
	/**
	 * Device id as text, sent to the next activity as the "device_id" extra; it stays empty until
	 * showDevice sets it.
	 */
	private String deviceId = "";
	
	private final String logTag = "atv " + getClass().getSimpleName();
	
	/**
	 * One item per row, in display order. a(List, Bundle) and showDevice each replace all six with
	 * new instances, so nothing set on an earlier instance carries over.
	 */
	private android.support.v17.leanback.widget.am modelItem;
	private android.support.v17.leanback.widget.am connItem;
	private android.support.v17.leanback.widget.am batteryItem;
	private android.support.v17.leanback.widget.am includedItem;
	private android.support.v17.leanback.widget.am replaceItem;
	private android.support.v17.leanback.widget.am removeItem;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
	}
	
	@Override
	public android.support.v17.leanback.widget.ak a()
	{
		String title = "";
		String text = "";
		String breadcrumb = "";
		Drawable iconDrawable = getResources().getDrawable(R.drawable.user_info);
		
		return new android.support.v17.leanback.widget.ak(title, text, breadcrumb, iconDrawable);
	}
	
	/**
	 * Fills the given list with the six items in fixed order (model, connection, battery,
	 * included, replace, remove), each created without a title and with d() called on it.
	 * showDevice supplies the real list later.
	 */
	@Override
	public void a(List list, Bundle savedInstanceState)
	{
		modelItem = new android.support.v17.leanback.widget.am();
		connItem = new android.support.v17.leanback.widget.am();
		batteryItem = new android.support.v17.leanback.widget.am();
		includedItem = new android.support.v17.leanback.widget.am();
		replaceItem = new android.support.v17.leanback.widget.am();
		removeItem = new android.support.v17.leanback.widget.am();
		
		modelItem.d();
		connItem.d();
		batteryItem.d();
		includedItem.d();
		replaceItem.d();
		removeItem.d();
		
		list.add(modelItem.a());
		list.add(connItem.a());
		list.add(batteryItem.a());
		list.add(includedItem.a());
		list.add(replaceItem.a());
		list.add(removeItem.a());
		
		super.a(list, savedInstanceState);
	}
	
	/**
	 * Picks the action by comparing its a() text with the localized replace and remove titles, so
	 * the match relies on the titles set in showDevice. Any other item, such as a detail row, gets
	 * only the superclass handling.
	 */
	@Override
	public void a(android.support.v17.leanback.widget.al action)
	{
		super.a(action);
		
		if(action.a().equals(getString(R.string.device_title_replace)))
		{
			Intent intent = new Intent(getActivity(), DeviceReplaceActivity.class);
			intent.putExtra("device_id", deviceId);
			startActivity(intent);
		}
		else if(action.a().equals(getString(R.string.device_title_remove)))
		{
			Intent intent = new Intent(getActivity(), DeviceRemoveActivity.class);
			intent.putExtra("device_id", deviceId);
			startActivity(intent);
		}
	}
	
	/**
	 * Stores the service and id, rebuilds every item with its localized title, then sets values by
	 * device type and passes the list to a(List). Rows go in fixed order: model, connection,
	 * battery (Z-Wave with a battery only), included date, then replace and remove (failed Z-Wave
	 * only). A device of none of the three types leads to no call of a(List).
	 */
	public void showDevice(HafService hafService, Device device)
	{
		this.hafService = hafService;
		// Concatenation with "" turns the id into text, so an id of 12 becomes "12".
		deviceId = "" + device.getId();
		
		modelItem = new android.support.v17.leanback.widget.am();
		modelItem.a(getString(R.string.device_title_model_manu));

		connItem = new android.support.v17.leanback.widget.am();
		connItem.a(getString(R.string.device_title_conn));
		
		batteryItem = new android.support.v17.leanback.widget.am();
		batteryItem.a(getString(R.string.device_title_batt));
		
		includedItem = new android.support.v17.leanback.widget.am();
		includedItem.a(getString(R.string.device_title_included));
		
		replaceItem = new android.support.v17.leanback.widget.am();
		replaceItem.a(getString(R.string.device_title_replace));
		
		removeItem = new android.support.v17.leanback.widget.am();
		removeItem.a(getString(R.string.device_title_remove));
		
		// Only replace and remove get c(); they are the two items the action handler reacts to.
		replaceItem.c();
		removeItem.c();
		
		if(device instanceof ZwaveDevice)
		{
			ZwaveDevice zwave = (ZwaveDevice)device;
			
			String nodeId = "" + zwave.getId();
			// getModelInfo must return a value for this key, because its model name is read
			// right away.
			ModelInfo modelInfo = this.hafService.getModelInfo(nodeId);
			// The manufacturer name comes from the service, looked up by the node's manufacturer
			// id, not from modelInfo.
			modelItem.b(modelInfo.getName() + " / " + this.hafService.getManufacturerName(zwave.getManufacturerId()));
			
			List list = new ArrayList();
			list.add(modelItem.a());
			
			// isFailed drives both this connection text and, further down, whether replace and
			// remove are added.
			if(zwave.isFailed())
			{	
				connItem.b(getString(R.string.disconnected));
			}
			else
			{
				connItem.b(getString(R.string.connected));
			}
			list.add(connItem.a());
			
			if(zwave.hasBattery())
			{
				// The level gets a percent sign, so 87 becomes "87%". Without a battery the row is
				// left out instead of shown empty.
				batteryItem.b(zwave.getBatteryLevel() + "%");
				list.add(batteryItem.a());
			}
			
			// A missing inclusion date shows the localized unknown text instead of reaching
			// formatTime, which calls getTime on the date.
			if(zwave.getIncludedDate() != null)
			{
				includedItem.b(formatTime(zwave.getIncludedDate()));
			}
			else
			{
				includedItem.b(getString(R.string.unknown));
			}
			list.add(includedItem.a());
			
			// Replace and remove are only offered for failed nodes
			if(zwave.isFailed())
			{
				list.add(replaceItem.a());
				list.add(removeItem.a());
			}
			
			a(list);
		}
		else if(device instanceof NestDevice)
		{
			NestDevice nest = (NestDevice)device;
			// Nest rows have a fixed model description and vendor, and no battery, replace or
			// remove rows.
			modelItem.b(getString(R.string.model_desc_nest) + " / Nest");
			
			List list = new ArrayList();
			list.add(modelItem.a());
			
			// Nest and Hue report isConnected, the reverse sense of Z-Wave's isFailed, hence the
			// negated test.
			if(!nest.isConnected())
			{	
				connItem.b(getString(R.string.disconnected));
			}
			else
			{
				connItem.b(getString(R.string.connected));
			}
			list.add(connItem.a());
			
			if(nest.getIncludedDate() != null)
			{
				includedItem.b(formatTime(nest.getIncludedDate()));
			}
			else
			{
				includedItem.b(getString(R.string.unknown));
			}
			list.add(includedItem.a());
			
			a(list);	
		}
		else if(device instanceof HueDevice)
		{
			HueDevice hue = (HueDevice)device;
			// A Hue device that is neither a light nor a bridge keeps its model item without a
			// value.
			if(hue instanceof HueLight)
			{
				modelItem.b(getString(R.string.model_desc_hue_light) + " / Philips");
			}
			else if(hue instanceof HueBridge)
			{
				modelItem.b(getString(R.string.model_desc_hue_br) + " / Philips");
			}

			List list = new ArrayList();
			list.add(modelItem.a());
			
			if(!hue.isConnected())
			{	
				connItem.b(getString(R.string.disconnected));
			}
			else
			{
				connItem.b(getString(R.string.connected));
			}
			list.add(connItem.a());
			
			if(hue.getIncludedDate() != null)
			{
				includedItem.b(formatTime(hue.getIncludedDate()));
			}
			else
			{
				includedItem.b(getString(R.string.unknown));
			}
			list.add(includedItem.a());
			
			a(list);
		}
	}
	
	/**
	 * Uses DateUtils.getRelativeDateTimeString with minute resolution. Times more than two days
	 * away switch to an absolute date, and names are abbreviated. getActivity() supplies the
	 * context for the localized text.
	 */
	private String formatTime(Date date)
	{
		long t = date.getTime();
		return DateUtils.getRelativeDateTimeString(getActivity(), t, DateUtils.MINUTE_IN_MILLIS, DateUtils.DAY_IN_MILLIS * 2, DateUtils.FORMAT_ABBREV_ALL).toString();
	}
}
