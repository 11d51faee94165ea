/*
 * Builds, fills and shows the failure-training popup, then reacts to button and window-close
 * events. The constructor registers a Nifty popup, builds FailureWindow into it, shows it through
 * PopupManager2, adds the dropdown entries, loads the current FailureSettings into the controls
 * and subscribes both handlers. The controller, strings, popupElement and rowCount fields are
 * shared in the package: ButtonClickSubscriber2 reads the controls back through popupElement, and
 * both handlers close the popup through onChanged.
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

import net.ZaldeVel.config.FailureSettings;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

public final class FailurePopup extends ResizableElement {

	private Screen screen;
	private Nifty nifty;
	SimulatorApp controller;
	ResourceBundle strings;
	private EventTopicSubscriber<ButtonClickedEvent> buttonSubscriber;
	private EventTopicSubscriber<WindowClosedEvent> windowSubscriber;
	Element popupElement = null;
	int rowCount = 3;
	
	public FailurePopup(SimulatorApp controller) {
		super((600*Simulator.scale), (460*Simulator.scale), 
				320*Simulator.scale,
				320*Simulator.scale,
				160*Simulator.scale,
				160*Simulator.scale,
				"popupFailure"
				);
		this.controller = controller;
		this.screen = controller.getScreen();
		this.nifty = controller.getNifty();
		this.strings = Localization.getInstance().getBundle();
		FailureSettings.getInstance();					
		// This must be set before the window is built: FailureWindowContent reads it to decide how
		// many rows and numbered control ids exist, and every loop here and in
		// ButtonClickSubscriber2 walks 0 to rowCount-1.
		rowCount = 10;

		if (popupElement == null) {
			// The builder is registered under the popup name plus "Builder", then an instance is
			// created under the popup's own name, which PopupManager2 uses to open, check and
			// close it.
			PopupBuilder popupBuilder = new PopupBuilder(getName2()+"Builder");
			popupBuilder.childLayoutAbsolute();
			popupBuilder.registerPopup(nifty);
			popupElement = nifty.createPopupWithId(getName2()+"Builder", getName2());	
		}
		if (element == null)
			element = new FailureWindow(this, "windowFailure", strings.getString("failureWindow")).build(nifty, screen, popupElement);
	
		PopupManager2.getInstance().showPopup(screen, getName2(), this); 
		// Entries must be added before restoreSettings, because it selects items by index and
		// those indices exist only once the items are added.
		populateDropDowns();
		restoreSettings();
		
		// One button handler serves both buttons and tells them apart by id; the window handler
		// covers closing through the window itself.
		buttonSubscriber = new ButtonClickSubscriber2(this);
		windowSubscriber = new WindowCloseSubscriber2(this);
		nifty.subscribe(screen, "failureButtonCancel", ButtonClickedEvent.class, buttonSubscriber);
		nifty.subscribe(screen, "failureButtonOk", ButtonClickedEvent.class, buttonSubscriber);
		nifty.subscribe(screen, "windowFailure", WindowClosedEvent.class, windowSubscriber);	
		scheduleFocus("failureButtonOk");
	}

	/**
	 * Adds four frequency and two kind labels from the current bundle to each row's dropdowns; the
	 * index order is what severity and the latched flag map to.
	 */
	private void populateDropDowns() {
		String[] frequencies = new String[4];
		frequencies[0] = Localization.getInstance().getBundle().getString("immediately");
		frequencies[1] = Localization.getInstance().getBundle().getString("often");
		frequencies[2] = Localization.getInstance().getBundle().getString("frequently");
		frequencies[3] = Localization.getInstance().getBundle().getString("rarely");
		
		String[] kinds = new String[2];
		kinds[0] = Localization.getInstance().getBundle().getString("permanently");
		kinds[1] = Localization.getInstance().getBundle().getString("temporary");
				
		for (int i = 0; i < rowCount; i++) {
			DropDown<String> dropDown;
			
			dropDown = popupElement.findNiftyControl("dropDownFrequency."+ i, DropDown.class);
			for (int j = 0; j < 4; j++ )
				dropDown.addItem(frequencies[j]);
		
			dropDown = popupElement.findNiftyControl("dropDownKind."+ i, DropDown.class);
			for (int j = 0; j < 2; j++ )
				dropDown.addItem(kinds[j]);
		}
	}
	
	/**
	 * Copies FailureSettings into the controls, with latched shown as kind index 0 and unlatched
	 * as 1; for example a latched failure with severity 2 shows "permanently" and "frequently".
	 */
	private void restoreSettings() {
		//dropdown fields
		for (int i = 0; i < rowCount; i++) {
			DropDown<String> dropDown;
			
			dropDown = popupElement.findNiftyControl("dropDownFrequency." + i, DropDown.class);
			dropDown.selectItemByIndex(FailureSettings.getInstance().getFailureSeverity(i));
			
			dropDown = popupElement.findNiftyControl("dropDownKind." + i, DropDown.class);
			dropDown.selectItemByIndex(FailureSettings.getInstance().isFailureLatched(i) ? 0 : 1);
			
			CheckBox checkBox;
			checkBox = popupElement.findNiftyControl("checkBoxActive." + i, CheckBox.class);
			checkBox.setChecked(FailureSettings.getInstance().isFailureActive(i));	
		}
		CheckBox checkBox;
		checkBox = popupElement.findNiftyControl("checkBoxFailureActivation", CheckBox.class);
		checkBox.setChecked(FailureSettings.getInstance().isFailuresOn());	
	}
	
	@Override
	public final void onChanged() {
	  PopupManager2.getInstance().closePopup(getName2());
	}
}
