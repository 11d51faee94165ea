package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Left column at 49% width; the order of the panels below sets their top to bottom order on
 * screen.
 */
final class SettingsScreen extends PanelBuilder {

	/**
	 * The element that contains the elements that need to be placed on the
	 * selected tab
	 */
	final ScreenState screenState;

	/**
	 * Creates and initializes the SettingsScreen object
	 * 
	 * @param screenState
	 *            the element that contains the elements that need to be placed
	 *            on the selected tab
	 */
	SettingsScreen(ScreenState screenState) {
		super();
		this.screenState = screenState;
		width("49%");
		childLayoutVertical();
		panel(new ViewAngleHeaderPanel(this));
		panel(new SoftCameraSpacerPanel(this));
		
		// Group of view angle rows: default, minimum and maximum angles with spacers between them.
		panel(new DefaultAnglePanel(this));
		panel(new InnerAreaSpacerPanel(this));
		panel(new MinDefaultAnglePanel(this));
		panel(new DefaultAngleSpacerPanel(this));
		panel(new MaxDefaultAnglePanel(this));
		
		panel(new DialogHeaderSpacerBuilder(this));
		// FPV section: title bar, FPV checkbox row, mode and distance, then the zoom settings.
		panel(new FpvBorderTitleBarBuilder(this));
		panel(new SpacerPanel6A(this));
		panel(new FpvRowPanel(this));
		panel(new SpacerPanel6B(this));
		panel(new FpvModePanel(this));
		panel(new FpvSpacerPanel(this));
		panel(new DistancePanel(this));
		panel(new HeaderSpacerPanel(this));
		panel(new ZoomBarPanel(this));
		panel(new DistanceSpacerPanel(this));
		panel(new SoftCameraModePanel(this));
		panel(new ZoomSpacerPanel(this));
		panel(new MaxAngularVelocityPanel(this));
		panel(new MaxVelocitySpacerPanel(this));
		panel(new TimeConstantPanel(this));
		panel(new TimeConstantSpacerPanel(this));
		
		panel(new InnerAreaPanel(this));
		panel(new FooterSpacerPanel(this));
	}

}
