/*
 * Builds the body of the lasso window as a vertical stack: a header, then rows for rope length,
 * width, details and hook position with small spacers between them, and finally a button row.
 * Children appear top to bottom in the order they are added.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class LassoContentPanelBuilder extends PanelBuilder {
    /**
     * Kept so that child builders can reach the popup's bundle and training flag through
     * windowBuilder.owner.
     */
    final LassoWindowBuilder windowBuilder;

    LassoContentPanelBuilder(final LassoWindowBuilder windowBuilder) {
        this.windowBuilder = windowBuilder;
        this.childLayoutVertical();
        this.panel(new RopeDetailsHeaderPanelBuilder(this));
        this.panel(new LassoSmallSpacerBuilder(this));
        this.panel(new RopeLengthRowPanelBuilder(this));
        this.panel(new LengthSpacerPanelBuilder(this));
        this.panel(new RopeWidthRowPanelBuilder(this));
        this.panel(new WidthSpacerPanelBuilder(this));
        this.panel(new RopeDetailsRowPanelBuilder(this));
        this.panel(new DetailsSpacerPanel2(this));
        this.panel(new HookPositionRowPanel(this));
        this.panel(new LassoButtonRowSpacerBuilder(this));
        // In training mode the last row offers continue and stop, otherwise start and close; both
        // rows use the same two button ids.
        if (windowBuilder.owner.training) {
            this.panel(new LassoContinueStopPanelBuilder(this));
        }
        else {
            this.panel(new LassoStartClosePanelBuilder(this));
        }
    }
}
