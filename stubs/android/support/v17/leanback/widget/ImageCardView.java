/*
 * Stand-in for the shrunk leanback TV library: a card with an image, a title (a(CharSequence)) and
 * a content text (b(CharSequence), read back by b()).
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout here; leanback's ImageCardView is a FrameLayout-based card with its own
 * layout and info area.
 */
public class ImageCardView extends LinearLayout {
	private final ImageView image;
	private final TextView title;
	private final TextView content;
	private CharSequence contentText;

	public ImageCardView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		image = new ImageView(context);
		title = new TextView(context);
		content = new TextView(context);
		addView(image);
		addView(title);
		addView(content);
	}

	public final void a(CharSequence text) {
		title.setText(text);
	}

	public final void b(CharSequence text) {
		contentText = text;
		content.setText(text);
	}

	public final CharSequence b() {
		return contentText;
	}

	public final void a(int width, int height) {
		image.setLayoutParams(new LinearLayout.LayoutParams(width, height));
	}

	public final void a(ImageView.ScaleType scaleType) {
		image.setScaleType(scaleType);
	}

	public final ImageView a() {
		return image;
	}
}
