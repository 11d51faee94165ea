package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Vertical stack of the description, the three setting rows with spacers, and the button row.
 */
final class LoopBackPanel extends PanelBuilder {

	/* ***** INSTANCE ATTRIBUTES ********************************************* */

	/**
	 * Window containing this panel.
	 */
	final LoopBackWindowBuilder window;

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Create an instance of this class.
	 *
	 * @param window window containing this panel
	 */
	LoopBackPanel(LoopBackWindowBuilder window) {

		// invoke superclass constructor
		super();

		// remember window containing this panel
		this.window = window;

		// specify properties of content panel
		this.childLayoutVertical();

		// define content panel subcomponents
		this.panel(new LoopBackDetailsPanel(this));
		// Row order fixes the top to bottom order seen in the popup.
		this.panel(new HeaderSpacerPanel(this));
		this.panel(new LoopBackDurationRowPanel(this));
		this.panel(new DurationSpacerPanel(this));
		this.panel(new RewindRowPanel(this));
		this.panel(new RewindSpacerPanel(this));
		this.panel(new NoAccelerationRowPanel(this));
		this.panel(new LargeSpacerPanel2(this));
		// Resume mode swaps Start and Close for Continue and Stop, keeping the same button ids so
		// one listener serves both.
		if (window.popup.resumeMode) {
			this.panel(new ContinueTrainingPanel(this));
		} else {
			this.panel(new LoopBackButtonRowPanel(this));
		}
	}

}
