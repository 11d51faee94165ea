/*
 * Row 22 scaled pixels tall with one title cell; it keeps its parent so the title text can walk up
 * to the popup's resource bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TitleRowBuilder extends PanelBuilder {

	 TransparencyPanelBuilder parent;

	 TitleRowBuilder(TransparencyPanelBuilder parent) {
		 
	  super();
      
	  this.parent = parent;
      
	  childLayoutHorizontal();
      height(22 * Simulator.scale + "px");

      panel(new TitleCellBuilder(this));
   }
}
