/*
 * Stand-in for the shrunk leanback TV library: the frame a card stands in when its row presenter
 * asks for shadows.
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Draws no shadow here, unlike leanback's ShadowOverlayContainer.
 */
public class ShadowOverlayContainer extends FrameLayout {
	public ShadowOverlayContainer(Context context) {
		super(context);
	}
}
