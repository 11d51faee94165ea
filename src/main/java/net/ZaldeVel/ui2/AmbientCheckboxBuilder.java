/*
 * Right-aligned square checkbox, 20 by 20 scaled pixels. Its id is the one SoundSettingsPopup uses
 * to set the ambient sound state and ButtonClickedListener uses to read it.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class AmbientCheckboxBuilder extends CheckboxBuilder {
	AmbientCheckboxBuilder(AmbientCheckboxPanelBuilder panel, String id) {
		super(id);
		alignRight();
		height((new StringBuilder()).append(20 * Simulator.scale).append("px").toString());
		width((new StringBuilder()).append(20 * Simulator.scale).append("px").toString());
	}
}
