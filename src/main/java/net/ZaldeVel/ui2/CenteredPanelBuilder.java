/*
 * Full-width panel builder that centres its children and nests a StatisticsTablePanel, keeping the
 * given owner in a field.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class CenteredPanelBuilder extends PanelBuilder {

	OptionsWindowBuilder owner;
   CenteredPanelBuilder(OptionsWindowBuilder owner_) {
        // call super class
        super();
        owner = owner_;
        width("100%");
        childLayoutCenter();
        panel(new StatisticsTablePanel(this));    }
}
