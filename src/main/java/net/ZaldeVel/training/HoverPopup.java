/*
 * Shows the hover training settings popup. It loads the stored Settings2 values into the controls,
 * and on OK it writes the control values back to Settings2. The constructor builds the popup and
 * window, fills the drop-downs, then selects the stored values, and only after that subscribes
 * listeners to the buttons, the window-close event, the paired checkboxes and the slider. Those
 * listener objects call back into cancelSettings, applySettings or closeWindow, and they read
 * popupElement. Every closing path goes through onChanged, which closes the popup by its name.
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

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.config.Settings2;

import org.bushe.swing.event.EventTopicSubscriber;

public final class HoverPopup extends ResizableElement
{
	private Screen screen;
	private Nifty nifty;
	SimulatorApp owner;
	ResourceBundle bundle;
	private EventTopicSubscriber buttonListener;
	private EventTopicSubscriber sliderListener;
	private EventTopicSubscriber checkBoxListener;
	private EventTopicSubscriber windowListener;
	/**
	 * Root of the popup. Every control lookup by id goes through it, including the one in
	 * SliderValueSubscriber.
	 */
	Element popupElement = null;
	boolean helixMode;
	/**
	 * May be null; both cancelSettings and applySettings check it before notifying.
	 */
	TorqueTrainingListener callback;

	public HoverPopup(SimulatorApp owner0, boolean helixMode0, TorqueTrainingListener callback)
	{
		// Every size passed to the base class is scaled by Simulator.scale, so the popup grows
		// with the UI scale.
		super(620 * Simulator.scale, 345 * Simulator.scale, 620 * Simulator.scale, 620 * Simulator.scale, 345 * Simulator.scale, 345 * Simulator.scale, "popupHover");
		owner = owner0;
		this.callback = callback;
		screen = owner.getScreen();
		nifty = owner.getNifty();
		bundle = Localization.getInstance().getBundle();
		helixMode = helixMode0;
		if (popupElement == null)
		{
			// The popup definition is registered under the name plus "Builder". The instance is
			// then created under the plain name, and showPopup and closePopup use that plain name.
			PopupBuilder builder = new PopupBuilder(getName2() + "Builder");
			builder.childLayoutAbsolute();
			builder.registerPopup(nifty);
			popupElement = nifty.createPopupWithId(getName2() + "Builder", getName2());
		}
		if (element == null)
		{
			// Builds the window and all its controls inside popupElement, so the findNiftyControl
			// lookups below can resolve their ids.
			element = new HoverWindowBuilder(this, "windowHover", bundle.getString("hoverConfiguration")).build(nifty, screen, popupElement);
		}
		PopupManager2.getInstance().showPopup(screen, getName2(), this);
		// The lists must be filled before the selectItemByIndex calls below, because those indices
		// point into the items added here.
		populateDropDowns();
		// Each Helix/Me pair takes opposite states from one Settings2 flag; for example,
		// isPitchHelix true checks checkBoxPitchHelix and clears checkBoxPitchMe.
		CheckBox checkBox = popupElement.findNiftyControl("checkBoxPitchHelix", CheckBox.class);
		checkBox.setChecked(Settings2.getInstance().isPitchHelix());
		checkBox = popupElement.findNiftyControl("checkBoxPitchMe", CheckBox.class);
		checkBox.setChecked(!Settings2.getInstance().isPitchHelix());
		checkBox = popupElement.findNiftyControl("checkBoxNickHelix", CheckBox.class);
		checkBox.setChecked(Settings2.getInstance().isNickHelix());
		checkBox = popupElement.findNiftyControl("checkBoxNickMe", CheckBox.class);
		checkBox.setChecked(!Settings2.getInstance().isNickHelix());
		checkBox = popupElement.findNiftyControl("checkBoxRollHelix", CheckBox.class);
		checkBox.setChecked(Settings2.getInstance().isRollHelix());
		checkBox = popupElement.findNiftyControl("checkBoxRollMe", CheckBox.class);
		checkBox.setChecked(!Settings2.getInstance().isRollHelix());
		checkBox = popupElement.findNiftyControl("checkBoxRudderHelix", CheckBox.class);
		checkBox.setChecked(Settings2.getInstance().isRudderHelix());
		checkBox = popupElement.findNiftyControl("checkBoxRudderMe", CheckBox.class);
		checkBox.setChecked(!Settings2.getInstance().isRudderHelix());
		checkBox = popupElement.findNiftyControl("checkBoxInverted", CheckBox.class);
		checkBox.setChecked(Settings2.getInstance().isInverted());
		checkBox = popupElement.findNiftyControl("checkBoxReverse", CheckBox.class);
		checkBox.setChecked(Settings2.getInstance().isReverse());
		checkBox = popupElement.findNiftyControl("checkBoxSwing", CheckBox.class);
		checkBox.setChecked(Settings2.getInstance().isSwing());
		DropDown dropDown = popupElement.findNiftyControl("dropDownHeight", DropDown.class);
		// Each stored index selects a position in the list built by populateDropDowns.
		dropDown.selectItemByIndex(Settings2.getInstance().getHeightIndex());
		dropDown = popupElement.findNiftyControl("dropDownViewDirection", DropDown.class);
		dropDown.selectItemByIndex(Settings2.getInstance().getViewDirectionIndex());
		dropDown = popupElement.findNiftyControl("dropDownRotationSpeed", DropDown.class);
		dropDown.selectItemByIndex(Settings2.getInstance().getRotationSpeedIndex());
		dropDown = popupElement.findNiftyControl("dropDownArea", DropDown.class);
		dropDown.selectItemByIndex(Settings2.getInstance().getAreaIndex());
		// The slider and its text are set together by hand here, because the subscriber that keeps
		// the text in step with the slider is attached only later.
		Slider slider = popupElement.findNiftyControl("sliderAlgorithm", Slider.class);
		int value = Settings2.getInstance().getAlgorithm();
		slider.setValue(value);
		TextRenderer textRenderer = popupElement.findElementById("textAlgorithm").getRenderer(TextRenderer.class);
		textRenderer.setText(String.valueOf(value));
		// listeners are attached only after the controls hold the stored values
		sliderListener = new SliderValueSubscriber(this);
		checkBoxListener = new CheckBoxPairSyncListener(this);
		buttonListener = new HoverButtonListener(this);
		windowListener = new HoverRefreshListener(this);
		// OK and Cancel both go to the same button listener.
		nifty.subscribe(screen, "hoverButtonCancel", ButtonClickedEvent.class, buttonListener);
		nifty.subscribe(screen, "hoverButtonOk", ButtonClickedEvent.class, buttonListener);
		nifty.subscribe(screen, "windowHover", WindowClosedEvent.class, windowListener);

		// Only the eight Helix/Me checkboxes and the slider send change events. Inverted, Reverse,
		// Swing and the drop-downs are read only when applySettings runs.
		nifty.subscribe(screen, "checkBoxPitchHelix", CheckBoxStateChangedEvent.class, checkBoxListener);
		nifty.subscribe(screen, "checkBoxPitchMe", CheckBoxStateChangedEvent.class, checkBoxListener);
		nifty.subscribe(screen, "checkBoxNickHelix", CheckBoxStateChangedEvent.class, checkBoxListener);
		nifty.subscribe(screen, "checkBoxNickMe", CheckBoxStateChangedEvent.class, checkBoxListener);
		nifty.subscribe(screen, "checkBoxRollHelix", CheckBoxStateChangedEvent.class, checkBoxListener);
		nifty.subscribe(screen, "checkBoxRollMe", CheckBoxStateChangedEvent.class, checkBoxListener);
		nifty.subscribe(screen, "checkBoxRudderHelix", CheckBoxStateChangedEvent.class, checkBoxListener);
		nifty.subscribe(screen, "checkBoxRudderMe", CheckBoxStateChangedEvent.class, checkBoxListener);
		nifty.subscribe(screen, "sliderAlgorithm", SliderChangedEvent.class, sliderListener);
		// The OK button's id is the one passed here.
		scheduleFocus("hoverButtonOk");
	}

	/**
	 * Fills the four drop-downs in a fixed order, so the position of each entry is the index that
	 * Settings2 stores. Heights have 13 entries (0 to 12), view directions 8 (0 to 7), rotation
	 * speeds 17 (0 to 16) and areas 4 (0 to 3). Reordering or removing an entry changes what an
	 * already stored index selects.
	 */
	private void populateDropDowns()
	{
		DropDown dropDown = popupElement.findNiftyControl("dropDownHeight", DropDown.class);
		String[] heights =
		{   bundle.getString("heightsListM2"),
			bundle.getString("heightsListM1"),
			bundle.getString("heightsList0"),
			bundle.getString("heightsList1"),
			bundle.getString("heightsList2"),
			bundle.getString("heightsList3"),
			bundle.getString("heightsList4"),
			bundle.getString("heightsList5"),
			bundle.getString("heightsList6"),
			bundle.getString("heightsList7"),
			bundle.getString("heightsList8"),
			bundle.getString("heightsList9"),
			bundle.getString("heightsList10"), };
		for (int i = 0; i < heights.length; ++i)
		{
			dropDown.addItem(heights[i]);
		}
		dropDown = popupElement.findNiftyControl("dropDownViewDirection", DropDown.class);
		String[] dirs =
		{   bundle.getString("viewsList0"),
			bundle.getString("viewsList1"),
			bundle.getString("viewsList2"),
			bundle.getString("viewsList3"),
			bundle.getString("viewsList4"),
			bundle.getString("viewsList5"),
			bundle.getString("viewsList6"),
			bundle.getString("viewsList7"), };
		for (int i = 0; i < dirs.length; ++i)
		{
			dropDown.addItem(dirs[i]);
		}
		dropDown = popupElement.findNiftyControl("dropDownRotationSpeed", DropDown.class);
		String[] speeds =
		{   bundle.getString("speedList0"),
			bundle.getString("speedList1"),
			bundle.getString("speedList2"),
			bundle.getString("speedList3"),
			bundle.getString("speedList4"),
			bundle.getString("speedList5"),
			bundle.getString("speedList6"),
			bundle.getString("speedList7"),
			bundle.getString("speedList8"),
			bundle.getString("speedList9"),
			bundle.getString("speedList10"),
			bundle.getString("speedList11"),
			bundle.getString("speedList12"),
			bundle.getString("speedList13"),
			bundle.getString("speedList14"),
			bundle.getString("speedList15"),
			bundle.getString("speedList16"), };
		for (int i = 0; i < speeds.length; ++i)
		{
			dropDown.addItem(speeds[i]);
		}
		dropDown = popupElement.findNiftyControl("dropDownArea", DropDown.class);
		// The area entries are literal strings, not bundle keys, so they read the same in every
		// language.
		dropDown.addItem("S");
		dropDown.addItem("M");
		dropDown.addItem("L");
		dropDown.addItem("XL");
	}

	@Override
	public final void onChanged()
	{
		// Closes the popup by the same name it was created and shown with; cancel, apply and
		// closeWindow all end here.
		PopupManager2.getInstance().closePopup(getName2());
	}

	// closes the popup without saving and tells the listener
	void cancelSettings()
	{
		onChanged();
		// When no listener was given, cancelling only closes the popup.
		if (callback != null)
		{
			callback.onCancel();
		}
	}

	// stores the control values, closes the popup and tells the listener
	void applySettings()
	{
		// Only the Helix half of each pair is saved; the Me box is not stored, and on load it is
		// set as the inverse of the Helix flag.
		CheckBox checkBox = popupElement.findNiftyControl("checkBoxPitchHelix", CheckBox.class);
		Settings2.getInstance().setPitchHelix(checkBox.isChecked());
		checkBox = popupElement.findNiftyControl("checkBoxNickHelix", CheckBox.class);
		Settings2.getInstance().setNickHelix(checkBox.isChecked());
		checkBox = popupElement.findNiftyControl("checkBoxRollHelix", CheckBox.class);
		Settings2.getInstance().setRollHelix(checkBox.isChecked());
		checkBox = popupElement.findNiftyControl("checkBoxRudderHelix", CheckBox.class);
		Settings2.getInstance().setRudderHelix(checkBox.isChecked());
		checkBox = popupElement.findNiftyControl("checkBoxInverted", CheckBox.class);
		Settings2.getInstance().setInverted(checkBox.isChecked());
		checkBox = popupElement.findNiftyControl("checkBoxReverse", CheckBox.class);
		Settings2.getInstance().setReverse(checkBox.isChecked());
		checkBox = popupElement.findNiftyControl("checkBoxSwing", CheckBox.class);
		Settings2.getInstance().setSwing(checkBox.isChecked());
		DropDown dropDown = popupElement.findNiftyControl("dropDownHeight", DropDown.class);
		Settings2.getInstance().setHeightIndex(dropDown.getSelectedIndex());
		dropDown = popupElement.findNiftyControl("dropDownViewDirection", DropDown.class);
		Settings2.getInstance().setViewDirectionIndex(dropDown.getSelectedIndex());
		dropDown = popupElement.findNiftyControl("dropDownRotationSpeed", DropDown.class);
		Settings2.getInstance().setRotationSpeedIndex(dropDown.getSelectedIndex());
		dropDown = popupElement.findNiftyControl("dropDownArea", DropDown.class);
		Settings2.getInstance().setAreaIndex(dropDown.getSelectedIndex());
		Slider slider = popupElement.findNiftyControl("sliderAlgorithm", Slider.class);
		// The slider gives a float that is rounded to the stored int; for example, 3.6 becomes 4.
		Settings2.getInstance().setAlgorithm(Math.round(slider.getValue()));
		// The settings are written before the popup closes and before onConfirm, so the listener
		// sees the new values.
		onChanged();
		if (callback != null)
		{
			callback.onConfirm();
		}
	}

	/**
	 * Closes the popup without notifying the callback, unlike cancelSettings.
	 */
	void closeWindow()
	{
		onChanged();
	}
}
