/*
 * Calls updateTrackOverlay(false) on the view whatever down is. The function is repeatable but not
 * stateful, so it stays out of the stateful sublist.
 */
package net.ZaldeVel.actions;

public final class ToggleTopographyShape extends Function {

    public ToggleTopographyShape() {
        super(true,false);
    }

    @Override
    public final String getName() {
        return "toggleTopographyShape";
    }

    @Override
    public final void execute(int down) {
        view.updateTrackOverlay(false);
    }
}
