package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * builder to build a separator for
 * {@link TypePanelBuilder}
 */
final class TypeSeparatorPanelBuilder extends PanelBuilder {
    /**
     * create a separator for
     * {@link TypePanelBuilder}
     * @param parent parent panel
     */
    TypeSeparatorPanelBuilder(final TypePanelBuilder parent) {
        // At 9px times Simulator.scale, this gap is three times the 3px resolution separator.
        height(9 * Simulator.scale + "px");
        width("100%");
    }
}
