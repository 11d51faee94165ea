/*
 * Closes the popup when the window reports that it closed, but only while the popup manager still
 * lists it as open, so a close after OK or Cancel does nothing more.
 */
package net.ZaldeVel.ui2;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.nifty.PopupManager2;

final class ServerWindowCloseListener implements EventTopicSubscriber {
	private HostSessionPopup owner;

    ServerWindowCloseListener(HostSessionPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(final String id, final Object object) {
	    if (PopupManager2.getInstance().isPopupOpen(this.owner.getName2())) {
	        this.owner.onChanged();
	    }
    }
}
