/*
 * Makes the black, left-aligned label for the elastic blades cyclic row, in the FontManager font
 * and 22 scaled units high to match the row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ElasticBladesCyclicLabel extends TextBuilder {
   ElasticBladesCyclicLabel(ElasticBladesCyclicLabelPanel owner) {
      this.height(22 * Simulator.scale + "px");
      this.font(FontManager.getInstance().getFontFileName());
      this.textHAlignLeft();
      this.color(Color.BLACK);
      // Six parent links climb from the label panel through the row, column, tab content, tab and
      // tab group to the options builder's strings.
      this.text(owner.parent.parent.parent.parent.parent.parent.builder.owner.strings.getString("elasticBladesCyclic"));
   }
}
