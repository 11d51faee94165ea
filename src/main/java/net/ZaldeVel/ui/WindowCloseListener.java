/*
 * Reacts to any event on its topic by closing the ButtonAssignmentPopup window, but only while
 * that popup is open.
 */
package net.ZaldeVel.ui;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class WindowCloseListener implements EventTopicSubscriber {
    
    private ButtonAssignmentPopup controller;
        
    WindowCloseListener(ButtonAssignmentPopup controller) {
        this.controller = controller;
    }  
    
    @Override
    public final void onEvent(String topic, Object data) {
        // The event data is never read, so only the open-popup check decides whether to close.
        if (PopupManager2.getInstance().isPopupOpen(this.controller.getName2())) {
            this.controller.closeWindow();
        }
    }
}
