package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * build the Reload button panel
 */
final class ReloadPanelBuilder extends PanelBuilder {
    /**
     * construct the Reload button panel
     * @param parent parent panel
     */
    ReloadPanelBuilder(final TypeRowPanelBuilder parent) {
        super();
        childLayoutVertical();
        // The 130px scaled panel width equals the button width, so the button fills it.
        width(130 * Simulator.scale + "px");
        alignRight();
        // "$reload" is passed as the button text, so the label is looked up at render time.
        control(new ReloadButtonBuilder(this, "#buttonReload", "$reload"));
    }
}
