/*
 * Full-width panel, 140 px per scale unit high, with the theme's light background, centering the
 * message text. It keeps the body so the text can reach the popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.GuiTheme;

final class WarningTextPanelBuilder extends PanelBuilder {
  WarningBodyBuilder body;

  WarningTextPanelBuilder(final WarningBodyBuilder body) {
    super();
    this.body = body;
    width("100%");
    height("" + 140 * Simulator.scale + "px");
    focusable(false);
    childLayoutCenter();
    this.backgroundColor(GuiTheme.lightColor);
    text(new WarningTextBuilder(this));
  }
}
