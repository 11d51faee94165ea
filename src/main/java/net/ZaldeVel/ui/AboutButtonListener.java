package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.ButtonClickedEvent;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

import utils.BrowserLaunch;

/**
 * Handles clicks on the buttons of the about popup while it is open.
 */
final class AboutButtonListener implements EventTopicSubscriber
{

	/** The controller. */
	private AboutPopup controller;
	
	/**
	 * Instantiates a new about button listener.
	 *
	 * @param controller the controller
	 */
	AboutButtonListener(final AboutPopup controller) {
		super();
		this.controller = controller;
	}

	
	/* (non-Javadoc)
	 * @see org.bushe.swing.event.EventTopicSubscriber#onEvent(java.lang.String, java.lang.Object)
	 */
	@Override
	public void onEvent(final String topic, final Object data) {
		// The cast assumes only button click events reach this topic; any other payload type
		// throws ClassCastException.
		final ButtonClickedEvent event = (ButtonClickedEvent) data;
		// Clicks are ignored unless the about popup is open, so stale events after closing do
		// nothing.
		if (PopupManager2.getInstance().isPopupOpen(controller.getName2())) {
			// The visible flag makes the browser open at most once for this controller, however
			// often the button is clicked.
			if (event.getButton().getId().equals("aboutButtonYeah") && !controller.visible) {
				controller.visible = true;
				if (controller.german) {
					BrowserLaunch.openURL("https://www.sim-vendor.example/cms/de/registrieren/");
				}
				else {				
					BrowserLaunch.openURL("https://www.sim-vendor.example/cms/register/");
				}
			}
			// Checked separately, so a single event cannot trigger both branches with different
			// ids.
			if (event.getButton().getId().equals("aboutButtonOk")) {
				controller.onChanged();
			}
		}
	}
}
