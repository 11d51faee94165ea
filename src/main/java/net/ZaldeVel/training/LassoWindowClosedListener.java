/*
 * Closes the lasso popup when its window is closed, but only while PopupManager2 still lists it as
 * open; it writes no Settings and calls no callback.
 */
package net.ZaldeVel.training;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class LassoWindowClosedListener implements EventTopicSubscriber
{
    private LassoPopup popup;

    LassoWindowClosedListener(final LassoPopup popup) {
        this.popup = popup;
    }

    public final void onEvent(final String s, final Object data) {
        if (PopupManager2.getInstance().isPopupOpen(this.popup.getName2())) {
            this.popup.onChanged();
        }
    }
}
