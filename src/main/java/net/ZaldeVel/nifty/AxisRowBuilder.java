/*
 * Lays out one axis row, 630 by 25 units. From left to right it holds the name box, controller
 * drop-down, invert checkbox, bar, numeric value, a spacer and a calibrate button labelled C.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AxisRowBuilder extends PanelBuilder {
    AxisRowBuilder(StickOutputControlBuilder parent) {
        childLayoutHorizontal();
        width(( 630 * Simulator.scale) + "px");
        height(( 25 * Simulator.scale) + "px");
        alignLeft();
        visibleToMouse(false);
        focusable(false);

        // Children are added in display order, because horizontal layout places them left to right
        // in the order given.
        panel(new AxisNameBoxBuilder(this));
        // Nifty makes ids that start with # unique per control instance by prefixing them with the
        // instance id.
        control(new AxisDropDownBuilder(this, "#dropDownControllerName"));
        control(new InvertCheckboxBuilder(this, "#checkInverted"));
        panel(new AxisBarPanelBuilder(this));
        text(new AxisValueTextBuilder(this, "#value"));
        panel(new AxisSpacerBuilder(this));
        control(new CalibrateButtonBuilder(this, "#buttonCalibrate", "C"));
    }
}
