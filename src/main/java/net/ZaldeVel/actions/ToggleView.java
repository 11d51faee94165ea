package net.ZaldeVel.actions;

import net.ZaldeVel.view.PrimaryAction;

/**
 * Repeatable, non-stateful function that passes its parameter on to the primary view selection.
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
        PrimaryAction instance = PrimaryAction.getInstance();
        instance.select(down);
    }

}
