/*
 * Empty right third of the bottom checkbox row, balancing the left cell.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class BottomRightCellPanel extends PanelBuilder {

    BottomRightCellPanel(BottomCheckboxRowPanel bottomCheckboxRowPanel) {
        super();
        width("33%");
        childLayoutCenter();
    }
}
