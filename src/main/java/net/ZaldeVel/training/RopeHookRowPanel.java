package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Builds one horizontal row of the rope window: a label on the left and the hook position dropdown
 * on the right, both scaled by the simulator scale.
 */
final class RopeHookRowPanel extends PanelBuilder {
    BasketPanelBuilder cage;

    /**
     * Creates the row for the hook position selection in the
     * Rope attachment window.
     * @param owner panel this panel is a part of
     */
    RopeHookRowPanel(final BasketPanelBuilder owner) {
        super();
        cage = owner;

        childLayoutHorizontal();
        // Height matches the 22-unit label text and dropdown so the row does not clip them; at
        // scale 2 this gives "44px".
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");

        // label of the row
        panel(new RopeHookLabelPanel(this));

        // dropdown selection panel
        panel(new RopeHookDropDownPanel(this));
    }

}
