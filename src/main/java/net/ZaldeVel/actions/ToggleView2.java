package net.ZaldeVel.actions;

import net.ZaldeVel.view.SlotSelector;

/**
 * Repeatable, non-stateful function that steps the secondary view selection to the next object.
 */
public final class ToggleView2 extends Function {

    public ToggleView2() {
        super(true,false);
    }

    @Override
    public final String getName() {
        return "toggleView2";
    }

    @Override
    public final void execute(int down) {
        SlotSelector instance = SlotSelector.getInstance(2);
        instance.selectNext();
    }

}
