/*
 * Does nothing when the view has no helicopter or the helicopter has no colour set.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.model.NameSource;
import net.ZaldeVel.model.SceneObject;

public final class ToggleColorAction extends Function {

    public ToggleColorAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "toggleColor";
    }

    @Override
    public final void execute(int player)
    {
        // Switches each colour shape of the helicopter to its next colour.
        SceneObject heli = view.getHelicopter();
        if (heli != null && heli.getColorSet() != null) {
            NameSource colors = heli.getColorSet();
            // Each shape wraps on its own count: selection 2 with 3 colours becomes (2+1)%3 = 0. A
            // count of zero would make the modulo throw ArithmeticException.
            for (int i = 0; i < colors.getShapeCount(); i++)
                colors.setSelection(i, (colors.getSelection(i) + 1) % colors.getColorCount(colors.getShapeKey(i)), false);
        }
    }
}
