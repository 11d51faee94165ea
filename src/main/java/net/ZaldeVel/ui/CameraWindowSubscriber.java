package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.WindowClosedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.nifty.PopupManager2;

/**
 * Handles the closing of the dialog window, it's subscribed to the window.
 *
 */
final class CameraWindowSubscriber implements EventTopicSubscriber<WindowClosedEvent> {

    /** Dialog. */
    private CameraSettingsPopup popup;

    /**
     * Creates a new event subscriber.
     * @param dialog the popup window
     */
    CameraWindowSubscriber(final CameraSettingsPopup dialog) {
        this.popup = dialog;
    }

    /**
     * Handles closing the dialog.
     * @param id the id of the event topic
     * @param dataObject the WindowClosedEvent object
     */
    public void onEvent(final String id, final WindowClosedEvent dataObject) {
        // Handles events only if popup is open.
        if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
            popup.onChanged();
        }
    }
}
