/*
 * Nifty scroll panel, 300 by 230 scaled units, that scrolls only vertically in steps of 180 scaled
 * units, on the light theme background with base-font styling.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.scrollpanel.builder.ScrollPanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ScrollTextPanel extends ScrollPanelBuilder {
  ScrollTextPanel(final ContentRowPanel contentRowPanel,
                  final String id) {
    super(id);
    width(300*Simulator.scale + "px");
    height(230*Simulator.scale + "px");
    childLayoutVertical();
    childClip(true);
    set("horizontal", "false");
    focusable(false);
    set("vertical", "true");
    set("stepSizeY", (180*Simulator.scale) + "");
    style("base-font");
    backgroundColor(GuiTheme.lightColor);

    // A 700-unit child in a 230-unit viewport leaves 470 units of scroll range, which takes three
    // steps of 180 to cover.
    panel(new ScrollTextContentPanel(this));
  }
}
