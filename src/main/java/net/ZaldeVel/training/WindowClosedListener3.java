/*
 * Closes the popup when its window is closed, if the manager still reports it open. Unlike the
 * buttons, it calls neither onCancel nor onConfirm, so Settings2 stays unchanged.
 */
package net.ZaldeVel.training;

import org.bushe.swing.event.EventTopicSubscriber;

final class WindowClosedListener3 implements EventTopicSubscriber {
            private TorqueConfigPopup owner;

            WindowClosedListener3(final TorqueConfigPopup owner) {
                this.owner = owner;
    }

            @Override
            public final void onEvent(final String id, final Object data) {
                    if (net.ZaldeVel.nifty.PopupManager2.getInstance().isPopupOpen(this.owner.getName2())) { 
                      this.owner.onChanged(); 
                    }
            }
    }
