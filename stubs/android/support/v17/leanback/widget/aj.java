/*
 * Stand-in for the shrunk leanback TV library: the views that show a guided step's guidance:
 * b() the title, a() the description, c() the icon, above them the breadcrumb.
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class aj {
	private final LinearLayout view;
	private final TextView title;
	private final TextView description;
	private final TextView breadcrumb;
	private final ImageView icon;

	public aj(Context context, ak guidance) {
		view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		icon = new ImageView(context);
		icon.setImageDrawable(guidance.icon);
		breadcrumb = text(context, guidance.breadcrumb);
		title = text(context, guidance.title);
		description = text(context, guidance.description);
		view.addView(icon);
		view.addView(breadcrumb);
		view.addView(title);
		view.addView(description);
	}

	private static TextView text(Context context, String text) {
		TextView textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		textView.setText(text);
		return textView;
	}

	public final View getView() {
		return view;
	}

	public final TextView a() {
		return description;
	}

	public final TextView b() {
		return title;
	}

	public final ImageView c() {
		return icon;
	}
}
