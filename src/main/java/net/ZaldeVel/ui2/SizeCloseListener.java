/*
 * Closes the size popup when its window is closed, acting only while the popup manager still
 * reports it open.
 */
package net.ZaldeVel.ui2;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class SizeCloseListener implements EventTopicSubscriber
{
    private SizePopup owner;
    
    SizeCloseListener(SizePopup popup)
    {
        owner = popup;
    }

    /**
     * {@inheritDoc}
     */
    public final void onEvent(String s, Object o)
    {
        if (PopupManager2.getInstance().isPopupOpen(owner.getName2()))
        {
            owner.onChanged();
        }
    }
}
