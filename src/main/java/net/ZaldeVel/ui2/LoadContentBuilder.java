/*
 * Builds the vertical body of the load window: a type control, a resolution control for airport
 * selection or filter options for helicopter selection, the curve preview view, a spacer and the
 * button bar. The popup later looks up these controls by the ids given here.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class LoadContentBuilder extends PanelBuilder {
    
    final LoadPanelBuilder panelBuilder;
    
    LoadContentBuilder(LoadPanelBuilder panelBuilder, String curvesFlag,
            boolean hasFavorites) {
        super();
        this.panelBuilder = panelBuilder;
        
        childLayoutVertical();

        control(new TypeControlBuilder(this, "typeControl", "TypeControl"));
        if (panelBuilder.windowBuilder.popup.selectionType == SelectionType.AIRPORT_SELECTION) {
            control(new ResolutionControlBuilder(this, "resolutionControl", "ResolutionControl"));
        }
        if (panelBuilder.windowBuilder.popup.selectionType == SelectionType.HELICOPTER_SELECTION) {
            control(new FilterOptionsBuilder(this, "filterControl", "FilterControl"));
        }

        control(new CurveViewBuilder(this, "newSelectionControl", "NewSelectionControl", curvesFlag));

        panel(new SpacerPanelBuilder(this));

        panel(new ButtonBarPanelBuilder(this, hasFavorites));
    }
}
