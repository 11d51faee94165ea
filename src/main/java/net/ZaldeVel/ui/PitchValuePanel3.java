/*
 * A right-aligned 20% column holding the text that displays the pitch value.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PitchValuePanel3 extends PanelBuilder {
    PitchValuePanel3(
            final PitchRow owner) {
        super();
        width("20%");
        childLayoutVertical();
        alignRight();

        text(new PitchValueText3(this, "textARFFPitch"));
    }
}
