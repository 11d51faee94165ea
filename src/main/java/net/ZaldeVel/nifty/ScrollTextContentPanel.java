/*
 * Content panel 700 scaled units tall that holds the body text, giving the scroll panel more
 * height than it can show at once.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ScrollTextContentPanel extends PanelBuilder {
  ScrollTextContentPanel(final ScrollTextPanel scrollTextPanel) {
    childLayoutVertical();
    height(700*Simulator.scale + "px");

    text(new ScrollBodyText(this, "#text"));
  }
}
