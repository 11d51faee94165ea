/*
 * Creates an axis control of the given type and passes the localized engineSpeed name in its
 * axisName parameter.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class EngineSpeedControl extends ControlBuilder {
    EngineSpeedControl(ControllerContentPanel parent, String id, String controlType) {
        super(id, controlType);
        this.set("axisName", parent.window.app.bundle.getString("engineSpeed"));
    }
}
