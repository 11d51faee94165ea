/*
 * Window that hosts the spin panel, sized from the popup and centered on the root element.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class SpinWindowBuilder extends WindowBuilder
{
  TrainingSpinPopup owner;

  SpinWindowBuilder(TrainingSpinPopup sp, String windowID, String windowTitle)
  {
    super(windowID, windowTitle);
    this.owner = sp;
    set("revert", "false");
    set("drop", "false");
    set("hideOnClose", "true");
    focusable(false);
    // Example: a root 1280 wide and a popup 320 wide give 640 - 160 = 480 for x; y follows the
    // same rule using heights.
    x((owner.gameFrame.getRootElement().getWidth() / 2 - owner.width / 2) + "px");
    y((owner.gameFrame.getRootElement().getHeight() / 2 - owner.height / 2) + "px");
    width(owner.width + "px");
    height(owner.height + "px");
    panel(new SpinPanelBuilder(this));
  }
}
