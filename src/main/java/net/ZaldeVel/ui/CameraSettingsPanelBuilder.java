/*
 * Builds the camera settings column, 49% wide, with children stacked top to bottom in the order of
 * the panel calls. The auto-zoom title comes first, followed by the on/off, ZoomRowPanel,
 * CameraDistanceRowPanel, InnerZoomRowPanel and keep-ground rows. The vertical view angle section
 * comes next, and the elevation zoom section closes the column with its soft mode, angular
 * velocity, time constant and inner area rows.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class CameraSettingsPanelBuilder extends PanelBuilder {

	final ScreenState owner;

	CameraSettingsPanelBuilder(ScreenState owner) {
		// This must stay before the panel calls, because the children read this.owner in their
		// constructors to reach the bundle and cameraIndex, and would find null otherwise.
		this.owner = owner;

		width("49%");
		childLayoutVertical();

		panel(new AutoZoomTitleBarBuilder(this));
		
		
		panel(new AutoZoomSpacerBuilder(this));
		
		panel(new AutoZoomOnOffRowBuilder(this));
		
		panel(new SpacerPanelA(this));
		
		panel(new ZoomRowPanel(this));
		
		panel(new SpacerPanelB(this));
		
		panel(new CameraDistanceRowPanel(this));
		
		panel(new SpacerPanelC(this));
		
		panel(new InnerZoomRowPanel(this));
		
		panel(new KeepGroundInViewSpacerBuilder(this));
		
		panel(new KeepGroundInViewRowBuilder(this));
		
		
		
		panel(new VerticalViewAngleSpacerBuilder(this));
		
		panel(new VerticalViewAngleTitleBarBuilder(this));
		
		panel(new VerticalViewAngleAdaptiveSpacerBuilder(this));
		
		panel(new VerticalViewAngleAdaptiveRowBuilder(this));
		
		
		
		// z (elevation) zoom
		
		panel(new ZoomVerticalSpacerBuilder(this));
		
		panel(new ZoomVerticalTitleBarBuilder(this));
		
		panel(new ZoomVerticalTrailingSpacerBuilder(this));
		
		panel(new ZoomSoftCameraModeRowBuilder(this));
		
		panel(new CameraVerticalZoomSpacerBuilder(this));
		
		panel(new CameraVerticalZoomMaxAngularVelocityRowBuilder(this));
		
		panel(new CameraVerticalZoomTimeSpacerBuilder(this));
		
		panel(new CameraVerticalZoomTimeConstantRowBuilder(this));
		
		panel(new CameraVerticalZoomInnerSpacerBuilder(this));
		
		panel(new CameraVerticalZoomInnerAreaRowBuilder(this));
		
		
	}

}
