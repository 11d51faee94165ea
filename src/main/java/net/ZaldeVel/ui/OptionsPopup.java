/*
 * Builds and shows the options popup, fills its drop-downs and selects the currently stored value
 * in each control. The constructor collects the selectable input systems and creates the Nifty
 * popup and its window. It then shows the popup through PopupManager2, adds the drop-down items
 * and subscribes ButtonClickListener2 and WindowClosedListener. Drop-down indexes and check boxes
 * correspond to values in ViewSettings, Settings, the application and the input system file, and
 * ButtonClickListener2 reads the same controls by id to save them. The package-private fields are
 * the state shared with that listener, and onChanged is how both listeners close the popup.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.TabGroup;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

public final class OptionsPopup extends net.ZaldeVel.ui2.ResizableElement {
	/**
	 * Nifty popup element that holds the window; every control lookup here and in
	 * ButtonClickListener2 goes through it.
	 */
	Element popup = null;
	private Nifty nifty;
	private Screen screen;
	net.ZaldeVel.view.SimulatorApp app;
	/**
	 * Input system name that loadSettings read from the input system file, or "default".
	 * ButtonClickListener2 compares the new selection against it to decide whether to change the
	 * file.
	 */
	String inputSystem;
	/**
	 * Input system names in drop-down order: "default" at index 0, followed by the matching jar
	 * file names.
	 */
	String[] inputSystems = {};
	/**
	 * Set by ButtonClickListener2 when an Ok save starts; this class never clears it.
	 */
	boolean saving = false;
	ResourceBundle strings;
	private EventTopicSubscriber buttonListener;
	private EventTopicSubscriber windowClosedListener;

	public OptionsPopup(final net.ZaldeVel.view.SimulatorApp app) {
		// The sizes handed to ResizableElement are the base values 700 and 398 multiplied by
		// Simulator.scale, so a scale of 1.5 gives 1050 and 597.
		super(net.ZaldeVel.menu.Simulator.scale * 700, net.ZaldeVel.menu.Simulator.scale * 398, net.ZaldeVel.menu.Simulator.scale * 700, net.ZaldeVel.menu.Simulator.scale * 700, net.ZaldeVel.menu.Simulator.scale * 398, net.ZaldeVel.menu.Simulator.scale * 398, "popupGlobal");
		this.app = app;
		this.screen = this.app.getScreen();
		this.nifty = this.app.getNifty();
		this.strings = net.ZaldeVel.i18n.Localization.getInstance().getBundle();

		Vector<String> resList = new Vector<String>();
		resList.add("default");
		File libsDirectory = new File(net.ZaldeVel.paths.FilePaths.getJmeLibsPath());
		if ( libsDirectory.exists() && libsDirectory.isDirectory() ) {
			final File[] children = libsDirectory.listFiles();
			// Only jinput jars other than jinput.jar itself are offered. A file named jinput-x.jar
			// would be added; jinput.jar would not.
			for ( int i = 0; i < children.length; i++ ) {
				final String ifn = children[i].getName();
				if ( ifn.startsWith("jinput") && ifn.endsWith(".jar") && !ifn.equalsIgnoreCase("jinput.jar")) {
					resList.add(children[i].getName());
				}
			}
		}
		// Because the passed array is empty, toArray allocates a new array of the list's size.
		this.inputSystems = resList.toArray(this.inputSystems);

		// popup is still null at this point, so the popup is always registered and created here
		// under the id getName2() plus "Builder".
		if ( this.popup == null ) {
			final PopupBuilder builder = new PopupBuilder(this.getName2() + "Builder");
			builder.childLayoutAbsolute();
			builder.registerPopup(this.nifty);
			this.popup =  this.nifty.createPopupWithId(this.getName2() + "Builder", this.getName2());
		}
		// The window, titled with the localized globalSettings string, is built only if the
		// inherited element is still unset.
		if ( this.element == null ) {
			this.element = new OptionsWindowBuilder(this, "windowGlobal", this.strings.getString("globalSettings")).build(this.nifty, this.screen, this.popup);
		}
		// Registered under getName2(), the same name both listeners check with isPopupOpen before
		// acting.
		PopupManager2.getInstance().showPopup(screen, this.getName2(), this);

		// Items must exist before loadSettings selects them by index.
		fillDropDowns();

		buttonListener = new ButtonClickListener2(this);
		windowClosedListener = new WindowClosedListener(this);
		// One ButtonClickListener2 serves both buttons and tells them apart by id. Closing
		// windowGlobal is handled separately by WindowClosedListener.
		nifty.subscribe(screen, "globalButtonCancel", ButtonClickedEvent.class, buttonListener);
		nifty.subscribe(screen, "globalButtonOk", ButtonClickedEvent.class, buttonListener);
		nifty.subscribe(screen, "windowGlobal", WindowClosedEvent.class, windowClosedListener);

		final TabGroup tabGroup = this.popup.findNiftyControl("globalTabGroup", TabGroup.class);
		tabGroup.setSelectedTabIndex(0);

		this.scheduleFocus("globalButtonOk");

		// Runs last, after every drop-down has its items, so each control shows the stored value.
		this.loadSettings();
	}

	/**
	 * Selects in each control the value stored in ViewSettings, Settings, the application or the
	 * input system file, converting stored values to drop-down indexes where the two differ.
	 */
	private void loadSettings() {
		int selectedIndex = 0;
		// Maps the sample count back to its drop-down index, the reverse of 1 << index in
		// ButtonClickListener2. A count of 8 gives index 3, and any count not listed, such as 0,
		// leaves index 0 (Off).
		switch ( net.ZaldeVel.config.ViewSettings.getInstance().getAntialiasingNumber() ) {
			case 2:
				selectedIndex = 1;
				break;
			case 4:
				selectedIndex = 2;
				break;
			case 8:
				selectedIndex = 3;
				break;
			case 16:
				selectedIndex = 4;
				break;
		}
		DropDown dropDown = popup.findNiftyControl("dropDownAntialiasing", DropDown.class);
		dropDown.selectItemByIndex(selectedIndex);

		// Starts at 10, the unlimited entry, so a limit that is not among the captions, such as 0
		// or 120, shows as unlimited.
		selectedIndex = 10;
		switch ( net.ZaldeVel.config.ViewSettings.getInstance().getMaxFps() ) {
			case 25:
				selectedIndex = 0;
				break;
			case 30:
				selectedIndex = 1;
				break;
			case 50:
				selectedIndex = 2;
				break;
			case 60:
				selectedIndex = 3;
				break;
			case 75:
				selectedIndex = 4;
				break;
			case 100:
				selectedIndex = 5;
				break;
			case 150:
				selectedIndex = 6;
				break;
			case 200:
				selectedIndex = 7;
				break;
			case 250:
				selectedIndex = 8;
				break;
			case 300:
				selectedIndex = 9;
				break;
		}
		dropDown = popup.findNiftyControl("dropDownMaxFPS", DropDown.class);
		dropDown.selectItemByIndex(selectedIndex);

		dropDown = popup.findNiftyControl("dropDownAnisotropyFilter", DropDown.class);
		// Anisotropy, near field, far field and HUD lightness are stored as indexes and selected
		// directly.
		dropDown.selectItemByIndex(net.ZaldeVel.config.ViewSettings.getInstance().getAnisotropyLevel());

		dropDown = popup.findNiftyControl("dropDownNearFieldNumber", DropDown.class);
		dropDown.selectItemByIndex(net.ZaldeVel.config.ViewSettings.getInstance().getNearFieldNumber());
		dropDown = popup.findNiftyControl("dropDownFarFieldNumber", DropDown.class);
		dropDown.selectItemByIndex(net.ZaldeVel.config.ViewSettings.getInstance().getFarFieldNumber());

		dropDown = popup.findNiftyControl("dropDownHudLightness", DropDown.class);
		dropDown.selectItemByIndex(net.ZaldeVel.config.Settings.getInstance().getHudLightness());

		int activeDisplayNumber = net.ZaldeVel.config.ViewSettings.getInstance().getFullscreenDisplayMode();
		// A negative stored mode falls back to DisplayModes' selected index, and the result is
		// then clamped to the list. With 5 modes, a stored 7 becomes 4. With no modes,
		// lastDisplayIndex is -1 and the last check raises the value to 0.
		if (activeDisplayNumber < 0) {
			activeDisplayNumber = net.ZaldeVel.config.DisplayModes.getInstance().getSelectedIndex();
		}
		int lastDisplayIndex = net.ZaldeVel.config.DisplayModes.getInstance().getModeCount() - 1;
		if (activeDisplayNumber > lastDisplayIndex) {
			activeDisplayNumber = lastDisplayIndex;
		}
		if (activeDisplayNumber < 0) {
			activeDisplayNumber = 0;
		}
		dropDown = popup.findNiftyControl("dropDownFullscreenDisplayMode", DropDown.class);
		dropDown.selectItemByIndex(activeDisplayNumber);

		File file = new File(net.ZaldeVel.paths.FilePaths.getInputSystemPath());
		String inputSystem = "default";
		// Without the file the system is "default". With the file, its whole content, read one
		// byte at a time, is the name, and a read error sets it back to "default".
		if (file.exists()) {
			FileInputStream inputStream = null;
			inputSystem = "";
			try {
				inputStream = new FileInputStream(file);
				int c;
				while ((c = inputStream.read()) != -1) {
					inputSystem += (char) c;
				}
			} catch (IOException e) {
				inputSystem = "default";
			} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
				}
			}
		}
		this.inputSystem = inputSystem;
		dropDown = popup.findNiftyControl("dropDownInputSystem", DropDown.class);
		// Matching ignores case; if the name is not among inputSystems, no item is selected here.
		for (int i = 0; i < this.inputSystems.length; i++) {
			if (this.inputSystems[i].equalsIgnoreCase(this.inputSystem)) {
				dropDown.selectItemByIndex(i);
				break;
			}
		}

		CheckBox checkBox = popup.findNiftyControl("checkBoxVsync", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isVSync());

		checkBox = popup.findNiftyControl("checkBoxSimpleSkyBox", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isSimpleSkyBox());

		checkBox = popup.findNiftyControl("checkBoxShowSun", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isShowSun());

		checkBox = popup.findNiftyControl("checkBoxWindsock", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isShowWindsock());

		checkBox = popup.findNiftyControl("checkBoxUseResetAsCrash", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isResetAsCrash());

		checkBox = popup.findNiftyControl("checkBoxSmokeOwnHeli", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isSmokeOnOwnHeli());

		checkBox = popup.findNiftyControl("checkBoxSmokeVideoHeli", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isSmokeOnVideoHeli());

		checkBox = popup.findNiftyControl("checkBoxSmokeRemoteHeli", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isSmokeOnRemoteHeli());

		checkBox = popup.findNiftyControl("checkBoxNoSafetyZone", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isNoSafetyZone());

		checkBox = popup.findNiftyControl("checkBoxOnlineCollision", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isOnlineCrash());

		checkBox = popup.findNiftyControl("checkBoxUseAmbientSound", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isUseAmbientSound());

		checkBox = popup.findNiftyControl("checkBoxShowHints", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.Settings.getInstance().isShowHints());

		checkBox = popup.findNiftyControl("checkBoxElasticBladesPitch", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isUseElasticBladesPitch());

		checkBox = popup.findNiftyControl("checkBoxElasticBladesCyclic", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isUseElasticBladesCyclic());

		checkBox = popup.findNiftyControl("checkBoxDynamicBladeNormals", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isUseDynamicBladeNormals());

		checkBox = popup.findNiftyControl("checkBoxHideMouse", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isHideMouse());

		checkBox = popup.findNiftyControl("checkBoxDeactiveScreenSaver", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isDeactivateScreenSaver());
		
		checkBox = popup.findNiftyControl("checkBoxPauseOnLostFocus", CheckBox.class);
		// Pause on lost focus is read from the application, not from ViewSettings.
		checkBox.setChecked(this.app.isPauseOnLostFocus());

		checkBox = popup.findNiftyControl("checkBoxStartWithRunningEngine", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isStartWithRunningEngine());

		checkBox = popup.findNiftyControl("checkBoxIgnoreCrashInRecording", CheckBox.class);
		checkBox.setChecked(net.ZaldeVel.config.ViewSettings.getInstance().isIgnoreCrashInRecording());

		final DropDown hintMaterialDropDown = popup.findNiftyControl("dropDownHintMaterialIndex", DropDown.class);
		hintMaterialDropDown.selectItemByIndex(net.ZaldeVel.config.ViewSettings.getInstance().getHintBackgroundIndex());

		final DropDown hintFontColorDropDown = popup.findNiftyControl("dropDownHintFontColorIndex", DropDown.class);
		hintFontColorDropDown.selectItemByIndex(net.ZaldeVel.config.ViewSettings.getInstance().getHintFontColorIndex());
	}

	/**
	 * Adds the items of every drop-down. The item order defines the indexes that loadSettings
	 * selects and ButtonClickListener2 saves.
	 */
	private void fillDropDowns() {
		DropDown dropDown = popup.findNiftyControl("dropDownAntialiasing", DropDown.class);
		// Five entries, indexes 0 to 4, each saved as 1 << index with index 0 becoming 0.
		String[] captions = { "Off", "x2", "x4", "x8", "x16" };
		for ( int i = 0; i < captions.length; i++ ) {
			dropDown.addItem(captions[i]);
		}

		// Eleven entries: indexes 0 to 9 are numeric limits, and index 10 is the unlimited entry
		// that saves as 0.
		captions = new String[] { "25", "30", "50", "60", "75", "100", "150", "200", "250", "300", "unlimited" };
		dropDown = popup.findNiftyControl("dropDownMaxFPS", DropDown.class);
		for ( int i = 0; i < captions.length; i++ ) {
			dropDown.addItem(captions[i]);
		}

		// Names come from DisplayModes, so drop-down index i is that list's mode i.
		captions = net.ZaldeVel.config.DisplayModes.getInstance().getModeNames();
		dropDown = popup.findNiftyControl("dropDownFullscreenDisplayMode", DropDown.class);
		for ( int i = 0; i < captions.length; i++ ) {
			dropDown.addItem(captions[i]);
		}

		dropDown = popup.findNiftyControl("dropDownAnisotropyFilter", DropDown.class);
		dropDown.addItem("none");
		dropDown.addItem("x2");
		dropDown.addItem("x4");
		dropDown.addItem("x8");
		dropDown.addItem("x16");

		dropDown = popup.findNiftyControl("dropDownInputSystem", DropDown.class);
		for (int i = 0; i < this.inputSystems.length; i++) {
			dropDown.addItem(this.inputSystems[i]);
		}

		dropDown = popup.findNiftyControl("dropDownNearFieldNumber", DropDown.class);
		float[] values = net.ZaldeVel.config.ViewSettings.getInstance().getNearFieldValues();
		for ( int i = 0; i < values.length; i++ ) {
			// Captions are the float values with an "m" suffix, for example 50.0m; what gets saved
			// is the index, not the distance.
			dropDown.addItem(values[i] + "m");
		}
		dropDown = popup.findNiftyControl("dropDownFarFieldNumber", DropDown.class);
		values = net.ZaldeVel.config.ViewSettings.getInstance().getFarFieldValues();
		for ( int i = 0; i < values.length; i++ ) {
			dropDown.addItem(values[i] + "m");
		}

		dropDown = popup.findNiftyControl("dropDownHudLightness", DropDown.class);
		dropDown.addItem("1");
		dropDown.addItem("2");
		dropDown.addItem("3");
		dropDown.addItem("4");

		final DropDown hintMaterialDropDown = popup.findNiftyControl("dropDownHintMaterialIndex", DropDown.class);
		// Captions are localized, and the stored hint background index follows this order.
		hintMaterialDropDown.addItem(this.strings.getString("colorTransparent"));
		hintMaterialDropDown.addItem(this.strings.getString("colorGray"));
		hintMaterialDropDown.addItem(this.strings.getString("colorBlack"));
		hintMaterialDropDown.addItem(this.strings.getString("colorWhite"));

		final DropDown hintFontColorDropDown = popup.findNiftyControl("dropDownHintFontColorIndex", DropDown.class);
		// Stored hint font color index 0 is white and 1 is black, following this order.
		hintFontColorDropDown.addItem(this.strings.getString("colorWhite"));
		hintFontColorDropDown.addItem(this.strings.getString("colorBlack"));
	}

	/**
	 * Closes the popup by its name; the Cancel and Ok paths and the window close listener all end
	 * here.
	 */
	@Override
	public final void onChanged() {
		PopupManager2.getInstance().closePopup(this.getName2());
	}
}
