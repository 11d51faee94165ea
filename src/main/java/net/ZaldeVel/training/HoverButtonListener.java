/*
 * Handles button clicks for the hover popup by calling cancelSettings or applySettings on that
 * popup, but only while the popup manager reports the popup as open.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class HoverButtonListener implements EventTopicSubscriber {
	private HoverPopup hover;

	HoverButtonListener(final HoverPopup hover) {
		this.hover = hover;
	}
	
	@Override
	public final void onEvent(final String topic, final Object data) {
		final ButtonClickedEvent e = (ButtonClickedEvent)data;
		// Clicks that arrive while the popup is closed are ignored, and buttons with any id other
		// than the two checked below do nothing.
		if (PopupManager2.getInstance().isPopupOpen(this.hover.getName2())) {
			if (e.getButton().getId().equals("hoverButtonCancel")) {
				this.hover.cancelSettings();
			}
			if (e.getButton().getId().equals("hoverButtonOk")) {
				this.hover.applySettings();
			}
		}
	}
}
