/*
 * Builds the black, left-aligned inner-zoom label, 22 scaled units tall in the shared font. It
 * reads the zoomInner string from the settings popup's bundle through the owner chain.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.menu.Simulator;

final class InnerZoomLabelText extends TextBuilder {
    
    InnerZoomLabelText(InnerZoomLabelPanel panel) {
        this.height(22 * Simulator.scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.textHAlignLeft();
        this.color(Color.BLACK);
        
        this.text(panel.row.owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("zoomInner"));
    }
}
