/*
 * Closes the trim popup through TrimWindow.onChanged when the trim window reports it was closed,
 * but only while PopupManager2 still lists the popup as open.
 */
package net.ZaldeVel.ui;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class TrimCloseListener implements EventTopicSubscriber {
	private TrimWindow window;

	TrimCloseListener(TrimWindow window) {
		this.window = window;
	}

	@Override
	public final void onEvent(final String topic, final Object data) {
		if (PopupManager2.getInstance().isPopupOpen(this.window.getName2())) {
			this.window.onChanged();
		}
	}
}
