/*
 * Stand-in for the shrunk leanback TV library: the background manager. a(Activity) gives the
 * activity's one instance, a(Window) attaches it, a(Drawable) sets the window's background.
 */
package android.support.v17.leanback.b;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Window;

import java.util.WeakHashMap;

public final class b {
	private static final WeakHashMap<Activity, b> instances = new WeakHashMap<Activity, b>();
	private Window window;

	public static b a(Activity activity) {
		b manager = instances.get(activity);
		if (manager == null) {
			manager = new b();
			instances.put(activity, manager);
		}
		return manager;
	}

	public void a(Window window) {
		this.window = window;
	}

	/**
	 * Sets it at once; leanback's background manager cross-fades to the new background.
	 */
	public void a(Drawable drawable) {
		if (window != null) {
			window.setBackgroundDrawable(drawable);
		}
	}
}
