/*
 * Fixed 16-pixel gap above the button row; unlike the other spacers it is not multiplied by the
 * display scale.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ButtonRowSpacerBuilder extends PanelBuilder {

	ButtonRowSpacerBuilder(TransparencyPanelBuilder parent) {
		
		super();
		
		childLayoutCenter();
		height("16px");
	}
}
