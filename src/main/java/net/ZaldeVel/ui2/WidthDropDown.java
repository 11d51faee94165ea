/*
 * Configures the width drop-down builder to be right-aligned, not focusable, and 22 scaled pixels
 * tall.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class WidthDropDown extends DropDownBuilder {
    WidthDropDown(final WidthDropDownPanel parent, final String id) {

        super(id);

        this.alignRight();

        // Limits the open list to four visible entries.
        this.set("displayItems", "4");
        this.focusable(false);
        final int scale = Simulator.scale;
        this.height((22 * scale) + "px");
    }
}
