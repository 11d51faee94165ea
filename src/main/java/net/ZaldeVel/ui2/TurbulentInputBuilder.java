/*
 * Right-aligned text field at 30% of its row, using the positive-number input mapping.
 * TurbulentRowBuilder creates it with the id windTurbulentSpeed.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

final class TurbulentInputBuilder extends TextFieldBuilder {
  TurbulentInputBuilder(final TurbulentRowBuilder row, final String id) {
    super(id);
    alignRight();
    textHAlignRight();
    inputMapping("net.ZaldeVel.nifty.InputMappingPositiveNumber");
    font(FontManager.getInstance().getFontFileName());
    width("30%");
  }

}
