package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

/**
 * custom text to use within {@link ResolutionRowBuilder}
 */
final class TypeLabelBuilder extends TextBuilder {
    /**
     * construct a custom text
     * @param parent parent panel
     * @param id     identifier
     */
    TypeLabelBuilder(final ResolutionRowBuilder parent, final String id) {
        super(id);
        alignLeft();
        textHAlignLeft();
        // At scale 1 the 500px label plus the 270px value text and the 140px dropdown fill most of
        // the 920px row.
        width(500 * Simulator.scale + "px");
        height(20 * Simulator.scale + "px");
        color(Color.BLACK);
        font(FontManager.getInstance().getFontFileName());
        paddingLeft(10 * Simulator.scale + "px");
        // The label text is the literal "Type: " because it has no "$" prefix, even though it sits
        // in the resolution row.
        text("Type: ");
    }
}
