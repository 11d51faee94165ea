package net.ZaldeVel.actions;

import net.ZaldeVel.view.SlotSelector;

/**
 * Repeatable, non-stateful function that steps the primary view selection to the next object.
 */
public final class ToggleView extends Function {

    public ToggleView() {
        super(true,false);
    }

    @Override
    public final String getName() {
        return "toggleView";
    }

    @Override
    public final void execute(int down) {
        SlotSelector instance = SlotSelector.getInstance(1);
        instance.selectNext();
    }

}
