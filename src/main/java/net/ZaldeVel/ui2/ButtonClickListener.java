/*
 * Handles the three buttons of the centre-of-gravity popup, and acts only while CgDialog's popup
 * is open. Cancel just closes it. OK writes the slider value to the ControlSurface, and the
 * OK-and-save button also stores it; each then closes the popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.Slider;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.nifty.PopupManager2;

final class ButtonClickListener implements EventTopicSubscriber {
    private CgDialog popup;

    ButtonClickListener(CgDialog dialog) {
        super();
        this.popup = dialog;
    }

    public final void onEvent(String topic, Object data) {
        // The data must be a ButtonClickedEvent, or this cast throws.
        ButtonClickedEvent event = (ButtonClickedEvent)data;
        if (PopupManager2.getInstance().isPopupOpen(this.popup.getName2())) {
            if (event.getButton().getId().equals("cgButtonCancel")) {
                this.popup.onChanged();
            }

            if (event.getButton().getId().equals("cgButtonOk")) {
                Slider slider = this.popup.popupElement.findNiftyControl("sliderCG", Slider.class);
                // The int cast truncates a fractional slider value; for example, 40.7 becomes 40.
                int value = (int)slider.getValue();
                // 0.00025 is the inverse of the 4000 used when opening, for example 40 gives 0.01.
                this.popup.settings.setCenterOfGravity(0.00025F * (float)value);

                this.popup.onChanged();
            }

            if (event.getButton().getId().equals("cgButtonOkSave")) {
                Slider slider = this.popup.popupElement.findNiftyControl("sliderCG", Slider.class);
                int value = (int)slider.getValue();
                // The same scale as OK; this button also stores the value.
                this.popup.settings.setAndSaveCenterOfGravity(0.00025F * (float)value);

                this.popup.onChanged();
            }
        }

    }
}
