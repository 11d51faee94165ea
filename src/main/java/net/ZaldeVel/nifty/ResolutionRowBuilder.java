package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * panel to render a dropdown for resolution
 */
final class ResolutionRowBuilder extends PanelBuilder {
    /**
     * construct panel to render a dropdown for resolution
     * @param parent parent panel
     */
    ResolutionRowBuilder(final ResolutionPanelBuilder parent) {
        childLayoutHorizontal();
        focusable(false);
        width("100%");
        paddingLeft(10 * Simulator.scale + "px");
        // The light theme background covers the whole row, padding included.
        backgroundColor(GuiTheme.lightColor);
        // Children sit left to right in this order: label, selected value, then dropdown.
        text(new TypeLabelBuilder(this, "#typeString"));
        text(new ResolutionValueTextBuilder(this));
        control(new ResolutionDropDownBuilder(this, "#dropDownPreferredResolution"));
    }
}
