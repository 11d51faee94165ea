package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Start and Close buttons; the ids must match the ones subscribed in LoopBackPopup.
 */
final class LoopBackButtonRowPanel extends PanelBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Create an instance of this class.
	 *
	 * @param parent panel containing this panel
	 */
	LoopBackButtonRowPanel(LoopBackPanel parent) {

		// invoke superclass constructor
		super();

		// specify layout of child panels
		this.childLayoutHorizontal();

		// define panel subcomponents
		// describe row contents from the left to the right
		this.control(new StartTrainingButton5(this,
			"loopBackButtonOk",
			parent.window.popup.bundle.getString("startTraining")));
		// A fixed gap between the two buttons, which share the rest of the width.
		this.panel(new ButtonSpacerPanel4(this));
		this.control(new CloseButton5(this,
			"loopBackButtonCancel",
			parent.window.popup.bundle.getString("close")));
	}

}
