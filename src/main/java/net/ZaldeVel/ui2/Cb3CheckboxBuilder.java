/*
 * Configures a square checkbox of 20 * Simulator.scale pixels per side, centered in its cell; at
 * scale 2 it is 40px.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class Cb3CheckboxBuilder extends CheckboxBuilder
{
   // package private constructor.
   Cb3CheckboxBuilder(final Cb3CellPanelBuilder cell, final String id)
   {
      super(id);
      alignCenter();
      height(20 * Simulator.scale + "px");
      width(20 * Simulator.scale + "px");
   }
}
