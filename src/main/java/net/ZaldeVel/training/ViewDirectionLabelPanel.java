/*
 * Left half of the view direction row, padded ten scaled pixels on each side, containing the view
 * direction label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ViewDirectionLabelPanel extends PanelBuilder {
  ViewDirectionRowPanel parent;

  ViewDirectionLabelPanel(final ViewDirectionRowPanel viewDirectionRowPanel) {
    super();
    // This is set before the text is built, because the text reads it.
    this.parent = viewDirectionRowPanel;
    width("50%");
    childLayoutHorizontal();
    paddingLeft(Simulator.scale * 10 + "px");
    paddingRight(Simulator.scale * 10 + "px");
    text(new ViewDirectionLabelText(this));
  }
}
