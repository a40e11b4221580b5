/*
 * A list of Screens mirrors the task, bottom first. settle() repeats rounds until one changes
 * nothing; each round idles the main looper, feeds recorded HAF starts to the bound service, reaps
 * finished activities and routes recorded activity starts. route() sends an intent outside the app
 * to the external list, hands it to an existing screen under CLEAR_TOP or SINGLE_TOP, or passes it
 * to start(), which drives a new controller through its lifecycle. reapFinished() is the only
 * place screens leave the stack. Static helpers write hub files named by the haf.network property,
 * and click, screen and find search the top activity's visible views.
 */
package com.dorlelia.ha.atv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlelia.haf.HafService;
import com.dorlelia.haf.HafServiceBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Android's part, which Robolectric records without doing: it builds each activity the app starts
 * from its recorded intent and brings it on top (CLEAR_TOP, SINGLE_TOP and NO_HISTORY as the
 * activity manager treats them), hands a finished activity's result to the one that asked for it,
 * delivers a recorded start of HAF to the bound service's onStartCommand, and runs the main looper
 * until the screens settle. Shared by the start (AppStart) and the tests.
 */
final class Host {
	/** One activity of the task, bottom first. */
	static final class Screen {
		final ActivityController<? extends Activity> controller;
		final Intent intent;
		/**
		 * The activity that called startActivityForResult for this screen, or null; together with
		 * requestCode it decides whether reapFinished hands a result back.
		 */
		Activity requester;
		/**
		 * -1 means no result is expected; route and reapFinished both test for a code of 0 or
		 * more.
		 */
		int requestCode = -1;

		Screen(ActivityController<? extends Activity> controller, Intent intent) {
			this.controller = controller;
			this.intent = intent;
		}
	}

	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The last element is the top screen; only start() adds to it and only reapFinished() removes
	 * from it.
	 */
	final List<Screen> stack = new ArrayList<Screen>();
	/** Intents for other apps (the store page), which nothing here can open. */
	final List<Intent> external = new ArrayList<Intent>();
	/** Every intent routed to an activity of the app, in order. */
	final List<Intent> opened = new ArrayList<Intent>();
	/**
	 * Set by the host's own ServiceConnection once HafService binds; it stays null until the first
	 * recorded HAF start, and tests read HAF state through it.
	 */
	HafService service;
	/**
	 * Pre-incremented before each delivery, so the first onStartCommand gets id 1.
	 */
	private int startId;

	/** Points HAF at a hub file made of the given lines. */
	static void hub(String... lines) {
		try {
			// The file lives until the JVM exits; a later call just points the property at a new
			// file.
			File file = File.createTempFile("hub", ".properties");
			file.deleteOnExit();
			try (FileWriter writer = new FileWriter(file)) {
				writer.write(String.join("\n", lines) + "\n");
			}
			System.setProperty("haf.network", file.getAbsolutePath());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Plugs a USB device into the TV. */
	UsbDevice attach(int vendorId, int productId, boolean permission) {
		// UsbDevice is built by reflection, with its name, ids and empty configurations set
		// directly; 0x2a93 and 0x0302 appear in the name in decimal as "10899-770".
		UsbDevice device = ReflectionHelpers.callConstructor(UsbDevice.class);
		ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/" + vendorId + "-" + productId);
		ReflectionHelpers.setField(device, "mVendorId", vendorId);
		ReflectionHelpers.setField(device, "mProductId", productId);
		ReflectionHelpers.setField(device, "mConfigurations", new android.hardware.usb.UsbConfiguration[0]);
		ReflectionHelpers.setField(device, "mInterfaces", new android.hardware.usb.UsbInterface[0]);
		// The permission flag is stored with the device in the shadow UsbManager, so the app's
		// permission check sees it.
		shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, permission);
		return device;
	}

	/** The sample hub of stubs/ with the given lines added (a later line wins), as HAF's hub file. */
	static void sampleHub(String... changes) {
		try {
			// The path is relative to the working directory, so tests must run from the directory
			// that holds stubs/; changes are appended after the sample lines, which is why they
			// win.
			List<String> lines = new ArrayList<String>(java.nio.file.Files.readAllLines(new File("stubs/network.properties").toPath()));
			lines.addAll(java.util.Arrays.asList(changes));
			hub(lines.toArray(new String[0]));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** The sample hub with the changes, a supported controller with permission, and the launch. */
	static Host started(String... changes) {
		// The hub is written before anything starts, so the first launch already sees the changes.
		sampleHub(changes);
		Host host = new Host();
		host.attach(0x2a93, 0x0302, true);
		return host.launch();
	}

	/** Starts the app as its launcher does. */
	Host launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// start() is called directly rather than route(): the stack is empty and there is no
		// requester, so -1 asks for no result.
		start(intent, null, -1);
		settle();
		return this;
	}

	/** Runs the main looper and the host's part until nothing more happens. */
	Host settle() {
		// A service start may start activities, and a finish may reveal more work, so rounds
		// repeat; 200 rounds without a quiet one fail the test.
		for (int round = 0; round < 200; round++) {
			// idle() runs only tasks already due; delayed tasks wait for advance().
			shadowOf(Looper.getMainLooper()).idle();
			boolean changed = deliverServiceStarts();
			changed |= reapFinished();
			ShadowActivity.IntentForResult started;
			while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
				changed = true;
				route(started.intent, started.requestCode);
			}
			// A round with no service start, no reaped activity and no activity start means the
			// screens have settled.
			if (!changed) {
				return this;
			}
		}
		throw new IllegalStateException("the screens never settle");
	}

	/** Delivers a broadcast to the receivers the manifest declares for it, as the system does. */
	Host broadcast(Intent intent) {
		// Each receiver declared for the intent is built fresh through its no-argument
		// constructor, so it must have one and keeps nothing between broadcasts.
		for (android.content.pm.ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
			try {
				((android.content.BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor()
						.newInstance()).onReceive(app, intent);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		// Settling afterwards puts any screen a receiver starts onto the stack before the test
		// looks.
		return settle();
	}

	/** Lets time pass, then settles. */
	Host advance(long millis) {
		// idleFor moves the clock forward and runs the tasks that fall due, such as a step posted
		// with a 1000 ms delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		return settle();
	}

	Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	@SuppressWarnings("unchecked")
	<T extends Activity> T find(Class<T> kind) {
		// The search goes bottom first, so when there are two screens of one kind the lower one is
		// returned.
		for (Screen screen : stack) {
			if (kind.isInstance(screen.controller.get())) {
				return (T) screen.controller.get();
			}
		}
		return null;
	}

	/** The top screen: its activity's name, then every text shown on it. */
	String screen() {
		// The name comes first, then the texts in drawing order, one per line; tests compare these
		// joined strings, e.g. "TaskDoneActivity\nDevice replaced\n...".
		StringBuilder out = new StringBuilder(top().getClass().getSimpleName());
		for (String text : texts(top().getWindow().getDecorView())) {
			out.append('\n').append(text);
		}
		return out.toString();
	}

	static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		first(root, view -> {
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				texts.add(((TextView) view).getText().toString());
			}
			// Always false, so first() walks the whole visible tree and the predicate only
			// collects.
			return false;
		});
		return texts;
	}

	/** Clicks the first visible text (an action's marks aside) that is, or stands in, a clickable view. */
	Host click(final String text) {
		// The check mark and trailing arrow are stripped before comparing, so "Remove device ›"
		// matches "Remove device"; the text view itself need not be clickable, as long as it or an
		// ancestor is.
		View label = first(top().getWindow().getDecorView(), view -> view instanceof TextView
				&& ((TextView) view).getText().toString().replace("\u2713 ", "").replace(" \u203a", "").equals(text)
				&& clickableHolder(view) != null);
		if (label == null) {
			throw new AssertionError("no clickable \"" + text + "\" on " + screen());
		}
		clickableHolder(label).performClick();
		return settle();
	}

	private static View clickableHolder(View view) {
		// Climbs parents until a view with a click listener; past the root the parent is not a
		// View, so the result is null.
		while (view != null && !view.hasOnClickListeners()) {
			view = view.getParent() instanceof View ? (View) view.getParent() : null;
		}
		return view;
	}

	static View viewWithText(View root, String text) {
		return first(root, view -> view instanceof TextView && ((TextView) view).getText().toString().equals(text));
	}

	/** The first visible view of the tree, in drawing order, that is wanted. */
	private static View first(View view, java.util.function.Predicate<View> wanted) {
		// A hidden or gone view hides its whole subtree, so nothing under it is found or clicked.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (wanted.test(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = first(((ViewGroup) view).getChildAt(i), wanted);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Presses back on the top screen. */
	Host back() {
		top().onBackPressed();
		return settle();
	}

	private boolean deliverServiceStarts() {
		boolean delivered = false;
		Intent start;
		while ((start = shadowOf(app).getNextStartedService()) != null) {
			// Recorded starts of other services are drained and dropped.
			if (!HafService.class.getName().equals(start.getComponent().getClassName())) {
				continue;
			}
			// Binds only once; later starts reuse the held instance, as a running started service
			// would.
			if (service == null) {
				// Android keeps a started service alive; the host holds it by a binding of its own.
				app.bindService(new Intent(app, HafService.class), new ServiceConnection() {
					@Override
					public void onServiceConnected(ComponentName name, IBinder binder) {
						service = ((HafServiceBinder) binder).getService();
					}

					@Override
					public void onServiceDisconnected(ComponentName name) {
						service = null;
					}
				}, Context.BIND_AUTO_CREATE);
				// The connection arrives on the main looper, so it is idled before service is used
				// below.
				shadowOf(Looper.getMainLooper()).idle();
			}
			service.onStartCommand(start, 0, ++startId);
			delivered = true;
		}
		return delivered;
	}

	private void route(Intent intent, int requestCode) {
		ComponentName component = intent.getComponent();
		// A missing component or another package counts as external, e.g. the store intent from
		// openMarket; it is only recorded, never opened.
		if (component == null || !component.getPackageName().equals(app.getPackageName())) {
			external.add(intent);
			return;
		}
		opened.add(intent);
		Activity requester = null;
		if (requestCode >= 0) {
			// Activity.startActivityForResult marks its caller; the result goes back there.
			for (Screen screen : stack) {
				// Scans bottom up, so the last screen with the flag set wins; the flag is cleared
				// so the same caller is not matched again on a later start.
				if (ReflectionHelpers.<Boolean>getField(screen.controller.get(), "mStartedActivity")) {
					requester = screen.controller.get();
				}
			}
			if (requester != null) {
				ReflectionHelpers.setField(requester, "mStartedActivity", false);
			}
		}
		int flags = intent.getFlags();
		// CLEAR_TOP looks for the newest screen of the target class and finishes the screens above
		// it one at a time, reaping each.
		if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).controller.get().getClass().getName().equals(component.getClassName())) {
					while (stack.size() > i + 1) {
						stack.get(stack.size() - 1).controller.get().finish();
						reapFinished();
					}
					// With SINGLE_TOP as well, the found screen receives onNewIntent and stays;
					// otherwise it is finished too, and a new one is started in its place.
					if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
						stack.get(i).controller.newIntent(intent);
						return;
					}
					stack.get(i).controller.get().finish();
					reapFinished();
					break;
				}
			}
		}
		Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		// SINGLE_TOP alone reuses only the top screen, and only when it is of the same class.
		if (top != null && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
				&& top.controller.get().getClass().getName().equals(component.getClassName())) {
			top.controller.newIntent(intent);
			return;
		}
		start(intent, requester, requestCode);
	}

	private void start(Intent intent, Activity requester, int requestCode) {
		Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (below != null) {
			below.controller.pause();
			// NO_HISTORY on the lower screen's own intent finishes it once something covers it;
			// the reap at the end removes it.
			if ((below.intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0) {
				below.controller.get().finish();
			}
		}
		Class<? extends Activity> kind;
		try {
			kind = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		Screen screen = new Screen(Robolectric.buildActivity(kind, intent), intent);
		screen.requester = requester;
		screen.requestCode = requestCode;
		stack.add(screen);
		// create() runs alone first, so a screen that finishes in onCreate, e.g. on a missing
		// extra, is never started or resumed.
		screen.controller.create();
		if (!screen.controller.get().isFinishing()) {
			screen.controller.start().postCreate(null).resume().visible();
		}
		reapFinished();
	}

	/** Destroys finished activities, hands their results back and resumes the new top. */
	private boolean reapFinished() {
		boolean reaped = false;
		// Walks top down, so removing index i leaves the lower indices unchanged.
		for (int i = stack.size() - 1; i >= 0; i--) {
			Screen screen = stack.get(i);
			Activity activity = screen.controller.get();
			if (!activity.isFinishing()) {
				continue;
			}
			boolean wasTop = i == stack.size() - 1;
			stack.remove(i);
			screen.controller.pause().stop().destroy();
			// A result goes back only when a request code was given and the requester is not
			// finishing; the result code and data come from the finished activity's shadow.
			if (screen.requester != null && screen.requestCode >= 0 && !screen.requester.isFinishing()) {
				shadowOf(screen.requester).callOnActivityResult(screen.requestCode,
						shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
			}
			// The new top is resumed only when the top itself went away; a finished screen in the
			// middle leaves the top alone.
			if (wasTop && !stack.isEmpty()) {
				stack.get(stack.size() - 1).controller.resume();
			}
			reaped = true;
		}
		return reaped;
	}
}
