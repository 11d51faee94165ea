/*
 * Builds one selectable row, 270 by 20 units, in the theme's light color; it takes mouse and
 * keyboard focus, uses the keyboard input mapping and SelectionItemController, and clips its name
 * panel to its bounds.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SelectionItemPanel extends PanelBuilder {
	SelectionItemPanel(SelectionItemDefinition parent) {
		this.childLayoutHorizontal();
		this.width(270 * scale + "px");
		this.childClip(true);
        this.height(20 * scale + "px");
		this.alignLeft();
		this.visibleToMouse(true);
		this.focusable(true);
		this.backgroundColor(GuiTheme.lightColor);
	    this.controller("net.ZaldeVel.nifty.SelectionItemController");
	    this.inputMapping("net.ZaldeVel.nifty.InputMappingKeyboard");
		this.panel(new SelectionItemNamePanel(this));
	}
}
