package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * build the Type control panel
 */
final class TypePanelBuilder extends PanelBuilder {
    /**
     * build the Type control panel
     * @param parent parent control
     */
    TypePanelBuilder(final TypeControlDefinitionBuilder parent) {
        super();
        childLayoutVertical();
        focusable(false);
        // Matches the 920px scaled width of the resolution panel so both controls line up.
        width(920 * Simulator.scale + "px");
        panel(new TypeRowPanelBuilder(this));
        panel(new TypeSeparatorPanelBuilder(this));
    }
}
