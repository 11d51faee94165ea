/*
 * Right-aligned text field taking 30% of its row, using the project's number input mapping and
 * font. LaminarRowBuilder creates it with the id windLaminarDirection.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

final class LaminarInputBuilder extends TextFieldBuilder {

  LaminarInputBuilder(final LaminarRowBuilder row, final String id) {
    super(id);
    alignRight();
    textHAlignRight();
    inputMapping("net.ZaldeVel.nifty.InputMappingNumber");
    font(FontManager.getInstance().getFontFileName());
    width("30%");
  }

}
