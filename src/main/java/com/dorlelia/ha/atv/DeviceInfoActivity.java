/*
 * Shows details for one device, named by the "device_id" extra. onCreate checks the id and adds a
 * DeviceDetailFragment. When the HAF service connects, onServiceConnected looks up the device and
 * writes its name and description into the fragment header. It then lets the fragment build its
 * rows through showDevice, recolors the header and list, and sets an icon by device kind and
 * state. Any exception in that sequence, such as a non-numeric id, closes the activity.
 */
package com.dorlelia.ha.atv;

import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v17.leanback.widget.aj;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlelia.haf.device.Device;
import com.dorlelia.haf.device.DeviceType;
import com.dorlelia.haf.device.HueDevice;
import com.dorlelia.haf.device.NestDevice;
import com.dorlelia.haf.device.ZwaveDevice;
import com.dorlelia.haf.device.ZwaveInfo;

/**
 * device information detail
 *
 */
public class DeviceInfoActivity extends HafActivity {

	private Intent intent;	
	private Device device;
	private String deviceId = "";
	private DeviceDetailFragment infoFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A null intent throws here and closes the screen; a missing or empty id closes it in the
		// check below.
		try{
			intent = getIntent();
			deviceId = intent.getStringExtra("device_id");
		} catch (NullPointerException e) {
			finish();
			return;
		}
			
		if (deviceId == null || deviceId.isEmpty()) {
			finish();
		} else {
			// use fragment for instead 
			infoFragment = new DeviceDetailFragment();

			backgroundLayout.setBackgroundResource(R.drawable.user_bg3);

			FragmentManager fm = getFragmentManager();
			fm.beginTransaction().replace(R.id.frag_layout, infoFragment).commit();
		}
	}

	/*
	 * HAF services has connected
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Nest and Hue devices use these icons when not connected; connected ones use the device3
		// variants.
		int defaultHueIcon = R.drawable.device2_hue;
		int defaultThermostatIcon = R.drawable.device2_ther;
		super.onServiceConnected(name, service);
		
		try{
			// deviceId was checked as non-empty in onCreate, but parseInt still throws for
			// non-numeric text, and the catch below turns that into finish().
			device = this.service.getDevice(Integer.parseInt(deviceId));
			
			// header texts of the device
			aj detailInfo = infoFragment.b();
			TextView tv = detailInfo.b();
			tv.setText(device.getName());			
			tv.setTextColor(getResources().getColor(R.color.breadcrumb_color));
			tv = detailInfo.a();
			tv.setText(device.getDescription());

			// get the action row list information in fragment
			infoFragment.showDevice(this.service, device);
			
			// The breadcrumb color is set again after showDevice, so it is the last color applied
			// to that text.
			detailInfo = infoFragment.b();
			detailInfo.b().setTextColor(getResources().getColor(R.color.breadcrumb_color));
			View listview = (View)infoFragment.c().a().getParent();
			listview.setBackgroundColor(getResources().getColor(R.color.guideaction_bg));

			// pick the icon by device kind
			if (device instanceof ZwaveDevice) {
				ImageView iconView = detailInfo.c();
				ZwaveDevice zwave = (ZwaveDevice)device;
				ZwaveInfo info = zwave.getZwaveInfo();
				// DeviceType.fromId maps the Z-wave type id to one of the icon families below.
				int typeId = info.getTypeId();
				int blueIcon = R.drawable.device2_others;
				int whiteIcon = R.drawable.device3_others2;
				// The default is the white "others" icon; every case, including default, then
				// picks white when isActive() is true and blue otherwise.
				int iconId = whiteIcon;
				switch (DeviceType.fromId(typeId)) {
					case BINARY_SWITCH:
					case WALL_SWITCH:
					case SMART_SWITCH:
					case MULTICOLOR_LIGHT:
					case MICASA_SMART_SWITCH:
					case POWER_PLUG:
					case RECEPTACLE:
					case MULTILEVEL_SWITCH:
					case DIMMER:
					case SMART_DIMMER:
					case ELECTRIC_METER:
							blueIcon = R.drawable.device2_switch;
							whiteIcon = R.drawable.device3_switch;
							// For example, an active DIMMER gets device3_switch and an inactive
							// one gets device2_switch.
							iconId = zwave.isActive()?whiteIcon:blueIcon;
							break;
					case THERMOSTAT:
					case INTERMATIC_CA8900_THERMOSTAT:
					case HONEYWELL_TH8320_THERMOSTAT:
					case REMOTEC_ZXT120_THERMOSTAT:
							blueIcon = R.drawable.device2_ther;
							whiteIcon = R.drawable.device3_ther;
							iconId = zwave.isActive()?whiteIcon:blueIcon;
							break;
					case DOORLOCK:
					case DEADBOLT:
					case KWIKSET_DEADBOLT:
							blueIcon = R.drawable.device2_doorlock;
							whiteIcon = R.drawable.device3_doorlock;
							iconId = zwave.isActive()?whiteIcon:blueIcon;
							break;
					case DOORWINDOW_SENSOR:
							blueIcon = R.drawable.device2_door;
							whiteIcon = R.drawable.device3_door;
							iconId = zwave.isActive()?whiteIcon:blueIcon;
							break;
					case GAS_TIMER:
					case BINARY_SENSOR:
					case MULTILEVEL_SENSOR:
					case MOTION_SENSOR:
					case SMOKE_SENSOR:
					case FLOOD_SENSOR:
					case CO_SENSOR:
					case TAMPER_SENSOR:
					case OVERHEAT_SENSOR:
					case HSM_MOTION_SENSOR:
					case TEMPERATURE_SENSOR:
					case LUMINANCE_PERCENTAGE_SENSOR:
					case LUMINANCE_LUX_SENSOR:
					case RELATIVE_HUMIDITY_SNESOR:
					case UV_SENSOR:
							blueIcon = R.drawable.device2_sensor;
							whiteIcon = R.drawable.device3_sensor;
							iconId = zwave.isActive()?whiteIcon:blueIcon;
							break;
					// HUE_LIGHT here is a Z-wave type id, separate from the HueDevice branch
					// further down.
					case HUE_LIGHT:
							blueIcon = R.drawable.device2_hue;
							whiteIcon = R.drawable.device3_hue;
							iconId = zwave.isActive()?whiteIcon:blueIcon;
							break;

					case SIREN:
					case BUTTON:
					case REPEATER:
					case SHADE:
					case ZWAVE_BASIC:
					case UNKNOWN:
					default:
							// Kinds not listed keep the "others" pair set at the top of this
							// block.
							iconId = zwave.isActive()?whiteIcon:blueIcon;
							break;
					}

				iconView.setImageResource(iconId);
			} else if (device instanceof NestDevice) {
				NestDevice nest = (NestDevice)device;
				ImageView iconView = infoFragment.b().c();
				// A disconnected Nest shows the blue thermostat icon and a connected one the white
				// icon; the Hue branch below follows the same rule.
				iconView.setImageResource(!nest.isConnected()?defaultThermostatIcon:R.drawable.device3_ther);
			} else if (device instanceof HueDevice) {
				HueDevice hue = (HueDevice)device;
				ImageView iconView = infoFragment.b().c();
				iconView.setImageResource(!hue.isConnected()?defaultHueIcon:R.drawable.device3_hue);
			}
			
		} catch(Exception e){
			finish();
		}

	}
}
