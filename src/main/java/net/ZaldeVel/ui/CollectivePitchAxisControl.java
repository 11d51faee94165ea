/*
 * Builds a control with the given id and height and sets its axisName parameter to the localized
 * collectivePitch string.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class CollectivePitchAxisControl extends ControlBuilder {
    CollectivePitchAxisControl(ControllerContentPanel parent, String id, String height) {
        super(id, height);
        this.set("axisName", parent.window.app.bundle.getString("collectivePitch"));
    }
}
