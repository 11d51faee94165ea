package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

/**
 * builder to create a Control for Type selection.
 */
final class TypeControlDefinitionBuilder extends ControlDefinitionBuilder {
    /**
     * build this control
     * @param controlManager manager used to control all Controls
     * @param id             identifier of the Control
     */
    TypeControlDefinitionBuilder(final ControlManager controlManager, final String id) {
        super(id);
        // The controller is named by a class string, so it must match the fully qualified name of
        // TypeController.
        controller("net.ZaldeVel.nifty.TypeController");
        // Uses the same menu input mapping as the resolution control.
        inputMapping("de.lessvoid.nifty.input.mapping.MenuInputMapping");
        panel(new TypePanelBuilder(this));
    }
}
