/*
 * Keeps the CG popup's value label in step with its slider while the popup is open, and ignores
 * other sliders. The value is truncated to an int, so 40.9 shows as "10.00mm".
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.SliderChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.nifty.PopupManager2;

final class SliderChangeListener implements EventTopicSubscriber {
    private CgDialog popup;

    SliderChangeListener(CgDialog dialog) {
        super();
        this.popup = dialog;
    }

    public final void onEvent(String topic, Object data) {
        SliderChangedEvent event = (SliderChangedEvent)data;
        if (PopupManager2.getInstance().isPopupOpen(this.popup.getName2()) && event.getSlider().getId().equals("sliderCG")) {
            int value = (int)event.getValue();
            this.popup.updateSliderLabel(value);
        }

    }
}
