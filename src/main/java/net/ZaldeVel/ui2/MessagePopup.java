/*
 * Builds a message window whose title is chosen by type and whose first focused button depends on
 * isUpdate. Everything is created in the constructor, which also subscribes an
 * ActiveScreenSubscriber to the window's close event.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

public final class MessagePopup extends WarningPopup
{
    String message;
    private int type;
    boolean isUpdate;
    
    private EventTopicSubscriber closeListener;

    public MessagePopup(SimulatorApp game, Element parent, String message, int type)
    {
        this(game, parent, message, type, false);
    }

    public MessagePopup(SimulatorApp game, Element parent, String message, int type, boolean isUpdate)
    {
        super(300 * Simulator.scale,
                   185 * Simulator.scale,
                   game,
                   parent);

        this.message = message;
        this.isUpdate = isUpdate;
        this.type = type;
        
        String title;
        // Type 1 picks the warning title and 2 the error title. Any other value, including 0,
        // falls to the info title.
        switch (this.type)
        {
            case 1:
                title = Localization.getInstance().getBundle().getString("windowTitleWarning");
                break;
            case 2:
                title = Localization.getInstance().getBundle().getString("windowTitleError");
                break;
            default:
                title = Localization.getInstance().getBundle().getString("windowTitleInfo");
                break;
        }
        // Every message type uses the window id "windowError", which must match the close-event
        // subscription below.
        element = new ConfigWindowBuilder(this, "windowError", title).build(nifty, screen, popupElement);

        // register a listener for the window close event
        closeListener = new ActiveScreenSubscriber(this);
        nifty.subscribe(screen,
                       "windowError",
                       WindowClosedEvent.class,
                       closeListener);
        
        // Update messages get focus on "buttonWarningUpdate", and all others on "buttonWarningOk".
        if (isUpdate)
        {
            scheduleFocus("buttonWarningUpdate");
        }
        else
        {
            scheduleFocus("buttonWarningOk");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onChanged()
    {
    }
}
