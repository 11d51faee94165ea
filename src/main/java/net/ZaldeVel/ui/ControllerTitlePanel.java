/*
 * Builds the full-width, non-focusable helixbar title bar of the controller window, with scaled
 * left padding, holding the localized title text.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ControllerTitlePanel extends PanelBuilder {
    
    ControllerContentPanel parent;
    
    ControllerTitlePanel(ControllerContentPanel parent) {
        super();
        // ControllerTitleText reads the bundle through parent.window.app, so this field is set
        // before that text is built.
        this.parent = parent;
        
        this.childLayoutVertical();
        this.focusable(false);
        this.style("helixbar");
        this.width("100%");
        this.paddingLeft(10 * Simulator.scale + "px");
        this.text(new ControllerTitleText(this));
    }    
}
