/*
 * Stacks the size window's content vertically: the width row, a separator, the height row, a gap,
 * then the button row, each given this builder.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SizeWindowPanelBuilder extends PanelBuilder
{
    final SizeWindowBuilder owner;

    SizeWindowPanelBuilder(SizeWindowBuilder windowBuilder)
    {
        owner = windowBuilder;
        childLayoutVertical();
        panel(new CanvasWidthRow(this));
        panel(new SeparatorPanel(this));
    	panel(new CanvasHeightRow(this));
        panel(new GapPanel(this));
    	panel(new ButtonRowPanel(this));
    }
}
