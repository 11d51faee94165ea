package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FlightCurveButtonsPanel extends PanelBuilder {
    /**
     * Button bar for the flight-curve dialog; buttons are added left to right in this order.
     */
    FlightCurveButtonsPanel(
            final FlightCurvePanelBuilder owner) {
        super();
        childLayoutHorizontal();
        alignRight();
        // Captions come from config through owner.owner.owner, so each link must be set before
        // this constructor runs.
        control(new ButtonOkBuilder(this, "flightCurveButtonOk", owner.owner.owner.config.getString("buttonOK")));
        control(new ButtonOkSaveBuilder(this, "flightCurveButtonOkSave", owner.owner.owner.config.getString("buttonOKSave")));
        control(new ButtonLoadCurveBuilder(this, "flightCurveButtonLoadCurve", owner.owner.owner.config.getString("buttonLoadCurve")));
        control(new ButtonSaveCurveBuilder(this, "flightCurveButtonSaveCurve", owner.owner.owner.config.getString("buttonSaveCurve")));
        control(new ButtonCancelBuilder(this, "flightCurveButtonCancel", owner.owner.owner.config.getString("buttonCancel")));
    }
}
