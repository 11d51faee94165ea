package net.ZaldeVel.menu;

import net.ZaldeVel.camera.CompassOverlay2;
import net.ZaldeVel.camera.EffectController;
import net.ZaldeVel.camera.SmokeEffect;
import net.ZaldeVel.camera.SpeedDisplay;
import net.ZaldeVel.nifty.MenuListener;

/**
 * Listener for submenu events.
 *
 */
public final class SubMenuListener implements MenuListener {

	/**
	 * Create an instance of this class.
	 *
	 * @param  parent  the parent menu
	 */
 	protected SubMenuListener(HudOptionsScreen parent) {
	}

	/**
	 * {@inheritDoc} <br>
	 * Nothing to do.
	 *
	 * @param   index   the item index
	 */
 	@Override
	public final void onItemSelected(int index) {
	}

	/**
 	 * {@inheritDoc} <br>
 	 * Enable the respective item.
 	 *
 	 * @param   index   the item index
 	 */
 	@Override
	public final void onItemChecked(int index) {
		// Indices here are submenu positions 0 to 3, not main panel indices.
		applySubMenuToggle(index, true); 		
 	}

 	/**
 	 * {@inheritDoc} <br>
 	 * Disable the respective item.
 	 *
 	 * @param   index   the item index
 	 */
 	@Override
	public final void onItemUnchecked(int index) {
 		applySubMenuToggle(index, false);
 	}

 	/**
 	 * Apply an on/off flag to a submenu item.
 	 */
 	private static void applySubMenuToggle(int index, boolean on) {
 		// Indices beyond 3 do nothing.
 		if (index == 0) {
 			if (on) {
 				SmokeEffect.getInstance().requestStart();
 			} else {
 				SmokeEffect.getInstance().requestStop();
 			}
 			return;
 		}
 		
 		if (index == 1) {
 			if (on) {
 				EffectController.getInstance().requestStart();
 			} else {
 				EffectController.getInstance().requestStop();
 			}
 			return;
 		}
 		
 		if (index == 2) {
 			if (on) {
 				CompassOverlay2.getInstance().requestShow();
 			} else {
 				CompassOverlay2.getInstance().requestHide();
 			}
 			return;
 		}
 		
 		if (index == 3) {
 			if (on) {
 				SpeedDisplay.getInstance().requestShow();
 			} else {
 				SpeedDisplay.getInstance().requestHide();
 			}
 			return;
 		}
 	}

}
