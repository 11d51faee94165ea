/*
 * Label 22 px times Simulator.scale tall, left aligned and black. Its string comes from bundle key
 * me, reached by following parent links up to the popup's resourceBundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class MeLabelTextBuilder extends TextBuilder {

    MeLabelTextBuilder(MeLabelPanelBuilder panel) {
        super();

        height(22 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        color(Color.BLACK);
        text(panel.parent.parent.rowBuilder.panelBuilder.windowBuilder.popup.resourceBundle.getString("me"));
    }
}
