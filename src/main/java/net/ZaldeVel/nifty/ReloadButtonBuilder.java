package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * builder for the Reload button within {@link ReloadPanelBuilder}
 */
final class ReloadButtonBuilder extends ButtonBuilder {
    /**
     * construct the Reload button
     * @param parent    parent panel
     * @param id        identifier
     * @param buttonTxt initial text
     */
    ReloadButtonBuilder(final ReloadPanelBuilder parent, final String id, final String buttonTxt) {
        super(id, buttonTxt);
        alignRight();
        // Must stay equal to the 130px width of ReloadPanelBuilder so the button fits its panel.
        width(130 * Simulator.scale + "px");
        height(22 * Simulator.scale + "px");
        focusable(false);
    }
}
