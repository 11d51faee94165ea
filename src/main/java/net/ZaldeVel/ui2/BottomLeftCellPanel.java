/*
 * Empty left third of the bottom checkbox row, used only to push the checkbox to the middle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class BottomLeftCellPanel extends PanelBuilder {

    BottomLeftCellPanel(BottomCheckboxRowPanel bottomCheckboxRowPanel) {
        super();
        width("33%");
        childLayoutCenter();
    }
}
