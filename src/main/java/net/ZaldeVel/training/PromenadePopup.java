/*
 * Opens the promenade configuration popup and wires its controls. The constructor builds the
 * window through nested builders that each keep their parent, so deep text builders can climb to
 * bundle. It then fills the drop-downs, loads every control from Settings2 and subscribes four
 * listeners: ButtonListener stores the settings on OK, CheckBoxListener keeps the Helix and Me
 * pairs opposite, SliderChangedSubscriber updates the number beside the slider, and
 * WindowCloseListener reacts to the window closing. ButtonListener and WindowCloseListener close
 * the popup through onChanged, and helixMode decides which button row the window gets.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.Slider;
import de.lessvoid.nifty.controls.SliderChangedEvent;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

public final class PromenadePopup extends ResizableElement {
  private Screen screen;
  private Nifty nifty;
  /**
   * Supplies the screen, the Nifty instance and the root element size that PromenadeWindowBuilder
   * uses to centre the window.
   */
  SimulatorApp host;
  /**
   * Holds the localized title, labels and drop-down entries; nested builders reach it through
   * their parent chains.
   */
  ResourceBundle bundle;
  /**
   * Every control lookup by id, here and in all listeners, starts from this element.
   */
  Element popupElement = null;
  /**
   * Read by PromenadeWindowContentBuilder: true adds TrainingButtonRow and false adds
   * StartButtonRow.
   */
  boolean helixMode;

  private EventTopicSubscriber<ButtonClickedEvent> buttonListener;
  private EventTopicSubscriber<SliderChangedEvent> sliderListener;
  private EventTopicSubscriber<CheckBoxStateChangedEvent> checkBoxListener;
  private EventTopicSubscriber<WindowClosedEvent> windowListener;
  /**
   * May be null; ButtonListener checks it before calling onConfirm or onCancel.
   */
  TorqueTrainingListener listener;

  public PromenadePopup(final SimulatorApp host, boolean helixMode, TorqueTrainingListener listener) {
    // Every size passed is 620 or 317 times Simulator.scale; at a scale of 2 these become 1240 and
    // 634.
    super(620 * Simulator.scale, 317 * Simulator.scale, 620 * Simulator.scale, 620 * Simulator.scale, 317 * Simulator.scale, 317 * Simulator.scale, "popupPromenade");
    this.host = host;
    this.listener = listener;
    this.screen = host.getScreen();
    this.nifty = host.getNifty();
    this.bundle = Localization.getInstance().getBundle();
    this.helixMode = helixMode;
    // The field starts null on each new instance, so every construction registers a builder with
    // id getName2() plus "Builder" and creates a popup under getName2().
    if (popupElement == null) {
      final PopupBuilder builder = new PopupBuilder(this.getName2() + "Builder");
      builder.childLayoutAbsolute();
      builder.registerPopup(nifty);
      popupElement = nifty.createPopupWithId(this.getName2() + "Builder", this.getName2());
    }
    // The window, titled with the localized promenadeConfiguration string, is built into
    // popupElement only when the base class holds no element yet.
    if (super.element == null) {
      element = new PromenadeWindowBuilder(this, "windowPromenade", bundle.getString("promenadeConfiguration")).build(nifty, screen, popupElement);
    }
    PopupManager2.getInstance().showPopup(screen, this.getName2(), this);
    // The drop-downs must be filled before the selectItemByIndex calls below, because the stored
    // indices point into these lists.
    fillDropDowns();
    // Each Me box is set to the opposite of its Helix flag, which is the same pairing
    // CheckBoxListener keeps.
    final CheckBox cb = this.popupElement.findNiftyControl("checkBoxPitchHelix", CheckBox.class);
    cb.setChecked(Settings2.getInstance().isPitchHelix());
    final CheckBox cb2 = this.popupElement.findNiftyControl("checkBoxPitchMe", CheckBox.class);
    cb2.setChecked(!Settings2.getInstance().isPitchHelix());
    final CheckBox cb3 = this.popupElement.findNiftyControl("checkBoxNickHelix", CheckBox.class);
    cb3.setChecked(Settings2.getInstance().isNickHelix());
    final CheckBox cb4 = this.popupElement.findNiftyControl("checkBoxNickMe", CheckBox.class);
    cb4.setChecked(!Settings2.getInstance().isNickHelix());

    final CheckBox cb5 = this.popupElement.findNiftyControl("checkBoxRollHelix", CheckBox.class);
    cb5.setChecked(Settings2.getInstance().isRollHelix());
    final CheckBox cb6 = this.popupElement.findNiftyControl("checkBoxRollMe", CheckBox.class);
    cb6.setChecked(!Settings2.getInstance().isRollHelix());

    final CheckBox cb7 = this.popupElement.findNiftyControl("checkBoxRudderHelix", CheckBox.class);
    cb7.setChecked(Settings2.getInstance().isRudderHelix());
    final CheckBox cb8 = this.popupElement.findNiftyControl("checkBoxRudderMe", CheckBox.class);
    cb8.setChecked(!Settings2.getInstance().isRudderHelix());

    final CheckBox cb9 = this.popupElement.findNiftyControl("checkBoxInverted", CheckBox.class);
    cb9.setChecked(Settings2.getInstance().isInverted());
    final CheckBox cb10 = this.popupElement.findNiftyControl("checkBoxReverse", CheckBox.class);
    cb10.setChecked(Settings2.getInstance().isReverse());

    final DropDown dd = this.popupElement.findNiftyControl("dropDownHeight", DropDown.class);
    dd.selectItemByIndex(Settings2.getInstance().getHeightIndex());
    final DropDown cd = this.popupElement.findNiftyControl("dropDownRevolveTime", DropDown.class);
    cd.selectItemByIndex(Settings2.getInstance().getRevolveTimeIndex());
    final DropDown ad = this.popupElement.findNiftyControl("dropDownArea", DropDown.class);
    ad.selectItemByIndex(Settings2.getInstance().getAreaIndex());

    // textAlgorithm is set directly here, because SliderChangedSubscriber writes it only when the
    // slider changes.
    final Slider slider = this.popupElement.findNiftyControl("sliderAlgorithm", Slider.class);
    int sliderValue = Settings2.getInstance().getAlgorithmValue();
    slider.setValue(sliderValue);
    final Element elem = this.popupElement.findElementById("textAlgorithm");
    final TextRenderer textRenderer = elem.getRenderer(TextRenderer.class);
    textRenderer.setText(String.valueOf(sliderValue));

    // The listeners are created only after every control holds its stored value, and each one gets
    // this popup so it can look up controls.
    sliderListener = new SliderChangedSubscriber(this);
    checkBoxListener = new CheckBoxListener(this);
    buttonListener = new ButtonListener(this);
    windowListener = new WindowCloseListener(this);
    // Both buttons share one listener, which tells them apart by button id.
    nifty.subscribe(screen, "promenadeButtonCancel", ButtonClickedEvent.class, buttonListener);
    nifty.subscribe(screen, "promenadeButtonOk", ButtonClickedEvent.class, buttonListener);
    nifty.subscribe(screen, "windowPromenade", WindowClosedEvent.class, windowListener);
    // Each of the eight pair boxes is subscribed under its own id, and CheckBoxListener receives
    // that id as the topic.
    nifty.subscribe(screen, "checkBoxPitchHelix", CheckBoxStateChangedEvent.class, checkBoxListener);
    nifty.subscribe(screen, "checkBoxPitchMe", CheckBoxStateChangedEvent.class, checkBoxListener);
    nifty.subscribe(screen, "checkBoxNickHelix", CheckBoxStateChangedEvent.class, checkBoxListener);
    nifty.subscribe(screen, "checkBoxNickMe", CheckBoxStateChangedEvent.class, checkBoxListener);
    nifty.subscribe(screen, "checkBoxRollHelix", CheckBoxStateChangedEvent.class, checkBoxListener);
    nifty.subscribe(screen, "checkBoxRollMe", CheckBoxStateChangedEvent.class, checkBoxListener);
    nifty.subscribe(screen, "checkBoxRudderHelix", CheckBoxStateChangedEvent.class, checkBoxListener);
    nifty.subscribe(screen, "checkBoxRudderMe", CheckBoxStateChangedEvent.class, checkBoxListener);

    nifty.subscribe(screen, "sliderAlgorithm", SliderChangedEvent.class, sliderListener);
    // Gives initial focus to the OK button.
    this.scheduleFocus("promenadeButtonOk");
  }

  /**
   * Fills the three drop-downs; positions in these lists are the indices stored in Settings2.
   * Heights hold 13 entries, from heightsListM2 up to heightsList10, so index 2 is heightsList0.
   * Speeds hold 4 entries, and area holds S, M, L and XL, so index 0 is S.
   */
  private void fillDropDowns() {
    final DropDown dd = popupElement.findNiftyControl("dropDownHeight", DropDown.class);
    final String[] heightsStr = {bundle.getString("heightsListM2"), bundle.getString("heightsListM1"), bundle.getString("heightsList0"), bundle.getString("heightsList1"), bundle.getString("heightsList2"),
        bundle.getString("heightsList3"), bundle.getString("heightsList4"), bundle.getString("heightsList5"), bundle.getString("heightsList6"), bundle.getString("heightsList7"), bundle.getString("heightsList8"),
        bundle.getString("heightsList9"), bundle.getString("heightsList10")};
    for (int i = 0; i < heightsStr.length; i++) {
      dd.addItem(heightsStr[i]);
    }
    final DropDown cd = popupElement.findNiftyControl("dropDownRevolveTime", DropDown.class);
    final String[] speedsStr = {bundle.getString("promenadeSpeedList0"), bundle.getString("promenadeSpeedList1"), bundle.getString("promenadeSpeedList2"), bundle.getString("promenadeSpeedList3")};
    for (int i = 0; i < speedsStr.length; i++) {
      cd.addItem(speedsStr[i]);
    }
    final DropDown ad = popupElement.findNiftyControl("dropDownArea", DropDown.class);
    ad.addItem("S");
    ad.addItem("M");
    ad.addItem("L");
    ad.addItem("XL");
  }

  /**
   * Closes the popup through PopupManager2 by its name. It runs on Cancel, after OK has stored the
   * settings, and when the window is closed while the popup is open.
   */
  @Override
  public void onChanged() {
    PopupManager2.getInstance().closePopup(this.getName2());
  }
}
