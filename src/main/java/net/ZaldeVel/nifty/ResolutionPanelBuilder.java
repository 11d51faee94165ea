package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * panel to render the resolution drop down row
 */
final class ResolutionPanelBuilder extends PanelBuilder {
    /**
     * construct the resolution panel
     * @param parent parent Control
     */
    ResolutionPanelBuilder(final ResolutionControlDefinitionBuilder parent) {
        childLayoutVertical();
        focusable(false);
        // The fixed 920px width times Simulator.scale sets the width of the row and separator
        // inside it.
        width(920 * Simulator.scale + "px");
        panel(new ResolutionRowBuilder(this));
        // The separator is added after the row, so it appears below it in the vertical layout.
        panel(new ResolutionSeparatorPanelBuilder(this));
    }
}
