/*
 * Full-width, non-focusable column that stacks the torque details from top to bottom: the header,
 * then the height, view direction and rotation rows, then the torque area row and the reverse row,
 * with spacers between them.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TorqueDetailsPanel extends PanelBuilder {
  TorqueSectionPanel parent;

  TorqueDetailsPanel(final TorqueSectionPanel parent) {
    super();
    // This must be set before the children are built, because the header and label texts walk up
    // through it to reach the bundle.
    this.parent = parent;
    focusable(false);
    childLayoutVertical();
    width("100%");
    panel(new TorqueHeaderPanel(this));
    panel(new DetailsMidGapPanel(this));
    panel(new HeightRowPanel2(this));
    panel(new ViewGapPanel(this));
    panel(new ViewDirectionRowPanel(this));
    panel(new RotationGapPanel(this));
    panel(new RotationRowPanel(this));
    panel(new TorqueSpacerPanel(this));
    panel(new TorqueAreaRowPanel(this));
    panel(new DetailsBottomGapPanel(this));
    panel(new ReverseRowPanel2(this));
  }
}
