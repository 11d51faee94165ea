/*
 * Called by SlotSelector with the new selection, possibly null, and the index of the slot it
 * belongs to.
 */
package net.ZaldeVel.view;

import net.ZaldeVel.model.SceneObject;

public interface SlotListener {
	void onSlotChanged(SceneObject newSelection, int slot);
}
