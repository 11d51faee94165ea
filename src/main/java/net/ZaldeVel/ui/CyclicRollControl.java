/*
 * Creates an axis control of the given type and hands it the localized cyclicRoll name as its
 * axisName parameter.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class CyclicRollControl extends ControlBuilder {        
    CyclicRollControl(ControllerContentPanel parent, String id, String controlType) {
        super(id, controlType);        
        this.set("axisName", parent.window.app.bundle.getString("cyclicRoll"));
    }    
}
