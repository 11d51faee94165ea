/*
 * Builds, shows and wires the spin configuration popup, then relays its outcome. The constructor
 * registers a Nifty popup, builds the window into it, opens it through PopupManager2, fills the
 * height drop-down and restores both controls from Settings2. It then subscribes the listeners,
 * which use this object's popupElement and callback fields and close the popup through onChanged.
 * The training flag, read while building, decides which button row appears.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;

public final class TrainingSpinPopup
  extends ResizableElement
{
  private Screen screen;
  private Nifty nifty;
  SimulatorApp gameFrame;
  ResourceBundle bundle;
  /**
   * Root of the popup; the constructor and the click listener find controls in it by id.
   */
  Element popupElement = null;
  boolean training;
  /**
   * May be null, in which case OK and cancel only close the popup.
   */
  TorqueTrainingListener callback;
  private EventTopicSubscriber buttonListener;
  private EventTopicSubscriber windowListener;
  private String[] heights;

  public TrainingSpinPopup(SimulatorApp appGameFrame, boolean isTraining, TorqueTrainingListener basketCallback, String[] spinHeights)
  {
    super(320 * Simulator.scale, 155 * Simulator.scale, 
      320 * Simulator.scale, 320 * Simulator.scale, 
      155 * Simulator.scale, 155 * Simulator.scale, "popupSpin");
    this.gameFrame = appGameFrame;
    this.callback = basketCallback;
    this.heights = spinHeights;

    this.screen = appGameFrame.getScreen();
    this.nifty = appGameFrame.getNifty();
    this.bundle = Localization.getInstance().getBundle();
    this.training = isTraining;

    if (popupElement == null) {
      PopupBuilder spinWindowPnlPopupBuilder = new PopupBuilder(this.getName2() + "Builder");
      spinWindowPnlPopupBuilder.childLayoutAbsolute();
      spinWindowPnlPopupBuilder.registerPopup(this.nifty);
      this.popupElement = this.nifty.createPopupWithId(this.getName2() + "Builder", this.getName2());
    }
    if (this.element == null) {
      this.element = new SpinWindowBuilder(this, "windowSpin", this.bundle.getString("spinConfiguration")).build(this.nifty, this.screen, this.popupElement);
    }
    PopupManager2.getInstance().showPopup(this.screen, getName2(), this);

    // Items must exist before the saved index is selected; they are added in array order, so array
    // index i matches the drop-down index saved as the spin height index.
    populateHeights();
    DropDown spinHeightDropDown = popupElement.findNiftyControl("dropDownHeight", DropDown.class);
    spinHeightDropDown.selectItemByIndex(Settings2.getInstance().getSpinHeightIndex());
    CheckBox onlyHeightFixedCheckBox = popupElement.findNiftyControl("checkBoxOnlyHeightFixed", CheckBox.class);
    onlyHeightFixedCheckBox.setChecked(Settings2.getInstance().isOnlyHeightFixed());

    // One listener serves both buttons and tells them apart by id; these ids must match the ones
    // the button rows and the window builder use.
    this.buttonListener = new ButtonClickListener(this);
    this.windowListener = new WindowClosedListener2(this);
    this.nifty.subscribe(this.screen, "spinButtonCancel", ButtonClickedEvent.class, this.buttonListener);
    this.nifty.subscribe(this.screen, "spinButtonOk", ButtonClickedEvent.class, this.buttonListener);
    this.nifty.subscribe(this.screen, "windowSpin", WindowClosedEvent.class, this.windowListener);

    scheduleFocus("spinButtonOk");
  }

  /**
   * Appends every entry of heights; an empty array leaves the drop-down empty, and heights must
   * not be null.
   */
  private void populateHeights() {
    DropDown spinHeightDropDown = this.popupElement.findNiftyControl("dropDownHeight", DropDown.class);
    for (int index = 0; index < this.heights.length; index++)
      spinHeightDropDown.addItem(this.heights[index]);
  }

  // Closes this popup.
  @Override
  public final void onChanged()
  {
    PopupManager2.getInstance().closePopup(getName2());
  }
}
