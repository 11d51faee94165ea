/*
 * Builds and opens the music settings popup, loads the current Settings2 values into its controls
 * and subscribes listeners to its buttons and window. Two pairs of file fields hold the state:
 * filePath and fileName are the working choice, shown in the text and changed by the file dialog
 * through onFilesSelected, while savedFilePath and savedFileName are the committed values.
 * MusicButtonListener copies the working pair into the saved pair and writes everything to
 * Settings2 only on OK. onChanged closes the popup.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.screen.Screen;

import java.io.File;
import java.util.ResourceBundle;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FileSelectionListener;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Popup to configure the music: the music file, the initial pause, endless play, auto start and activation.
 */
public final class MusicPopup extends
		ResizableElement implements FileSelectionListener {

	private Screen screen;

	private Nifty nifty;

	SimulatorApp host;

	ResourceBundle bundle;

	/** The root container for the popup. */
	Element popupElement = null;

	/**
	 * Committed directory, read from Settings2 on open and written back only on OK.
	 */
	String savedFilePath;

	String savedFileName;

	/**
	 * Working directory shown in the text; onFilesSelected changes it, and OK copies it to
	 * savedFilePath.
	 */
	String filePath;

	String fileName;

	public MusicPopup(SimulatorApp host) {

		super(370 * Simulator.scale, 320 * Simulator.scale, 370 * Simulator.scale, 370 * Simulator.scale,
				320 * Simulator.scale, 320 * Simulator.scale, "popupMusic");

		this.host = host;
		this.screen = host.getScreen();
		this.nifty = host.getNifty();

		// Loaded before the window is built, because every label and button builder reads it
		// through the popup.
		bundle = Localization.getInstance().getBundle();

		// initialize popup element
		if (popupElement == null) {
			// Registers a popup template named after getName2() plus Builder, then creates the
			// popup with id getName2() from it; the window is built inside that element.
			PopupBuilder popupBuilder = new PopupBuilder(this.getName2() + "Builder");
			popupBuilder.childLayoutAbsolute();
			popupBuilder.registerPopup(nifty);
			popupElement = nifty.createPopupWithId(this.getName2() + "Builder", this.getName2());
		}

		// initialize window element
		if (element == null) {
			// Build runs the whole builder tree, so all control ids looked up below exist after
			// this call.
			element = new MusicWindowBuilder(this, "windowMusic", bundle.getString("musicConfiguration")).build(
					nifty, screen, popupElement);
		}

		// open the popup on the screen...
		PopupManager2.getInstance().showPopup(screen, this.getName2(), this);

		// fill the drop down control for initial pause
		fillPauseDropDown();

		// set the select controls to the correct value
		DropDown dropDown = popupElement
				.findNiftyControl("dropDownInitialPause", DropDown.class);
		// Integer division maps seconds to an entry, e.g. 20 gives index 4 ("20 s") and 17 gives
		// 3; fillPauseDropDown must run first so the item exists.
		dropDown.selectItemByIndex(Settings2.getInstance().getInitialPause() / 5);
		CheckBox checkBox = popupElement.findNiftyControl("checkBoxAutoStart", CheckBox.class);
		checkBox.setChecked(Settings2.getInstance().isAutoStart());
		checkBox = popupElement
				.findNiftyControl("checkBoxPlayEndless", CheckBox.class);
		checkBox.setChecked(Settings2.getInstance().isPlayEndless());
		checkBox = popupElement.findNiftyControl("checkBoxActive", CheckBox.class);
		checkBox.setChecked(Settings2.getInstance().isActive());
		savedFilePath = Settings2.getInstance().getFilePath();
		// Working values start equal to the saved ones, so Cancel leaves Settings2 as it was.
		filePath = savedFilePath;
		savedFileName = Settings2.getInstance().getFileName();
		fileName = savedFileName;
		updateFileNameText();

		// register for events on the popup elements
		buttonListener = new MusicButtonListener(this);
		windowListener = new MusicWindowCloseListener(this);
		// One listener serves all three buttons and tells them apart by button id.
		nifty.subscribe(screen, "musicButtonCancel", ButtonClickedEvent.class, buttonListener);
		nifty.subscribe(screen, "musicButtonOk", ButtonClickedEvent.class, buttonListener);
		nifty.subscribe(screen, "musicButtonFile", ButtonClickedEvent.class, buttonListener);
		// A window close goes through the same onChanged path as Cancel.
		nifty.subscribe(screen, "windowMusic", WindowClosedEvent.class, windowListener);

		scheduleFocus("musicButtonOk");
	}

	private void updateFileNameText() {
		Element filenameElement = popupElement.findElementById("textFilename");
		TextRenderer textRenderer = filenameElement.getRenderer(TextRenderer.class);
		// Path and name go on separate lines of the textFilename element.
		textRenderer.setText(filePath + "\n" + fileName);

	}

	private EventTopicSubscriber buttonListener;

	private EventTopicSubscriber windowListener;

	/** Fill values into the drop down for initial pause. */
	private void fillPauseDropDown() {

		DropDown dropDown = popupElement
				.findNiftyControl("dropDownInitialPause", DropDown.class);

		// Seven entries, 0 s to 30 s in 5-second steps; on OK the selected index times 5 gives the
		// seconds that are stored.
		for (int i = 0; i < 7; i++) {
			dropDown.addItem(5 * i + " s");
		}
	}

	@Override
	public final void onChanged() {
		// Closing goes through PopupManager2 by name, which the listeners check with isPopupOpen
		// before acting.
		PopupManager2.getInstance().closePopup(this.getName2());
	}

	@Override
	public final void onFilesSelected(boolean changed, File directory, File file) {
		// When the dialog reports no change, the earlier choice stays shown.
		if (changed) {
			filePath = directory.getAbsolutePath();
			fileName = file.getName();
			updateFileNameText();
		}
	}
}
