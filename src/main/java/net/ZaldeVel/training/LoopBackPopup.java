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

import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Popup for choosing loop back duration, rewind duration and the no acceleration flag, saved to
 * Settings2 on OK.
 */
public final class LoopBackPopup extends ResizableElement {

	/* ***** INSTANCE ATTRIBUTES ********************************************* */

	/**
	 * Nifty object.
	 */
	private Screen screen; 

	/**
	 * Nifty object.
	 */
	private Nifty nifty;

	/**
	 * Loop back duration options in seconds.
	 */
	final int[] durations = { 1, 2, 3, 5, 10, 15, 20 };

	/**
	 * Application object.
	 */
	SimulatorApp host;

	/**
	 * Resource bundle for this popup.
	 */
	ResourceBundle bundle;

	/**
	 * Button subscriber.
	 */
	private EventTopicSubscriber buttonSubscriber;

	/**
	 * Window subscriber.
	 */
	private EventTopicSubscriber windowSubscriber;

	/**
	 * Popup element.
	 */
	Element popupElement = null;

	/**
	 * Flag if the continue and stop training buttons are shown instead of the start and close buttons.
	 */
	boolean resumeMode;

	/**
	 * Listener notified when the loop back popup is left.
	 */
	TorqueTrainingListener listener;

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Construct an instance of this class.
	 *
	 * @param host host to contain this popup
	 * @param resumeMode flag if the continue and stop training buttons are shown
	 * @param listener listener notified when the popup is left, may be null
	 */
	public LoopBackPopup(SimulatorApp host, boolean resumeMode, TorqueTrainingListener listener) {

		// invoke superclass constructor
		super(320 * Simulator.scale, 180 * Simulator.scale,
			320 * Simulator.scale, 320 * Simulator.scale,
			180 * Simulator.scale, 180 * Simulator.scale,
			"popupLoopBack");

		// remember application object
		this.host = host;

		// remember listener
		this.listener = listener;

		// remember Nifty objects
		this.screen = host.getScreen();
		// Screen and Nifty are read once here; all later lookups and subscriptions use these
		// references.
		this.nifty = host.getNifty();

		// obtain reference to resource bundle
		this.bundle = Localization.getInstance().getBundle();

		// remember resume mode
		this.resumeMode = resumeMode;

		// build and register popup
		if (this.popupElement == null) {

			// A popup builder is registered under the name plus "Builder", and the popup instance
			// is created from that definition under the plain name.
			PopupBuilder popupBuilder = new PopupBuilder(this.getName2() + "Builder");
			popupBuilder.childLayoutAbsolute();
			popupBuilder.registerPopup(nifty);

			// The controls are found later through popupElement, so it must exist before the
			// window is built into it.
			this.popupElement = nifty.createPopupWithId(this.getName2() + "Builder", this.getName2());
		}

		// build and register the content of the popup
		if (this.element == null) {
			// The window is built inside popupElement; the controls searched for in
			// populateDropDowns exist only after this call.
			this.element = new LoopBackWindowBuilder(
				this, "windowLoopBack", bundle.getString("loopBackConfiguration")).build(nifty, screen, this.popupElement);
		}

		// show popup
		PopupManager2.getInstance().showPopup(screen, this.getName2(), this);

		// populate dropdowns
		this.populateDropDowns();

		// restore current selections
		this.restoreSelections();

		// subscribe to events emitted by popup
		this.buttonSubscriber = new LoopBackButtonListener(this);
		// Both OK and Cancel share one button listener, which tells them apart by button id.
		this.windowSubscriber = new LoopBackWindowClosedListener(this);
		this.nifty.subscribe(this.screen, "loopBackButtonCancel", ButtonClickedEvent.class, this.buttonSubscriber);
		this.nifty.subscribe(this.screen, "loopBackButtonOk", ButtonClickedEvent.class, this.buttonSubscriber);
		// Closing the window through its frame is handled separately, and only closes the popup
		// without notifying the listener.
		this.nifty.subscribe(this.screen, "windowLoopBack", WindowClosedEvent.class, this.windowSubscriber);

		// grant focus to OK button
		this.scheduleFocus("loopBackButtonOk");
	}

	/**
	 * Populate drop down boxes with loop back durations and rewind durations.
	 */
	private void populateDropDowns() {

		// populate loop back duration drop down
		@SuppressWarnings("unchecked")
		DropDown dropDownDuration = this.popupElement.findNiftyControl("dropDownDuration", DropDown.class);
		// Items are added in the order of durations, so a drop down index maps straight back to
		// durations[index].
		for (int i = 0; i < this.durations.length; i++) {
			dropDownDuration.addItem(this.durations[i] + " s");
		}

		// populate rewind duration drop down
		@SuppressWarnings("unchecked")
		DropDown dropDownRewindDuration = this.popupElement.findNiftyControl("dropDownRewindDuration", DropDown.class);
		// Rewind items are 0 to 5 seconds, so the index equals the rewind duration in seconds.
		for (int i = 0; i < 6; i++) {
			dropDownRewindDuration.addItem(i + " s");
		}

	}

	/**
	 * Restore widget selections from current settings object.
	 */
	private void restoreSelections() {

		// restore loop back duration
		@SuppressWarnings("unchecked") DropDown dropDownDuration =
			this.popupElement.findNiftyControl("dropDownDuration", DropDown.class);
		// Index 3 selects 5 s, used when the stored duration matches no entry in durations.
		int selectedDuration = 3; // index of default duration
		for (int i = 0; i < this.durations.length; i++) {
			// Only exact matches count; a stored value like 4 falls back to the default index.
			if (this.durations[i] == Settings2.getInstance().getLoopBackDuration()) {
				selectedDuration = i;
				break;
			}
		}
		dropDownDuration.selectItemByIndex(selectedDuration);

		// restore rewind duration
		@SuppressWarnings("unchecked") DropDown dropDownRewindDuration =
			this.popupElement.findNiftyControl("dropDownRewindDuration", DropDown.class);
		// The stored rewind duration is used directly as an index, so it must lie within 0 to 5.
		dropDownRewindDuration.selectItemByIndex(Settings2.getInstance().getRewindDuration());

		// restore acceleration flag
		@SuppressWarnings("unchecked") CheckBox noAccelerationCheckBox =
			this.popupElement.findNiftyControl("checkBoxNoAcceleration", CheckBox.class);
		noAccelerationCheckBox.setChecked(Settings2.getInstance().isNoAcceleration());
	}

	/**
	 * Close this popup.
	 */
	@Override
	public final void onChanged() {

		// close popup
		PopupManager2.getInstance().closePopup(this.getName2());
	}

}
