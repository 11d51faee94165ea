/*
 * Builds a centered, unfocusable drop-down whose size and margins scale with Simulator.scale,
 * showing up to eight items with only a vertical scrollbar.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

/** helper class for a scaled drop down. */
final class ScaledDropDownBuilder extends DropDownBuilder {
  /** Constructor- passes id on to ancestor. */
  ScaledDropDownBuilder(final ExtendedButtonRowBuilder p, final String id) {
    super(id);
    alignCenter();
    // Width grows linearly with Simulator.scale, so doubling the scale doubles the 340 pixel base.
    width(340*Simulator.scale+"px");
    set("vertical", "on");
    set("horizontal", "off");
    set("displayItems", "8");
    font(FontManager.getInstance().getFontFileName());
    focusable(false);
    height(22*Simulator.scale+"px");
    marginLeft(10*Simulator.scale+"px");
    marginRight(10*Simulator.scale+"px");
  }
  
}
