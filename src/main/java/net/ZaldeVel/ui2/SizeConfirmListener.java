/*
 * Handles OK and Cancel of the window-size popup while it is open. Cancel closes it without
 * changes. OK passes the chosen width and height to the settings callback once, then closes.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.DropDown;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class SizeConfirmListener implements EventTopicSubscriber
{
    private SizePopup owner;
    
    SizeConfirmListener(SizePopup popup)
    {
        owner = popup;
    }
    
    /**
     * {@inheritDoc}
     */
    public final void onEvent(String s, Object o)
    {
        ButtonClickedEvent bce = (ButtonClickedEvent)o;
        
        if (PopupManager2.getInstance().isPopupOpen(owner.getName2()))
        {
            if (bce.getButton().getId().equals("sizeButtonCancel"))
            {
                owner.onChanged();
            }
            if (bce.getButton().getId().equals("sizeButtonOk"))
            {
                // The first OK sets this flag, so any later OK event for the same popup does
                // nothing.
                if (!owner.initialized)
                {
                    owner.initialized = true;
                    DropDown dd = owner.popup.findNiftyControl("dropDownWidth", DropDown.class);
                    int widthIndex = dd.getSelectedIndex();
                    dd = owner.popup.findNiftyControl("dropDownHeight", DropDown.class);
                    int heightIndex = dd.getSelectedIndex();
                    // Dropdown indices line up with the choice arrays because both follow
                    // DisplayModes order. For example, index 2 of widths {800, 1024, 1280} gives
                    // 1280.
                    owner.callback.setScrollOffset(true, owner.widthChoices[widthIndex], owner.heightChoices[heightIndex]);
                    owner.onChanged();
                }
            }
        }
    }
}
