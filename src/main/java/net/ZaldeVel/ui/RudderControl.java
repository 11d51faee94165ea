package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

/**
 * Stick output labelled with the localized rudder axis name.
 */
final class RudderControl extends ControlBuilder {
    RudderControl(ControllerContentPanel parent, String id, String controlType) {
        super(id, controlType);
        this.set("axisName", parent.window.app.bundle.getString("rudder"));
    }
}
