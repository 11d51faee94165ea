/*
 * Wraps the label row in a left-aligned, full-width horizontal panel that takes no keyboard focus.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class CurveRowPanelBuilder extends PanelBuilder {
    CurveRowPanelBuilder(CurveContentPanelBuilder parent)
    {
        childLayoutHorizontal();
        alignLeft();
        width("100%");
        focusable(false);
        panel(new CurveLabelRowPanelBuilder(this));
    }
}
