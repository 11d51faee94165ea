/*
 * Clips the item name to a horizontal box 270 units wide, so a long name is cut off instead of
 * spilling past the row.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SelectionItemNamePanel extends PanelBuilder {
	SelectionItemNamePanel(SelectionItemPanel parent) {
        this.width(270 * scale + "px");
		this.childLayoutHorizontal();
		this.childClip(true);
		this.text(new SelectionItemNameText(this, "#itemName"));
	}
}
