/*
 * Full-width vertical wrapper holding the warning body. It keeps the window builder so the text
 * builder can reach the popup's message.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class WarningPanelBuilder2 extends PanelBuilder {
  WarningWindowBuilder2        window;

  WarningPanelBuilder2(final WarningWindowBuilder2 window) {
    super();
    this.window = window;
    width("100%");
    childLayoutVertical();

    panel(new WarningBodyBuilder(this));
  }
}
