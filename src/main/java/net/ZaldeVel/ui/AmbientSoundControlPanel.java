/*
 * Right-hand fifth of the ambient sound row, stacking vertically the checkbox registered under the
 * id checkBoxUseAmbientSound.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class AmbientSoundControlPanel extends PanelBuilder {
		
		AmbientSoundControlPanel(final AmbientSoundRowPanel parent) {
			this.width("20%");
			this.childLayoutVertical();
			this.control(new AmbientSoundCheckBox(this, "checkBoxUseAmbientSound"));
		}
}
