/*
 * Builds one 22-high horizontal row of the shadow settings: a padded, left-aligned label, followed
 * either by checkbox cells or by a drop-down. The checkbox ids carry the object name, so each
 * object's row gets its own pair of ids.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Shadow row for one object: a label at 50% width, then the cast and, if asked, the receive
 * checkbox at 25% each; with a null name it holds the edge filtering drop-down instead.
 */
final class ShadowObjectRow extends PanelBuilder {

	ShadowObjectRow(ShadowSettingsContentPanel parent, String label, String name, boolean receive) {
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		PanelBuilder labelPanel = new PanelBuilder();
		labelPanel.width("50%");
		labelPanel.childLayoutHorizontal();
		labelPanel.paddingLeft(10 * Simulator.scale + "px");
		TextBuilder text = new TextBuilder();
		text.height(22 * Simulator.scale + "px");
		text.font(FontManager.getInstance().getFontFileName());
		text.textHAlignLeft();
		text.color(Color.BLACK);
		// label is a bundle key, not display text; getString throws MissingResourceException when
		// the key is absent.
		text.text(parent.window.popup.bundle.getString(label));
		labelPanel.text(text);
		panel(labelPanel);
		// A null name ends the row after the drop-down, so receive has no effect in that case.
		if (name == null) {
			PanelBuilder dropDownPanel = new PanelBuilder();
			dropDownPanel.width("50%");
			dropDownPanel.childLayoutVertical();
			DropDownBuilder dropDown = new DropDownBuilder("dropDownEdgeFiltering");
			dropDown.width("100%");
			dropDownPanel.control(dropDown);
			panel(dropDownPanel);
			return;
		}
		// With name "Model" the id is "checkBoxCastShadowModel".
		panel(checkBoxPanel("checkBoxCastShadow" + name));
		// Without receive, the cells fill only 75% of the row: 50 for the label plus 25 for the
		// cast checkbox.
		if (receive) {
			panel(checkBoxPanel("checkBoxReceiveShadow" + name));
		}
	}

	private static PanelBuilder checkBoxPanel(String id) {
		PanelBuilder panel = new PanelBuilder();
		panel.width("25%");
		panel.childLayoutVertical();
		CheckboxBuilder checkBox = new CheckboxBuilder(id);
		checkBox.alignRight();
		checkBox.height(20 * Simulator.scale + "px");
		checkBox.width(20 * Simulator.scale + "px");
		panel.control(checkBox);
		return panel;
	}
}
