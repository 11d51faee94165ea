package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.config.ViewSettings;

/**
 * A drop-down box showing as many items as there are far field values.
 */

final class DisplayItemsDropDown extends DropDownBuilder {

  /**
   * Creates a new instance of DisplayItemsDropDown
   * @param id        the id to set
   */
  DisplayItemsDropDown(final FarFieldControlPanel owner, final String id) {
    super(id);
    alignRight();
    float[] farFieldValues = ViewSettings.getInstance().getFarFieldValues();
    set("displayItems", "" + farFieldValues.length);
    focusable(false);
    // The drop-down shows one visible row per far field value, so its list never scrolls; an empty
    // array gives zero rows.
    height(22 * Simulator.scale + "px");
  }
}
