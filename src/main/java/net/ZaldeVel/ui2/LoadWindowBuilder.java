/*
 * Configures the Nifty window that hosts the load popup: not draggable, hidden on close, sized
 * from the popup and centred on the root element.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class LoadWindowBuilder extends WindowBuilder {
    
    LoadPopup popup;
    
    LoadWindowBuilder(LoadPopup popup, String windowId, String title, 
            String curvesFlag, boolean hasFavorites) {
        super(windowId, title);

        this.popup = popup;
        
        set("revert", "false");
        set("drop", "false");
        set("hideOnClose", "true");
        focusable(false);
        
        // Centres the window: a root width of 1920 and a popup width of 950 put the left edge at
        // 485px. The popup's width and height must already be final here.
        x(popup.app.getRootElement().getWidth() / 2 - popup.width / 2 + "px");
        y(popup.app.getRootElement().getHeight() / 2 - popup.height / 2 + "px");
        width(popup.width + "px");
        height(popup.height + "px");
        
        panel(new LoadPanelBuilder(this, curvesFlag, hasFavorites));

    }
}
