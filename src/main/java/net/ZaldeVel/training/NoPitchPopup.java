/*
 * Opens a popup where the user chooses whether only height is fixed and picks a spacing from a
 * list of height labels. The constructor builds an empty popup element and the window inside it,
 * shows it through PopupManager2, then fills the dropdown and loads both controls from Settings2.
 * Button and window-close listeners write the settings back, close the popup through onChanged,
 * and notify the callback.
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

import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

public final class NoPitchPopup extends ResizableElement {

	private Screen screen;
	private Nifty nifty;
	
	SimulatorApp host;
	ResourceBundle strings;

	private EventTopicSubscriber buttonListener, windowListener;

	Element popupElement = null;
	
	boolean training; // if we are in training mode the buttons will be different
	
	TorqueTrainingListener callback; // this is to be notified of the user's decision
	
	private String[] heights;
	
	public NoPitchPopup(SimulatorApp host, boolean training, TorqueTrainingListener callback, String[] heights) {
		super(320*Simulator.scale, 155*Simulator.scale, 320*Simulator.scale, 320*Simulator.scale, 155*Simulator.scale, 155*Simulator.scale, "popupNopitch");
		this.host = host;
		this.callback = callback;
		this.heights = heights;
		
		this.screen = host.getScreen();
		this.nifty = host.getNifty();
		strings = Localization.getInstance().getBundle();
		this.training = training;
		
		// popupElement must exist before the window is built into it.
		create();
		// element is inherited; the window is built only while element is still null.
		if (element == null) {
			element = new NoPitchWindowBuilder(this, "windowNopitch", strings.getString("noPitchConfiguration")).build(nifty, screen, popupElement); // add the window to the popup element
		}

		PopupManager2.getInstance().showPopup(screen, getName2(), this);
		
		// Items are added before selectItemByIndex so that the saved index has an entry to select.
		populateHeights();
		
		DropDown drop = popupElement.findNiftyControl("dropDownHeight", DropDown.class);
		// For example, a saved index of 2 selects the third height label, heights[2].
		drop.selectItemByIndex(Settings2.getInstance().getSpacingIndex());

		CheckBox box = popupElement.findNiftyControl("checkBoxOnlyHeightFixed", CheckBox.class);
		box.setChecked(Settings2.getInstance().isOnlyHeightFixed());
		
		// listen on buttons
	    buttonListener = new NoPitchButtonListener(this);
	    windowListener = new NoPitchWindowListener(this);

	    // Both button ids share one listener, which tells them apart by the id of the clicked
	    // button.
	    nifty.subscribe(screen, "nopitchButtonCancel", ButtonClickedEvent.class, buttonListener);
	    nifty.subscribe(screen, "nopitchButtonOk", ButtonClickedEvent.class, buttonListener);
	    
	    // Closing the window with its own close control also closes the popup, without calling the
	    // callback.
	    nifty.subscribe(screen, "windowNopitch", WindowClosedEvent.class, windowListener);
	    
	    // nopitchButtonOk is continue in training mode and start otherwise.
	    scheduleFocus("nopitchButtonOk");
	}
	
	// registers and creates the empty popup that holds the window
	private void create() {
		// Creates and registers the popup only once, on the first call.
		if (popupElement == null) {
			PopupBuilder builder = new PopupBuilder(getName2()+"Builder");
			builder.childLayoutAbsolute();
			builder.registerPopup(nifty);
			// The popup id is getName2(), the same name PopupManager2 uses to show it, check it
			// and close it.
			popupElement = nifty.createPopupWithId(getName2()+"Builder", getName2());
		}
	}
	
	private void populateHeights() {
		DropDown drop = popupElement.findNiftyControl("dropDownHeight", DropDown.class);
		// Adds the labels in array order, so dropdown index i means heights[i]; that index is what
		// gets saved as the spacing index.
		for (int i=0; i<heights.length;i++) {
			drop.addItem(heights[i]);
		}
	}
	
	@Override
	public final void onChanged() {
		// Both listeners call this to close the popup by its name.
		PopupManager2.getInstance().closePopup(getName2());
	}

}
