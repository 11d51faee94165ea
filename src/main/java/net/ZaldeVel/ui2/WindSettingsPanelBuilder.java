package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Panel builder for the wind settings window. It places the rows one beneath
 * the others, so that the whole window has a size big enough for all elements.
 * It consists of all rows and text elements for the window.
 */
final class WindSettingsPanelBuilder extends PanelBuilder {

	final WindSettingsWindowBuilder windBuilder;

	WindSettingsPanelBuilder(WindSettingsWindowBuilder windBuilder) {
		super();
		this.windBuilder = windBuilder;
		// Rows stack vertically in the order added; moving a line moves that row in the dialog.
		this.childLayoutVertical();

		this.panel(new LaminarTitlePanelBuilder(this));
		this.panel(new LaminarTopSpacerBuilder(this));
		this.panel(new LaminarSpeedRowBuilder(this));
		this.panel(new LaminarTopSpacerBuilder2(this));
		this.panel(new LaminarRowBuilder(this));
		this.panel(new LaminarBottomSpacerBuilder2(this));
		
		this.panel(new HelixBarBuilder(this));
		
		this.panel(new TurbulentTopSpacerBuilder(this));
		this.panel(new TurbulentRowBuilder(this));
		this.panel(new LaminarBottomSpacerBuilder(this));
		this.panel(new TurbulentConstantRowBuilder(this));

		this.panel(new ActivationSpacerBuilder(this));
		this.panel(new ActivationTitlePanelBuilder(this));
		this.panel(new ActivationBottomSpacerBuilder(this));
		this.panel(new ActiveRowBuilder(this));

		this.panel(new LightnessSpacerBuilder(this));
		this.panel(new LightnessTitlePanelBuilder(this));
		this.panel(new LightnessBottomSpacerBuilder(this));
		this.panel(new LightnessRowBuilder(this));
		
		this.panel(new FooterSpacerBuilder(this));
		// The button row comes last so OK and cancel sit below all inputs after the footer spacer.
		this.panel(new ButtonRowBuilder3(this));
	}
}
