/*
 * Handles the OK and Cancel buttons of the key assignment popup, and acts only while that popup is
 * open. Cancel closes it without saving anything. OK writes the edited rows back to the shared key
 * map and the Simulator zoom fields, then closes it.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.ButtonClickedEvent;

import net.ZaldeVel.actions.FunctionRegistry;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class KeyboardConfirmListener implements EventTopicSubscriber
{
    private KeyboardPopup owner;
    
    KeyboardConfirmListener(KeyboardPopup popup)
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
            if (bce.getButton().getId().equals("keyButtonCancel"))
            {
                owner.onChanged();
            }
            if (bce.getButton().getId().equals("keyButtonOk"))
            {
                // The map is rebuilt from scratch. Each of the first functionCount rows with a key
                // of zero or more maps that key to the function for its row index. Unassigned rows
                // (-1) are left out.
                owner.keyMap.clear();
                int rf;
                for (int i = 0; i < owner.functionCount; i++)
                {
                    if (owner.keyControllers[i].getKey() >= 0)
                    {
                        rf = FunctionRegistry.getInstance().repeatableToFunction(i);
                        owner.keyMap.put(owner.keyControllers[i].getKey(), rf);
                    }
                }
                // The four rows after the functions hold the zoom keys in this fixed order. Their
                // values are copied as they are, so a row showing -1 stores -1.
                Simulator.zoomInKey = owner.keyControllers[owner.functionCount].getKey();
                Simulator.zoomOutKey = owner.keyControllers[owner.functionCount + 1].getKey();
                Simulator.zoomInKeyCam2 = owner.keyControllers[owner.functionCount + 2].getKey();
                Simulator.zoomOutKeyCam2 = owner.keyControllers[owner.functionCount + 3].getKey();
                owner.onChanged();
            }
        }
    }
}
