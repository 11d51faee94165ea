package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

/**
 * custom control definition for resolution selection using the menu input mapping
 */
final class ResolutionControlDefinitionBuilder extends ControlDefinitionBuilder {
    /**
     * construct a custom control definition
     * @param controlManager manager used to control all Controls
     * @param id             identifier
     */
    ResolutionControlDefinitionBuilder(final ControlManager controlManager, final String id) {
        super(id);
        // The controller is named by its fully qualified class string, so renaming or moving
        // ResolutionController needs this string changed too.
        controller("net.ZaldeVel.nifty.ResolutionController");
        // Menu input mapping gives this control the same keyboard handling as menu controls.
        inputMapping("de.lessvoid.nifty.input.mapping.MenuInputMapping");
        panel(new ResolutionPanelBuilder(this));
    }
}
