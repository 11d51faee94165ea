/*
 * Delayed action for the load dialog. When its countdown runs out, it marks every item that
 * ModelRegistry.selectModelForFile rejects as inactive, then gives true focus to the selected
 * item.
 */
package net.ZaldeVel.ui2;

import net.ZaldeVel.paths.ModelRegistry;
import net.ZaldeVel.helimodel.ModelInfo;
import net.ZaldeVel.camera.TimedEffect2;

final class FocusTimer extends TimedEffect2 {

	private LoadPopup dialog;

	public FocusTimer(LoadPopup dialog2) {
		
		super(0.5f, true);
		this.dialog = dialog2;
	}

	@Override
	public final boolean step(final long now) {
	
		// the elapsed time is given in nanoseconds
		startValue = startValue - ((float)now * 0.000000001f);
		// Each call subtracts now nanoseconds as seconds from startValue, e.g. now = 200000000
		// subtracts 0.2; step returns false until startValue drops below zero, then does its work
		// and returns true.
		if (startValue < 0.0f) {
			
			for (int i = 0; i < dialog.items.length; i++) {
				
				ModelInfo info = dialog.items[i];
				boolean needFocus = ModelRegistry.selectModelForFile(info.path);
				if (!needFocus) {
					
					dialog.itemControllers[i].setInactive();
				}
			}
			// The index is range-checked and its controller null-checked, so an index of -1 skips
			// focusing.
			if ((dialog.selectedIndex >= 0) && (dialog.selectedIndex < dialog.items.length)) {
				
				if (dialog.itemControllers[dialog.selectedIndex] != null) {
					
					dialog.itemControllers[dialog.selectedIndex].setTrueFocus();
				}
			}
			
			return true;
		}
		
		return false;
	}
}
