/*
 * Stacks the settings vertically at full column width, top to bottom in call order, with a spacer
 * between each neighbouring pair.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SettingsListPanel extends PanelBuilder {
	SettingsColumnPanel parent;
	
	SettingsListPanel(SettingsColumnPanel column) {
		// This is assigned before any row is built, because captions such as the inverted, speed
		// and reverse ones walk up through this link.
		parent = column;
		focusable(false);
		childLayoutVertical();
		width("100%");
		// Reordering these calls reorders the rows on screen, so each spacer has to move with its
		// neighbours.
		panel(new HoverDetailsPanel(this));
		panel(new SpacerPanel6(this));
		panel(new InvertedRowPanel(this));
		panel(new SpacerPanel7(this));
		panel(new HeightSettingRow(this));
		panel(new SpacerPanel8(this));
		panel(new HoverAreaSettingRow(this));
		panel(new SpacerPanelTwo(this));
		panel(new PromenadeDetailsBar(this));
		panel(new SpacerPanel4(this));
		panel(new SpeedRowPanel(this));
		panel(new SpacerPanel5(this));
		panel(new ReverseRowPanel(this));
	}
	
}
