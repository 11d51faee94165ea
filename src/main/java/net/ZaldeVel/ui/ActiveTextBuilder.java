/*
 * Builds the label beside the enable checkbox: a left-aligned black line on the theme's light
 * background, as tall as the checkbox.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.GuiTheme;

final class ActiveTextBuilder
extends TextBuilder {
   ActiveTextBuilder(CheckboxRowBuilder parent, String id) {
      super(id);
      this.alignLeft();
      this.textHAlignLeft();
      this.height(20 * Simulator.scale + "px");
      this.width("100%");
      this.font(FontManager.getInstance().getFontFileName());
      this.backgroundColor(GuiTheme.lightColor);
      this.color(Color.BLACK);
      // Climbs from CheckboxRowBuilder through ActiveRowBuilder, StickMoverPanelBuilder and
      // StickMoverWindowBuilder to the StickMoverPopup to read the localized label.
      this.text(parent.parent.parent.window.owner.bundle.getString("stickMoverActive"));
   }
}
