/*
 * Stacks the popup's content top to bottom: the details text, then the inverted, height, speed and
 * direction rows separated by scaled spacers, with TitleSpacerPanel and TimeRowPanel among them,
 * then one button row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class EmergencyPanelBuilder extends PanelBuilder {
	final EmergencyWindowBuilder window;
	
	EmergencyPanelBuilder(EmergencyWindowBuilder window) {
		this.window = window;
		
		childLayoutVertical();
		
		panel(new EmergencyDetailsPanelBuilder(this));
		panel(new MiddleSpacerPanelBuilder(this));
		panel(new InvertedRowPanelBuilder(this));
		panel(new LowerSpacerPanelBuilder(this));
		panel(new HeightRowPanelBuilder2(this));
		panel(new UpperSpacerPanelBuilder(this));
		panel(new SpeedRowPanelBuilder2(this));
		panel(new TitleSpacerPanel(this));
		panel(new TimeRowPanel(this));
		panel(new TopSpacerPanelBuilder2(this));
		panel(new DirectionRowPanelBuilder(this));
		panel(new BottomSpacerPanelBuilder3(this));
		
		// Training mode gets continue and stop, otherwise start and close; both rows reuse the ids
		// emergencyButtonOk and emergencyButtonCancel, so one listener serves either.
		if(window.owner.training) {
			panel(new TrainingButtonsPanelBuilder2(this));
		} else {
			panel(new StartButtonsPanelBuilder2(this));
		}
	}
}
