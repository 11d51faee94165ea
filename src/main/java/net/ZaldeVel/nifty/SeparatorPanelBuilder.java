package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * builder for a thin separator panel
 */
final class SeparatorPanelBuilder extends PanelBuilder {
    /**
     * construct a separator
     * @param parent parent panel
     */
    SeparatorPanelBuilder(final FilterPanel parent) {
        // Only the height scales; the width always fills the parent at 100%.
        height(3 * Simulator.scale + "px");
        width("100%");
    }
}
