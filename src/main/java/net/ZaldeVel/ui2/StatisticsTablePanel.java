/*
 * Builds a fixed box of 290 by 145 scaled pixels that stacks an info panel, a checkbox row and a
 * warning footer from top to bottom.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class StatisticsTablePanel extends PanelBuilder {
    CenteredPanelBuilder parent;

    StatisticsTablePanel(final CenteredPanelBuilder v) {
        parent = v;
        width(290*Simulator.scale+"px");
        height(145*Simulator.scale+"px");
        childLayoutVertical();
        panel(new InfoPanelBuilder(this));
        panel(new CheckboxRowPanel(this));
        panel(new WarningFooterPanelBuilder(this));
    }
}
