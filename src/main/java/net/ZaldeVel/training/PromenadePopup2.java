/*
 * Opens the promenade configuration popup and ties it to the Settings2 singleton. The constructor
 * registers a Nifty popup, builds the window through the PromenadeWindowBuilder2 chain, shows it
 * via PopupManager2, fills the dropdowns, loads checkbox and dropdown state from settings, and
 * only then subscribes the button, checkbox and window-close listeners. Those listeners read the
 * package-visible fields popupElement and listener, and each closes the popup through onChanged.
 * Settings are written back only when OK is pressed; the builders read resourceBundle and
 * alternate through their parent chain while the window is built, so both must be set first.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;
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

/**
 * Class defining promenade popup
 *
 */
public final class PromenadePopup2 extends ResizableElement {
	
	/*------------------------------------------------------------------------------*/
	/* PRIVATE FEATURES
	/*------------------------------------------------------------------------------*/
	private Screen screen;
	private Nifty nifty;
	/**
	 * Supplies the screen, the Nifty instance and the root element size that
	 * PromenadeWindowBuilder2 uses to centre the window.
	 */
	SimulatorApp host;
	/**
	 * Read by the builder chain during window construction, not only by this class.
	 */
	ResourceBundle resourceBundle;
	private EventTopicSubscriber buttonListener;
	private EventTopicSubscriber checkBoxListener;
	private EventTopicSubscriber windowCloseListener;
	/**
	 * Root element of the registered popup; every control lookup by id goes through it.
	 */
	Element popupElement = null;
	/**
	 * Selects the start button captions in PromenadePanelBuilder.
	 */
	boolean alternate;
	/**
	 * Receives onConfirm or onCancel from ButtonListener2; when null, no one is notified.
	 */
	TorqueTrainingListener listener;


	public PromenadePopup2(SimulatorApp host, boolean alternate,
			TorqueTrainingListener listener) {
		// PromenadeWindowBuilder2 later reads width and height from this object to size and centre
		// the window.
		super(620 * Simulator.scale,
				289 * Simulator.scale,
				620 * Simulator.scale,
				620 * Simulator.scale,
				289 * Simulator.scale,
				289 * Simulator.scale,
				"popupPromenadePlane");
		this.host = host;
		this.listener = listener;
		this.screen = host.getScreen();
		this.nifty = host.getNifty();
		// The bundle must be loaded before the window is built, because the builders call
		// getString on it.
		this.resourceBundle = Localization.getInstance().getBundle();

		// Also read while the window is built, so it too is set before window creation.
		this.alternate = alternate;

		/*------------------------------------------------------------------------------*/
		/* LOAD POPUP ELEMENT FROM BUILDER
		/*------------------------------------------------------------------------------*/
		if (this.popupElement == null) {
			// The popup is registered under the name plus Builder and then created with the plain
			// name as its id, which PopupManager2 and the listeners use later.
			PopupBuilder builder = new PopupBuilder(this.getName2()
					+ "Builder");
			builder.childLayoutAbsolute();
			builder.registerPopup(this.nifty);
			this.popupElement = this.nifty.createPopupWithId(this.getName2()
					+ "Builder", this.getName2());
		}

		/*------------------------------------------------------------------------------*/
		/* CREATE WINDOW
		/*------------------------------------------------------------------------------*/
		if (this.element == null) {
			// Building attaches the window under popupElement, with its title taken from the
			// bundle.
			this.element = new PromenadeWindowBuilder2(this, "windowPromenadePlane",
					this.resourceBundle.getString("promenadeConfiguration"))
			.build(this.nifty, this.screen,
					this.popupElement);
		}

		/*------------------------------------------------------------------------------*/
		/* SHOW POPUP
		/*------------------------------------------------------------------------------*/
		PopupManager2.getInstance().showPopup(screen, this.getName2(),
				this);

		/*------------------------------------------------------------------------------*/
		/* POPULATE DROPDOWN BOXES
		/*------------------------------------------------------------------------------*/
		populateDropDowns();

		/*------------------------------------------------------------------------------*/
		/* SET CHECKBOX STATES FROM SETTINGS
		/*------------------------------------------------------------------------------*/
		CheckBox boxPitchHelix = this.popupElement.findNiftyControl(
				"checkBoxPitchHelix", CheckBox.class);
		// The checkbox listener is subscribed only further down, so these setChecked calls do not
		// run the pairing logic.
		boxPitchHelix.setChecked(Settings2.getInstance().isPitchByHelix());
		CheckBox boxPitchMe = this.popupElement.findNiftyControl(
				"checkBoxPitchMe", CheckBox.class);
		// Each Me box is set to the inverse of its Helix setting, so every pair starts exclusive
		// as CheckBoxListener2 expects.
		boxPitchMe.setChecked(!Settings2.getInstance().isPitchByHelix());
		CheckBox boxNickHelix = this.popupElement.findNiftyControl(
				"checkBoxNickHelix", CheckBox.class);
		boxNickHelix.setChecked(Settings2.getInstance().isNickByHelix());
		CheckBox boxNickMe = this.popupElement.findNiftyControl(
				"checkBoxNickMe", CheckBox.class);
		boxNickMe.setChecked(!Settings2.getInstance().isNickByHelix());
		CheckBox boxRollHelix = this.popupElement.findNiftyControl(
				"checkBoxRollHelix", CheckBox.class);
		boxRollHelix.setChecked(Settings2.getInstance().isRollByHelix());
		CheckBox boxRollMe = this.popupElement.findNiftyControl(
				"checkBoxRollMe", CheckBox.class);
		boxRollMe.setChecked(!Settings2.getInstance().isRollByHelix());
		CheckBox boxRudderHelix = this.popupElement.findNiftyControl(
				"checkBoxRudderHelix", CheckBox.class);
		boxRudderHelix.setChecked(Settings2.getInstance().isRudderByHelix());
		CheckBox boxRudderMe = this.popupElement.findNiftyControl(
				"checkBoxRudderMe", CheckBox.class);
		boxRudderMe.setChecked(!Settings2.getInstance().isRudderByHelix());
		CheckBox boxReverse = this.popupElement.findNiftyControl(
				"checkBoxReverse", CheckBox.class);
		// Reverse has no Me partner and no change listener; it is read back only when OK is
		// pressed.
		boxReverse.setChecked(Settings2.getInstance().isReverse());

		/*------------------------------------------------------------------------------*/
		/* SET DROPDOWN VALUES FROM SETTINGS
		/*------------------------------------------------------------------------------*/
		DropDown heightDrop = this.popupElement.findNiftyControl(
				"dropDownHeight", DropDown.class);
		// Selection must follow populateDropDowns, since the stored index points into the items
		// added there; the valid ranges are 0 to 11 for height and 0 to 3 for revolve time and
		// area.
		heightDrop.selectItemByIndex(Settings2.getInstance().getOffsetIndex());
		DropDown revolveDrop = this.popupElement.findNiftyControl(
				"dropDownRevolveTime", DropDown.class);
		revolveDrop.selectItemByIndex(Settings2.getInstance().getRevolveTimeIndex());
		DropDown areaDrop = this.popupElement.findNiftyControl("dropDownArea",
				DropDown.class);
		areaDrop.selectItemByIndex(Settings2.getInstance().getAreaIndex());

		/*------------------------------------------------------------------------------*/
		/* CREATE LISTENERS
		/*------------------------------------------------------------------------------*/
		// Checkbox listener
		this.checkBoxListener = new CheckBoxListener2(this);
		// Buttons listener
		this.buttonListener = new ButtonListener2(this);
		// Window close listener
		this.windowCloseListener = new WindowCloseListener2(this);
		// Register cancel button listener
		this.nifty.subscribe(this.screen,
				"promenadeButtonCancel", ButtonClickedEvent.class,
				this.buttonListener);
		// Register ok button listener
		this.nifty.subscribe(this.screen,
				"promenadeButtonOk", ButtonClickedEvent.class, this.buttonListener);
		// Register window close listener
		this.nifty.subscribe(this.screen,
				"windowPromenadePlane", WindowClosedEvent.class,
				this.windowCloseListener);
		// Register checkboxs listeners
		this.nifty.subscribe(this.screen, "checkBoxPitchHelix",
				CheckBoxStateChangedEvent.class, this.checkBoxListener);
		// All eight pair boxes share one CheckBoxListener2, which tells them apart by topic id.
		this.nifty.subscribe(this.screen, "checkBoxPitchMe",
				CheckBoxStateChangedEvent.class, this.checkBoxListener);
		this.nifty.subscribe(this.screen, "checkBoxNickHelix",
				CheckBoxStateChangedEvent.class, this.checkBoxListener);
		this.nifty.subscribe(this.screen, "checkBoxNickMe",
				CheckBoxStateChangedEvent.class, this.checkBoxListener);
		this.nifty.subscribe(this.screen, "checkBoxRollHelix",
				CheckBoxStateChangedEvent.class, this.checkBoxListener);
		this.nifty.subscribe(this.screen, "checkBoxRollMe",
				CheckBoxStateChangedEvent.class, this.checkBoxListener);
		this.nifty.subscribe(this.screen, "checkBoxRudderHelix",
				CheckBoxStateChangedEvent.class, this.checkBoxListener);
		this.nifty.subscribe(this.screen, "checkBoxRudderMe",
				CheckBoxStateChangedEvent.class, this.checkBoxListener);

		// Requests focus on the OK button by its id.
		this.scheduleFocus("promenadeButtonOk");
	}

	/**
	 * Fill all dropdown boxes with items
	 */
	private void populateDropDowns() {
		// Items are added in a fixed order and the settings store positions in that order, so
		// reordering or inserting items shifts the meaning of saved indices.
		DropDown heightDrop = this.popupElement.findNiftyControl(
				"dropDownHeight", DropDown.class);

		// Twelve height entries with heightsListM1 at index 0; for example a stored offset index
		// of 2 selects heightsList1.
		String[] hList = new String[] { resourceBundle.getString("heightsListM1"), resourceBundle.getString("heightsList0"), resourceBundle.getString("heightsList1"),
				resourceBundle.getString("heightsList2"), resourceBundle.getString("heightsList3"),
				resourceBundle.getString("heightsList4"), resourceBundle.getString("heightsList5"), 
				resourceBundle.getString("heightsList6"), resourceBundle.getString("heightsList7"), resourceBundle.getString("heightsList8"),
				resourceBundle.getString("heightsList9"), resourceBundle.getString("heightsList10") };

		for (int i = 0; i < hList.length; i++) {
			heightDrop.addItem(hList[i]);
		}

		DropDown revolveDrop = this.popupElement.findNiftyControl(
				"dropDownRevolveTime", DropDown.class);

		// Four revolve time entries, promenadeSpeedList0 to promenadeSpeedList3 at indices 0 to 3.
		String[] rList = new String[] { resourceBundle.getString("promenadeSpeedList0"), resourceBundle.getString("promenadeSpeedList1"), resourceBundle.getString("promenadeSpeedList2"),
				resourceBundle.getString("promenadeSpeedList3") };

		for (int i = 0; i < rList.length; i++) {
			revolveDrop.addItem(rList[i]);
		}


		DropDown areaDrop = this.popupElement.findNiftyControl(
				"dropDownArea", DropDown.class);
		// Area labels are fixed strings, not taken from the bundle; index 0 is S and index 3 is
		// XL.
		areaDrop.addItem("S");
		areaDrop.addItem("M");
		areaDrop.addItem("L");
		areaDrop.addItem("XL");
	}

	@Override
	public final void onChanged() {
		// Closes the popup by name; both button actions and the window-close listener end here.
		PopupManager2.getInstance().closePopup(
				this.getName2());
	}


}
