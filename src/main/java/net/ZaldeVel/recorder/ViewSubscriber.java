/*
 * Passes each event on its topic to the screen's onChanged, but only while the popup named by the
 * screen's getName2() is open.
 */
package net.ZaldeVel.recorder;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class ViewSubscriber implements EventTopicSubscriber
{
    private PlayControlScreen screen;

    ViewSubscriber(PlayControlScreen playcontrolscreen)
    {
        screen = playcontrolscreen;
    }

    public final void onEvent(String s, Object obj)
    {
        if(!PopupManager2.getInstance().isPopupOpen(screen.getName2()))
            return;
        screen.onChanged();
    }
}
