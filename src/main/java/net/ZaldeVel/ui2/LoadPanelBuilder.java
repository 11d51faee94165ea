/*
 * Wraps the load content in a vertically laid out panel and keeps the window builder as a field,
 * so nested builders can reach the popup through windowBuilder.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class LoadPanelBuilder extends PanelBuilder {
    
    final LoadWindowBuilder windowBuilder;
    
    LoadPanelBuilder(LoadWindowBuilder windowBuilder, String curvesFlag,
            boolean hasFavorites) {
        super();
        this.windowBuilder = windowBuilder;
        
        childLayoutVertical();
        
        panel(new LoadContentBuilder(this, curvesFlag, hasFavorites));
    }
}
