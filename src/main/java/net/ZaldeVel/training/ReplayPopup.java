/*
 * Shows the replay settings popup. It builds the Nifty popup and window, opens them through
 * PopupManager2, fills the drop-downs and loads every control from Settings2, then subscribes
 * listeners for the slider, both buttons and window closing. The listeners use the package-private
 * fields popupElement, recordingDurations and listener, and ButtonClickedListener writes the
 * settings back on OK. The constructor order matters: createPopup must run first because the later
 * steps look controls up in popupElement, and populateDropDowns must run before loadSettings so
 * that selectItemByIndex has items to select.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.Slider;
import de.lessvoid.nifty.controls.SliderChangedEvent;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;

public final class ReplayPopup extends ResizableElement {
	
	private Screen screen;
	private Nifty nifty;
	/**
	 * Recording durations in seconds, indexed the same as the drop-down items;
	 * ButtonClickedListener maps the selected index back through this array.
	 */
	int[] recordingDurations = { 5, 10, 15, 20, 30, 40, 50, 60, 90, 120 };
	SimulatorApp host;
	ResourceBundle strings;
	private EventTopicSubscriber<ButtonClickedEvent> buttonListener;
	private EventTopicSubscriber<SliderChangedEvent> sliderListener;
	private EventTopicSubscriber<WindowClosedEvent> windowListener;
	/**
	 * Stays null until createPopup; every control lookup, including those in ButtonClickedListener
	 * and updateSliderLabel, goes through this element.
	 */
	Element popupElement = null;
	/**
	 * Read by ReplayContentPanelBuilder to choose the button row, so it must be assigned before
	 * createPopup runs.
	 */
	boolean trainingMode;
	TorqueTrainingListener listener;

	/**
	 * A popup for the replay recording and slow-motion settings.
	 * 
	 * @param trainingMode true shows continue/stop training buttons instead of start/close
	 * @param listener notified when the popup is confirmed or cancelled; may be null
	 */
	public ReplayPopup(SimulatorApp host, boolean trainingMode, TorqueTrainingListener listener) {
		// Every size argument is multiplied by Simulator.scale; ReplayWindowBuilder later reads
		// width and height to size and centre the window.
		super(320 * Simulator.scale, 262 * Simulator.scale, 320 * Simulator.scale,
			320 * Simulator.scale, 262 * Simulator.scale, 262 * Simulator.scale,
			"popupReplay");
		this.host = host;
		this.listener = listener;
		this.screen = this.host.getScreen();
		this.nifty = this.host.getNifty();
		// The bundle must be loaded before createPopup, because the window builders read strings
		// for their titles and labels.
		this.strings = Localization.getInstance().getBundle();
		this.trainingMode = trainingMode;
		createPopup();
		
		PopupManager2.getInstance().showPopup(screen, getName2(), this);
		// Both steps need the controls created by createPopup.
		populateDropDowns();
		loadSettings();

		sliderListener = new SliderChangedListener(this);
		buttonListener = new ButtonClickedListener(this);
		windowListener = new WindowClosedListener(this);
		// Subscribing after loadSettings keeps the values set during loading from being handled as
		// user input. One ButtonClickedListener serves both buttons and branches on the button id.
		nifty.subscribe(screen, "sliderSlow", SliderChangedEvent.class,
			sliderListener);
		nifty.subscribe(
			screen,
			"replayButtonCancel",
			ButtonClickedEvent.class,
			buttonListener);
		nifty.subscribe(
			screen,
			"replayButtonOk",
			ButtonClickedEvent.class,
			buttonListener);
		nifty.subscribe(
			screen,
			"windowReplay",
			WindowClosedEvent.class,
			windowListener);
		// Targets the OK button id; each OK button builder sets focusable(true).
		scheduleFocus("replayButtonOk");
	}
	
	private void populateDropDowns() {
	    DropDown<String> tempDropDown = popupElement.findNiftyControl("dropDownRecordingDuration", 
	    	DropDown.class);
	    // Ten items, one for each entry of recordingDurations, e.g. "5 s" at index 0.
	    for (int index = 0; index < 10; index++)
	    	tempDropDown.addItem(recordingDurations[index] + " s");
	    tempDropDown = popupElement.findNiftyControl("dropDownRewindDuration", DropDown.class);
	    // Six items, "0 s" to "5 s", so an item's index equals its seconds value.
	    for (int index = 0; index < 6; index++)
	    	tempDropDown.addItem(index + " s");
	}
	
	private void loadSettings() {
		// Index 3 (20 s) is the fallback when the stored duration matches no offered value, e.g. a
		// stored 25 selects 20 s.
		int recordingDurationIndex = 3;
		DropDown<String> tempDropDown = popupElement.findNiftyControl("dropDownRecordingDuration", 
			DropDown.class);
		for (int index = 0; index < 10; index++) {
			if (recordingDurations[index] == Settings2.getInstance().getRecordingDuration()) {
				recordingDurationIndex = index;
				break;
			}
		}
		tempDropDown.selectItemByIndex(recordingDurationIndex);
		
		tempDropDown = popupElement.findNiftyControl("dropDownRewindDuration", DropDown.class);
		// The stored rewind seconds are used directly as the index, which relies on the items from
		// populateDropDowns.
		tempDropDown.selectItemByIndex(Settings2.getInstance().getRewindDuration());
		
		CheckBox checkBox = popupElement.findNiftyControl("checkBoxNoAcceleration", 
			CheckBox.class);
		checkBox.setChecked(Settings2.getInstance().isNoAcceleration());
		
		checkBox = popupElement.findNiftyControl("checkBoxReplayWhenCrashed", 
			CheckBox.class);
		checkBox.setChecked(Settings2.getInstance().isReplayWhenCrashed());
		
		Slider slider = popupElement.findNiftyControl("sliderSlow", Slider.class);
		int slowMotion = Settings2.getInstance().getSlowMotion();
		slider.setValue(slowMotion);
		// The label is set here directly, because SliderChangedListener is subscribed only later
		// in the constructor; e.g. a stored 75 shows "75%".
		updateSliderLabel(slowMotion);
	}
	
	private void createPopup() {
		// Registers a popup definition named getName2() plus "Builder" and creates its instance;
		// the guard keeps a second call from registering it again.
		if (popupElement == null) {
			PopupBuilder builder = new PopupBuilder(getName2() + "Builder");
			builder.childLayoutAbsolute();
			builder.registerPopup(nifty);
			
			popupElement = nifty.createPopupWithId(getName2() + "Builder", getName2());
		}
		// element is inherited; the window is built once into popupElement with the localized
		// "replayConfiguration" title.
		if (element == null) {
		  	ReplayWindowBuilder replayWindowBuilder = new ReplayWindowBuilder(this, "windowReplay", 
		  		strings.getString("replayConfiguration"));
			element = replayWindowBuilder.build(nifty, screen, popupElement);
		}
	}
	
	void updateSliderLabel(float sliderValue) {
		// Finds the text element that SlowMotionValueTextBuilder creates with id sliderSlowValue.
		Element element = popupElement.findElementById("sliderSlowValue");
		TextRenderer renderer = element.getRenderer(TextRenderer.class);
		// Truncates to a whole percent, e.g. 87.6 becomes "87%".
		renderer.setText((int)sliderValue + "%");
	}
	
	@Override
	public final void onChanged() {
		// Called by the button and window-close listeners; closing goes through PopupManager2,
		// whose isPopupOpen the listeners check first.
		PopupManager2.getInstance().closePopup(getName2());
	}
}
