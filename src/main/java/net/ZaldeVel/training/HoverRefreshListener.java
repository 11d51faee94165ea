package net.ZaldeVel.training;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Closes the hover popup when its window is closed.
 */
final class HoverRefreshListener implements EventTopicSubscriber {

	private HoverPopup hover;

	HoverRefreshListener(final HoverPopup hover) {
		this.hover = hover;
	}
	
	@Override
	public final void onEvent(final String topic, final Object data) {
		// The close runs only while the popup is open.
		if (PopupManager2.getInstance().isPopupOpen(this.hover.getName2())) {
			this.hover.closeWindow();
		}
	}
}
