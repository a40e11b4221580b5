/*
 * Builds the About list of four rows: serial number, app version, firmware version and model name.
 * a(List, Bundle) first adds four blank rows, so the screen has its shape before any data exists.
 * The activity calls bindDeviceInfo once the HAF service is connected. It builds four new rows,
 * each from a string resource and a value, then hands the finished list over in one call. The four
 * row fields are shared by both paths and are replaced rather than updated on each bind.
 */
package com.dorlelia.ha.atv;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v17.leanback.b.aq;
import android.support.v17.leanback.widget.ak;
import android.support.v17.leanback.widget.al;
import android.support.v17.leanback.widget.am;

import com.dorlelia.haf.HafService;

import java.util.ArrayList;
import java.util.List;

/*
 * fragment for "About DorleLia"
 */
public class AboutDorleliaFragment extends aq {
	private am snRow;
	private am swRow;
	private am fwRow;
	private am modelRow;
	private final String tag = "atv " + this.getClass().getSimpleName();

	public AboutDorleliaFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/*
	 * guidance header of this step
	 */
	@Override
	public final ak a() {
		
		String title = getString(R.string.about_dorlelia);
		// Breadcrumb and description stay empty; only the title and icon carry content.
		String breadcrumb = "";
		String description = "";
		Drawable icon = getResources().getDrawable(R.drawable.about_info);

		return new ak(title, description, breadcrumb, icon);
	}

	/*
	 * initial empty rows, filled once the HAF service is connected
	 */
	@Override
	public final void a(List actions, Bundle savedInstanceState) {

		// These are fresh instances with no values set; bindDeviceInfo replaces all four fields
		// later.
		snRow = new am();
		swRow = new am();
		fwRow = new am();
		modelRow = new am();

		// The order here is serial, software, firmware, model, the same order bindDeviceInfo uses.
		actions.add(snRow.a());
		actions.add(swRow.a());
		actions.add(fwRow.a());
		actions.add(modelRow.a());

		super.a(actions, savedInstanceState);
	}

	@Override
	public final void a(al action) {
		super.a(action);
	}
	
	/**
	 * set info into action 
	 * @param hafService
	 */
	public final void bindDeviceInfo(HafService hafService) {

		List<al> actions = new ArrayList<al>();
		
		snRow = new am();
		snRow.a(getString(R.string.about_dorlelia_sn));
		swRow = new am();
		swRow.a(getString(R.string.about_dorlelia_swv));
		fwRow = new am();
		fwRow.a(getString(R.string.about_dorlelia_fwv));
		modelRow = new am();
		modelRow.a(getString(R.string.about_dorlelia_mn));

		
		// Serial, firmware and model come from the HAF service; the software value is this app's
		// own version name.
		snRow.b(hafService.getSerialNumber());
		swRow.b(this.getAppVersion());
		fwRow.b(hafService.getFirmwareVersion());
		modelRow.b(hafService.getModelName());

		actions.add(snRow.a());
		actions.add(swRow.a());
		actions.add(fwRow.a());
		actions.add(modelRow.a());

		// The complete four-row list is passed in one call, after every value is set.
		this.a(actions);
	}

	/**
	 * get App version
	 * @return App version
	 */
	private String getAppVersion(){
		// The result is versionName as found, or the unknown string when the package lookup
		// throws.
		String result = "";
		try {
			// Flags 0 asks for no extra package data; only versionName is read.
			PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
			result = pInfo.versionName;
		} catch(PackageManager.NameNotFoundException e) {
			result = getResources().getString(R.string.unknown);
			e.printStackTrace();
		}
		return result;
	}
	
}
