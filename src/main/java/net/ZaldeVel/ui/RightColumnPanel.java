/*
 * Builds the right column, 49% wide, stacking its children top to bottom in add order. The diverse
 * header comes first with four spacer-and-row pairs, then a spacer, the algorithm header, a spacer
 * and the no-safety-zone row, then two more spacer-and-row pairs.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RightColumnPanel extends PanelBuilder {
   TabContentPanel parent;

   RightColumnPanel(TabContentPanel owner) {
      super();
      // Must be set before any child is built, since the headers and the no-safety-zone row climb
      // through this field to reach the strings.
      this.parent = owner;
      this.width("49%");
      this.childLayoutVertical();
      this.panel(new DiverseConfigHeaderPanel(this));
      this.panel(new AmbientSoundSpacerPanel(this));
      this.panel(new AmbientSoundRowPanel(this));
      this.panel(new ShowHintsSpacerPanel(this));
      this.panel(new ShowHintsRowPanel(this));
      this.panel(new ShowSunSpacerPanel(this));
      this.panel(new ShowSunRowPanel(this));
      this.panel(new WindsockSpacerPanel(this));
      this.panel(new WindsockRowPanel(this));
      this.panel(new SpacerPanel9(this));
      this.panel(new AlgorithmConfigHeaderPanel(this));
      this.panel(new SpacerPanel102(this));
      this.panel(new NoSafetyZoneRow(this));
      this.panel(new ResetAsCrashSpacerPanel(this));
      this.panel(new ResetAsCrashRowPanel(this));
      this.panel(new OnlineCollisionSpacerPanel(this));
      this.panel(new OnlineCollisionRowPanel(this));
   }
}
