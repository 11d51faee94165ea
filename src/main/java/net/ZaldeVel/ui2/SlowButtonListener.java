/*
 * Handles the slow-motion popup's OK and Cancel clicks: Cancel only closes it, while OK reads the
 * slider, stores the value on the popup, applies it as the game loop's frame rate and then closes.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.Slider;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.nifty.PopupManager2;

final class SlowButtonListener implements EventTopicSubscriber {

    private SlowMotionPopup owner;

    SlowButtonListener(SlowMotionPopup owner) {
    
        this.owner = owner;
    }

    @Override
    public final void onEvent(String topic, Object data) {

        // The cast holds because the popup subscribes this listener only for ButtonClickedEvent.
        final var event = (ButtonClickedEvent) data;
        /*
         * React to buttons only while this popup is open
         */
        if (PopupManager2.getInstance().isPopupOpen(owner.getName2())) {
            if(event.getButton().getId().equals("slowButtonCancel")) {
                
                owner.onChanged();
            }

            if(event.getButton().getId().equals("slowButtonOk")) {

                // The float slider value is truncated, so 37.8 is stored and applied as 37; both
                // happen before onChanged closes the popup.
                owner.sliderValue = (int) owner.popup.findNiftyControl("sliderSlow", Slider.class).getValue();
                GameLoop.getInstance().setFrameRate(owner.sliderValue);
                owner.onChanged();
            }
        }
    }
}
