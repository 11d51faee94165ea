/*
 * Builds the left half of the main row as a vertical stack: header, separator, column headings,
 * then the pitch, nick and roll rows with spacers between them, a gap, and the rudder checkbox
 * row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PromenadeLeftColumnBuilder extends PanelBuilder {

  /**
   * HeaderTextBuilder and RudderLabelTextBuilder2 pass through this link on their way up to the
   * popup.
   */
  PromenadeRowBuilder parent;

  PromenadeLeftColumnBuilder(PromenadeRowBuilder promenadeRowBuilder) {
    this.parent = promenadeRowBuilder;
    focusable(false);
    childLayoutVertical();
    this.width("50%");
    panel(new HeaderPanelBuilder(this));
    panel(new SeparatorPanelBuilder(this));
    panel(new ControlRowPanelBuilder(this));
    panel(new SpacerPanel(this));
    panel(new PitchRowPanel(this));
    panel(new SpacerPanel2(this));
    panel(new NickRowPanel(this));
    panel(new SpacerPanel3(this));
    panel(new RollRowPanel(this));
    panel(new GapPanelBuilder(this));
    panel(new CheckboxRowPanelBuilder(this));
  }
}
