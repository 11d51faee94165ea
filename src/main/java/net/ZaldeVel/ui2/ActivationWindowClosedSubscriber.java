/*
 * Closes the activation popup when its window is closed, but only if the popup is still open, so
 * an already closed popup is not closed twice.
 */
package net.ZaldeVel.ui2;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class ActivationWindowClosedSubscriber implements EventTopicSubscriber {

    private ActivationPopup popup;

    ActivationWindowClosedSubscriber(ActivationPopup activationPopup) {
        this.popup = activationPopup;
    }

    @Override
    public final void onEvent(String string, Object o) {
        ActivationWindowClosedSubscriber popup = this;
        if (PopupManager2.getInstance().isPopupOpen(popup.popup.getName2())) {
            popup.popup.onChanged();
        }
    }
}
