/*
 * Stand-in for the maker's HAF service library (com.dorlelia.haf): the Android service that drives
 * the hub's Z-Wave USB controller and its cloud link. Neither is rebuilt: the service keeps the
 * hub's network in memory, read when the service is created from a plain hub file (a Properties
 * file named by the system property haf.network, by default stubs/network.properties), and does
 * each request on that model. Every report and answer is posted, on the main looper or on the
 * Handler the callback carries, never called inside the request.
 */
package com.dorlelia.haf;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.dorlelia.haf.callback.ResponseCallback;
import com.dorlelia.haf.callback.StatusCallback;
import com.dorlelia.haf.device.Device;
import com.dorlelia.haf.device.DeviceType;
import com.dorlelia.haf.device.HueBridge;
import com.dorlelia.haf.device.HueDevice;
import com.dorlelia.haf.device.HueLight;
import com.dorlelia.haf.device.NestDevice;
import com.dorlelia.haf.device.ZwaveDevice;
import com.dorlelia.haf.listener.ManagerListCallback;
import com.dorlelia.haf.types.DeviceCategory;
import com.dorlelia.haf.user.Manager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class HafService extends Service {
	/** Error codes: the request was stopped, can't be done in this network, or failed on a node. */
	public static final int ERROR_STOPPED = 1;
	public static final int ERROR_NOT_POSSIBLE = 2;
	public static final int ERROR_FAILED = 3;

	/** USB vendor / product ids of the controllers the service can drive. */
	private static final int[][] CONTROLLERS = {{0x067b, 0x2303}, {0x0658, 0x0200}, {0x2a93, 0x0302}, {0x2a93, 0x0311}};
	private static final long CLOUD_CHECK_MS = 5000;
	private static final String JOIN = "join", SHIFT = "shift", REPAIR = "repair", REPLACE = "replace", RESET = "reset";

	private final Handler main = new Handler(Looper.getMainLooper());
	private final HafServiceBinder binder = new HafServiceBinder(this);
	private final List<HafListener> listeners = new ArrayList<HafListener>();
	private final List<Device> devices = new ArrayList<Device>();
	private final List<Manager> managers = new ArrayList<Manager>();

	private Properties hub = new Properties();
	private boolean running;
	private ServiceEvent serviceState = ServiceEvent.STOPPED;
	private ProbeState probeState = ProbeState.NOT_PROBED;
	private CloudConnectionState cloudState = CloudConnectionState.CONNECTING;
	private boolean updateAvailable;
	private boolean downgradeRequired;
	private String passcode;
	private int role;
	private String language;
	private String operation;
	private StatusCallback operationCallback;

	/**
	 * While started, the controller is probed and the cloud line of the hub file read again every
	 * few seconds. A controller that is gone stops the service until it is started again.
	 */
	private final Runnable cloudWatch = new Runnable() {
		@Override
		public void run() {
			probe();
			if (serviceState != ServiceEvent.STARTED) {
				running = false;
				reportService();
				return;
			}
			CloudConnectionState now = readCloud();
			if (now != cloudState) {
				cloudState = now;
				reportCloud();
			}
			main.postDelayed(this, CLOUD_CHECK_MS);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		readHub();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/** Starts once: STARTING, then the controller probe (STARTED or STOPPED), then the cloud link. */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!running && serviceState != ServiceEvent.UPGRADE_REQUIRED) {
			running = true;
			main.post(() -> {
				serviceState = ServiceEvent.STARTING;
				reportService();
			});
			main.post(() -> {
				probe();
				reportService();
			});
			main.post(() -> {
				if (serviceState == ServiceEvent.STARTED) {
					cloudState = readCloud();
					reportCloud();
					main.postDelayed(cloudWatch, CLOUD_CHECK_MS);
				}
			});
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		main.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public boolean isRunning() {
		return running;
	}

	public void addStatusListener(HafListener listener) {
		listeners.add(listener);
	}

	public void removeStatusListener(HafListener listener) {
		listeners.remove(listener);
	}

	public ServiceEvent getServiceState() {
		return serviceState;
	}

	public ProbeState getProbeState() {
		return probeState;
	}

	public CloudConnectionState getCloudState() {
		return cloudState;
	}

	/** Compares this app's versionName with the hub's app.minimum, app.latest and app.maximum. */
	public void checkVersion(StatusCallback callback) {
		String version;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "0";
		}
		if (compareVersions(version, hub.getProperty("app.minimum", "0")) < 0) {
			serviceState = ServiceEvent.UPGRADE_REQUIRED;
		}
		updateAvailable = compareVersions(version, hub.getProperty("app.latest", "0")) < 0;
		String maximum = hub.getProperty("app.maximum");
		downgradeRequired = maximum != null && compareVersions(version, maximum) > 0;
		succeed(callback);
	}

	public boolean isUpdateAvailable() {
		return updateAvailable;
	}

	public boolean isDowngradeRequired() {
		return downgradeRequired;
	}

	public String getSerialNumber() {
		return hub.getProperty("serial", "");
	}

	/** What the app keeps to know the hub after a restart: the serial. */
	public String getInstallInfo() {
		return getSerialNumber();
	}

	public String getFirmwareVersion() {
		return hub.getProperty("firmware", "");
	}

	public String getModelName() {
		return hub.getProperty("model", "");
	}

	public boolean hasPasscode() {
		return passcode != null && !passcode.isEmpty();
	}

	/** Makes a new random 8-digit passcode, holds it and hands it over. */
	public void requestPasscode(final ResponseCallback callback) {
		passcode = String.format("%08d", new SecureRandom().nextInt(100000000));
		callback.setResult(passcode);
		succeed(callback);
	}

	public void requestManagers(final ManagerListCallback callback) {
		callback.setManagers(new ArrayList<Manager>(managers));
		post(callback, callback::onResult);
	}

	public void removeManager(String id, StatusCallback callback) {
		if (managers.removeIf(manager -> manager.getId().equals(id))) {
			succeed(callback);
		} else {
			fail(callback, ERROR_NOT_POSSIBLE);
		}
	}

	public ArrayList getDevices(DeviceCategory category) {
		Class<?> kind = category == DeviceCategory.ZWAVE_DEVICE ? ZwaveDevice.class
				: category == DeviceCategory.NEST_DEVICE ? NestDevice.class : HueDevice.class;
		ArrayList<Device> found = new ArrayList<Device>();
		for (Device device : devices) {
			if (kind.isInstance(device)) {
				found.add(device);
			}
		}
		return found;
	}

	public Device getDevice(int id) {
		for (Device device : devices) {
			if (device.getId() == id) {
				return device;
			}
		}
		return null;
	}

	/** The devices' states are the model's own, so there is nothing to fetch before answering. */
	public void updateDeviceInfo(StatusCallback callback) {
		succeed(callback);
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/** The model of the Z-Wave node whose id is given. */
	public ModelInfo getModelInfo(String nodeId) {
		Device device = getDevice(Integer.parseInt(nodeId));
		if (!(device instanceof ZwaveDevice)) {
			return null;
		}
		ZwaveDevice node = (ZwaveDevice) device;
		return new ModelInfo(node.modelName, node.modelDescription);
	}

	public String getManufacturerName(int manufacturerId) {
		return hub.getProperty("manufacturer." + manufacturerId, "");
	}

	public void removeDevice(Device device) {
		devices.removeIf(known -> known.getId() == device.getId());
	}

	/**
	 * Replaces a failed Z-Wave node: step 1, the old node leaves; step 2, a new node joins under
	 * its id, not failed, included now. A node that has not failed can't be replaced.
	 */
	public void replaceDevice(Device device, final StatusCallback step1, final StatusCallback step2) {
		if (!(device instanceof ZwaveDevice) || !((ZwaveDevice) device).isFailed()) {
			fail(step1, ERROR_NOT_POSSIBLE);
			return;
		}
		final ZwaveDevice old = (ZwaveDevice) device;
		runLater(REPLACE, step2, 1000, () -> {
			succeed(step1);
			main.postAtTime(() -> {
				operation = null;
				devices.set(devices.indexOf(getDevice(old.getId())), new ZwaveDevice(old.getId(), old.getName(),
						old.getDescription(), old.getSubtitle(), new Date(), old.getZwaveInfo().getTypeId(),
						old.getManufacturerId(), false, true, old.getBatteryLevel(), old.modelName, old.modelDescription));
				succeed(step2);
			}, REPLACE, SystemClock.uptimeMillis() + 2000);
		});
	}

	public void cancelReplace() {
		stop(REPLACE);
	}

	/** Clears the passcode, the managers and the devices; the cloud must be connected for it. */
	public void resetDefault(final StatusCallback callback) {
		if (cloudState != CloudConnectionState.CONNECTED) {
			fail(callback, ERROR_NOT_POSSIBLE);
			return;
		}
		runLater(RESET, callback, 1000, () -> {
			operation = null;
			passcode = null;
			managers.clear();
			devices.clear();
			succeed(callback);
		});
	}

	/** Returns the service to its state after start-up. */
	public void resetState() {
		probe();
		if (serviceState == ServiceEvent.STARTED) {
			cloudState = readCloud();
		}
	}

	public int getControllerRole() {
		return role;
	}

	public boolean isPrimaryController() {
		return role == ControllerRole.PRIMARY || role == ControllerRole.PRIMARY_ALTERNATE;
	}

	/** True while a shift is possible: this controller is primary. */
	public boolean isZwaveShiftHidden() {
		return isPrimaryController();
	}

	/** Moves the controller into another network (primary becomes secondary) or back out of it. */
	public void joinLeave(final StatusCallback callback) {
		runLater(JOIN, callback, 2000, () -> {
			operation = null;
			role = isPrimaryController() ? ControllerRole.SECONDARY_AVAILABLE : ControllerRole.PRIMARY;
			succeed(callback);
		});
	}

	public void stopJoinLeave() {
		stop(JOIN);
	}

	/**
	 * Hands the primary role to the other controller of the network. The first callback says
	 * whether the shift starts (it can't without a primary role or another controller), the second
	 * gives the result (an error when that controller has failed).
	 */
	public void shift(StatusCallback first, final StatusCallback second) {
		ZwaveDevice target = null;
		for (Object device : getDevices(DeviceCategory.ZWAVE_DEVICE)) {
			DeviceType type = DeviceType.fromId(((ZwaveDevice) device).getZwaveInfo().getTypeId());
			if (target == null && (type == DeviceType.ZWAVE_CONTROLLER || type == DeviceType.ZW_CONTROLLER)) {
				target = (ZwaveDevice) device;
			}
		}
		if (!isPrimaryController() || target == null) {
			fail(first, ERROR_NOT_POSSIBLE);
			return;
		}
		succeed(first);
		final boolean targetFailed = target.isFailed();
		runLater(SHIFT, second, 3000, () -> {
			operation = null;
			if (targetFailed) {
				fail(second, ERROR_FAILED);
			} else {
				role = ControllerRole.SECONDARY_AVAILABLE;
				succeed(second);
			}
		});
	}

	public void stopShift() {
		stop(SHIFT);
	}

	/** Re-routes the Z-Wave nodes; it fails when a node has failed and can't be reached. */
	public void repair(final StatusCallback callback) {
		runLater(REPAIR, callback, 3000, () -> {
			operation = null;
			for (Object device : getDevices(DeviceCategory.ZWAVE_DEVICE)) {
				if (((ZwaveDevice) device).isFailed()) {
					fail(callback, ERROR_FAILED);
					return;
				}
			}
			succeed(callback);
		});
	}

	public void stopRepair() {
		stop(REPAIR);
	}

	private void runLater(String name, StatusCallback callback, long delay, Runnable work) {
		operation = name;
		operationCallback = callback;
		main.postAtTime(work, name, SystemClock.uptimeMillis() + delay);
	}

	private void stop(String name) {
		if (name.equals(operation)) {
			main.removeCallbacksAndMessages(name);
			operation = null;
			fail(operationCallback, ERROR_STOPPED);
		}
	}

	private void post(StatusCallback callback, Runnable answer) {
		(callback.getHandler() != null ? callback.getHandler() : main).post(answer);
	}

	private void succeed(final StatusCallback callback) {
		post(callback, callback::onSuccess);
	}

	private void fail(final StatusCallback callback, final int errorCode) {
		post(callback, () -> callback.onError(errorCode));
	}

	private void reportService() {
		for (HafListener listener : new ArrayList<HafListener>(listeners)) {
			listener.onServiceStatusChanged(serviceState);
		}
	}

	private void reportCloud() {
		for (HafListener listener : new ArrayList<HafListener>(listeners)) {
			listener.onCloudConnectionChanged(cloudState);
		}
	}

	/** The service runs only with a supported controller attached and USB permission for it. */
	private void probe() {
		probeState = ProbeState.NOT_PROBED;
		UsbManager usbManager = (UsbManager) getSystemService(USB_SERVICE);
		for (UsbDevice usb : usbManager.getDeviceList().values()) {
			for (int[] ids : CONTROLLERS) {
				if (usb.getVendorId() == ids[0] && usb.getProductId() == ids[1] && usbManager.hasPermission(usb)) {
					probeState = ProbeState.PROBED;
				}
			}
		}
		serviceState = probeState == ProbeState.PROBED ? ServiceEvent.STARTED : ServiceEvent.STOPPED;
	}

	private static int compareVersions(String a, String b) {
		String[] left = a.split("\\.");
		String[] right = b.split("\\.");
		for (int i = 0; i < Math.max(left.length, right.length); i++) {
			int l = i < left.length ? Integer.parseInt(left[i].trim()) : 0;
			int r = i < right.length ? Integer.parseInt(right[i].trim()) : 0;
			if (l != r) {
				return l < r ? -1 : 1;
			}
		}
		return 0;
	}

	private static Properties readFile() {
		Properties properties = new Properties();
		try (Reader reader = new InputStreamReader(
				new FileInputStream(System.getProperty("haf.network", "stubs/network.properties")), StandardCharsets.UTF_8)) {
			properties.load(reader);
		} catch (IOException e) {
			// no hub file: an empty hub without cloud link
		}
		return properties;
	}

	private CloudConnectionState readCloud() {
		return "connected".equals(readFile().getProperty("cloud"))
				? CloudConnectionState.CONNECTED : CloudConnectionState.DISCONNECTED;
	}

	private void readHub() {
		hub = readFile();
		passcode = hub.getProperty("passcode");
		role = Math.max(0, Arrays.asList(ControllerRole.NAMES).indexOf(hub.getProperty("role", "PRIMARY")));
		for (String id : ids("zwave")) {
			String key = "zwave." + id + ".";
			devices.add(new ZwaveDevice(Integer.parseInt(id), text(key + "name"), text(key + "description"),
					text(key + "subtitle"), date(key + "included"), number(key + "type", 41),
					number(key + "manufacturer", 0), flag(key + "failed"), flag(key + "active"),
					number(key + "battery", -1), text(key + "model"), text(key + "modelDescription")));
		}
		for (String id : ids("nest")) {
			String key = "nest." + id + ".";
			devices.add(new NestDevice(Integer.parseInt(id), text(key + "name"), text(key + "description"),
					text(key + "subtitle"), date(key + "included"), flag(key + "connected")));
		}
		for (String id : ids("hue")) {
			String key = "hue." + id + ".";
			devices.add("bridge".equals(hub.getProperty(key + "kind"))
					? new HueBridge(Integer.parseInt(id), text(key + "name"), text(key + "description"),
							text(key + "subtitle"), date(key + "included"), flag(key + "connected"))
					: new HueLight(Integer.parseInt(id), text(key + "name"), text(key + "description"),
							text(key + "subtitle"), date(key + "included"), flag(key + "connected")));
		}
		for (String id : ids("managers")) {
			String key = "manager." + id + ".";
			managers.add(new Manager(id, text(key + "nick"), date(key + "last"), flag(key + "connected")));
		}
	}

	private List<String> ids(String key) {
		List<String> ids = new ArrayList<String>();
		for (String id : hub.getProperty(key, "").split(",")) {
			if (!id.trim().isEmpty()) {
				ids.add(id.trim());
			}
		}
		return ids;
	}

	private String text(String key) {
		return hub.getProperty(key, "");
	}

	private int number(String key, int missing) {
		return Integer.parseInt(hub.getProperty(key, "" + missing).trim());
	}

	private boolean flag(String key) {
		return Boolean.parseBoolean(hub.getProperty(key, "false").trim());
	}

	/** Dates are written yyyy-MM-dd HH:mm; a missing one is null. */
	private Date date(String key) {
		try {
			return hub.getProperty(key) == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(hub.getProperty(key));
		} catch (ParseException e) {
			return null;
		}
	}
}
