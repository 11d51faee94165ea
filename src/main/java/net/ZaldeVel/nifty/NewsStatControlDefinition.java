/*
 * Registers a news list row of three cells from RowCells, 72%, 14% and 14% wide, so together they
 * fill the row.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;
import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * One news entry ("NewsStatControl"): "$thename", the "#date" and the "#buttonOnline" button labelled "$online".
 */
final class NewsStatControlDefinition extends ControlDefinitionBuilder {
    NewsStatControlDefinition(ControlManager parent, String id) {
        super(id);
        controller("net.ZaldeVel.nifty.NewsStatController");
        PanelBuilder row = RowCells.row();
        row.text(RowCells.text(null, "$thename", "72%"));
        // The date cell starts with empty text and carries the "#date" id.
        row.text(RowCells.text("#date", "", "14%"));
        row.control(RowCells.button("#buttonOnline", "$online", "14%"));
        panel(row);
    }
}
