package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * builder for a thin separator below the resolution row
 */
final class ResolutionSeparatorPanelBuilder extends PanelBuilder {
    /**
     * construct a separator
     * @param parent parent panel
     */
    ResolutionSeparatorPanelBuilder(final ResolutionPanelBuilder parent) {
        // A 3px gap times Simulator.scale across the full panel width.
        height(3 * Simulator.scale + "px");
        width("100%");
    }
}
