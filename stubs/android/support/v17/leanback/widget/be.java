/*
 * Stand-in for the shrunk leanback TV library: the list-row presenter. It shows a list row (bd) as
 * a horizontal line of cards made by the row adapter's own presenter, hands a card's click to the
 * row holder's click listener and its focus to the selection listener. After c(), each card stands
 * in a ShadowOverlayContainer, and the card's own focus listener is called with that container.
 */
package android.support.v17.leanback.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class be extends bt {
	private boolean shadows;

	public be() {
	}

	public final void c() {
		shadows = true;
	}

	@Override
	public bu b(ViewGroup parent) {
		LinearLayout rowView = new LinearLayout(parent.getContext());
		rowView.setOrientation(LinearLayout.HORIZONTAL);
		return new ci(rowView);
	}

	@Override
	public void a(bu holder, Object item) {
		final ci rowHolder = (ci) holder;
		final bd row = (bd) item;
		LinearLayout rowView = (LinearLayout) holder.i;
		rowView.removeAllViews();
		bt cardPresenter = row.getAdapter().getPresenter();
		for (final Object cardItem : row.getAdapter().getItems()) {
			final bu card = cardPresenter.b(rowView);
			cardPresenter.a(card, cardItem);
			View shown = card.i;
			if (shadows) {
				ShadowOverlayContainer container = new ShadowOverlayContainer(rowView.getContext());
				container.addView(card.i);
				shown = container;
			}
			final View focusTarget = shown;
			final View.OnFocusChangeListener own = card.i.getOnFocusChangeListener();
			card.i.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean hasFocus) {
					if (own != null) {
						own.onFocusChange(focusTarget, hasFocus);
					}
					if (hasFocus && rowHolder.selectListener != null) {
						rowHolder.selectListener.a(card, cardItem, rowHolder, row);
					}
				}
			});
			card.i.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (rowHolder.clickListener != null) {
						rowHolder.clickListener.a(card, cardItem);
					}
				}
			});
			rowView.addView(shown);
		}
	}

	/**
	 * Does nothing here; leanback's list-row presenter detaches the row's item adapter when
	 * unbinding.
	 */
	@Override
	public void a(bu holder) {
	}
}
