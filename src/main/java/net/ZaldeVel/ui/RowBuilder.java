/*
 * Builds one full-width horizontal row that cannot take focus and pairs a label text with a value
 * text for the given index.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RowBuilder extends PanelBuilder {
    /**
     * Stored so that RowLabelBuilder and RowValueBuilder can reach the labels and values arrays.
     */
    CurveEditorPanelBuilder owner;
    RowBuilder(CurveEditorPanelBuilder owner, int index) {
        super();
        this.owner = owner;
        childLayoutHorizontal();
        focusable(false);
        width("100%");
        paddingLeft(10 * Simulator.scale + "px");
        text(new RowLabelBuilder(this, index));
        text(new RowValueBuilder(this, index));
    }
}
