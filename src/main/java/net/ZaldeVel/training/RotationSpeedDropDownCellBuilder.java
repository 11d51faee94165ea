/*
 * Wraps the rotation-speed drop-down, id dropDownRotationSpeed, in a vertical cell that fills the
 * second half of the rotation-speed row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RotationSpeedDropDownCellBuilder extends PanelBuilder {
    RotationSpeedDropDownCellBuilder(RotationSpeedRowBuilder row) {
        this.width("50%");
        this.childLayoutVertical();
        this.control(new RotationSpeedDropDownBuilder(this, "dropDownRotationSpeed"));
    }
}
