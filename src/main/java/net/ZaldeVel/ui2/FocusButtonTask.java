/*
 * Interval task that finds a button by id inside the owning popup's element and gives it focus.
 * onInterval returns true after that single lookup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.Button;

import net.ZaldeVel.camera.IntervalTask;

final class FocusButtonTask extends IntervalTask {
  private BasePopup owner;
  private final String  buttonId;

  FocusButtonTask(final BasePopup owner, final long now, final String bId) {
    super(1000);
    this.owner = owner;
    buttonId = bId;
  }

  @Override
  public final boolean onInterval(final long stepNr) {
    final Button b = owner.element.findNiftyControl(buttonId, Button.class);
    b.setFocus();
    return true;
  }

}
