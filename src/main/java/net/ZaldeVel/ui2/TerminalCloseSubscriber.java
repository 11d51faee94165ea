/*
 * Stops the console log when the terminal window is closed, but only while the popup named
 * "screen" is open.
 */
package net.ZaldeVel.ui2;

import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class TerminalCloseSubscriber implements EventTopicSubscriber {

    TerminalCloseSubscriber(TerminalWindow terminalWindow) {
    }

    public final void onEvent(String string, Object o) {
        if (PopupManager2.getInstance().isPopupOpen("screen"))
            ConsoleLog.getInstance().stop();
    }
}
