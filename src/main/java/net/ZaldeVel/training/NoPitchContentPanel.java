/*
 * Stacks the popup body vertically: header text, spacer, fixed-height row, spacer, dropdown row,
 * spacer, then a button row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class NoPitchContentPanel extends PanelBuilder {
	
	final NoPitchWindowBuilder window;

	NoPitchContentPanel(NoPitchWindowBuilder window) {
		super();
		this.window = window;
		
		childLayoutVertical();
		
		panel(new NoPitchHeaderPanel(this));
		
		panel(new HeaderSpacerPanel2(this));
		
		panel(new HeightRowPanel3(this));

		panel(new FooterSpacerPanel3(this));
		
		panel(new DropDownRowPanel(this));
		
		panel(new ButtonSpacerPanel5(this));
		
		// Training mode shows continue and stop, otherwise start and close; both rows use the same
		// two ids, so one listener serves either row.
		if (window.popup.training) {
			panel(new ContinueButtonsPanel(this));
		} else {
			panel(new StartButtonsPanel(this));
		}
		
	}

}
