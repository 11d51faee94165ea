/*
 * Full-width wrapper inside the checkbox window that centers the checkbox body. It keeps a link
 * back to the window builder for nested builders.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class CheckBoxPanelBuilder extends PanelBuilder {
  CheckBoxWindowBuilder        window;

  CheckBoxPanelBuilder(final CheckBoxWindowBuilder window) {
    super();
    this.window = window;
    width("100%");
    childLayoutCenter();

    panel(new CheckBoxBodyBuilder(this));
  }
}
