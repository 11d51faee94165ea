/*
 * Right-aligned checkbox of 20 by 20 scaled pixels that is not focusable, so it sits against the
 * right edge of its cell.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class ReverseCheckbox2 extends CheckboxBuilder {
    ReverseCheckbox2(final ReverseCellPanel reverseCellPanel, final String name) {
        super(name);
        alignRight();
        width(Simulator.scale * 20 + "px");
        height(Simulator.scale * 20 + "px");
        focusable(false);
    }
}
