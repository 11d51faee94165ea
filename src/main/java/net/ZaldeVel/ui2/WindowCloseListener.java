/*
 * Closes the CG popup through onChanged when its window is closed, but only while PopupManager2
 * still reports the popup as open.
 */
package net.ZaldeVel.ui2;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.nifty.PopupManager2;

final class WindowCloseListener implements EventTopicSubscriber {
    private CgDialog popup;

    WindowCloseListener(CgDialog dialog) {
        super();
        this.popup = dialog;
    }

    public final void onEvent(String topic, Object data) {
        if (PopupManager2.getInstance().isPopupOpen(this.popup.getName2())) {
            this.popup.onChanged();
        }

    }
}
