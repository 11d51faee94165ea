/*
 * Label styled like the other row labels: 22 px times Simulator.scale tall, shared font file, left
 * aligned and black, but given empty text.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class BlankLabelTextBuilder extends TextBuilder {

    BlankLabelTextBuilder(BlankLabelPanelBuilder panel) {
        super();

        height(22 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        color(Color.BLACK);
        text("");
    }
}
