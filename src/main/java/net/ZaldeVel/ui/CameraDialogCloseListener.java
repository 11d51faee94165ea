/*
 * Cancels the JoinSessionPopup through its static cancel method when a close event arrives; it
 * ignores the payload and does nothing unless the popup is open.
 */
package net.ZaldeVel.ui;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class CameraDialogCloseListener implements EventTopicSubscriber {

    private JoinSessionPopup dialog;

    CameraDialogCloseListener(JoinSessionPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onEvent(final String topic, final Object data) {
        if (PopupManager2.getInstance().isPopupOpen(this.dialog.getName2())) {
            JoinSessionPopup.cancel(this.dialog);
        }
    }
}
