/*
 * A right-aligned 20% column that stacks the roll value text vertically.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RollValuePanel3 extends PanelBuilder {
    RollValuePanel3(
            final RollRow owner) {
        super();
        width("20%");
        childLayoutVertical();
        alignRight();
        text(new RollValueText3(this, "textARFFRoll"));
    }
}
