/*
 * Builds the black, left-aligned item name text from the $theName parameter, 270 units wide with
 * wrapping on inside a fixed height of 20 units; both enclosing panels clip their children.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

final class SelectionItemNameText extends TextBuilder {
	SelectionItemNameText(SelectionItemNamePanel parent, String tag) {
        super(tag);
        this.width(270 * scale + "px");
        this.alignLeft();
        this.wrap(true);
        this.textHAlignLeft();
        this.height(20 * scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.color(Color.BLACK);
        this.paddingLeft(4 * scale + "px");
        this.text("$theName");
	}
}
