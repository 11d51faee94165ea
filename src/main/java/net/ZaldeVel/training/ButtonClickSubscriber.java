/*
 * Handles clicks on the reaction popup's Cancel and OK buttons. Events are ignored unless the
 * popup manager lists the popup as open. Cancel closes the popup and then calls onCancel on the
 * popup's listener, if one is set. OK first copies the selected indexes of the height and
 * orientation drop-downs into the shared settings, then closes the popup and calls onConfirm.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.DropDown;

import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.config.Settings2;

import org.bushe.swing.event.EventTopicSubscriber;

final class ButtonClickSubscriber implements EventTopicSubscriber {
          /**
           * Popup whose element, listener and open state the handler uses; one instance is
           * subscribed to both buttons.
           */
          private ReactionPopup popup;
            
            ButtonClickSubscriber(ReactionPopup p) {
                popup = p;
            }

            public final void onEvent(String topic, Object data) { 
                ButtonClickedEvent event = (ButtonClickedEvent) data;

                // Skips clicks that arrive while the popup is not shown, so no settings are
                // written and no listener is called.
                if (!PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
                  return;
                }

                // Cancel button
                if(event.getButton().getId().equals("reactionButtonCancel")) {
                        // The popup is closed before the listener runs, so the callback sees it
                        // already closed.
                        popup.onChanged();     // close if cancelled
                        if (popup.callback != null) {
                            popup.callback.onCancel();
                        }
                }
                // OK button
                if(event.getButton().getId().equals("reactionButtonOk")) {             
                        ReactionPopup styleBuilder = popup;
                    
                        // The index is stored as it is, so entry 0, 1 or 2 of the easy, medium and
                        // difficult list becomes the impact type.
                        DropDown heightDropDown = styleBuilder.popupElement.findNiftyControl("dropDownHeight", DropDown.class);
                        Settings2.getInstance().setImpactType(heightDropDown.getSelectedIndex());
                        
                        DropDown orientationDropDown = styleBuilder.popupElement.findNiftyControl("dropDownOrientation", DropDown.class);
                        Settings2.getInstance().setOrientationIndex(orientationDropDown.getSelectedIndex());
                        
                        // Settings are saved before the close and before onConfirm, so the
                        // listener reads the new values.
                        styleBuilder.onChanged();
                        if (styleBuilder.callback != null) {
                            styleBuilder.callback.onConfirm();
                        }
                }
            } 
}
