package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

/**
 * Window holding the loop back controls, centred on the root element at the popup's size.
 */
final class LoopBackWindowBuilder extends WindowBuilder {

	/* ***** INSTANCE ATTRIBUTES ********************************************* */

	/**
	 * Controlling popup.
	 */
	LoopBackPopup popup;

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Creates an instance of this class.
	 *
	 * @param popup controlling popup
	 * @param name each Nifty control requires a unique name
	 * @param title window title
	 */
	LoopBackWindowBuilder(LoopBackPopup popup, String name, String title) {

		// invoke superclass constructor
		super(name, title);

		// remember controlling popup
		this.popup = popup;

		// specify window properties
		this.set("revert", "false");
		// The window cannot be dropped elsewhere, and closing hides it rather than removing it.
		this.set("drop", "false");
		this.set("hideOnClose", "true");
		this.focusable(false);
		// Centring uses integer division, for example a root width of 1280 and width 320 gives x =
		// 480.
		this.x(popup.host.getRootElement().getWidth() / 2 - popup.width / 2 + "px");
		this.y(popup.host.getRootElement().getHeight() / 2 - popup.height / 2 + "px");
		// Width and height come from the popup so the window fills the area the popup was sized
		// for.
		this.width(popup.width + "px");
		this.height(popup.height + "px");

		// define the body of this window
		this.panel(new LoopBackPanel(this));
	}

}
