package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.Slider;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.nifty.PopupManager2;

/**
 * Handles Cancel, OK and OK-save for this dialog.
 */
final class ButtonClickListener implements EventTopicSubscriber {
    private CgDialog popup;

    ButtonClickListener(CgDialog dialog) {
        super();
        this.popup = dialog;
    }

    public final void onEvent(String topic, Object data) {
        ButtonClickedEvent event = (ButtonClickedEvent)data;
        ButtonClickListener listener = this;
        // Clicks that arrive after the popup has closed do nothing.
        if (PopupManager2.getInstance().isPopupOpen(listener.popup.getName2())) {
            if (event.getButton().getId().equals("cgButtonCancel")) {
                listener.popup.onChanged();
            }

            if (event.getButton().getId().equals("cgButtonOk")) {
                Slider slider = listener.popup.popupElement.findNiftyControl("sliderCG", Slider.class);
                int value = (int)slider.getValue();
                // 0.00025 is the inverse of the 4000 used when opening, for example 40 gives 0.01.
                // Here the value goes to setAileron even though the slider was loaded from
                // getFlapAngle.
                listener.popup.settings.setAileron(0.00025F * (float)value);

                listener.popup.onChanged();
            }

            if (event.getButton().getId().equals("cgButtonOkSave")) {
                Slider slider = listener.popup.popupElement.findNiftyControl("sliderCG", Slider.class);
                int value = (int)slider.getValue();
                // The same scale as OK, but this button writes through setRudder.
                listener.popup.settings.setRudder(0.00025F * (float)value);

                listener.popup.onChanged();
            }
        }

    }
}
