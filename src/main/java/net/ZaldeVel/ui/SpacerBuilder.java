/*
 * Builds an empty panel with centered child layout, 16px times Simulator.scale high; with scale 2
 * it is 32px.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SpacerBuilder extends PanelBuilder {
    SpacerBuilder(CurveEditorPanelBuilder owner) {
        super();
        childLayoutCenter();
        height(16 * Simulator.scale + "px");
    }
}
