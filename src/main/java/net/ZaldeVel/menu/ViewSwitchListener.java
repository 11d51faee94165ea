/*
 * Listens to a helicopter submenu. Checking item 0 resets the selection of the SlotSelector for
 * the view index given at construction, and item 1 selects the active slot. Other indices,
 * selection and unchecking do nothing.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.nifty.MenuListener;
import net.ZaldeVel.view.SlotSelector;

/**
 * Switches which helicopter one view follows.
 */
public final class ViewSwitchListener implements MenuListener {

    private ViewMenuScreen owner;

    private int viewIndex;

    public ViewSwitchListener(final ViewMenuScreen caller, final int index) {
        this.owner = caller;

        this.viewIndex = index;
    }

    @Override
    public final void onItemSelected(final int index) {
    }

    @Override
    public final void onItemChecked(final int index) {
        if (index == 0) {
            SlotSelector.getInstance(viewIndex).resetSelection();
        } else if (index == 1) {
            SlotSelector.getInstance(viewIndex).selectActive();
        }
    }

    @Override
    public final void onItemUnchecked(final int index) {
    }
}
