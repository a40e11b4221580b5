/*
 * Stand-in for the shrunk leanback TV library: the guidance of a guided step, its title,
 * description, breadcrumb and icon.
 */
package android.support.v17.leanback.widget;

import android.graphics.drawable.Drawable;

public class ak {
	public final String title;
	public final String description;
	public final String breadcrumb;
	public final Drawable icon;

	public ak(String title, String description, String breadcrumb, Drawable icon) {
		this.title = title;
		this.description = description;
		this.breadcrumb = breadcrumb;
		this.icon = icon;
	}
}
