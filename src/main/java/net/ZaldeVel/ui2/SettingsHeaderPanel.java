package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.GuiTheme;

/**
 * Message area of the message popup: wrapped text on a light background, 140 px times the scale
 * high.
 */
final class SettingsHeaderPanel extends PanelBuilder {

	SettingsHeaderPanel(final SettingsPanel panel) {
		width("100%");
		height(140 * Simulator.scale + "px");
		focusable(false);
		childLayoutCenter();
		backgroundColor(GuiTheme.lightColor);
		TextBuilder text = new TextBuilder();
		text.width("100%");
		text.height("100%");
		text.wrap(true);
		text.textHAlignLeft();
		text.textVAlignCenter();
		text.color(Color.BLACK);
		text.text(panel.parent.owner.owner.message);
		text.font(FontManager.getInstance().getFontFileName());
		text(text);
	}
}
