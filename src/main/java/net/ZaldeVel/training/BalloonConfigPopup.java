/*
 * Builds and shows the balloon configuration popup. Its drop-downs are filled here and preset from
 * Settings2, and BalloonButtonListener writes them back on ok. The constructor works in a fixed
 * order: it registers and creates a Nifty popup, builds the BalloonConfigWindow tree into it, and
 * shows it through PopupManager2. It then fills the drop-downs, selects the stored indices and
 * subscribes listeners for the two buttons and for the window close. The training flag decides
 * which button row ends the window, and listener hears onConfirm or onCancel after the popup
 * closes.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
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

public final class BalloonConfigPopup extends ResizableElement {

	private Screen screen;
	private Nifty nifty;
	SimulatorApp host;
	ResourceBundle strings;
	private EventTopicSubscriber buttonListener;
	private EventTopicSubscriber windowListener;

	/**
	 * Read by BalloonConfigWindowPanel to choose between the continue-training and start-training
	 * button builders.
	 */
	boolean training;
	TorqueTrainingListener listener;
	/**
	 * Supplied by the caller; its length alone sets how many entries the number drop-down gets.
	 */
	private String[] numberItems;

	/**
	 * Holds the Nifty popup element. Every drop-down lookup searches under it, so it must be set
	 * before populateDropDowns runs.
	 */
	Element popup = null;

	public BalloonConfigPopup(
			final SimulatorApp host,
			boolean training,
			TorqueTrainingListener listener,
			String[] numberItems) {

		// Passes 320 and 265, each multiplied by Simulator.scale (for example 640 and 530 at a
		// scale of 2), as size values, along with the id popupBalloon.
		super(320 * Simulator.scale, 265 * Simulator.scale,
				320 * Simulator.scale, 320 * Simulator.scale,
				265 * Simulator.scale, 265 * Simulator.scale,
				"popupBalloon");

		this.host = host;
		this.listener = listener;
		screen = host.getScreen();
		nifty = host.getNifty();
		strings = Localization.getInstance().getBundle();

		this.numberItems = numberItems;

		this.training = training;
		// create popup

		if (popup == null) {
			// A popup must be registered under the builder id before createPopupWithId can create
			// an instance; the instance takes getName2() as its id.
			final PopupBuilder builder = new PopupBuilder(getName2() + "Builder");
			builder.childLayoutAbsolute();
			builder.registerPopup(nifty);
			popup = nifty.createPopupWithId(getName2() + "Builder", getName2());
		}

		// create balloon config window

		if (element == null) {
			// The window builders read host, width, height, strings and training through this
			// object, so those must be assigned before this call.
			final BalloonConfigWindow windowBuilder = new BalloonConfigWindow(this, "windowBalloon", strings.getString("bpConfiguration"));
			element = windowBuilder.build(nifty, screen, popup);
		}

		// show configuration popup

		PopupManager2.getInstance().showPopup(screen, getName2(), this);
		// Items must be added before any index is selected, because selectItemByIndex addresses
		// positions in the list.
		populateDropDowns();

		final DropDown dropDownNumber = popup.findNiftyControl("dropDownNumber", DropDown.class);
		dropDownNumber.selectItemByIndex(Settings2.getInstance().getNumberIndex());

		final DropDown dropDownArea = popup.findNiftyControl("dropDownArea", DropDown.class);
		dropDownArea.selectItemByIndex(Settings2.getInstance().getAreaIndex());

		final DropDown dropDownSize = popup.findNiftyControl("dropDownSize", DropDown.class);
		dropDownSize.selectItemByIndex(Settings2.getInstance().getSizeIndex());

		final DropDown dropDownLength = popup.findNiftyControl("dropDownLength", DropDown.class);
		dropDownLength.selectItemByIndex(Settings2.getInstance().getLengthIndex());

		final DropDown dropDownDetails = popup.findNiftyControl("dropDownDetails", DropDown.class);
		dropDownDetails.selectItemByIndex(Settings2.getInstance().getDetailsIndex());

		// subscribe window & button events

		buttonListener = new BalloonButtonListener(this);
		windowListener = new BalloonWindowClosedListener(this);

		nifty.subscribe(screen, "balloonButtonCancel", ButtonClickedEvent.class, buttonListener);
		nifty.subscribe(screen, "balloonButtonOk", ButtonClickedEvent.class, buttonListener);
		nifty.subscribe(screen, "windowBalloon", WindowClosedEvent.class, windowListener);

		// change focus to ok-button
		scheduleFocus("balloonButtonOk");
	}

	/**
	 * Each addItem appends to the list, so the lists are built only here, once for each
	 * constructed popup.
	 */
	private void populateDropDowns() {

		// size

		final DropDown dropDownSize = popup.findNiftyControl("dropDownSize", DropDown.class);
		final String[] sizeItems = {
				strings.getString("bpRandom"), "0.2 m", "0.4 m", "0.6 m", "0.8 m", "1.0 m",
				strings.getString("bpAreaSmall"), strings.getString("bpAreaLarge")};

		// The loop bound 8 must match the eight size labels, as the bounds 3, 6 and 3 below must
		// match their arrays; if a bound is too large the loop throws
		// ArrayIndexOutOfBoundsException, and if it is too small entries are skipped.
		for (int i = 0; i < 8; i++) {
			dropDownSize.addItem(sizeItems[i]);
		}

		// area

		final DropDown dropDownArea = popup.findNiftyControl("dropDownArea", DropDown.class);
		final String[] areaItems = {
				strings.getString("bpAreaSmall"), strings.getString("bpAreaMiddle"), strings.getString("bpAreaLarge")};

		for (int i = 0; i < 3; i++) {
			dropDownArea.addItem(areaItems[i]);
		}

		// number

		final DropDown dropDownNumber = popup.findNiftyControl("dropDownNumber", DropDown.class);
		// Iterates the caller's array by its length, so an empty array leaves the number drop-down
		// empty.
		for (int i = 0; i < numberItems.length; i++) {
			dropDownNumber.addItem(numberItems[i]);
		}

		// length of ropes

		final DropDown dropDownLength = popup.findNiftyControl("dropDownLength", DropDown.class);
		final String[] lengthItems = {strings.getString("bpRandom"), "0.5", "0.75", "1", "1.25", "1.5"};
		String[] speedItems = {"0 km/h", "5 km/h", "10 km/h", "20 km/h", "30 km/h", "40 km/h"};

		for (int i = 0; i < 6; i++) {
			dropDownLength.addItem(lengthItems[i]);
		}

		// details

		final DropDown dropDownDetails = popup.findNiftyControl("dropDownDetails", DropDown.class);
		final String[] detailsItems = {strings.getString("coarse"), strings.getString("normal"), strings.getString("fine")};

		for (int i = 0; i < 3; i++) {
			dropDownDetails.addItem(detailsItems[i]);
		}
	}

	@Override
	public final void onChanged() {
		// The single closing path, called on ok, on cancel and when the window is closed.
		PopupManager2.getInstance().closePopup(getName2());
	}
}
