/*
 * Applies or discards the camera dialog's edits when its OK or Cancel button is clicked, and acts
 * only while PopupManager2 reports the dialog's popup as open. Cancel just closes the popup
 * through onChanged, so no control is read. OK goes through cameras 1 and 2. For each, it reads
 * every control in the popup's popupElement whose id ends in that camera number, converts the
 * shown units back to stored units and passes them to CameraConfig.updateSettings. It then calls
 * SimulatorApp.applyWindowSettings and closes the popup. The loop counter is the popup's shared
 * cameraIndex field, which ends at 3.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.Slider;
import de.lessvoid.nifty.controls.TextField;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.config.CameraConfig;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Handles events for buttons of the dialog window, it's subscribed to the buttons.
 *
 */
final class CameraButtonSubscriber implements EventTopicSubscriber<ButtonClickedEvent> {

		
    /**
	 * dialog 
	 */
	private CameraSettingsPopup popup;

	/**
	 * Creates a new ButtonSubscriber object.
	 * @param cameraSettingsPopup the popup window
	 */
	CameraButtonSubscriber(CameraSettingsPopup cameraSettingsPopup) {
		// Kept so each click can check the popup's name and reach its controls and shared
		// cameraIndex.
		this.popup = cameraSettingsPopup;
	}

	/**
     * Handles click on buttons.
     * @param id the id of the event topic
     * @param dataObject the ButtonClickedEvent object
     */
    public void onEvent(String id, final ButtonClickedEvent dataObject) {
        // Handles events only if popup is open.
        if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
            // Close the popup and do nothing.
            if (dataObject.getButton().getId().equals("cameraButtonCancel")) {
                // onChanged only closes the popup through PopupManager2, so the edited values are
                // never written to CameraConfig.
                popup.onChanged();
            }

        
            // Close the popup and save the settings.
            if (dataObject.getButton().getId().equals("cameraButtonOk")) {
    			
    			// Save all changes to settings
            	for (popup.cameraIndex = 1; popup.cameraIndex <= 2; popup.cameraIndex++) {
    				// Each camera has its own CameraConfig instance and its own set of controls,
    				// told apart by the numeric suffix, e.g. "checkBoxAutoZoomOn2" for camera 2.
    				CameraConfig cameraConfig = CameraConfig.getInstance(popup.cameraIndex);
    				CheckBox checkBoxAutoZoomOn = popup.popupElement.findNiftyControl("checkBoxAutoZoomOn" + popup.cameraIndex, CheckBox.class);
    				CheckBox checkBoxHorizontalCameraMode = popup.popupElement.findNiftyControl("checkBoxHorizontalCameraMode" + popup.cameraIndex, CheckBox.class);
    				CheckBox checkBoxVerticalCameraMode = popup.popupElement.findNiftyControl("checkBoxVerticalCameraMode" + popup.cameraIndex, CheckBox.class);
    				TextField cameraHorizontalZoomMaximalAngularVelocity = popup.popupElement.findNiftyControl("cameraHorizontalZoomMaximalAngularVelocity" + popup.cameraIndex, TextField.class);
    				TextField cameraVerticalZoomMaximalAngularVelocity = popup.popupElement.findNiftyControl("cameraVerticalZoomMaximalAngularVelocity" + popup.cameraIndex, TextField.class);
    				TextField cameraHorizontalZoomTimeConstant = popup.popupElement.findNiftyControl("cameraHorizontalZoomTimeConstant" + popup.cameraIndex, TextField.class);
    				TextField cameraVerticalZoomTimeConstant = popup.popupElement.findNiftyControl("cameraVerticalZoomTimeConstant" + popup.cameraIndex, TextField.class);
    				// The slider holds a percentage and is scaled by 0.01 below, so a value of 75
    				// is stored as 0.75.
    				Slider sliderAutoZoomInnerZoom = popup.popupElement.findNiftyControl("sliderGlobalZoom" + popup.cameraIndex, Slider.class);
    				TextField innerAreaHorisontal = popup.popupElement.findNiftyControl("cameraHorizontalZoomInnerArea" + popup.cameraIndex, TextField.class);
    				TextField innerAreaVertical = popup.popupElement.findNiftyControl("cameraVerticalZoomInnerArea" + popup.cameraIndex, TextField.class);
    				TextField cameraDefaultAngle = popup.popupElement.findNiftyControl("cameraDefaultAngle" + popup.cameraIndex, TextField.class);
    				CheckBox checkBoxKeepGroundInView = popup.popupElement.findNiftyControl("checkBoxKeepGroundInView" + popup.cameraIndex, CheckBox.class);
    				CheckBox checkBoxAutoZoomInnerAreaOn = popup.popupElement.findNiftyControl("checkBoxAutoZoomInnerAreaOn" + popup.cameraIndex, CheckBox.class);
    				TextField textFieldAutoZoomReferenceDistance = popup.popupElement.findNiftyControl("cameraGlobalAutoZoomReferenceDistance" + popup.cameraIndex, TextField.class);
    				TextField cameraMinimalAngle = popup.popupElement.findNiftyControl("cameraMinimalAngle" + popup.cameraIndex, TextField.class);
    				TextField cameraMaximalAngle = popup.popupElement.findNiftyControl("cameraMaximalAngle" + popup.cameraIndex, TextField.class);
    				CheckBox checkBoxFpvOn = popup.popupElement.findNiftyControl("checkBoxFpvOn" + popup.cameraIndex, CheckBox.class);
    				// The FPV mode list shows the stored mode plus one, so 1 is subtracted from
    				// the selected index before saving: the first item is saved as -1.
    				DropDown dropDownFpvMode = popup.popupElement.findNiftyControl("dropDownFpvMode" + popup.cameraIndex, DropDown.class);
    				DropDown dropDownDistance = popup.popupElement.findNiftyControl("dropDownDistance" + popup.cameraIndex, DropDown.class);
    				DropDown dropDownVerticalViewAngle = popup.popupElement.findNiftyControl("dropDownVerticalViewAngle" + popup.cameraIndex, DropDown.class);
    				// Every text field goes through Float.parseFloat, so text that is not a number
    				// throws NumberFormatException. If that happens for camera 2, camera 1 is
    				// already updated, and applyWindowSettings and the close are skipped. Angular
    				// velocities and the default angle are entered in degrees and multiplied by
    				// 0.017453292 (pi/180) to get radians, e.g. 90 becomes about 1.5708. The
    				// inner-area percentages are scaled by 0.01 like the slider. The minimal and
    				// maximal angles are passed in degrees unchanged.
    				cameraConfig.updateSettings
    				(checkBoxAutoZoomOn.isChecked(), checkBoxHorizontalCameraMode.isChecked(), checkBoxVerticalCameraMode.isChecked(), 
    						0.017453292F * Float.parseFloat(cameraHorizontalZoomMaximalAngularVelocity.getRealText()),
    						0.017453292F * Float.parseFloat(cameraVerticalZoomMaximalAngularVelocity.getRealText()),
    						Float.parseFloat(cameraHorizontalZoomTimeConstant.getRealText()),
    						Float.parseFloat(cameraVerticalZoomTimeConstant.getRealText()),
    						sliderAutoZoomInnerZoom.getValue()*0.01f,
    						Float.parseFloat(innerAreaHorisontal.getRealText())*0.01f,
    						Float.parseFloat(innerAreaVertical.getRealText())*0.01f,
    						0.017453292F * Float.parseFloat(cameraDefaultAngle.getRealText()),
    						checkBoxKeepGroundInView.isChecked(),
    						checkBoxAutoZoomInnerAreaOn.isChecked(),
    						Float.parseFloat(textFieldAutoZoomReferenceDistance.getRealText()),
    						Float.parseFloat(cameraMinimalAngle.getRealText()),
    						Float.parseFloat(cameraMaximalAngle.getRealText()),
    						checkBoxFpvOn.isChecked(),
    						dropDownFpvMode.getSelectedIndex() - 1,
    						dropDownDistance.getSelectedIndex(),
    						dropDownVerticalViewAngle.getSelectedIndex());
    			}
    			
    			// Update settings.
    			SimulatorApp.applyWindowSettings();
    			// Close the popup.
                this.popup.onChanged();
            }
	    }
    }
}
