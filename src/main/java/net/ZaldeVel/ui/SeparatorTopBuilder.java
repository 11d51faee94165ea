/*
 * Builds an empty panel with centered child layout, 6px times Simulator.scale high; with scale 2
 * it is 12px.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SeparatorTopBuilder extends PanelBuilder {
    SeparatorTopBuilder(CurveEditorPanelBuilder owner) {
        super();
        childLayoutCenter();
        height(6 * Simulator.scale + "px");
    }
}
