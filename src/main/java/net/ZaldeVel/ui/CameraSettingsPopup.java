/*
 * Builds the two-camera settings dialog from the constructor, fills it from CameraConfig and wires
 * its event handlers. The constructor's order matters: init creates the popup and its window tree,
 * then the popup is shown and the drop-down lists are filled. Only after that does loadSettings
 * select items and write each control for cameras 1 and 2. The slider, button and window
 * subscribers hold this object and call back into setZoomLabel and onChanged. The button
 * subscriber also reads popupElement and cameraIndex directly. cameraIndex is shared state: it is
 * a loop counter here and in the button subscriber, and the builders append it to control ids.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.Slider;
import de.lessvoid.nifty.controls.SliderChangedEvent;
import de.lessvoid.nifty.controls.TextField;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.config.CameraConfig;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Dialog for Camera Settings.
 *
 */
public final class CameraSettingsPopup extends ResizableElement {

	/**
	 * The screen the popup is shown on and the subscriptions are registered against.
	 */
	private Screen screen;
	private Nifty nifty;
	/**
	 * Read by CameraWindowBuilder, which uses the root element's size to centre the window.
	 */
	SimulatorApp simulatorApp;
	/**
	 * Localized strings for the window title, the FPV mode items and the labels set by the nested
	 * builders.
	 */
	ResourceBundle bundle;

    /** Identifies if slider has been hit. */
    private EventTopicSubscriber<SliderChangedEvent> sliderSubscriber;

    /** Identifies that a button has been hit. */
    private EventTopicSubscriber<ButtonClickedEvent> buttonSubscriber;
    
    /**
     * Closes the popup when the window's close event arrives, through the same onChanged path as
     * the buttons.
     */
    private EventTopicSubscriber<WindowClosedEvent> windowSubscriber;

	/**
	 * The popup instance created in init with id getName2(). Every control lookup in loadSettings,
	 * addDropDownItems, setZoomLabel and the button subscriber searches inside it, so it must be
	 * set before any of them run.
	 */
	Element popupElement = null;
	/**
	 * Current camera number, 1 or 2, while a loop runs. The tab-group builder sets it for each
	 * tab, and nested builders such as FpvCheckBoxPanel append it to control ids, so each tab's
	 * ids end in that tab's camera number. Each loop leaves it at 3.
	 */
	protected int cameraIndex;

	/**
     * Initialize the dialog.
     * @param simulatorApp the running application
     */
    public CameraSettingsPopup(SimulatorApp simulatorApp) {
    	
        // Sizes are given at scale 1 and multiplied by Simulator.scale, e.g. 620 at scale 1.5
        // gives 930. The window builder later reads width and height to size and centre the
        // window.
        super(620 * Simulator.scale, 490 * Simulator.scale, 620 * Simulator.scale, 620*Simulator.scale, 490*Simulator.scale, 490*Simulator.scale, "popupCamera");
        this.simulatorApp = simulatorApp;
        this.screen = simulatorApp.getScreen();
        this.nifty = simulatorApp.getNifty();
        this.bundle = Localization.getInstance().getBundle();
        
        // init must run first because it creates popupElement and the window whose controls the
        // next calls look up.
        init();
        PopupManager2.getInstance().showPopup(screen, getName2(), this);
        // Items are added before loadSettings because selectItemByIndex needs the lists already
        // populated.
        addDropDownItems();
        // Runs before the subscribers are registered, so setting the sliders does not reach
        // CameraSliderSubscriber; loadSettings writes the zoom labels itself.
        loadSettings();
        // Creation of event handlers.
        this.sliderSubscriber = new CameraSliderSubscriber(this);
        if (buttonSubscriber == null) {
        	buttonSubscriber = new CameraButtonSubscriber(this);
        }
        this.windowSubscriber = new CameraWindowSubscriber(this);
        // Registration of created event handlers.
        nifty.subscribe(screen, "sliderGlobalZoom1", SliderChangedEvent.class, sliderSubscriber);
        // Both sliders share one subscriber, which tells them apart by slider id.
        nifty.subscribe(screen, "sliderGlobalZoom2", SliderChangedEvent.class, sliderSubscriber);
        nifty.subscribe(screen, "cameraButtonCancel", ButtonClickedEvent.class, buttonSubscriber);
        // OK and Cancel share one subscriber, which branches on the button id.
        nifty.subscribe(screen, "cameraButtonOk", ButtonClickedEvent.class, buttonSubscriber);
        // "windowCamera" is the id given to CameraWindowBuilder in init.
        nifty.subscribe(screen, "windowCamera", WindowClosedEvent.class, windowSubscriber);
        scheduleFocus("cameraButtonOk");
    }

	/**
     * Load setting to the elements of Nifty GUI.
     */
	private void loadSettings() {
		// Fills camera 1's controls and then camera 2's, each from its own CameraConfig.
		for (cameraIndex = 1; cameraIndex <= 2; cameraIndex++) {
			CameraConfig cameraConfig  = CameraConfig.getInstance(cameraIndex); 
			CheckBox autoZoomOn = popupElement.findNiftyControl
					("checkBoxAutoZoomOn" + cameraIndex, CheckBox.class);
			autoZoomOn.setChecked(cameraConfig.getAutoZoomOn());
			Slider globalZoomSlider = popupElement.findNiftyControl
					("sliderGlobalZoom" + cameraIndex, Slider.class);
			// The stored zoom factor is a fraction shown as a percentage: 0.75 sets the slider to
			// 75 and the label to "75%".
			globalZoomSlider.setValue(100f*cameraConfig.getAutoZoomFactor());
			setZoomLabel(cameraIndex, 100f*cameraConfig.getAutoZoomFactor());
			CheckBox checkBoxAutoZoomInnerAreaOn = popupElement.findNiftyControl
					("checkBoxAutoZoomInnerAreaOn" + cameraIndex, CheckBox.class);
			checkBoxAutoZoomInnerAreaOn.setChecked(cameraConfig.getAutoZoomInnerZoomOn());
			TextField autoZoomInnerZoom = popupElement.findNiftyControl
					("cameraGlobalAutoZoomReferenceDistance" + cameraIndex, TextField.class);
			// The reference distance is rounded to a whole number for display, e.g. 12.6 shows
			// "13".
			autoZoomInnerZoom.setText(Long.toString(Math.round(cameraConfig.getAutoZoomReferenceDistance())));
			
			CheckBox checkBoxHorizontalCameraMode = popupElement.findNiftyControl
					("checkBoxHorizontalCameraMode" + cameraIndex, CheckBox.class);
			checkBoxHorizontalCameraMode.setChecked(cameraConfig.getSoftCameraModeHorizontalOn());
			CheckBox checkBoxVerticalCameraMode = popupElement.findNiftyControl
					("checkBoxVerticalCameraMode" + cameraIndex, CheckBox.class);
			checkBoxVerticalCameraMode.setChecked(cameraConfig.getSoftCameraModeVerticalOn());
			
			TextField cameraHorizontalZoomMaximalAngularVelocity = popupElement.findNiftyControl
					("cameraHorizontalZoomMaximalAngularVelocity" + cameraIndex, TextField.class);
			// The stored angular velocity is in radians, and 57.295776 (180/pi) converts it to
			// whole degrees. For example, 1.0 becomes "57", which OK saves back as about 0.9948.
			cameraHorizontalZoomMaximalAngularVelocity.setText(Long.toString(Math.round
					(57.295776F * cameraConfig.getMaxAngularVelocityHorizontal())));
			TextField cameraVerticalZoomMaximalAngularVelocity = popupElement.findNiftyControl
					("cameraVerticalZoomMaximalAngularVelocity" + cameraIndex, TextField.class);
			cameraVerticalZoomMaximalAngularVelocity.setText(Long.toString(Math.round
					(57.295776F * cameraConfig.getMaxAngularVelocityVertical())));
			TextField cameraHorizontalZoomTimeConstant = popupElement.findNiftyControl
					("cameraHorizontalZoomTimeConstant" + cameraIndex, TextField.class);
			// Time constants are shown as Java's float text, e.g. "0.5", so unlike the other
			// fields they are not rounded.
			cameraHorizontalZoomTimeConstant.setText(cameraConfig.getTimeConstantHorizontal() + "");
			TextField cameraVerticalZoomTimeConstant = popupElement.findNiftyControl
					("cameraVerticalZoomTimeConstant" + cameraIndex, TextField.class);
			cameraVerticalZoomTimeConstant.setText(cameraConfig.getTimeConstantVertical() + "");
			TextField innerAreaHorizontal = popupElement.findNiftyControl
					("cameraHorizontalZoomInnerArea" + cameraIndex, TextField.class);
			// The inner-area fraction is shown as a whole percentage, so 0.35 becomes "35"; OK
			// divides by 100 again.
			innerAreaHorizontal.setText(Long.toString(Math.round(cameraConfig.getInnerAreaFractionHorizontal()*100f)));
			TextField innerAreaVertical = popupElement.findNiftyControl
					("cameraVerticalZoomInnerArea" + cameraIndex, TextField.class);
			innerAreaVertical.setText(Long.toString(Math.round(cameraConfig.getInnerAreaFractionVertical()*100f)));
			
			TextField defaultAngle = popupElement.findNiftyControl
					("cameraDefaultAngle" + cameraIndex, TextField.class);
			// The default angle goes from radians to tenths of a degree and is rounded to a long;
			// integer division by 10 then drops the tenth. For example, 0.8 rad gives 458.37, then
			// 458, then "45".
			defaultAngle.setText(Long.toString(Math.round(cameraConfig.getDefaultViewAngle()*1800/Math.PI)/10L));
			TextField minimalAngle = popupElement.findNiftyControl
					("cameraMinimalAngle" + cameraIndex, TextField.class);
			// The minimal and maximal angles are kept in degrees, so only rounding is applied.
			minimalAngle.setText(Long.toString((long)Math.round(cameraConfig.getMinFieldOfViewDegree())));
			TextField maximalAngle = popupElement.findNiftyControl
					("cameraMaximalAngle" + cameraIndex, TextField.class);
			maximalAngle.setText(Long.toString((long)Math.round(cameraConfig.getMaxFieldOfViewDegree())));
			
			CheckBox checkBoxKeepGroundInView = popupElement.findNiftyControl
					("checkBoxKeepGroundInView" + cameraIndex, CheckBox.class);
			checkBoxKeepGroundInView.setChecked(cameraConfig.getKeepGroundInView());
			
			CheckBox checkBoxFpvOn = popupElement.findNiftyControl
					("checkBoxFpvOn" + cameraIndex, CheckBox.class);
			checkBoxFpvOn.setChecked(cameraConfig.getFpvOn());
			DropDown fpvModeDropDown = popupElement.findNiftyControl
					("dropDownFpvMode" + cameraIndex, DropDown.class);
			// The stored FPV mode is shifted up by one to pick the item, so mode -1 selects the
			// first of the five items, and OK subtracts the one again.
			fpvModeDropDown.selectItemByIndex(cameraConfig.getFpvRigidMode() + 1);
			DropDown distanceDropDown = popupElement.findNiftyControl
					("dropDownDistance" + cameraIndex, DropDown.class);
			// The distance index maps directly onto the thirteen distance items, from "2.0 m" at 0
			// to "20 m" at 12.
			distanceDropDown.selectItemByIndex(cameraConfig.getFpvDistanceIndex());
			popupElement.findNiftyControl("checkBoxVerticalViewAngle" + cameraIndex, CheckBox.class);
			DropDown verticalViewAngle = popupElement.findNiftyControl("dropDownVerticalViewAngle" + cameraIndex, DropDown.class); 
			// The vertical adaptive level selects one of the items "0" to "5", and the index
			// equals the level.
			verticalViewAngle.selectItemByIndex(cameraConfig.getVerticalAdaptiveLevel());
		}
	}

	/**
     * Adds the options to the DropDown controls.
     */
	private void addDropDownItems() {
		// Both cameras' lists get the same items in the same order, and that order is what the
		// stored indices refer to.
		for (cameraIndex = 1; cameraIndex <= 2; cameraIndex++) {
			DropDown dropDownFpvMode = popupElement.findNiftyControl(
					"dropDownFpvMode" + cameraIndex, DropDown.class);
			// Five localized FPV mode items; each item's position is the stored mode plus one.
			dropDownFpvMode.addItem(bundle.getString("fpvModePilot"));
			dropDownFpvMode.addItem(bundle.getString("fpvModeLevel"));
			dropDownFpvMode.addItem(bundle.getString("fpvModeRigid"));
			dropDownFpvMode.addItem(bundle.getString("fpvModeFlexible"));
			dropDownFpvMode.addItem(bundle.getString("fpvModeGround"));
			DropDown dropDownDistance = popupElement.findNiftyControl
					("dropDownDistance" + cameraIndex, DropDown.class);
			// Thirteen fixed distance labels; the selected position is saved, not the label text.
			dropDownDistance.addItem("2.0 m");
			dropDownDistance.addItem("2.5 m");
			dropDownDistance.addItem("3.0 m");
			dropDownDistance.addItem("3.5 m");
			dropDownDistance.addItem("4.0 m");
			dropDownDistance.addItem("5.0 m");
			dropDownDistance.addItem("6.0 m");
			dropDownDistance.addItem("7.5 m");
			dropDownDistance.addItem("10 m");
			dropDownDistance.addItem("12.5 m");
			dropDownDistance.addItem("15 m");
			dropDownDistance.addItem("17.5 m");
			dropDownDistance.addItem("20 m");

			DropDown dropDownVerticalViewAngle = popupElement.findNiftyControl
					("dropDownVerticalViewAngle" + cameraIndex, DropDown.class);
			// Six levels, 0 through 5, so the item index and the level value are the same.
			for (int level = 0; level <= 5; level++) {
				dropDownVerticalViewAngle.addItem(String.valueOf(level));
			}
			
		}
	}

    /**
     * Initializes the GUI for the proper operation.
     */
	private void init() {
		 // popupElement and element are built only when null, so a repeat call reuses them.
		 if (popupElement == null) {
	        	PopupBuilder popupBuilder = new PopupBuilder(getName2() + "Builder");
	        	popupBuilder.childLayoutAbsolute();
	        	// The builder is registered under getName2() plus "Builder" and then instantiated
	        	// with id getName2(), the name the subscribers check with PopupManager2.
	        	popupBuilder.registerPopup(nifty);
	            // Store some important elements: the popup that is attached to the dialog and the element with the dialog itself.
	        	popupElement = nifty.createPopupWithId(getName2() + "Builder", getName2());
	        }
	        // Build the GUI for the dialog window.
	        if (element == null) {
	        	// The window and its nested tab, row and control builders are placed in
	        	// popupElement. While being built, those builders read this popup's bundle, width,
	        	// height and cameraIndex.
	        	element = new CameraWindowBuilder(this, "windowCamera", this.bundle.getString("zoomCameraConfiguration")).build(nifty, screen, popupElement);
	        }
	}
	
	/**
	 * Writes the percentage under the given camera's slider. The float is truncated, not rounded,
	 * so 57.9 shows "57%". Called by loadSettings and by CameraSliderSubscriber.
	 */
	void setZoomLabel(int cameraIndex0, float value) {
		Element elementZoomLabel = popupElement.findElementById("sliderGlobalZoomValue" + cameraIndex0);
		TextRenderer monsterControlTextRenderer = elementZoomLabel.getRenderer(TextRenderer.class);
		int valueInt = (int) value;
		String text = valueInt + "%";
		monsterControlTextRenderer.setText(text);
	}
	
	@Override
	public final void onChanged() {
		// Shared close path for OK, Cancel and the window's close event; it only closes the popup
		// through PopupManager2 and saves nothing.
		PopupManager2.getInstance().closePopup(getName2());
	}
	
}
