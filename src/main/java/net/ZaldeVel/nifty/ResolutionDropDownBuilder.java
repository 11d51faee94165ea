package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * custom dropdown to show resolutions
 */
final class ResolutionDropDownBuilder extends DropDownBuilder {
    /**
     * construct a dropdown
     * @param parent parent panel
     * @param id     identifier
     */
    ResolutionDropDownBuilder(final ResolutionRowBuilder parent, final String id) {
        super(id);
        alignRight();
        width(140 * Simulator.scale + "px");
        set("vertical", "off");
        set("horizontal", "off");
        set("displayItems", "3");
        font(FontManager.getInstance().getFontFileName());
        focusable(false);
        // The 22px height is 2px taller than the 20px texts beside it, both times Simulator.scale.
        height(22 * Simulator.scale + "px");
        marginRight(10 * Simulator.scale + "px");
    }
}
