/*
 * Closes the popup when its window fires a closed event, but only if PopupManager2 still has it
 * open; no callback is called here.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.WindowClosedEvent;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class NoPitchWindowListener implements EventTopicSubscriber<WindowClosedEvent>{

	private NoPitchPopup popup;

	NoPitchWindowListener(NoPitchPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onEvent(final String id, final WindowClosedEvent event) {
		if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
			popup.onChanged();
		}
	}


}
