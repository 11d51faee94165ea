/*
 * Treats a close event on the controller setup window like Cancel: it calls the owner's cancel
 * only while that popup is open, and it ignores the payload.
 */
package net.ZaldeVel.ui;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class ControllerCloseListener implements EventTopicSubscriber {

    private ControllerSetupPopup owner;

    ControllerCloseListener(ControllerSetupPopup dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onEvent(final String topic, final Object data) {
        if (PopupManager2.getInstance().isPopupOpen(this.owner.getName2())) {
            this.owner.cancel();
        }
    }
}
