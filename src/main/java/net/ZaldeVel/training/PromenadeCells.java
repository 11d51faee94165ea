/*
 * Static factories for the Nifty builders of the promenade window: spacers, title bars, label rows
 * with one control, and label rows with two checkboxes. Every size is a pixel count multiplied by
 * Simulator.scale, so the layout grows with the UI scale. Both row variants start from one private
 * helper that makes a 22-high horizontal row holding a half-width, padded, left-aligned black
 * label. Each variant then appends its controls to that row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.ControlBuilder;
import de.lessvoid.nifty.builder.PanelBuilder;
import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Rows of the plane promenade window, built like the rows of the helicopter promenade window.
 */
final class PromenadeCells {

	private PromenadeCells() {
	}

	/** Empty gap of the given height times the scale. */
	static PanelBuilder spacer(int height) {
		PanelBuilder panel = new PanelBuilder();
		panel.childLayoutCenter();
		panel.height(height * Simulator.scale + "px");
		return panel;
	}

	/** Title bar in the "helixbar" style. */
	static PanelBuilder bar(String title) {
		TextBuilder text = new TextBuilder();
		text.style("helixtext");
		text.text(title);
		PanelBuilder panel = new PanelBuilder();
		panel.style("helixbar");
		panel.text(text);
		return panel;
	}

	/** Label with the control to its right, 22 px times the scale high. */
	static PanelBuilder row(String label, ControlBuilder control) {
		PanelBuilder panel = new PanelBuilder();
		panel.width("50%");
		panel.childLayoutVertical();
		panel.control(control);
		// The label cell takes the left 50% and this half-width vertical panel the right 50%, so
		// controls line up in one column across rows.
		PanelBuilder row = row(label);
		row.panel(panel);
		return row;
	}

	/** Label with the "Me" and "Helix" checkboxes of one axis. */
	static PanelBuilder checkRow(String label, String meId, String helixId) {
		// The label's 50% plus two 25% cells fill the row; the first checkbox gets meId and the
		// second gets helixId.
		PanelBuilder row = row(label);
		row.panel(checkCell(meId));
		row.panel(checkCell(helixId));
		return row;
	}

	static DropDownBuilder dropDown(String id) {
		DropDownBuilder dropDown = new DropDownBuilder(id);
		dropDown.alignRight();
		// displayItems limits the opened list to six visible entries.
		dropDown.set("displayItems", "6");
		dropDown.focusable(false);
		dropDown.height(22 * Simulator.scale + "px");
		return dropDown;
	}

	static CheckboxBuilder checkBox(String id) {
		CheckboxBuilder checkBox = new CheckboxBuilder(id);
		checkBox.alignRight();
		checkBox.width(20 * Simulator.scale + "px");
		checkBox.height(20 * Simulator.scale + "px");
		checkBox.focusable(false);
		return checkBox;
	}

	private static PanelBuilder row(String label) {
		TextBuilder text = new TextBuilder();
		text.height(22 * Simulator.scale + "px");
		text.font(FontManager.getInstance().getFontFileName());
		text.textHAlignLeft();
		text.color(Color.BLACK);
		text.text(label);
		PanelBuilder cell = new PanelBuilder();
		cell.width("50%");
		cell.childLayoutHorizontal();
		// 10 scaled pixels of padding on each side keep the label off the row edges.
		cell.paddingLeft(10 * Simulator.scale + "px");
		cell.paddingRight(10 * Simulator.scale + "px");
		cell.text(text);
		PanelBuilder row = new PanelBuilder();
		row.childLayoutHorizontal();
		row.height(22 * Simulator.scale + "px");
		row.panel(cell);
		return row;
	}

	private static PanelBuilder checkCell(String id) {
		CheckboxBuilder checkBox = checkBox(id);
		// checkBox aligns right; this overrides it to the left edge of the 25% cell.
		checkBox.alignLeft();
		PanelBuilder cell = new PanelBuilder();
		cell.width("25%");
		cell.childLayoutHorizontal();
		cell.paddingLeft(10 * Simulator.scale + "px");
		cell.paddingRight(10 * Simulator.scale + "px");
		cell.control(checkBox);
		return cell;
	}
}
