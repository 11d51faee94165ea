package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;
import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * One item of the download list ("DownloadControl"): the "#download" box, "$thename", "$remoteversion",
 * "$localversion" and the "#ignore" and "#favorite" boxes, in the columns of the popup's header.
 */
final class DownloadControlDefinition extends ControlDefinitionBuilder {
    DownloadControlDefinition(ControlManager parent, String id) {
        super(id);
        controller("net.ZaldeVel.nifty.DownloadController");
        // The column widths add up to 100% (10+30+20+20+10+10) and must match the popup header's
        // columns.
        PanelBuilder row = RowCells.row();
        row.panel(RowCells.checkbox("#download", "10%"));
        row.text(RowCells.text(null, "$thename", "30%"));
        row.text(RowCells.text(null, "$remoteversion", "20%"));
        row.text(RowCells.text(null, "$localversion", "20%"));
        row.panel(RowCells.checkbox("#ignore", "10%"));
        row.panel(RowCells.checkbox("#favorite", "10%"));
        panel(row);
    }
}
