package net.ZaldeVel.network;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Full-width panel anchored at the top-left, with a height that scales with
 * Simulator.scale.
 */
final class VerticalPanelBuilder extends PanelBuilder {
   VerticalPanelBuilder(PilotInfoWindow window) {
      this.width("100%");
      // At a factor of 1 this gives 400px; the x and y offsets stay 0 whatever the factor.
      this.height(400 * Simulator.scale + "px");
      this.x(0 * Simulator.scale + "px");
      this.y(0 * Simulator.scale + "px");
      this.childLayoutVertical();
      this.valignTop();
   }
}
