package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;
import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * One statistics line ("TrainingStatControl"): "$thename", the "#value", the "#since" date and the
 * "#buttonReset" button labelled "$reset".
 */
final class TrainingStatControlDefinition extends ControlDefinitionBuilder {
    TrainingStatControlDefinition(ControlManager parent, String id) {
        super(id);
        controller("net.ZaldeVel.nifty.TrainingStatController");
        // The widths add up to 100% (60+15+15+10) to line up with the header columns.
        PanelBuilder row = RowCells.row();
        row.text(RowCells.text(null, "$thename", "60%"));
        // The value and date start empty and have ids so their texts can be set later.
        row.text(RowCells.text("#value", "", "15%"));
        row.text(RowCells.text("#since", "", "15%"));
        row.control(RowCells.button("#buttonReset", "$reset", "10%"));
        panel(row);
    }
}
