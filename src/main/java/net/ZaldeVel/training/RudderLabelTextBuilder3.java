/*
 * Rudder row label: the "controlTorqueRudder" string, reached through the rudder row, column,
 * torque row and panel links to the window builder's popup bundle, drawn black, left-aligned, 22
 * scaled pixels tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

final class RudderLabelTextBuilder3 extends TextBuilder {
    RudderLabelTextBuilder3 (final RudderLabelPanelBuilder2 builder) {
      this.height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
      this.textHAlignLeft();
      this.color(Color.BLACK);
      this.text(builder.parent.parent.parent.parent.windowBuilder.popup.bundle.getString("controlTorqueRudder"));
    }
  }
