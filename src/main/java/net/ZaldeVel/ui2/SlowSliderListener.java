/*
 * Keeps the slow-motion popup's stored value and percentage label in step with the slider while
 * the popup is open.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.SliderChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.nifty.PopupManager2;

final class SlowSliderListener implements EventTopicSubscriber {

    private SlowMotionPopup owner;
    
    SlowSliderListener(SlowMotionPopup owner) {
    
        this.owner = owner;
    }

    @Override
    public final void onEvent(String topic, Object data) {

        final var event = (SliderChangedEvent) data;
        
        /*
         * React to slider changes only while this popup is open
         */
        if (PopupManager2.getInstance().isPopupOpen(owner.getName2())) {

            if (event.getSlider().getId().equals("sliderSlow")) {
                
                // Truncates before storing, so field and label both show 73 for a slider value of
                // 73.6.
                owner.sliderValue = (int) event.getValue();
                owner.updateValueLabel(owner.sliderValue);
            }
        }
    }
}
