/*
 * Holds the views of one device card and fills them from a Device. bindDevice always sets the
 * title and subtitle, then sets the description, model name, status-strip colour and icon
 * according to whether the device is a ZwaveDevice, a NestDevice or a HueDevice. Z-Wave devices
 * get their texts from the service's ModelInfo and their icon from getDeviceIcon, while Nest and
 * Hue devices use fixed strings and icons.
 */
package com.dorlelia.ha.atv;

import android.support.v17.leanback.widget.bu;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlelia.haf.ModelInfo;
import com.dorlelia.haf.device.Device;
import com.dorlelia.haf.device.HueBridge;
import com.dorlelia.haf.device.HueDevice;
import com.dorlelia.haf.device.HueLight;
import com.dorlelia.haf.device.NestDevice;
import com.dorlelia.haf.device.DeviceType;
import com.dorlelia.haf.device.ZwaveDevice;

final class DeviceViewHolder extends bu {
	final DeviceListFragment fragment;
	private ImageView icon;
	private TextView titleView;
	private TextView subtitleView;
	private TextView detailView;
	private TextView modelView;
	private FrameLayout container;
	private LinearLayout statusBar;

	/**
	 * Set on every bindDevice call.
	 */
	private Device device;

	public DeviceViewHolder(final DeviceListFragment fragment, final FrameLayout frame,
			final ImageView icon, final TextView titleView, final TextView subtitleView,
			final TextView detailView, final TextView modelView, final LinearLayout statusBar) {
		super(frame);
		this.fragment = fragment;
		this.icon = icon;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.detailView = detailView;
		this.modelView = modelView;
		container = frame;
		this.statusBar = statusBar;
	}

	/**
	 * A Device that is none of the three handled subtypes gets only a title and subtitle; its
	 * description, model, strip colour and icon keep whatever an earlier bind left there.
	 */
	public final void bindDevice(final Device device) {
		this.device = device;
		subtitleView.setText(device.getSubtitle());
		titleView.setText(device.getName());

		if (device instanceof ZwaveDevice) {
			ZwaveDevice node = (ZwaveDevice) device;
			// set descriptions
			ModelInfo model = fragment.hafService
					.getModelInfo(node.getId() + "");
			detailView.setText(model.getDescription());
			modelView.setText(model.getName());

			// Z-Wave reports trouble through isFailed, so true means the error colour; Nest and
			// Hue below use isConnected, where false means the error colour.
			if (node.isFailed()) {
				statusBar.setBackgroundColor(fragment.getActivity()
						.getResources().getColor(R.color.device_status_error));
			} else {
				statusBar.setBackgroundColor(fragment.getActivity()
						.getResources().getColor(R.color.device_status_normal));
			}

			// The icon comes from the node's type id via DeviceType.fromId and then getDeviceIcon.
			icon.setImageResource(getDeviceIcon(DeviceType.fromId(node.getZwaveInfo().getTypeId())));

		} else if (device instanceof NestDevice) {
			NestDevice nest = (NestDevice) device;
			// Every Nest device shows the same fixed description, model name and thermostat icon.
			detailView.setText(fragment.getString(R.string.model_desc_nest));
			modelView.setText(fragment.getString(R.string.model_nest));
			if (nest.isConnected()) {
				statusBar.setBackgroundColor(fragment.getActivity()
						.getResources().getColor(R.color.device_status_normal));
			} else {
				statusBar.setBackgroundColor(fragment.getActivity()
						.getResources().getColor(R.color.device_status_error));
			}

			icon.setImageResource(R.drawable.device_ther);

		} else if (device instanceof HueDevice) {
			HueDevice hue = (HueDevice) device;
			// A HueDevice that is neither a bridge nor a light keeps its earlier description and
			// model texts but still gets a status colour and the Hue icon.
			if (device instanceof HueBridge) {
				detailView.setText(fragment
						.getString(R.string.model_desc_hue_br));
				modelView.setText(fragment.getString(R.string.model_hue_br));
			} else if (device instanceof HueLight) {
				detailView.setText(fragment
						.getString(R.string.model_desc_hue_light));
				modelView.setText(fragment.getString(R.string.model_hue_light));
			}

			if (hue.isConnected()) {
				statusBar.setBackgroundColor(fragment.getActivity()
						.getResources().getColor(R.color.device_status_normal));
			} else {
				statusBar.setBackgroundColor(fragment.getActivity()
						.getResources().getColor(R.color.device_status_error));
			}

			icon.setImageResource(R.drawable.device_hue);
		}
	}

	private int getDeviceIcon(DeviceType deviceType) {
		// Starts as device_others, so any type not listed below, handled by the empty default,
		// ends with that icon; a null deviceType throws NullPointerException at the switch.
		int ret = R.drawable.device_others;
		switch (deviceType) {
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
			// Switches, plugs, dimmers and the electric meter all share one icon; for example,
			// DIMMER gives device_switch.
			ret = R.drawable.device_switch;
			break;
		case THERMOSTAT:
		case INTERMATIC_CA8900_THERMOSTAT:
		case HONEYWELL_TH8320_THERMOSTAT:
		case REMOTEC_ZXT120_THERMOSTAT:
			ret = R.drawable.device_ther;
			break;
		case HUE_LIGHT:
			ret = R.drawable.device_hue;
			break;
		case DOORLOCK:
		case DEADBOLT:
		case KWIKSET_DEADBOLT:
			// Locks and deadbolts share device_doorlock, while DOORWINDOW_SENSOR below gets its
			// own device_door icon.
			ret = R.drawable.device_doorlock;
			break;
		case DOORWINDOW_SENSOR:
			ret = R.drawable.device_door;
			break;
		case SIREN:
		case BUTTON:
		case REPEATER:
		case SHADE:
		case ZWAVE_BASIC:
		case UNKNOWN:
			// These types are listed explicitly but give the same result as the default.
			ret = R.drawable.device_others;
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
			// Every sensor type, including GAS_TIMER, maps to device_sensor.
			ret = R.drawable.device_sensor;
			break;
		default:
			break;
		}
		return ret;
	}

}
