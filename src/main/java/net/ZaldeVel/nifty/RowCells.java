/*
 * Static factories for the list rows of the download, news and statistics controls. They build a
 * horizontal row container and text, checkbox and button cells. Each cell takes its column width
 * as a string such as "30%", and its height is a pixel count multiplied by Simulator.scale.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;

/**
 * Cells of the list rows in the download and statistics popups, each a column of the given width as the
 * popups' header cells lay them out.
 */
final class RowCells {

    private RowCells() {
    }

    /**
     * Rows are 22 scaled pixels high, which leaves 2 pixels of room over the 20-pixel cells.
     */
    static PanelBuilder row() {
        PanelBuilder row = new PanelBuilder();
        row.childLayoutHorizontal();
        row.width("100%");
        row.height(22 * Simulator.scale + "px");
        return row;
    }

    static TextBuilder text(String id, String text, String width) {
        // A null id builds an anonymous cell; a text such as "$thename" is a control parameter
        // that Nifty fills in for each item.
        TextBuilder cell = id == null ? new TextBuilder() : new TextBuilder(id);
        cell.width(width);
        cell.alignLeft();
        cell.textHAlignLeft();
        cell.height(20 * Simulator.scale + "px");
        cell.font(FontManager.getInstance().getFontFileName());
        cell.paddingLeft(4 * Simulator.scale + "px");
        cell.color(Color.BLACK);
        cell.text(text);
        return cell;
    }

    static PanelBuilder checkbox(String id, String width) {
        // The checkbox sits inside a wrapper panel, so the column width applies to the wrapper
        // while the box itself stays 20 by 20 scaled pixels.
        PanelBuilder cell = new PanelBuilder();
        cell.childLayoutHorizontal();
        cell.width(width);
        CheckboxBuilder box = new CheckboxBuilder(id);
        box.paddingLeft(4 * Simulator.scale + "px");
        box.height(20 * Simulator.scale + "px");
        box.width(20 * Simulator.scale + "px");
        box.focusable(false);
        cell.control(box);
        return cell;
    }

    static ButtonBuilder button(String id, String text, String width) {
        ButtonBuilder button = new ButtonBuilder(id, text);
        button.width(width);
        button.height(20 * Simulator.scale + "px");
        button.focusable(false);
        return button;
    }
}
