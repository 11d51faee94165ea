/*
 * Empty middle third separating the two top checkboxes.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TopMiddleCellPanel extends PanelBuilder {

    TopMiddleCellPanel(TopCheckboxRowPanel topCheckboxRowPanel) {
        super();
        width("33%");
        childLayoutCenter();
    }
}
