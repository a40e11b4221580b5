/*
 * Stand-in for a shrunk crash-reporting SDK that SettingApplication starts: it takes the reporter
 * kit and reports nothing.
 */
package a.a.a.a;

import android.content.Context;

public final class f {
	private f() {
	}

	public static void a(Context context, com.a.a.a_2 kit) {
	}
}
