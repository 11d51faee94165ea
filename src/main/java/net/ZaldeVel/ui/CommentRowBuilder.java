/*
 * Builds a horizontal row 22px times Simulator.scale high that holds the text field with id
 * "comment".
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CommentRowBuilder extends PanelBuilder {
    CommentRowBuilder(CurveEditorPanelBuilder owner) {
        super();
        childLayoutHorizontal();
        height(22 * Simulator.scale + "px");
        control(new CommentFieldBuilder(this, "comment"));
    }
}
