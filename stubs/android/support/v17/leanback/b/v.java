/*
 * Stand-in for the shrunk leanback TV library: the browse screen of the home menu. Above the rows
 * it shows a badge (a(Drawable)); each row has its header's name above its cards, on the brand
 * colour (a(int)) while headers are shown (b(int) with 1). a(br) sets the selection listener.
 */
package android.support.v17.leanback.b;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v17.leanback.widget.br;
import android.support.v17.leanback.widget.cd;
import android.widget.ImageView;
import android.widget.TextView;

public class v extends RowsFragment {
	private Drawable badge;
	private int headersState = 1;
	private int brandColor = Color.TRANSPARENT;

	public void a(Drawable badge) {
		this.badge = badge;
	}

	public void b(int headersState) {
		this.headersState = headersState;
	}

	/** Turns on the headers' transition on back; the stand-in shows no transitions. */
	public void i() {
	}

	public void a(int color) {
		brandColor = color;
	}

	public void a(br listener) {
		setSelectListener(listener);
	}

	@Override
	void addHeader(cd row) {
		if (rowsView.getChildCount() == 0 && badge != null) {
			ImageView badgeView = new ImageView(getActivity());
			badgeView.setImageDrawable(badge);
			rowsView.addView(badgeView);
		}
		// Headers are drawn above each row here, not in the side list of leanback's browse
		// fragment.
		if (headersState == 1 && row.b() != null) {
			TextView header = new TextView(getActivity());
			header.setText(row.b().a());
			header.setTextColor(Color.WHITE);
			header.setBackgroundColor(brandColor);
			rowsView.addView(header);
		}
	}
}
