/*
 * Vertical content of the transparency window, top to bottom: spacer, title row, spacer, slider
 * row, 16-pixel spacer, button row. Children receive this panel so they can reach window.popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TransparencyPanelBuilder extends PanelBuilder {

	final RotorTransparencyWindowBuilder window;

	TransparencyPanelBuilder(RotorTransparencyWindowBuilder window) {
	    super();
    
	    this.window = window;
	    
	    childLayoutVertical();
	    
	    panel(new TopSpacerBuilder(this));
	    panel(new TitleRowBuilder(this));
	    panel(new BottomSpacerBuilder(this));
	    panel(new SliderRowBuilder(this));
	    
	    panel(new ButtonRowSpacerBuilder(this));
	    panel(new ButtonRowBuilder(this));
	}
}
