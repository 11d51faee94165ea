/*
 * Full-width horizontal row holding the 50% torque column on the left followed by a
 * TorqueSectionPanel; its stored parent continues the chain to the window builder.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TorqueRowPanelBuilder extends PanelBuilder {

    TorquePanelBuilder parent;

    TorqueRowPanelBuilder (final TorquePanelBuilder parent) {
      super();
      this.parent = parent;

      this.focusable(false);
      this.childLayoutHorizontal();
      this.width("100%");
      this.panel(new TorqueColumnPanelBuilder(this));
      this.panel(new TorqueSectionPanel(this));
    }
  }
