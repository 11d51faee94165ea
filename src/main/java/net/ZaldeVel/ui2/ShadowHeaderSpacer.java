/*
 * Empty half-width cell that lines the header titles up with the checkbox columns.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowHeaderSpacer extends PanelBuilder {

    ShadowHeaderSpacer(ShadowHeaderRow owner) {
        
        width("50%");
    }
}
