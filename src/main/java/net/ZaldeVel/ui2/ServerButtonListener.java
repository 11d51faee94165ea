/*
 * Handles the OK and Cancel clicks for the host dialog; the cast is valid because the popup
 * subscribes it only to ButtonClickedEvent topics.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.ButtonClickedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.nifty.LocalAddressResolver;
import net.ZaldeVel.nifty.PopupManager2;

final class ServerButtonListener implements EventTopicSubscriber {
	private HostSessionPopup owner;

    ServerButtonListener(HostSessionPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(final String id, final Object object) {
        final ButtonClickedEvent event = (ButtonClickedEvent) object;

        // Clicks are ignored once the popup has closed, so a repeated click cannot validate again
        // or start a second resolve.
        if (PopupManager2.getInstance().isPopupOpen(this.owner.getName2())) {
            if (event.getButton().getId().equals("serverButtonCancel")) {
                this.owner.onChanged();
            }

            if (event.getButton().getId().equals("serverButtonOk")) {
                // On a failed check the popup stays open with the error shown; on success it
                // closes first and then the local address is resolved, with the popup handed over
                // as the listener.
                if (this.owner.validateFields()) {
                    this.owner.onChanged();
                    new LocalAddressResolver(this.owner.app, this.owner, 0);
                }
            }
        }
    }
}
