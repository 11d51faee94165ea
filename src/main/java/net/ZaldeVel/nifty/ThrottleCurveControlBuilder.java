/*
 * Defines a reusable Nifty control under the given id, tied to the ThrottleCurveController class
 * and to Nifty's menu input mapping, with the curve content panel as its body.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

final class ThrottleCurveControlBuilder extends ControlDefinitionBuilder {
    ThrottleCurveControlBuilder(ControlManager m, String id)
    {
        super(id);
        // Nifty resolves the controller from this class name at runtime, so renaming or moving
        // that class fails only when the control is built.
        String controllerClass = "net.ZaldeVel.nifty.ThrottleCurveController";
        controller(controllerClass);
        inputMapping("de.lessvoid.nifty.input.mapping.MenuInputMapping");
        panel(new CurveContentPanelBuilder(this));
    }
}
