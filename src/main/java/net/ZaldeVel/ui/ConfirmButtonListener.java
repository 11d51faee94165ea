/*
 * Handles button clicks for ButtonAssignmentPopup. While that popup is open, Cancel closes the
 * window and OK saves and closes it.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.ButtonClickedEvent;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class ConfirmButtonListener implements EventTopicSubscriber {
    
    private ButtonAssignmentPopup controller;
        
    ConfirmButtonListener(ButtonAssignmentPopup controller) {
        this.controller = controller;
    }  
    
    @Override
    public final void onEvent(String topic, Object data) {
        // The cast assumes this listener is subscribed only to ButtonClickedEvent. Any other data
        // type would throw a ClassCastException.
        ButtonClickedEvent event = (ButtonClickedEvent) data;
        
        // Clicks that arrive when the popup is not open are ignored, as are button ids other than
        // the two checked below.
        if (PopupManager2.getInstance().isPopupOpen(this.controller.getName2())) {
            if (event.getButton().getId().equals("buttonButtonCancel")) {
                this.controller.closeWindow();
            }
            if (event.getButton().getId().equals("buttonButtonOk")) {
                this.controller.saveAndClose();
            }
        }        
    }
}
