/*
 * Creates an axis control of the given type and passes the localized cyclicNick name in its
 * axisName parameter.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class CyclicNickControl extends ControlBuilder {
    CyclicNickControl(ControllerContentPanel parent, String id, String controlType) {
        super(id, controlType);
        this.set("axisName", parent.window.app.bundle.getString("cyclicNick"));
    }
}
