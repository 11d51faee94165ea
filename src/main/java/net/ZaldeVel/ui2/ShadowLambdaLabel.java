/*
 * Left-aligned black label for the lambda row, 22 scaled units high, with its text looked up under
 * shadowLambda through label panel, row, content panel and window.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.nifty.FontManager;

final class ShadowLambdaLabel extends TextBuilder {

    ShadowLambdaLabel(ShadowLambdaLabelPanel owner) {
        
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        color(Color.BLACK);

        text(owner.owner.owner.window.popup.bundle.getString("shadowLambda"));
    }
}
