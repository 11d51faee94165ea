/*
 * Lays out the flight curve dialog's button bar as one right-aligned horizontal row. Each of the
 * five buttons gets a fixed id and a label read from the simulator's resource bundle through the
 * owner chain.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FlightCurveButtonsPanel extends PanelBuilder {
    FlightCurveButtonsPanel(
            final FlightCurvePanelBuilder owner) {
        super();
        childLayoutHorizontal();
        alignRight();
        // Children are added left to right, so OK comes first and Cancel comes last.
        control(new ButtonOkBuilder(this, "flightCurveButtonOk", owner.owner.simulator.bundle.getString("buttonOK")));
        control(new ButtonOkSaveBuilder(this, "flightCurveButtonOkSave", owner.owner.simulator.bundle.getString("buttonOKSave")));
        control(new ButtonLoadCurveBuilder(this, "flightCurveButtonLoadCurve", owner.owner.simulator.bundle.getString("buttonLoadCurve")));
        control(new ButtonSaveCurveBuilder(this, "flightCurveButtonSaveCurve", owner.owner.simulator.bundle.getString("buttonSaveCurve")));
        control(new ButtonCancelBuilder(this, "flightCurveButtonCancel", owner.owner.simulator.bundle.getString("buttonCancel")));
    }
}
