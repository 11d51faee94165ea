/*
 * Full-width vertical list of settings rows, built top to bottom in the order added: header,
 * vsync, antialiasing, max fps, fullscreen, anisotropy, near field, far field and simple skybox,
 * separated by the spacer panels added between them.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SettingsTabList extends PanelBuilder {
		
		SettingsTabContent tabContent;
		
		SettingsTabList(final SettingsTabContent parent) {
			// Set before any child is built, because labels such as the anisotropy one read
			// tabContent in their constructors.
			this.tabContent = parent;
			this.width("100%");
			this.childLayoutVertical();
			this.textVAlignTop();
			this.valignTop();
			this.panel(new SettingsHeaderPanel(this));
			this.panel(new SpacerPanelTwo(this));
			this.panel(new VsyncRowPanel(this));
			this.panel(new SpacerPanelThree(this));
			this.panel(new AntialiasingRowPanel(this));
			this.panel(new SpacerPanelFour(this));
			this.panel(new MaxFpsRowPanel(this));
			this.panel(new SpacerPanelFive(this));
			this.panel(new FullscreenRowPanel(this));
			this.panel(new AnisotropySpacerPanel(this));
			this.panel(new AnisotropyRowPanel(this));
			this.panel(new NearFieldSpacerPanel(this));
			this.panel(new NearFieldRowPanel(this));
			this.panel(new FarFieldSpacerPanel(this));
			this.panel(new FarFieldRowPanel(this));
			this.panel(new SpacerPanelOne(this));
			this.panel(new SimpleSkyBoxRowPanel(this));
		}
}
