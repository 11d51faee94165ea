/*
 * Builds the main content row, laid out left to right: a list, a gutter, a preview image, a second
 * gutter and a scrolling text box, all sized by Simulator.scale.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ContentRowPanel extends PanelBuilder {
  ContentRowPanel(final MainPanel mainPanel) {
    childClip(true);
    width("100%");
    height(230*Simulator.scale + "px");
    childLayoutHorizontal();
    childClip(true);

    // The widths 300 + 15 + 300 + 15 + 300 add up to 930 scaled units, the same width MainPanel
    // sets.
    panel(new ListPanel(this, "listPanel"));
    panel(new LeftGutterPanel(this));
    image(new PreviewImage(this, "#image"));
    panel(new RightGutterPanel(this));
    control(new ScrollTextPanel(this, "#scrollText"));
  }
}
