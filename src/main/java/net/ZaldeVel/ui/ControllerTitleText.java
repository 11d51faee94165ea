/*
 * Builds the left-aligned helixtext title, 20 scaled units tall with 4 units of left padding. It
 * reads configurationTitleNorth from the setup popup's bundle via the panel, content panel and
 * window.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.menu.Simulator;

final class ControllerTitleText extends TextBuilder {
    ControllerTitleText(ControllerTitlePanel panel) {
        this.alignLeft();
        this.textHAlignLeft();
        this.height(20 * Simulator.scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.paddingLeft(4 * Simulator.scale + "px");
        this.style("helixtext");
        
        this.text(panel.parent.window.app.bundle.getString("configurationTitleNorth"));
    }
}
