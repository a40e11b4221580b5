/*
 * Builds, once at class initialization, a lookup table that turns a DeviceType into a small fixed
 * integer. The array is indexed by the enum's runtime ordinal and holds a case number from 1 to
 * 46, numbered in the order the constants are listed here. Ordinals follow the declaration order
 * of the DeviceType loaded at runtime, while the case numbers are fixed in this file, so a lookup
 * gives the same number even if the enum is reordered or gains constants. Every slot not written
 * below stays 0.
 */
package com.dorlelia.ha.atv;

import com.dorlelia.haf.device.DeviceType;

// Maps each device type's ordinal to its case index; types missing at runtime are skipped.
final class DeviceTypeSwitchMap {
	/**
	 * Sized from values() when this class initializes, so every ordinal present at runtime has a
	 * slot and no assignment below can go out of bounds; a constant that is in the enum but not
	 * listed here reads 0.
	 */
	static final int[] DEVICE_TYPE_CASES = new int[DeviceType.values().length];

	static {
		// Each assignment sits in its own try because referring to a constant that the loaded
		// DeviceType lacks throws NoSuchFieldError, and catching it per entry skips only that
		// entry. With one shared try, the first missing constant would leave every later slot at
		// 0, and an uncaught error would make this class fail to initialize.
		try {
			// Worked example: if BINARY_SWITCH has ordinal 0 at runtime, slot 0 becomes 1; if it
			// had ordinal 5, slot 5 would become 1. The stored number follows this list, not the
			// ordinal.
			DEVICE_TYPE_CASES[DeviceType.BINARY_SWITCH.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.WALL_SWITCH.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.SMART_SWITCH.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.MULTICOLOR_LIGHT.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.MICASA_SMART_SWITCH.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.POWER_PLUG.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.RECEPTACLE.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.MULTILEVEL_SWITCH.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.DIMMER.ordinal()] = 9;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.SMART_DIMMER.ordinal()] = 10;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.ELECTRIC_METER.ordinal()] = 11;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.THERMOSTAT.ordinal()] = 12;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.INTERMATIC_CA8900_THERMOSTAT.ordinal()] = 13;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.HONEYWELL_TH8320_THERMOSTAT.ordinal()] = 14;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.REMOTEC_ZXT120_THERMOSTAT.ordinal()] = 15;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.DOORLOCK.ordinal()] = 16;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.DEADBOLT.ordinal()] = 17;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.KWIKSET_DEADBOLT.ordinal()] = 18;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.DOORWINDOW_SENSOR.ordinal()] = 19;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.GAS_TIMER.ordinal()] = 20;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.BINARY_SENSOR.ordinal()] = 21;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.MULTILEVEL_SENSOR.ordinal()] = 22;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.MOTION_SENSOR.ordinal()] = 23;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.SMOKE_SENSOR.ordinal()] = 24;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.FLOOD_SENSOR.ordinal()] = 25;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.CO_SENSOR.ordinal()] = 26;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.TAMPER_SENSOR.ordinal()] = 27;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.OVERHEAT_SENSOR.ordinal()] = 28;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.HSM_MOTION_SENSOR.ordinal()] = 29;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.TEMPERATURE_SENSOR.ordinal()] = 30;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.LUMINANCE_PERCENTAGE_SENSOR.ordinal()] = 31;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.LUMINANCE_LUX_SENSOR.ordinal()] = 32;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.RELATIVE_HUMIDITY_SNESOR.ordinal()] = 33;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.UV_SENSOR.ordinal()] = 34;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.HUE_LIGHT.ordinal()] = 35;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.SIREN.ordinal()] = 36;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.BUTTON.ordinal()] = 37;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.REPEATER.ordinal()] = 38;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.SHADE.ordinal()] = 39;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.ZWAVE_BASIC.ordinal()] = 40;
		} catch (NoSuchFieldError ignored) {}
		// UNKNOWN gets its own number, 41, so it stays distinct from the 0 left in the slots of
		// unlisted constants.
		try {
			DEVICE_TYPE_CASES[DeviceType.UNKNOWN.ordinal()] = 41;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.ZWAVE_CONTROLLER.ordinal()] = 42;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.ZW_CONTROLLER.ordinal()] = 43;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.IPCAM.ordinal()] = 44;
		} catch (NoSuchFieldError ignored) {}
		try {
			DEVICE_TYPE_CASES[DeviceType.DIRECT_CAM.ordinal()] = 45;
		} catch (NoSuchFieldError ignored) {}
		try {
			// Last mapped constant; a new entry needs the next unused number, 47, and its own try
			// block, keeping the numbers unique and the skipping per entry.
			DEVICE_TYPE_CASES[DeviceType.VOICE_PLAYER.ordinal()] = 46;
		} catch (NoSuchFieldError ignored) {}
	}
}
