package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.SliderChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.nifty.PopupManager2;

/**
 * Handles events for the slider, important to change values and to have access to the event.
 *
 */
final class CameraSliderSubscriber implements EventTopicSubscriber<SliderChangedEvent> {

    /** A link to dialog. */
    private CameraSettingsPopup popup;

    /**
     * Creates a new event subscriber.
     *
     * @param dialog a link to dialog.
     */
    CameraSliderSubscriber(final CameraSettingsPopup dialog) {
        this.popup = dialog;
    }

    /**
     * @see EventTopicSubscriber#onEvent(String, Object)
     */
    public void onEvent(final String topic, final SliderChangedEvent data) {
        // Handles events only if popup is open.
        if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
            // Handles event for the first and second slider.
            if (data.getSlider().getId().equals("sliderGlobalZoom1")) {
                // Get the current value and truncate it by the "int" cast.
                int value = (int) data.getValue();
                
                // Show the new value in the label.
                popup.setZoomLabel(1, value);
            }
            // Not an else branch; each event can match at most one id anyway.
            if (data.getSlider().getId().equals("sliderGlobalZoom2")) {
                // Get the current value and truncate it by the "int" cast.
                int value = (int) data.getValue();
                
                // Show the new value in the label.
                popup.setZoomLabel(2, value);
            }
        }
    }
}
