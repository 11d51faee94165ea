package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Resume mode buttons reusing the OK and Cancel ids, so confirming saves settings and stopping
 * cancels.
 */
final class ContinueTrainingPanel extends PanelBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Create an instance of this class.
	 *
	 * @param parent panel containing this panel
	 */
	ContinueTrainingPanel(LoopBackPanel parent) {

		// invoke superclass constructor
		super();

		// specify layout of child panels
		this.childLayoutHorizontal();

		// define panel subcomponents
		// describe row contents from the left to the right
		this.control(new ContinueTrainingButton4(this,
			"loopBackButtonOk",
			parent.window.popup.bundle.getString("continueTraining")));
		// A fixed gap between the two buttons, which share the rest of the width.
		this.panel(new ContinueSpacerPanel(this));
		this.control(new StopTrainingButton4(this,
			"loopBackButtonCancel",
			parent.window.popup.bundle.getString("stopTraining")));
	}

}
