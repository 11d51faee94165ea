/*
 * Closes the reaction popup when its window reports that it was closed, but only while the popup
 * manager still lists the popup as open. Unlike the button handler, this path calls neither
 * listener method.
 */
package net.ZaldeVel.training;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class WindowCloseSubscriber implements EventTopicSubscriber {
          private ReactionPopup popup;
            
            WindowCloseSubscriber(ReactionPopup p) {
                popup = p;
            }

            public final void onEvent(String topic, Object data) {
                  if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
                    popup.onChanged();
                }
            } 
}
