package net.ZaldeVel.actions;

import net.ZaldeVel.view.SecondaryAction;

/**
 * Repeatable, non-stateful function that passes its parameter on to the secondary view selection.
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
        SecondaryAction instance = SecondaryAction.getInstance();
        instance.select(down);
    }

}
