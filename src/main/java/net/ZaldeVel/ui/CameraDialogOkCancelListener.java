/*
 * Dispatches button clicks for a JoinSessionPopup. The clientButtonCancel id cancels the popup and
 * clientButtonOk connects, both through static JoinSessionPopup methods, and only while
 * PopupManager2 reports the popup open.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.ButtonClickedEvent;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class CameraDialogOkCancelListener implements EventTopicSubscriber {

    private JoinSessionPopup dialog;

    CameraDialogOkCancelListener(JoinSessionPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onEvent(final String topic, final Object data) {
        // Assumes the topic carries a ButtonClickedEvent; a click whose id matches neither check
        // has no effect.
        final ButtonClickedEvent event = (ButtonClickedEvent) data;

        if (PopupManager2.getInstance().isPopupOpen(this.dialog.getName2())) {
            if (event.getButton().getId().equals("clientButtonCancel")) {
                JoinSessionPopup.cancel(this.dialog);
            }

            if (event.getButton().getId().equals("clientButtonOk")) {
                JoinSessionPopup.connect(this.dialog);
            }
        }
    }
}
