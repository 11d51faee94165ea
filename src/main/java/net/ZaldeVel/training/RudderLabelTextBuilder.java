/*
 * Label 22 px times Simulator.scale tall, left aligned and black. Its string comes from bundle key
 * controlTorqueRudder, read through the chain from the cell's rowBuilder up to the popup's
 * resourceBundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RudderLabelTextBuilder extends TextBuilder {

    RudderLabelTextBuilder(ButtonCellBuilder cell) {
        super();

        height(22 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        color(Color.BLACK);
        text(cell.rowBuilder.columnBuilder.rowBuilder.panelBuilder.windowBuilder.popup.resourceBundle.getString("controlTorqueRudder"));
    }
}
