/*
 * Closes the slow-motion popup through onChanged when its window reports being closed, without
 * applying the slider value.
 */
package net.ZaldeVel.ui2;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.nifty.PopupManager2;

final class SlowWindowCloseListener implements EventTopicSubscriber {

    private SlowMotionPopup owner;

    SlowWindowCloseListener(SlowMotionPopup owner) {
    
        this.owner = owner;
    }


    @Override
    public final void onEvent(String topic, Object data) {

        /*
         * React to the window closing only while this popup is open
         */
        if (PopupManager2.getInstance().isPopupOpen(owner.getName2())) {
         
                 // Same path as Cancel: the game loop's frame rate is left unchanged.
                 owner.onChanged();
        }
    }
}
