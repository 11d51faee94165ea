/*
 * Builds the vertical stack of rows inside the cargo window: three header bars with their rows of
 * labels and dropdowns, gaps between them, and a button row at the bottom. Each child receives
 * this builder and reaches the popup through its window field to read bundle texts.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
* Content panel of the cargo window with all rows stacked vertically.
*/
final class CargoPanelBuilder extends PanelBuilder {
  // parent window builder
  final CargoWindowBuilder window;

  /**
  * @param winBuilder
  */
  CargoPanelBuilder(CargoWindowBuilder winBuilder) {
    // Must be assigned before any child is added, since child constructors follow
    // parentPanel.window to the popup.
    this.window = winBuilder;
    // Children appear top to bottom in the order of the panel calls below.
    childLayoutVertical();

    panel(new RopeDetailsBar(this));
    panel(new HeliportDetailsSpacer(this));

    panel(new RopeLengthRow(this));
    panel(new SpacerPanel6Beta(this));

    panel(new RopeDetailsGradeRow(this));
    panel(new SpacerPanel6Gamma(this));
    
    panel(new RopeHookPositionRow(this));
    panel(new SpacerPanel16Beta(this));
    
    panel(new RopeDifficultyRow(this));
    panel(new RopeDetailsSpacer(this));

    panel(new ObjectDetailsBar(this));
    panel(new ObjectDetailsSpacer(this));

    panel(new ObjectNumberRow(this));
    panel(new ObjectNumberSpacer(this));

    panel(new ObjectTypeRow(this));
    panel(new ObjectTypeSpacer(this));

    panel(new AreaRow(this));
    panel(new AreaSpacer(this));

    panel(new HeliportDetailsBar(this));
    panel(new HeliportTypeSpacer(this));

    panel(new HeliportTypeRow(this));    
    panel(new SpacerPanel62(this));

    panel(new PositionStretchRow(this));    
    panel(new SpacerPanel6Alt(this));
    
    panel(new HeliportTypeRow2(this));
    panel(new SpacerPanel16(this));
    
    // button row depends on the mode
    if (window.popup.largeMode) {
      // In large mode the bottom row is ContinueStopTrainingRow.
      panel(new ContinueStopTrainingRow(this));
    } else {
      // Otherwise the bottom row is StartCloseTrainingRow.
      panel(new StartCloseTrainingRow(this));
    }
  }

}
